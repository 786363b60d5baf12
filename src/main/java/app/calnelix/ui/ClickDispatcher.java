/*
 * Acts as one shared click listener for many screens. Each instance pairs a target object with an
 * integer code, and onClick switches on that code, casts the target to the type that branch
 * expects and acts on it. Most branches cancel a dialog and restore a toggle and its layout on
 * some activity or fragment. Others swap list adapters, edit text fields, open activities, or send
 * bytes and schedule delayed tasks over the Bluetooth link kept in the shared AppState. Several
 * branches read and write AppState fields, so what they do depends on what other screens have
 * stored there.
 */
package app.calnelix.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.DispatchRunnable;

import app.textinput.CheckAnimHolder;
import app.textinput.PasswordHolder;
import app.textinput.TextInputHolder;

import app.form.TextLayoutHolder;

import app.util.ByteArrayConverter;

import app.async.AdapterCallback;
import app.async.DelayedTask;
import core.AppContext;
import app.state.AppState;
import app.model.BoardType;
import app.flow.SensorPanelFragment;

import app.listeners.FlowchartClickListener;
import app.listeners.LocalSaveClickListener;
import app.listeners.MusicModeClickListener;
import app.listeners.ModeClickListener;
import app.listeners.ProgramModeClickListener;
import app.listeners.SaveClickListener;
import app.listeners.SpeakModeClickListener;
import app.listeners.WifiItemViewHolder;

import app.camera4.CameraModeClickListener;


import app.adapters.ItemClickHolder;
import app.adapter.DeviceViewHolder2;
import app.auth.DispatchClickListener;

import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.wifi.ScanResult;
import android.os.Handler;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.AppModeSaveActivity;
import com.quavovex.bisoftsuite.activity.BasicTutorialActivity;
import com.quavovex.bisoftsuite.activity.FlowchartMainActivity;
import com.quavovex.bisoftsuite.activity.HexagonalmainActivity;
import com.quavovex.bisoftsuite.activity.LearnModeActivity;
import com.quavovex.bisoftsuite.activity.LocalSaveActivity;
import com.quavovex.bisoftsuite.activity.MidModeActivity;
import com.quavovex.bisoftsuite.activity.MusicModeActivity;
import com.quavovex.bisoftsuite.activity.PCV1PlayMode;
import com.quavovex.bisoftsuite.activity.PlaycomputerRemoteModeActivity;
import com.quavovex.bisoftsuite.activity.ProgramModeActivity;
import com.quavovex.bisoftsuite.activity.SpeakModeActivity;
import com.quavovex.bisoftsuite.activity.WifisettingActivity;
import com.quavovex.bisoftsuite.activity.ZingCalibrationActivity;
import com.quavovex.bisoftsuite.camera.CameraModeActivity;
import com.quavovex.bisoftsuite.fragments.LogicFlowFragment;
import com.quavovex.bisoftsuite.fragments.PortSettingsFragment;
import com.quavovex.bisoftsuite.fragments.ActionClickListener2;
import app.click.ActionClickListener;
import com.quavovex.bisoftsuite.fragments.FlowchartFragment;
import com.quavovex.bisoftsuite.fragments.ViewUpdateTask;
import com.quavovex.bisoftsuite.fragments.ZingCreateActions.ActionTargetHolder;
import com.quavovex.bisoftsuite.fragments.ZingCreateActions.ActionViewHolder;
import com.quavovex.bisoftsuite.fragments.ZingCreateActions.CrtActionPrjActivity;
import com.quavovex.bisoftsuite.fragments.ZingCreateActions.CrtActionPrjDetailsActivity;
import com.quavovex.bisoftsuite.fragments.ZingCreateActions.CrtActionSaveActivity;
import com.quavovex.bisoftsuite.fragments.ZingCreateActions.SaveActionClickListener;
import com.quavovex.bisoftsuite.fragments.ZingCreateActions.ZingActivity;
import com.quavovex.bisoftsuite.main.landMode.calneLix.CalneLixActivity;
import com.quavovex.bisoftsuite.main.landMode.scanMode.IconConnectActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * One instance is made per registered view and keeps nothing mutable of its own; all changing
 * state it touches lives on the target or in AppState.
 */
public final class ClickDispatcher
        implements View.OnClickListener {

    /**
     * Selects the switch branch in onClick; any value outside 0 to 28, negatives included, falls
     * to the default branch, which expects a SaveActionClickListener.
     */
    public final int caseIndex;
    /**
     * Each branch casts this to its own expected type, so pairing it with a code whose branch
     * expects another type makes onClick throw ClassCastException at that cast.
     */
    public final Object target;

    public ClickDispatcher(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    /**
     * Only branches 5, 20 and 28 use the clicked view, reading its tag; every other branch acts on
     * the target and AppState alone.
     */
    @Override
    public final void onClick(View view) {
        Object target = this.target;
        switch (caseIndex) {
            case 0:
                // Branch 0 comes from TextItemHolder rows and does nothing until the holder's
                // adapter has a listener set.
                TextItemHolder holder = (TextItemHolder) target;
                if (holder.adapter.listener != null) {
                    int index = holder.getAdapterPosition();
                    // getAdapterPosition() returns -1 (RecyclerView.NO_POSITION) when the row is
                    // no longer bound, so such a click is ignored.
                    if (index != -1) {
                        CalneLixActivity activity =
                                (CalneLixActivity)
                                        holder.adapter.listener.activity;
                        // The search box is emptied and unfocused before the category list is
                        // replaced, so it starts empty for the newly chosen list.
                        activity.searchField.setText("");
                        activity.searchField.clearFocus();
                        // Row 0 rebuilds through setupAdapters(); rows 1, 2 and 3 load
                        // secondaryItems, tertiaryItems and quinaryItems, and any higher row loads
                        // quaternaryItems, each into a new MultiTypeListAdapter on categoryList.
                        // For example, a tap on row 3 shows quinaryItems.
                        if (index == 0) {
                            activity.setupAdapters();

                        } else if (index == 1) {
                            List secondary = activity.secondaryItems;
                            activity.categoryAdapter =
                                    new MultiTypeListAdapter(activity, secondary);
                            activity.categoryList.setAdapter(activity.categoryAdapter);
                            activity.kitAdapter.setSelectedIndex(1);
                        } else if (index == 2) {
                            List tertiary = activity.tertiaryItems;
                            activity.categoryAdapter =
                                    new MultiTypeListAdapter(activity, tertiary);
                            activity.categoryList.setAdapter(activity.categoryAdapter);
                            activity.kitAdapter.setSelectedIndex(2);
                        } else if (index == 3) {
                            List quinary = activity.quinaryItems;
                            activity.categoryAdapter =
                                    new MultiTypeListAdapter(activity, quinary);
                            activity.categoryList.setAdapter(activity.categoryAdapter);
                            activity.kitAdapter.setSelectedIndex(3);
                        } else {
                            List quaternary = activity.quaternaryItems;
                            activity.categoryAdapter =
                                    new MultiTypeListAdapter(activity, quaternary);
                            activity.categoryList.setAdapter(activity.categoryAdapter);
                            activity.kitAdapter.setSelectedIndex(4);
                        }
                        // This call runs for every row, so the kit list ends with the tapped row
                        // highlighted, e.g. row 3 after a tap on row 3.
                        activity.kitAdapter.setSelectedIndex(index);
                    }
                }
                break;
            case 1:
                ((TextLayoutHolder) target).inputLayout.setError(null);
                break;
            case 2:
                // Branch 2 empties the field's Editable in place rather than setting new text; the
                // null check skips a field that has no Editable.
                Editable text =
                        ((TextInputHolder) target).layout.getEditText().getText();
                if (text != null) {
                    text.clear();
                }
                break;
            case 3:
                CheckAnimHolder checkAnimHolder = (CheckAnimHolder) target;
                // Branch 3 hands the holder and its edit text to bindDropdown; the cast requires
                // the layout's edit text to be an AutoCompleteTextView.
                CheckAnimHolder.bindDropdown(
                        checkAnimHolder,
                        (AutoCompleteTextView)
                                checkAnimHolder.layout.getEditText());
                break;
            case 4:
                PasswordHolder passwordHolder = (PasswordHolder) target;
                EditText editText = passwordHolder.layout.getEditText();
                if (editText != null) {
                    // The caret position is read before the transformation changes and put back
                    // afterwards so it stays where it was; getSelectionEnd() gives -1 when there
                    // is no selection, and the check below skips that case.
                    int cursor = editText.getSelectionEnd();
                    // A masked field is shown as plain text; a plain one is masked again.
                    if (PasswordHolder.isVisible(passwordHolder)) {
                        editText.setTransformationMethod(null);
                    } else {
                        editText.setTransformationMethod(
                                PasswordTransformationMethod.getInstance());
                    }
                    if (cursor >= 0) {
                        editText.setSelection(cursor);
                    }
                }
                break;
            case 5:
                // Branch 5 passes the tapped row's tag and the holder's activity to
                // IconConnectActivity.handleDeviceFound; the tag must be a BluetoothDevice or the
                // cast throws.
                ArrayList devices = AppState.deviceList;
                if (devices == null || devices.size() == 0) {
                    android.bluetooth.BluetoothDevice device1 = (BluetoothDevice) view.getTag();
                    IconConnectActivity.handleDeviceFound(((DeviceViewHolder2) target).activity, device1);
                } else {
                    if (view.getTag().equals(AppState.deviceList.get(0))) {
                        android.bluetooth.BluetoothDevice device2 = (BluetoothDevice) view.getTag();
                        IconConnectActivity.handleDeviceFound(((DeviceViewHolder2) target).activity, device2);
                    } else {
                        android.bluetooth.BluetoothDevice device2 = (BluetoothDevice) view.getTag();
                        IconConnectActivity.handleDeviceFound(((DeviceViewHolder2) target).activity, device2);
                    }
                }
                break;
            case 6:
                // Branch 6, like branches 8, 11, 13, 14, 16, 17, 18, 23, 24, 26, 27 and the
                // default, cancels the owning screen's dialog, shows a layout, unchecks a toggle
                // and gives it the same drawable resource; only some of them also make the toggle
                // visible.
                SaveClickListener listener = (SaveClickListener) target;
                listener.activity.loadingPopup.cancel();
                listener.activity.deleteLayout.setVisibility(View.VISIBLE);
                listener.activity.toggle.setChecked(false);
                listener.activity.toggle.setVisibility(View.VISIBLE);
                AppModeSaveActivity saveActivity = listener.activity;
                // The background comes from a drawable resource id written as a raw number, and
                // every branch of this kind uses that same id.
                saveActivity.toggle.setBackgroundDrawable(saveActivity.getDrawable(2131231002));
                break;
            case 7:
                // Branches 7, 10 and 12 each run onBackPressed() on their target activity, so the
                // click behaves as that activity's back action.
                BasicTutorialActivity activity = (BasicTutorialActivity) target;
                activity.onBackPressed();
                break;
            case 8:
                // Branch 8 restores the flowchart screen's toggle in the same way as branch 6.
                FlowchartClickListener listener2 = (FlowchartClickListener) target;
                listener2.activity.dialog.cancel();
                listener2.activity.extraLayout.setVisibility(View.VISIBLE);
                listener2.activity.toggleButton.setChecked(false);
                listener2.activity.toggleButton.setVisibility(View.VISIBLE);
                FlowchartMainActivity flowchartActivity = listener2.activity;
                flowchartActivity.toggleButton.setBackgroundDrawable(flowchartActivity.getDrawable(2131231002));
                break;
            // Branch 9 runs from HexagonalmainActivity. After the optional firmware byte write, it
            // uses the connection state, board type and device name to decide whether to send more
            // bytes and when to open ZingActivity.
            case 9:
                // Only when the firmware version starts with '0' is this byte sequence sent, and only
                // if an activity and its BLE connection exist.
                if (AppState.firmwareVersion.charAt(0) == '0') {
                    // The array is logged before the null checks, so the log entry appears even
                    // when nothing is sent.
                    byte[] printb = new byte[]{(byte) 83, (byte) 65, (byte) 69};
                    Log.d("printb", Arrays.toString(printb));
                    if (AppState.programTypeActivity != null) {
                        if (AppState.programTypeActivity.bleConnection != null) {
                            AppState.programTypeActivity.bleConnection.e(printb);
                        }
                    }
                }

                // Without a Bluetooth link the else branch opens ZingActivity directly. With a
                // link only the two board types tested below act, and any other board type leaves
                // this click with no effect.
                if (AppState.bluetoothConnected) {
                    if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID) {
                        // The length check must come before charAt(6). For example, a name of
                        // length 7 with '2' at index 2 and '4' at index 6 sends the stop bytes;
                        // any other name skips them and only opens the activity.
                        if (AppState.deviceName != null && AppState.deviceName.length() > 6 && AppState.deviceName.charAt(2) == '2' && AppState.deviceName.charAt(6) == '4') {
                            byte[] stop_bytes = {(byte) 83, (byte) 84, (byte) 79, (byte) 80};
                            // The stop bytes go out only when programTypeActivity is set, but the
                            // activity below is opened either way.
                            if (AppState.programTypeActivity != null) {
                                AppState.programTypeActivity.sendBytes(stop_bytes);
                                Log.d("stop_bytes_sent", Arrays.toString(stop_bytes));
                            }
                        }
                        // AppState.token is set to "Program" before startActivity in every path of
                        // this branch that opens ZingActivity.
                        AppState.token = "Program";
                        HexagonalmainActivity hexagonalActivity = (HexagonalmainActivity) target;
                        Intent intent = new Intent(hexagonalActivity, ZingActivity.class);
                        hexagonalActivity.startActivity(intent);
                    } else if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE) {
                        // The handler binds to the current thread's looper and is used only when
                        // the delayed path below is taken.
                        Handler delayWhojna = new Handler();
                        // Names of 6 characters or fewer skip the version checks and open
                        // ZingActivity at once, so charAt(2) and charAt(6) below are reached only
                        // with at least 7 characters.
                        if (AppState.deviceName == null || AppState.deviceName.length() <= 6) {
                            AppState.token = "Program";
                            android.content.Context zingContext = ((HexagonalmainActivity) target);
                            android.content.Intent zingIntent = new android.content.Intent(zingContext, com.quavovex.bisoftsuite.fragments.ZingCreateActions.ZingActivity.class);
                            zingContext.startActivity(zingIntent);
                        } else {
                            // Char at index 2 must be '2' and char at index 6 at least '3'
                            char versionChar = AppState.deviceName.charAt(2);
                            if (versionChar == '2') {
                                char versionNum = AppState.deviceName.charAt(6);
                                // Example: a name with '2' at index 2 and '3', or any higher char
                                // such as '5', at index 6 writes the CONF bytes and defers. A '2'
                                // with '1' at index 6 opens the activity at once, as does any name
                                // without '2' at index 2.
                                if (versionNum >= '3') {
                                    // Start the delay sequence for version >= '3'
                                    byte[] confBytes = new byte[]{'C', 'O', 'N', 'F'};
                                    if (AppState.programTypeActivity != null) {
                                        AppState.programTypeActivity.writeData(confBytes);
                                        android.util.Log.d("who_bytes_sent", java.util.Arrays.toString(confBytes));
                                    }
                                    // This path sets no token and starts no activity itself; it
                                    // posts a DispatchRunnable built from this dispatcher and code
                                    // 17 to run 500 ms after the write was issued.
                                    delayWhojna.postDelayed(new DispatchRunnable(this, 17), 500);
                                } else {
                                    AppState.token = "Program";
                                    android.content.Context zingContext = ((HexagonalmainActivity) target);
                                    android.content.Intent zingIntent = new android.content.Intent(zingContext, com.quavovex.bisoftsuite.fragments.ZingCreateActions.ZingActivity.class);
                                    zingContext.startActivity(zingIntent);
                                }
                            } else {
                                AppState.token = "Program";
                                android.content.Context zingContext = ((HexagonalmainActivity) target);
                                android.content.Intent zingIntent = new android.content.Intent(zingContext, com.quavovex.bisoftsuite.fragments.ZingCreateActions.ZingActivity.class);
                                zingContext.startActivity(zingIntent);
                            }
                        }
                    }

                } else {
                    // With no link, the token is set and ZingActivity opened without sending any
                    // bytes.
                    AppState.token = "Program";
                    HexagonalmainActivity hexagonalActivity = (HexagonalmainActivity) target;
                    Intent intent2 = new Intent(hexagonalActivity, ZingActivity.class);
                    hexagonalActivity.startActivity(intent2);
                }
                break;
            case 10:
                LearnModeActivity activity2 = (LearnModeActivity) target;
                activity2.onBackPressed();
                break;
            case 11:
                LocalSaveClickListener listener3 = (LocalSaveClickListener) target;
                listener3.activity.dialog.cancel();
                listener3.activity.actionLayout.setVisibility(View.VISIBLE);
                listener3.activity.featureToggle.setChecked(false);
                listener3.activity.featureToggle.setVisibility(View.VISIBLE);
                LocalSaveActivity localSaveActivity = listener3.activity;
                localSaveActivity.featureToggle.setBackgroundDrawable(localSaveActivity.getDrawable(2131231002));
                break;
            case 12:
                MidModeActivity activity3 = (MidModeActivity) target;
                activity3.onBackPressed();
                break;
            case 13:
                // Branch 13 unchecks the toggle but leaves its visibility as it was, unlike branch
                // 6.
                MusicModeClickListener listener4 = (MusicModeClickListener) target;
                listener4.activity.dialog.cancel();
                listener4.activity.containerLayout.setVisibility(View.VISIBLE);
                listener4.activity.toggleButton.setChecked(false);
                MusicModeActivity musicActivity = listener4.activity;
                musicActivity.toggleButton.setBackgroundDrawable(musicActivity.getDrawable(2131231002));
                break;
            case 14:
                // Branch 14 takes the activity and the layout from the DispatchClickListener's
                // target and extra fields, so these must be a PCV1PlayMode and a RelativeLayout.
                DispatchClickListener listener5 = (DispatchClickListener) target;
                ((PCV1PlayMode) listener5.target).exitDialog.cancel();
                ((RelativeLayout) listener5.extra).setVisibility(View.VISIBLE);
                ((PCV1PlayMode) listener5.target).joystickToggle.setChecked(false);
                PCV1PlayMode playModeActivity = (PCV1PlayMode) listener5.target;
                playModeActivity.joystickToggle.setBackgroundDrawable(playModeActivity.getDrawable(2131231002));
                break;
            case 15:
                int screenWidth = PCV1PlayMode.screenWidth;
                PCV1PlayMode playMode = (PCV1PlayMode) target;
                // Branch 15 resets the play screen and stores "not running" and "reset pending" in
                // AppState before posting a DelayedTask with this dispatcher and code 24, so both
                // flags are already set when that task runs 500 ms later.
                playMode.resetAll();
                AppState.playRunning = false;
                AppState.playReset = true;
                Handler resetHandler = new Handler();
                resetHandler.postDelayed(new DelayedTask(this, 24), 500L);
                break;
            case 16:
                ModeClickListener listener6 = (ModeClickListener) target;
                listener6.activity.dialog.cancel();
                listener6.activity.controlRoot.setVisibility(View.VISIBLE);
                listener6.activity.headerToggle.setChecked(false);
                PlaycomputerRemoteModeActivity remoteActivity = listener6.activity;
                remoteActivity.headerToggle.setBackgroundDrawable(remoteActivity.getDrawable(2131231002));
                break;
            case 17:
                ProgramModeClickListener listener7 = (ProgramModeClickListener) target;
                listener7.activity.dialog.cancel();
                listener7.activity.containerLayout.setVisibility(View.VISIBLE);
                listener7.activity.modeToggle.setChecked(false);
                listener7.activity.modeToggle.setVisibility(View.VISIBLE);
                ProgramModeActivity programActivity = listener7.activity;
                programActivity.modeToggle.setBackgroundDrawable(programActivity.getDrawable(2131231002));
                break;
            case 18:
                SpeakModeClickListener listener8 = (SpeakModeClickListener) target;
                listener8.activity.dialog.cancel();
                listener8.activity.rootLayout.setVisibility(View.VISIBLE);
                listener8.activity.speechToggle.setChecked(false);
                SpeakModeActivity speakActivity = listener8.activity;
                speakActivity.speechToggle.setBackgroundDrawable(speakActivity.getDrawable(2131231002));
                break;
            case 19:
                ((AlertDialog) target).dismiss();
                break;
            case 20:
                // Branch 20 reads the tapped network's ScanResult from the view tag and builds a
                // password dialog for its SSID.
                ScanResult result = (ScanResult) view.getTag();
                WifisettingActivity activity4 = ((WifiItemViewHolder) target).activity;
                String ssid = result.SSID;
                boolean loaded = WifisettingActivity.dataLoaded;

                android.app.AlertDialog.Builder Builder = new android.app.AlertDialog.Builder(activity4);
                android.view.LayoutInflater inflater = activity4.getLayoutInflater();
                // Inflated with a null parent because the AlertDialog provides the container once
                // setView() is called.
                android.view.View inflated = inflater.inflate(R.layout.wifi_dialog_view, (android.view.ViewGroup) null);
                android.widget.ImageView imageView = (android.widget.ImageView) inflated.findViewById(R.id.cancel_button);
                android.widget.Button button = (android.widget.Button) inflated.findViewById(R.id.connect);
                android.widget.EditText editText2 = (android.widget.EditText) inflated.findViewById(R.id.password_edittext);
                Builder.setView(inflated);
                android.app.AlertDialog alertDialog = Builder.create();
                // The dialog window's default background is replaced with a transparent one, so
                // only the inflated layout is drawn; getWindow() is usable here because create()
                // has already run.
                ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
                alertDialog.getWindow().setBackgroundDrawable(colorDrawable);
                // Touches outside the dialog do not close it; the close icon dismisses it through
                // branch 19.
                alertDialog.setCanceledOnTouchOutside(false);
                imageView.setOnClickListener(new ClickDispatcher(alertDialog, 19));
                // The connect listener receives the password field itself rather than its current
                // text, so whatever is typed by the time connect is tapped is available to it.
                button.setOnClickListener(new ActionClickListener(activity4, ssid, editText2, 1));
                alertDialog.show();
                break;
            case 21:
                // Branch 21 opens IconConnectActivity from the calibration screen without
                // finishing it, so the calibration activity stays on the back stack.
                Intent intent4 = new Intent(((ZingCalibrationActivity) target), IconConnectActivity.class);
                ((ZingCalibrationActivity) target).startActivity(intent4);
                break;
            case 22: {
                ItemClickHolder itemHolder = (ItemClickHolder) target;
                // Branch 22 ignores clicks until the callback has a clickCallback, and also
                // ignores clicks whose row position is -1.
                if (itemHolder.callback.clickCallback != null) {
                    int POSITION = itemHolder.getAdapterPosition();
                    if (POSITION != -1) {
                        // The clickCallback must be an AdapterCallback whose activity field holds
                        // the AiModeFragment, since the value is cast through both types.
                        com.quavovex.bisoftsuite.fragments.appmode.hardware.AiModeFragment fragment = (com.quavovex.bisoftsuite.fragments.appmode.hardware.AiModeFragment) ((AdapterCallback) itemHolder.callback.clickCallback).activity;
                        // The tapped position indexes modeNames, so that list must line up with
                        // the adapter's rows. A name equal to "Speech" in any letter case shows
                        // the speech stub and hides the camera stub; any other name does the
                        // reverse.
                        fragment.selectedMode = (String) fragment.modeNames.get(POSITION);
                        if (fragment.selectedMode.equalsIgnoreCase("Speech")) {
                            fragment.speechStub.setVisibility(View.VISIBLE);
                            fragment.cameraStub.setVisibility(View.GONE);
                        } else {
                            fragment.cameraStub.setVisibility(View.VISIBLE);
                            fragment.speechStub.setVisibility(View.GONE);
                        }
                        // Each pending flag that is true in pendingMap replays a click on its
                        // button, in the order color, face, mic; all three keys must hold Boolean
                        // values for the unboxing to succeed.
                        if ((Boolean) com.quavovex.bisoftsuite.fragments.appmode.AppSharedState.pendingMap.get("color")) {
                            fragment.colorButton.performClick();
                        }
                        if ((Boolean) com.quavovex.bisoftsuite.fragments.appmode.AppSharedState.pendingMap.get("face")) {
                            fragment.faceButton.performClick();
                        }
                        if ((Boolean) com.quavovex.bisoftsuite.fragments.appmode.AppSharedState.pendingMap.get("mic")) {
                            fragment.micButton.performClick();
                        }
                        // The adapter position is stored before notifyDataSetChanged() so the new selection is used.
                        fragment.adapter.selected = POSITION;
                        fragment.adapter.notifyDataSetChanged();
                    }
                }
            }
            break;
            case 23:
                CameraModeClickListener listener10 = (CameraModeClickListener) target;
                listener10.activity.dialog.cancel();
                listener10.activity.rootLayout.setVisibility(View.VISIBLE);
                listener10.activity.toggleButton.setChecked(false);
                CameraModeActivity cameraActivity = listener10.activity;
                cameraActivity.toggleButton.setBackgroundDrawable(cameraActivity.getDrawable(2131231002));
                break;
            case 24:
                com.quavovex.bisoftsuite.fragments.FlowchartClickListener listener11 = (com.quavovex.bisoftsuite.fragments.FlowchartClickListener) target;
                // Branch 24 restores the toggle on the LogicFlowFragment held in the listener's
                // host field, in the same way as branch 6.
                listener11.host.confirmDialog.cancel();
                listener11.host.containerLayout.setVisibility(View.VISIBLE);
                listener11.host.firstToggle.setChecked(false);
                listener11.host.firstToggle.setVisibility(View.VISIBLE);
                LogicFlowFragment logicFlowFragment = listener11.host;
                logicFlowFragment.firstToggle.setBackgroundDrawable(logicFlowFragment.q().getDrawable(2131231002));
                break;
            case 25:
                // Branch 25 is the read button on PortSettingsFragment and does nothing without a
                // Bluetooth link. On every connected click the button is dimmed to 0.5 alpha and
                // disabled, and ViewUpdateTask code 0 is posted for 1000 ms later.
                if (AppState.bluetoothConnected) {
                    PortSettingsFragment portSettingsFragment = (PortSettingsFragment) target;
                    portSettingsFragment.helpText.setAlpha(0.5F);
                    portSettingsFragment.helpText.setEnabled(false);
                    new Handler().postDelayed(new ViewUpdateTask(this, 0), 1000L);
                    // A null spinner selection skips both the stop and start paths; the start path
                    // needs the selection because its text picks the sensor bytes.
                    if (portSettingsFragment.modeSpinner.getSelectedItem() != null) {
                        // flagU4 (a read is running) makes this a toggle: a click while reading stops
                        // it and restores the "Read" label, otherwise a read starts.
                        if (AppState.flagU4) {
                            AppState.flagU4 = false;
                            // Stop tasks run at 200 ms and, while flagA2 is set, at 400 ms.
                            new Handler().postDelayed(new ViewUpdateTask(this, 1), 200L);
                            if (AppState.flagA2) {
                                Handler delayHandler = new Handler();
                                delayHandler.postDelayed(new ViewUpdateTask(this, 2), 400L);
                            }
                            portSettingsFragment.mainHandler.removeCallbacks(null);
                            // The stop path gives the button back its "Read" label, text colour
                            // and background; the colour and drawable ids are raw resource
                            // numbers.
                            portSettingsFragment.helpText.setTextColor(portSettingsFragment.t().getColor(2131099728));
                            portSettingsFragment.helpText.setText("Read");
                            portSettingsFragment.helpText.setBackgroundDrawable(portSettingsFragment.q().getDrawable(2131231779));
                        } else {
                            // The start path shows "0" on the button with a different colour and
                            // background in place of "Read".
                            portSettingsFragment.helpText.setTextColor(portSettingsFragment.t().getColor(2131099707));
                            portSettingsFragment.helpText.setText("0");
                            portSettingsFragment.helpText.setBackgroundResource(2131099728);
                            Iterator valueIterator = AppState.readValues.iterator();

                            while (valueIterator.hasNext()) {
                                String value = (String) valueIterator.next();
                            }

                            // The firmware check needs a link, flagA2 set and a device name of at
                            // least 7 characters. The char at index 6 is compared with a per-board
                            // minimum of '5', '3', '1', '8', '3' and '1' for the six listed board
                            // types in order, and other board types get no check. For example, a
                            // '4' on a board whose minimum is '5' shows the warning, yet the read
                            // still starts.
                            if (AppState.bluetoothConnected && AppState.flagA2 && AppState.deviceName != null && AppState.deviceName.length() > 6) {
                                char versionChar = AppState.deviceName.charAt(6);
                                switch ((BoardType) AppContext.getInstance().boardType) {
                                    case QUAVOVEX_HUMANOID -> {
                                        if (versionChar < '5') {
                                            portSettingsFragment.showFirmwareWarning();
                                        }

                                    }
                                    case QUAVOVEX_ROBOKI -> {
                                        if (versionChar < '3') {
                                            portSettingsFragment.showFirmwareWarning();
                                        }

                                    }
                                    case QUAVOVEX_KLAW -> {
                                        if (versionChar < '1') {
                                            portSettingsFragment.showFirmwareWarning();
                                        }

                                    }
                                    case QUAVOVEX_ACE -> {
                                        if (versionChar < '8') {
                                            portSettingsFragment.showFirmwareWarning();
                                        }
                                    }

                                    case QUAVOVEX_CRAWLEE -> {
                                        if (versionChar < '3') {
                                            portSettingsFragment.showFirmwareWarning();
                                        }
                                    }

                                    case QUAVOVEX_V1_ATR -> {
                                        if (versionChar < '1') {
                                            portSettingsFragment.showFirmwareWarning();
                                        }
                                    }
                                }
                            }

                            Handler readHandler = new Handler();
                            // Start tasks run at 200 ms and, while flagA2 is set, 400 ms; the send at
                            // 250 or 450 ms always comes 50 ms after the last of them.
                            readHandler.postDelayed(new ViewUpdateTask(this, 3), 200L);
                            if (AppState.flagA2) {
                                Handler extendedHandler = new Handler();
                                extendedHandler.postDelayed(new ViewUpdateTask(this, 4), 400L);
                            }

                            // The spinner's text becomes sensor bytes through the shared
                            // SensorPanelFragment instance, which must be set. The delayed tasks
                            // were posted on this thread's looper, so they run only after this
                            // method returns, when sensorRequest and receivedBytes have already
                            // been assigned.
                            List sensorByteList = SensorPanelFragment.instance.buildSensorBytes(portSettingsFragment.modeSpinner.getSelectedItem().toString());
                            AppState.sensorRequest = ByteArrayConverter.toByteArray((Byte[]) sensorByteList.toArray(new Byte[sensorByteList.size()]));
                            // The reply buffer restarts as 19 bytes before the delayed send.
                            AppState.receivedBytes = new byte[19];
                            Handler sendHandler = new Handler();
                            long sendDelay = AppState.flagA2 ? 450L : 250L;
                            sendHandler.postDelayed(new ViewUpdateTask(this, 5), sendDelay);
                        }
                    }
                }
                break;
            case 26:
                ActionClickListener2 listener12 = (ActionClickListener2) target;
                // Branch 26 restores the toggle on the FlowchartFragment held in the listener's
                // fragment field, in the same way as branch 6.
                listener12.fragment.infoDialog.cancel();
                listener12.fragment.headerPanel.setVisibility(View.VISIBLE);
                listener12.fragment.extraOptionButton.setChecked(false);
                listener12.fragment.extraOptionButton.setVisibility(View.VISIBLE);
                FlowchartFragment flowchartFragment = listener12.fragment;
                flowchartFragment.extraOptionButton.setBackgroundDrawable(flowchartFragment.q().getDrawable(2131231002));
                break;
            case 27:
                ActionTargetHolder targetHolder = (ActionTargetHolder) target;
                // Branch 27 restores the open toggle on the project list activity held by the
                // ActionTargetHolder.
                targetHolder.activity.progressDialog.cancel();
                targetHolder.activity.emptyLayout.setVisibility(View.VISIBLE);
                targetHolder.activity.openToggle.setChecked(false);
                targetHolder.activity.openToggle.setVisibility(View.VISIBLE);
                CrtActionPrjActivity actionPrjActivity = targetHolder.activity;
                actionPrjActivity.openToggle.setBackgroundDrawable(actionPrjActivity.getDrawable(2131231002));
                break;
            case 28:
                // Branch 28 reads the row index from the view tag's text, so the tag must print as
                // an integer or parseInt throws NumberFormatException; that index selects the
                // entry from actionList.
                int position2 = Integer.parseInt(view.getTag().toString());
                AppState.token = "Local";
                ActionViewHolder actionHolder = (ActionViewHolder) target;
                Intent detailsIntent = new Intent(actionHolder.activity, CrtActionPrjDetailsActivity.class);
                // The chosen entry goes under "extra" and the program type under "codeType"; the
                // entry must implement Serializable or this cast throws.
                detailsIntent.putExtra("extra", (Serializable) actionHolder.activity.actionList.get(position2));
                detailsIntent.putExtra("codeType", actionHolder.activity.programType);
                actionHolder.activity.startActivity(detailsIntent);
                break;
            default:
                // Any code not matched above lands here and restores the action-save screen's
                // toggle in the same way as branch 6.
                SaveActionClickListener saveListener = (SaveActionClickListener) target;
                saveListener.activity.dialog.cancel();
                saveListener.activity.toggleLayout.setVisibility(View.VISIBLE);
                saveListener.activity.toggleButton.setChecked(false);
                saveListener.activity.toggleButton.setVisibility(View.VISIBLE);
                CrtActionSaveActivity actionSaveActivity = saveListener.activity;
                actionSaveActivity.toggleButton.setBackgroundDrawable(actionSaveActivity.getDrawable(2131231002));
                break;
        }
    }
}
