/*
 * One runnable serves two UI steps, chosen by kind. Kind 3 unwraps the target to the live preview,
 * stores the payload bitmap there and shows it. Every other kind treats the target as the sensor
 * panel fragment, sets the connection indicator from the shared Bluetooth flag, and reposts itself
 * on the fragment's handler.
 */
package io.socket.client;

import android.graphics.Bitmap;

import app.flow.SensorPanelFragment;
import app.state.AppState;
import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.fragments.appmode.SpeechResultListener;
import com.quavovex.bisoftsuite.fragments.appmode.emotion.LivePreviewActivity;

/**
 * The app's small UI steps merged under this name. Kind 3 shows the image of a recognised label on
 * the live preview. Kind 12 is the assembly screen's 3-second poll: it shows the connected state as
 * M does and runs again 3 s later, until E, J or P remove it.
 */
public final class h_2 implements Runnable {

    public final int kind;
    public final Object target;
    public final Object payload;

    public h_2(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 3: {
                // Kind 3 needs a SpeechResultListener target whose activity is a
                // LivePreviewActivity; any other type throws ClassCastException.
                LivePreviewActivity preview = (LivePreviewActivity) ((SpeechResultListener) this.target).activity;
                Bitmap image = (Bitmap) this.payload;
                preview.currentBitmap = image;
                preview.imageTwo.setImageBitmap(image);
                return;
            }
            default: {
                SensorPanelFragment f = (SensorPanelFragment) this.target;
                if (AppState.bluetoothConnected) {
                    f.deviceImage.setImageResource(R.drawable.active_board_image);
                    SensorPanelFragment.connectionImage.setAlpha(1f);
                } else {
                    // Disconnected only dims the indicator; deviceImage keeps whatever image it
                    // last had.
                    SensorPanelFragment.connectionImage.setAlpha(0.5f);
                }
                // This same instance is reposted each time, so the loop lasts until its callbacks
                // are removed from pollHandler.
                f.pollHandler.postDelayed(this, 3000);
            }
        }
    }
}
