/*
 * Responds to app-update install-state changes for one of two activities, chosen by kind. State 11
 * shows the activity's update bar. State 4 removes the activity's own listener from its update
 * handle when that handle exists. Other states are ignored, except that the non-zero kind logs
 * them.
 */
package app.bluetooth.receiver;

import android.app.Activity;

import com.quavovex.bisoftsuite.activity.QuavovexSelectionActivity;
import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;
import com.google.android.play.core.install.zza;

import app.graph.ui.StringHelpers;

import appupdate.LocationClientHandle;

/**
 * Kind 0 expects a ProgramTypeActivity and any other kind a QuavovexSelectionActivity; a mismatch
 * fails the cast.
 */
public final class InstallStateListener {
  public final int kind;
  public final Activity activity;

  public InstallStateListener(Activity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  public final void handleInstallState(zza installState) {
    Activity a = activity;
    final ProgramTypeActivity programTypeActivity;
    final LocationClientHandle updateManager;
    switch (kind) {
      case 0:
        int state = installState.a;
        programTypeActivity = (ProgramTypeActivity)a;
        if (state == 11) {
          programTypeActivity.showUpdateSnackbar();
        } else if (state == 4 && (updateManager = programTypeActivity.updateManager) != null) {
          updateManager.unregisterListener(programTypeActivity.updateCallback);
        }
        break;
      default:
        int state1 = installState.a;
        QuavovexSelectionActivity quavovexSelectionActivity = (QuavovexSelectionActivity)a;
        if (state1 == 11) {
          quavovexSelectionActivity.showReadyBar();
        } else if (state1 == 4) {
          LocationClientHandle handle = quavovexSelectionActivity.locationHandle;
          // Unregisters the listener the activity holds in installListener, and only when
          // locationHandle is non-null.
          if (handle != null) handle.unregisterListener(quavovexSelectionActivity.installListener);
        } else {
          StringHelpers.logDebug("InstallStateUpdatedListener: state: ", state1, "state");
        }
    }
  }
}
