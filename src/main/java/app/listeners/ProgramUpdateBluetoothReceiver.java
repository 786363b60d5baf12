/*
 * Receives Bluetooth broadcasts for the program update screen. Mode 0 follows the app's own upload
 * and connection actions: it shows upload progress, cancels the activity's pending runnable2 once
 * a connection is reported, and starts a deferred upload when services are discovered. Any other
 * mode handles pairing for the robot linked through the program type screen. It sets a fixed PIN
 * on bond-state changes and confirms pairing through hidden BluetoothDevice methods called by
 * reflection. In mode 0, each action is tested against every if in turn rather than in an else
 * chain.
 */
package app.listeners;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.model.BleConnection;
import app.model.BleManager;
import app.playmode.ui.DelayedTask;
import com.quavovex.bisoftsuite.activity.ProgramUpdateActivity;
import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ProgramUpdateBluetoothReceiver extends BroadcastReceiver {
    public final int mode;
    public final ProgramUpdateActivity activity;

    public ProgramUpdateBluetoothReceiver(ProgramUpdateActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        ProgramUpdateActivity activity = this.activity;
        switch (mode) {
            case 0:
                String action = intent.getAction();
                if ("com.evobibibox.bisoft.BLUETOOTH_WRITE_PROGRESS".equals(action)) {
                    // The extra must be a Double; it is rounded to the nearest whole percent, so
                    // 42.6 and 42.5 both become 43.
                    int progress = (int) Math.round(((Double) intent.getExtras().get("com.evobibibox.bisoft.BLUETOOTH_EXTRA_DATA")).doubleValue());
                    activity.runOnUiThread(new UploadProgressRunnable(progress));
                }

                if ("com.evobibibox.bisoft.BLUETOOTH_CONNECTED".equals(action) || BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
                    // Both the app's connected action and the system ACL connect cancel the same
                    // pending runnable2 on the activity's handler.
                    activity.handler.removeCallbacks(activity.runnable2);
                }

                if ("com.evobibibox.bisoft.BLUETOOTH_SERVICES_DISCOVERED".equals(action)) {
                    activity.runOnUiThread(new DelayedTask(18));
                    // An upload requested before services were discovered runs now; the flag is
                    // cleared after startUpload, so a later discovery does not start it again.
                    if (activity.isUploading) {
                        activity.startUpload();
                        activity.isUploading = false;
                    }
                }

                if ("com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED".equals(action)) {
                    boolean uploading = activity.isUploading;
                }

                "com.evobibibox.bisoft.BLUETOOTH_SERVICES_NOT_SUPPORTED".equals(action);
                break;
            default:
                String action2 = intent.getAction();
                // The device extra may be absent, giving null, which the check below turns into an
                // early exit.
                BluetoothDevice device = (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                // Only the robot that the program type screen is linked to gets the PIN and the
                // pairing confirmation; any other device's pairing is left to the user.
                ProgramTypeActivity link = activity.programTypeActivity;
                // The robot's GATT comes from bleConnection when that is a BleManager, otherwise
                // from connectionHelper when that is a BleConnection; with no link, or neither
                // type, robot is null.
                BluetoothGatt robot = link == null ? null : link.bleConnection instanceof BleManager ? ((BleManager) link.bleConnection).gatt
                        : link.connectionHelper instanceof BleConnection ? ((BleConnection) link.connectionHelper).gatt : null;
                if (device == null || robot == null || !device.equals(robot.getDevice())) {
                    break;
                }
                if (action2.equals("android.bluetooth.device.action.BOND_STATE_CHANGED")) {
                    try {
                        // convertPinToBytes is static, so invoke ignores the class object passed
                        // as receiver; setPin is then called on this device.
                        Method m2 = BluetoothDevice.class.getMethod("convertPinToBytes", new Class[]{String.class});
                        byte[] bytes = (byte[]) m2.invoke(BluetoothDevice.class, new Object[]{"1234"});
                        Method m3 = BluetoothDevice.class.getMethod("setPin", new Class[]{byte[].class});
                        m3.invoke(device, new Object[]{bytes});
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e2) {
                        e2.printStackTrace();
                    } catch (InvocationTargetException e3) {
                        e3.printStackTrace();
                    } catch (NoSuchMethodException e4) {
                        e4.printStackTrace();
                    }
                }
                // This runs for every action that reaches this point, not only bond-state changes,
                // after the PIN step if there was one.
                try {
                    Method m = device.getClass().getMethod("setPairingConfirmation", Boolean.TYPE);
                    m.invoke(device, new Object[]{true});
                    // CLOSE_SYSTEM_DIALOGS is sent only when the confirmation call returned
                    // without an exception.
                    Intent intent2 = new Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS");
                    activity.sendBroadcast(intent2);
                } catch (IllegalArgumentException e5) {
                    e5.printStackTrace();
                } catch (IllegalAccessException e6) {
                    e6.printStackTrace();
                } catch (InvocationTargetException e7) {
                    e7.printStackTrace();
                } catch (NoSuchMethodException e8) {
                    e8.printStackTrace();
                }
                break;
        }
    }
}
