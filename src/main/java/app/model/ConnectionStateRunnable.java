/*
 * Runs one of several fixed UI actions, chosen by the int passed to the constructor. Cases 0 to 4
 * check the length of the shared packet in AppState.receivedBytes, and for some cases the board
 * type, then redraw the panel view or update SensorPanelFragment.instance. Cases 10, 13 and 14
 * finish or notify the activities held in AppState, and case 15 updates
 * CreateActionFragment.instance. The packet and the fragment singletons must be set before run()
 * is called. Types without a matching action return at once.
 */
package app.model;

import core.AppContext;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import app.bluetooth.receiver.UiHelper;
import app.flow.SensorPanelFragment;
import app.state.AppState;
import app.toast.ToastHelper;
import com.quavovex.bisoftsuite.fragments.ZingCreateActions.CreateActionFragment;

/**
 * UI-thread actions selected by {@code type}.
 */
public final class ConnectionStateRunnable implements Runnable {
    /**
     * Fixed at construction, so an instance performs only this one action however often it is
     * posted.
     */
    public final int type;

    public ConnectionStateRunnable(int i) {
        this.type = i;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // Any packet of 12 bytes or more only redraws the panel view; shorter ones are
                // logged and dropped.
                if (AppState.receivedBytes.length >= 12) {
                    // The fragment's view is copied into AppState before it is invalidated, so
                    // AppState.quavovexView always refers to the view redrawn last.
                    AppState.quavovexView = SensorPanelFragment.instance.quavovexView;
                    AppState.quavovexView.invalidate();
                    return;
                } else {
                    Log.e("Message", "Correct bytes not read" + AppState.receivedBytes.length);
                    return;
                }
            case 1:
                // Requires exactly 21 bytes; a 22-byte packet, for example, is logged and not
                // drawn.
                if (AppState.receivedBytes.length == 21) {
                    AppState.quavovexView = SensorPanelFragment.instance.quavovexView;
                    AppState.quavovexView.invalidate();
                    return;
                } else {
                    Log.e("Message", "Correct bytes not read" + AppState.receivedBytes.length);
                    return;
                }
            case 2:
                // Packets of 26 bytes or more go to updateAccelerometerValues, but only when the
                // current board type equals the constant compared below.
                if (AppState.receivedBytes.length >= 31 || AppState.receivedBytes.length >= 26) {
                    BoardType detectorMode = (BoardType) AppContext.getInstance().boardType;
                    BoardType detectorMode2 = BoardType.QUAVOVEX_HUMANOID;
                    if (detectorMode == detectorMode2) {
                        SensorPanelFragment.instance.updateAccelerometerValues(AppState.receivedBytes);
                        return;
                    }
                    return;
                }
                return;
            case 3:
                // Needs at least 21 bytes, because ports 1 to 6 read bytes 8 through 19, and the
                // board type must match.
                if (AppState.receivedBytes.length >= 21 && ((BoardType) AppContext.getInstance().boardType) == BoardType.QUAVOVEX_KLAW) {
                    SensorPanelFragment fragment = SensorPanelFragment.instance;
                    byte[] bArr = AppState.receivedBytes;
                    // The IO layout is shown only if at least one port is enabled. Rows of
                    // disabled ports are not hidden here and keep their previous visibility.
                    if (AppState.ioPort1Enabled || AppState.ioPort2Enabled || AppState.ioPort3Enabled || AppState.ioPort4Enabled || AppState.ioPort5Enabled || AppState.ioPort6Enabled || AppState.ioPort7Enabled || AppState.ioPort8Enabled) {
                        fragment.ioLayout.setVisibility(View.VISIBLE);
                        // Each enabled port shows a little-endian 16-bit value from the packet.
                        if (AppState.ioPort1Enabled) {
                            fragment.ioRow1.setVisibility(View.VISIBLE);
                            // For example, byte 8 = 0x34 and byte 9 = 0x12 give 0x1234, which is
                            // 4660. Masking with 255 keeps negative bytes from sign-extending.
                            UiHelper.setTextWithNumber(((bArr[9] & 255) << 8) + (bArr[8] & 255), " ", fragment.ioText1);
                        }
                        if (AppState.ioPort2Enabled) {
                            fragment.ioRow2.setVisibility(View.VISIBLE);
                            UiHelper.setTextWithNumber(((bArr[11] & 255) << 8) + (bArr[10] & 255), " ", fragment.ioText2);
                        }
                        if (AppState.ioPort3Enabled) {
                            fragment.ioRow3.setVisibility(View.VISIBLE);
                            UiHelper.setTextWithNumber(((bArr[13] & 255) << 8) + (bArr[12] & 255), " ", fragment.ioText3);
                        }
                        if (AppState.ioPort4Enabled) {
                            fragment.ioRow4.setVisibility(View.VISIBLE);
                            UiHelper.setTextWithNumber(((bArr[15] & 255) << 8) + (bArr[14] & 255), " ", fragment.ioText4);
                        }
                        if (AppState.ioPort5Enabled) {
                            fragment.ioRow5.setVisibility(View.VISIBLE);
                            UiHelper.setTextWithNumber(((bArr[17] & 255) << 8) + (bArr[16] & 255), " ", fragment.ioText5);
                        }
                        if (AppState.ioPort6Enabled) {
                            fragment.ioRow6.setVisibility(View.VISIBLE);
                            UiHelper.setTextWithNumber(((bArr[19] & 255) << 8) + (bArr[18] & 255), " ", fragment.ioText6);
                        }
                        // Port 7 skips byte 20 and reads bytes 21 and 22, so it needs at least 23
                        // bytes; with a 21-byte packet its row is left untouched.
                        if (AppState.ioPort7Enabled && bArr.length >= 23) {
                            fragment.ioRow7.setVisibility(View.VISIBLE);
                            UiHelper.setTextWithNumber(((bArr[22] & 255) << 8) + (bArr[21] & 255), " ", fragment.ioText7);
                        }
                        // Port 8 reads bytes 23 and 24, so it needs at least 25 bytes.
                        if (AppState.ioPort8Enabled && bArr.length >= 25) {
                            fragment.ioRow8.setVisibility(View.VISIBLE);
                            UiHelper.setTextWithNumber(((bArr[24] & 255) << 8) + (bArr[23] & 255), " ", fragment.ioText8);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 4:
                if (AppState.receivedBytes.length >= 31 || AppState.receivedBytes.length >= 26) {
                    BoardType detectorMode = (BoardType) AppContext.getInstance().boardType;
                    BoardType detectorMode2 = BoardType.QUAVOVEX_CRAWLEE;
                    if (detectorMode == detectorMode2) {
                        SensorPanelFragment.instance.updateAccelerometerValues(AppState.receivedBytes);
                        return;
                    }
                    return;
                }
                return;
            case 5:
                return;
            case 6:
                return;
            case 7:
                return;
            case 8:
                return;
            case 9:
                return;
            case 10:
                // Finishes the activity stored in AppState; run() throws a NullPointerException if
                // that field was never set.
                AppState.saveActivityAction.finish();
                return;
            case 11:
                return;
            case 12:
                return;
            case 13:
                AppState.saveAndUploadAction.finish();
                return;
            case 14:
                // Cancels any toast still showing so the confirmation is not queued behind it.
                ToastHelper.cancel();
                ToastHelper.show(AppState.saveAndUploadAction, "Action Uploaded");
                // Posts case 13 to run after 300 ms, so the upload activity closes shortly after
                // its toast appears. The Handler binds to the current thread's Looper.
                new Handler().postDelayed(new ConnectionStateRunnable(13), 300L);
                return;
            case 15:
                CreateActionFragment fragment = CreateActionFragment.instance;
                // Re-enables both images and sets fixed drawable resources on them.
                fragment.fourthImage.setEnabled(true);
                fragment.thirdImage.setEnabled(true);
                fragment.fourthImage.setImageResource(2131231716);
                fragment.thirdImage.setImageResource(2131231731);
                return;
            default:
                return;
        }
    }
}
