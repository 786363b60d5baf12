/*
 * Holds process-wide state as static fields that other classes read and write directly, with no
 * instances and no locking. For example, enabledFlag is flipped by the camera toggle in
 * ActionClickListener. The field initializers and the static block run once, in textual order,
 * when the class is first used. After that the maps and the ten Bluetooth label strings are set.
 */
package com.quavovex.bisoftsuite.fragments.appmode;

import android.graphics.Bitmap;

import actions.PcReceiveAction;
import actions.PcSendAction;

import app.assembly.FlowProject;
import app.appmode.ui.DetectionActivity2;

import com.quavovex.bisoftsuite.fragments.appmode.emotion.LivePreviewActivity;

import java.util.HashMap;

public abstract class AppSharedState {

    public static boolean isRunning;

    public static Bitmap lastBitmap;

    public static float[][] matrixBuffer;

    public static String sendToPcBtRx1, sendToPcBtRx2, sendToPcBtRx3, sendToPcBtRx4, sendToPcBtRx5,
            pcReceivedBtTx1, pcReceivedBtTx2, pcReceivedBtTx3, pcReceivedBtTx4, pcReceivedBtTx5;

    public static FlowProject cachedPanel;
    public static DetectionActivity2 cameraScreen;

    public static boolean busyFlag = false;
    public static boolean readyFlag = false;
    /**
     * Starts true. The camera toggle then looks for a front-facing camera first and sets the flag
     * false when it finds one.
     */
    public static boolean enabledFlag = true;
    public static boolean ignoreFlag = false;

    public static int selectedIndex = -1;

    public static LivePreviewActivity livePreview;

    public static HashMap<Integer, String> paramMap, resultMap, nameMap;
    public static HashMap<Integer, PcReceiveAction> idMap;
    public static HashMap modelMap;
    /**
     * Built in its own initializer, while most maps are filled in the static block. Both run
     * before any outside access, so neither is null when read.
     */
    public static HashMap<Integer, PcSendAction[]> listenerMap = new HashMap<>();
    public static Integer sentinelCount = 0;
    public static DetectionActivity detectionScreen;
    public static final HashMap<Integer, Integer> registry = new HashMap<>();
    public static Integer counter = 0;
    public static HashMap<String, Boolean> pendingMap = new HashMap<>();
    public static Object[][] tableCache = new Object[2][2];

    static {
        // paramMap, resultMap, idMap, nameMap and modelMap have no initializer of their own and
        // are given their maps here.
        paramMap = new HashMap<>();
        resultMap = new HashMap<>();
        idMap = new HashMap<>();
        nameMap = new HashMap<>();
        modelMap = new HashMap();
        // Allocated but never stored
        new HashMap<>();

        // These label strings are public and not final, so any code can overwrite them after class
        // initialization.
        sendToPcBtRx1 = "Send to Pc (BT RX1)";
        sendToPcBtRx2 = "Send to Pc (BT RX2)";
        sendToPcBtRx3 = "Send to Pc (BT RX3)";
        sendToPcBtRx4 = "Send to Pc (BT RX4)";
        sendToPcBtRx5 = "Send to Pc (BT RX5)";

        pcReceivedBtTx1 = "Pc received data (BT TX1)";
        pcReceivedBtTx2 = "Pc received data (BT TX2)";
        pcReceivedBtTx3 = "Pc received data (BT TX3)";
        pcReceivedBtTx4 = "Pc received data (BT TX4)";
        pcReceivedBtTx5 = "Pc received data (BT TX5)";
    }

}
