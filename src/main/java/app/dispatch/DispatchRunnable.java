/*
 * Runs one of many unrelated jobs, chosen by caseIndex, against a single target object that each
 * case casts to the type it needs. The jobs cover UI refreshes, camera binding and session
 * restarts, Bluetooth device lists and signal-strength reads, byte commands sent to hardware, live
 * sensor charts, a model file download, Lottie result delivery, and closing, flushing or
 * committing resources. Indexes 0 through 28 each select one case, and any other value falls to
 * the default camera-binding case. Cases share state through the static fields of AppState and the
 * AppContext singleton. The target must have the type its case expects, or run() throws
 * ClassCastException.
 */
package app.dispatch;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import com.quavovex.bisoftsuite.R;
import app.adapter.MultiTypeAdapter;
import app.bluetooth.receiver.BackKeyListener;
import app.bluetooth.receiver.DispatchTimerTask;
import app.bluetooth.receiver.UiHelper;
import app.camera.CameraController;
import app.camera.CameraState;
import app.camera.CameraStateCallback;
import app.chart.ChartData;
import app.chart.ChartDataBuilder;
import app.chart.ChartEntry;
import app.chart.ChartEntrySeries;
import app.chart.DataPoint;
import app.chart.LineDataSet;
import core.AppContext;
import app.dispatch2.ManagedSession;
import app.dispatch2.PendingTask;
import app.dispatch2.SessionMap;
import app.graph.ui.StringHelpers;
import app.holder.TargetHolder;
import app.calnelix.ui.ClickDispatcher;
import app.calnelix.ui.DismissClickListener;
import app.model.BleConnection;
import app.model.BleManager;
import app.model.BoardType;
import app.model.UartGattCallback;
import app.sensor.SensorChartFragment;
import app.sensor.SensorMonitorFragment;
import app.sensor.SensorSettingsFragment;
import app.state.AppState;
import app.state.StoragePaths;
import app.controls.ComponentRunnable;
import app.toast.ToastHelper;
import app.util.ByteArrayConverter;

import android.app.Dialog;
import android.app.DownloadManager;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Switch;
import android.widget.ToggleButton;

import androidx.camera.lifecycle.ProcessCameraProvider;

import com.quavovex.bisoftsuite.activity.AiModeFirstActivity;
import com.quavovex.bisoftsuite.activity.HardwareBaseActivity;
import com.quavovex.bisoftsuite.activity.HexagonalmainActivity;
import com.quavovex.bisoftsuite.activity.LocalProjectActivity;
import com.quavovex.bisoftsuite.activity.Tffilesdownload;
import com.quavovex.bisoftsuite.fragments.AccessoriesFragment;
import com.quavovex.bisoftsuite.fragments.PanelAnimationListener;
import com.quavovex.bisoftsuite.fragments.ZingCreateActions.ZingActivity;
import com.quavovex.bisoftsuite.fragments.appmode.DetectionActivity;
import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;
import com.quavovex.bisoftsuite.main.landMode.scanMode.ConnectivityActivity;
import com.quavovex.bisoftsuite.main.landMode.scanMode.IconConnectActivity;
import com.quavovex.bisoftsuite.main.landMode.setting.About;
import com.quavovex.bisoftsuite.main.landMode.setting.OperationMode;
import com.google.android.gms.internal.mlkit_vision_common.C2_2;
import com.google.android.gms.internal.mlkit_vision_common.E2_2;
import com.google.android.gms.internal.mlkit_vision_face.c3_2;

import java.io.File;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Each instance does one fixed job. Nothing in run() guards against repeated calls, so calling
 * run() twice repeats the job, for example enqueuing a second download or adding a second set of
 * chart points.
 */
public final class DispatchRunnable
  implements Runnable
{
  /**
   * Chosen once at construction. Any value other than 0 to 28, such as 29 or -1, runs the default
   * case.
   */
  public final int caseIndex;
  /**
   * The one object every case works on. Its required runtime type depends on caseIndex: case 6,
   * for example, needs a DispatchTimerTask whose own target is a SensorMonitorFragment, while case
   * 24 needs a Future.
   */
  public final Object target;

  /**
   * The target comes first and the case index second, the reverse of the order the fields are
   * declared in.
   */
  public DispatchRunnable(Object paramObject, int paramInt)
  {
    this.caseIndex = paramInt;
    this.target = paramObject;
  }

  /**
   * Stores the target, cast to ZingActivity, in the static AppState.hostActivity field so other
   * code can reach it. A target of any other type throws ClassCastException.
   */
  private final void saveZingActivity()
  {
    ZingActivity localZingActivity = (ZingActivity)this.target;
    AppState.hostActivity = localZingActivity;
  }

  @Override
  public final void run()
  {
    switch (this.caseIndex)
    {
    // Default case: binds the camera once the provider future on the DetectionActivity target
    // resolves.
    default:
    {
      DetectionActivity localDetectionActivity = (DetectionActivity)this.target;
      // If get() throws ExecutionException or InterruptedException, the exception is dropped.
      // cameraProvider then keeps its old value and bindCameraUseCases is not called.
      try
      {
        // Future.get() blocks the thread running this case until the provider is ready.
        ProcessCameraProvider localc = (ProcessCameraProvider) localDetectionActivity.cameraProviderFuture.get();
        // The provider is stored on the activity before binding, so the field is already set while
        // bindCameraUseCases runs.
        localDetectionActivity.cameraProvider = localc;
        localDetectionActivity.bindCameraUseCases(localc);
      }
      catch (ExecutionException|InterruptedException localExecutionException)
      {
      }
      break;
    }
    case 28:
      saveZingActivity();
      break;
    case 25:
    {
      AccessoriesFragment localAiFeatureFragment2 = (AccessoriesFragment)this.target;
      // The toast shows only when AppState.mapM1 holds no entries. The re-enabling below runs in
      // both cases.
      if (AppState.mapM1.isEmpty())
        ToastHelper.show(localAiFeatureFragment2.q(), "No face data found. Please train a face.");
      // The action button is always enabled, made fully opaque and the progress bar hidden,
      // whether or not face data exists.
      localAiFeatureFragment2.actionButton.setEnabled(true);
      localAiFeatureFragment2.actionButton.setAlpha(1.0F);
      localAiFeatureFragment2.progressBar.setVisibility(View.GONE);
      break;
    }
    case 27:
    {
      // The target here is a MultiTypeAdapter, and the fragment to update is reached through its
      // host field.
      AccessoriesFragment localAiFeatureFragment3 = (AccessoriesFragment)((MultiTypeAdapter)this.target).host;
      // The adapter that posted this shows the list again (its components were just removed)
      // before loaded is set.
      ((MultiTypeAdapter) this.target).notifyDataSetChanged();
      localAiFeatureFragment3.loaded = true;
      break;
    }
    case 26:
    {
      // The target is a PanelAnimationListener, and the fragment comes from its owner field.
      AccessoriesFragment localAiFeatureFragment4 = ((PanelAnimationListener)this.target).owner;
      // Clearing the stored animation and enabling the proceed button happen together when this
      // case runs.
      localAiFeatureFragment4.fadeInAnim = null;
      localAiFeatureFragment4.proceedButton.setEnabled(true);
      break;
    }
    // Passing true to cancel lets the task be interrupted if it is already running. The target
    // must be a java.util.concurrent.Future.
    case 24:
      ((java.util.concurrent.Future)this.target).cancel(true);
      break;
    case 23:
      // A restart happens only when the controller's state is exactly OPENED. Every other state is
      // left untouched.
      if (((CameraController)((TargetHolder)this.target).target).state == CameraState.OPENED)
        ((CameraController)((TargetHolder)this.target).target).restartSession();
      break;
    case 22:
    {
      CameraStateCallback localCameraStateCallback = (CameraStateCallback)this.target;
      // The camera open is retried, with false as the argument, only while the state is
      // PENDING_OPEN. Any other state makes this case do nothing.
      if (localCameraStateCallback.camera.state == CameraState.PENDING_OPEN)
        localCameraStateCallback.camera.tryOpen(false);
      break;
    }
    case 21:
      androidx.camera.camera2.internal.compat.e_2.a(((androidx.camera.camera2.internal.compat.y_2)this.target).b);
      break;
    // The UartGattCallback's owner must be a BleManager, because it is cast before b() is called.
    case 20:
      ((BleManager)((UartGattCallback)this.target).owner).b();
      break;
    // The activity's downloadPath field is set first, because both the existence check and the
    // destination path below read it.
    case 19:
    {
      ((Tffilesdownload)this.target).downloadPath = "/mobile_face_net.tflite";
      File localFile5 = ((Tffilesdownload)this.target).getApplicationContext().getExternalFilesDir("/AppMode/tffiles");
      // When the model file already exists under the external tffiles directory, the whole
      // download block is skipped. A second run after a finished download therefore does nothing.
      if (!new File(localFile5 + ((Tffilesdownload)this.target).downloadPath).exists())
      {
        try
        {
          // A failure to create the directory is only printed. The download is still attempted.
          localFile5.mkdirs();
        }
        catch (Exception localException4)
        {
          localException4.printStackTrace();
        }
        String str6 = ((Tffilesdownload)this.target).downloadPath;
        // "download" is the value of Context.DOWNLOAD_SERVICE, so this returns the system
        // DownloadManager.
        DownloadManager localDownloadManager = (DownloadManager)((Tffilesdownload)this.target).getSystemService("download");
        // The source URL is read from the model_download_url string resource.
        Uri localUri1 = Uri.parse(((Tffilesdownload)this.target).getString(R.string.model_download_url));
        DownloadManager.Request localRequest4 = new DownloadManager.Request(localUri1);
        // 2 is DownloadManager.Request.VISIBILITY_HIDDEN, so no download notification is shown.
        localRequest4.setNotificationVisibility(2);
        try
        {
          // The same path as the first check is rebuilt from the external files directory and
          // downloadPath.
          File localFile6 = new File(((Tffilesdownload)this.target).getApplicationContext().getExternalFilesDir("/AppMode/tffiles") + str6);
          if (!localFile6.exists())
          {
            localRequest4.setDestinationUri(Uri.fromFile(localFile6));
            // enqueue returns the id that the system DownloadManager assigns to this request.
            long downloadId = localDownloadManager.enqueue(localRequest4);
            // Only this download starts the follow-up ComponentRunnable thread, which polls it by
            // its id. The StoragePaths.basePath branch enqueues without it.
            new Thread(new ComponentRunnable(11, (Tffilesdownload)this.target, downloadId)).start();
          }
          else
          {
            // This branch is reached only when the file exists at this second check. It then
            // targets the same file name under StoragePaths.basePath and enqueues only if that
            // copy is missing.
            File localFile7 = new File(StoragePaths.basePath + str6);
            if (!localFile7.exists())
            {
              localRequest4.setDestinationUri(Uri.fromFile(localFile7));
              localDownloadManager.enqueue(localRequest4);
            }
          }
        }
        catch (Exception localException5)
        {
          // Any exception while setting up or enqueuing is logged with tag "TAG" and not rethrown,
          // so run() returns normally.
          Log.d("TAG", "download_files error : " + localException5.getMessage());
        }
      }
      break;
    }
    case 18:
    {
      LocalProjectActivity localLocalProjectActivity = (LocalProjectActivity)this.target;
      // Project loading is handed to the LocalProjectActivity target. This case adds nothing else.
      localLocalProjectActivity.loadProjects();
      break;
    }
    case 17:
    {
      // The ClickDispatcher's own target must be a HexagonalmainActivity. It is used only as a
      // Context, to build the dialog or start the next activity.
      ClickDispatcher localClickDispatcher = (ClickDispatcher)this.target;
      Log.d("scCaredInt", String.valueOf(AppState.cardState));
      int localCardState = AppState.cardState;
      Context localContext = (HexagonalmainActivity)localClickDispatcher.target;
      // A cardState of 0 shows the full-screen dialog. Any other value sets the token and opens
      // ZingActivity instead.
      if (localCardState == 0)
      {
        // The dialog uses the platform translucent, no-title theme, and the next two lines remove
        // the title and make it full screen.
        Dialog localDialog2 = new Dialog(localContext, android.R.style.Theme_Translucent_NoTitleBar);
        localDialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        localDialog2.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        localDialog2.setContentView(2131558571);
        Window localWindow1 = localDialog2.getWindow();
        WindowManager.LayoutParams localLayoutParams3 = localWindow1.getAttributes();
        ((Button)localDialog2.findViewById(2131362102)).setOnClickListener(new DismissClickListener(localDialog2, 8));
        // The back key is handled by BackKeyListener(1), and the layout's button dismisses the
        // dialog through DismissClickListener with code 8.
        localDialog2.setOnKeyListener(new BackKeyListener(1));
        // 17 is Gravity.CENTER, which centres the dialog window.
        localLayoutParams3.gravity = 17;
        // show() is called only when UiHelper.applyDialogLayout returns false, so a true result
        // leaves the dialog unshown here.
        if (!UiHelper.applyDialogLayout(localWindow1, localLayoutParams3, localDialog2, -1, -1))
          localDialog2.show();
      }
      else
      {
        // AppState.token is set to "Program" before the ZingActivity intent is started.
        AppState.token = "Program";
        localContext.startActivity(new Intent(localContext, ZingActivity.class));
      }
      break;
    }
    case 16:
    {
      // Build the request packet, put its checksum in the last placeholder byte, then terminate it
      HardwareBaseActivity localHardwareBaseActivity = (HardwareBaseActivity)this.target;
      ArrayList localArrayList = new ArrayList();
      localArrayList.add(Byte.valueOf((byte)65));
      localArrayList.add(Byte.valueOf((byte)73));
      localArrayList.add(Byte.valueOf((byte)2));
      // The two trailing zeros make a five-byte frame. computeChecksum runs over all five bytes,
      // the zeros included.
      localArrayList.add(Byte.valueOf((byte)0));
      localArrayList.add(Byte.valueOf((byte)0));
      Byte[] arrayOfByte2 = (Byte[])localArrayList.toArray(new Byte[localArrayList.size()]);
      byte[] arrayOfByte3 = ByteArrayConverter.toPrimitive(arrayOfByte2);
      byte b5 = localHardwareBaseActivity.computeChecksum(arrayOfByte3);
      // The checksum replaces the last placeholder at index 4 (size 5 minus 1). The list
      // [65,73,2,0,0] becomes [65,73,2,0,cs], and the next line extends it to [65,73,2,0,cs,-1].
      localArrayList.set(localArrayList.size() - 1, Byte.valueOf(b5));
      localArrayList.add(Byte.valueOf((byte)-1));
      // The array length passed to toArray is the value UiHelper.appendByte returns when given -7
      // and the list.
      Byte[] arrayOfByte4 = (Byte[])localArrayList.toArray(new Byte[UiHelper.appendByte((byte)-7, localArrayList)]);
      byte[] arrayOfByte5 = ByteArrayConverter.toPrimitive(arrayOfByte4);
      // The primitive array is sent through the HardwareBaseActivity target.
      localHardwareBaseActivity.sendBytes(arrayOfByte5);
      break;
    }
    case 15:
    {
      AiModeFirstActivity localAiModeFirstActivity = (AiModeFirstActivity)this.target;
      // The text is changed only when a device address is stored. With a null address the
      // instructions keep their current text.
      String str11 = AppState.deviceAddress;
      if (str11 != null)
        localAiModeFirstActivity.instructions.setText(str11);
      break;
    }
    case 14:
    {
      OperationMode localOperationMode = (OperationMode)this.target;
      // The two stored toggle values are logged before they are applied.
      Log.d("toggleInt", String.valueOf(AppState.toggleValue));
      Log.d("toggleInt_fall", String.valueOf(AppState.toggleFallValue));
      // Both mode rows are made fully opaque before the buttons are set.
      localOperationMode.modeOne.setAlpha(1.0F);
      localOperationMode.modeTwo.setAlpha(1.0F);
      // A toggleValue of 1 selects the On button. Any other value, 0 included, selects Off.
      if (AppState.toggleValue == 1)
      {
        localOperationMode.firstModeOn.setChecked(true);
        // performClick is called after setChecked so that the button's click listener runs as if
        // the user had tapped it.
        localOperationMode.firstModeOn.performClick();
      }
      else
      {
        localOperationMode.firstModeOff.setChecked(true);
        localOperationMode.firstModeOff.performClick();
      }
      // toggleFallValue drives the second mode the same way: 1 selects On and anything else
      // selects Off.
      if (AppState.toggleFallValue == 1)
      {
        localOperationMode.secondModeOn.setChecked(true);
        localOperationMode.secondModeOn.performClick();
      }
      else
      {
        localOperationMode.secondModeOff.setChecked(true);
        localOperationMode.secondModeOff.performClick();
      }
      break;
    }
    case 13:
      // Refreshing the screen is left to the static About.refresh, called on the target.
      About.refresh((About)this.target);
      break;
    case 12:
    {
      // The list of connected devices is read from shared AppState and may be null.
      ArrayList localConnectedDevices = AppState.connectedDevices;
      IconConnectActivity localIconConnectActivity = (IconConnectActivity)((DispatchTimerTask)this.target).target;
      // The signal-strength reads and the marking of a device as seen happen only when at least
      // one device is connected. The ageing loop below runs either way.
      if ((localConnectedDevices != null) && (!localConnectedDevices.isEmpty()))
      {
        ProgramTypeActivity localProgramTypeActivity = AppState.programTypeActivity;
        if (localProgramTypeActivity != null)
        {
          // Each link field is optional. bleConnection must be a BleManager and connectionHelper a
          // BleConnection, because each is cast before readRemoteRssi is called.
          C2_2 localBleLink = localProgramTypeActivity.bleConnection;
          if (localBleLink != null)
            ((BleManager)localBleLink).gatt.readRemoteRssi();
          E2_2 localE2_2 = localProgramTypeActivity.connectionHelper;
          if (localE2_2 != null)
            ((BleConnection)localE2_2).gatt.readRemoteRssi();
        }
        // The record holds the seed value, the text URL, a "true" seen flag and a missed-round
        // count of "0".
        String[] arrayOfString24 = new String[4];
        arrayOfString24[0] = String.valueOf(AppState.seedValue);
        arrayOfString24[1] = AppState.textUrl;
        arrayOfString24[2] = "true";
        arrayOfString24[3] = "0";
        // Only the device at index 0 is marked as seen, and it replaces any earlier record for
        // that device.
        localIconConnectActivity.deviceMap.put((BluetoothDevice)AppState.connectedDevices.get(0), arrayOfString24);
      }
      // Drop devices that have not been seen for more than three rounds
      Iterator localIterator5 = localIconConnectActivity.deviceMap.keySet().iterator();
      while (localIterator5.hasNext())
      {
        BluetoothDevice localObject = (BluetoothDevice)localIterator5.next();
        HashMap localHashMap4 = localIconConnectActivity.deviceMap;
        String[] arrayOfString25 = (String[])localHashMap4.get(localObject);
        // The missed count resets to 0 when the seen flag is "true". Otherwise it is the stored
        // count plus one: a stored "false","2" gives 3, which is kept, and on the next run it
        // gives 4, which is removed.
        int i6 = 0;
        if (arrayOfString25[2].equals("false"))
          i6 = 1 + Integer.parseInt(arrayOfString25[3]);
        // A device stays through three missed runs after it was last marked. It is dropped on the
        // fourth, because the test is greater than 3.
        if (i6 > 3)
        {
          // The entry is removed through the iterator so the loop keeps going without
          // ConcurrentModificationException. The device is also removed from deviceList so the two
          // stay matched.
          localIterator5.remove();
          localIconConnectActivity.deviceList.remove(localObject);
          continue;
        }
        // The fields are copied into a new array with the flag cleared to "false". Putting a value
        // under an existing key is not a structural change, so the iteration stays valid.
        String[] arrayOfString26 = new String[4];
        arrayOfString26[0] = arrayOfString25[0];
        arrayOfString26[1] = arrayOfString25[1];
        arrayOfString26[2] = "false";
        arrayOfString26[3] = String.valueOf(i6);
        localHashMap4.put(localObject, arrayOfString26);
      }
      // The adapter is refreshed once, after all entries have been aged.
      localIconConnectActivity.adapter.refresh();
      break;
    }
      case 11:
      {
            // The same ageing as the device-list case runs here on a ConnectivityActivity, but no
            // device is marked as seen first.
            ConnectivityActivity x = (ConnectivityActivity)((DispatchTimerTask)this.target).target;
            // Drop devices that have not been seen for more than three rounds
            Iterator iterator3 = x.deviceInfo.keySet().iterator();
            while (iterator3.hasNext())
            {
              BluetoothDevice localObject = (BluetoothDevice)iterator3.next();
              HashMap localHashMap2 = x.deviceInfo;
              String[] arrayOfString18 = (String[])localHashMap2.get(localObject);
              // A record with flag "true" resets to a count of 0, and one with flag "false" and
              // count "3" becomes 4, which exceeds 3 and is removed below.
              int i4 = 0;
              if (arrayOfString18[2].equals("false"))
                i4 = 1 + Integer.valueOf(arrayOfString18[3]).intValue();
              if (i4 > 3)
              {
                // Removal goes through the iterator and also takes the device out of the devices
                // list.
                iterator3.remove();
                x.devices.remove(localObject);
                continue;
              }
              String[] arrayOfString20 = new String[4];
              arrayOfString20[0] = arrayOfString18[0];
              arrayOfString20[1] = arrayOfString18[1];
              arrayOfString20[2] = "false";
              arrayOfString20[3] = String.valueOf(i4);
              // Replacing the value of an existing key keeps the iterator valid, and the stored
              // flag is now "false" until something marks the device again.
              localHashMap2.put(localObject, arrayOfString20);
            }
            // The list view is refreshed once, after ageing.
            x.adapter.refresh();
            break;
      }
        case 10:
            // run() cannot throw checked exceptions, so an IOException from flush is rethrown as
            // UncheckedIOException.
            try {
                ((java.io.Flushable) this.target).flush();
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
            break;
        case 9:
        {
            // ASCII "PLAY"
            byte[] arrayOfByte10 = {80, 76, 65, 89};
            // The command is sent through the static ProgramTypeActivity reference, which is null
            // when no such activity is registered.
            ProgramTypeActivity localProgramTypeActivity = AppState.programTypeActivity;
            boolean bool7;
            if (localProgramTypeActivity != null) {
                bool7 = localProgramTypeActivity.sendBytes(arrayOfByte10);
            } else {
                bool7 = false;
            }
            // playStarted holds the result of sendBytes, or false when there is no activity to
            // send through.
            AppState.playStarted = bool7;
            break;
        }
        case 8:
        {
            // The board type is read from the AppContext singleton, and it sets how many output
            // ports are restored: 12, 4, 8 or 6.
            SensorSettingsFragment x = (SensorSettingsFragment)this.target;
            if ((BoardType)AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {

                // The first board type checked restores 12 ports through mainButtons and
                // mainSwitches.
                for (int i = 0; i < 12; i++) {

                    HashMap localHashMap2 = AppState.outputStates;
                    // Nothing is restored while either outputStates or switchStates is empty.
                    // Controls are only switched on, never off, so unselected ports keep their
                    // current state.
                    if (localHashMap2.size() != 0) {
                        HashMap localHashMap5 = AppState.switchStates;
                        if (localHashMap5.size() != 0) {

                            Boolean localBoolean = true;
                            // D_2.w is called with the port index, the output map and true. Only a
                            // true result checks that port's toggle and sets its background.
                            boolean connStatus = com.fasterxml.jackson.annotation.D_2.w(i, AppState.outputStates, localBoolean);
                            if (connStatus) {
                                ToggleButton[] arrayOfToggleButton7 = x.mainButtons;
                                arrayOfToggleButton7[i].setChecked(true);
                                arrayOfToggleButton7[i].setBackgroundResource(2131231043);
                                // get(i) autoboxes the int to an Integer, so switchStates must be
                                // keyed by Integer port indexes for a match.
                                if (localBoolean.equals(localHashMap5.get(i))) {
                                    x.mainSwitches[i].setChecked(true);
                                }
                            }
                        }
                    }
                }
            } else if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ROBOKI) {

                // The second board type restores 4 ports through altButtons and altSwitches.
                for (int i = 0; i < 4; i++) {

                    HashMap localHashMap2 = AppState.outputStates;
                    if (localHashMap2.size() != 0) {
                        HashMap localHashMap5 = AppState.switchStates;
                        if (localHashMap5.size() != 0) {

                            Boolean localBoolean = true;
                            boolean connStatus = com.fasterxml.jackson.annotation.D_2.w(i, AppState.outputStates, localBoolean);
                            if (connStatus) {
                                ToggleButton[] arrayOfToggleButton13 = x.altButtons;
                                arrayOfToggleButton13[i].setChecked(true);
                                arrayOfToggleButton13[i].setBackgroundResource(2131231043);
                                if (localBoolean.equals(localHashMap5.get(i))) {
                                    x.altSwitches[i].setChecked(true);
                                }
                            }
                        }
                    }
                }
            } else {
                // On other boards the humanoid controls are used: mode "0.1" restores 8 ports and
                // any other mode restores 6.
                if (x.mode.equals("0.1")) {

                    for (int i = 0; i < 8; i++) {

                        HashMap localHashMap5 = AppState.outputStates;
                        if (localHashMap5.size() != 0) {
                            HashMap localHashMap8 = AppState.switchStates;
                            if (localHashMap8.size() != 0) {

                                Boolean localBoolean = true;
                                boolean connStatus = com.fasterxml.jackson.annotation.D_2.w(i, AppState.outputStates, localBoolean);
                                if (connStatus) {
                                    ToggleButton[] arrayOfToggleButton19 = x.humanoidButtons;
                                    arrayOfToggleButton19[i].setChecked(true);
                                    arrayOfToggleButton19[i].setBackgroundResource(2131231043);
                                    if (localBoolean.equals(localHashMap8.get(i))) {
                                        Switch[] arrayOfSwitch16 = x.humanoidSwitches;
                                        arrayOfSwitch16[i].setChecked(true);
                                    }
                                }
                            }
                        }

                    }

                } else {

                    for (int i = 0; i < 6; i++) {

                        HashMap localHashMap5 = AppState.outputStates;
                        if (localHashMap5.size() != 0) {
                            HashMap localHashMap8 = AppState.switchStates;
                            if (localHashMap8.size() != 0) {

                                Boolean localBoolean = true;
                                boolean connStatus = com.fasterxml.jackson.annotation.D_2.w(i, AppState.outputStates, localBoolean);
                                if (connStatus) {
                                    ToggleButton[] arrayOfToggleButton25 = x.humanoidButtons;
                                    arrayOfToggleButton25[i].setChecked(true);
                                    arrayOfToggleButton25[i].setBackgroundResource(2131231043);
                                    if (localBoolean.equals(localHashMap8.get(i))) {
                                        Switch[] arrayOfSwitch22 = x.humanoidSwitches;
                                        arrayOfSwitch22[i].setChecked(true);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break;
        }
      case 7:
      {
               // The target is a DispatchTimerTask whose own target is the SensorChartFragment to
               // update.
               SensorChartFragment x7 = (SensorChartFragment)((DispatchTimerTask)this.target).target;

               x7.protocolVersion.equals("1.0");

               // The chart's data is cast to LineDataSet. When it is null the whole update,
               // including the redraw at the end, is skipped.
               x7.dataSet = ((LineDataSet)x7.chart.getData());

              if (x7.dataSet != null) {

                  BoardType localBoardType = (BoardType)AppContext.getInstance().boardType;
                  BoardType localBoardType18 = BoardType.QUAVOVEX_ACE;
                  ChartEntrySeries[] arrayOfChartEntrySeries = x7.series;
                  int[] arrayOfInt6 = x7.colors;
                  // The number of series depends on board and protocol: 29 for protocol "1.0" on
                  // the first board type, 17 for other protocols there, 6 for the second board
                  // type, and 15 otherwise.
                  if (localBoardType == localBoardType18) {
                      if (x7.protocolVersion.equals("1.0")) {

                          for (int i4 = 0; i4 < 29; i4++) {
                              // Existing series are reused by index. A missing one is created with
                              // its colour and label and added to the data, so afterwards every
                              // slot up to the count is non-null.
                              ChartEntrySeries localChart_Series11 = (ChartEntrySeries)x7.dataSet.getDataSetByIndex(i4);
                              arrayOfChartEntrySeries[i4] = localChart_Series11;
                              if (localChart_Series11 == null) {
                                  String[] arrayOfString52 = x7.extendedLabels;
                                  ChartEntrySeries localChart_Series39 = SensorChartFragment.createDataSet(arrayOfInt6[i4], arrayOfString52[i4]);
                                  arrayOfChartEntrySeries[i4] = localChart_Series39;
                                  LineDataSet localLineDataSet10 = x7.dataSet;
                                  localLineDataSet10.addSeries(localChart_Series39);
                              }
                          }
                      } else {

                          for (int i4 = 0; i4 < 17; i4++) {
                              ChartEntrySeries localChart_Series11 = (ChartEntrySeries)x7.dataSet.getDataSetByIndex(i4);
                              arrayOfChartEntrySeries[i4] = localChart_Series11;
                              if (localChart_Series11 == null) {
                                  String[] arrayOfString52 = x7.basicLabels;
                                  ChartEntrySeries localChart_Series39 = SensorChartFragment.createDataSet(arrayOfInt6[i4], arrayOfString52[i4]);
                                  arrayOfChartEntrySeries[i4] = localChart_Series39;
                                  LineDataSet localLineDataSet10 = x7.dataSet;
                                  localLineDataSet10.addSeries(localChart_Series39);
                              }
                          }
                      }
                  } else {
                      // The second board type uses the robotics labels for 6 series.
                      if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ROBOKI) {
                          for (int i4 = 0; i4 < 6; i4++) {
                              ChartEntrySeries localChart_Series11 = (ChartEntrySeries) x7.dataSet.getDataSetByIndex(i4);
                              arrayOfChartEntrySeries[i4] = localChart_Series11;
                              if (localChart_Series11 == null) {
                                  String[] arrayOfString52 = x7.roboticsLabels;
                                  ChartEntrySeries localChart_Series39 = SensorChartFragment.createDataSet(arrayOfInt6[i4], arrayOfString52[i4]);
                                  arrayOfChartEntrySeries[i4] = localChart_Series39;
                                  LineDataSet localLineDataSet10 = x7.dataSet;
                                  localLineDataSet10.addSeries(localChart_Series39);

                              }
                          }
                      } else {

                          // Other boards get 15 series, labelled from standardLabels when the
                          // protocol is "0.1" and from ultrasonicLabels otherwise.
                          for (int i4 = 0; i4 < 15; i4++) {
                              ChartEntrySeries localChart_Series11 = (ChartEntrySeries)x7.dataSet.getDataSetByIndex(i4);
                              arrayOfChartEntrySeries[i4] = localChart_Series11;
                              if (localChart_Series11 == null) {
                                  if (x7.protocolVersion.equals("0.1")) {
                                      String[] arrayOfString52 = x7.standardLabels;
                                      localChart_Series11 = SensorChartFragment.createDataSet(arrayOfInt6[i4], arrayOfString52[i4]);
                                      arrayOfChartEntrySeries[i4] = localChart_Series11;
                                  } else {
                                      String[] arrayOfString52 = x7.ultrasonicLabels;
                                       localChart_Series11 = SensorChartFragment.createDataSet(arrayOfInt6[i4], arrayOfString52[i4]);
                                       arrayOfChartEntrySeries[i4] = localChart_Series11;
                                  }
                                  LineDataSet localLineDataSet10 = x7.dataSet;
                                  localLineDataSet10.addSeries(localChart_Series11);
                              }
                          }
                      }
                  }
                  // values holds the latest samples. Some indexes beyond the series count feed the
                  // three-point channels below.
                  float[] arrayOfFloat = x7.values;
                  BoardType type = (BoardType)AppContext.getInstance().boardType;
                  BoardType localBoardType6 = BoardType.QUAVOVEX_ACE;

                  if (type == localBoardType6) {

                      // Protocol "0.1" on the first board type plots 17 channels, and any other
                      // protocol plots 29.
                      if (x7.protocolVersion.equals("0.1")) {

                          for (int i4 = 0; i4 < 17; i4++) {

                              if (x7.basicToggles[i4].isChecked()) {

                                  // Checking channel 8 adds three points: values[8] to series 8,
                                  // values[17] to series 7 and values[18] to series 6.
                                  if (i4 == 8) {

                                      LineDataSet localLineDataSet8 = x7.dataSet;
                                      // The x position is the series' current entry count, so each
                                      // new point goes right after the last one.
                                      DataPoint localEntry8 = new DataPoint(arrayOfChartEntrySeries[i4].entries.size(), arrayOfFloat[8]);
                                      localLineDataSet8.addPoint(localEntry8, i4);

                                      LineDataSet localLineDataSet11 = x7.dataSet;
                                      DataPoint localEntry11 = new DataPoint(arrayOfChartEntrySeries[(i4 - 1)].entries.size(), arrayOfFloat[17]);
                                      localLineDataSet11.addPoint(localEntry11, i4 - 1);

                                      LineDataSet localLineDataSet12 = x7.dataSet;
                                      DataPoint localEntry12 = new DataPoint(arrayOfChartEntrySeries[(i4 - 2)].entries.size(), arrayOfFloat[18]);
                                      localLineDataSet12.addPoint(localEntry12, i4 - 2);
                                  } else {

                                      LineDataSet localLineDataSet21 = x7.dataSet;
                                      DataPoint localEntry21 = new DataPoint(arrayOfChartEntrySeries[i4].entries.size(), arrayOfFloat[i4]);
                                      localLineDataSet21.addPoint(localEntry21, i4);

                                  }

                              } else if (i4 > 8) {

                                  // An unchecked channel above 8 still gets a point when
                                  // StringHelpers.isMapValueEqual returns true for it with 9 and
                                  // portValues. In this protocol that point is the fixed value
                                  // 100, not the sample.
                                  Boolean localBoolean5 = true;
                                  boolean isMap = StringHelpers.isMapValueEqual(i4, 9, x7.portValues, localBoolean5);
                                  if (isMap) {

                                      LineDataSet localLineDataSet17 = x7.dataSet;
                                      DataPoint localEntry17 = new DataPoint(arrayOfChartEntrySeries[i4].entries.size(), 100.0F);
                                      localLineDataSet17.addPoint(localEntry17, i4);
                                  }
                              }
                          }
                      } else {

                          for (int i4 = 0; i4 < 29; i4++) {


                              if (x7.extendedToggles[i4].isChecked()) {

                                  // Checking channel 10 adds values[10] to series 10, values[29]
                                  // to series 9 and values[30] to series 8.
                                  if (i4 == 10) {

                                      LineDataSet localLineDataSet8 = x7.dataSet;
                                      DataPoint localEntry8 = new DataPoint(arrayOfChartEntrySeries[i4].entries.size(), arrayOfFloat[10]);
                                      localLineDataSet8.addPoint(localEntry8, i4);

                                      LineDataSet localLineDataSet11 = x7.dataSet;
                                      DataPoint localEntry11 = new DataPoint(arrayOfChartEntrySeries[(i4 - 1)].entries.size(), arrayOfFloat[29]);
                                      localLineDataSet11.addPoint(localEntry11, i4 - 1);

                                      LineDataSet localLineDataSet12 = x7.dataSet;
                                      DataPoint localEntry12 = new DataPoint(arrayOfChartEntrySeries[(i4 - 2)].entries.size(), arrayOfFloat[30]);
                                      localLineDataSet12.addPoint(localEntry12, i4 - 2);

                                  } else {

                                      LineDataSet localLineDataSet21 = x7.dataSet;
                                      DataPoint localEntry21 = new DataPoint(arrayOfChartEntrySeries[i4].entries.size(), arrayOfFloat[i4]);
                                      localLineDataSet21.addPoint(localEntry21, i4);
                                  }

                              } else if (i4 > 16) {

                                  // Unchecked channels above 16 are plotted with their own sample
                                  // when isMapValueEqual returns true with 17 and portValues.
                                  Boolean localBoolean5 = true;
                                  boolean isMap = StringHelpers.isMapValueEqual(i4, 17, x7.portValues, localBoolean5);
                                  if (isMap) {

                                      LineDataSet localLineDataSet17 = x7.dataSet;
                                      DataPoint localEntry17 = new DataPoint(arrayOfChartEntrySeries[i4].entries.size(), arrayOfFloat[i4]);
                                      localLineDataSet17.addPoint(localEntry17, i4);
                                  }
                              }
                          }
                      }
                  } else {

                      if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ROBOKI) {

                          // The second board type plots 6 channels. Unchecked channels above 1 are
                          // tested with 2 as the boundary argument.
                          for (int i4 = 0; i4 < 6; i4++) {


                              if (x7.roboticsToggles[i4].isChecked()) {

                                  LineDataSet localLineDataSet21 = x7.dataSet;
                                  DataPoint localEntry21 = new DataPoint(arrayOfChartEntrySeries[i4].entries.size(), arrayOfFloat[i4]);
                                  localLineDataSet21.addPoint(localEntry21, i4);

                              } else if (i4 > 1) {

                                  Boolean localBoolean5 = true;
                                  boolean isMap = StringHelpers.isMapValueEqual(i4, 2, x7.portValues, localBoolean5);
                                  if (isMap) {

                                      LineDataSet localLineDataSet17 = x7.dataSet;
                                      DataPoint localEntry17 = new DataPoint(arrayOfChartEntrySeries[i4].entries.size(), arrayOfFloat[i4]);
                                      localLineDataSet17.addPoint(localEntry17, i4);
                                  }
                              }
                          }
                      } else {

                          // Other boards plot channelCount channels, so standardToggles, values
                          // and the series array must each hold at least that many elements.
                          for (int i4 = 0; i4 < x7.channelCount; i4++) {


                              if (x7.standardToggles[i4].isChecked()) {

                                  LineDataSet localLineDataSet21 = x7.dataSet;
                                  DataPoint localEntry21 = new DataPoint(arrayOfChartEntrySeries[i4].entries.size(), arrayOfFloat[i4]);
                                  localLineDataSet21.addPoint(localEntry21, i4);

                              } else if (i4 >= x7.analogCount) {

                                  // Unchecked channels from analogCount up are plotted when
                                  // isMapValueEqual returns true with analogCount as the boundary.
                                  Boolean localBoolean5 = true;
                                  boolean isMap = StringHelpers.isMapValueEqual(i4, x7.analogCount, x7.portValues, localBoolean5);
                                  if (isMap) {

                                      LineDataSet localLineDataSet17 = x7.dataSet;
                                      DataPoint localEntry17 = new DataPoint(arrayOfChartEntrySeries[i4].entries.size(), arrayOfFloat[i4]);
                                      localLineDataSet17.addPoint(localEntry17, i4);
                                  }
                              }
                          }
                      }
                  }
                  // After the points are added the chart is told its data changed, limited to 6 x
                  // units on screen, and scrolled to the total entry count so the newest points
                  // stay in view.
                  x7.chart.notifyDataSetChanged();
                  x7.chart.setVisibleXRangeMaximum(6.0F);
                  x7.chart.moveViewToX(x7.dataSet.getEntryCount());

              }
              break;
      }


      case 6:
      {
          // The target is a DispatchTimerTask whose own target is the SensorMonitorFragment.
          SensorMonitorFragment x5 = (SensorMonitorFragment) ((DispatchTimerTask) this.target).target;


          x5.chartData = ((ChartData) x5.chart.getData());
          ArrayList localArrayList10 = x5.dataPoints;
          // dataPoints is cleared on every run, even when the chart has no data, so it then stays
          // empty.
          localArrayList10.clear();
          // This list collects one bar colour per entry and is later handed to the
          // ChartDataBuilder alongside valueList.
          ArrayList localArrayList11 = new ArrayList();
          if (x5.chartData != null) {

              // A new valueList is made on each run, so the chart shows only the current samples
              // and not a history.
              x5.valueList = new ArrayList();

              if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {

                  float[] arrayOfFloat = x5.sampleBuffer;
                  int[] arrayOfInt = x5.sensorColors;
                  int i4 = 0;

                  // The first board type scans 29 channels.
                  for (int i5 = 0; i5 < 29; i5++) {

                      if (x5.sensorToggles[i5].isChecked()) {

                          // Channel 10 adds three bars, values[10], values[29] and values[30].
                          // After each bar, D_2.c is called with the colour of channel 10, 9 and
                          // then 8, and its result gives the next x position.
                          if (i5 == 10) {
                              List localList24 = x5.valueList;
                              ChartEntry localChartEntry19 = new ChartEntry( i4, arrayOfFloat[10]);
                              localList24.add(localChartEntry19);

                              List localList27 = x5.dataPoints;
                              Float localFloat10 = arrayOfFloat[10];
                              localList27.add(localFloat10);

                              int j7 = com.fasterxml.jackson.annotation.D_2.c(arrayOfInt[i5], localArrayList11, i4, 1);
                              List localList29 = x5.valueList;
                              ChartEntry localChartEntry20 = new ChartEntry( j7, arrayOfFloat[29]);
                              localList29.add(localChartEntry20);

                              List localList32 = x5.dataPoints;
                              Float localFloat11 = arrayOfFloat[29];
                              localList32.add(localFloat11);

                              int j8 = com.fasterxml.jackson.annotation.D_2.c(arrayOfInt[(i5 - 1)], localArrayList11, i4, 2);
                              List localList34 = x5.valueList;
                              ChartEntry localChartEntry21 = new ChartEntry( j8, arrayOfFloat[30]);
                              localList34.add(localChartEntry21);

                              List localList37 = x5.dataPoints;
                              Float localFloat12 = arrayOfFloat[30];
                              localList37.add(localFloat12);

                              i4 = com.fasterxml.jackson.annotation.D_2.c(arrayOfInt[(i5 - 2)], localArrayList11, i4, 3);

                          } else {

                              List localList49 = x5.valueList;
                              ChartEntry localChartEntry24 = new ChartEntry( i4, arrayOfFloat[i5]);
                              localList49.add(localChartEntry24);

                              List localList52 = x5.dataPoints;
                              Float localFloat16 = arrayOfFloat[i5];
                              localList52.add(localFloat16);

                              // For a plain checked channel, D_2.c receives its colour and the
                              // current x, and its return value becomes the next x.
                              i4 = com.fasterxml.jackson.annotation.D_2.c(arrayOfInt[i5], localArrayList11, i4, 1);

                          }

                      } else if (i5 > 16) {

                          // An unchecked channel above 16 that isMapValueEqual accepts with 17
                          // gets one bar at the current x. Its colour is added directly and x
                          // advances by exactly 1.
                          Boolean localBoolean9 = true;
                          boolean isMap = StringHelpers.isMapValueEqual(i5, 17, x5.portValues, localBoolean9);
                          if (isMap) {

                              List localList45 = x5.valueList;
                              ChartEntry localChartEntry23 = new ChartEntry( i4, arrayOfFloat[i5]);
                              localList45.add(localChartEntry23);

                              localArrayList11.add(Integer.valueOf(arrayOfInt[i5]));

                              List localList47 = x5.dataPoints;
                              Float localFloat15 = arrayOfFloat[i5];
                              localList47.add(localFloat15);

                              i4++;
                          }
                      }
                  }
              } else {

                  // The second board type scans 6 channels, and unchecked ones above 1 are tested
                  // with 2.
                  if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ROBOKI) {
                      float[] arrayOfFloat = x5.sampleBuffer;
                      int[] arrayOfInt = x5.sensorColors;
                      int i4 = 0;

                      for (int i5 = 0; i5 < 6; i5++) {

                          if (x5.roboticsToggles[i5].isChecked()) {

                              List localList24 = x5.valueList;
                              ChartEntry localChartEntry19 = new ChartEntry( i4, arrayOfFloat[i5]);
                              localList24.add(localChartEntry19);

                              List localList27 = x5.dataPoints;
                              Float localFloat10 = arrayOfFloat[i5];
                              localList27.add(localFloat10);

                              i4 = com.fasterxml.jackson.annotation.D_2.c(arrayOfInt[i5], localArrayList11, i4, 1);

                          } else if (i5 > 1) {

                              Boolean localBoolean9 = true;
                              boolean isMap = StringHelpers.isMapValueEqual(i5, 2, x5.portValues, localBoolean9);
                              if (isMap) {

                                  List localList45 = x5.valueList;
                                  ChartEntry localChartEntry23 = new ChartEntry(i4, arrayOfFloat[i5]);
                                  localList45.add(localChartEntry23);

                                  localArrayList11.add(Integer.valueOf(arrayOfInt[i5]));

                                  List localList47 = x5.dataPoints;
                                  Float localFloat15 = arrayOfFloat[i5];
                                  localList47.add(localFloat15);

                                  i4++;
                              }
                          }
                      }
                  } else {
                      float[] arrayOfFloat = x5.sampleBuffer;
                      int[] arrayOfInt = x5.sensorColors;
                      int i4 = 0;

                      // Other boards scan noOfSensors channels. Unchecked ones from
                      // startBoundaryNo up are tested against portValues.
                      for (int i5 = 0; i5 < x5.noOfSensors; i5++) {

                          if (x5.otherToggles[i5].isChecked()) {
                              // Each checked channel is logged with tag "zebra".
                              Log.d("zebra", "addEntry: " + x5.otherToggles[i5].isChecked());

                              List localList24 = x5.valueList;
                              ChartEntry localChartEntry19 = new ChartEntry(i4, arrayOfFloat[i5]);
                              localList24.add(localChartEntry19);

                              List localList27 = x5.dataPoints;
                              Float localFloat10 = arrayOfFloat[i5];
                              localList27.add(localFloat10);

                              i4 = com.fasterxml.jackson.annotation.D_2.c(arrayOfInt[i5], localArrayList11, i4, 1);

                          } else if (i5 >= x5.startBoundaryNo) {

                              Boolean localBoolean9 = true;
                              boolean isMap = StringHelpers.isMapValueEqual(i5, x5.startBoundaryNo, x5.portValues, localBoolean9);
                              if (isMap) {

                                  List localList45 = x5.valueList;
                                  ChartEntry localChartEntry23 = new ChartEntry(i4, arrayOfFloat[i5]);
                                  localList45.add(localChartEntry23);

                                  localArrayList11.add(Integer.valueOf(arrayOfInt[i5]));

                                  List localList47 = x5.dataPoints;
                                  Float localFloat15 = arrayOfFloat[i5];
                                  localList47.add(localFloat15);

                                  i4++;
                              }
                          }
                      }
                  }
              }
              // The bars and their parallel colour list are combined into new chart data that
              // replaces the old.
              ChartDataBuilder parms = new ChartDataBuilder(x5.valueList);
              parms.colors = localArrayList11;

              ChartData data = new ChartData(parms);
              // A bar width of 1.0 matches the whole-number x steps used above.
              data.barWidth = 1.0F;
              x5.chart.setData(data);
              x5.chart.invalidate();
          }
          // counter advances by 50 and is reset when it reaches exactly 1000. Starting from 0 it
          // reads 50, 100 and so on up to 950, then returns to 0 on the twentieth run.
          int i5 = x5.counter;
          int j = i5 + 50;
          x5.counter = j;
          if (j == 1000)
              x5.counter = 0;
          // The chart is redrawn and notified on every run, even when there was no data to
          // rebuild.
          x5.chart.invalidate();
          x5.chart.notifyDataSetChanged();
          break;
      }
      case 5:
      {
          Iterator localIterator6;

          // The target is the AppContext, and its sessionMap may be null, in which case nothing is
          // closed.
          AppContext appContext = ((AppContext) this.target);
          AbstractMap sessionMap = (SessionMap) appContext.sessionMap;
          if (sessionMap != null) {
              Collection localCollection = sessionMap.values();
              localIterator6 = localCollection.iterator();

              while (localIterator6.hasNext()) {
                  // For each session, c3_2.a() is called, then the session is closed and marked
                  // released. The sessions stay in the map afterwards.
                  ManagedSession session = (ManagedSession) localIterator6.next();
                  c3_2.a();
                  session.close();
                  session.released = true;

              }
          }

          break;
      }
      case 4:
      {
          android.content.SharedPreferences.Editor x4 = ((android.content.SharedPreferences.Editor) this.target);

          // apply() commits the editor's pending changes to SharedPreferences in the background,
          // without returning a result.
          x4.apply();
          break;
      }
      case 3:
      {
          PendingTask x3 = ((PendingTask) this.target);


          // ready is set before start() is called, so it is already true when start runs.
          x3.ready = true;
          x3.start();
          break;
      }
      case 2:
      {
          java.io.Closeable x2 = ((java.io.Closeable) this.target);
          try {
              // close() cannot throw a checked exception out of run(), so an IOException is
              // rethrown as UncheckedIOException.
              x2.close();
          } catch (java.io.IOException e) {
              throw new java.io.UncheckedIOException(e);
          }

          break;
      }
          case 1:
      {
            DispatchTimerTask localDispatchTimerTask = (DispatchTimerTask)this.target;
            // The start button is enabled and made opaque only when AppState.programReady is true.
            // Otherwise it keeps its current state.
            if (AppState.programReady)
            {
              ProgramTypeActivity localProgramTypeActivity = (ProgramTypeActivity)localDispatchTimerTask.target;
              localProgramTypeActivity.startButton.setAlpha(1.0F);
              localProgramTypeActivity.startButton.setEnabled(true);
            }
        }
        break;
      case 0:
      {
        // The target holds a Lottie result. When that result is null, nothing happens.
        ModeFragmentHolder localModeFragmentHolder = (ModeFragmentHolder)this.target;
        com.airbnb.lottie.LottieResult localFlowComponent = localModeFragmentHolder.result;
        if (localFlowComponent != null)
        {
            // A non-null value goes to the success listeners. A null value means failure, and the
            // stored exception goes to the failure listeners instead.
            Object localObject1 = localFlowComponent.getValue();
            if (localObject1 != null) {
                // The listener list is copied while holding the holder's lock, and listeners are
                // called from the copy. A listener that adds or removes listeners during onResult
                // therefore does not break the loop.
                synchronized (localModeFragmentHolder) {
                    ArrayList localArrayList1 = new ArrayList(localModeFragmentHolder.successListeners);
                    Iterator localIterator9 = localArrayList1.iterator();
                    com.airbnb.lottie.LottieListener localResultListener2;
                    while (localIterator9.hasNext()) {
                        localResultListener2 = (com.airbnb.lottie.LottieListener) localIterator9.next();
                        localResultListener2.onResult(localObject1);
                    }
                }
            } else {
                Throwable localObject2 = localFlowComponent.getException();
                synchronized (localModeFragmentHolder) {
                ArrayList localArrayList2 = new ArrayList(localModeFragmentHolder.failureListeners);
                // When no failure listener is registered, the error is reported through Lottie's
                // Logger.warning instead of being lost silently.
                if (localArrayList2.isEmpty()) {
                    com.airbnb.lottie.utils.Logger.warning("Lottie encountered an error but no failure listener was added:", localObject2);

                } else {
                    Iterator localIterator10 = localArrayList2.iterator();
                    com.airbnb.lottie.LottieListener localResultListener3;
                    while (localIterator10.hasNext()) {
                        localResultListener3 = (com.airbnb.lottie.LottieListener) localIterator10.next();
                        localResultListener3.onResult(localObject2);
                    }
                }
            }
        }
      }
      }
      // The break ends the case-0 branch.
      break;
    }

  }
}
