/*
 * Undoes the visible effects of opening a help dialog once that dialog is cancelled. For most
 * kinds, the owner's toggle gets the toggle_tick drawable back and a hidden layout is made VISIBLE
 * again. The kind number is fixed at construction and decides which type target is cast to, so the
 * two constructor arguments must match. A mismatched pair throws ClassCastException when the
 * cancel fires. Kind 10 forwards the cancel to a DialogFragment, kinds 17 and 23 only dismiss a
 * dialog field, and any kind outside 0 to 27 goes to the default branch.
 */
package app.listeners;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.RelativeLayout;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.AppModeSaveActivity;
import com.quavovex.bisoftsuite.activity.FlowchartMainActivity;
import com.quavovex.bisoftsuite.activity.LocalSaveActivity;
import com.quavovex.bisoftsuite.activity.MusicModeActivity;
import com.quavovex.bisoftsuite.activity.PCV1PlayMode;
import com.quavovex.bisoftsuite.activity.PcNewRemoteActivity;
import com.quavovex.bisoftsuite.activity.PlaycomputerRemoteModeActivity;
import com.quavovex.bisoftsuite.activity.ProgramModeActivity;
import com.quavovex.bisoftsuite.activity.SpeakModeActivity;
import com.quavovex.bisoftsuite.camera.CameraModeActivity;
import com.quavovex.bisoftsuite.fragments.ActionClickListener2;
import com.quavovex.bisoftsuite.fragments.FlowchartFragment;
import com.quavovex.bisoftsuite.fragments.LogicFlowFragment;
import com.quavovex.bisoftsuite.fragments.Crawlee.CrawleeJoystick;
import com.quavovex.bisoftsuite.fragments.Crawlee.RemotePlayActivity;
import com.quavovex.bisoftsuite.fragments.ZingCreateActions.CrtActionSaveActivity;
import com.quavovex.bisoftsuite.fragments.ZingCreateActions.SaveActionClickListener;
import com.quavovex.bisoftsuite.fragments.appmode.AICode;
import com.quavovex.bisoftsuite.fragments.appmode.AIMode;
import com.quavovex.bisoftsuite.fragments.appmode.AppModeButtonClickListener;
import com.quavovex.bisoftsuite.fragments.appmode.DetectionActivity;
import com.quavovex.bisoftsuite.fragments.appmode.FaceEnterActivity;
import com.quavovex.bisoftsuite.fragments.appmode.FaceEnterClickListener;
import com.quavovex.bisoftsuite.fragments.appmode.SaveDetectedFace;
import com.quavovex.bisoftsuite.fragments.appmode.SaveFaceClickListener;
import com.quavovex.bisoftsuite.fragments.appmode.ShowNamesClickListener;
import com.quavovex.bisoftsuite.fragments.appmode.ShowSavedNames;

import app.appmode.ui.ButtonClickHandler;
import app.appmode.ui.DetectionActivity2;
import app.auth.DispatchClickListener;
import app.quavovex.ui.QuavovexClickListener;
import app.quavovex.ui.MainClickListener;
import app.quavovex.ui.PortSelectionFragment;
import app.quavovex.ui.PortsFragment;
import app.quavovex.ui.PortsFragment2;
import app.flow.ProgramControlClickListener;
import app.flow.SimulationFragment;

/**
 * Installed through Dialog.setOnCancelListener, so onCancel runs only when the dialog is
 * cancelled, for example by the back key on a cancelable dialog. A plain dismiss() call does not
 * reach it.
 */
public final class CancelDialogListener implements DialogInterface.OnCancelListener {

    /**
     * Selects the branch in onCancel. Values 0 to 27 have their own case; every other value,
     * negatives included, uses the default branch, which expects a MainClickListener.
     */
    public final int kind;
    /**
     * The owner whose UI is restored. Depending on kind, it is either a click listener holding the
     * activity or fragment, or the activity or DialogFragment itself. It is typed as Object so one
     * class can serve every kind.
     */
    public final Object target;

    /**
     * Despite its name, the first argument is not a DialogInterface. It is the owner object that
     * onCancel later casts according to kind.
     */
    public CancelDialogListener(Object dialog, int kind) {
        this.kind = kind;
        this.target = dialog;
    }


    @Override
    public final void onCancel(DialogInterface dialog) {
        // The DialogInterface argument is never read; every branch works only from target.
        switch (this.kind) {

            case 0: {

                // Listener-based branches first cast target to the listener type for their kind,
                // then read the activity or fragment held in that listener's field.
                SaveClickListener src0 =
                        (SaveClickListener) this.target;

                AppModeSaveActivity saveActivity = src0.activity;

                // restore toggle
                saveActivity.toggle.setBackgroundDrawable(saveActivity.getDrawable(R.drawable.toggle_tick));

                src0.activity.deleteLayout.setVisibility(View.VISIBLE);

                break;
            }

            case 1: {

                FlowchartClickListener src1 =
                        (FlowchartClickListener) this.target;

                FlowchartMainActivity a1 = src1.activity;

                a1.toggleButton.setBackgroundDrawable(
                        a1.getDrawable(R.drawable.toggle_tick)
                );

                a1.extraLayout.setVisibility(View.VISIBLE);

                break;
            }

            case 2: {

                LocalSaveClickListener src2 =
                        (LocalSaveClickListener) this.target;

                LocalSaveActivity a2 = src2.activity;

                a2.featureToggle.setBackgroundDrawable(
                        a2.getDrawable(R.drawable.toggle_tick)
                );

                a2.actionLayout.setVisibility(View.VISIBLE);

                break;
            }

            case 3: {

                MusicModeClickListener src3 =
                        (MusicModeClickListener) this.target;

                MusicModeActivity a3 = src3.activity;

                a3.toggleButton.setBackgroundDrawable(
                        a3.getDrawable(R.drawable.toggle_tick)
                );

                a3.containerLayout.setVisibility(View.VISIBLE);

                break;
            }

            case 4: {

                // Kinds 4, 21 and 22 share DispatchClickListener. Its target field holds the
                // activity, here PCV1PlayMode, and its extra field holds the layout to reveal.
                // That layout must be a RelativeLayout for the cast below to succeed.
                DispatchClickListener src4 =
                        (DispatchClickListener) this.target;

                PCV1PlayMode a4 =
                        (PCV1PlayMode) src4.target;

                a4.joystickToggle.setBackgroundDrawable(
                        a4.getDrawable(R.drawable.toggle_tick)
                );

                ((RelativeLayout) src4.extra).setVisibility(View.VISIBLE);

                break;
            }

            case 5: {

                // Here target is the activity itself rather than a listener wrapping it, the same
                // shape used by kinds 14, 15, 17 and 23.
                PcNewRemoteActivity a5 =
                        (PcNewRemoteActivity) this.target;

                // restore toggle
                a5.optionToggleA.setBackgroundDrawable(
                        a5.getDrawable(R.drawable.toggle_tick)
                );

                // show UI again
                a5.rootLayout.setVisibility(View.VISIBLE);

                break;
            }

            case 6: {

                // Pairs with ModeClickListener kind 1, which registers new
                // CancelDialogListener(this, 6). That click sets controlRoot INVISIBLE and
                // headerToggle to toggle_cross, and this branch reverses both. Cancelling the demo
                // dialog therefore returns the screen to how it looked before the dialog opened.
                ModeClickListener src6 =
                        (ModeClickListener) this.target;

                PlaycomputerRemoteModeActivity a6 = src6.activity;

                // restore toggle
                a6.headerToggle.setBackgroundDrawable(
                        a6.getDrawable(R.drawable.toggle_tick)
                );

                // show UI back
                a6.controlRoot.setVisibility(View.VISIBLE);

                break;
            }

            case 7: {

                ProgramModeClickListener src7 =
                        (ProgramModeClickListener) this.target;

                ProgramModeActivity a7 = src7.activity;

                a7.modeToggle.setBackgroundDrawable(
                        a7.getDrawable(R.drawable.toggle_tick)
                );

                a7.containerLayout.setVisibility(View.VISIBLE);

                break;
            }

            case 8: {

                SpeakModeClickListener src8 =
                        (SpeakModeClickListener) this.target;

                SpeakModeActivity a8 = src8.activity;

                a8.speechToggle.setBackgroundDrawable(
                        a8.getDrawable(R.drawable.toggle_tick)
                );

                a8.rootLayout.setVisibility(View.VISIBLE);

                break;
            }

            case 9: {

                // Written with its full name because this camera listener type is not imported;
                // its activity field is a CameraModeActivity.
                app.camera4.CameraModeClickListener src9 =
                        (app.camera4.CameraModeClickListener) this.target;

                CameraModeActivity a9 = src9.activity;

                a9.toggleButton.setBackgroundDrawable(
                        a9.getDrawable(R.drawable.toggle_tick)
                );

                a9.rootLayout.setVisibility(View.VISIBLE);

                break;
            }

            case 10: {

                // Kind 10 hands the cancel to the DialogFragment's own onCancel, passing the
                // dialog the fragment currently holds.
                androidx.fragment.app.DialogFragment fm =
                        (androidx.fragment.app.DialogFragment) this.target;

                Dialog shownDialog = fm.getDialog();
                // If getDialog() returns null, there is no dialog to pass, so nothing is forwarded
                // and the cancel has no further effect.
                if (shownDialog != null)
                    fm.onCancel(shownDialog);

                break;
            }

            case 11: {

                // The qualified name tells this FlowchartClickListener apart from the same-named
                // type in this package used by kind 1 and from the one used by kind 26. This one
                // carries a LogicFlowFragment in its host field.
                com.quavovex.bisoftsuite.fragments.FlowchartClickListener src2 =
                        (com.quavovex.bisoftsuite.fragments.FlowchartClickListener) this.target;

                LogicFlowFragment f = src2.host;

                // restore toggle
                f.firstToggle.setBackgroundDrawable(
                        f.q().getDrawable(R.drawable.toggle_tick)
                );

                src2.host.containerLayout.setVisibility(View.VISIBLE);

                break;
            }

            case 12: {

                ActionClickListener2 src12 =
                        (ActionClickListener2) this.target;

                FlowchartFragment f12 =
                        src12.fragment;

                // restore toggle
                f12.extraOptionButton.setBackgroundDrawable(
                        f12.q().getDrawable(R.drawable.toggle_tick)
                );

                src12.fragment.headerPanel.setVisibility(View.VISIBLE);

                break;
            }

            case 13: {

                SaveActionClickListener src13 =
                        (SaveActionClickListener) this.target;

                CrtActionSaveActivity a13 = src13.activity;

                // restore toggle
                a13.toggleButton.setBackgroundDrawable(
                        a13.getDrawable(R.drawable.toggle_tick)
                );

                a13.toggleLayout.setVisibility(View.VISIBLE);

                break;
            }

            case 14: {

                // AICode and AIMode, kinds 14 and 15, are the target themselves and receive the
                // same two-step reset as the listener kinds.
                AICode ai14 = (AICode) this.target;

                // restore toggle
                ai14.toggleButton.setBackgroundDrawable(
                        ai14.getDrawable(R.drawable.toggle_tick)
                );

                // show overlay back
                ai14.overlayLayout.setVisibility(View.VISIBLE);

                break;
            }

            case 15: {

                AIMode aiMode =
                        (AIMode) this.target;

                // restore toggle
                aiMode.toggleButton.setBackgroundDrawable(
                        aiMode.getDrawable(R.drawable.toggle_tick)
                );

                // show overlay back
                aiMode.relativeLayout.setVisibility(View.VISIBLE);

                break;
            }

            case 16: {

                // Kind 16 reaches DetectionActivity through this listener, while kind 17 receives
                // the same activity type directly and only dismisses a dialog.
                AppModeButtonClickListener src16 =
                        (AppModeButtonClickListener) this.target;

                DetectionActivity da16 =
                        src16.activity;

                // restore toggle
                da16.micToggle.setBackgroundDrawable(
                        da16.getDrawable(R.drawable.toggle_tick)
                );

                // show overlay back
                da16.rootLayout.setVisibility(View.VISIBLE);

                break;
            }

            case 17: {

                // Kinds 17 and 23 leave toggles alone and only dismiss a dialog held by the
                // activity. That field, overlayDialog here and cameraDialog in kind 23, must be
                // non-null when the cancel fires.
                DetectionActivity a17 = (DetectionActivity) this.target;

                a17.overlayDialog.dismiss();

                break;
            }

            case 18: {

                FaceEnterClickListener src18 =
                        (FaceEnterClickListener) this.target;

                FaceEnterActivity a18 =
                        src18.activity;

                a18.toggleButton.setBackgroundDrawable(
                        a18.getDrawable(R.drawable.toggle_tick)
                );

                a18.containerLayout.setVisibility(View.VISIBLE);

                break;
            }

            case 19: {

                SaveFaceClickListener src19 =
                        (SaveFaceClickListener) this.target;

                SaveDetectedFace a19 =
                        src19.face;

                // restore toggle
                a19.toggleButton.setBackgroundDrawable(
                        a19.getDrawable(R.drawable.toggle_tick)
                );

                a19.containerLayout.setVisibility(View.VISIBLE);

                break;
            }

            case 20: {

                ShowNamesClickListener src20 =
                        (ShowNamesClickListener) this.target;

                ShowSavedNames a20 =
                        src20.names;

                // restore toggle
                a20.toggleButton.setBackgroundDrawable(
                        a20.getDrawable(R.drawable.toggle_tick)
                );

                a20.containerLayout.setVisibility(View.VISIBLE);

                break;
            }

            case 21: {

                DispatchClickListener src21 =
                        (DispatchClickListener) this.target;

                // Same shape as kind 4, but the activity is a CrawleeJoystick, whose toggle field
                // is toggleButton rather than joystickToggle.
                CrawleeJoystick a21 =
                        (CrawleeJoystick) src21.target;

                a21.toggleButton.setBackgroundDrawable(
                        a21.getDrawable(R.drawable.toggle_tick)
                );

                ((RelativeLayout) src21.extra)
                        .setVisibility(View.VISIBLE);

                break;
            }

            case 22: {

                DispatchClickListener src22 =
                        (DispatchClickListener) this.target;

                RemotePlayActivity a22 =
                        (RemotePlayActivity) src22.target;

                a22.joystickToggle.setBackgroundDrawable(
                        a22.getDrawable(R.drawable.toggle_tick)
                );

                ((RelativeLayout) src22.extra)
                        .setVisibility(View.VISIBLE);

                break;
            }

            case 23: {

                DetectionActivity2 a23 = (DetectionActivity2) this.target;

                a23.cameraDialog.dismiss();

                break;
            }

            case 24: {

                // Kind 24 restores DetectionActivity2 through the handler's host field, whereas
                // kind 23 dismisses that activity's camera dialog.
                ButtonClickHandler h24 = (ButtonClickHandler) this.target;

                DetectionActivity2 a24 = h24.host;

                // restore toggle
                a24.toggleButton.setBackgroundDrawable(
                        a24.getDrawable(R.drawable.toggle_tick)
                );

                h24.host.controlsLayout.setVisibility(View.VISIBLE);

                break;
            }

            case 25: {

                // Fragment-based kinds (11, 12, 25 to 27 and the default) restore the fragment's
                // toggle and reveal its panel, just as the activity kinds do.
                ProgramControlClickListener src25 =
                        (ProgramControlClickListener) this.target;

                SimulationFragment sf =
                        src25.fragment;

                sf.playComputerToggle.setBackgroundDrawable(
                        sf.q().getDrawable(R.drawable.toggle_tick)
                );

                src25.fragment.bottomPanel.setVisibility(View.VISIBLE);

                break;
            }

            case 26: {

                app.quavovex.ui.FlowchartClickListener src26 =
                        (app.quavovex.ui.FlowchartClickListener) this.target;

                PortsFragment f =
                        src26.fragment;

                f.rightToggle.setBackgroundDrawable(
                        f.q().getDrawable(R.drawable.toggle_tick)
                );

                src26.fragment.overlayLayout.setVisibility(View.VISIBLE);

                break;
            }

            case 27: {

                QuavovexClickListener src27 =
                        (QuavovexClickListener) this.target;

                PortsFragment2 f27 =
                        src27.fragment;

                f27.btnLower.setBackgroundDrawable(
                        f27.q().getDrawable(R.drawable.toggle_tick)
                );

                src27.fragment.mainRelative.setVisibility(View.VISIBLE);

                break;
            }

            // Catches every kind not listed above. A listener built with an unexpected kind casts
            // target to MainClickListener and throws ClassCastException if target is anything
            // else.
            default: {

                MainClickListener src28 =
                        (MainClickListener) this.target;

                PortSelectionFragment f28 =
                        src28.host;

                f28.secondToggle.setBackgroundDrawable(
                        f28.q().getDrawable(R.drawable.toggle_tick)
                );

                src28.host.portsLayout.setVisibility(View.VISIBLE);

                break;
            }
        }
    }
}
