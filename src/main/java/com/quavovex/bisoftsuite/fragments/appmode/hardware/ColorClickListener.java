/*
 * Handles every click on ColorFragment's buttons with one class, choosing the action by the
 * caseIndex fixed at construction; ColorFragment.Q wires 0 to the connect icon, 1 to the back
 * button, 2 to save, 3 to add and 4 to confirm. Each branch reads and writes the fragment's public
 * fields directly. The add and confirm branches rely on refreshColorList and sendCommand to keep
 * the label list, the activity's Seeker pairs and the board in step.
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

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.a_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.quavovex.bisoftsuite.activity.AppModeSaveActivity;
import com.quavovex.bisoftsuite.activity.HardwareBaseActivity;
import com.quavovex.bisoftsuite.data.Seeker;
import com.quavovex.bisoftsuite.main.landMode.scanMode.IconConnectActivity;

import java.util.ArrayList;
import java.util.List;

public final class ColorClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick; any value outside 0 to 3 falls to the default branch, which is
     * the one wired as 4.
     */
    public final int caseIndex;

    public final ColorFragment fragment;


    public ColorClickListener(ColorFragment fragment, int i) {
        caseIndex = i;

        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 0: {

                ColorFragment fragment = this.fragment;
                // Only builds an Intent for IconConnectActivity from q() and hands it to e0; no
                // field of the fragment changes here.
                fragment.e0(new Intent(fragment.q(), IconConnectActivity.class));
                break;
            }
            case 1: {

                ColorFragment fragment = this.fragment;
                HardwareBaseActivity activity = fragment.hardwareActivity;

                // The Handler is bound to the calling thread's Looper, so
                // DispatchRunnable(activity, 16) runs there 200 ms later, after the a_2 calls
                // below have already returned.
                Handler mainHandler = new Handler();
                mainHandler.postDelayed(new DispatchRunnable(activity, 16), 200);
                FragmentManager fm = fragment.l().u();
                a_2 transaction = new a_2(fm);
                transaction.l(R.id.aixmlfrm, fragment.modeFragment, null);
                transaction.e(false);
                break;
            }
            case 2: {

                ColorFragment fragment = this.fragment;

                // Collects the pending settings and the activity's value, face, color maps and
                // lastMessage into one AppData; face data here comes from the activity's faceMap.
                AppData saveObj = new AppDataBuilder()
                        .setsettingsData(AppSharedState.pendingMap)
                        .setspeechHashMap(fragment.hardwareActivity.valueMap)
                        .setfaceNameHash(fragment.hardwareActivity.faceMap)
                        .setColorHashMap(fragment.hardwareActivity.colorMap)
                        .setWakeWord(fragment.hardwareActivity.lastMessage)
                        .build();
                // In local mode the project is saved through a new AppModeSaveActivity
                // instance without starting it. Otherwise the save screen is launched with the
                // object and a board-specific Type.
                if (AppState.localMode) {
                    new AppModeSaveActivity().saveProject(saveObj, fragment.q());
                } else {
                    Intent saveIntent;
                    FragmentActivity host = fragment.l();
                    saveIntent = new Intent(host, AppModeSaveActivity.class);
                    saveIntent.putExtra("Saved_obj", saveObj);
                    // Each test reads AppContext.getState().boardType again; a board outside these
                    // six adds no Type extra, and the Intent is still handed to e0.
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

                ColorFragment fragment = this.fragment;
                ArrayList<String> names = fragment.colorNames;
                // Caps the list at three colors: with 2 labels the branch adds "Color 3", the size
                // becomes 3, and the add button is hidden so a fourth cannot be added.
                if (names.size() <= 2) {

                    List<Seeker> seekers = new ArrayList<>(
                            2);
                    for (int b = 0; b < 2; ++b) {
                        seekers.add(b == 0 ? new Seeker(3, true) : new Seeker(2, false));
                    }
                    // The new pair (3 with the first bar enabled, 2 with the second disabled) goes
                    // into the activity's list before the label, so both lists have the same
                    // length when refreshColorList runs.
                    fragment.hardwareActivity.colorNames.add(seekers);

                    names.add("Color " + (names.size() + 1));
                    fragment.refreshColorList();
                    if (names.size() > 2) {
                        fragment.addButton.setVisibility(View.GONE);
                    }
                }
                break;
            }
            default: {

                ColorFragment fragment = this.fragment;
                // refreshColorList enables the first bar only when colorMap has no entry for the
                // selected slot, so stored slots send nothing; the slot goes out 1-based, for
                // example selectedIndex 0 sends 1.
                if (fragment.firstSeekBar.isEnabled()) {
                    fragment.sendCommand((byte) 0xC1, fragment.selectedIndex + 1);
                    fragment.commandSent = true;
                }
                break;
            }
        }
    }
}
