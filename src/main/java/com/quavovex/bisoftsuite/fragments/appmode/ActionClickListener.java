/*
 * Serves as one shared click handler for many unrelated screens, where the int action code picks a
 * branch and decides which concrete type the untyped target must have. Most branches do one of
 * three things: restore a screen after a dialog, start IconConnectActivity from an activity
 * target, or hand the click to the target's own object. The restore steps are cancel the dialog,
 * show the hidden layout, uncheck the toggle and reset its background to the same drawable
 * resource. Other branches rebind the camera, route alert-button messages, change bounds or a
 * date-picker mode, or post delayed runnables. Any code outside 0 to 22 ends up in the
 * keypad-popup branch.
 */
package com.quavovex.bisoftsuite.fragments.appmode;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.camera.core.CameraSelector;
import androidx.camera.lifecycle.ProcessCameraProvider;

import actions.ClickAction;
import app.adapters.ModeAdapter;
import alert.AlertButtonController;
import app.auth.DispatchClickListener;
import app.flow.ModeTask;
import app.flow.ProgramControlClickListener;
import app.flow.SimulationFragment;
import app.compat.PermissionHelper;
import app.popup.KeypadPopup;
import app.state.AppState;
import app.appmode.ui.ButtonClickHandler;
import app.appmode.ui.DetectionActivity2;

import com.quavovex.bisoftsuite.fragments.Crawlee.CrawleeJoystick;
import com.quavovex.bisoftsuite.fragments.Crawlee.RemotePlayActivity;
import com.quavovex.bisoftsuite.fragments.Data.BarGraphWithNewUi;
import com.quavovex.bisoftsuite.fragments.Data.DelaySelect;
import com.quavovex.bisoftsuite.fragments.Data.LineGraphWithnewUi;
import com.quavovex.bisoftsuite.fragments.Data.Sensor_Select;
import com.quavovex.bisoftsuite.fragments.dragger.QuavovexView;
import com.quavovex.bisoftsuite.main.landMode.scanMode.IconConnectActivity;

public final class ActionClickListener implements View.OnClickListener {
  /**
   * Each case casts target to its own type, so the creator must pair the action code with a
   * matching object, or the click throws ClassCastException.
   */
  public final Object target;
  public final int action;

  public ActionClickListener(Object target, int action) {

    this.action=action;
    this.target=target;

  }

  @Override
  public final void onClick(View v) {
    // Every case ends in return or throw, so nothing falls through. The only shared branch is the
    // 23 to 28 and default group.
    switch (action) {
      // Restores the AppModeButtonClickListener's activity after its result dialog: cancel the
      // dialog, show rootLayout, uncheck micToggle and reset its background. Cases 2, 3, 4, 9, 11,
      // 18 and 22 repeat these steps on other hosts.
      case 0:
        ((AppModeButtonClickListener) target).activity.resultDialog.cancel();
        ((AppModeButtonClickListener) target).activity.rootLayout.setVisibility(View.VISIBLE);
        ((AppModeButtonClickListener) target).activity.micToggle.setChecked(false);
        ((AppModeButtonClickListener) target).activity.micToggle.setBackgroundDrawable(((AppModeButtonClickListener) target).activity.getDrawable(2131231002));
        return;
      // faceLocked becomes true only when leaving the back camera. All use cases are unbound
      // before a fresh provider future is fetched, and DispatchRunnable 29 runs on the main executor once
      // that future completes.
      case 1: {
        // Switch between the back and the front camera and rebind it
        int i = ((AppModeButtonClickListener) target).activity.lensFacing == CameraSelector.LENS_FACING_BACK ? CameraSelector.LENS_FACING_FRONT : CameraSelector.LENS_FACING_BACK;
        ((AppModeButtonClickListener) target).activity.faceLocked = ((AppModeButtonClickListener) target).activity.lensFacing == CameraSelector.LENS_FACING_BACK;
        ((AppModeButtonClickListener) target).activity.lensFacing = i;

        ((AppModeButtonClickListener) target).activity.cameraProvider.unbindAll();
        ((AppModeButtonClickListener) target).activity.cameraProviderFuture = ProcessCameraProvider.getInstance(((AppModeButtonClickListener) target).activity);

        ((AppModeButtonClickListener) target).activity.cameraProviderFuture
                .addListener(new app.dispatch.DispatchRunnable(((AppModeButtonClickListener) target).activity, 29), PermissionHelper.getMainExecutor(((AppModeButtonClickListener) target).activity));
        // Returns right away: the rebind itself is left to the listener on the new provider
        // future.
        return;
      }
      // Applies the same restore steps to the activity held by a FaceEnterClickListener.
      case 2:
        ((FaceEnterClickListener) target).activity.dialog.cancel();
        ((FaceEnterClickListener) target).activity.containerLayout.setVisibility(View.VISIBLE);
        ((FaceEnterClickListener) target).activity.toggleButton.setChecked(false);
        ((FaceEnterClickListener) target).activity.toggleButton.setBackgroundDrawable(
                ((FaceEnterClickListener) target).activity.getDrawable(2131231002));
        return;
      // Applies the same restore steps to the face object held by a SaveFaceClickListener.
      case 3:
        ((SaveFaceClickListener) target).face.dialog.cancel();
        ((SaveFaceClickListener) target).face.containerLayout.setVisibility(View.VISIBLE);
        ((SaveFaceClickListener) target).face.toggleButton.setChecked(false);
        ((SaveFaceClickListener) target).face.toggleButton.setBackgroundDrawable(
                ((SaveFaceClickListener) target).face.getDrawable(2131231002));
        return;
      // Applies the same restore steps to the names object held by a ShowNamesClickListener.
      case 4:
        ((ShowNamesClickListener) target).names.dialog.cancel();
        ((ShowNamesClickListener) target).names.containerLayout.setVisibility(View.VISIBLE);
        ((ShowNamesClickListener) target).names.toggleButton.setChecked(false);
        ((ShowNamesClickListener) target).names.toggleButton.setBackgroundDrawable(
                ((ShowNamesClickListener) target).names.getDrawable(2131231002));
        return;
      // Expects the adapter's data field to hold a Dialog and dismisses it.
      case 5:
        ((Dialog) ((ModeAdapter) target).data).dismiss();
        return;
      case 6: {
        com.google.android.material.datepicker.l_2 calendar = (com.google.android.material.datepicker.l_2) target;
        com.google.android.material.datepicker.k_2 calendarSelector = null;
        // Swaps the mode between YEAR and DAY. If L1 is YEAR, then h0(DAY) is called, and the
        // reverse. Any other value leaves calendarSelector null, so h0 is skipped and the click
        // changes nothing.
        if (calendar.L1 == com.google.android.material.datepicker.k_2.YEAR) {
          calendarSelector = com.google.android.material.datepicker.k_2.DAY;
        } else if (calendar.L1 == com.google.android.material.datepicker.k_2.DAY) {
          calendarSelector = com.google.android.material.datepicker.k_2.YEAR;
        }
        if (calendarSelector != null) {
          calendar.h0(calendarSelector);
        }
        return;
      }
      case 7: {
        com.google.android.material.datepicker.m_2 datePicker = (com.google.android.material.datepicker.m_2) target;
        Button button = datePicker.j2;
        throw null;
      }
      // Matches the clicked view by identity against the three buttons. Only a matching button
      // whose message is non-null sends anything.
      case 8: {
        AlertButtonController controller = (AlertButtonController) target;
        Message message = null;
        if (v == controller.primaryButton && controller.primaryMessage != null) {
          // Message.obtain(Message) sends a copy, so the stored template stays reusable for later
          // clicks. sendToTarget delivers the copy to the template's own Handler.
          message = Message.obtain(controller.primaryMessage);
        } else if (v == controller.secondaryButton && controller.secondaryMessage != null) {
          message = Message.obtain(controller.secondaryMessage);
        } else if (v == controller.tertiaryButton && controller.tertiaryMessage != null) {
          message = Message.obtain(controller.tertiaryMessage);
        }
        if (message != null) {
          message.sendToTarget();
        }
        // Runs for every click, even a button with no message: it sends what 1 with the dialog
        // interface to the controller's handler.
        controller.handler.obtainMessage(1, controller.dialogInterface).sendToTarget();
        return;
      }
      // Here the DispatchClickListener carries two objects: target is the CrawleeJoystick and
      // extra is the RelativeLayout to show again.
      case 9:
        ((CrawleeJoystick)((DispatchClickListener)target).target).dialog.cancel();
        ((RelativeLayout)((DispatchClickListener)target).extra).setVisibility(View.VISIBLE);
        ((CrawleeJoystick)((DispatchClickListener)target).target).toggleButton.setChecked(false);
        ((CrawleeJoystick)((DispatchClickListener)target).target).toggleButton.setBackgroundDrawable(
                ((CrawleeJoystick)((DispatchClickListener)target).target).getDrawable(2131231002));
        return;
      // Marks the button as released. new Handler() binds to the looper of the calling thread,
      // which is the click thread, and runs the follow-up there 500 ms later.
      case 10:
        AppState.buttonHeld = false;
        AppState.buttonReleased = true;
        new Handler().postDelayed(new DispatchRunnable(this, 5), 500L);
        return;
      case 11:
        ((RemotePlayActivity)((DispatchClickListener)target).target).backDialog.cancel();
        ((RelativeLayout)((DispatchClickListener)target).extra).setVisibility(View.VISIBLE);
        ((RemotePlayActivity)((DispatchClickListener)target).target).joystickToggle.setChecked(false);
        ((RemotePlayActivity)((DispatchClickListener)target).target).joystickToggle.setBackgroundDrawable(
                ((RemotePlayActivity)((DispatchClickListener)target).target).getDrawable(2131231002));
        return;
      // Same as case 10, but the delayed runnable gets code 8.
      case 12:
        AppState.buttonHeld = false;
        AppState.buttonReleased = true;
        new Handler().postDelayed(new DispatchRunnable(this, 8), 500L);
        return;
      // Cases 13 to 16 each start IconConnectActivity, with the target activity serving as the
      // launching Context.
      case 13:
        ((BarGraphWithNewUi)target).startActivity(new Intent((Context)((BarGraphWithNewUi)target), IconConnectActivity.class));
        return;
      case 14:
        ((DelaySelect)target).startActivity(new Intent((Context)((DelaySelect)target), IconConnectActivity.class));
        return;
      case 15:
        ((LineGraphWithnewUi)target).startActivity(new Intent((Context)((LineGraphWithnewUi)target), IconConnectActivity.class));
        return;
      case 16:
        ((Sensor_Select)target).startActivity(new Intent((Context)((Sensor_Select)target), IconConnectActivity.class));
        return;
      // Walks the camera ids in the order the system lists them and changes enabledFlag at most
      // once per click, because of the breaks. For example, with enabledFlag true and ids "0"
      // (back) and "1" (front), "0" is skipped and "1" sets the flag false, then
      // showCameraFragment runs. If no id matches, the flag stays as it was.
      case 17: {
        DetectionActivity2 host = ((ButtonClickHandler) target).host;
        // "camera" is the string value of Context.CAMERA_SERVICE.
        CameraManager cameraManager = (CameraManager) host.getSystemService("camera");

        // Toggle between the back and the front camera
        try {
          for (String cameraId : cameraManager.getCameraIdList()) {
            Integer facing = cameraManager.getCameraCharacteristics(cameraId).get(CameraCharacteristics.LENS_FACING);
            // A null LENS_FACING, such as on an external camera, matches neither test, and that id
            // is passed over.
            if (facing != null && facing.intValue() == CameraCharacteristics.LENS_FACING_BACK && !AppSharedState.enabledFlag) {
              AppSharedState.enabledFlag = true;
              host.showCameraFragment();
              break;
            }
            if (facing != null && facing.intValue() == CameraCharacteristics.LENS_FACING_FRONT && AppSharedState.enabledFlag) {
              AppSharedState.enabledFlag = false;
              host.showCameraFragment();
              break;
            }
          }
        } catch (CameraAccessException e) {
          // On a camera-access failure the flag may stay unchanged, but the delayed runnable below
          // is still posted.
          e.printStackTrace();
        }
        // Runs 100 ms later on the click thread's looper whether or not a camera was switched.
        new Handler().postDelayed(new MultiTaskRunnable(this, 17), 100L);
        return;
      }
      // Applies the same restore steps to the ButtonClickHandler's DetectionActivity2.
      case 18:
        ((ButtonClickHandler) target).host.settingsDialog.cancel();
        ((ButtonClickHandler) target).host.controlsLayout.setVisibility(View.VISIBLE);
        ((ButtonClickHandler) target).host.toggleButton.setChecked(false);
        ((ButtonClickHandler) target).host.toggleButton.setBackgroundDrawable(
                ((ButtonClickHandler) target).host.getDrawable(2131231002));
        return;
      // Hands the click to the ClickAction and ignores the clicked view.
      case 19:
        ((ClickAction) target).perform();
        return;
      case 20: {
        // Collapses the expanded action view; with none expanded the click does nothing.
        ((Toolbar) target).collapseActionView();
        return;
      }
      case 21: {
        // The graph's left edge moves right by lstWidth. For example, graphLeft 0 and
        // lstWidth 300 give a left bound of 300. invalidate then redraws with the new bounds.
        QuavovexView view = (QuavovexView) target;
        view.animateDrawer(false);
        view.model.setBounds(
                view.graphLeft + view.lstWidth, view.graphTop,
                view.graphRight, view.graphBottom);
        view.invalidate();
        return;
      }
      // Restores the program-control fragment. Unlike the other restore cases, it also makes
      // playComputerToggle visible and loads the drawable through q().
      case 22:
        ((ProgramControlClickListener) target).fragment.dialog.cancel();
        ((ProgramControlClickListener) target).fragment.bottomPanel.setVisibility(View.VISIBLE);
        ((ProgramControlClickListener) target).fragment.playComputerToggle.setChecked(false);
        ((ProgramControlClickListener) target).fragment.playComputerToggle.setVisibility(View.VISIBLE);
        ((ProgramControlClickListener) target).fragment.playComputerToggle.setBackgroundDrawable(
                ((ProgramControlClickListener) target).fragment.q().getDrawable(2131231002));
        return;
      // Actions 23 to 28 and any unknown value all open the same keypad popup anchored at the sensor
      // label. It is given the seek bar, the bar's maximum and a false flag.
      case 23:
      case 24:
      case 25:
      case 26:
      case 27:
      case 28:
      default: {
        ModeTask task = (ModeTask) target;
        // The popup's Context comes from the owning SimulationFragment's q().
        Context context = task.owner.q();
        SimulationFragment owner = task.owner;
        TextView label = owner.sensorLabel;
        int max = owner.sensorBar.getMax();
        SeekBar bar = task.owner.sensorBar;
        Boolean flag = Boolean.FALSE;
        // Anchored at the sensor label, with top-left gravity and zero x and y offsets.
        new KeypadPopup(context, label, max, bar, flag).showAtLocation(task.owner.sensorLabel, Gravity.LEFT | Gravity.TOP, 0, 0);
        return;
      }
    }

  }
}
