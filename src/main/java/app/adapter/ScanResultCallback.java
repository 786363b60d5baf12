/*
 * Receives scan results and passes them to one of two screens by mode. Mode 0 casts the listener
 * to ConnectivityActivity, and any other mode casts it to IconConnectActivity. Each result is
 * first sent as a local broadcast. Then, unless AppState.scanBlocked is set or the device has no
 * name, its manufacturer data becomes a version string in AppState.textUrl. Unbonded devices with
 * a known name join the screen's list, and every such result stores an rssi-and-version entry for
 * its device. In mode 0, a device with rssi of -55 or more, while autoConnect is on, is saved
 * through PortMapper and opens ProgramTypeActivity; the failure and batch callbacks do nothing in
 * either mode.
 */
package app.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.util.Log;
import android.util.SparseArray;

import broadcast.LocalBroadcast;
import core.PortMapper;
import app.bluetooth.receiver.UiHelper;
import app.scan.ResponseCallback;
import app.scan.ScanResultHolder;
import app.state.AppState;

import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;
import com.quavovex.bisoftsuite.main.landMode.scanMode.ConnectivityActivity;
import com.quavovex.bisoftsuite.main.landMode.scanMode.IconConnectActivity;

import java.util.Date;
import java.util.List;

/**
 * The mode decides both the branch and the cast of the listener, so it must match the listener's
 * real class or the cast throws.
 */
public final class ScanResultCallback extends ResponseCallback {
    public final int mode;
    public final base.BaseActivity2 listener;


    public ScanResultCallback(base.BaseActivity2 listener, int mode) {
        this.mode = mode;
        this.listener = listener;
    }

    private final void handleConnectivityBatch(List devices) {}

    private final void handleIconConnectBatch(List devices) {}

    private final void handleConnectivityFailure(int errorCode) {}

    private final void handleIconConnectFailure(int errorCode) {}

    @Override
    public final void onScanFailed(int errorCode) {
        switch (mode) {
            case 0:

                break;
            case 1:
                break;
        }
    }

    @Override
    public final void onBatchScanResults(List devices) {
        switch (mode) {
            case 0:

                break;
            case 1:
                break;
        }
    }


    @Override
    public final void onScanResult(int callbackType, ScanResultHolder result) {
        switch (mode) {
            case 0:
                // The broadcast goes out for every result, before the blocked and name checks, so
                // receivers also see devices this method ignores.
                Intent intent = new Intent("com.evobibibox.bisoft.Device");
                intent.putExtra("com.evobibibox.bisoft.Device", result);
                ConnectivityActivity parent = (ConnectivityActivity) listener;
                LocalBroadcast.of(parent).send(intent);
                // Once scanBlocked is set, for example by the dialog or by the auto-connect step
                // below, nothing after the broadcast runs: no listing, no info entry, no
                // connection.
                if (AppState.scanBlocked)
                    return;
                BluetoothDevice device = result.device;
                if (device == null || device.getName() == null)
                    return;
                SparseArray manufacturerData = result.record.manufacturerData;
                if (manufacturerData != null) {
                    int key = 40572;
                    // The loop leaves key at the last manufacturer id, so only the last entry is
                    // read. With an empty array key keeps its starting value, get returns null,
                    // and the empty result later becomes "0000".
                    for (int i = 0; i < manufacturerData.size(); ++i) {
                        key = manufacturerData.keyAt(i);
                    }
                    byte[] data = (byte[]) manufacturerData.get(key);
                    // Each byte becomes two lowercase hex digits joined by colons; Formatter
                    // treats a Byte as 8 bits, so -1 prints as ff rather than a longer value.
                    StringBuilder sb = new StringBuilder(18);
                    if (data != null)
                        for (byte b : data) {
                            if (sb.length() > 0)
                                sb.append(':');
                            sb.append(String.format("%02x", b));
                        }
                    // "xx:xx:xx:xx:xx:xx": the 5th and 6th bytes carry the version parts
                    if (sb.length() == 17) {
                        AppState.textUrl = "";
                        AppState.versionMajorHex = "";
                        AppState.versionMinorHex = "";
                        for (int i = 12; i < 14; i++) {
                            AppState.versionMajorHex = AppState.versionMajorHex + sb.charAt(i);
                        }
                        for (int i = 15; i < 17; i++) {
                            AppState.versionMinorHex = AppState.versionMinorHex + sb.charAt(i);
                        }
                        parent.versionMajor = String.format(
                                "%02d", Integer.parseInt(AppState.versionMajorHex, 16));
                        parent.versionMinor = String.format(
                                "%02d", Integer.parseInt(AppState.versionMinorHex, 16));
                        AppState.textUrl = parent.versionMajor + parent.versionMinor;
                    } else {
                        // Any other length, including missing or empty data, stores 0000; when
                        // there is no manufacturer data at all, textUrl keeps its earlier value.
                        AppState.textUrl = "0000";
                    }
                }
                // A device is taken once and only while unbonded; contains relies on
                // BluetoothDevice equality, which compares addresses.
                if (
                        !parent.devices.contains(device) &&
                                device.getBondState() != BluetoothDevice.BOND_BONDED) {
                    // PLAYCOMPUTER is listed only with filter ALL or a first version digit that
                    // matches the kit picked at home (deviceCode: PeeCee 1.x, PeeCee v0.1 0.x,
                    // empty and matching nothing until a PeeCee is picked); the other names are
                    // listed regardless.
                    if (
                            (device.getName().equalsIgnoreCase("PLAYCOMPUTER")) &&
                                    (parent.selectedDevice.equalsIgnoreCase("ALL")
                                            || AppState.deviceCode.regionMatches(0, AppState.textUrl, 0, 1))
                            || device.getName().equalsIgnoreCase("ZING")
                            || device.getName().equalsIgnoreCase("ROBOKI")
                            || device.getName().equalsIgnoreCase("KLAW")
                            || device.getName().equalsIgnoreCase("CRAWLEE")
                            || device.getName().equalsIgnoreCase("TOKI+")
                            || device.getName().equalsIgnoreCase("MOKI")
                            || device.getName().equalsIgnoreCase("TOKI")
                            || device.getName().equalsIgnoreCase("ATR")
                            || device.getName().equalsIgnoreCase("QUAVOVEX TERN")
                    ) {
                        parent.devices.add(device);
                        // Without an adapter the device still stays in devices and appears once an
                        // adapter shows the list.
                        if (parent.adapter != null) {
                            parent.adapter.refresh();
                        }
                    }
                }
                // The info entry is written for every named result reaching this point, listed or
                // not. Its fields are rssi as text, the version string, then the fixed "true" and
                // "0", and a later result for the same device overwrites them.
                int rssi = result.rssi;
                String[] stringArray = {rssi + "", AppState.textUrl, "true", "0"};
                parent.deviceInfo.put(device, stringArray);

                // A close enough device is connected to automatically
                if (rssi >= -55) {
                    // autoConnect is cleared before the filter, so only the first nearby device
                    // triggers this step, even when the check below then skips it.
                    if (ConnectivityActivity.autoConnect) {
                        ConnectivityActivity.autoConnect = false;

                        // This is the listing rule in another form: connect unless the filter is
                        // not ALL and a PLAYCOMPUTER's first version digit differs from
                        // deviceCode.
                        if (parent.selectedDevice.equalsIgnoreCase("ALL") || !device.getName().equalsIgnoreCase("PLAYCOMPUTER") || AppState.deviceCode.regionMatches(0, AppState.textUrl, 0, 1)) {
                            if (AppState.selectedDevices != null) {
                                AppState.selectedDevices.clear();
                                AppState.selectedDevices.add(device);
                            }
                            // PortMapper gets the name, the address, the kind derived from the
                            // name, the current time in milliseconds as text, and 16; it is then
                            // stored and committed with this screen.
                            PortMapper portMapper = new PortMapper(device.getName(), device.getAddress(), PortMapper.kindOf(device.getName()).toString(), String.valueOf(new Date().getTime()), 16);
                            PortMapper.store(portMapper, parent);
                            PortMapper.commit(portMapper, parent);
                            // Blocking here makes every later result stop after its broadcast, so
                            // no second device is listed or connected while the next screen opens.
                            AppState.scanBlocked = true;

                            // textUrl is rebuilt from the screen's version parts only when it is
                            // empty. Since the info entry for this device was just put, its stored
                            // version then replaces textUrl.
                            if (AppState.textUrl.equals("") && !parent.versionMajor.equals("") && !parent.versionMinor.equals("")) {
                                AppState.textUrl = parent.versionMajor + parent.versionMinor;
                            }
                            if (parent.deviceInfo.containsKey(device)) {
                                AppState.textUrl = ((String[]) parent.deviceInfo.get(device))[1];
                            }
                            Intent intent1 = new Intent(parent, ProgramTypeActivity.class);
                            intent1.putExtra("DeviceName", device.getName());
                            intent1.putExtra("DeviceInfo", parent.deviceInfo);
                            // Ending the ripple animator and clearing its flag together keeps the
                            // animating check in step before the screen is left.
                            if (parent.rippleBackground.animating) {
                                parent.rippleBackground.animatorSet.end();
                                parent.rippleBackground.animating = false;
                            }
                            parent.startActivity(intent1);
                        }
                    }
                }
                break;
            default:

                // Other modes follow the same steps for IconConnectActivity, using its deviceList
                // and deviceMap and adding debug logs, but never connect automatically.
                Intent intent1 = new Intent("com.evobibibox.bisoft.Device");
                intent1.putExtra("com.evobibibox.bisoft.Device", result);
                IconConnectActivity parent1 = (IconConnectActivity) listener;
                LocalBroadcast.of(parent1).send(intent1);

                if (AppState.scanBlocked) return;
                if (result.device == null || result.device.getName() == null)
                    return;
                StringBuilder sb1 = new StringBuilder("onScanResult: ");
                sb1.append(result.device.getName());
                int rssi1 = result.rssi;
                UiHelper.logAppended(sb1, rssi1, "device");
                if (result.record.manufacturerData != null) {
                    int key = 40572;
                    for (int i = 0; i < result.record.manufacturerData.size(); ++i) {
                        key = result.record.manufacturerData.keyAt(i);
                    }
                    byte[] data = (byte[]) result.record.manufacturerData.get(key);
                    StringBuilder sb = new StringBuilder(18);
                    if (data != null) {
                        byte[] arr = data;
                        int length = arr.length;
                        for (int i = 0; i < length; ++i) {
                            byte b = arr[i];
                            if (sb.length() > 0)
                                sb.append(':');
                            sb.append(String.format("%02x", b));

                        }
                    }
                    Log.d("manf_id_string", "onScanResult: " + sb);
                    Log.d("manf_id_stng_size", "onScanResult: " + sb.length());
                    if (sb.length() == 17) {
                        AppState.textUrl = "";
                        AppState.versionMajorHex = "";
                        AppState.versionMinorHex = "";
                        for (int j = 12; j < 14; j++) {
                            AppState.versionMajorHex = AppState.versionMajorHex + sb.charAt(j);
                        }
                        for (int k = 15; k < 17; k++) {
                            AppState.versionMinorHex = AppState.versionMinorHex + sb.charAt(k);
                        }
                        parent1.versionMajor = String.format("%02d", Integer.parseInt(AppState.versionMajorHex, 16));
                        parent1.versionMinor = String.format("%02d", Integer.parseInt(AppState.versionMinorHex, 16));
                        AppState.textUrl = parent1.versionMajor + parent1.versionMinor;
                        Log.d("version", "onScanResult: " + parent1.versionMajor);
                        Log.d("version_1", "onScanResult: " + parent1.versionMinor);
                        Log.d("version_2", "onScanResult: " + AppState.textUrl);
                    } else {
                        AppState.textUrl = "0000";
                    }
                }
                Log.e("found_Device", " " + result.device.getName() + result.device.getAddress() + result.device.getUuids());
                // The negated test adds a device only if it is not already in deviceList, is not
                // bonded and has a listed name; unlike mode 0, PLAYCOMPUTER gets no version check.
                if (!(parent1.deviceList.contains(result.device) || result.device.getBondState() == BluetoothDevice.BOND_BONDED || !(result.device.getName().equalsIgnoreCase("PLAYCOMPUTER") || result.device.getName().equalsIgnoreCase("ZING") || result.device.getName().equalsIgnoreCase("ROBOKI") || result.device.getName().equalsIgnoreCase("KLAW") || result.device.getName().equalsIgnoreCase("CRAWLEE") || result.device.getName().equalsIgnoreCase("TOKI+") || result.device.getName().equalsIgnoreCase("TOKI") || result.device.getName().equalsIgnoreCase("ATR") || result.device.getName().equalsIgnoreCase("MOKI") || result.device.getName().equalsIgnoreCase("QUAVOVEX TERN")))) {
                    parent1.deviceList.add(result.device);


                    if (parent1.adapter != null) {
                        parent1.adapter.refresh();
                    }
                }
                Log.d("rssi_val", rssi1 + " ");
                // Same four-field entry as in mode 0, keyed by device in deviceMap.
                String[] mInfo = {rssi1 + "", AppState.textUrl, "true", "0"};
                parent1.deviceMap.put(result.device, mInfo);
                break;
        }
    }
}
