/*
 * Handles clicks on the live preview screen, with the action code picking the button. Start (4)
 * turns on the camera, speech and PC features that AppSharedState.pendingMap enables, and requests
 * missing camera permissions. Stop (5) reverses this: it stops the preview, cancels timers and
 * handler posts, destroys the recognizer and resets labels. Other codes switch camera facing, save
 * the project, show or dismiss a dialog, open the connect screen or pass the click to the
 * activity. Some buttons are wired to further instances of this class with other codes.
 */
package app.emotion.callbacks;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.speech.SpeechRecognizer;
import android.view.View;

import app.adapter.ScanCancelListener;
import app.adapters.DemoAdapter;
import app.assembly.FlowProject;
import app.assembly.ProjectDataBuilder;
import app.compat.PermissionHelper;
import app.permission.PermissionRequester;
import app.state.AppState;

import com.quavovex.bisoftsuite.activity.LocalSaveActivity;
import com.quavovex.bisoftsuite.fragments.CameraSource;
import com.quavovex.bisoftsuite.fragments.appmode.AppSharedState;
import com.quavovex.bisoftsuite.fragments.appmode.SpeechResultListener;
import com.quavovex.bisoftsuite.fragments.appmode.emotion.LivePreviewActivity;
import com.quavovex.bisoftsuite.main.landMode.scanMode.IconConnectActivity;
import com.google.android.gms.internal.mlkit_vision_common.HelpDialog;

import java.util.Locale;

/**
 * Click listener for the live preview screen; {@code action} selects which button it handles.
 */
public final class LivePreviewClickListener implements View.OnClickListener {
   /**
    * 0 help, 1 activity's own onClick, 2 switch camera, 3 save, 4 start, 5 stop, 6 show dialog, 7
    * connect screen; any other code dismisses the dialog.
    */
   public final int action;
   public final LivePreviewActivity activity;

   public LivePreviewClickListener(LivePreviewActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      LivePreviewActivity activity = this.activity;
      switch(this.action) {
      case 0:
         {
            int unset = LivePreviewActivity.UNSET;
            HelpDialog.show(activity, activity.toggleButton, activity.bottomBar, new DemoAdapter(6));
            return;
         }
      case 1:
         activity.onClick(view);
         return;
      case 2:
         {
            CameraSource cameraSource = activity.cameraSource;
            if (cameraSource != null) {
               // Mode 1 becomes mode 0 with facing 1, and any other mode becomes 1 with facing 0;
               // the preview's source is then stopped and restarted so the new facing takes
               // effect.
               if (activity.selectedMode == 1) {
                  activity.selectedMode = 0;
                  cameraSource.setFacing(1);
               } else {
                  activity.selectedMode = 1;
                  cameraSource.setFacing(0);
               }
            }

            CameraSource source = activity.preview.cameraSource;
            if (source != null) {
               source.stop();
            }

            activity.startCameraPreview();
            return;
         }
      case 3:
         {
            int unset = LivePreviewActivity.UNSET;
            // Takes a FlowProject snapshot of AppSharedState's maps and counters as they are at
            // this click.
            FlowProject project = (new ProjectDataBuilder()).setConditionActionLabelData(AppSharedState.paramMap).setConditionActionUriDataArray(AppSharedState.tableCache).setpcRecieveDataActionLabelData(AppSharedState.idMap).setpcSendDataActionLabelData(AppSharedState.listenerMap).setspeechActionLabelData(AppSharedState.resultMap).settextActionlabelData(AppSharedState.nameMap).setTotal_sub_child_count(AppSharedState.sentinelCount).setTotal_child_count(AppSharedState.counter).setsettingsData(AppSharedState.pendingMap).build();
            // Unless a saved local project is open, the user picks where to save in
            // LocalSaveActivity; otherwise ActionRunnable action 1 saves it in place.
            if (!AppState.localProject) {
               Intent intent = new Intent(activity, LocalSaveActivity.class);
               intent.putExtra("Saved_obj", project);
               intent.putExtra("Type", "AppMode");
               activity.startActivity(intent);
               return;
            }

            activity.runOnUiThread(new ActionRunnable(1, activity, project));
            return;
         }
      case 4:
         // With sendEnabled false, LivePreviewUpdater action 2 can fill the dialog.
         activity.sendEnabled = Boolean.FALSE;
         activity.imageThree.setVisibility(View.INVISIBLE);
         activity.imageFour.setVisibility(View.VISIBLE);
         activity.cardView.setVisibility(View.VISIBLE);
         activity.imageOne.setVisibility(View.INVISIBLE);
         // 0 is PackageManager.PERMISSION_GRANTED; the preview starts at once if camera permission
         // is already held.
         if (PermissionHelper.checkSelfPermission(activity, "android.permission.CAMERA") == 0) {
            activity.startCameraPreview();
         }

         if (activity.handler == null) {
            activity.handler = new Handler();
         }

         // pendingMap must hold Boolean values for camera, mic and pc, since each one is unboxed
         // here and in action 5.
         if ((Boolean)AppSharedState.pendingMap.get("camera")) {
            activity.hiddenButton.setVisibility(View.VISIBLE);
            String[] permissions = activity.cameraPermissions;
            int count = permissions.length;
            int index = 0;

            boolean allGranted;
            // Stops at the first permission that is not granted; an empty array counts as all
            // granted.
            while(true) {
               if (index < count) {
                  if (PermissionHelper.checkSelfPermission(activity, permissions[index]) == 0) {
                     ++index;
                     continue;
                  }

                  allGranted = false;
                  break;
               }

               allGranted = true;
               break;
            }

            if (!allGranted) {
               // The activity's permission result callback receives request code 1001.
               PermissionRequester.requestPermissions(activity, permissions, 1001);
            } else {
               activity.startCameraPreview();
            }

            // The hidden button switches the camera through action 2.
            activity.hiddenButton.setOnClickListener(new LivePreviewClickListener(activity, 2));
         }

         if ((Boolean)AppSharedState.pendingMap.get("mic")) {
            activity.emotionLabel.setVisibility(View.VISIBLE);
            // A new recognizer is made on each start, with the free-form model and the device's
            // default locale; SpeechResultListener mode 2 receives its results.
            activity.speechRecognizer = SpeechRecognizer.createSpeechRecognizer(activity);
            Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
            intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
            intent.putExtra("android.speech.extra.LANGUAGE", Locale.getDefault());
            activity.speechRecognizer.setRecognitionListener(new SpeechResultListener(activity, intent, 2));
            activity.speechRecognizer.startListening(intent);
         }

         if ((Boolean)AppSharedState.pendingMap.get("pc")) {
            // The PC link is marked running before the start packet is sent; bytes 2 to 6 stay
            // zero.
            AppSharedState.isRunning = true;
            // Seven-byte packet starting with 'B', 'L'
            byte[] packet = new byte[7];
            packet[0] = 66;
            packet[1] = 76;
            activity.sendBytes(packet);
         }
         return;
      case 5:
         {
            // With sendEnabled true, LivePreviewUpdater action 2 stops updating the dialog.
            activity.sendEnabled = Boolean.TRUE;
            activity.imageFour.setVisibility(View.INVISIBLE);
            activity.imageThree.setVisibility(View.VISIBLE);
            activity.imageOne.setVisibility(View.VISIBLE);
            activity.cardView.setVisibility(View.INVISIBLE);
            CameraSource source = activity.preview.cameraSource;
            if (source != null) {
               source.stop();
            }

            activity.hiddenButton.setVisibility(View.INVISIBLE);
            activity.imageTwo.setImageDrawable(activity.getDrawable(2131231098));
            if ((Boolean)AppSharedState.pendingMap.get("camera")) {
               CountDownTimer timer = activity.firstTimer;
               if (timer != null) {
                  timer.cancel();
                  // cancel does not call onFinish, so it is called here to run the timer's reset
                  // before the reference is dropped.
                  activity.firstTimer.onFinish();
                  activity.firstTimer = null;
                  activity.leftLabel.setText("Value");
                  activity.rightLabel.setText("");
                  activity.imageTwo.setImageDrawable(activity.getDrawable(2131231098));
               }

               Handler handler = activity.handler;
               if (handler != null) {
                  // A null token removes every pending callback and message on the handler; action
                  // 4 creates a new handler on the next start.
                  handler.removeCallbacksAndMessages(null);
                  activity.handler = null;
                  activity.leftLabel.setText("Value");
                  activity.rightLabel.setText("");
                  activity.imageTwo.setImageDrawable(activity.getDrawable(2131231098));
               }
            }

            if ((Boolean)AppSharedState.pendingMap.get("mic")) {
               SpeechRecognizer recognizer = activity.speechRecognizer;
               if (recognizer != null) {
                  recognizer.stopListening();
                  // The destroyed recognizer is not set to null; action 4 replaces it with a new
                  // one.
                  recognizer.destroy();
               }

               activity.emotionLabel.setVisibility(View.GONE);
               activity.leftLabel.setText("Value");
               activity.rightLabel.setText("");
            }

            if ((Boolean)AppSharedState.pendingMap.get("pc")) {
               AppSharedState.isRunning = false;
               activity.inputText.setText("Value");
               activity.statusText.setText("0");
            }
            return;
         }
      case 6:
         // Code 8 has no case of its own, so the dialog's button dismisses it through the default.
         activity.dialog.findViewById(2131362629).setOnClickListener(new LivePreviewClickListener(activity, 8));
         activity.dialog.setOnCancelListener(new ScanCancelListener(activity, 1));
         activity.dialog.show();
         return;
      case 7:
         {
            int unset = LivePreviewActivity.UNSET;
            activity.startActivity(new Intent(activity, IconConnectActivity.class));
            return;
         }
      default:
         // Reached for code 8 and any other code without its own case.
         activity.dialog.dismiss();
         return;
      }
   }
}
