/*
 * Runs one small global action chosen by kind, using only static state. Some kinds send through
 * PlayActivity or through the ProgramTypeActivity held in AppState, and kinds 13 and up each set
 * or clear one AppState flag. Kind 11 refreshes the sensor view, and kind 12 clicks the connection
 * image. A few kinds only read a static field and do nothing more. Because there is no target
 * object, the static objects a kind uses must already be set when it runs; for example, kind 11
 * needs SensorPanelFragment.instance.
 */
package app.playmode.ui;

import android.util.Log;

import app.adapter.ScanResultCallback2;
import app.flow.SensorPanelFragment;
import app.state.AppState;

import com.quavovex.bisoftsuite.activity.HexagonalmainActivity;
import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;
import com.quavovex.bisoftsuite.main.landMode.programType.playMode.AnimatronicsRemoteActivity;
import com.quavovex.bisoftsuite.main.landMode.programType.playMode.CodableRemoteActivity;
import com.quavovex.bisoftsuite.main.landMode.programType.playMode.PlayActivity;
import com.quavovex.bisoftsuite.main.landMode.scanMode.ConnectivityActivity;

public final class FlagTask implements Runnable {
    public final int kind;

    public FlagTask(int i) {
        this.kind = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                int i2 = AnimatronicsRemoteActivity.screenWidth;
                PlayActivity.sendBytes(new byte[0]);
                return;
            case 1:
                PlayActivity.sendBytes(new byte[0]);
                return;
            case 2:
                byte[] bArr3 = new byte[0];
                // Kind 2 sends through the ProgramTypeActivity registered in AppState and does
                // nothing if none is registered.
                ProgramTypeActivity programTypeActivity = AppState.programTypeActivity;
                if (programTypeActivity != null) {
                    programTypeActivity.sendBytes(bArr3);
                    return;
                }
                return;
            case 3:
                int i7 = CodableRemoteActivity.screenWidth;
                return;
            case 4:
                PlayActivity.sendBytes(new byte[0]);
                return;
            case 5:
                PlayActivity.sendBytes(new byte[0]);
                return;
            case 6:
                // The only effect of kind 6 is clearing connectivityBusy. The autoConnect value it
                // reads has no effect.
                boolean z = ConnectivityActivity.autoConnect;
                AppState.connectivityBusy = false;
                return;
            case 7:
                int i8 = ScanResultCallback2.instanceCount;
                return;
            case 8:
                int i13 = HexagonalmainActivity.NO_OPTION;
                return;
            case 9:
                int i14 = HexagonalmainActivity.NO_OPTION;
                return;
            case 10:
                int i15 = HexagonalmainActivity.NO_OPTION;
                return;
            case 11:
                // At least 20 received bytes are needed before the fragment's view is stored in
                // AppState and invalidated so it redraws. A shorter buffer only logs its length;
                // for example, 12 bytes logs "Correct bytes not read12".
                if (AppState.receivedBytes.length >= 20) {
                    AppState.quavovexView = SensorPanelFragment.instance.quavovexView;
                    AppState.quavovexView.invalidate();
                    return;
                }
                Log.e("Message", "Correct bytes not read" + AppState.receivedBytes.length);
                return;
            case 12:
                // performClick runs the image's click listener as if the user had tapped it.
                SensorPanelFragment.connectionImage.performClick();
                return;
            case 13:
                // Kinds 13 to 28 each make one AppState assignment, and several repeat the same
                // one: kinds 13, 18 and 27 all set firstModeActive true.
                AppState.firstModeActive = true;
                return;
            case 14:
                AppState.secondModeActive = true;
                return;
            case 15:
                AppState.secondModeActive = false;
                return;
            case 16:
                AppState.modeToggle = Boolean.TRUE;
                return;
            case 17:
                AppState.modeToggle = Boolean.FALSE;
                return;
            case 18:
                AppState.firstModeActive = true;
                return;
            case 19:
                AppState.firstModeActive = false;
                return;
            case 20:
                AppState.secondModeActive = true;
                return;
            case 21:
                AppState.secondModeActive = false;
                return;
            case 22:
                AppState.thirdModeActive = true;
                return;
            case 23:
                AppState.thirdModeActive = false;
                return;
            case 24:
                AppState.firstModeActive = false;
                return;
            case 25:
                AppState.thirdModeActive = true;
                return;
            case 26:
                AppState.thirdModeActive = false;
                return;
            case 27:
                AppState.firstModeActive = true;
                return;
            case 28:
                AppState.firstModeActive = false;
                return;
            // Any kind above 28, or a negative kind, ends up here and sets secondModeActive true.
            default:
                AppState.secondModeActive = true;
                return;
        }
    }
}
