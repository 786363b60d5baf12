/*
 * Handles the clicks of the create-action screen. Each instance carries an action code fixed at
 * construction, and that code picks one branch of onClick: 0 opens IconConnectActivity, 1 calls
 * showPage(1), 2 appends a numbered action row and rebuilds the list, 3 plays or stops the
 * selected action, 4 starts the delayed send sequence, and any other code builds a FlowProject and
 * saves it. Every branch reads and writes the static fields of AppState and the fragment's own
 * fields such as commandBytes, so each result depends on what earlier clicks left there.
 */
package com.quavovex.bisoftsuite.fragments.ZingCreateActions;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.main.landMode.scanMode.IconConnectActivity;

import app.assembly.FlowProject;
import app.assembly.ProjectDataBuilder;
import core.AppContext;
import app.controls.ComponentRunnable;
import app.model.BoardType;
import app.state.AppState;
import app.util.ByteArrayConverter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class ActionClickListener2 implements
        View.OnClickListener {
    /**
     * Selects the branch in onClick; any value other than 0 to 4 falls through to the save branch.
     */
    public final int action;
    public final CreateActionFragment fragment;

    public ActionClickListener2(CreateActionFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        CreateActionFragment fragment = this.fragment;
        switch (action) {
            case 0:

                Intent connectIntent = new Intent(fragment.q(), IconConnectActivity.class);
                fragment.startActivity(connectIntent);
                break;
            case 1:
                // Cleared before leaving the page, so the next play click in case 3 takes the
                // start branch rather than the stop branch.
                AppState.actionRunning = false;
                ((ZingActivity) fragment.l()).showPage(1);
                break;
            case 2:
                // The new count is one more than the current number of actions, so 4 existing
                // actions give 5. totalActionCount is stored even when it exceeds 100, but past
                // that limit nothing else changes.
                int count = AppState.actionList.size()+1;
                AppState.totalActionCount = count;
                if (AppState.totalActionCount <= 100) {
                    // The label list is rebuilt from scratch rather than appended to, so it always
                    // runs from "Action 1" up to totalActionCount.
                    fragment.action = new ArrayList<>();
                    for (int i = 1; i <= AppState.totalActionCount; i++) {
                        fragment.action.add("Action "+i);
                    }
                    Log.d("size_1", "onClick: " + AppState.totalActionCount);
                    Log.d("size_2", "onClick: " + AppState.actionList.size());
                    Log.d("size_3", "onClick: " + fragment.action.size());
                    // A new adapter and a new drag callback replace the old ones, and
                    // itemTouchHelper is recreated around that callback, so dragging works on the
                    // new adapter.
                    final ZingActionsAdapter adapter = new ZingActionsAdapter(fragment.action, fragment, fragment.rootView);
                    ActionDragCallback callback = new ActionDragCallback(adapter);
                    fragment.itemTouchHelper = new y0.p_2(callback);
                    fragment.itemTouchHelper.g(fragment.recyclerView);
                    fragment.recyclerView.setAdapter(adapter);
                    // Posted on the scroll view, so ActionSendTask runs on the UI thread only
                    // after this click handler returns.
                    fragment.nestedScrollView.post(new ActionSendTask(fragment, 0));
                    // Keys are zero-based, so with a count of 5 the new row uses key 4. An entry
                    // already stored under that key is kept, not replaced.
                    if (!AppState.actionComponentMap.containsKey(AppState.totalActionCount - 1)) {
                        AppState.actionComponentMap.put(AppState.totalActionCount - 1,
                                new OutputAction());
                    }
                }
                break;
            case 3:
                // An empty firmwareVersion counts as not starting with '0'. On firmware starting
                // with '0' this only runs while the other button is enabled.
                if (!AppState.firmwareVersion.startsWith("0") || fragment.fourthImage.isEnabled()) {
                    ((ZingActivity) fragment.l()).pendingState = 0;
                    Animation animation = AnimationUtils.loadAnimation(fragment.q(), R.anim.image_click);
                    v.startAnimation(animation);

                    // On firmware starting with '0' this button is disabled while the command is
                    // sent, and case 4 checks this same button before it runs.
                    if (AppState.firmwareVersion.startsWith("0")) fragment.thirdImage.setEnabled(false);
                    fragment.commandBytes = new ArrayList<>();
                    // Keeps the last selected item. With items 1 and 3 selected it picks 3, and
                    // with none selected it stays 0, so the first action is used.
                    int selectedIndex = 0;
                    for (int i = 0; i <= (AppState.actionList.size() - 1); i++) {
                        if (((ActionItem) AppState.actionList.get(i)).Selected) {
                            selectedIndex = i;
                        }
                    }
                    if (AppState.actionComponentMap == null) return;
                    // An empty map leaves nothing to play, so CompleteAction runs instead of a
                    // send.
                    if (AppState.actionComponentMap.size() > 0) {
                        // If no component is stored for the selected index, the click returns
                        // without sending anything.
                        if (AppState.actionComponentMap.get(selectedIndex) == null) return;
                        // An action whose output list is empty is finished through CompleteAction
                        // rather than sent as a frame with no action bytes.
                        if (((OutputAction) AppState.actionComponentMap.get(selectedIndex)).getmOutputList().size() == 0) {
                            CreateActionFragment.CompleteAction(fragment);
                            return;
                        }
                        fragment.commandBytes = new ArrayList<>();

                        // Firmware starting with '0' uses one frame: four header bytes, the
                        // action's getHexBytes(), then three trailer bytes. It is sent with
                        // sendPacket and does not touch actionRunning.
                        if (AppState.firmwareVersion.startsWith("0")) {

                            fragment.commandBytes.add((byte) 65);
                            fragment.commandBytes.add((byte) 71);
                            fragment.commandBytes.add((byte) 0);
                            fragment.commandBytes.add((byte) 100);
                            fragment.commandBytes.addAll(AppState.actionComponentMap.get(selectedIndex).getHexBytes());
                            fragment.commandBytes.add((byte) 88);
                            fragment.commandBytes.add((byte) 89);
                            fragment.commandBytes.add((byte) 90);
                            byte[] exeOffScript = ByteArrayConverter.toByteArray(
                                    fragment.commandBytes.toArray(new Byte[fragment.commandBytes.size()]));
                            Log.d("crtactbyt1", "" + Arrays.toString(exeOffScript));
                            // addAll has already copied the action bytes into commandBytes, so
                            // resetting the output list afterwards leaves the sent frame
                            // unchanged.
                            fragment.sendPacket(exeOffScript);
                            ((OutputAction) AppState.actionComponentMap.get(selectedIndex)).reset_output_list();

                            // Schedules KindRunnable with code 17 after 200 ms, and break skips
                            // the running-state branches below.
                            new Handler().postDelayed(new androidx.activity.KindRunnable(this, 17), 200);
                            break;


                        } else if (AppState.actionRunning) {
                            /* Exe Off Command */
                            AppState.actionRunning = false;
                            // While an action runs, this click stops it: actionRunning is cleared
                            // and a two-byte frame goes through ComponentRunnable with code 20
                            // after 200 ms, not at once.
                            fragment.commandBytes.add((byte) 82);
                            fragment.commandBytes.add((byte) 97);
                            byte[] exeOff = ByteArrayConverter.toByteArray(
                                    fragment.commandBytes.toArray(new Byte[fragment.commandBytes.size()]));
                            new Handler().postDelayed(new ComponentRunnable(20, this, exeOff), 200);
                        } else {
                            /* Exe On Command */
                            AppState.actionRunning = true;
                            // Starts the action: the icon becomes a stop icon and the case 4
                            // button is disabled. The frame is five header bytes, the action bytes
                            // and two trailer bytes, passed to sendCommand before stopReading is
                            // called.
                            fragment.thirdImage.setImageResource(R.drawable.ic_stop_24dp);
                            fragment.fourthImage.setEnabled(false);
                            fragment.commandBytes.add((byte) 71);
                            fragment.commandBytes.add((byte) 82);
                            fragment.commandBytes.add((byte) 0);
                            fragment.commandBytes.add((byte) 0);
                            fragment.commandBytes.add((byte) 1);
                            fragment.commandBytes.addAll(AppState.actionComponentMap.get(selectedIndex).getHexBytes());
                            fragment.commandBytes.add((byte) 69);
                            fragment.commandBytes.add((byte) 82);
                            byte[] exeOn = ByteArrayConverter.toByteArray(
                                    fragment.commandBytes.toArray(new Byte[fragment.commandBytes.size()]));
                            Log.d("crtactbyt1", "" + Arrays.toString(exeOn));
                            fragment.sendCommand(exeOn);
                            fragment.stopReading();
                            ((OutputAction) AppState.actionComponentMap.get(selectedIndex)).reset_output_list();

                        }
                    } else {
                        CreateActionFragment.CompleteAction(fragment);
                    }
                }
                break;
            case 4:
                // Same gate as case 3 with the two buttons swapped: on firmware starting with '0'
                // it runs only while thirdImage is enabled.
                if (!(AppState.firmwareVersion.charAt(0) == '0') || fragment.thirdImage.isEnabled()) {
                    ((ZingActivity) fragment.l()).pendingState = 0;
                    v.startAnimation(AnimationUtils.loadAnimation(fragment.q(),
                            R.anim.image_click));
                    if (AppState.firmwareVersion.charAt(0) == '0') {
                        fragment.fourthImage.setEnabled(false);
                    }
                    // sCount, commandBytes and duration are reset before sendDelayed is called, so
                    // the sequence starts from zero with a duration of 100.
                    fragment.sCount = 0;
                    fragment.commandBytes = new ArrayList<>();
                    fragment.duration = 100;
                    // With an empty map there is nothing to send, and CompleteAction runs instead.
                    if (AppState.actionComponentMap == null) return;
                    if (AppState.actionComponentMap.size() > 0) {
                        fragment.sendDelayed();
                    } else {
                        CreateActionFragment.CompleteAction(fragment);
                    }
                }
                break;
            default:
                // The length check keeps charAt(0) off an empty version string. On firmware
                // starting with '0', saving sets savingAction, clears playingAction, inserts false
                // at indexes 0 to 4 of slotSavedStates, and sends a two-byte stop frame only while
                // Bluetooth is connected.
                if (!(AppState.firmwareVersion.length() == 0) && AppState.firmwareVersion.charAt(0) == '0') {

                    AppState.savingAction = true;
                    AppState.playingAction = false;
                    for (int ident = 0; ident <= 4; ident++) {
                        AppState.slotSavedStates.add(ident, false);
                    }
                    if (AppState.bluetoothConnected) {
                        byte[] stop_script = new byte[]{70, 83};
                        fragment.sendCommand(stop_script);
                    }
                }
                // Connections switched off are dropped, and AppState itself is replaced with the
                // filtered map, so they are also lost from state: {a=true, b=false} becomes
                // {a=true}.
                Map<String, Boolean> connections = AppState.additionalConnections;

                // Keep only the connections that are switched on
                HashMap<String, Boolean> selectedConnections = new HashMap<>();
                for (Map.Entry<String, Boolean> entry : connections.entrySet()) {
                    if (entry.getValue()) {
                        selectedConnections.put(entry.getKey(), entry.getValue());
                    }
                }
                AppState.additionalConnections = selectedConnections;

                // Snapshots the action count, the action list, the component map, the filtered
                // connections and the board type into one FlowProject.
                FlowProject project_data = new ProjectDataBuilder()
                        .setTotalActionCount(AppState.totalActionCount)
                        .setDataList(AppState.actionList)
                        .setActionComponentData(AppState.actionComponentMap)
                        .setAdditionalConnectionData(AppState.additionalConnections)
                        .setQuavovexType((BoardType) AppContext.getBoardInfo().boardType)
                        .build();

                // A new action opens CrtActionSaveActivity with an empty title and description.
                // Type is create_action_zing for QUAVOVEX_HUMANOID and create_action_crawlee for
                // any other board.
                if (!AppState.editingAction) {
                    Intent intent = new Intent(fragment.l(), CrtActionSaveActivity.class);
                    intent.putExtra("Saved_obj", project_data);
                    intent.putExtra("Title", "");
                    intent.putExtra("Desc", "");
                    if ((BoardType) AppContext.getBoardInfo().boardType == BoardType.QUAVOVEX_HUMANOID) {
                        intent.putExtra("Type", "create_action_zing");
                    } else {
                        intent.putExtra("Type", "create_action_crawlee");
                    }
                    fragment.startActivity(intent);
                } else {
                    // When editing on firmware starting with '0', the project is resaved directly
                    // without opening a screen. Other firmware opens the save screen with no Title
                    // extra.
                    if (AppState.firmwareVersion.startsWith("0")) {
                        new CrtActionSaveActivity().resaveAction(project_data, fragment.q());

                    } else {
                        Intent intent = new Intent(fragment.l(), CrtActionSaveActivity.class);
                        intent.putExtra("Saved_obj", project_data);
                        intent.putExtra("Desc", "");
                        if ((BoardType) AppContext.getBoardInfo().boardType == BoardType.QUAVOVEX_HUMANOID) {
                            intent.putExtra("Type", "create_action_zing");
                        } else {
                            intent.putExtra("Type", "create_action_crawlee");
                        }
                        fragment.startActivity(intent);
                    }
                }
                break;
        }
    }
}
