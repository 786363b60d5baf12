/*
 * Deferred actions for AnimatronicsRemoteActivity, chosen by kind. Kinds 0 and 1, and any value
 * above 4, disconnect through the ProgramTypeActivity held in AppState. Kind 2 opens
 * IconConnectActivity, and kind 3 leaves arrow mode and re-enables the buttons. Kind 4 reads the
 * shared reply buffers bytesZ6 and bytesA7 and schedules later tasks of this class on handlers,
 * using activity.counter to cap how many it schedules. The activity's selectedIndex, counter, idle
 * and isPlaying fields are shared with the click and touch listeners.
 */
package app.playmode.ui;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import app.model.BoardType;
import app.state.AppState;

import core.AppContext;
import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;
import com.quavovex.bisoftsuite.main.landMode.programType.playMode.AnimatronicsRemoteActivity;
import com.quavovex.bisoftsuite.main.landMode.scanMode.IconConnectActivity;

import java.util.Arrays;

public final class RemoteActionTask implements Runnable {
    public final int kind;
    public final AnimatronicsRemoteActivity activity;

    /**
     * The constructor takes the activity first and the kind second.
     */
    public RemoteActionTask(AnimatronicsRemoteActivity animatronicsRemoteActivity, int i) {
        this.kind = i;
        this.activity = animatronicsRemoteActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                int i = AnimatronicsRemoteActivity.screenWidth;
                this.activity.getClass();
                ProgramTypeActivity programTypeActivity = AppState.programTypeActivity;
                // If no ProgramTypeActivity is registered, nothing happens.
                if (programTypeActivity != null) {
                    programTypeActivity.disconnectDevice();
                }
                return;
            case 1:
                int i2 = AnimatronicsRemoteActivity.screenWidth;
                this.activity.getClass();
                ProgramTypeActivity programTypeActivity2 = AppState.programTypeActivity;
                if (programTypeActivity2 != null) {
                    programTypeActivity2.disconnectDevice();
                }
                return;
            case 2:
                int i3 = AnimatronicsRemoteActivity.screenWidth;
                this.activity.getClass();
                AnimatronicsRemoteActivity animatronicsRemoteActivity = this.activity;
                animatronicsRemoteActivity.startActivity(new Intent(animatronicsRemoteActivity, IconConnectActivity.class));
                return;
            case 3:
                // Leaving arrow mode resets all four arrow images and then re-enables every
                // control.
                this.activity.arrowMode = false;
                ImageView imageView = this.activity.arrowUp;
                ImageView imageView2 = this.activity.arrowDown;
                ImageView imageView3 = this.activity.arrowLeft;
                ImageView imageView4 = this.activity.arrowRight;
                for (ImageView arrow : new ImageView[]{imageView, imageView2, imageView3, imageView4}) {
                    arrow.setImageResource(R.drawable.androidarrow);
                }
                this.activity.enableAll();
                return;
            case 4:
                int i5 = AnimatronicsRemoteActivity.screenWidth;
                this.activity.getClass();
                Log.d("testDataFinal2", Arrays.toString(AppState.bytesZ6));
                // Controls are re-enabled only when no arrow press is currently playing.
                if (!this.activity.isPlaying) {
                    this.activity.enableAll();
                }
                byte[] bArr = AppState.bytesZ6;
                boolean z = false;
                // A buffer starting with this five-byte reply ends the wait at once: the buffer is
                // zeroed so it is not matched again, the counter resets, and the activity goes
                // idle.
                if (bArr.length >= 5 && bArr[0] == 82 && bArr[1] == 100 && bArr[2] == 111 && bArr[3] == 110 && bArr[4] == 101) {
                    Arrays.fill(bArr, (byte) 0);
                    this.activity.counter = 0;
                    Log.d("testData_bool", "");
                    this.activity.idle = true;
                    this.activity.updateState();
                } else {
                    byte[] bArr2 = AppState.bytesZ6;
                    // A reply of exactly two bytes leads to either a retry or giving up. The limit
                    // is 46 for humanoid index 5 or Crawlee index 9, and 10 for everything else.
                    if (bArr2.length == 2 && bArr2[0] == 78 && bArr2[1] == 65) {
                        if (((BoardType) AppContext.getInstance().boardType) == BoardType.QUAVOVEX_HUMANOID && this.activity.selectedIndex == 5) {
                            z = true;
                        }
                        if (((BoardType) AppContext.getInstance().boardType) == BoardType.QUAVOVEX_CRAWLEE && this.activity.selectedIndex == 9) {
                            z = true;
                        }
                        if (z) {
                            // While under the limit, each pass bumps counter and posts a kind 5
                            // task 500 ms later. For example, counter 45 posts a task and becomes
                            // 46, and the next pass at 46 resets everything.
                            if (this.activity.counter < 46) {
                                System.out.println("readCounter " + this.activity.counter);
                                this.activity.counter++;
                                this.activity.handler.postDelayed(new RemoteActionTask(this.activity, 5), 500);
                            } else {
                                Arrays.fill(AppState.bytesZ6, (byte) 0);
                                this.activity.idle = true;
                                this.activity.counter = 0;
                                this.activity.updateState();
                            }
                        } else if (this.activity.counter < 10) {
                            System.out.println("readCounter " + this.activity.counter);
                            this.activity.counter++;
                            this.activity.handler.postDelayed(new RemoteActionTask(this.activity, 0), 500);
                        } else {
                            Arrays.fill(AppState.bytesZ6, (byte) 0);
                            this.activity.idle = true;
                            this.activity.counter = 0;
                            this.activity.updateState();
                        }
                    }
                }
                byte[] bArr3 = AppState.bytesA7;
                // This check is separate from the bytesZ6 one and runs after it. A matching
                // four-byte value in bytesA7 is zeroed, and a kind 1 task is scheduled 1000 ms
                // later on a Handler tied to the current thread's Looper.
                if (bArr3.length >= 4 && bArr3[0] == 98 && bArr3[1] == 117 && bArr3[2] == 115 && bArr3[3] == 121) {
                    Arrays.fill(bArr3, (byte) 0);
                    new Handler().postDelayed(new RemoteActionTask(this.activity, 1), 1000);
                    return;
                }
                return;
            default:
                int i6 = AnimatronicsRemoteActivity.screenWidth;
                this.activity.getClass();
                ProgramTypeActivity programTypeActivity3 = AppState.programTypeActivity;
                if (programTypeActivity3 != null) {
                    programTypeActivity3.disconnectDevice();
                }
                return;
        }
    }
}
