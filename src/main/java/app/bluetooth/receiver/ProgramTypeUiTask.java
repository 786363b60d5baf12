/*
 * Performs one UI step on ProgramTypeActivity, selected by kind. Kind 0 shows a firmware-update
 * notice dialog, and kinds 2, 3 and 5 re-enable the start button. Kind 4 warns about a missing SD
 * card or a dead arm, and kind 6 disconnects and goes back. Kind 1, and kind 7 when connected,
 * send a write and close the version wait, while any other kind runs an SD card check. Kinds 1 and
 * 6 change AppState flags and device lists that other steps read, and kind 1 hands on to kind 5
 * through runOnUiThread. ProgramTypeFirstTask and kind 1 here create instances.
 */
package app.bluetooth.receiver;

import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import app.state.AppState;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;

import java.util.ArrayList;

import app.calnelix.ui.DismissClickListener;

public final class  ProgramTypeUiTask implements Runnable {
    /**
     * Selects the branch in run; kinds 0 to 7 have their own cases and any other value falls to
     * the SD card check.
     */
    public final int kind;

    public final ProgramTypeActivity activity;

    public ProgramTypeUiTask(ProgramTypeActivity activity, int kind)
    {
        this.kind=kind;
        this.activity=activity;
    }

    @Override
    public final void run()
    {
        ProgramTypeActivity a=activity;
        switch(kind)
        {

            case 0 :
            {
                // Firmware update notice
                Dialog dialog = new Dialog(a, android.R.style.Theme_Translucent_NoTitleBar);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                dialog.getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // Uses the firmare_notice layout, whose notice_text and close_button views are
                // filled below.
                dialog.setContentView(R.layout.firmare_notice);

                TextView text = (TextView) dialog.findViewById(R.id.notice_text);
                Button cancel = (Button) dialog.findViewById(R.id.close_button);
                String selectedLanguage = a.getSharedPreferences("MyPrefs", 0).getString("selectedLanguage", "English");
                // The language saved in MyPrefs picks the message; an unknown or unset language
                // gets the English text in default.
                switch (selectedLanguage) {
                    case "Hindi": {
                        SpannableString ss = new SpannableString(activity.deviceName + " \u0915\u0947 \u0932\u093f\u090f \n\u092b\u0930\u094d\u092e\u0935\u0947\u092f\u0930 \u0915\u093e \u0928\u092f\u093e \u0938\u0902\u0938\u094d\u0915\u0930\u0923 \n\u0909\u092a\u0932\u092c\u094d\u0927 \u0939\u0948, \u0915\u0943\u092a\u092f\u093e \u092b\u0930\u094d\u092e\u0935\u0947\u092f\u0930 \n\u0905\u092a\u0921\u0947\u091f\u0947\u0936\u0928 \u0938\u0949\u092b\u094d\u091f\u0935\u0947\u092f\u0930 \n\u0915\u093e \u0909\u092a\u092f\u094b\u0917 \u0915\u0930\u0915\u0947 \u0905\u092a\u0921\u0947\u091f \u0915\u0930\u0947\u0902 - \nhttps://updates.vendor.example");
                        UnderlineSpan underlineSpan = new UnderlineSpan();
                        // The underline covers offset 111 up to the end of the text; for a
                        // 150-character message that is characters 111 through 149.
                        ss.setSpan(underlineSpan, 111, ss.length(), 0);
                        text.setText(ss);
                        break;
                    }
                    case "Kannada": {
                        SpannableString ss = new SpannableString(activity.deviceName + " \u0c97\u0cc6 \n\u0cab\u0cb0\u0ccd\u0cae\u0ccd\u200c\u0cb5\u0cc7\u0cb0\u0ccd\u200c\u0ca8 \u0cb9\u0cca\u0cb8 \u0c86\u0cb5\u0cc3\u0ca4\u0ccd\u0ca4\u0cbf \n\u0cb2\u0cad\u0ccd\u0caf\u0cb5\u0cbf\u0ca6\u0cc6, \u0ca6\u0caf\u0cb5\u0cbf\u0c9f\u0ccd\u0c9f\u0cc1 \u0cab\u0cb0\u0ccd\u0cae\u0ccd\u200c\u0cb5\u0cc7\u0cb0\u0ccd \n\u0c85\u0caa\u0ccd\u200c\u0ca1\u0cc7\u0cb6\u0ca8\u0ccd \u0cb8\u0cbe\u0cab\u0ccd\u0c9f\u0ccd\u200c\u0cb5\u0cc7\u0cb0\u0ccd \n\u0cac\u0cb3\u0cb8\u0cbf \u0ca8\u0cb5\u0cc0\u0c95\u0cb0\u0cbf\u0cb8\u0cbf - \nhttps://updates.vendor.example");

                        UnderlineSpan underlineSpan = new UnderlineSpan();
                        ss.setSpan(underlineSpan, 111, ss.length(), 0);
                        text.setText(ss);
                        break;
                    }
                    case "Thai": {
                        SpannableString ss = new SpannableString("\u0e21\u0e35\u0e40\u0e1f\u0e34\u0e23\u0e4c\u0e21\u0e41\u0e27\u0e23\u0e4c\u0e40\u0e27\u0e2d\u0e23\u0e4c\u0e0a\u0e31\u0e19\u0e43\u0e2b\u0e21\u0e48\n\u0e2a\u0e33\u0e2b\u0e23\u0e31\u0e1a " + activity.deviceName + " \u0e42\u0e1b\u0e23\u0e14\u0e2d\u0e31\u0e1b\u0e40\u0e14\u0e15\n\u0e42\u0e14\u0e22\u0e43\u0e0a\u0e49\u0e0b\u0e2d\u0e1f\u0e15\u0e4c\u0e41\u0e27\u0e23\u0e4c\u0e2d\u0e31\u0e1b\u0e40\u0e14\u0e15\n\u0e40\u0e1f\u0e34\u0e23\u0e4c\u0e21\u0e41\u0e27\u0e23\u0e4c - \nhttps://updates.vendor.example");
                        UnderlineSpan underlineSpan = new UnderlineSpan();
                        ss.setSpan(underlineSpan, 111, ss.length(), 0);
                        text.setText(ss);
                        break;
                    }
                    case "Japanese":{
                        // Here the text is only the device name, and the underline is applied only
                        // when the name is longer than 111 characters.
                        SpannableString ss = new SpannableString(activity.deviceName+"");
                        UnderlineSpan underlineSpan = new UnderlineSpan();
                        if (ss.length() > 111) {
                            ss.setSpan(underlineSpan, 111, ss.length(), 0);
                        }
                        text.setText(ss);
                        break;
                    }
                    case "Vietnamese": {
                        SpannableString ss = new SpannableString("C\u00f3 phi\u00ean b\u1ea3n firmware m\u1edbi\ncho " + activity.deviceName + ", vui l\u00f2ng c\u1eadp nh\u1eadt\nb\u1eb1ng ph\u1ea7n m\u1ec1m c\u1eadp nh\u1eadt\nfirmware - \nhttps://updates.vendor.example");
                        UnderlineSpan underlineSpan = new UnderlineSpan();
                        ss.setSpan(underlineSpan, 111, ss.length(), 0);
                        text.setText(ss);
                        break;
                    }
                    default:
                    {
                        SpannableString ss = new SpannableString("There is a new version of\nfirmware available for\n" + activity.deviceName + " ,kindly update \nusing the firmware updation \nsoftware - \nhttps://updates.vendor.example");
                        UnderlineSpan underlineSpan = new UnderlineSpan();
                        ss.setSpan(underlineSpan, 111, ss.length(), 0);
                        text.setText(ss);
                    }
                }
                cancel.setOnClickListener(new DismissClickListener(dialog, 3));
                WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
                // Copies the current window attributes before centring, so the fullscreen flag set
                // above is kept.
                wmlp.copyFrom(dialog.getWindow().getAttributes());
                wmlp.gravity = Gravity.CENTER;
                dialog.getWindow().setAttributes(wmlp);
                // -1 is MATCH_PARENT, so the dialog window fills the screen in both directions.
                dialog.getWindow().setLayout(-1, -1);
                if (!dialog.isShowing()) {
                    dialog.show();
                }
                return;
            }
            case 5 :
            case 3 :
            case 2 :
            {
                // Restores full opacity and enables the button that kind 0 of ProgramTypeFirstTask
                // can grey out.
                a.startButton.setAlpha(1.0f);
                a.startButton.setEnabled(true);

                return;
            }
            case 4 :
            {
                // SD card / dead arm warning
                if (AppState.sdCardState == 0 || AppState.deadArmState == 1) {
                    // Skips the dialog when the activity is finishing or destroyed, where
                    // attaching a window can throw.
                    if (!a.isFinishing() && !a.isDestroyed()) {
                        // The dialog is stored in the activity's progressDialog field, replacing
                        // whatever it held.
                        a.progressDialog = new Dialog(a, android.R.style.Theme_Translucent_NoTitleBar);
                        a.progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        a.progressDialog.getWindow().setFlags(
                                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        a.progressDialog.setContentView(R.layout.dead_detected);
                        Window window = a.progressDialog.getWindow();
                        WindowManager.LayoutParams wlp = window.getAttributes();
                        Button cancel = a.progressDialog.findViewById(R.id.deadarm_cancel);
                        TextView textdyno = a.progressDialog.findViewById(R.id.textdyno2);

                        // Worked cases: sdCardState 0 with deadArmState 1 lists both problems, and
                        // sdCardState 0 alone names the SD card; otherwise the outer test means
                        // deadArmState is 1.
                        if (AppState.sdCardState == 0 && AppState.deadArmState == 1) {
                            textdyno.setText("SD card not detected.\nDead arm detected.");
                        } else if (AppState.sdCardState == 0) {
                            textdyno.setText("SD card not detected.");
                        } else {
                            textdyno.setText("Dead arm detected.");
                        }

                        cancel.setOnClickListener(new ProgramTypeClickListener(a, 1));
                        a.progressDialog.setOnKeyListener(new BackKeyListener(0));

                        wlp.gravity = Gravity.CENTER;
                        window.setAttributes(wlp);
                        a.progressDialog.getWindow().setLayout(-1, -1);
                        if (!a.progressDialog.isShowing()) {
                            a.progressDialog.show();
                        }
                    }
                }

                return;
            }
            case 6:
            {
                // Each open connection is shut with b() and the shared connected flag is cleared;
                // with both null, the flag keeps its value.
                if (a.bleConnection != null) {
                    a.bleConnection.b();
                    AppState.bluetoothConnected = false;
                }
                if (a.connectionHelper != null) {
                    a.connectionHelper.b();
                    AppState.bluetoothConnected = false;
                }


                // Keeps only the first connected device as the new single selection before the
                // connected list is emptied; a null or empty list leaves selectedDevices
                // untouched.
                if ((AppState.connectedDevices != null) && (!AppState.connectedDevices.isEmpty()))
                {
                    AppState.selectedDevices = new ArrayList<>();
                    // The cast assumes connectedDevices holds BluetoothDevice objects.
                    AppState.selectedDevices.add(0, (BluetoothDevice)AppState.connectedDevices.get(0));
                    AppState.connectedDevices.clear();
                }
                try
                {
                    // A NullPointerException from going back is caught and printed, and the step
                    // just ends.
                    a.onBackPressed();
                }

                catch (NullPointerException ex)
                {
                    System.out.println("Catch the NullPointerException in FragmentPagerAdapter.finishUpdate");
                    return;
                }

                return;
            }
            case 1 :
            {
                // Sends a write to the device and records in AppState that the command went out.
                a.writeData(new byte[]{});
                AppState.commandSent = true;

                a.versionLayout.setVisibility(View.GONE);
                // Kind 5 re-enables the start button, and posting it keeps that button change on
                // the UI thread.
                a.runOnUiThread(new ProgramTypeUiTask(a,5));
                // Cancels the refresh timer and purges its cancelled tasks from the queue.
                a.refreshTimer.cancel();
                a.refreshTimer.purge();
                return;
            }
            case 7:
            {
                // Writes only while AppState says Bluetooth is connected; otherwise nothing
                // changes.
                if(AppState.bluetoothConnected) {
                    byte[] bytes = new String("").getBytes();
                    a.writeData(bytes);
                    AppState.commandSent = true;
                    a.versionLayout.setVisibility(View.GONE);
                }

                return;

            }
            default:
            {
                // Any kind not listed above runs the activity's SD card check.
                a.checkSdCard();
                return;
            }

        }
    }
}
