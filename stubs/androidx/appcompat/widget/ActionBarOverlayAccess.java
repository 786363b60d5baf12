package androidx.appcompat.widget;

import android.view.ViewPropertyAnimator;

// Sets ActionBarOverlayLayout's package-private animation fields for code outside its package.
public final class ActionBarOverlayAccess {

    public static void setTopAnimator(ActionBarOverlayLayout layout, ViewPropertyAnimator animator) {
        layout.mCurrentActionBarTopAnimator = animator;
    }

    public static void setAnimatingForFling(ActionBarOverlayLayout layout, boolean animating) {
        layout.mAnimatingForFling = animating;
    }
}
