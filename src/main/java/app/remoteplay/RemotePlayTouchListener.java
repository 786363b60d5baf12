/*
 * Touch handler for the remote-play controls, where id picks one of two behaviors. Ids 0 to 2, 13
 * to 16 and every other id are guarded command presses. On ACTION_DOWN, while no command is
 * active, they mark the activity busy, swap the direction icon, disable the buttons and apply the
 * selected command. On ACTION_UP they post kind 0 and kind 1 of a follow-up runnable; in
 * ButtonResetTask, SecondButtonResetTask and OverlayFlagRefresher these clear the request flag and
 * later restore the icon and buttons. Ids 3 to 12 are hold buttons that write 'u' or 'd' into one
 * slot of the shared emptyPayload, relay it while pressed, zero the slot on release and post a
 * MultiTaskRunnable 150 ms later.
 */
package app.remoteplay;

import android.graphics.PorterDuff;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import app.state.AppState;
import com.quavovex.bisoftsuite.fragments.Crawlee.RemotePlayActivity;
import com.quavovex.bisoftsuite.fragments.appmode.MultiTaskRunnable;

/**
 * One instance serves each control, and the follow-up runnables receive this listener and reach
 * the activity through its activity field.
 */
public final class RemotePlayTouchListener implements View.OnTouchListener {
	
	/**
	 * Picks the control; ids above 16 and negative ids take the default branch, the right-arrow
	 * command press.
	 */
	public final int id;
	
	public final RemotePlayActivity activity;
	
	public RemotePlayTouchListener(RemotePlayActivity activity, int id) {
		this.id = id;
		this.activity = activity;
	}
	
	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent) { 
		int id = this.id;
		RemotePlayActivity activity = this.activity;
		boolean b = false;
		switch(id) {
			case 0:
				// ACTION_DOWN is ignored while commandActive is set, so a second press cannot
				// start a command before the current one ends; this listener never clears
				// commandActive, and RemotePlayCommandTask kind 0 is one place that does.
				if (motionEvent.getAction() == 0 && !activity.commandActive) {
					// calibrating records that this press was accepted, so only its matching
					// ACTION_UP schedules the follow-ups.
					activity.calibrating = true;
					// The pressed icon uses image 2131232151, and the kind 1 follow-ups put back
					// 2131232150.
					activity.directionUpIcon.setImageResource(2131232151);
					activity.directionUpIcon.invalidate();
					activity.directionUpIcon.playSoundEffect(0);
					// Resetting commandSent lets one later RemotePlayCommandTask of a non-zero
					// kind send again for this press.
					AppState.commandSent = Boolean.valueOf(false);
					activity.commandActive = true;
					// stopRequested goes with the up icon; the down, left and right presses set
					// resetRequested, endRequested and abortRequested instead.
					activity.stopRequested = true;
					
					// Buttons are disabled before the command is applied and stay disabled until
					// the kind 1 follow-up re-enables them.
					RemotePlayActivity.setButtonsEnabled(activity, false);
					activity.updateButtonBackgrounds();
					// applySelectedCommand runs last, after every flag is set, so it sees the
					// state of this press.
					activity.applySelectedCommand();
					b = true;
				} else if (motionEvent.getAction() == 1 && activity.calibrating) {
					// Clearing calibrating first means a repeated ACTION_UP schedules nothing
					// more.
					activity.calibrating = false;					
					
					// The flag is cleared before the icon comes back: with idle true at 1000 ms
					// and then 2000 ms, otherwise at 1500 ms and then 3500 ms.
					new Handler().postDelayed(new OverlayFlagRefresher(this, 0), activity.idle ? 1000 : 1500);
					new Handler().postDelayed(new OverlayFlagRefresher(this, 1), activity.idle ? 2000 : 3500);
				}
				break;
			case 1:
				if(motionEvent.getAction() == 0 && !activity.commandActive) {
					activity.calibrating = true;
					activity.directionDownIcon.setImageResource(2131232151);
					activity.directionDownIcon.invalidate();
					activity.directionDownIcon.playSoundEffect(0);
					AppState.commandSent = Boolean.valueOf(false);
					activity.commandActive = true;
					activity.resetRequested = true;
					
					RemotePlayActivity.setButtonsEnabled(activity, false);
					activity.updateButtonBackgrounds();
					activity.applySelectedCommand();
					b = true;
				} else if (motionEvent.getAction() == 1 && activity.calibrating) {
					activity.calibrating = false;
					
					// Down-arrow delays: 500 then 2000 ms when idle, otherwise 1200 then 3100 ms;
					// ButtonResetTask first clears resetRequested and later restores the icon and
					// buttons.
					new Handler().postDelayed(new ButtonResetTask(this, 0), activity.idle ? 500 : 1200);
					new Handler().postDelayed(new ButtonResetTask(this, 1), activity.idle ? 2000 : 3100);
				} 
				break;
			case 2:
				if (motionEvent.getAction() == 0 && !activity.commandActive) {
					activity.calibrating = true;
					activity.directionLeftIcon.setImageResource(2131232151);
					activity.directionLeftIcon.invalidate();
					activity.directionLeftIcon.playSoundEffect(0);
					AppState.commandSent = Boolean.valueOf(false);
					activity.commandActive = true;
					activity.endRequested = true;
					
					RemotePlayActivity.setButtonsEnabled(activity, false);
					activity.updateButtonBackgrounds();
					activity.applySelectedCommand();
					b = true;
				} else if(motionEvent.getAction() == 1 && activity.calibrating) {
					activity.calibrating = false;
					
					// SecondButtonResetTask clears endRequested at 500 or 1200 ms and restores the
					// left icon at 2000 or 3100 ms, taking the shorter value when idle.
					new Handler().postDelayed(new SecondButtonResetTask(this, 0), activity.idle ? 500 : 1200);
					new Handler().postDelayed(new SecondButtonResetTask(this, 1), activity.idle ? 2000 : 3100);
				}
				break;
			case 3:
				// Hold button: while pressed it sets pressedButtons at index id minus 3, here 0,
				// and writes one letter into emptyPayload before relaying the whole array.
				if (motionEvent.getAction() == 0) {
					// The press animation and the tint are undone on release by the second
					// animation resource and clearColorFilter.
					view.startAnimation(AnimationUtils.loadAnimation(activity, 2130771998));
					view.getBackground().setColorFilter(419430400, PorterDuff.Mode.SRC_ATOP);
					activity.pressedButtons[0] = true;
					// payload refers to the activity's one shared array rather than a new one, so
					// each relay also carries the slots of any other button still held; holding
					// ids 3 and 4 relays slot 3 as 'u' and slot 4 as 'd' together.
					byte[] payload = activity.emptyPayload;
					payload[3] = 'u';
					RemotePlayActivity.relayBytes(activity, payload);
				}
				// On release the slot goes back to 0, so later relays no longer carry this button.
				if (motionEvent.getAction() == 1) {
					view.startAnimation(AnimationUtils.loadAnimation(activity, 2130771999));
					view.getBackground().clearColorFilter();
					activity.pressedButtons[0] = false;
					activity.emptyPayload[3] = (byte)0;
					// The follow-up MultiTaskRunnable gets kind id plus one, here 4, and runs 150
					// ms after release.
					new Handler().postDelayed(new MultiTaskRunnable(this, 4), 150);
				}
				break;
			case 4:
				if (motionEvent.getAction() == 0) {	
					view.startAnimation(AnimationUtils.loadAnimation(activity, 2130771998));
					view.getBackground().setColorFilter(419430400, PorterDuff.Mode.SRC_ATOP);
					activity.pressedButtons[1] = true;
					byte[] payload = activity.emptyPayload;
					// Slot 4 takes 'd' here and 'u' from id 7; in the same way ids 3 and 6 share
					// slot 3, ids 5 and 8 slot 5, ids 9 and 10 slot 6, and ids 11 and 12 slot 2.
					payload[4] = 'd';
					RemotePlayActivity.relayBytes(activity, payload);
				}
				if (motionEvent.getAction() == 1) {
					view.startAnimation(AnimationUtils.loadAnimation(activity, 2130771999));
					view.getBackground().clearColorFilter();
					activity.pressedButtons[1] = false;
					activity.emptyPayload[4] = (byte)0;
					new Handler().postDelayed(new MultiTaskRunnable(this, 5), 150);
				}
				break;
			case 5:
				if (motionEvent.getAction() == 0) {
					view.startAnimation(AnimationUtils.loadAnimation(activity, 2130771998));
					view.getBackground().setColorFilter(419430400, PorterDuff.Mode.SRC_ATOP);
					activity.pressedButtons[2] = true;
					byte[] payload = activity.emptyPayload;
					payload[5] = 'u';
					RemotePlayActivity.relayBytes(activity, payload);
				}
				if (motionEvent.getAction() == 1) {
					view.startAnimation(AnimationUtils.loadAnimation(activity, 2130771999));
					view.getBackground().clearColorFilter();
					activity.pressedButtons[2] = false;
					activity.emptyPayload[5] = (byte)0;
					new Handler().postDelayed(new MultiTaskRunnable(this, 6), 150);
				}
				break;
			case 6:
				if(motionEvent.getAction() == 0) {
					view.startAnimation(AnimationUtils.loadAnimation(activity, 2130771998));
					view.getBackground().setColorFilter(419430400, PorterDuff.Mode.SRC_ATOP);
					activity.pressedButtons[3] = true;
					byte[] payload = activity.emptyPayload;
					// Shares slot 3 with id 3, so when both are held the later press overwrites
					// the letter and either release clears it.
					payload[3] = 'd';
					RemotePlayActivity.relayBytes(activity, payload);
				}
				if(motionEvent.getAction() == 1) {
					view.startAnimation(AnimationUtils.loadAnimation(activity, 2130771999));
					view.getBackground().clearColorFilter();
					activity.pressedButtons[3] = false;
					activity.emptyPayload[3] = (byte)0;
					new Handler().postDelayed(new MultiTaskRunnable(this, 7), 150);
				}
				break;
			case 7:
				if (motionEvent.getAction() == 0) {
					view.startAnimation(AnimationUtils.loadAnimation(activity, 2130771998));
					view.getBackground().setColorFilter(419430400, PorterDuff.Mode.SRC_ATOP);
					activity.pressedButtons[4] = true;
					byte[] payload = activity.emptyPayload;
					payload[4] = 'u';
					RemotePlayActivity.relayBytes(activity, payload);
				}
				if (motionEvent.getAction() == 1) {
					view.startAnimation(AnimationUtils.loadAnimation(activity, 2130771999));
					view.getBackground().clearColorFilter();
					activity.pressedButtons[4] = false;
					activity.emptyPayload[4] = (byte)0;
					new Handler().postDelayed(new MultiTaskRunnable(this, 8), 150);
				}
				break;
			case 8:
				if (motionEvent.getAction() == 0) {
					view.startAnimation(AnimationUtils.loadAnimation(activity, 2130771998));
					view.getBackground().setColorFilter(419430400, PorterDuff.Mode.SRC_ATOP);
					activity.pressedButtons[5] = true;
					byte[] payload = activity.emptyPayload;
					payload[5] = 'd';
					RemotePlayActivity.relayBytes(activity, payload);
				}
				if (motionEvent.getAction() == 1) {
					view.startAnimation(AnimationUtils.loadAnimation(activity, 2130771999));
					view.getBackground().clearColorFilter();
					activity.pressedButtons[5] = false;
					activity.emptyPayload[5] = (byte)0;
					new Handler().postDelayed(new MultiTaskRunnable(this, 9), 150);
				}
				break;
			case 9:
				if (motionEvent.getAction() == 0) {
					view.startAnimation(AnimationUtils.loadAnimation(activity, 2130771998));
					view.getBackground().setColorFilter(419430400, PorterDuff.Mode.SRC_ATOP);
					activity.pressedButtons[6] = true;
					byte[] payload = activity.emptyPayload;
					payload[6] = 'u';
					RemotePlayActivity.relayBytes(activity, payload);
				}
				if (motionEvent.getAction() == 1) {
					view.startAnimation(AnimationUtils.loadAnimation(activity, 2130771999));
					view.getBackground().clearColorFilter();
					activity.pressedButtons[6] = false;
					activity.emptyPayload[6] = (byte)0;
					new Handler().postDelayed(new MultiTaskRunnable(this, 10), 150);
				}
				break;
			case 10:
				if(motionEvent.getAction() == 0) {
					view.startAnimation(AnimationUtils.loadAnimation(activity, 2130771998));
					view.getBackground().setColorFilter(419430400, PorterDuff.Mode.SRC_ATOP);
					activity.pressedButtons[7] = true;
					byte[] payload = activity.emptyPayload;
					payload[6] = 'd';
					RemotePlayActivity.relayBytes(activity, payload);
				}
				if (motionEvent.getAction() == 1) {
					view.startAnimation(AnimationUtils.loadAnimation(activity, 2130771999));
					view.getBackground().clearColorFilter();
					activity.pressedButtons[7] = false;
					activity.emptyPayload[6] = (byte)0;
					new Handler().postDelayed(new MultiTaskRunnable(this, 11), 150);
				}
				break;
			case 11:
				if (motionEvent.getAction() == 0) {
					view.startAnimation(AnimationUtils.loadAnimation(activity, 2130771998));
					view.getBackground().setColorFilter(419430400, PorterDuff.Mode.SRC_ATOP);
					activity.pressedButtons[8] = true;
					byte[] payload = activity.emptyPayload;
					// Ids 11 and 12 use slot 2, the lowest slot written here; slots 0 and 1 are
					// not touched by this listener.
					payload[2] = 'u';
					RemotePlayActivity.relayBytes(activity, payload);
				}
				if (motionEvent.getAction() == 1) {
					view.startAnimation(AnimationUtils.loadAnimation(activity, 2130771999));
					view.getBackground().clearColorFilter();
					activity.pressedButtons[8] = false;
					activity.emptyPayload[2] = (byte)0;
					new Handler().postDelayed(new MultiTaskRunnable(this, 12), 150);
				}
				break;
			case 12:
				if (motionEvent.getAction() == 0) {
					view.startAnimation(AnimationUtils.loadAnimation(activity, 2130771998));
					view.getBackground().setColorFilter(419430400, PorterDuff.Mode.SRC_ATOP);
					activity.pressedButtons[9] = true;
					byte[] payload = activity.emptyPayload;
					payload[2] = 'd';
					RemotePlayActivity.relayBytes(activity, payload);
				}
				if (motionEvent.getAction() == 1) {
					view.startAnimation(AnimationUtils.loadAnimation(activity, 2130771999));
					view.getBackground().clearColorFilter();
					activity.pressedButtons[9] = false;
					activity.emptyPayload[2] = (byte)0;
					new Handler().postDelayed(new MultiTaskRunnable(this, 13), 150);
				}
				break;
			case 13:
				// Right-arrow command press with the same flow as id 0, but it sets abortRequested
				// and posts ThirdButtonResetTask as its follow-up.
				if (motionEvent.getAction() == 0 && !activity.commandActive) {
					activity.calibrating = true;
					activity.directionRightIcon.setImageResource(2131232151);
					activity.directionRightIcon.invalidate();
					activity.directionRightIcon.playSoundEffect(0);
					AppState.commandSent = Boolean.valueOf(false);
					activity.commandActive = true;
					activity.abortRequested = true;
					
					RemotePlayActivity.setButtonsEnabled(activity, false);
					activity.updateButtonBackgrounds();
					activity.applySelectedCommand();
					b = true;
				} else if (motionEvent.getAction() == 1 && activity.calibrating) {
					activity.calibrating = false;
					
					// Kind 0 runs at 500 or 1500 ms and kind 1 at 2000 or 3100 ms, using the
					// shorter value when idle.
					new Handler().postDelayed(new ThirdButtonResetTask(this, 0), activity.idle ? 500 : 1500);
					new Handler().postDelayed(new ThirdButtonResetTask(this, 1), activity.idle ? 2000 : 3100);
				}
				break;
			case 14:
				// Repeats id 0 for the up icon and stopRequested, but posts OverlayRefresher with
				// shorter delays: 500 or 1500 ms, then 2000 or 3100 ms.
				if (motionEvent.getAction() == 0 && !activity.commandActive) {
					activity.calibrating = true;
					activity.directionUpIcon.setImageResource(2131232151);
					activity.directionUpIcon.invalidate();
					activity.directionUpIcon.playSoundEffect(0);
					AppState.commandSent = Boolean.valueOf(false);
					activity.commandActive = true;
					activity.stopRequested = true;
					
					RemotePlayActivity.setButtonsEnabled(activity, false);
					activity.updateButtonBackgrounds();
					activity.applySelectedCommand();
					b = true;
				} else if (motionEvent.getAction() == 1 && activity.calibrating) {
					activity.calibrating = false;
					
					new Handler().postDelayed(new OverlayRefresher(this, 0), activity.idle ? 500 : 1500);
					new Handler().postDelayed(new OverlayRefresher(this, 1), activity.idle ? 2000 : 3100);
				}
				break;
			case 15:
				// Repeats id 1 for the down icon and resetRequested, but posts DownButtonRefresher
				// with a first delay of 500 or 1500 ms.
				if (motionEvent.getAction() == 0 && !activity.commandActive) {
					activity.calibrating = true;
					activity.directionDownIcon.setImageResource(2131232151);
					activity.directionDownIcon.invalidate();
					activity.directionDownIcon.playSoundEffect(0);
					AppState.commandSent = Boolean.valueOf(false);
					activity.commandActive = true;
					activity.resetRequested = true;
					
					RemotePlayActivity.setButtonsEnabled(activity, false);
					activity.updateButtonBackgrounds();
					activity.applySelectedCommand();
					b = true;
				} else if (motionEvent.getAction() == 1 && activity.calibrating) {
					activity.calibrating = false;
					
					new Handler().postDelayed(new DownButtonRefresher(this, 0), activity.idle ? 500 : 1500);
					new Handler().postDelayed(new DownButtonRefresher(this, 1), activity.idle ? 2000 : 3100);
				}
				break;
			case 16:
				// Repeats id 2 for the left icon and endRequested, but posts LeftButtonRefresher
				// at 500 or 1500 ms, then 2000 or 3100 ms.
				if (motionEvent.getAction() == 0 && !activity.commandActive) {
					activity.calibrating = true;
					activity.directionLeftIcon.setImageResource(2131232151);
					activity.directionLeftIcon.invalidate();
					activity.directionLeftIcon.playSoundEffect(0);
					AppState.commandSent = Boolean.valueOf(false);
					activity.commandActive = true;
					activity.endRequested = true;
					
					RemotePlayActivity.setButtonsEnabled(activity, false);
					activity.updateButtonBackgrounds();
					activity.applySelectedCommand();
					b = true;
				} else if(motionEvent.getAction() == 1 && activity.calibrating) {
					activity.calibrating = false;
					
					new Handler().postDelayed(new LeftButtonRefresher(this, 0), activity.idle ? 500 : 1500);
					new Handler().postDelayed(new LeftButtonRefresher(this, 1), activity.idle ? 2000 : 3100);
				}
				break;
			default:
				// Repeats id 13 for the right icon and abortRequested, but posts
				// RightButtonRefresher at 1000 or 1500 ms, then 2000 or 3100 ms.
				if (motionEvent.getAction() == 0 && !activity.commandActive) {
					activity.calibrating = true;
					activity.directionRightIcon.setImageResource(2131232151);
					activity.directionRightIcon.invalidate();
					activity.directionRightIcon.playSoundEffect(0);
					AppState.commandSent = Boolean.valueOf(false);
					activity.commandActive = true;
					activity.abortRequested = true;
					
					RemotePlayActivity.setButtonsEnabled(activity, false);
					activity.updateButtonBackgrounds();
					activity.applySelectedCommand();
					b = true;
				} else if (motionEvent.getAction() == 1 && activity.calibrating) {
					activity.calibrating = false;
					
					new Handler().postDelayed(new RightButtonRefresher(this, 0), activity.idle ? 1000 : 1500);
					new Handler().postDelayed(new RightButtonRefresher(this, 1), activity.idle ? 2000 : 3100);
				}
		}
		// Rejected presses, releases and every hold-button event reach this point with b still
		// false.
		return b;
	}
}
