/*
 * Dispatches the speech settings screen's clicks by kind: 0 opens the connect screen, 1 appends an
 * empty speech line, 2 trains the wake word, 3 saves the project and 4 returns to the AI mode
 * fragment. Any other kind does nothing. Training disables the controls and posts a
 * SpeechTrainingTask timeout on the fragment's trainingHandler, which the success task later
 * removes. Saving gathers the settings, speech, face and colour maps and the wake word into one
 * AppData, then saves it at once or hands it to AppModeSaveActivity with a board type tag.
 */
package com.quavovex.bisoftsuite.fragments.appmode.hardware;

import app.assembly.AppData;
import app.assembly.AppDataBuilder;
import core.AppContext;
import app.model.BoardType;
import app.state.AppState;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.AppModeSaveActivity;
import com.quavovex.bisoftsuite.fragments.appmode.AppSharedState;
import com.quavovex.bisoftsuite.main.landMode.scanMode.IconConnectActivity;

public final class HardwareClickListener implements View.OnClickListener {
    public final int kind;
    public final SpeechSettingsFragment owner;

    public HardwareClickListener(SpeechSettingsFragment speechSettingsFragment, int i) {
        this.kind = i;
        this.owner = speechSettingsFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        if (i == 0) {
            SpeechSettingsFragment fragment = this.owner;
            fragment.startActivity(new Intent(fragment.q(), IconConnectActivity.class));
        } else if (i == 1) {
            SpeechSettingsFragment fragment = this.owner;
            // Caps the list at 100 lines; the add is ignored once size reaches 100.
            if (fragment.hardwareActivity.programLines.size() < 100) {
                fragment.hardwareActivity.programLines.add("");
                fragment.refreshSpeechList();
            }
        } else if (i != 2) {
            // Stays 0 for any board type not matched below, and then no "Type" extra is set.
            char c = 0;
            if (i == 3) {
                SpeechSettingsFragment fragment = this.owner;
                // The wake word comes from the activity's lastMessage, which
                // SpeechSettingsFragment.onCreate reads from key 101.
                AppData projectData = new AppDataBuilder()
                        .setsettingsData(AppSharedState.pendingMap)
                        .setspeechHashMap(AppState.speechMap)
                        .setfaceNameHash(AppState.faceNameMap)
                        .setColorHashMap(fragment.hardwareActivity.colorMap)
                        .setWakeWord(fragment.hardwareActivity.lastMessage)
                        .build();
                // In local mode the save screen is skipped and the project is saved at once.
                if (AppState.localMode) {
                    new AppModeSaveActivity().saveProject(projectData, fragment.q());
                } else {
                    Intent intent = new Intent(fragment.getActivity(), AppModeSaveActivity.class);
                    intent.putExtra("Saved_obj", projectData);
                    // Each board type maps to a case number and then to the "Type" string the save
                    // screen receives.
                    if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {
                        c = 1;
                    } else if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID) {
                        c = 2;
                    } else if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE) {
                        c = 3;
                    } else if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_KLAW) {
                        c = 4;
                    } else if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ROBOKI) {
                        c = 5;
                    } else if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_V1_ATR) {
                        c = 6;
                    }
                    switch (c) {
                        case 1:
                            intent.putExtra("Type", "Ai_PeeCee");
                            break;
                        case 2:
                            intent.putExtra("Type", "Ai_Zing");
                            break;
                        case 3:
                            intent.putExtra("Type", "Ai_Crawlee");
                            break;
                        case 4:
                            intent.putExtra("Type", "Ai_Klaw");
                            break;
                        case 5:
                            intent.putExtra("Type", "Ai_Roboki");
                            break;
                        case 6:
                            intent.putExtra("Type", "Ai_Atr");
                            break;
                    }
                    fragment.startActivity(intent);
                }
            } else if (i != 4) {
                // Any kind other than 0 to 4 lands here and does nothing.
                return;
            } else {
                FragmentTransaction transaction = this.owner.getActivity().getSupportFragmentManager().beginTransaction();
                // parentModeFragment is the activity's cameraFragment, taken in
                // SpeechSettingsFragment.onCreate.
                transaction.replace(R.id.hardwareFragmentContainerView, this.owner.parentModeFragment, (String) null);
                transaction.commit();
            }
        } else {
            SpeechSettingsFragment fragment = this.owner;
            fragment.trainingProgress.setVisibility(View.VISIBLE);
            fragment.setControlsEnabled(false);
            String wakeWord = fragment.wakeWordEditText.getText().toString().trim();
            // Give up on training if the device has not answered in time
            fragment.timeoutTask = new SpeechTrainingTask(fragment, 1);
            // The timeout grows with the list: 3 lines give 15000 ms. It is posted before the
            // empty check, so that path removes it again.
            fragment.trainingHandler.postDelayed(fragment.timeoutTask, ((long) fragment.hardwareActivity.programLines.size()) * 5000);
            if (wakeWord.isEmpty()) {
                Toast.makeText(fragment.q(), "Please Set Default Wake Word", Toast.LENGTH_SHORT).show();
                fragment.trainingProgress.setVisibility(View.GONE);
                fragment.setControlsEnabled(true);
                fragment.trainingHandler.removeCallbacks(fragment.timeoutTask);
                return;
            }
            // Sends the wake word with its length; a later SpeechTrainingTask of kind 3, as posted
            // by saveSpeechList, cancels the timeout.
            fragment.hardwareActivity.sendTextCommand('W', wakeWord.length(), -1, wakeWord);
        }
    }
}
