package com.quavovex.bisoftsuite.main.landMode.programType.playMode;

import android.content.Intent;

import app.state.AppState;

import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;

import org.robolectric.Robolectric;

public final class PlayTestLink {

    // Opens the program type screen for the given board as the scan screen does (offline, so no
    // Bluetooth task runs) and puts the recording link where the play screens send through it.
    public static RecordingLink connect(String deviceName, String version) {
        AppState.offlineMode = true;
        AppState.textUrl = version;
        Intent intent = new Intent();
        intent.putExtra("DeviceName", deviceName);
        intent.putExtra("DeviceInfo", "{}");
        ProgramTypeActivity programType = Robolectric.buildActivity(ProgramTypeActivity.class, intent).setup().get();
        RecordingLink link = new RecordingLink();
        programType.bleConnection = link;
        return link;
    }
}
