/*
 * Resets animation state on several kinds of owner once an animator ends, with mode choosing both
 * the owner's type and what is reset. Modes 0 to 3 clear flagOne or flagTwo on the activity behind
 * an ActivityActionRunnable. Modes 5 to 14 clear panel or joystick busy flags. Mode 4 applies a
 * stored checked state and starts a follow-up animator. Mode 15 and the default clear private
 * library fields through setField, and only mode 15 also acts in onAnimationCancel.
 */
package app.playmode.ui;

import app.listeners.PlaycomputerStepRunnable;
import app.listeners.SlideAnimationRunnable;
import app.listeners.SlideAnimationRunnable2;
import app.remoteplay.SlideRunnable;
import app.textinput.CheckAnimHolder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;

public final class AnimationEndListener extends AnimatorListenerAdapter {

    /**
     * Mode must match the owner's actual type, since each case casts owner and a mismatch throws
     * ClassCastException.
     */
    public final int mode;
    public final Object owner;

    public AnimationEndListener(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (mode) {
            case 0:
                // Android calls onAnimationEnd after onAnimationCancel as well, so a cancelled
                // slide still clears its flag.
                super.onAnimationEnd(animator);
                ((ActivityActionRunnable) owner).owner.flagOne = false;
                break;
            case 1:
                super.onAnimationEnd(animator);
                ((ActivityActionRunnable) owner).owner.flagTwo = false;
                break;
            case 2:
                super.onAnimationEnd(animator);
                ((ActivityActionRunnable) owner).owner.flagOne = false;
                break;
            case 3:
                super.onAnimationEnd(animator);
                ((ActivityActionRunnable) owner).owner.flagTwo = false;
                break;
            case 4:
                // The check view is set only when this animator ends, and then the holder's
                // animator starts, chaining one animation after the other.
                CheckAnimHolder holder = (CheckAnimHolder) owner;
                holder.checkView.setChecked(holder.checkedState);
                holder.animator.start();
                break;
            case 5:
                super.onAnimationEnd(animator);
                ((SlideAnimationRunnable) owner).playMode.bottomPanelAnimated = false;
                break;
            case 6:
                super.onAnimationEnd(animator);
                ((SlideAnimationRunnable) owner).playMode.topPanelAnimated = false;
                break;
            case 7:
                super.onAnimationEnd(animator);
                ((SlideAnimationRunnable) owner).playMode.bottomPanelAnimated = false;
                break;
            case 8:
                super.onAnimationEnd(animator);
                ((SlideAnimationRunnable) owner).playMode.topPanelAnimated = false;
                break;
            case 9:
                super.onAnimationEnd(animator);
                ((SlideAnimationRunnable2) owner).activity.slidePanelAnimating = false;
                break;
            case 10:
                super.onAnimationEnd(animator);
                ((PlaycomputerStepRunnable) owner).activity.bottomPanelAnimating = false;
                break;
            case 11:
                super.onAnimationEnd(animator);
                ((SlideAnimationRunnable2) owner).activity.slidePanelAnimating = false;
                break;
            case 12:
                super.onAnimationEnd(animator);
                ((PlaycomputerStepRunnable) owner).activity.bottomPanelAnimating = false;
                break;
            case 13:
                super.onAnimationEnd(animator);
                ((SlideRunnable) owner).joystick.flagTwo = false;
                break;
            case 14:
                super.onAnimationEnd(animator);
                ((SlideRunnable) owner).joystick.flagOne = false;
                break;
            case 15:
                ActionBarOverlayLayout p = (ActionBarOverlayLayout) owner;
                setField(ActionBarOverlayLayout.class, p, "mCurrentActionBarTopAnimator", null);
                setField(ActionBarOverlayLayout.class, p, "mAnimatingForFling", Boolean.FALSE);
                break;
            default:
                // Any mode outside 0 to 15 lands here and assumes the owner is a
                // HideBottomViewOnScrollBehavior.
                setField(HideBottomViewOnScrollBehavior.class, (HideBottomViewOnScrollBehavior) owner, "currentAnimator", null);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // On cancel, mode 15 resets here and again in onAnimationEnd, which only writes the same
        // values twice.
        switch (mode) {
            case 15:
                ActionBarOverlayLayout p = (ActionBarOverlayLayout) owner;
                setField(ActionBarOverlayLayout.class, p, "mCurrentActionBarTopAnimator", null);
                setField(ActionBarOverlayLayout.class, p, "mAnimatingForFling", Boolean.FALSE);
                break;
            default:
                super.onAnimationCancel(animation);
        }
    }

    // The library keeps these fields private to its package, so they are set by name.
    private static void setField(Class<?> type, Object target, String name, Object value) {
        try {
            // getDeclaredField searches only the given class and not its superclasses, so type
            // must be the class that declares the field.
            java.lang.reflect.Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(target, value);
        } catch (ReflectiveOperationException e) {
            // A renamed or absent field surfaces as an unchecked IllegalStateException wrapping
            // the reflective error.
            throw new IllegalStateException(e);
        }
    }
}
