/*
 * Handles taps on the action-creation screen, picking the behaviour from the index fixed at
 * construction: index 0 goes back, 1 moves to page 2, 2 opens IconConnectActivity, and any other
 * index saves the action. Saving reads the shared AppState and AppContext, trims the
 * extra-connection map, and builds a FlowProject from them. The project then goes to
 * CrtActionSaveActivity, either through an intent or through a direct resaveAction call. The
 * listener keeps no state of its own beyond the fragment and the index.
 */
package com.quavovex.bisoftsuite.fragments.ZingCreateActions;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import app.assembly.FlowProject;
import app.assembly.ProjectDataBuilder;
import core.AppContext;
import app.model.BoardType;
import app.state.AppState;

import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;
import com.quavovex.bisoftsuite.main.landMode.scanMode.IconConnectActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; any value other than 0, 1 or 2 takes the save branch.
     */
    public final int index;
    public final ZingActionsFragment fragment;

    public ActionClickListener(ZingActionsFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ZingActionsFragment zingActionsFragment = this.fragment;
        switch (this.index) {
            case 0:
                ((ZingActivity) zingActionsFragment.l()).onBackPressed();
                return;
            case 1:
                // Dims the next button to 0.6 alpha and calls applyAdditionalConnections before
                // showPage(2), so that call always runs before page 2 is shown.
                zingActionsFragment.nextButton.setAlpha(0.6f);
                ZingActionsFragment.applyAdditionalConnections(zingActionsFragment);
                ((ZingActivity) zingActionsFragment.l()).showPage(2);
                return;
            case 2:
                zingActionsFragment.e0(new Intent(zingActionsFragment.q(), (Class<?>) IconConnectActivity.class));
                return;
            default:
                // Playback state is cleared and the two-byte command is sent only when the
                // firmware version is non-empty and starts with '0'. The length check keeps
                // charAt(0) from throwing on an empty string.
                if (AppState.firmwareVersion.length() != 0 && AppState.firmwareVersion.charAt(0) == '0') {
                    AppState.actionsReset = true;
                    AppState.actionsPlaying = false;
                    ArrayList<Boolean> arrayList = AppState.slotSavedStates;
                    // add(index, value) inserts rather than replaces, so five false entries go in
                    // at the front and any existing entries shift up by five positions.
                    arrayList.add(0, false);
                    arrayList.add(1, false);
                    arrayList.add(2, false);
                    arrayList.add(3, false);
                    arrayList.add(4, false);
                    // The command is written only if Bluetooth is flagged as connected and a
                    // ProgramTypeActivity is registered in AppState; otherwise it is skipped
                    // without any message.
                    if (AppState.bluetoothConnected) {
                        byte[] bArr = {70, 83};
                        Log.d("printb", Arrays.toString(bArr));
                        ProgramTypeActivity programTypeActivity = AppState.programTypeActivity;
                        if (programTypeActivity != null) {
                            programTypeActivity.writeDataWithResponse(bArr);
                        }
                    }
                }
                // Keep only the connections that are switched on
                HashMap<String, Boolean> hashMap = AppState.additionalConnections;
                HashMap<String, Boolean> hashMap2 = new HashMap<>();
                for (Map.Entry<String, Boolean> entry : hashMap.entrySet()) {
                    if (((Boolean) entry.getValue()).booleanValue()) {
                        hashMap2.put((String) entry.getKey(), (Boolean) entry.getValue());
                    }
                }
                // Replacing the map drops every false entry, so the built project holds only
                // enabled connections; for example {MOTOR 1=true, MOTOR 2=false} becomes {MOTOR
                // 1=true}.
                AppState.additionalConnections = hashMap2;
                FlowProject build = new ProjectDataBuilder().setTotalActionCount(AppState.totalActionCount).setDataList(AppState.actionList).setActionComponentData(AppState.actionComponentMap).setAdditionalConnectionData(AppState.additionalConnections).setQuavovexType((BoardType) AppContext.getInstance().boardType).build();
                // A new action, or an edit on firmware not starting with '0', opens
                // CrtActionSaveActivity with the project and an empty title and description. Only
                // an edit on '0' firmware calls resaveAction directly on a new
                // CrtActionSaveActivity instance, passing the result of q().
                if (!AppState.editingAction) {
                    Intent intent = new Intent(zingActionsFragment.l(), (Class<?>) CrtActionSaveActivity.class);
                    intent.putExtra("Saved_obj", build);
                    intent.putExtra("Title", "");
                    intent.putExtra("Desc", "");
                    // The Type extra is create_action_zing for the humanoid board and
                    // create_action_crawlee for every other board type.
                    if (((BoardType) AppContext.getInstance().boardType) == BoardType.QUAVOVEX_HUMANOID) {
                        intent.putExtra("Type", "create_action_zing");
                    } else {
                        intent.putExtra("Type", "create_action_crawlee");
                    }
                    zingActionsFragment.e0(intent);
                    return;
                } else if (AppState.firmwareVersion.length() != 0 && AppState.firmwareVersion.charAt(0) == '0') {
                    new CrtActionSaveActivity().resaveAction(build, zingActionsFragment.q());
                    return;
                } else {
                    Intent intent2 = new Intent(zingActionsFragment.l(), (Class<?>) CrtActionSaveActivity.class);
                    intent2.putExtra("Saved_obj", build);
                    intent2.putExtra("Title", "");
                    intent2.putExtra("Desc", "");
                    if (((BoardType) AppContext.getInstance().boardType) == BoardType.QUAVOVEX_HUMANOID) {
                        intent2.putExtra("Type", "create_action_zing");
                    } else {
                        intent2.putExtra("Type", "create_action_crawlee");
                    }
                    zingActionsFragment.e0(intent2);
                    return;
                }
        }
    }
}
