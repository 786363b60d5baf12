/*
 * Routes touch events from several screens through one listener class: the constructor stores a
 * target object and an integer kind, and onTouch casts the target to the type that kind expects
 * before running that screen's handling. Kinds 2, 3, 5 and 6 hand the event to the target's
 * gesture detector. Kind 0 drives an arrow control of the remote mode screen, kind 1 drives speech
 * recognition, kind 4 arms or cancels a popup's delayed runnable, and kind 7 steps the simulation.
 * Kind 8 and every other value only show a toast. The boolean returned tells Android whether this
 * listener consumed the event.
 */
package app.listeners;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import app.async.DispatchTask;
import app.coverflow.QuavovexSelCoverFlowAdapter;
import app.coverflow.CoverFlowAdapter;
import app.flow.SimulationFragment;
import app.ioconfig.IoConfigFragment;
import app.ioconfig.IoSettingsFragment;
import app.popup.ListPopup;
import app.state.AppState;
import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.PlaycomputerRemoteModeActivity;
import com.quavovex.bisoftsuite.activity.SpeakModeActivity;
import com.quavovex.bisoftsuite.fragments.ComponentAdapter;
import com.quavovex.bisoftsuite.fragments.ComponentGestureAdapter;
import com.fasterxml.jackson.annotation.D_2;

import java.util.Timer;

public final class ActivityTouchListener implements View.OnTouchListener {

    /**
     * Its runtime type must match kind; a mismatched pair fails with ClassCastException on the
     * first touch.
     */
    public final Object target;
    /**
     * Selects the branch in onTouch; any value outside 0 to 8 falls to the default branch, which
     * expects an IoConfigFragment.
     */
    public final int kind;

    public ActivityTouchListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        Object target = this.target;
        switch (kind) {
            case 0: {
                // Right arrow: release the other arrows and send on press, restore the icon on release
                PlaycomputerRemoteModeActivity activity = (PlaycomputerRemoteModeActivity) target;
                // The timer is created only while the activity's holdTimer is null, so touches
                // after the first reuse the stored one instead of starting another.
                if (activity.holdTimer == null) {
                    activity.holdTimer = new TimeoutCountDownTimer(this).start();
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // A press here first closes the left arrow if it is open: its flag drops to 0,
                    // its icon resets and animates, and EmptyPayloadRunnable kind 0 runs 130 ms
                    // later.
                    if (activity.firstPanelOpen == 1) {
                        activity.firstPanelOpen = 0;
                        activity.leftArrowImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_icon_arrow_left));
                        Animation anim = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.anim_sequential);
                        activity.leftArrowImage.startAnimation(anim);
                        new Handler().postDelayed(new EmptyPayloadRunnable(this, 0), 130L);
                    }
                    // The centre arrow gets the same treatment, with EmptyPayloadRunnable kind 1
                    // after 130 ms.
                    if (activity.thirdPanelOpen == 1) {
                        activity.thirdPanelOpen = 0;
                        activity.centerImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_icon_arrow_up));
                        Animation anim2 = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.anim_sequential);
                        activity.centerImage.startAnimation(anim2);
                        new Handler().postDelayed(new EmptyPayloadRunnable(this, 1), 130L);
                    }
                    // The other two flags are cleared first, so after a press this arrow's flag is
                    // the only panel flag left at 1.
                    activity.secondPanelOpen = 1;
                    activity.rightArrowImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_icon_arrow_right));
                    Animation anim3 = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.anim_sequential);
                    activity.rightArrowImage.startAnimation(anim3);
                    // The screen is reset and the default packet goes out at once; the
                    // empty-payload DispatchTask with code 24 is scheduled at 190 ms, later than
                    // the 130 ms arrow runnables.
                    PlaycomputerRemoteModeActivity.resetUi(activity);
                    activity.sendDefaultPacket();
                    byte[] payload = new byte[]{};
                    new Handler().postDelayed(new DispatchTask(this, payload, 24, false), 190L);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Release clears the flag and restores the idle drawable; ACTION_MOVE and
                    // other actions change nothing here.
                    activity.secondPanelOpen = 0;
                    activity.rightArrowImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_pc_remote_mode_third_screen_right_arrow));
                    new Handler().postDelayed(new EmptyPayloadRunnable(this, 2), 130L);
                }
                // Returning true marks every action as consumed, so the view's own touch handling
                // does not run.
                return true;
            }
            case 1: {
                // Speech recognition microphone hold
                SpeakModeActivity activity = (SpeakModeActivity) target;
                // With no language chosen, every action, releases included, only shows the toast
                // and no listening starts.
                if (activity.language.equals("")) {
                    Toast.makeText(activity, "Please select language", Toast.LENGTH_SHORT).show();
                } else {
                    // Release stops listening. A press sets the listening flag, lights the robot
                    // icon and starts the ripple before recognition starts with a tag chosen from
                    // the selected language name.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        activity.speechRecognizer.stopListening();
                    }
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        activity.listening = true;
                        activity.robotTouchImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.connect_color_robot_icon));
                        activity.rippleView.startRippleAnimation();
                        if (activity.language.equals("Hindi")) {
                            activity.startSpeechRecognition("");
                        } else if (activity.language.equals("Malayalam")) {
                            activity.startSpeechRecognition("");
                        } else if (activity.language.equals("Tamil")) {
                            activity.startSpeechRecognition("");
                        } else if (activity.language.equals("Telugu")) {
                            activity.startSpeechRecognition("");
                        } else if (activity.language.equals("Marathi")) {
                            activity.startSpeechRecognition("");
                        } else if (activity.language.equals("Gujarati")) {
                            activity.startSpeechRecognition("");
                        } else if (activity.language.equals("Bengali")) {
                            activity.startSpeechRecognition("");
                        } else if (activity.language.equals("Punjabi")) {
                            activity.startSpeechRecognition("pa-guru-IN");
                        } else if (activity.language.equals("English")) {
                            activity.startSpeechRecognition("");
                        } else {
                            activity.startSpeechRecognition("");
                        }
                    }
                }
                // Returns false for every action, so the view's own touch handling still runs as
                // well.
                return false;
            }
            case 2: {
                // ComponentGestureAdapter — gesture detector passthrough
                return ((ComponentGestureAdapter) target).gestureDetector.onTouchEvent(event);
            }
            case 3: {
                // ComponentAdapter — gesture detector passthrough
                return ((ComponentAdapter) target).gestureDetector.onTouchEvent(event);
            }
            case 4: {
                // Touch inside the shown popup schedules its pending runnable; release cancels it
                int action = event.getAction();
                // Coordinates are truncated to int before the bounds test, so a point counts as
                // inside when x is 0 to width-1 and y is 0 to height-1; for a width of 200, x =
                // 199.6 becomes 199 and is inside.
                int odx = (int) event.getX();
                int ody = (int) event.getY();
                ListPopup popup = (ListPopup) target;
                // All conditions must hold: a press, a popup that exists and is showing, and a
                // point inside it. The pending runnable then fires 250 ms later unless a release
                // removes it first.
                if (action == MotionEvent.ACTION_DOWN && popup.popupWindow != null && popup.popupWindow.isShowing() && odx >= 0 && odx < popup.popupWindow.getWidth() && ody >= 0 && ody < popup.popupWindow.getHeight()) {
                    popup.handler.postDelayed(popup.pendingRunnable, 250L);
                    return false;
                }
                // Any release cancels the pending runnable, whether it lands inside the popup or
                // not, so a press released within 250 ms never runs it.
                if (action == MotionEvent.ACTION_UP) {
                    popup.handler.removeCallbacks(popup.pendingRunnable);
                }
                return false;
            }
            case 5: {
                // CoverFlowAdapter — gesture detector passthrough
                return ((CoverFlowAdapter) target).gestureDetector.onTouchEvent(event);
            }
            case 6: {
                // QuavovexSelCoverFlowAdapter — gesture detector passthrough
                return ((QuavovexSelCoverFlowAdapter) target).gestureDetector.onTouchEvent(event);
            }
            case 7: {
                // Encode the program if needed, then step it on press
                SimulationFragment fragment = (SimulationFragment) target;
                // The running flag and sensor visibility are updated on every action, before the
                // press check.
                fragment.running = true;
                System.nanoTime();
                SimulationFragment.updateSensorVisibility(fragment);
                // With auto-run on, the decoded data and the shared program entries are cleared
                // and auto-run is switched off, which forces the re-encode below.
                if (fragment.autoRun) {
                    fragment.programData.clear();
                    AppState.programEntries.clear();
                    fragment.autoRun = false;
                }
                // The flow is re-encoded, and the saved byte position and program index restored,
                // only when no decoded data exists.
                if (fragment.programData.size() == 0) {
                    fragment.programBytes = fragment.encodeLogicFlow();
                    fragment.bytePosition = fragment.savedBytePosition;
                    fragment.programIndex = fragment.savedProgramIndex;
                    // Decoding starts at offset 63 of the encoded bytes. Each D_2.c call receives
                    // the current byte and offset and returns the next offset, and the loop ends
                    // once that offset reaches the array length.
                    int index = 63;
                    while (true) {
                        byte[] progBytes = fragment.programBytes;
                        if (index >= progBytes.length) {
                            break;
                        }
                        index = D_2.c(progBytes[index], fragment.programData, index, 1);
                    }
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Any scheduler timer is cancelled and purged before stepping, so its queued
                    // tasks stop running alongside this manual step.
                    Timer timer = fragment.scheduler;
                    if (timer != null) {
                        timer.cancel();
                        timer.purge();
                    }
                    fragment.bottomImage.setImageDrawable(fragment.t().getDrawable(R.drawable.ic_help_main_robot_icon_2));
                    // stepOnce is set before processNextStep and runFlowStep are called, so both
                    // see the single-step request.
                    fragment.stepOnce = true;
                    fragment.processNextStep();
                    fragment.runFlowStep();
                }
                return true;
            }
            case 8: {
                // IoSettingsFragment — A2 is configured as input-only hint
                Toast.makeText(((IoSettingsFragment) target).q(), "A2 IS CONFIGURED AS INPUT ONLY", Toast.LENGTH_SHORT).show();
                // Kind 8 and the default branch only show a toast using the fragment's q()
                // context, and both return false so normal touch handling continues.
                return false;
            }
            default: {
                // IoConfigFragment — C2 is configured as input-only hint
                Toast.makeText(((IoConfigFragment) target).q(), "C2 IS CONFIGURED AS INPUT ONLY", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
    }
}
