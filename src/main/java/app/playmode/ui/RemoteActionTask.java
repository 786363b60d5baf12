package app.playmode.ui;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import app.model.BoardModels;
import app.state.AppState;

import com.quavovex.bisoftsuite.AppContext;
import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;
import com.quavovex.bisoftsuite.main.landMode.programType.playMode.AnimatronicsRemoteActivity;
import com.quavovex.bisoftsuite.main.landMode.scanMode.IconConnectActivity;

import java.util.Arrays;

public final class RemoteActionTask implements Runnable {
    public final int kind;
    public final AnimatronicsRemoteActivity activity;

    public RemoteActionTask(AnimatronicsRemoteActivity animatronicsRemoteActivity, int i) {
        this.kind = i;
        this.activity = animatronicsRemoteActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                int i = AnimatronicsRemoteActivity.remoteState;
                this.activity.getClass();
                ProgramTypeActivity programTypeActivity = AppState.programTypeActivity;
                if (programTypeActivity != null) {
                    programTypeActivity.refresh();
                }
                return;
            case 1:
                int i2 = AnimatronicsRemoteActivity.remoteState;
                this.activity.getClass();
                ProgramTypeActivity programTypeActivity2 = AppState.programTypeActivity;
                if (programTypeActivity2 != null) {
                    programTypeActivity2.refresh();
                }
                return;
            case 2:
                int i3 = AnimatronicsRemoteActivity.remoteState;
                this.activity.getClass();
                AnimatronicsRemoteActivity animatronicsRemoteActivity = this.activity;
                animatronicsRemoteActivity.startActivity(new Intent(animatronicsRemoteActivity, IconConnectActivity.class));
                return;
            case 3:
                this.activity.arrowMode = false;
                ImageView imageView = this.activity.firstArrow;
                ImageView imageView2 = this.activity.secondArrow;
                ImageView imageView3 = this.activity.thirdArrow;
                ImageView imageView4 = this.activity.fourthArrow;
                for (ImageView arrow : new ImageView[]{imageView, imageView2, imageView3, imageView4}) {
                    arrow.setImageResource(R.drawable.androidarrow);
                }
                this.activity.resetArrows();
                return;
            case 4:
                int i5 = AnimatronicsRemoteActivity.remoteState;
                this.activity.getClass();
                Log.d("testDataFinal2", Arrays.toString(AppState.readResponse));
                if (!this.activity.arrowTouchActive) {
                    this.activity.resetArrows();
                }
                byte[] bArr = AppState.readResponse;
                boolean z = false;
                if (bArr.length >= 5 && bArr[0] == 82 && bArr[1] == 100 && bArr[2] == 111 && bArr[3] == 110 && bArr[4] == 101) {
                    Arrays.fill(bArr, (byte) 0);
                    this.activity.readCounter = 0;
                    Log.d("testData_bool", "");
                    this.activity.raReady = true;
                    this.activity.refreshUi();
                } else {
                    byte[] bArr2 = AppState.readResponse;
                    if (bArr2.length == 2 && bArr2[0] == 78 && bArr2[1] == 65) {
                        if (((BoardModels.BoardType) AppContext.getInstance().boardType) == BoardModels.BoardType.QUAVOVEX_HUMANOID && this.activity.selectedAction == 5) {
                            z = true;
                        }
                        if (((BoardModels.BoardType) AppContext.getInstance().boardType) == BoardModels.BoardType.QUAVOVEX_CRAWLEE && this.activity.selectedAction == 9) {
                            z = true;
                        }
                        if (z) {
                            if (this.activity.readCounter < 46) {
                                System.out.println("readCounter " + this.activity.readCounter);
                                this.activity.readCounter++;
                                this.activity.handler.postDelayed(new RemoteActionTask(this.activity, 5), 500);
                            } else {
                                Arrays.fill(AppState.readResponse, (byte) 0);
                                this.activity.raReady = true;
                                this.activity.readCounter = 0;
                                this.activity.refreshUi();
                            }
                        } else if (this.activity.readCounter < 10) {
                            System.out.println("readCounter " + this.activity.readCounter);
                            this.activity.readCounter++;
                            this.activity.handler.postDelayed(new RemoteActionTask(this.activity, 0), 500);
                        } else {
                            Arrays.fill(AppState.readResponse, (byte) 0);
                            this.activity.raReady = true;
                            this.activity.readCounter = 0;
                            this.activity.refreshUi();
                        }
                    }
                }
                byte[] bArr3 = AppState.busyResponse;
                if (bArr3.length >= 4 && bArr3[0] == 98 && bArr3[1] == 117 && bArr3[2] == 115 && bArr3[3] == 121) {
                    Arrays.fill(bArr3, (byte) 0);
                    new Handler().postDelayed(new RemoteActionTask(this.activity, 1), 1000);
                    return;
                }
                return;
            default:
                int i6 = AnimatronicsRemoteActivity.remoteState;
                this.activity.getClass();
                ProgramTypeActivity programTypeActivity3 = AppState.programTypeActivity;
                if (programTypeActivity3 != null) {
                    programTypeActivity3.refresh();
                }
                return;
        }
    }
}
