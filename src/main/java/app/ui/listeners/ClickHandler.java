/*
 * Routes clicks from many screens through one listener. Each instance pairs a target object with
 * an action number, and onClick switches on that number, casts the target to the type that case
 * expects and runs that screen's response. Several cases share global state in AppState: they
 * clear its reading and streaming flags, and case 10 writes the selected device, the version text
 * and program state there before opening the program-type screen. Action 15 uses only the clicked
 * view, actions 10 and 13 also read its tag, and any value outside 0 to 18 falls to the default
 * case.
 */
package app.ui.listeners;

import androidx.recyclerview.widget.RecyclerView;

import appupdate.LocationClientHandle;

import core.PortMapper;

import app.calnelix.ui.ImageTextHolder;
import app.calnelix.ui.MultiTypeListAdapter;

import app.sensor.AppCommandRunnable;
import app.sensor.DeviceCommandRunnable;
import app.sensor.SensorChartFragment;
import app.sensor.SensorMonitorFragment;
import app.sensor.SensorTestFragment;

import app.listeners.LocalProjectHolder;

import app.graph.ui.GraphSelectFragment;
import app.graph.ui.PortPanelFragment;

import app.adapter.DeviceViewHolder;
import app.auth.SignInStore;
import app.state.AppState;
import app.toast.ToastHelper;
import app.ui.anim.ViewActionRunnable;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Toast;

import androidx.fragment.app.z_2;

import com.quavovex.bisoftsuite.activity.AppModeSaveActivity;
import com.quavovex.bisoftsuite.activity.QuavovexSelectionActivity;
import com.quavovex.bisoftsuite.activity.LocalProjectActivity;
import com.quavovex.bisoftsuite.activity.LocalSaveActivity;
import com.quavovex.bisoftsuite.activity.ProjectDetailsActivity;
import com.quavovex.bisoftsuite.fragments.Data.GraphFinal;
import com.quavovex.bisoftsuite.fragments.appmode.adapter.SelectableListAdapter;
import com.quavovex.bisoftsuite.fragments.appmode.adapter.ToggleViewHolder;
import com.quavovex.bisoftsuite.main.PlodeWebView;
import com.quavovex.bisoftsuite.main.landMode.SplashActivity;
import com.quavovex.bisoftsuite.main.landMode.calneLix.CalneLixActivity;
import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;
import com.quavovex.bisoftsuite.main.landMode.programType.dataMode.DataMainActivity;
import com.quavovex.bisoftsuite.main.landMode.programType.learnMode.LearnActivity;
import com.quavovex.bisoftsuite.main.landMode.programType.learnMode.VideoPlayerActivity;
import com.quavovex.bisoftsuite.main.landMode.scanMode.ConnectivityActivity;
import com.quavovex.bisoftsuite.main.landMode.scanMode.IconConnectActivity;
import com.quavovex.bisoftsuite.model.Project;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Timer;

/**
 * One listener type serves many buttons, and its behaviour depends wholly on the action chosen at
 * construction, so the target given with it must have the type that action's case casts to.
 */
public final class ClickHandler implements View.OnClickListener
{
    /**
     * Selects the switch case: 0 to 18 each have their own case, and every other value, negatives
     * included, reaches the default.
     */
    public final int action;
    /**
     * Held as Object and cast inside each case, so a target of the wrong type for its action
     * throws ClassCastException on the click, not here.
     */
    public final Object target;

    public ClickHandler(Object target, int action)
    {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Starts null because cases 7 and 18 rely on it staying null when their s() call throws,
        // which is how they skip K().
        z_2 fragmentManager = null;
        switch (this.action)
        {

            case 0:
                PlodeWebView urlActivityObject = ((PlodeWebView) this.target);
                urlActivityObject.onBackPressed();
                return;
            case 1:
                SplashActivity splashActivityObject = (SplashActivity) this.target;
                // The active network is looked up at click time, so the check reflects the
                // connection when the button is pressed, not at launch.
                ConnectivityManager connectivityManager = (ConnectivityManager) splashActivityObject.getApplicationContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                // Sign-in is attempted only when the active network reports internet capability;
                // otherwise a short toast shows a string resource and nothing else happens.
                if (networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                    SignInStore signInStore = SignInStore.getInstance(splashActivityObject);
                    GoogleSignInAccount account;
                    // The account is read while holding the store's monitor, which pairs with any
                    // code that updates it under the same lock.
                    synchronized (signInStore) {
                        account = (GoogleSignInAccount) signInStore.account;
                    }
                    // A stored account skips sign-in: the next screen opens, and finish removes
                    // the splash screen so Back does not return to it.
                    if (account != null) {
                        splashActivityObject.startActivity(new Intent(splashActivityObject, CalneLixActivity.class));
                        splashActivityObject.finish();
                    } else {
                        splashActivityObject.googleSignUp();
                    }
                } else {
                    Toast.makeText(splashActivityObject, splashActivityObject.getResources().getString(2131951734), Toast.LENGTH_SHORT).show();
                }
                return;
            case 2:
                final ImageTextHolder imageTextHolderObject = (ImageTextHolder) this.target;
                String selectedName = imageTextHolderObject.label.getText().toString();
                // The label text, compared ignoring case, picks the route: three names go to the
                // web view and every other name goes through device selection.
                boolean isPlaydynamex = selectedName.equalsIgnoreCase("playdynamex");
                MultiTypeListAdapter listAdapter = imageTextHolderObject.adapter;
                if (!isPlaydynamex && !selectedName.equalsIgnoreCase("playtrons") && !selectedName.equalsIgnoreCase("playtronix")) {
                    // Only two labels set AppState.deviceCode; for example a label matching the
                    // first literal in any letter case stores 1006, while any other label leaves
                    // the previous code in place.
                    if (selectedName.equalsIgnoreCase("peecee")) {
                        AppState.deviceCode = "1006";
                    } else if (selectedName.equalsIgnoreCase("peecee v0.1")) {
                        AppState.deviceCode = "0118";
                    }
                    Context adapterContext = listAdapter.context;
                    // Permissions can only be checked from CalneLixActivity. Any other context
                    // just gets an error toast.
                    if (adapterContext instanceof CalneLixActivity) {
                        ((CalneLixActivity) adapterContext).selectDevice(selectedName);
                    } else {
                        Toast.makeText(adapterContext, "Error: Unable to check permissions", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // These kits are handled by the web view
                    Intent webViewIntent = new Intent(listAdapter.context, PlodeWebView.class);
                    // The label is passed on as displayed, keeping its original letter case, even
                    // though the tests above ignored case.
                    webViewIntent.putExtra("selected_device", selectedName);
                    listAdapter.context.startActivity(webViewIntent);
                }
                return;
            case 3:
                SensorMonitorFragment sensorMonitorFragmentObject = (SensorMonitorFragment) this.target;
                // The stop sequence runs only when w() returns true; otherwise the click does
                // nothing.
                if (sensorMonitorFragmentObject.w()) {
                    // The timer is cancelled and purged, the counter reset and both flags cleared
                    // before the delayed commands are posted, so all of this is done before either
                    // command runs.
                    sensorMonitorFragmentObject.timer.cancel();
                    sensorMonitorFragmentObject.timer.purge();
                    sensorMonitorFragmentObject.counter = 0;
                    AppState.readingActive = AppState.streamingActive = Boolean.FALSE;
                    // Both commands are posted to the calling thread's looper and run in order:
                    // action 1 after 100 ms, then action 2 after 350 ms, 250 ms later.
                    new Handler().postDelayed(new DeviceCommandRunnable(sensorMonitorFragmentObject, 1), 100L);
                    new Handler().postDelayed(new DeviceCommandRunnable(sensorMonitorFragmentObject, 2), 350L);
                }
                return;
            case 4:
                DataMainActivity dataMainActivityObject = (DataMainActivity) this.target;
                // Opens the connect screen without finishing this one, so Back returns here.
                dataMainActivityObject.startActivity(new Intent(dataMainActivityObject, IconConnectActivity.class));
                return;
            case 5:
                SensorChartFragment sensorChartFragmentObject = (SensorChartFragment) this.target;
                // Same stop sequence as case 3, but with AppCommandRunnable actions 2 and 3 and no
                // counter to reset.
                if (sensorChartFragmentObject.w()) {
                    sensorChartFragmentObject.timer.cancel();
                    sensorChartFragmentObject.timer.purge();
                    AppState.readingActive = AppState.streamingActive = Boolean.FALSE;
                    new Handler().postDelayed(new AppCommandRunnable(sensorChartFragmentObject, 2), 100L);
                    new Handler().postDelayed(new AppCommandRunnable(sensorChartFragmentObject, 3), 350L);
                }
                return;
            case 6:
                SensorTestFragment sensorTestFragmentObject = (SensorTestFragment) this.target;
                // Both flags are cleared before finish is called on the object l() returns, the
                // same order the default case uses.
                AppState.readingActive = AppState.streamingActive = Boolean.FALSE;
                sensorTestFragmentObject.l().finish();
                return;
            case 7:
                app.sensor.GraphSelectFragment sensorGraphFragmentObject = (app.sensor.GraphSelectFragment) this.target;
                // An IllegalStateException from s() is caught and leaves fragmentManager null, so
                // K() is skipped instead of the click crashing.
                if (sensorGraphFragmentObject.w()) {
                    try {
                        fragmentManager = sensorGraphFragmentObject.s();
                    } catch (IllegalStateException e) {
                        // no fragment manager available
                    }
                    if (fragmentManager != null) {
                        fragmentManager.K();
                    }
                }
                return;
            case 8:
                LearnActivity.callSuperBackPressed((LearnActivity) this.target);
                return;
            case 9:
                VideoPlayerActivity videoPlayerActivityObject = (VideoPlayerActivity) this.target;
                videoPlayerActivityObject.onBackPressed();
                return;
            case 10:
                DeviceViewHolder deviceViewHolderObject = (DeviceViewHolder) this.target;
                // The clicked view's tag must hold a BluetoothDevice or be null; a null tag makes
                // this whole case do nothing.
                BluetoothDevice device = (BluetoothDevice) v.getTag();
                ConnectivityActivity connectivityActivity = deviceViewHolderObject.activity;
                if (device != null) {
                    connectivityActivity.rippleAnimView.setVisibility(View.GONE);
                    // A non-null list is emptied and refilled with just this device, so it holds
                    // exactly one selection; a null list stays null.
                    ArrayList selectedDevices = AppState.selectedDevices;
                    if (selectedDevices != null) {
                        selectedDevices.clear();
                        AppState.selectedDevices.add(device);
                    }
                    // The record stores the name, the address, the type derived from the name, the
                    // current time in milliseconds as text and the value 16. It is then saved
                    // twice, once generally and once as the last device.
                    PortMapper savedDevice = new PortMapper(device.getName(), device.getAddress(),
                            PortMapper.typeOf(device.getName()).toString(), String.valueOf(new Date().getTime()), 16);
                    PortMapper.save(savedDevice, connectivityActivity);
                    PortMapper.saveAsLast(savedDevice, connectivityActivity);
                    // The connection is marked even when returnedFromProgramType causes the
                    // navigation below to be skipped.
                    AppState.bluetoothConnected = true;
                    // When returnedFromProgramType is set, the device is saved and marked
                    // connected, but no screen opens.
                    if (!ConnectivityActivity.returnedFromProgramType) {
                        // The version parts are used only when no version is known yet. A
                        // matching map entry below replaces them.
                        if (AppState.textUrl.isEmpty() && !connectivityActivity.versionMajor.isEmpty()
                                && !connectivityActivity.versionMinor.isEmpty()) {
                            // For example, with textUrl empty, versionMajor 2 and versionMinor 5,
                            // textUrl becomes 25; if deviceInfo also maps this device to an array
                            // whose element 1 is 3.1, textUrl ends as 3.1.
                            AppState.textUrl = connectivityActivity.versionMajor + connectivityActivity.versionMinor;
                        }
                        Timer scanTimer = connectivityActivity.timer;
                        // A cancelled java.util.Timer rejects new tasks, so the activity is given
                        // a fresh Timer; if the field was null, it stays null.
                        if (scanTimer != null) {
                            scanTimer.cancel();
                            connectivityActivity.timer.purge();
                            connectivityActivity.timer = null;
                            connectivityActivity.timer = new Timer();
                        }
                        HashMap deviceInfoMap = connectivityActivity.deviceInfo;
                        // The lookup is keyed by the BluetoothDevice object itself, so it matches
                        // only if the map was filled with an equal device.
                        if (deviceInfoMap.containsKey(device)) {
                            // Element 1 of the stored array holds the version text.
                            AppState.textUrl = ((String[]) deviceInfoMap.get(device))[1];
                        }
                        Intent programIntent = new Intent(connectivityActivity, ProgramTypeActivity.class);
                        programIntent.putExtra("DeviceName", device.getName());
                        // The whole deviceInfo map is passed as a Serializable extra, alongside
                        // the device name.
                        programIntent.putExtra("DeviceInfo", connectivityActivity.deviceInfo);
                        // Program state is reset before the next screen starts, so it begins with
                        // no active program and index 0.
                        AppState.programActive = false;
                        AppState.activeProgram = null;
                        AppState.programIndex = 0;
                        connectivityActivity.startActivity(programIntent);
                    }
                }
                return;
            case 11:
                Activity appModeSaveActivityObject = (AppModeSaveActivity) this.target;
                // The chooser's main option is ACTION_GET_CONTENT, and ACTION_OPEN_DOCUMENT on the
                // media store images is added as an extra initial choice; both are limited to
                // image types.
                Intent getContentIntent = new Intent(Intent.ACTION_GET_CONTENT);
                getContentIntent.setType("image/*");
                Intent openDocumentIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                openDocumentIntent.setType("image/*");
                Intent chooserIntent = Intent.createChooser(getContentIntent, "Select Image");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{openDocumentIntent});
                // The read and persistable grants let the picked URI be read and its permission
                // kept.
                chooserIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                chooserIntent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                // The picked image comes back to this activity's onActivityResult with request
                // code 1.
                appModeSaveActivityObject.startActivityForResult(chooserIntent, 1);
                return;
            case 12:
                // "Install" on the update bar completes the downloaded update.
                LocationClientHandle updateHandle = ((QuavovexSelectionActivity) this.target).locationHandle;
                // If no handle is held, the click does nothing.
                if (updateHandle != null) {
                    updateHandle.completeUpdate();
                }
                return;
            case 13:
                LocalProjectHolder localProjectHolderObject = (LocalProjectHolder) this.target;
                // The view's tag must be the decimal text of an index into projects; a null tag or
                // non-numeric text throws here, and an out-of-range index fails in get.
                int projectIndex = Integer.parseInt(v.getTag().toString());
                LocalProjectActivity localProjectActivity = localProjectHolderObject.activity;
                String appVersion = ((Project) localProjectActivity.projects.get(projectIndex)).getApp_version();
                // A null or empty app version sends the click to the notice below instead of the
                // details screen.
                if (appVersion != null && !appVersion.equals("")) {
                    AppState.projectSource = "Local";
                    Intent detailsIntent = new Intent(localProjectActivity, ProjectDetailsActivity.class);
                    detailsIntent.putExtra("extra", (Serializable) localProjectActivity.projects.get(projectIndex));
                    detailsIntent.putExtra("codeType", localProjectActivity.codeType);
                    localProjectActivity.startActivity(detailsIntent);
                } else {
                    // Projects without an app version are not supported
                    SpannableString message = new SpannableString("This is a outdated project, current app does not support this");
                    // The span centres the notice text inside the toast.
                    message.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, 60, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    ToastHelper.getInstance();
                    // The toast is shown with the application context rather than the activity.
                    ToastHelper.show(localProjectActivity.getApplicationContext(), message);
                }
                return;
            case 14:
                Activity localSaveActivityObject = (LocalSaveActivity) this.target;
                // Same picker as case 11, started from the local save screen with the same request
                // code 1.
                Intent localGetContentIntent = new Intent(Intent.ACTION_GET_CONTENT);
                localGetContentIntent.setType("image/*");
                Intent localOpenDocumentIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                localOpenDocumentIntent.setType("image/*");
                Intent localChooserIntent = Intent.createChooser(localGetContentIntent, "Select Image");
                localChooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{localOpenDocumentIntent});
                localChooserIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                localChooserIntent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                localSaveActivityObject.startActivityForResult(localChooserIntent, 1);
                return;
            case 15:
                v.getLocationInWindow(new int[2]);
                // The animation starts without a start() call: the view slides 100 pixels left
                // over 500 ms with accelerate-decelerate easing on a hardware layer, then
                // ViewActionRunnable action 1 runs on it. This case does not use target.
                v.animate().setDuration(500L).translationX(-100.0F)
                        .setInterpolator(new AccelerateDecelerateInterpolator()).withLayer()
                        .withEndAction(new ViewActionRunnable(v, 1));
                return;
            case 16:
                ToggleViewHolder toggleViewHolderObject = (ToggleViewHolder) this.target;
                SelectableListAdapter toggleAdapter = toggleViewHolderObject.adapter;
                // A selection is reported only when a listener is set and the adapter is enabled.
                if (toggleAdapter.listener != null && toggleAdapter.enabled) {
                    // The position is read at click time, so it reflects any moves since the
                    // holder was bound.
                    int itemPosition = toggleViewHolderObject.getAdapterPosition();
                    // -1 means the holder has no position
                    if (itemPosition != -1) {
                        toggleAdapter.listener.onItemSelected(itemPosition);
                    }
                }
                return;
            case 17:
                GraphFinal graphFinalObject = (GraphFinal) this.target;
                // Opens the connect screen without finishing, so Back returns here.
                graphFinalObject.startActivity(new Intent(graphFinalObject, IconConnectActivity.class));
                return;
            case 18:
                GraphSelectFragment graphSelectFragmentObject = (GraphSelectFragment) this.target;
                // Same guarded sequence as case 7, for the graph package's fragment.
                if (graphSelectFragmentObject.w()) {
                    try {
                        fragmentManager = graphSelectFragmentObject.s();
                    } catch (IllegalStateException e) {
                        // no fragment manager available
                    }
                    if (fragmentManager != null) {
                        fragmentManager.K();
                    }
                }
                return;
            default:
                // Every unmatched action lands here, so target must be a PortPanelFragment; as in
                // case 6, both flags are cleared before finish.
                PortPanelFragment portPanelFragmentObject = (PortPanelFragment) this.target;
                AppState.readingActive = AppState.streamingActive = Boolean.FALSE;
                portPanelFragmentObject.l().finish();
        }
    }
}
