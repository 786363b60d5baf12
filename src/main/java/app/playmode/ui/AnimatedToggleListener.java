/*
 * Click handler that toggles between two panels with a chained animation, but only while the
 * second panel is hidden. It swaps the backgrounds of the two icons, then starts a top animation
 * on the first panel. That animation's AnimationChainListener is given both panels and a bottom
 * animation, and the bottom animation carries a VisibilityAnimationListener for the second panel.
 * The mode picks which drawables and animations are used.
 */
package app.playmode.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quavovex.bisoftsuite.main.landMode.programType.playMode.AnimatronicsRemoteActivity;

public final class AnimatedToggleListener implements View.OnClickListener {

  public final AnimatronicsRemoteActivity activity;

  public final ImageView icon2;

  public final RelativeLayout panel2;

  public final ImageView icon1;

  public final RelativeLayout panel;

  public final int mode;

  public AnimatedToggleListener(
      AnimatronicsRemoteActivity activity,
      RelativeLayout panel2,
      ImageView icon2,
      ImageView icon1,
      RelativeLayout panel,
      int mode) {
    this.mode = mode;
    this.activity = activity;
    this.panel2 = panel2;
    this.icon2 = icon2;
    this.icon1 = icon1;
    this.panel = panel;
  }

  @Override
  public void onClick(View view) {
    // The locals cross the field names: p1 is panel2 and i1 is icon2, while p2 and i2 are panel
    // and icon1; everything below uses only the locals.
    RelativeLayout p2 = this.panel;
    ImageView i2 = this.icon1;
    ImageView i1 = this.icon2;
    RelativeLayout p1 = this.panel2;
    AnimatronicsRemoteActivity o = this.activity;
    switch (mode) {
      case 0:
        {
          int packetSize = AnimatronicsRemoteActivity.screenWidth;
          o.getClass();

          // Visibility 8 is View.GONE, so a click does nothing while panel2 is shown.
          if ((p1.getVisibility() == 8)) {

            i1.setBackground(o.getDrawable(2131231133));
            i2.setBackground(o.getDrawable(2131231141));

            Animation topAnimation =
                AnimationUtils.loadAnimation(o.getApplicationContext(), 2130772013);
            Animation bottomAnimation =
                AnimationUtils.loadAnimation(o.getApplicationContext(), 2130772014);

            // Set up listeners
            bottomAnimation.setAnimationListener(new VisibilityAnimationListener(p1, 0));

            // bottomAnimation is never started in this method; it only reaches the chain listener,
            // along with both panels and the mode.
            topAnimation.setAnimationListener(
                new AnimationChainListener(p2, p1, bottomAnimation, 0));

            // Start first animation
            p2.startAnimation(topAnimation);
          }

          break;
        }

      // Any mode other than 0 lands here, with its own drawables and animations, and passes 1 as
      // the mode to both listeners.
      default:
        {
          int packetSize2 = AnimatronicsRemoteActivity.screenWidth;
          o.getClass();

          if ((p1.getVisibility() == 8)) {
            i1.setBackground(o.getDrawable(2131231131));
            i2.setBackground(o.getDrawable(2131231142));

            Animation topAnimation =
                AnimationUtils.loadAnimation(o.getApplicationContext(), 2130772010);
            Animation bottomAnimation =
                AnimationUtils.loadAnimation(o.getApplicationContext(), 2130772017);

            // Set up listeners
            bottomAnimation.setAnimationListener(new VisibilityAnimationListener(p1, 1));

            topAnimation.setAnimationListener(
                new AnimationChainListener(p2, p1, bottomAnimation, 1));

            // Start first animation
            p2.startAnimation(topAnimation);
          }
          break;
        }
    }
  }
}
