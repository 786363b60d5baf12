/*
 * Click handler for a mode tile. It reads the saved language and works out the four mode labels in
 * that language. It then opens the activity whose label equals the tile's title text, or shows a
 * toast if the tile was built as unavailable. For the remote label, the target also depends on
 * AppContext's board type, and for one board type on AppState's firmware version.
 */
package app.playmode.ui;

import com.quavovex.bisoftsuite.R;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.quavovex.bisoftsuite.activity.MusicModeActivity;
import com.quavovex.bisoftsuite.activity.PlaycomputerRemoteModeActivity;
import com.quavovex.bisoftsuite.activity.SpeakModeActivity;
import com.quavovex.bisoftsuite.camera.CameraModeActivity;
import com.quavovex.bisoftsuite.main.landMode.programType.playMode.AnimatronicsRemoteActivity;
import com.quavovex.bisoftsuite.main.landMode.programType.playMode.AtrJoystickActivity;
import com.quavovex.bisoftsuite.main.landMode.programType.playMode.CodableRemoteActivity;

import app.bluetooth.receiver.UiHelper;
import core.AppContext;
import dispatch.ColorIconUpdater;
import app.model.BoardType;
import app.state.AppState;
import app.toast.ToastHelper;

public final class ModeClickListener implements View.OnClickListener {

  public final ColorIconUpdater host;

  public final TextView titleView;

  public final boolean isAvailable;

  public ModeClickListener(ColorIconUpdater host, boolean isAvailable, TextView titleView) {
    this.host = host;
    this.isAvailable = isAvailable;
    this.titleView = titleView;
  }

  @Override
  public void onClick(View v) {
    ColorIconUpdater modeHost = this.host;
    // Mode 0 is Context.MODE_PRIVATE; when no language has been saved, English is assumed, so the
    // labels come from string resources.
    String selected =
        modeHost
            .activity
            .getSharedPreferences("MyPrefs", 0)
            .getString("selectedLanguage", "English");
    Log.d("selectedString", selected);
    String remoteLabel;
    String speakLabel;
    String musicLabel;
    String cameraLabel;
    // Arabic labels are fixed here instead of read from resources
    if (selected.equals("Arabic")) {
      remoteLabel = "عصا التحكم";

      speakLabel = "خطبة لغة";

      musicLabel = "موسيقى";

      cameraLabel = "آلة تصوير";

    } else {
      remoteLabel = modeHost.activity.getString(R.string.joystickMode);

      speakLabel = modeHost.activity.getString(R.string.dialog);

      musicLabel = modeHost.activity.getString(R.string.music);

      cameraLabel = modeHost.activity.getString(R.string.camera);
    }

    // The flag is fixed when the listener is built; when it is false, the title is never checked.
    if (!isAvailable) {
      ToastHelper.reset();
      ToastHelper.make(modeHost.activity, "This feature is not available for the device", 0).show();
    } else {
      TextView title = titleView;
      // Tiles are matched by their visible text, so these labels must equal what the tile shows; a
      // title that matches none of them does nothing.
      if (UiHelper.textEquals(title, remoteLabel)) {
        // A remote tile opens nothing for a board type not listed in this chain.
        if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_ROBOKI) {
          Intent intent = new Intent(modeHost.activity, CodableRemoteActivity.class);
          modeHost.activity.startActivity(intent);
        } else if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {
          // parseInt throws NumberFormatException if firmwareVersion is null or not a decimal
          // integer; "1001" opens CodableRemoteActivity, while "1000" opens
          // PlaycomputerRemoteModeActivity.
          if ((Integer.parseInt(AppState.firmwareVersion)) > 1000) {
            Intent intent = new Intent(modeHost.activity, CodableRemoteActivity.class);
            modeHost.activity.startActivity(intent);
          } else {
            Intent intent2 = new Intent(modeHost.activity, PlaycomputerRemoteModeActivity.class);
            modeHost.activity.startActivity(intent2);
          }

        } else if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID
            || AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE
            || AppContext.getInstance().boardType == BoardType.QUAVOVEX_KLAW) {
          Intent intent = new Intent(modeHost.activity, AnimatronicsRemoteActivity.class);
          modeHost.activity.startActivity(intent);
        } else if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_V1_ATR) {
          Intent att = new Intent(modeHost.activity, AtrJoystickActivity.class);
          modeHost.activity.startActivity(att);
        }

      } else if (UiHelper.textEquals(title, speakLabel)) {
        Intent intent = new Intent(modeHost.activity, SpeakModeActivity.class);
        modeHost.activity.startActivity(intent);

      } else if (UiHelper.textEquals(title, musicLabel)) {
        Intent intent3 = new Intent(modeHost.activity, MusicModeActivity.class);
        modeHost.activity.startActivity(intent3);
      } else if (UiHelper.textEquals(title, cameraLabel)) {
        Intent intent4 = new Intent(modeHost.activity, CameraModeActivity.class);
        modeHost.activity.startActivity(intent4);
      }
    }
  }
}
