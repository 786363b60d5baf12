/*
 * Dispatches clicks on DetectionActivity2's controls by the action number fixed at construction.
 * Action 0 scans the cameras to set sendingFlag and shows the camera fragment. Depending on the
 * flags in the shared pendingMap, it also starts speech recognition, sends a 7-byte command and
 * reveals the hidden button; action 1 undoes those steps. Actions 2 and 3 show and dismiss the
 * camera dialog, 4 opens the settings carousel when the toggle is checked, 5 saves the current
 * flow built from AppSharedState, and any other value opens IconConnectActivity. All state it
 * reads or changes lives in the host activity and in the static AppSharedState and AppState
 * fields.
 */
package app.appmode.ui;

import android.view.Window;
import android.view.WindowManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Handler;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavovex.bisoftsuite.activity.LocalSaveActivity;
import com.quavovex.bisoftsuite.fragments.appmode.ActionClickListener;
import com.quavovex.bisoftsuite.fragments.appmode.AppSharedState;
import com.quavovex.bisoftsuite.fragments.appmode.SpeechResultListener;
import com.quavovex.bisoftsuite.main.landMode.scanMode.IconConnectActivity;

import java.util.Locale;

import me.relex.circleindicator.CircleIndicator2;

import app.adapters.DemoAdapter;
import app.assembly.FlowProject;
import app.assembly.ProjectDataBuilder;
import app.controls.ComponentRunnable;
import app.listeners.CancelDialogListener;
import app.remoteplay.StateUpdateRunnable;
import snap.RecyclerSnapHelper;
import app.state.AppState;

/**
 * Click listener for the controls of DetectionActivity2; {@link #action}
 * selects which control this instance serves.
 */
public final class ButtonClickHandler implements View.OnClickListener {
   /**
    * Chosen once per instance; onClick switches on it, and values outside 0 to 5 fall through to
    * the default branch.
    */
   public final int action;
   /**
    * Activity whose views and fields every branch reads and changes; it also serves as the Context
    * for dialogs, intents and the speech recognizer.
    */
   public final DetectionActivity2 host;

   public ButtonClickHandler(DetectionActivity2 host, int action) {
      this.action = action;
      this.host = host;
   }

   @Override
   public final void onClick(View view) {
      switch (action) {
         case 0: {
            DetectionActivity2 h = host;
            byte check1 = 0;
            CameraManager camManager = (CameraManager)h.getSystemService("camera");
            try {
               Log.d("text", camManager.getCameraIdList() + " " + camManager.getCameraIdList().length);
               String[] ids = camManager.getCameraIdList();
               int len = ids.length;
               // check1 is 0, so the scan starts at the first camera id and walks the list in
               // order.
               int i = check1;

               while (i < len) {
                  String id = ids[i];
                  CameraCharacteristics chars = camManager.getCameraCharacteristics(id);
                  Integer facing = chars.get(CameraCharacteristics.LENS_FACING);
                  Log.d("textcam", facing + "");
                  // LENS_FACING 0 is the library's LENS_FACING_FRONT; only a front camera that
                  // also exposes a stream configuration map sets sendingFlag, and cameras failing
                  // either check are skipped.
                  if (facing != null && facing == 0) {
                     StreamConfigurationMap map = (StreamConfigurationMap)chars.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                     if (map != null) {
                        boolean supported;
                        if (facing == 0) {
                           supported = true;
                        } else {
                           int hardwareLevel = (Integer)chars.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
                           if (hardwareLevel == 2) {
                              supported = false;
                           } else {
                              supported = 1 <= hardwareLevel;
                           }
                        }

                        // The break stops at the first match, so sendingFlag reflects that camera;
                        // if no camera matches, sendingFlag keeps whatever value it already had.
                        h.sendingFlag = supported;
                        Log.d("textuse", h.sendingFlag + "");
                        break;
                     }
                  }

                  ++i;
               }
            } catch (CameraAccessException e) {
               // A CameraAccessException ends the scan early, but the rest of the branch still
               // runs, so the camera fragment is shown either way.
               e.printStackTrace();
            }

            h.showCameraFragment();
            // Cleared here and set again by action 1; UiUpdateTask refreshes the camera dialog
            // only while this is false.
            h.isProcessingBluetooth = false;
            // Action 1 inverts these two visibilities, so the pair always shows exactly one arrow.
            h.previousButtonImage.setVisibility(View.INVISIBLE);
            h.nextButtonImage.setVisibility(View.VISIBLE);
            // Puts the host's cameraFragment into that container, replacing what was there; action
            // 1 removes the same instance.
            h.getFragmentManager().beginTransaction().replace(2131362314, h.cameraFragment).commit();
            // Created lazily on the first click and reused on later ones.
            if (h.backgroundHandler == null) {
               h.backgroundHandler = new Handler();
            }

            // Each pendingMap lookup is unboxed to boolean, so "mic", "pc" and "camera" must map
            // to Boolean values, or a missing key throws NullPointerException. Speech recognition
            // starts only when mic is enabled and busyFlag is true.
            if ((Boolean) AppSharedState.pendingMap.get("mic") && AppSharedState.busyFlag == true) {
               h.statusLabel.setVisibility(View.VISIBLE);
               // A new recognizer is created on every such click; action 1 stops and destroys it.
               h.speechRecognizer = SpeechRecognizer.createSpeechRecognizer(h);
               Intent sttIntent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
               // Requests free-form recognition in the device's default locale; the same intent is
               // handed to SpeechResultListener.
               sttIntent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
               sttIntent.putExtra("android.speech.extra.LANGUAGE", Locale.getDefault());
               RecognitionListener sttListener = new SpeechResultListener(h, sttIntent, 1);
               h.speechRecognizer.setRecognitionListener(sttListener);
               h.speechRecognizer.startListening(sttIntent);
            }

            if ((Boolean) AppSharedState.pendingMap.get("pc")) {
                // isRunning is set before the command goes out; action 1 clears it again.
                AppSharedState.isRunning = (boolean) ((boolean)true);
               // The command is 7 bytes long: the first two are set below, and the remaining five
               // stay 0 from array initialization.
               byte[] readCmd = new byte[7];
               readCmd[0] = (byte)66;
               readCmd[1] = (byte)76;
               h.sendBytes(readCmd);
            }

            if ((Boolean) AppSharedState.pendingMap.get("camera")) {
               // Shown and given an ActionClickListener only when camera is enabled; action 1
               // hides it again.
               h.hiddenButton.setVisibility(View.VISIBLE);
               h.hiddenButton.setOnClickListener(new ActionClickListener(this, 17));
            }
            return;
         }
         case 1: {
            // A boxed true, used both to set isProcessingBluetooth and as the value busyFlag must
            // equal for the mic cleanup.
            Boolean hideFlag = true;
            DetectionActivity2 h = host;
            h.isProcessingBluetooth = hideFlag;
            h.hiddenButton.setVisibility(View.INVISIBLE);
            h.nextButtonImage.setVisibility(View.INVISIBLE);
            h.previousButtonImage.setVisibility(View.VISIBLE);
            h.handImage.setImageDrawable(h.getDrawable(2131231098));
            // Removes the cameraFragment that action 0 attached.
            h.getFragmentManager().beginTransaction().remove(h.cameraFragment).commit();
            if ((Boolean) AppSharedState.pendingMap.get("mic") && AppSharedState.busyFlag == hideFlag) {
               // The null check covers a click on this control before action 0 has ever created a
               // recognizer.
               if (h.speechRecognizer != null) {
                  h.speechRecognizer.stopListening();
                  h.speechRecognizer.destroy();
               }

               h.statusLabel.setVisibility(View.GONE);
               h.infoText.setText("Value");
            }

            if ((Boolean) AppSharedState.pendingMap.get("pc")) {
                // Clears isRunning and resets the two labels that show incoming values.
                AppSharedState.isRunning = (boolean) ((boolean)false);
               h.labelEdit.setText("Value");
               h.titleText.setText("0");
            }
            return;
         }
         case 2: {
            // Posted to the UI thread before the dialog is wired and shown.
            Runnable ModeReceiver = new StateUpdateRunnable(8);
            DetectionActivity2 h = host;
            h.runOnUiThread(ModeReceiver);
            // The dialog's close view gets a new handler with action 3, which only dismisses the
            // dialog. setOnClickListener replaces the previous listener, so repeated opens do not
            // stack them.
            h.cameraDialog.findViewById(2131362629).setOnClickListener(new ButtonClickHandler(h, 3));
            h.cameraDialog.setOnCancelListener(new CancelDialogListener(h, 23));
            h.cameraDialog.show();
            return;
         }
         case 3:
            host.cameraDialog.dismiss();
            return;
         case 4: {
            DetectionActivity2 h = host;
            // When the toggle is checked, a new settings dialog is built on every click. When
            // unchecked, only the toggle's background changes, and no dialog is closed here.
            if (h.toggleButton.isChecked()) {
               h.controlsLayout.setVisibility(View.INVISIBLE);
               h.settingsDialog = new Dialog(h, android.R.style.Theme_Translucent_NoTitleBar);
               // requestWindowFeature must come before setContentView, since Android rejects
               // feature requests once content has been added.
               h.settingsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
               h.settingsDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
               h.settingsDialog.setContentView(2131558732);
               // CancelDialogListener receives this handler here, while action 2 passes the host
               // activity.
               h.settingsDialog.setOnCancelListener(new CancelDialogListener(this, 24));
               ImageView closeButton = (ImageView)h.settingsDialog.findViewById(2131362629);
               CircleIndicator2 indicator = (CircleIndicator2)h.settingsDialog.findViewById(2131362690);
               closeButton.setOnClickListener(new ActionClickListener(this, 18));
               RecyclerView rv = (RecyclerView)h.settingsDialog.findViewById(2131363180);
               DemoAdapter adapter = new DemoAdapter(6);
               rv.setAdapter(adapter);
               // A horizontal, non-reversed layout, so the pages scroll sideways.
               rv.setLayoutManager(new LinearLayoutManager(h, LinearLayoutManager.HORIZONTAL, false));
               RecyclerSnapHelper snap = new RecyclerSnapHelper(1);
               // The snap helper is attached before the indicator, because attachToRecyclerView
               // takes it to track the current page.
               snap.attach(rv);
               indicator.attachToRecyclerView(rv, snap);
               h.settingsDialog.show();
               h.toggleButton.setBackgroundDrawable(h.getDrawable(2131231001));
            } else {
               h.toggleButton.setBackgroundDrawable(h.getDrawable(2131231002));
            }
            return;
         }
         case 5: {
            // Collects the shared AppSharedState maps, array and counters into one FlowProject, so
            // either save route below works on a single object.
            FlowProject saveListener = new ProjectDataBuilder()
               .setConditionActionLabelData(AppSharedState.paramMap)
               .setConditionActionUriDataArray(AppSharedState.tableCache)
               .setpcRecieveDataActionLabelData(AppSharedState.idMap)
               .setpcSendDataActionLabelData(AppSharedState.listenerMap)
               .setspeechActionLabelData(AppSharedState.resultMap)
               .settextActionlabelData(AppSharedState.nameMap)
               .setTotal_sub_child_count(AppSharedState.sentinelCount)
               .setTotal_child_count(AppSharedState.counter)
               .setsettingsData(AppSharedState.pendingMap)
               .build();
            // AppState.flagA3 chooses the save route. When true, the project goes to a
            // ComponentRunnable run on the UI thread; when false, LocalSaveActivity opens with the
            // project as an extra.
            boolean isAdded = AppState.flagA3;
            DetectionActivity2 h = host;
            if (isAdded) {
               Runnable saveTask = new ComponentRunnable(29, this, saveListener);
               h.runOnUiThread(saveTask);
            } else {
               Intent saveIntent = new Intent(h, LocalSaveActivity.class);
               // Saved_obj carries the project, and Type marks it as coming from AppMode.
               saveIntent.putExtra("Saved_obj", saveListener);
               saveIntent.putExtra("Type", "AppMode");
               h.startActivity(saveIntent);
            }
            return;
         }
         default: {
            // Every action value other than 0 through 5 lands here and starts IconConnectActivity
            // from the host.
            Context context = host;
            Intent intent = new Intent(context, IconConnectActivity.class);
            context.startActivity(intent);
            return;
         }
      }
   }
}
