/*
 * Dispatches clicks on the save-action screen, using the activity's fields and the static AppState
 * as shared state. The paths are Back, handing the trimmed name and description to the
 * save-and-upload screen, a local save, an upload, and a toggle that opens a help dialog. Save and
 * upload both refuse a name that isActionNameAvailable rejects. Upload builds a byte frame and
 * passes it to sendBytesToProgram. On firmware starting with '0', it also schedules
 * UploadStatusRunnable to start the upload timeout. The buttons' alpha and enabled state mark
 * progress, so a pressed button stays disabled until validation fails or another screen re-enables
 * it.
 */
package com.quavovex.bisoftsuite.fragments.ZingCreateActions;

import android.view.Window;
import android.view.WindowManager;
import app.util.ByteArrayConverter;
import app.toast.ToastHelper;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ZingModeAdapter;
import app.listeners.CancelDialogListener;
import app.state.AppState;
import app.calnelix.ui.ClickDispatcher;
import snap.RecyclerSnapHelper;
import com.quavovex.bisoftsuite.fragments.TouchListener;
import app.bluetooth.receiver.UiHelper;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator2;

public final class SaveActionClickListener implements View.OnClickListener {
    /**
     * 0 Back, 1 save-and-upload screen, 2 local save, 3 upload, any other value the toggle button.
     */
    public final int caseIndex;
    public final CrtActionSaveActivity activity;

    public SaveActionClickListener(CrtActionSaveActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        final CrtActionSaveActivity activity = this.activity;
        switch (caseIndex) {
            case 0:
                activity.onBackPressed();
                return;
            case 1:
            {
                Intent PrevIntent = new Intent(activity, CrtActionSaveNUpld.class);
                PrevIntent.putExtra("Type", activity.actionType);
                // The trimmed values are stored on the activity before they go into the intent, so
                // both screens hold the same strings.
                activity.actionName = activity.nameInput.getText().toString().trim();
                activity.actionDescription = activity.descriptionInput.getText().toString().trim();
                PrevIntent.putExtra("Title", activity.actionName);
                PrevIntent.putExtra("Desc", activity.actionDescription);
                PrevIntent.putExtra("Save_Type", "Save");
                activity.startActivity(PrevIntent);
                // Finishing removes this screen from the back stack, so Back on the next screen
                // does not return here.
                activity.finish();
                return;
            }
            case 2:
            {
                activity.saveLayout.setOnTouchListener(new TouchListener(16));
                // The name check runs before saveAction, so a name that is already taken is never
                // saved.
                if (!activity.isActionNameAvailable()) {
                    ToastHelper.getInstance();
                    ToastHelper.showToast(activity, "This action already exists, please change name");
                } else {
                    activity.saveAction();
                    // Only when validateInput passes does the UI switch: save-and-upload becomes
                    // opaque and enabled, while Save dims to 0.3 and is disabled so it cannot be
                    // pressed again.
                    if (activity.validateInput()) {
                        activity.saveAndUploadLayout.setAlpha((float) 1);
                        activity.saveAndUploadLayout.setEnabled(true);
                        activity.saveLayout.setAlpha((float) 0.3);
                        activity.saveLayout.setEnabled(false);
                    }
                }
                return;
            }
            case 3:
            {
                activity.uploadLayout.setOnTouchListener(new TouchListener(17));
                // A version starting with '0' takes the file-name path. The version string must be
                // non-empty, or charAt(0) throws.
                if (AppState.firmwareVersion.charAt(0) == '0') {
                    if (activity.isActionNameAvailable()) {
                        // The button is disabled before saving so repeated taps cannot send a
                        // second frame, and it is re-enabled below if validation fails.
                        activity.uploadLayout.setAlpha((float) 0.3);
                        activity.uploadLayout.setEnabled(false);
                        activity.saveAction();
                        if (activity.validateInput()) {
                            activity.saveCount = 0;
                            // File name sent as "{name.bin}"
                            ArrayList<Byte> array = new ArrayList<>();
                            // For the name "Go" the characters are
                            // '{','G','o','.','b','i','n','}', eight bytes. Each char is cast to
                            // byte, so characters above 0xFF keep only their low eight bits.
                            char[] chars = ("{" + activity.nameInput.getText().toString().trim() + ".bin}").toCharArray();
                            int length = chars.length;
                            int i = 0;
                            while (true) {
                                int i2 = i;
                                if (i2 >= length) {
                                    break;
                                }
                                // The next index comes from appendByteAddSum's return value, given
                                // the current index and a step of 1.
                                i = UiHelper.appendByteAddSum((byte) chars[i2], array, i2, 1);
                            }
                            activity.sendBytesToProgram(ByteArrayConverter.toPrimitive(array.toArray(new Byte[array.size()])));
                            // After 150 ms, case 2 of UploadStatusRunnable sets up the failure
                            // timeout. The new Handler binds to the calling thread's looper, which
                            // is the UI thread during a click.
                            new Handler().postDelayed(new UploadStatusRunnable(activity, 2), (long) 150);
                            return;
                        }
                        activity.uploadLayout.setAlpha((float) 1);
                        activity.uploadLayout.setEnabled(true);
                        return;
                    }
                    ToastHelper.getInstance();
                    ToastHelper.showToast(activity, "This action already exists, please change name");
                } else if (AppState.editingAction) {
                    activity.resaveAction(activity.savedProject, activity);
                } else if (!activity.isActionNameAvailable()) {
                    ToastHelper.getInstance();
                    ToastHelper.showToast(activity, "This action already exists, please change name");
                } else if (activity.validateInput()) {
                    // The button is dimmed and disabled before the frame is sent and is not
                    // re-enabled on this path.
                    activity.uploadLayout.setAlpha((float) 0.3);
                    activity.uploadLayout.setEnabled(false);
                    // Only the entry at saveCount is tested for null and for an empty output list,
                    // but the frame is built from every entry in the map.
                    OutputAction mapOutAction = (OutputAction) AppState.actionComponentMap.get(activity.saveCount);
                    if (mapOutAction != null) {
                        // Frame: 'G','R', name length, name, component count (2 bytes), component bytes, 'E','R'
                        if (mapOutAction.getmOutputList().size() != 0) {
                            ArrayList<Byte> subArrayList = new ArrayList<>();
                            subArrayList.add((byte) 71);
                            subArrayList.add((byte) 82);
                            subArrayList.add((byte) activity.nameInput.getText().toString().trim().length());
                            char[] ArrayName = activity.nameInput.getText().toString().trim().toCharArray();
                            int length3 = ArrayName.length;
                            for (int i3 = 0; i3 < length3; i3 = UiHelper.appendByteAddSum((byte) ArrayName[i3], subArrayList, i3, 1)) {
                            }
                            // The count comes from AppState.actionList and is split big-endian, so
                            // 300 actions give 0x01 then 0x2C. The component bytes that follow
                            // come from actionComponentMap.
                            subArrayList.add((byte) ((AppState.actionList.size() >> 8) & 255));
                            subArrayList.add((byte) (AppState.actionList.size() & 255));
                            // Keys are read as 0 to size()-1, so the map needs an entry at every
                            // index in that range, and each entry must be a BaseComponent.
                            for (int i4 = 0; i4 < AppState.actionComponentMap.size(); i4++) {
                                subArrayList.addAll(((BaseComponent) AppState.actionComponentMap.get(i4)).getHexBytes());
                            }
                            subArrayList.add((byte) 69);
                            subArrayList.add((byte) 82);
                            activity.sendBytesToProgram(ByteArrayConverter.toPrimitive(subArrayList.toArray(new Byte[subArrayList.size()])));
                            // After sending, every entry is cast to OutputAction and its output
                            // list is cleared.
                            for (int i5 = 0; i5 < AppState.actionComponentMap.size(); i5++) {
                                ((OutputAction) AppState.actionComponentMap.get(i5)).reset_output_list();
                            }
                            return;
                        }
                        ArrayList<Byte> subArrayList2 = new ArrayList<>();
                        UiHelper.appendTwoBytes((byte) 71, subArrayList2, (byte) 82);
                        char[] ArrayName2 = activity.nameInput.getText().toString().trim().toCharArray();
                        subArrayList2.add((byte) ArrayName2.length);
                        int length5 = ArrayName2.length;
                        for (int i6 = 0; i6 < length5; i6 = UiHelper.appendByteAddSum((byte) ArrayName2[i6], subArrayList2, i6, 1)) {
                        }
                        subArrayList2.add((byte) ((AppState.actionList.size() >> 8) & 255));
                        subArrayList2.add((byte) (AppState.actionList.size() & 255));
                        for (int i7 = 0; i7 < AppState.actionComponentMap.size(); i7++) {
                            subArrayList2.addAll(((BaseComponent) AppState.actionComponentMap.get(i7)).getHexBytes());
                        }
                        subArrayList2.add((byte) 69);
                        subArrayList2.add((byte) 82);
                        activity.sendBytesToProgram(ByteArrayConverter.toPrimitive(subArrayList2.toArray(new Byte[subArrayList2.size()])));
                        for (int i8 = 0; i8 < AppState.actionComponentMap.size(); i8++) {
                            ((OutputAction) AppState.actionComponentMap.get(i8)).reset_output_list();
                        }
                        return;
                    }
                    return;
                } else {
                    return;
                }
                return;
            }
            default:
                // When checked, the toggle hides itself and its layout and opens a full-screen
                // translucent dialog holding a paging list with a dot indicator. When unchecked,
                // it only swaps its background drawable.
                if (activity.toggleButton.isChecked()) {
                    activity.toggleButton.setVisibility(View.GONE);
                    activity.toggleLayout.setVisibility(View.INVISIBLE);
                    activity.dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
                    activity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    activity.dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    activity.dialog.setContentView(2131558732);
                    // The cancel handler and the image click handler both receive this listener,
                    // each with its own fixed case number.
                    activity.dialog.setOnCancelListener(new CancelDialogListener(this, 13));
                    ((ImageView) activity.dialog.findViewById(2131362629)).setOnClickListener(new ClickDispatcher(this, 29));
                    CircleIndicator2 indicator = (CircleIndicator2) activity.dialog.findViewById(2131362690);
                    RecyclerView recyclerView = (RecyclerView) activity.dialog.findViewById(2131363180);
                    recyclerView.setAdapter(new ZingModeAdapter(3));
                    // Orientation 0 is horizontal and not reversed, so pages scroll sideways.
                    recyclerView.setLayoutManager(new LinearLayoutManager(activity, 0, false));
                    RecyclerSnapHelper snapHelper = new RecyclerSnapHelper(1);
                    snapHelper.attachToRecyclerView(recyclerView);
                    // The indicator takes the same snap helper to follow the current page, so the
                    // helper is attached to the list first.
                    indicator.attachToRecyclerView(recyclerView, snapHelper);
                    activity.dialog.show();
                    activity.toggleButton.setBackgroundDrawable(activity.getDrawable(2131231001));
                    return;
                }
                activity.toggleButton.setBackgroundDrawable(activity.getDrawable(2131231002));
        }
    }
}
