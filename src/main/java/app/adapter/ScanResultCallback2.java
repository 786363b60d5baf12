/*
 * Handles each BLE scan result for IconConnectActivity. It reads a version from the device's
 * manufacturer data, decides whether the device joins the activity's list of choices, and records
 * its signal strength. The version passes through the static AppState.textUrl into the activity's
 * pendingDevices map, and the filter steps read it back from there, so the parse must run before
 * the filter for the same result. Which devices get listed depends on the board type from
 * AppContext and on AppState.boardVariant or AppState.selectedKitVersion. A strong enough signal
 * can also stop the scan early.
 */
package app.adapter;

import core.AppContext;
import app.model.BoardType;
import app.playmode.ui.FlagTask;
import app.state.AppState;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.util.Log;
import android.util.SparseArray;

import com.quavovex.bisoftsuite.main.landMode.scanMode.IconConnectActivity;

public final class ScanResultCallback2 extends ScanCallback
{
    /**
     * Key looked up when the scan record has no manufacturer data. The lookup then returns null
     * and the version is cleared.
     */
    private static final int DEFAULT_MANUFACTURER_ID = 40572;
    // Read by FlagTask only to load this class.
    public static int instanceCount;
    public final IconConnectActivity activity;

    public ScanResultCallback2(IconConnectActivity iconConnectActivity)
    {
        this.activity = iconConnectActivity;
    }

    @Override // android.bluetooth.le.ScanCallback
    public final void onScanResult(int callbackType, ScanResult result)
    {
        super.onScanResult(callbackType, result);
        BluetoothDevice device = result.getDevice();
        int rssi = result.getRssi();
        // Results with no device or with a null name are ignored entirely.
        if (device != null && device.getName() != null)
        {
            SparseArray<byte[]> manufacturerSpecificData = result.getScanRecord().getManufacturerSpecificData();
            int manufacturerId = DEFAULT_MANUFACTURER_ID;
            // Keeps the last key. SparseArray keys are sorted ascending, so when there are several
            // entries the highest manufacturer ID wins.
            for (int i = 0; i < manufacturerSpecificData.size(); i++)
            {
                manufacturerId = manufacturerSpecificData.keyAt(i);
            }
            byte[] manufacturerData = manufacturerSpecificData.get(manufacturerId);
            // Bytes are written as lowercase hex pairs joined by ':', so n bytes give 3n-1
            // characters, and six bytes give exactly 17.
            StringBuilder stringBuilder = new StringBuilder(3 * 6);
            if (manufacturerData != null)
            {
                for (byte data : manufacturerData)
                {
                    if (stringBuilder.length() > 0)
                    {
                        stringBuilder.append(':');
                    }
                    stringBuilder.append(String.format("%02x", data));
                }
            }
            Log.d("manf_id_string", "onScanResult: " + ((Object) stringBuilder));
            Log.d("manf_id_stng_size", "onScanResult: " + stringBuilder.length());
            // With six bytes, characters 12-13 hold the fifth byte and 15-16 the sixth. For
            // example, data ending ":0a:03" gives 10 and 3, formatted as "10" and "03", so textUrl
            // becomes "1003".
            if (stringBuilder.length() == 17)
            {
                AppState.textUrl = "";
                AppState.versionMajorHex = "";
                AppState.versionMinorHex = "";
                AppState.versionMajorHex += stringBuilder.charAt(12);
                AppState.versionMajorHex += stringBuilder.charAt(13);
                AppState.versionMinorHex += stringBuilder.charAt(15);
                AppState.versionMinorHex += stringBuilder.charAt(16);
                // %02d pads to two digits but never truncates, so a byte above 99 adds a third
                // digit: 0xc8 gives "200".
                activity.versionMajor = String.format("%02d", Integer.parseInt(AppState.versionMajorHex, 16));
                activity.versionMinor = String.format("%02d", Integer.parseInt(AppState.versionMinorHex, 16));
                AppState.textUrl = activity.versionMajor + activity.versionMinor;
                Log.d("version", "onScanResult: " + activity.versionMajor);
                Log.d("version_1", "onScanResult: " + activity.versionMinor);
                Log.d("version_2", "onScanResult: " + AppState.textUrl);
            }
            else if (stringBuilder.length() > 0 && stringBuilder.length() < 17)
            {
                // One to five bytes give version "0". No data, or more than six bytes, clears
                // AppState.textUrl, so no version is stored for this device.
                AppState.textUrl = "0";
            }
            else
            {
                AppState.textUrl = "";
            }
            // Only a non-empty version is stored. An empty one leaves any earlier entry for this
            // device in pendingDevices as it was.
            if (!AppState.textUrl.equals(""))
            {
                activity.pendingDevices.put(device, AppState.textUrl);
            }
            Log.e("found_Device", " " + device.getName() + device.getAddress() + device.getUuids());
            // A candidate must not be listed yet, must not be bonded, and must carry one of the
            // accepted names, compared ignoring case.
            if (!activity.deviceList.contains(device) && device.getBondState() != BluetoothDevice.BOND_BONDED &&
                    (device.getName().equalsIgnoreCase("PLAYCOMPUTER")
                            || device.getName().equalsIgnoreCase("ZING") ||
                            device.getName().equalsIgnoreCase("ROBOKI") ||
                            device.getName().equalsIgnoreCase("KLAW") ||
                            device.getName().equalsIgnoreCase("CRAWLEE") ||
                            device.getName().equalsIgnoreCase("TOKI") ||
                            device.getName().equalsIgnoreCase("TOKI+") ||
                            device.getName().equalsIgnoreCase("ATR") ||
                            device.getName().equalsIgnoreCase("MOKI") ||
                            device.getName().equalsIgnoreCase("QUAVOVEX TERN")))
            {
                // Boards not named in the three branches below add nothing to the list here.
                if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE)
                {
                    // Variant "PLAYCOMPUTER V1" needs a version above 1000; any other variant
                    // needs 1000 or below. For example, "1003" fits only V1, while "0" from short
                    // data fits only the others. Only PLAYCOMPUTER names pass.
                    if (AppState.boardVariant.equals("PLAYCOMPUTER V1"))
                    {
                        // If no version is stored for the device, it is not added on this result.
                        String str = activity.pendingDevices.containsKey(device) ? (String) activity.pendingDevices.get(device) : "";
                        if (!str.equals(""))
                        {
                            if (1000 < Integer.parseInt(str) && device.getName().equalsIgnoreCase("PLAYCOMPUTER"))
                            {
                                activity.deviceList.add(device);
                            }
                        }
                    }
                    else
                    {
                        String str2 = activity.pendingDevices.containsKey(device) ? (String) activity.pendingDevices.get(device) : "";
                        if (!str2.equals(""))
                        {
                            if (1000 >= Integer.parseInt(str2) && device.getName().equalsIgnoreCase("PLAYCOMPUTER"))
                            {
                                activity.deviceList.add(device);
                            }
                        }
                    }
                }
                else if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID || (BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE)
                {
                    if (!AppState.selectedKitVersion.isEmpty())
                    {
                        // The first character of the kit version picks the range: '0' needs 1000
                        // or below, and '1' or '2' needs above 1000. Any other first character
                        // adds nothing. Only ZING or CRAWLEE names pass.
                        if (AppState.selectedKitVersion.charAt(0) == '0')
                        {
                            String str3 = activity.pendingDevices.containsKey(device) ? (String) activity.pendingDevices.get(device) : "";
                            if (!str3.equals(""))
                            {
                                if (1000 >= Integer.parseInt(str3) && (device.getName().equalsIgnoreCase("ZING") || device.getName().equalsIgnoreCase("CRAWLEE")))
                                {
                                    activity.deviceList.add(device);
                                }
                            }
                        }
                        else if (AppState.selectedKitVersion.charAt(0) == '1' || AppState.selectedKitVersion.charAt(0) == '2')
                        {
                            String str4 = activity.pendingDevices.containsKey(device) ? (String) activity.pendingDevices.get(device) : "";
                            if (!str4.equals(""))
                            {
                                if (1000 < Integer.parseInt(str4) && (device.getName().equalsIgnoreCase("ZING") || device.getName().equalsIgnoreCase("CRAWLEE")))
                                {
                                    activity.deviceList.add(device);
                                }
                            }
                        }
                    }
                }
                else if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_KLAW || (BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ROBOKI || (BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_HORNBILL || (BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_V1_ATR || (BoardType) AppContext.getInstance().boardType == BoardType.LOBOT || (BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ULTRA || (BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_TERN)
                {
                    // These boards list any accepted name with no version check, even when no
                    // version was parsed.
                    activity.deviceList.add(device);
                }
            }
            // Runs for accepted names even when the device is bonded or already listed, so every
            // sighting updates its RSSI.
            if (device.getName().equalsIgnoreCase("PLAYCOMPUTER") || device.getName().equalsIgnoreCase("ZING")
                    || device.getName().equalsIgnoreCase("KLAW") || device.getName().equalsIgnoreCase("ROBOKI")
                    || device.getName().equalsIgnoreCase("CRAWLEE") || device.getName().equalsIgnoreCase("TOKI")
                    || device.getName().equalsIgnoreCase("TOKI+") || device.getName().equalsIgnoreCase("ATR") || device.getName().equalsIgnoreCase("MOKI")
                    || device.getName().equalsIgnoreCase("QUAVOVEX TERN"))
            {
                Log.d("rssi_val", rssi + " ");
                activity.foundDevices.put(device, rssi);
                Log.d("rssi_device", "onScanResult: " + device);
                // Every sighting posts FlagTask with code 7 after 2000 ms, on a new Handler tied
                // to the calling thread's Looper.
                new Handler().postDelayed(new FlagTask(7), 2000L);
                // An early stop needs an RSSI of -60 dBm or stronger (for example, -55 passes and
                // -65 does not), with no earlier auto-select and no reconnect in progress.
                if (rssi >= -60 && !AppState.autoSelected && !IconConnectActivity.reconnecting)
                {
                    if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE)
                    {
                        // This is an exact, case-sensitive match, unlike the filter above. It
                        // marks auto-select as done so later results skip this block, and it stops
                        // scanning only while the adapter is on.
                        if (device.getName().equals("PLAYCOMPUTER"))
                        {
                            AppState.autoSelected = true;
                            if (activity.bluetoothAdapter.isEnabled())
                            {
                                activity.bluetoothAdapter.getBluetoothLeScanner().stopScan(activity.scanCallback);
                            }
                            Log.d("autosel", "onScanResult: " + AppState.connectedDevices.size());
                        }
                    }
                    else if (((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID || (BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE || (BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_KLAW || (BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ROBOKI || (BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_HORNBILL || (BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_V1_ATR || (BoardType) AppContext.getInstance().boardType == BoardType.LOBOT || (BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ULTRA || (BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_TERN) && (device.getName().equals("ZING") || device.getName().equalsIgnoreCase("KLAW") || device.getName().equals("CRAWLEE") || device.getName().equals("ROBOKI") || device.getName().equals("TOKI+") || device.getName().equals("ATR") || device.getName().equals("MOKI") ||
                            device.getName().equals("QUAVOVEX TERN")) && activity.bluetoothAdapter.isEnabled())
                    {
                        // For the other boards, a strong result stops the scan but leaves
                        // AppState.autoSelected unset. Names here match exactly except KLAW, which
                        // ignores case, and only TOKI+ is listed, not TOKI.
                        activity.bluetoothAdapter.getBluetoothLeScanner().stopScan(activity.scanCallback);
                    }
                }
            }
        }
    }
}
