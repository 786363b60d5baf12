/*
 * CountDownTimer for DetectionAndTracking whose kind picks both its length and the field it
 * clears. Kind 1 runs 500 ms, then sets pcTimer to null and posts KindRunnable 27. Any other kind
 * runs 2000 ms, then sets detectionTimer to null and posts KindRunnable 26. Both finish actions
 * run on the UI thread.
 */
package com.quavovex.bisoftsuite.fragments.appmode;

import android.os.CountDownTimer;
import android.util.Log;

public final class TimeoutTimer extends CountDownTimer {
    public final int kind;
    public final DetectionAndTracking tracking;

    public TimeoutTimer(DetectionAndTracking detectionAndTracking, int kind) {
        // The 200 ms tick interval has no effect on behaviour, because onTick does nothing.
        super(kind == 1 ? 500 : 2000, 200);
        this.kind = kind;
        this.tracking = detectionAndTracking;
    }

    private void onTickFirst(long millisUntilFinished) {}

    private void onTickSecond(long millisUntilFinished) {}

    @Override
    public final void onFinish() {
        switch (kind) {
            case 0:
                Log.d("not_finished", "finished");

                DetectionAndTracking outer = this.tracking;
                outer.detectionTimer = null;
                outer.runOnUiThread(new androidx.activity.KindRunnable(this, 26));
                break;

            default:
                Log.d("not_finished", "finished");

                outer = this.tracking;
                outer.pcTimer = null;
                outer.runOnUiThread(new androidx.activity.KindRunnable(this, 27));
        }
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        // Ticks need no handling.
    }
}
