/*
 * Copies each seek bar's progress into fields of CodableRemoteActivity, choosing the field by the
 * bar's Integer tag, and sends a packet when the user lets go. Mode 0 maps tags 0 to 5 onto two
 * groups of three values. Other modes map tags 0 to 6: tag 3 feeds extraValue and the status icon,
 * and a progress change also releases any held buttons. In every mode a bar is marked activated
 * whenever its progress is non-zero.
 */
package app.playmode.ui;

import android.widget.SeekBar;

import com.quavovex.bisoftsuite.main.landMode.programType.playMode.CodableRemoteActivity;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

  public final CodableRemoteActivity activity;

  public final int mode;

  public SeekBarListener(CodableRemoteActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public final void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
    CodableRemoteActivity activity = this.activity;
    switch (mode) {
      case 0:
        {
          int packetSizeTwo = CodableRemoteActivity.screenWidth;
          activity.getClass();
          // The activated state follows the bar's current progress: 0 clears it, and any other
          // value, such as 1, sets it.
          if (bar.getProgress() == 0) {
            bar.setActivated(false);
          } else {
            bar.setActivated(true);
          }
          // The tag must be non-null and an Integer; a String tag such as "0" is not equal to 0
          // and matches no field.
          if (bar.getTag().equals(0)) {
            activity.firstGroupA = progress;
          }
          if (bar.getTag().equals(1)) {
            activity.firstGroupB = progress;
          }
          if (bar.getTag().equals(2)) {
            activity.firstGroupC = progress;
          }
          if (bar.getTag().equals(3)) {
            activity.secondGroupA = progress;
          }
          if (bar.getTag().equals(4)) {
            activity.secondGroupB = progress;
          }
          if (bar.getTag().equals(5)) {
            activity.secondGroupC = progress;
          }
          break;
        }
      default:
        {
          int packetSize = CodableRemoteActivity.screenWidth;
          activity.getClass();
          if (bar.getProgress() == 0) {
            bar.setActivated(false);
          } else {
            bar.setActivated(true);
          }
          // Unless the activity sets ignoreProgressEvents, each of slots 0 to 5 that is still held
          // gets released and unmarked before the value is stored.
          if (!activity.ignoreProgressEvents) {
            for (int z2 = 0; z2 <= 5; ++z2) {
              if (activity.buttonHeld[z2]) {
                activity.releaseSlot(z2);
                activity.buttonHeld[z2] = false;
              }
            }
          }

          if (bar.getTag().equals(0)) {
            activity.firstGroupA = progress;
          }
          if (bar.getTag().equals(1)) {
            activity.firstGroupB = progress;
          }
          if (bar.getTag().equals(2)) {
            activity.firstGroupC = progress;
          }
          if (bar.getTag().equals(3)) {
            // The status icon changes on every tag-3 change, but onStopTrackingTouch switches it
            // to a second drawable only when the final value is 0.
            activity.extraValue = progress;
            activity.statusIcon.setBackgroundResource(2131231045);
          }
          if (bar.getTag().equals(4)) {
            activity.secondGroupA = progress;
          }
          if (bar.getTag().equals(5)) {
            activity.secondGroupB = progress;
          }
          if (bar.getTag().equals(6)) {
            activity.secondGroupC = progress;
          }

          break;
        }
    }
  }

  @Override
  public final void onStartTrackingTouch(SeekBar bar) {
    switch (mode) {
      default:
        break;
    }
  }

  @Override
  public final void onStopTrackingTouch(SeekBar bar) {
    CodableRemoteActivity activity = this.activity;
    switch (mode) {
      case 0:
        {
          // On release, the final progress is read back from the bar with the same tag mapping as
          // onProgressChanged, so the packet carries the settled value.
          if (bar.getTag().equals(0)) {
            activity.firstGroupA = bar.getProgress();
          }
          if (bar.getTag().equals(1)) {
            activity.firstGroupB = bar.getProgress();
          }
          if (bar.getTag().equals(2)) {
            activity.firstGroupC = bar.getProgress();
          }
          if (bar.getTag().equals(3)) {
            activity.secondGroupA = bar.getProgress();
          }
          if (bar.getTag().equals(4)) {
            activity.secondGroupB = bar.getProgress();
          }
          if (bar.getTag().equals(5)) {
            activity.secondGroupC = bar.getProgress();
          }
          int packetSizeTwo = CodableRemoteActivity.screenWidth;
          // A packet goes out once per drag, when the finger lifts, not once for every progress
          // step.
          activity.sendPacket();
          break;
        }
      default:
        if (bar.getTag().equals(0)) {
          activity.firstGroupA = bar.getProgress();
        }
        if (bar.getTag().equals(1)) {
          activity.firstGroupB = bar.getProgress();
        }
        if (bar.getTag().equals(2)) {
          activity.firstGroupC = bar.getProgress();
        }
        if (bar.getTag().equals(3)) {
          activity.extraValue = bar.getProgress();
          // Only a final value of exactly 0 changes the icon here; any other value keeps the
          // drawable set during the drag.
          if (activity.extraValue == 0) {
            activity.statusIcon.setBackgroundResource(2131231046);
          }
        }
        if (bar.getTag().equals(4)) {
          activity.secondGroupA = bar.getProgress();
        }
        if (bar.getTag().equals(5)) {
          activity.secondGroupB = bar.getProgress();
        }
        if (bar.getTag().equals(6)) {
          activity.secondGroupC = bar.getProgress();
        }
        int packetSize = CodableRemoteActivity.screenWidth;
        activity.sendPacket();

        break;
    }
  }
}
