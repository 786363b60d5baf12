package com.quavovex.bisoftsuite.fragments;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import androidx.annotation.ColorInt;

import com.quavovex.bisoftsuite.data.ComponentType;
import com.quavovex.bisoftsuite.data.LogicBlock;
import com.quavovex.bisoftsuite.data.LogicFlowData;
import com.quavovex.bisoftsuite.data.LogicFlowCallback;
import com.quavovex.bisoftsuite.fragments.components.HexGrid.HexView;
import com.quavovex.bisoftsuite.utility.BinaryTree;

import java.util.ArrayList;
import java.util.List;

import device.DeviceModel;
import app.hexview.SelectListener;
import app.hexview.StateListener;
import session.DeviceSession;
import state.AiState;

public class PortSettingsFragment extends androidx.fragment.app.m_2 implements
        SelectListener, StateListener, LogicFlowCallback {
    private static final int REQUEST_CODE_UPLOAD_STATUS = 115;

    public HexView hexView;
    public View rootView;
    public LogicFlowData logicFlowData;
    public SharedPreferences prefs;
    public H4.l_2 snackbar = null;

    public final H4.l_2 showSnackbar(View view, String text) {
        H4.l_2 snackbar = H4.l_2.e(view, text, 0);
        @ColorInt int bgColor = t().getColor(2131099934);
        snackbar.c.setBackgroundColor(bgColor);

        return snackbar;
    }

    public final H4.l_2 showErrorSnackbar(View view, String text) {
        H4.l_2 snackbar = H4.l_2.e(view, text, 0);
        @ColorInt int bgColor = Color.parseColor("#F44336");
        snackbar.c.setBackgroundColor(bgColor);

        return snackbar;
    }

    @Override
    public final void z(int requestCode, int resultCode, Intent data) {
        super.z(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_UPLOAD_STATUS:
                if (resultCode == Activity.RESULT_OK) {

                    // Both upload outcomes schedule a status runnable two seconds later, with code
                    // 8 for success and 9 for failure.
                    new Handler().postDelayed(new SaveStatusRunnable(this, 8), 2000);
                    H4.l_2 snackbar = H4.l_2.e(rootView, "Program successfully uploaded.", 0);
                    @ColorInt int bgColor = Color.parseColor("#7ab849");
                    snackbar.c.setBackgroundColor(bgColor);

                    snackbar.h();
                } else {
                    new Handler().postDelayed(new SaveStatusRunnable(this, 9), 2000);
                    // The longer messages appear only when the firmware error flag is set. Any
                    // other failure gets the generic text.
                    if (AiState.hasFirmwareError) {
                        String deviceName = prefs.getString("nameKey", "");
                        String updateMsg = "AI-1 accessory is not compatible with the current firmware version. Please update the "
                                + deviceName + " using the firmware updation tool - "
                                + "https://firmware.example";
                        String checkMsg = "Program upload to the AI module failed. Please ensure that, the AI module is properly connected to the "
                                + deviceName;
                        // The length check keeps charAt(6) in range, so a name of six characters
                        // or fewer shows the connection-check message.
                        if (AiState.accessoryConnected
                                && AiState.deviceName != null &&
                                AiState.deviceName.length() > 6) {
                            // The seventh character of the version string decides whether the AI accessory is supported
                            char accessoryNumber = AiState.deviceName.charAt(6);
                            switch ((DeviceModel) DeviceSession.current().model) {
                                case QUAVOVEX_HUMANOID:
                                    // Digits are compared as characters, so '7' passes here and
                                    // '4' does not. Below the model's threshold the
                                    // firmware-update message is shown instead.
                                    if (accessoryNumber >= '5')
                                        snackbar = showErrorSnackbar(rootView, checkMsg);
                                    else
                                        snackbar = showErrorSnackbar(rootView, updateMsg);
                                    break;
                                case QUAVOVEX_KLAW:
                                case QUAVOVEX_V1_ATR:
                                    if (accessoryNumber >= '1')
                                        snackbar = showErrorSnackbar(rootView, checkMsg);
                                    else
                                        snackbar = showErrorSnackbar(rootView, updateMsg);
                                    break;
                                case QUAVOVEX_ROBOKI:
                                case QUAVOVEX_CRAWLEE:
                                    if (accessoryNumber >= '3')
                                        snackbar = showErrorSnackbar(rootView, checkMsg);
                                    else
                                        snackbar = showErrorSnackbar(rootView, updateMsg);
                                    break;
                                case QUAVOVEX_ACE:
                                    if (accessoryNumber >= '8')
                                        snackbar = showErrorSnackbar(rootView, checkMsg);
                                    else
                                        snackbar = showErrorSnackbar(rootView, updateMsg);
                                    break;
                                // Models without a listed threshold always get the
                                // connection-check message.
                                default:
                                    snackbar = showErrorSnackbar(rootView, checkMsg);
                                    break;
                            }
                        } else
                            snackbar = showErrorSnackbar(rootView, checkMsg);

                    } else
                        snackbar = showErrorSnackbar(rootView, "Program upload failed.");
                    // Every failure path assigns the snackbar before this line, so it is never
                    // null here. The action is labelled "Retry".
                    snackbar.g();
                    snackbar.f("Retry", new ActionClickListener(this, 13));
                    snackbar.h();
                }
                break;
        }

    }

    /**
     * Returns null when the hex view has no flow data. As a side effect it updates the static
     * AiState fields, and nothing here resets them, so their values carry over into the next call.
     */
    public final byte[] buildProgramBytes() {
        logicFlowData = hexView.getLogicFlowData();
        if (logicFlowData == null)
            return null;

        BinaryTree binaryTree = logicFlowData.getBinaryTree();
        List<Byte> bytes = new ArrayList<>();

        // Bytes are appended in the tree's iteration order, so the output order follows that
        // traversal.
        for (LogicBlock block : (Iterable<LogicBlock>) binaryTree) {

            if (block.getLabel().equals("Hardware")) {
                // After the loop, mode holds the last "Hardware" or "Wait" label seen.
                AiState.mode = "Hardware";
            } else if (block.getLabel().equals("Wait")) {
                AiState.mode = "Wait";
            }

            if (block.getLabel().equals(u(2131951792))) {
                // The count never drops below zero. With a count of 2, lastCount becomes 2 and
                // count becomes 1. With a count of 0, lastCount becomes 0 and count stays 0.
                if (AiState.count > 0) {
                    AiState.lastCount = AiState.count;
                    AiState.count--;
                } else
                    AiState.lastCount = 0;
            } else {
                boolean flag = AiState.flagA;
            }
            // Track nesting relative to the first decision block's position
            if (block.getComponent().getType() == ComponentType.DECISION) {
                AiState.decisionCount++;
                if (AiState.decisionCount == 0) {
                    AiState.originX = block.getX();
                    AiState.originY = block.getY();
                }
                if (AiState.decisionCount > 0) {
                    // A decision block right of the origin on the same row resets the count. One
                    // right of the origin on another row, or one not right of the origin but below
                    // it, adds one.
                    if (block.getX() > AiState.originX) {
                        if (block.getY() == AiState.originY)
                            AiState.count = 0;
                        else
                            AiState.count++;
                    } else {
                        if (block.getY() > AiState.originY) {
                            AiState.count++;
                        }
                    }
                }
            }
            // The bytes are added after the state updates for this block.
            bytes.addAll(block.getHexBytes(binaryTree));
            block.show();
        }

        return K6.a_2.a(bytes.toArray(new Byte[bytes.size()]));
    }
}
