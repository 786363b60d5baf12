/*
 * Routes clicks from several screens through one listener whose behaviour is fixed at construction
 * by an action number and a target object. onClick switches on the number, casts the target to the
 * type that action needs, and then works on that object's views. Depending on the number, it opens
 * a numeric keypad popup over a sensor label and its seek bar, closes a dialog and restores a
 * toggle to its off look, edits the shared port-state table, or shows a centred toast. Nothing is
 * kept between clicks beyond the two final fields.
 */
package app.flow;

import android.text.Layout;
import android.text.SpannableString;
import android.text.style.AlignmentSpan;
import android.view.View;

import app.quavovex.ui.QuavovexClickListener;
import app.quavovex.ui.FlowchartClickListener;
import app.quavovex.ui.MainClickListener;
import app.toast.ToastHelper;
import app.popup.KeypadPopup;
import app.portcontrol.ButtonsFragment;
import app.portcontrol.PortCFragment;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.BaseActivity;

/**
 * Click handler shared by several screens; {@code actionId} selects the action and
 * {@code target} holds the object it acts on.
 */
public final class PopupClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick and is read only there, so a listener built with one value
     * always runs the same action.
     */
    public final int actionId;
    /**
     * Held as Object and cast inside each branch, so a wrong type shows up only when the view is
     * clicked, not when the listener is built.
     */
    public final Object target;

    /**
     * target must be the type the chosen action casts to, or the click throws ClassCastException.
     * That is ModeTask for 0 to 11, FlowchartClickListener for 12, QuavovexClickListener for 13,
     * MainClickListener for 14, ButtonsFragment for 18, and PortCFragment for any value outside 0
     * to 18.
     */
    public PopupClickListener(Object obj, int i) {
        this.actionId = i;
        this.target = obj;
    }

    /**
     * Every branch casts target and ends in a return or a throw, so no case falls through into the
     * next one.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            // Actions 0 to 11 each open a KeypadPopup for one sensor's label and seek bar on the
            // ModeTask owner. The bar's maximum is read at click time, so later changes to it are
            // not seen by an open popup. 51 is Gravity.TOP | Gravity.LEFT (48 | 3), placing the
            // popup at the top-left corner with offsets 0, 0.
            case 0:
                // All twelve keypad cases read the label, the bar and its maximum through
                // ownerTask.owner, so owner must be set before the first click.
                ModeTask ownerTask = (ModeTask) this.target;
                // The label serves both as the field the popup edits and as the anchor for
                // showAtLocation. The anchor only supplies the window token, because the gravity
                // and the zero offsets fix the position on screen.
                new KeypadPopup(ownerTask.owner.q(), ownerTask.owner.sensorLabel, ownerTask.owner.sensorBar.getMax(), ownerTask.owner.sensorBar, Boolean.FALSE).showAtLocation(ownerTask.owner.sensorLabel, 51, 0, 0);
                return;
            case 1:
                ModeTask madEditText = (ModeTask) this.target;
                new KeypadPopup(madEditText.owner.q(), madEditText.owner.touchPad0Label, madEditText.owner.touchPad0Bar.getMax(), madEditText.owner.touchPad0Bar, Boolean.FALSE).showAtLocation(madEditText.owner.touchPad0Label, 51, 0, 0);
                return;
            case 2:
                ModeTask fTaskLayout = (ModeTask) this.target;
                new KeypadPopup(fTaskLayout.owner.q(), fTaskLayout.owner.touchPad1Label, fTaskLayout.owner.touchPad1Bar.getMax(), fTaskLayout.owner.touchPad1Bar, Boolean.FALSE).showAtLocation(fTaskLayout.owner.touchPad1Label, 51, 0, 0);
                return;
            case 3:
                ModeTask taskLayout = (ModeTask) this.target;
                new KeypadPopup(taskLayout.owner.q(), taskLayout.owner.touchPad2Label, taskLayout.owner.touchPad2Bar.getMax(), taskLayout.owner.touchPad2Bar, Boolean.FALSE).showAtLocation(taskLayout.owner.touchPad2Label, 51, 0, 0);
                return;
            case 4:
                ModeTask layout = (ModeTask) this.target;
                new KeypadPopup(layout.owner.q(), layout.owner.microphoneLabel, layout.owner.microphoneBar.getMax(), layout.owner.microphoneBar, Boolean.FALSE).showAtLocation(layout.owner.microphoneLabel, 51, 0, 0);
                return;
            case 5:
                ModeTask modeTask = (ModeTask) this.target;
                new KeypadPopup(modeTask.owner.q(), modeTask.owner.temperatureLabel, modeTask.owner.temperatureBar.getMax(), modeTask.owner.temperatureBar, Boolean.FALSE).showAtLocation(modeTask.owner.temperatureLabel, 51, 0, 0);
                return;
            case 6:
                ModeTask property = (ModeTask) this.target;
                new KeypadPopup(property.owner.q(), property.owner.colorRedLabel, property.owner.colorRedBar.getMax(), property.owner.colorRedBar, Boolean.FALSE).showAtLocation(property.owner.colorRedLabel, 51, 0, 0);
                return;
            case 7:
                ModeTask count = (ModeTask) this.target;
                new KeypadPopup(count.owner.q(), count.owner.colorBlueLabel, count.owner.colorBlueBar.getMax(), count.owner.colorBlueBar, Boolean.FALSE).showAtLocation(count.owner.colorRedLabel, 51, 0, 0);
                return;
            case 8:
                ModeTask blockId = (ModeTask) this.target;
                new KeypadPopup(blockId.owner.q(), blockId.owner.colorGreenLabel, blockId.owner.colorGreenBar.getMax(), blockId.owner.colorGreenBar, Boolean.FALSE).showAtLocation(blockId.owner.colorGreenLabel, 51, 0, 0);
                return;
            case 9:
                ModeTask modeTask2 = (ModeTask) this.target;
                new KeypadPopup(modeTask2.owner.q(), modeTask2.owner.lightLabel, modeTask2.owner.lightBar.getMax(), modeTask2.owner.lightBar, Boolean.FALSE).showAtLocation(modeTask2.owner.lightLabel, 51, 0, 0);
                return;
            case 10:
                ModeTask modeTask3 = (ModeTask) this.target;
                new KeypadPopup(modeTask3.owner.q(), modeTask3.owner.distanceLabel, modeTask3.owner.distanceBar.getMax(), modeTask3.owner.distanceBar, Boolean.FALSE).showAtLocation(modeTask3.owner.distanceLabel, 51, 0, 0);
                return;
            case 11:
                ModeTask modeTask4 = (ModeTask) this.target;
                new KeypadPopup(modeTask4.owner.q(), modeTask4.owner.gestureText, modeTask4.owner.gestureBar.getMax(), modeTask4.owner.gestureBar, Boolean.FALSE).showAtLocation(modeTask4.owner.gestureText, 51, 0, 0);
                return;
            case 12:
                // Cases 12, 13 and 14 run the same sequence on different hosts: cancel the host's
                // dialog, show the hidden layout again, then uncheck the toggle, make it visible
                // and give it the switchoff drawable. The drawable is set last, so it is the
                // background left when the handler returns.
                FlowchartClickListener flowchartClickListener = (FlowchartClickListener) this.target;
                flowchartClickListener.fragment.dialog.cancel();
                flowchartClickListener.fragment.overlayLayout.setVisibility(View.VISIBLE);
                flowchartClickListener.fragment.rightToggle.setChecked(false);
                flowchartClickListener.fragment.rightToggle.setVisibility(View.VISIBLE);
                flowchartClickListener.fragment.rightToggle.setBackgroundDrawable(flowchartClickListener.fragment.q().getDrawable(R.drawable.switchoff));
                return;
            case 13:
                QuavovexClickListener quavovexClickListener = (QuavovexClickListener) this.target;
                quavovexClickListener.fragment.dialog.cancel();
                quavovexClickListener.fragment.mainRelative.setVisibility(View.VISIBLE);
                quavovexClickListener.fragment.btnLower.setChecked(false);
                quavovexClickListener.fragment.btnLower.setVisibility(View.VISIBLE);
                quavovexClickListener.fragment.btnLower.setBackgroundDrawable(quavovexClickListener.fragment.q().getDrawable(R.drawable.switchoff));
                return;
            case 14:
                MainClickListener mainClickListener = (MainClickListener) this.target;
                mainClickListener.host.dialog.cancel();
                mainClickListener.host.portsLayout.setVisibility(View.VISIBLE);
                mainClickListener.host.secondToggle.setChecked(false);
                mainClickListener.host.secondToggle.setVisibility(View.VISIBLE);
                mainClickListener.host.secondToggle.setBackgroundDrawable(mainClickListener.host.q().getDrawable(R.drawable.switchoff));
                return;
            case 15:
                throw null;
            case 16:
                throw null;
            case 17:
                // portStates is a static table on BaseActivity, so zeroing column 3 in rows 2 and
                // 3 changes what every other reader of the table sees.
                int[][] portStates = BaseActivity.portStates;
                portStates[2][3] = 0;
                portStates[3][3] = 0;
                throw null;
            case 18:
                // Flag 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE, so text inserted at either end of
                // the span would also be centred.
                SpannableString message = new SpannableString("Port A1 is Disabled because Touchpad 0 is Enabled");
                message.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, 48, 18);
                // cancelPrevious runs before show in both message branches.
                ToastHelper.cancelPrevious();
                // The cast happens inside the call, so a wrong target type fails only after the
                // previous toast has already been cancelled.
                ToastHelper.show(((ButtonsFragment) this.target).q(), message);
                return;
            default:
                // Built the same way as case 18 but with the port C1 text. Every actionId not
                // matched above lands here, including negative values.
                SpannableString message2 = new SpannableString("Port C1 is Disabled because Touchpad 2 is Enabled");
                message2.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, 48, 18);
                ToastHelper.cancelPrevious();
                ToastHelper.show(((PortCFragment) this.target).q(), message2);
                return;
        }
    }
}
