/*
 * Plays the splash reveal. The background is made visible, the hand and surface images animate
 * their alpha to full over 800 ms, and when the surface animation ends the final hand and the
 * slogan are shown.
 */
package splash;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavovex.bisoftsuite.main.landMode.SplashActivity;

/**
 * The splash animation: the hand and the surface fade in over the background, then the final
 * hand and the slogan appear.
 */
public final class SplashReveal implements Runnable {

    public final SplashActivity activity;
    public final View background;
    public final View handFinal;
    public final ImageView hand;
    public final ImageView surface;
    public final TextView slogan;

    public SplashReveal(SplashActivity activity, View background, View handFinal, ImageView hand,
                        ImageView surface, TextView slogan) {
        this.activity = activity;
        this.background = background;
        this.handFinal = handFinal;
        this.hand = hand;
        this.surface = surface;
        this.slogan = slogan;
    }

    @Override
    public final void run() {
        background.setVisibility(View.VISIBLE);
        // Both fades start together and last the same time. Only the surface fade carries the end
        // action, so the final views appear when it finishes.
        hand.animate().alpha(1f).setDuration(800L);
        surface.animate().alpha(1f).setDuration(800L).withEndAction(() -> {
            handFinal.setVisibility(View.VISIBLE);
            slogan.setVisibility(View.VISIBLE);
        });
    }
}
