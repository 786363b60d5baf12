/*
 * Runs one of two send steps for PortSettingsFragment. Kind 0 forwards a chunk of bytes, then
 * posts a FaceUiRunnable (kind 6) on the given Handler after a board-dependent delay. Kind 1 asks
 * the device whether the program file exists on its SD card, waits, and either opens the overwrite
 * dialog on the UI thread or sends the data straight away. The two constructors fix the kind and
 * decide which types the shared Object fields hold.
 */
package com.quavovex.bisoftsuite.fragments;

import android.os.Handler;

import com.quavovex.bisoftsuite.data.Connection;
import com.quavovex.bisoftsuite.data.OutputBlock;

import java.io.Serializable;

import app.model.BoardType;
import core.AppContext;
import state.AiState;
import export.ExportTarget;
import app.dispatch2.FaceUiRunnable;

/**
 * Sends program data to the device: either forwards a chunk and schedules a follow-up task,
 * or checks whether a program file already exists on the device's SD card before saving it.
 */
public final class ProgramSaveTask implements Runnable {
    public final int kind;

    public final PortSettingsFragment fragment;
    public final Object folderOrHandler;
    public final Serializable programOrConnection;
    public final Object targetOrBlock;
    public final byte[] data;

    public ProgramSaveTask(PortSettingsFragment fragment, String nodeId, String logicFlowData, ExportTarget targetBox, byte[] nodeKey) {
        this.kind = 1;
        this.fragment = fragment;
        this.folderOrHandler = nodeId;
        this.programOrConnection = logicFlowData;
        this.targetOrBlock = targetBox;
        this.data = nodeKey;
    }

    public ProgramSaveTask(PortSettingsFragment fragment, byte[] chunkBytes, Handler uiHandler, Connection portA, OutputBlock outputBlock) {
        this.kind = 0;
        this.fragment = fragment;
        this.data = chunkBytes;
        this.folderOrHandler = uiHandler;
        this.programOrConnection = portA;
        this.targetOrBlock = outputBlock;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:

                fragment.forwardToProgram(data);
                FaceUiRunnable faceUpdater = new FaceUiRunnable(fragment, (Connection) programOrConnection, (OutputBlock) targetOrBlock, 6);
                // Humanoid and Crawlee boards wait 1400 ms before the follow-up runs; every other
                // board waits 300 ms.
                long nodeDelay = (AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID || AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE) ? 1400 : 300;
                ((Handler) folderOrHandler).postDelayed(faceUpdater, nodeDelay);
                break;

            default:

                String nodeId = (String) folderOrHandler;
                String logicFlowData = (String) programOrConnection;
                ExportTarget targetBox = (ExportTarget) targetOrBlock;
                try {

                    // Example: nodeId "A1" and name "demo" give "/sdcard/A1/programs/demo.bin".
                    String remotePath = "/sdcard/" + nodeId + "/programs/" + logicFlowData + ".bin";
                    // Clearing the flag first means only an answer that arrives during the 500 ms
                    // wait counts. If no answer arrives, the flag stays null, which
                    // Boolean.TRUE.equals treats as not existing.
                    AiState.fileExistsResponse = null;
                    ExportTarget.sendSdCardCommand((byte) 0x3F, remotePath.getBytes());
                    Thread.sleep(500);
                    boolean isFileExists = Boolean.TRUE.equals(AiState.fileExistsResponse);
                    if (isFileExists) {
                        byte[] commandData = data;
                        // The overwrite dialog gets the full remote path as its nodeId1, and the
                        // task returns here, leaving any send to the user's choice in that dialog.
                        fragment.Y().runOnUiThread(new OverwriteDialogRunnable(fragment, targetBox, remotePath, commandData, 1));
                        return;
                    }
                    fragment.sendCommand(targetBox, remotePath, data);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
