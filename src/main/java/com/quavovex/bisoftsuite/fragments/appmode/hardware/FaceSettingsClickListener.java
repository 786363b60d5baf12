/*
 * Handles clicks on FaceSettingsFragment's controls with one class, the action picked by
 * caseIndex: 0 builds an Intent for IconConnectActivity, 1 adds a face slot, 2 saves the project,
 * 3 starts face training, 4 posts DispatchRunnable and runs a_2 with modeFragment, and any other
 * value dismisses the training dialog. Case 3 creates fragment.dialog and gives its close button a
 * listener of case 5. FaceTrainRunnable later dismisses the same dialog, so both of those paths
 * need case 3 to have run first.
 */
package com.quavovex.bisoftsuite.fragments.appmode.hardware;

import app.dispatch.DispatchRunnable;

import app.model.BoardType;

import app.state.AppState;

import core.AppContext;

import app.assembly.AppData;
import app.assembly.AppDataBuilder;



import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.fragments.appmode.AppSharedState;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.a_2;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.quavovex.bisoftsuite.activity.AppModeSaveActivity;
import com.quavovex.bisoftsuite.activity.HardwareBaseActivity;
import com.quavovex.bisoftsuite.main.landMode.scanMode.IconConnectActivity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public final class FaceSettingsClickListener implements View.OnClickListener {
    public final int caseIndex;

    public final FaceSettingsFragment fragment;


    public FaceSettingsClickListener(FaceSettingsFragment fragment, int i) {
        caseIndex = i;

        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        FaceSettingsFragment fragment = this.fragment;
        switch (caseIndex) {
            case 0: {

                Context context = fragment.q();
                Intent intent = new Intent(context, IconConnectActivity.class);
                fragment.e0(intent);
                break;
            }
            case 1: {

                // Allows at most three faces: with 2 labels "Face 3" is added and nextButton
                // hidden; the activity's list gets an empty name at the same index so both lists
                // stay aligned.
                ArrayList names = fragment.faceNames;
                if (names.size() <= 2) {

                    names.add("Face " + (names.size() + 1));
                    fragment.hardwareActivity.faceNames.add("");

                    fragment.refreshFaceList();
                    if (names.size() > 2) {
                        fragment.nextButton.setVisibility(View.GONE);
                    }
                }
                break;
            }
            case 2: {

                // Unlike the color screen, face names come from AppState.faceNameMap rather than
                // the activity's faceMap; the rest of the AppData is the same.
                AppData saveObj = new AppDataBuilder()
                        .setsettingsData(AppSharedState.pendingMap)
                        .setspeechHashMap(fragment.hardwareActivity.valueMap)
                        .setfaceNameHash(AppState.faceNameMap)
                        .setColorHashMap(fragment.hardwareActivity.colorMap)
                        .setWakeWord(fragment.hardwareActivity.lastMessage)
                        .build();
                if (AppState.localMode) {
                    new AppModeSaveActivity().saveProject(saveObj, fragment.q());
                } else {
                    Intent saveIntent;
                    FragmentActivity host = fragment.l();
                    saveIntent = new Intent(host, AppModeSaveActivity.class);
                    saveIntent.putExtra("Saved_obj", saveObj);
                    // A board outside these six gets no Type extra, and the Intent is still handed
                    // to e0.
                    if (((BoardType) AppContext.getState().boardType) == BoardType.QUAVOVEX_ACE) {
                        saveIntent.putExtra("Type", "Ai_PeeCee");
                    } else if (((BoardType) AppContext.getState().boardType) == BoardType.QUAVOVEX_HUMANOID) {
                        saveIntent.putExtra("Type", "Ai_Zing");
                    } else if (((BoardType) AppContext.getState().boardType) == BoardType.QUAVOVEX_CRAWLEE) {
                        saveIntent.putExtra("Type", "Ai_Crawlee");
                    } else if (((BoardType) AppContext.getState().boardType) == BoardType.QUAVOVEX_KLAW) {
                        saveIntent.putExtra("Type", "Ai_Klaw");
                    } else if (((BoardType) AppContext.getState().boardType) == BoardType.QUAVOVEX_ROBOKI) {
                        saveIntent.putExtra("Type", "Ai_Roboki");
                    } else if (((BoardType) AppContext.getState().boardType) == BoardType.QUAVOVEX_V1_ATR) {
                        saveIntent.putExtra("Type", "Ai_Atr");
                    }
                    fragment.e0(saveIntent);
                }
                break;
            }
            case 3: {

                // Only the edit text is checked for content; the name actually sent is the one
                // stored at selectedIndex in the activity's faceNames.
                if (fragment.nameEditText.getText().toString().trim().isEmpty()) {
                    Toast.makeText(fragment.hardwareActivity, "Face name cannot be empty!", Toast.LENGTH_SHORT).show();
                } else {

                    // Controls stay disabled until FaceTrainRunnable enables them again on success
                    // or failure.
                    fragment.setControlsEnabled(false);

                    // The length argument is the String's char count, so each character outside
                    // the basic plane counts as two; the slot goes out 1-based.
                    fragment.hardwareActivity.sendTextCommand('F', ((String) fragment.hardwareActivity.faceNames.get(fragment.selectedIndex)).length(), fragment.selectedIndex + 1, (String) fragment.hardwareActivity.faceNames.get(fragment.selectedIndex));

                    FragmentActivity host = fragment.Y();
                    // The dialog is kept on the fragment so the close button's case 5 and
                    // FaceTrainRunnable can dismiss it.
                    fragment.dialog = new Dialog(host, android.R.style.Theme_Translucent_NoTitleBar);
                    fragment.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    fragment.dialog.getWindow().setFlags(
                            WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    fragment.dialog.setContentView(R.layout.dialog_album);

                    Window window = fragment.dialog.getWindow();
                    WindowManager.LayoutParams lp = window.getAttributes();

                    ImageView close = fragment.dialog.findViewById(R.id.dialogClose);
                    ImageView image = fragment.dialog.findViewById(R.id.dialogImageView);

                    // The training animation is a GIF, shown in the dialog's image view; Glide needs
                    // the fragment attached.
                    Glide.with(fragment).asGif().load(2131231997).into(image);
                    // Case 5 has no branch of its own and lands in default, which dismisses this
                    // dialog.
                    close.setOnClickListener(new FaceSettingsClickListener(fragment, 5));
                    lp.gravity = Gravity.CENTER;
                    window.setAttributes(lp);
                    fragment.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    if (!fragment.dialog.isShowing()) {
                        fragment.dialog.show();
                    }
                }
                break;
            }
            case 4: {

                HardwareBaseActivity activity = fragment.hardwareActivity;

                Handler mainHandler = new Handler();
                // DispatchRunnable(activity, 16) runs 200 ms later on this thread's Looper, after
                // the a_2 calls below have returned.
                mainHandler.postDelayed(new DispatchRunnable(activity, 16), 200);
                FragmentManager fm = fragment.l().u();
                a_2 transaction = new a_2(fm);
                transaction.l(R.id.aixmlfrm, fragment.modeFragment, null);
                transaction.e(false);
                break;
            }
            default: {

                // Relies on case 3 having created dialog; reaching here before that throws
                // NullPointerException.
                fragment.dialog.dismiss();
                break;
            }
        }
    }
}
