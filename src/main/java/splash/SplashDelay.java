/*
 * Runs one step of the splash sequence, chosen by the step number, against the splash activity.
 * Step 0 either hands control to the Bluetooth enable request or runs step 2 inline on the same
 * thread.
 */
package splash;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;

import com.google.android.gms.internal.mlkit_vision_common.v2_2;
import com.quavovex.bisoftsuite.main.landMode.SplashActivity;

/**
 * Steps of the splash screen. 0 ends the animation: Bluetooth is asked to be switched on (result
 * code 1), or, when it is on or absent, step 2 runs at once. 1 shows the sign-in button. 2 signs
 * in straight away when an account was used before, else shows the sign-in button.
 */
public final class SplashDelay implements Runnable {

    public final SplashActivity activity;
    public final int step;

    public SplashDelay(SplashActivity activity, int step) {
        this.activity = activity;
        this.step = step;
    }

    @Override
    public final void run() {
        // A delayed step may run after the screen has closed; it then does nothing, so no request
        // or sign-in starts for a finishing activity.
        if (activity.isFinishing()) {
            return;
        }
        switch (step) {
            case 0: {
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                // A null adapter means the device has no Bluetooth, so the request is skipped and
                // sign-in goes on.
                if (adapter != null && !adapter.isEnabled()) {
                    activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 1);
                } else {
                    new SplashDelay(activity, 2).run();
                }
                break;
            }
            case 1:
                activity.signInButton.setVisibility(View.VISIBLE);
                break;
            default:
                // A non-null result from v2_2.a takes the direct googleSignUp path; null falls
                // back to showing the button.
                if (v2_2.a(activity) != null) {
                    activity.googleSignUp();
                } else {
                    activity.signInButton.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
