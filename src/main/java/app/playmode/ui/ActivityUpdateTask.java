/*
 * Runs one play-screen update for the animatronics remote, chosen by the mode set at construction,
 * and is usually posted to a Handler. Mode 0 starts play: it lights the status icon, seeds the
 * shared device list, shows the calibration dialog on the claw board, sends the play command and
 * schedules follow-ups. One of those follow-ups is this class in mode 4, which closes that dialog
 * 2.5 seconds later. Modes 2 and 3 return the screen to its idle state, and mode 1 only changes
 * the icon. All state is reached through the receiver's owner and the static AppState fields.
 */
package app.playmode.ui;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.widget.ImageView;

import app.bluetooth.receiver.BluetoothEventReceiver;
import core.AppContext;
import app.model.BoardType;
import app.state.AppState;

import com.quavovex.bisoftsuite.main.landMode.programType.playMode.AnimatronicsRemoteActivity;

public final class ActivityUpdateTask implements Runnable {
    /**
     * Selects the branch of run(); any value other than 0 to 3 takes the default branch, which
     * only closes the calibration dialog.
     */
    public final int mode;
    /**
     * Every branch casts host.owner to AnimatronicsRemoteActivity, so the receiver's owner must be
     * that activity or run() throws ClassCastException.
     */
    public final BluetoothEventReceiver host;

    public ActivityUpdateTask(final BluetoothEventReceiver ctx, int mode) {
        this.host = ctx;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                AnimatronicsRemoteActivity screen = (AnimatronicsRemoteActivity) host.owner;
                screen.statusIcon.setImageResource(2131231792);
                AppState.flagA2 = true;
                // Seeds listX6 only when the list exists but is empty, putting the first selected
                // device at index 0, so a list that already has entries is left untouched.
                if (AppState.listX6 != null) {
                    if (AppState.listX6.isEmpty() && AppState.selectedDevices != null && !AppState.selectedDevices.isEmpty()) {
                        AppState.listX6.add(0, (BluetoothDevice) AppState.selectedDevices.get(0));
                    }
                }
                // The dialog is shown only if it exists and is not already open, so a second play
                // event does not call show on an open dialog.
                if (((BoardType) AppContext.getSettings().boardType) == BoardType.QUAVOVEX_KLAW && screen.calibrationDialog != null && !screen.calibrationDialog.isShowing()) {
                    screen.calibrationDialog.show();
                }
                screen.sendToProgram("PLAY".getBytes());
                // firmwareVersion must be non-empty here, since charAt(0) on an empty string
                // throws; it is only read for the humanoid board.
                if (((BoardType) AppContext.getSettings().boardType) == BoardType.QUAVOVEX_HUMANOID && AppState.firmwareVersion.charAt(0) == '2') {
                    new Handler().postDelayed(new FlagTask(1), 500L);
                }
                // The no-argument Handler binds to the calling thread's looper; the mode 4 task
                // runs the default branch, which dismisses the dialog shown above if it is still
                // open.
                new Handler().postDelayed(new ActivityUpdateTask(host, 4), 2500L);
                break;
            }
            case 1:
                ((AnimatronicsRemoteActivity) host.owner).statusIcon.setImageResource(2131231792);
                break;
            // Same idle reset as mode 3, except that mode 2 also sets flagH8 to false and flagG8
            // to true.
            case 2: {
                AnimatronicsRemoteActivity screen = (AnimatronicsRemoteActivity) host.owner;
                screen.statusIcon.setImageResource(2131232048);
                AppState.flagA2 = false;
                screen.idle = true;
                screen.busy = false;
                screen.pending = false;
                screen.enableAll();
                for (ImageView img : new ImageView[]{screen.arrowUp, screen.arrowDown, screen.arrowLeft, screen.arrowRight}) {
                    img.setImageResource(2131232150);
                }
                AppState.flagH8 = false;
                AppState.flagG8 = true;
                break;
            }
            case 3: {
                AnimatronicsRemoteActivity screen = (AnimatronicsRemoteActivity) host.owner;
                screen.statusIcon.setImageResource(2131232048);
                AppState.flagA2 = false;
                screen.idle = true;
                screen.busy = false;
                screen.pending = false;
                screen.enableAll();
                for (ImageView img : new ImageView[]{screen.arrowUp, screen.arrowDown, screen.arrowLeft, screen.arrowRight}) {
                    img.setImageResource(2131232150);
                }
                break;
            }
            default: {
                AnimatronicsRemoteActivity screen = (AnimatronicsRemoteActivity) host.owner;
                if (((BoardType) AppContext.getSettings().boardType) == BoardType.QUAVOVEX_KLAW && screen.calibrationDialog != null && screen.calibrationDialog.isShowing()) {
                    screen.calibrationDialog.dismiss();
                }
                break;
            }
        }
    }
}
