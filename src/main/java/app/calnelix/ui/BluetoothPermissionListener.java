/*
 * Handles a button press on the Bluetooth dialogs of a CalneLixActivity, choosing the action from
 * the id fixed at construction. Ids 0 and 2 show a permissions-denied toast and id 4 shows a
 * Bluetooth-not-enabled toast. Id 1 asks only for the Bluetooth permissions not yet granted on the
 * running Android version, and id 3 starts the system request to turn Bluetooth on. Any other id
 * opens this app's details page in system settings.
 */
package app.calnelix.ui;

import androidx.core.app.ActivityCompat;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import com.quavovex.bisoftsuite.main.landMode.calneLix.CalneLixActivity;

import java.util.ArrayList;

public final class BluetoothPermissionListener implements DialogInterface.OnClickListener {

    /**
     * Selects the branch in onClick; any value outside 0 to 4, including a negative one, falls to
     * the settings branch.
     */
    public final int id;
    public final CalneLixActivity target;

    public BluetoothPermissionListener(CalneLixActivity target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface d, int w) {
        switch (id) {
            case 0: {
                Toast.makeText(target, "Permissions denied. Cannot scan for devices.", Toast.LENGTH_SHORT).show();
            }
            break;
            // From Android 12 (API 31, VERSION_CODES.S) the runtime names are BLUETOOTH_SCAN and
            // BLUETOOTH_CONNECT. Below that the legacy pair plus fine location is checked, because
            // older versions tie Bluetooth scanning to location access. Example: on Android 12
            // with SCAN granted and CONNECT not, the request carries only BLUETOOTH_CONNECT.
            case 1: {

                // check and request bluetooth permissions
                ArrayList<String> permissions = new ArrayList<>();

                // to request permissions based on the Android version
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // for android 12 and above
                    if (Z.a_2.b(target, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                        permissions.add(Manifest.permission.BLUETOOTH_SCAN);
                    }
                    if (Z.a_2.b(target, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                        permissions.add(Manifest.permission.BLUETOOTH_CONNECT);
                    }
                } else {
                    // for Android 11 and below
                    if (Z.a_2.b(target, Manifest.permission.BLUETOOTH) != PackageManager.PERMISSION_GRANTED) {
                        permissions.add(Manifest.permission.BLUETOOTH);
                    }
                    if (Z.a_2.b(target, Manifest.permission.BLUETOOTH_ADMIN) != PackageManager.PERMISSION_GRANTED) {
                        permissions.add(Manifest.permission.BLUETOOTH_ADMIN);
                    }
                    if (Z.a_2.b(target, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
                    }
                }

                // If there are any permissions to request, ask for them
                if (!permissions.isEmpty()) {
                    // toArray copies the list, in order, into this array of matching size.
                    String[] permissionsArray = new String[permissions.size()];
                    permissions.toArray(permissionsArray);
                    // When nothing is missing, no request is made and the click does nothing more.
                    // The answer to request code 100 returns through the activity's
                    // onRequestPermissionsResult.
                    ActivityCompat.requestPermissions(target, permissionsArray, 100);
                }
            }
            break;
            case 2: {
                Toast.makeText(target, "Permissions denied. Cannot scan for devices.", Toast.LENGTH_SHORT).show();
            }
            break;
            case 3: {

                // Intent to enable Bluetooth
                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                // The user's answer returns to the activity's onActivityResult with request code
                // 100. This is the same number the permission request uses, but it arrives through
                // a different callback.
                target.startActivityForResult(intent, 100);
            }
            break;
            case 4: {
                Toast.makeText(target, "Bluetooth not enabled. Cannot scan for devices.", Toast.LENGTH_SHORT).show();
            }
            break;
            // The "package" Uri built from this app's own package name opens this app's details
            // screen rather than a general settings page.
            default: {

                // Intent to open this app's details settings
                Intent intent = new Intent().setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.fromParts("package", target.getPackageName(), null));
                target.startActivity(intent);
            }
            break;
        }
    }
}
