/*
 * Touch handler for the remote's buttons and, in its default branch, for an autocomplete text
 * field. For action codes 0 to 11, a press animates the view and sends a value through the
 * activity at once. A release posts a follow-up runnable 150 ms later on the supplied Handler, but
 * only when the second-mode button is checked. Codes 0 to 4 post IndexedRunnable 25 to 29, and
 * codes 5 to 11 post DispatchRunnable 0 to 6. The two Object fields change meaning with the code:
 * for buttons they hold the activity and a Handler, otherwise a CheckAnimHolder and an
 * AutoCompleteTextView.
 */
package app.listeners;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AutoCompleteTextView;

import com.quavovex.bisoftsuite.activity.PcNewRemoteActivity;

import app.textinput.CheckAnimHolder;
import app.common.IndexedRunnable;

public final class RemoteTouchListener implements View.OnTouchListener {
    /**
     * Selects the branch in onTouch: 0 to 11 are remote buttons, and any other value means
     * text-field handling.
     */
    public final int action;

    /**
     * The parameter order is (id, owner, handle), but owner goes to TARGET and handle to
     * nativeState; passing them the wrong way round makes the casts in onTouch throw
     * ClassCastException.
     */
    public RemoteTouchListener(int id, Object owner, Object handle) {
        this.action = id;
        this.nativeState = handle;
        this.TARGET = owner;
    }

    /**
     * A Handler for button actions and an AutoCompleteTextView otherwise.
     */
    public final Object nativeState;
    /**
     * The PcNewRemoteActivity for button actions and a CheckAnimHolder otherwise.
     */
    public final Object TARGET;

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (action) {
            case 0: {
                // getAction is read without masking, so only a plain 0 (ACTION_DOWN) or 1
                // (ACTION_UP) is matched; moves, cancels and pointer events do nothing.
                int eventAction = event.getAction();
                PcNewRemoteActivity activity = (PcNewRemoteActivity) TARGET;
                if (eventAction != 0) {
                    // Example: with second mode checked, pressing button 0 sends 12 on the down
                    // event, and IndexedRunnable 25 runs 150 ms after the finger lifts; with it
                    // unchecked, only the 12 is sent.
                    if (eventAction == 1 && activity.secondModeButton.isChecked()) {
                        IndexedRunnable dispatch = new IndexedRunnable(this, 25);
                        ((Handler) nativeState).postDelayed(dispatch, 150L);
                    }
                } else {
                    view.startAnimation(AnimationUtils.loadAnimation(activity, 2130771997));
                    // Action 0 sends 12, while actions 1 to 11 send their own code, so the sent
                    // value is not always equal to the action code.
                    PcNewRemoteActivity.sendValue(activity, 12);
                }
                // Returning true consumes the gesture, so the later events, including the up, keep
                // arriving at this listener.
                return true;
            }
            case 1: {
                int eventAction = event.getAction();
                PcNewRemoteActivity activity = (PcNewRemoteActivity) TARGET;
                if (eventAction != 0) {
                    if (eventAction == 1 && activity.secondModeButton.isChecked()) {
                        IndexedRunnable dispatch = new IndexedRunnable(this, 26);
                        ((Handler) nativeState).postDelayed(dispatch, 150L);
                    }
                } else {
                    view.startAnimation(AnimationUtils.loadAnimation(activity, 2130771997));
                    PcNewRemoteActivity.sendValue(activity, 1);
                }
                return true;
            }
            case 2: {
                int eventAction = event.getAction();
                PcNewRemoteActivity activity = (PcNewRemoteActivity) TARGET;
                if (eventAction != 0) {
                    if (eventAction == 1 && activity.secondModeButton.isChecked()) {
                        IndexedRunnable dispatch = new IndexedRunnable(this, 27);
                        ((Handler) nativeState).postDelayed(dispatch, 150L);
                    }
                } else {
                    view.startAnimation(AnimationUtils.loadAnimation(activity, 2130771997));
                    PcNewRemoteActivity.sendValue(activity, 2);
                }
                return true;
            }
            case 3: {
                int eventAction = event.getAction();
                PcNewRemoteActivity activity = (PcNewRemoteActivity) TARGET;
                if (eventAction != 0) {
                    if (eventAction == 1 && activity.secondModeButton.isChecked()) {
                        IndexedRunnable dispatch = new IndexedRunnable(this, 28);
                        ((Handler) nativeState).postDelayed(dispatch, 150L);
                    }
                } else {
                    view.startAnimation(AnimationUtils.loadAnimation(activity, 2130771997));
                    PcNewRemoteActivity.sendValue(activity, 3);
                }
                return true;
            }
            case 4: {
                int eventAction = event.getAction();
                PcNewRemoteActivity activity = (PcNewRemoteActivity) TARGET;
                if (eventAction != 0) {
                    if (eventAction == 1 && activity.secondModeButton.isChecked()) {
                        IndexedRunnable dispatch = new IndexedRunnable(this, 29);
                        ((Handler) nativeState).postDelayed(dispatch, 150L);
                    }
                } else {
                    view.startAnimation(AnimationUtils.loadAnimation(activity, 2130771997));
                    PcNewRemoteActivity.sendValue(activity, 4);
                }
                return true;
            }
            case 5: {
                int eventAction = event.getAction();
                PcNewRemoteActivity activity = (PcNewRemoteActivity) TARGET;
                if (eventAction != 0) {
                    if (eventAction == 1 && activity.secondModeButton.isChecked()) {
                        // From action 5 on, the follow-up is a DispatchRunnable whose code is the
                        // action minus 5.
                        DispatchRunnable dispatch = new DispatchRunnable(this, 0);
                        ((Handler) nativeState).postDelayed(dispatch, 150L);
                    }
                } else {
                    view.startAnimation(AnimationUtils.loadAnimation(activity, 2130771997));
                    PcNewRemoteActivity.sendValue(activity, 5);
                }
                return true;
            }
            case 6: {
                int eventAction = event.getAction();
                PcNewRemoteActivity activity = (PcNewRemoteActivity) TARGET;
                if (eventAction != 0) {
                    if (eventAction == 1 && activity.secondModeButton.isChecked()) {
                        DispatchRunnable dispatch = new DispatchRunnable(this, 1);
                        ((Handler) nativeState).postDelayed(dispatch, 150L);
                    }
                } else {
                    view.startAnimation(AnimationUtils.loadAnimation(activity, 2130771997));
                    PcNewRemoteActivity.sendValue(activity, 6);
                }
                return true;
            }
            case 7: {
                int eventAction = event.getAction();
                PcNewRemoteActivity activity = (PcNewRemoteActivity) TARGET;
                if (eventAction != 0) {
                    if (eventAction == 1 && activity.secondModeButton.isChecked()) {
                        DispatchRunnable dispatch = new DispatchRunnable(this, 2);
                        ((Handler) nativeState).postDelayed(dispatch, 150L);
                    }
                } else {
                    view.startAnimation(AnimationUtils.loadAnimation(activity, 2130771997));
                    PcNewRemoteActivity.sendValue(activity, 7);
                }
                return true;
            }
            case 8: {
                int eventAction = event.getAction();
                PcNewRemoteActivity activity = (PcNewRemoteActivity) TARGET;
                if (eventAction != 0) {
                    if (eventAction == 1 && activity.secondModeButton.isChecked()) {
                        DispatchRunnable dispatch = new DispatchRunnable(this, 3);
                        ((Handler) nativeState).postDelayed(dispatch, 150L);
                    }
                } else {
                    view.startAnimation(AnimationUtils.loadAnimation(activity, 2130771997));
                    PcNewRemoteActivity.sendValue(activity, 8);
                }
                return true;
            }
            case 9: {
                int eventAction = event.getAction();
                PcNewRemoteActivity activity = (PcNewRemoteActivity) TARGET;
                if (eventAction != 0) {
                    if (eventAction == 1) {
                        // Action 9 also prints the down and up events to standard output; apart
                        // from that it matches the other buttons.
                        System.out.println("12345 up");
                        if (activity.secondModeButton.isChecked()) {
                            DispatchRunnable dispatch = new DispatchRunnable(this, 4);
                            ((Handler) nativeState).postDelayed(dispatch, 150L);
                        }
                    }
                } else {
                    System.out.println("12345 down");
                    view.startAnimation(AnimationUtils.loadAnimation(activity, 2130771997));
                    PcNewRemoteActivity.sendValue(activity, 9);
                }
                return true;
            }
            case 10: {
                int eventAction = event.getAction();
                PcNewRemoteActivity activity = (PcNewRemoteActivity) TARGET;
                if (eventAction != 0) {
                    if (eventAction == 1 && activity.secondModeButton.isChecked()) {
                        DispatchRunnable dispatch = new DispatchRunnable(this, 5);
                        ((Handler) nativeState).postDelayed(dispatch, 150L);
                    }
                } else {
                    view.startAnimation(AnimationUtils.loadAnimation(activity, 2130771997));
                    PcNewRemoteActivity.sendValue(activity, 10);
                }
                return true;
            }
            case 11: {
                int eventAction = event.getAction();
                PcNewRemoteActivity activity = (PcNewRemoteActivity) TARGET;
                if (eventAction != 0) {
                    if (eventAction == 1 && activity.secondModeButton.isChecked()) {
                        DispatchRunnable dispatch = new DispatchRunnable(this, 6);
                        ((Handler) nativeState).postDelayed(dispatch, 150L);
                    }
                } else {
                    view.startAnimation(AnimationUtils.loadAnimation(activity, 2130771997));
                    PcNewRemoteActivity.sendValue(activity, 11);
                }
                return true;
            }
            default: {
                // Only the up event is acted on, and false is returned so the text field still
                // gets every touch for its own handling.
                if (event.getAction() == 1) {
                    CheckAnimHolder holder = (CheckAnimHolder) TARGET;
                    holder.getClass();
                    // Time since holder.startTime. A negative value or one above 300 clears
                    // popupShowing. Example: startTime 1000 and now 1250 gives 250, which leaves
                    // the flag as it was; now 1400 gives 400, which clears it.
                    long elapsed = System.currentTimeMillis() - holder.startTime;
                    if (elapsed < 0L || elapsed > 300L)
                        holder.popupShowing = false;
                    // The dropdown is rebound on every up event, whichever way the check above
                    // went.
                    CheckAnimHolder.bindDropdown(holder, (AutoCompleteTextView) nativeState);
                }
                return false;
            }
        }
    }
}
