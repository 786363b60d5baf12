/*
 * Follows a drawer animation on every frame: each animated value becomes the horizontal offset of
 * the view's component list.
 */
package app.flow;

import android.animation.ValueAnimator;

import com.quavovex.bisoftsuite.fragments.dragger.QuavovexView;

/**
 * Moves the component list of a QuavovexView with its drawer animation (animateDrawer): each
 * animated value is the list's horizontal offset.
 */
public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final QuavovexView view;

    public AnimationUpdateListener(QuavovexView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, as ValueAnimator.ofFloat does, or the cast
        // throws. The view that moves is owner, not the view this listener holds.
        this.view.owner.setTranslationX((Float) animation.getAnimatedValue());
    }
}
