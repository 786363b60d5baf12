/*
 * AsyncTask shared by five screens, selected by kind: 0 trace mode, 1 wifi settings, 2
 * calibration, 3 action project details, and any other kind analog/digital select. onPreExecute
 * runs on the UI thread, casts the activity to the type for its kind, stores C2_2.c(activity) in
 * that screen's field and reads an address string from PortMapper into text. doInBackground then
 * runs on a worker thread and passes text to the stored object's a method. The kind given to the
 * constructor must match the activity's class, or the casts throw ClassCastException.
 */
package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import core.PortMapper;
import app.compat.PermissionHelper;

import com.quavovex.bisoftsuite.activity.TraceMeModeActivity;
import com.quavovex.bisoftsuite.activity.WifisettingActivity;
import com.quavovex.bisoftsuite.activity.ZingCalibrationActivity;
import com.quavovex.bisoftsuite.fragments.Data.AnalogAndDigitalSelect;
import com.quavovex.bisoftsuite.fragments.ZingCreateActions.CrtActionPrjDetailsActivity;
import com.google.android.gms.internal.mlkit_vision_common.C2_2;

public final class BluetoothInitTask extends AsyncTask {

    /**
     * Filled by onPreExecute and read by doInBackground; AsyncTask runs the two in that order, so
     * text is null only if PortMapper returned null, and in that case no call is made.
     */
    public String text;
    public final int kind;
    public final Activity activity;

    public BluetoothInitTask(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        int i = kind;
        switch (i) {
            // Kinds 0 and 1 call a(text) once and ignore its result.
            case 0:
                if (text != null) {
                    TraceMeModeActivity traceMeModeActivity = (TraceMeModeActivity) activity;
                    C2_2 bluetoothService = traceMeModeActivity.bluetoothService;
                    String str = text;
                    if (bluetoothService != null) {
                        bluetoothService.a(str);
                    }
                }
                return null;
            case 1:
                if (text != null) {
                    C2_2 bluetoothService2 = ((WifisettingActivity) activity).bluetoothLink;
                    String str2 = text;
                    if (bluetoothService2 != null) {
                        bluetoothService2.a(str2);
                    }
                }
                return null;
            // Kind 2 and the default kind store the screen's object in the static C2_2.a only when
            // a(text) returns true. On API 31 and up the call is made only after the
            // BLUETOOTH_SCAN check returns 0; otherwise a is never called.
            case 2:
                if (text != null) {
                    ZingCalibrationActivity zingCalibrationActivity = (ZingCalibrationActivity) activity;
                    C2_2 bluetoothService3 = zingCalibrationActivity.bluetoothService;
                    if (bluetoothService3 != null) {
                        if (Build.VERSION.SDK_INT >= 31) {
                            if (PermissionHelper.checkSelfPermission(zingCalibrationActivity, "android.permission.BLUETOOTH_SCAN") == 0 && zingCalibrationActivity.bluetoothService.a(text)) {
                                C2_2.a = zingCalibrationActivity.bluetoothService;
                            }
                        } else if (bluetoothService3.a(text)) {
                            C2_2.a = zingCalibrationActivity.bluetoothService;
                        }
                    }
                }
                return null;
            // Kind 3 runs the BLUETOOTH_SCAN check, but both branches make the same a(text) call
            // on every API level, so the check's outcome does not change what is sent.
            case 3:
                if (text != null) {
                    CrtActionPrjDetailsActivity crtActionPrjDetailsActivity = (CrtActionPrjDetailsActivity) activity;
                    if (crtActionPrjDetailsActivity.mlkitHelper != null) {
                        if (PermissionHelper.checkSelfPermission(crtActionPrjDetailsActivity, "android.permission.BLUETOOTH_SCAN") == 0) {
                            C2_2 component = crtActionPrjDetailsActivity.mlkitHelper;
                            if (component != null) {
                                String str3 = text;
                                component.a(str3);
                            }
                        } else {
                            C2_2 component2 = crtActionPrjDetailsActivity.mlkitHelper;
                            if (component2 != null) {
                                String str4 = text;
                                component2.a(str4);
                            }
                        }
                    }
                }
                return null;
            // Reached by any kind other than 0 to 3, including negative values.
            default:
                if (text != null) {
                    AnalogAndDigitalSelect analogAndDigitalSelect = (AnalogAndDigitalSelect) activity;
                    C2_2 component3 = analogAndDigitalSelect.visionHelper;
                    if (component3 != null) {
                        if (Build.VERSION.SDK_INT >= 31) {
                            if (PermissionHelper.checkSelfPermission(analogAndDigitalSelect, "android.permission.BLUETOOTH_SCAN") == 0 && analogAndDigitalSelect.visionHelper.a(text)) {
                                C2_2.a = analogAndDigitalSelect.visionHelper;
                            }
                        } else if (component3.a(text)) {
                            C2_2.a = analogAndDigitalSelect.visionHelper;
                        }
                    }
                }
                return null;
        }
    }

    /**
     * Runs on the UI thread before doInBackground. Each branch overwrites the screen's field with
     * whatever C2_2.c returns, then reads the address that doInBackground will use.
     */
    @Override
    public final void onPreExecute() {
        int i = kind;
        switch (i) {
            case 0:
                super.onPreExecute();
                TraceMeModeActivity traceMeModeActivity = (TraceMeModeActivity) activity;
                traceMeModeActivity.bluetoothService = C2_2.c(traceMeModeActivity);
                Context context = traceMeModeActivity;
                text = PortMapper.getAddress(context);
                return;
            case 1:
                super.onPreExecute();
                WifisettingActivity wifisettingActivity = (WifisettingActivity) activity;
                wifisettingActivity.bluetoothLink = C2_2.c(wifisettingActivity);
                Context context2 = wifisettingActivity;
                text = PortMapper.getAddress(context2);
                return;
            case 2:
                super.onPreExecute();
                ZingCalibrationActivity zingCalibrationActivity = (ZingCalibrationActivity) activity;
                zingCalibrationActivity.bluetoothService = C2_2.c(zingCalibrationActivity);
                Context context3 = zingCalibrationActivity;
                text = PortMapper.getAddress(context3);
                return;
            case 3:
                super.onPreExecute();
                CrtActionPrjDetailsActivity crtActionPrjDetailsActivity = (CrtActionPrjDetailsActivity) activity;
                crtActionPrjDetailsActivity.mlkitHelper = C2_2.c(crtActionPrjDetailsActivity);
                Context context4 = crtActionPrjDetailsActivity;
                text = PortMapper.getAddress(context4);
                return;
            default:
                super.onPreExecute();
                AnalogAndDigitalSelect analogAndDigitalSelect = (AnalogAndDigitalSelect) activity;
                analogAndDigitalSelect.visionHelper = C2_2.c(analogAndDigitalSelect);
                Context context5 = analogAndDigitalSelect;
                text = PortMapper.getAddress(context5);
                return;
        }
    }
}
