/*
 * Handles three steps of saving to the device's SD card, chosen by kind. Kind 0, which only the
 * first constructor sets, shows a full-screen dialog with a name field; its button hands the
 * field, dialog and send data to a MultiActionClickListener. Kind 1 asks whether to overwrite an
 * existing file, and ProgramSaveTask uses it with the remote path as nodeId1. Any other kind sends
 * a command carrying nodeId1, pauses, then sends the data through the fragment.
 */
package com.quavovex.bisoftsuite.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import app.listeners.ConfirmDialogListener2;
import app.listeners.MultiActionClickListener;
import export.ExportTarget;

/**
 * Shows the file-name dialog or the overwrite confirmation for saving a program to the
 * device's SD card, or replaces the existing file there.
 */
public final class OverwriteDialogRunnable implements Runnable {
    public final int kind;

    public final PortSettingsFragment fragment;
    public final String nodeId1;
    public final ExportTarget targetBox;
    public final byte[] dataToSend;

    public OverwriteDialogRunnable(ExportTarget targetBox, PortSettingsFragment fragment, String nodeId1, byte[] dataToSend) {
        this.kind = 0;
        this.fragment = fragment;
        this.nodeId1 = nodeId1;
        this.targetBox = targetBox;
        this.dataToSend = dataToSend;
    }

    public OverwriteDialogRunnable(PortSettingsFragment fragment, ExportTarget targetBox, String nodeId1, byte[] dataToSend, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.targetBox = targetBox;
        this.nodeId1 = nodeId1;
        this.dataToSend = dataToSend;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:

                PortSettingsFragment host = fragment;
                // The translucent no-title theme plus FLAG_FULLSCREEN makes the dialog cover the
                // whole screen, status bar included. The feature request must come before
                // setContentView.
                Dialog dlg = new Dialog(host.Z(), android.R.style.Theme_Translucent_NoTitleBar);
                dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dlg.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                dlg.setCancelable(true);
                LayoutInflater inflater = LayoutInflater.from(host.Z());
                View dialogView = inflater.inflate(2131558555, null);
                dlg.setContentView(dialogView);
                EditText input = (EditText) dialogView.findViewById(2131362504);
                Button deleteBtn = (Button) dialogView.findViewById(2131362111);
                // The click listener is attached after show(). It carries kind 1, which selects
                // that branch of MultiActionClickListener.
                dlg.show();
                deleteBtn.setOnClickListener(new MultiActionClickListener(host, input, dlg, nodeId1, targetBox, dataToSend, 1));
                break;

            case 1:

                PortSettingsFragment fragment1 = fragment;
                // The dialog cannot be cancelled, so the user must pick Yes, which continues
                // through SaveDialogListener, or No, which ConfirmDialogListener2 kind 1 handles.
                AlertDialog.Builder dialog = new AlertDialog.Builder(fragment1.Z())
                        .setTitle("Overwrite File")
                        .setMessage("A file with this name already exists. Do you want to overwrite it?")
                        .setPositiveButton("Yes", new SaveDialogListener(targetBox, fragment1, nodeId1, dataToSend))
                        .setNegativeButton("No", new ConfirmDialogListener2(fragment1, 1))
                        .setCancelable(false);
                dialog.show();
                break;

            default:
                PortSettingsFragment fragment = this.fragment;
                try {
                    // The 500 ms pause separates the SD-card command from the data send. An
                    // interrupt is only logged, and sendCommand is then skipped.
                    ExportTarget.sendSdCardCommand((byte) 0xFD, nodeId1.getBytes());
                    Thread.sleep(500);
                    fragment.sendCommand(targetBox, nodeId1, dataToSend);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
