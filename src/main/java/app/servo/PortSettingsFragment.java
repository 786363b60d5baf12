/*
 * Builds and runs the settings screen for the two B servo ports, B1 and B2, which are rows 2 and 3
 * of BaseActivity.portStates. Each port has a standard servo button and a 360 servo button. Q
 * reads AppState and BaseActivity to colour, enable or disable these buttons, show info buttons
 * and warning switches, and clear servo flags on other ports that are not enabled as output. It
 * then binds the port switches through a FlashSwitchHelper according to BaseActivity.deviceMode.
 * The views sit in static fields so that the static disableServoControls, showB1Warning and
 * showB2Warning can reach them, which means Q must run before any of these is called. Unselected
 * servos are written as false into AppState.additionalConnections, and removeAdditionalPorts reads
 * that map to detach servo ports from OUTPUT components of the logic flow.
 */
package app.servo;

import app.listeners.PortActionListener;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AlignmentSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.BaseActivity;
import com.quavovex.bisoftsuite.data.FlowUtils;
import com.quavovex.bisoftsuite.fragments.LogicFlowFragment;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.ComponentType;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.LogicComponent;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.OutputNode;

import app.board.BoardItem;
import app.board.ZoomCanvas;
import core.AppContext;
import app.flash.FlashSwitchHelper;
import app.flow.LogicBlock;
import app.model.BoardType;
import app.state.AppState;
import app.toast.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

/**
 * D and Q are the two overrides of the androidx base: D inflates the layout and Q wires the
 * inflated view to shared state.
 */
public class PortSettingsFragment extends androidx.fragment.app.m_2 {

    /**
     * These are the views with ids portB1Switch and portB2Switch, the same objects that
     * b1ModeSwitch and b2ModeSwitch hold.
     */
    public Switch b1EnableSwitch, b2EnableSwitch;
    public FrameLayout contentFrame;
    /**
     * Created in Q before any of its applyButtonState, styleSwitch, resetSwitchStyle or bind
     * calls, all of which depend on it.
     */
    public FlashSwitchHelper portController;
    /**
     * These buttons are shared with the Alt and State fields below, which are found by the same
     * ids and so hold the same view objects.
     */
    public static Button
            b1ServoButton,
            b2ServoButton,
            b1Servo360Button,
            b2Servo360Button,
            b1InfoButton,
            b2InfoButton,
            b1Info360Button,
            b2Info360Button;

    /**
     * Same views as b1EnableSwitch and b2EnableSwitch, so greying these in disableServoControls
     * also greys the port enable switches.
     */
    public static Switch b1ModeSwitch, b2ModeSwitch;

    /**
     * Picks the "Servo 360" wording over the plain "Servo" wording in the warning toasts; as a
     * boxed Boolean it is unboxed by the ternary, so a null value would throw.
     */
    public static Boolean is360Mode = false;
    /**
     * Shown or hidden in Q from the RGB, MP3 and port-enable flags, and given click listeners
     * there.
     */
    public static Switch b1ServoSwitch, b2ServoSwitch;
    /**
     * Used only as a source of a Context for ToastHelper.show in the warning methods.
     */
    public static LinearLayout alertLayout;

    /**
     * The State buttons are the ones disableServoControls greys and Q re-enables, and they alias
     * the servo buttons above.
     */
    public static Button
            b1ServoButtonAlt,
            b2ServoButtonAlt,
            b1Servo360ButtonAlt,
            b2Servo360ButtonAlt,
            b1ServoButtonState,
            b2ServoButtonState,
            b1Servo360ButtonState,
            b2Servo360ButtonState;

    /**
     * Passing false keeps the inflated view detached, so the fragment framework attaches it to the
     * container itself.
     */
    @Override
    public final View D(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_settings_port, container,false);
    }

    /**
     * Order matters here: every static view field must be assigned before any helper or disable
     * call reads it, and disableServoControls runs again at the end so its result is not
     * overwritten by the steps in between.
     */
    @Override
    public final void Q(View view, Bundle savedInstanceState) {
        b1EnableSwitch = view.findViewById(R.id.portB1Switch);
        b2EnableSwitch = view.findViewById(R.id.portB2Switch);
        Switch b1Switch = view.findViewById(R.id.portB1Switch);
        Switch b2Switch = view.findViewById(R.id.portB2Switch);
        contentFrame = view.findViewById(R.id.content);
        BoardType boardType = (BoardType) AppContext.getInstance().boardType;
        // On boards other than QUAVOVEX_ACE the content frame is fixed at 260dp. For example, density
        // 2.0 gives 520 px and density 2.625 gives 682.5, which rounds to 683 px. The parent must
        // supply LinearLayout.LayoutParams, or the cast throws.
        if (boardType != BoardType.QUAVOVEX_ACE) {
            android.widget.LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams) contentFrame.getLayoutParams();
            float density = q().getResources().getDisplayMetrics().density;

            int newHeight = Math.round(260 * density); // 260dp in pixels
            layoutParams.height = newHeight;
            contentFrame.setLayoutParams(layoutParams);
        }


        portController = new FlashSwitchHelper(3);
        b1ServoButton = view.findViewById(R.id.b1ServoButton);
        b2ServoButton = view.findViewById(R.id.b2ServoButton);


        // Looking up the same id returns the same view, so Alt, State and the plain fields all
        // point to one button per id.
        b1ServoButtonAlt = view.findViewById(R.id.b1ServoButton);
        b2ServoButtonAlt = view.findViewById(R.id.b2ServoButton);


        b1Servo360ButtonAlt = view.findViewById(R.id.b1Servo360Button);
        b2Servo360ButtonAlt = view.findViewById(R.id.b2Servo360Button);
        b1Servo360Button = view.findViewById(R.id.b1Servo360Button);

        b2Servo360Button = view.findViewById(R.id.b2Servo360Button);
        // b1ModeSwitch and b2ModeSwitch are the enable switches again, found by portB1Switch and
        // portB2Switch.
        b1ModeSwitch = view.findViewById(R.id.portB1Switch);

        b2ModeSwitch = view.findViewById(R.id.portB2Switch);
        b1ServoButtonState = view.findViewById(R.id.b1ServoButton);
        b2ServoButtonState = view.findViewById(R.id.b2ServoButton);
        b1Servo360ButtonState = view.findViewById(R.id.b1Servo360Button);
        b2Servo360ButtonState = view.findViewById(R.id.b2Servo360Button);

        alertLayout = view.findViewById(R.id.alertDialog);
        b1ServoSwitch = view.findViewById(R.id.portB1ServoSwitch);
        b2ServoSwitch = view.findViewById(R.id.portB2ServoSwitch);
        b1InfoButton = view.findViewById(R.id.b1InfoAlerButton);
        b2InfoButton = view.findViewById(R.id.b2InfoButton);
        b1Info360Button = view.findViewById(R.id.b1Info360Button);
        b2Info360Button = view.findViewById(R.id.b2Info360Button);



        // Greys out the switches and State buttons as soon as either RGB or MP3 is on, before the
        // selection styling below.
        if(AppState.rgbEnabled == true || AppState.mp3Enabled == true ){
            disableServoControls();
        }


        // When both RGB and MP3 are on nothing happens here. When only one is on, the else block
        // re-enables the State buttons that were just greyed, and the final disableServoControls
        // call at the end of Q is what leaves them disabled.
        if(AppState.rgbEnabled == true && AppState.mp3Enabled == true ){

        }else {

            if (AppState.b1ServoSelected == true) {
                b1ServoButtonState.setBackgroundResource(R.drawable.servo_ative_bg);
                b1ServoButtonState.setTextColor(Color.WHITE);
            }
            // Enabling happens whether or not the servo is selected. Only the active background
            // and white text depend on the selection flag.
            b1ServoButtonState.setEnabled(true);

            if (AppState.b2ServoSelected == true) {
                b2ServoButtonState.setBackgroundResource(R.drawable.servo_ative_bg);
                b2ServoButtonState.setTextColor(Color.WHITE);

            }
            b2ServoButtonState.setEnabled(true);

            if (AppState.b1Servo360Selected == true) {
                b1Servo360ButtonState.setBackgroundResource(R.drawable.servo_ative_bg);
                b1Servo360ButtonState.setTextColor(Color.WHITE);
            }

            b1Servo360ButtonState.setEnabled(true);

          if (AppState.b2Servo360Selected == true) {
              b2Servo360ButtonState.setBackgroundResource(R.drawable.servo_ative_bg);
              b2Servo360ButtonState.setTextColor(Color.WHITE);
          }

            b2Servo360ButtonState.setEnabled(true);

        }


        // Port numbers 2 for B1 and 3 for B2 are the same row numbers used for portStates further
        // down.
        portController.applyButtonState(b1ServoButton, b1Servo360Button, 2);
        portController.applyButtonState(b2ServoButton, b2Servo360Button, 3);


        // Each entry is matched by a case in the switch below: 0 is A1, 1 is A2, 4 and 5 are C1
        // and C2, 6 to 11 are D1 through F2, and 16 and 17 are S1 and S2. Rows 2 and 3 for B1 and
        // B2 are not listed, so their flags are kept here.
        int[] trimPorts = {0,1,4,5,6,7,8,9,10,11,16,17};

        // Clear the component flags of every port that is not enabled as output
        for (int port : trimPorts) {
            // A port keeps its flags only when both of its columns equal 1. For example,
            // portStates[4] = {1, 0} falls through and clears c1ServoSelected and
            // c1Servo360Selected.
            if (BaseActivity.portStates[port][0] == 1 &&
                    BaseActivity.portStates[port][1] == 1) {
                continue;
            }


            // Ports D through F use the *Enabled flag names and the rest use *Selected. In every
            // case both the standard flag and the 360 flag are cleared.
            switch (port) {
                case 0:
                    AppState.a1ServoSelected = false;
                    AppState.a1Servo360Selected = false;
                    break;
                case 1:
                    AppState.a2ServoSelected = false;
                    AppState.a2Servo360Selected = false;
                    break;
                case 4:
                    AppState.c1ServoSelected = false;
                    AppState.c1Servo360Selected = false;
                    break;
                case 5:
                    AppState.c2ServoSelected = false;
                    AppState.c2Servo360Selected = false;
                    break;
                case 6:
                    AppState.d1ServoEnabled = false;
                    AppState.d1Servo360Enabled = false;
                    break;
                case 7:
                    AppState.d2ServoEnabled = false;
                    AppState.d2Servo360Enabled = false;
                    break;
                case 8:
                    AppState.e1ServoEnabled = false;
                    AppState.e1Servo360Enabled = false;
                    break;
                case 9:
                    AppState.e2ServoEnabled = false;
                    AppState.e2Servo360Enabled = false;
                    break;
                case 10:
                    AppState.f1ServoEnabled = false;
                    AppState.f1Servo360Enabled = false;
                    break;
                case 11:
                    AppState.f2ServoEnabled = false;
                    AppState.f2Servo360Enabled = false;
                    break;
                case 16:
                    AppState.s1ServoSelected = false;
                    AppState.s1Servo360Selected = false;
                    break;
                case 17:
                    AppState.s2ServoSelected = false;
                    AppState.s2Servo360Selected = false;
                    break;
            }
        }






// servo b1
        if (AppState.b1ServoSelected == true) {
            b1ServoButton.setBackgroundResource(R.drawable.servo_ative_bg);
            b1ServoButton.setTextColor(Color.WHITE);
        }

        // Only unselected servos write to the map, and they write false. removeAdditionalPorts
        // acts on these false keys, while a selected servo leaves whatever value the key already
        // had.
        if(AppState.b1ServoSelected == false){
            b1ServoButton.setBackgroundResource(R.drawable.servo_disabled_bg);
            b1ServoButton.setTextColor(Color.parseColor("#717171"));
            AppState.additionalConnections.put("B1 SERVO", false);

        }


//servo b2
        if (AppState.b2ServoSelected == true) {
            b2ServoButton.setBackgroundResource(R.drawable.servo_ative_bg);
            b2ServoButton.setTextColor(Color.WHITE);
        }

        if(AppState.b2ServoSelected == false){
            b2ServoButton.setBackgroundResource(R.drawable.servo_disabled_bg);
            b2ServoButton.setTextColor(Color.parseColor("#717171"));
            AppState.additionalConnections.put("B2 SERVO", false);

        }


//servo 360 b1
        if (AppState.b1Servo360Selected == true) {
            b1Servo360Button.setBackgroundResource(R.drawable.servo_ative_bg);
            b1Servo360Button.setTextColor(Color.WHITE);
        }



        if(AppState.b1Servo360Selected == false){
            b1Servo360Button.setBackgroundResource(R.drawable.servo_disabled_bg);
            b1Servo360Button.setTextColor(Color.parseColor("#717171"));
            AppState.additionalConnections.put("B1 360 SERVO", false);

        }

//servo 360 b2
        if (AppState.b2Servo360Selected == true) {
            b2Servo360Button.setBackgroundResource(R.drawable.servo_ative_bg);
            b2Servo360Button.setTextColor(Color.WHITE);
        }


        if(AppState.b2Servo360Selected == false){
            b2Servo360Button.setBackgroundResource(R.drawable.servo_disabled_bg);
            b2Servo360Button.setTextColor(Color.parseColor("#717171"));
            AppState.additionalConnections.put("B2 360 SERVO", false);

        }


        // The listener gets the fragment and an index, 0 for the B1 switch and 1 for the B2
        // switch.
        b1EnableSwitch.setOnClickListener(new SwitchClickListener2(this, 0));
        b2EnableSwitch.setOnClickListener(new SwitchClickListener2(this, 1));


// Servo buttons are usable only when the port is enabled and set as output

        //for b1
        System.out.println("for input output" + BaseActivity.portStates[3][1]);
        // B1 buttons become clickable only when neither RGB nor MP3 is on and row 2 has both flags
        // equal to 1. For example, rgbEnabled false with portStates[2] = {1, 0} takes the branch
        // below, which shows both info buttons and disables both B1 buttons.
        if (!((AppState.rgbEnabled == true) || (AppState.mp3Enabled == true)) && (BaseActivity.portStates[2][1] == 1 && BaseActivity.portStates[2][0] == 1)) {


            b1ServoButton.setEnabled(true);
            b1Servo360Button.setEnabled(true);


        } else if (((AppState.rgbEnabled == true) || (AppState.mp3Enabled== true)) || (BaseActivity.portStates[2][1] == 0 || BaseActivity.portStates[2][0] == 0)) {

            b1InfoButton.setVisibility(View.VISIBLE);
            b1ServoButton.setEnabled(false);
            b1Info360Button.setVisibility(View.VISIBLE);
            b1Servo360Button.setEnabled(false);

        }

        // Index 0 goes to the B1 servo button, 1 to B2, 2 to B1 360 and 3 to B2 360. Listeners are
        // attached even when the button is disabled.
        b1ServoButton.setOnClickListener(new ServoButtonListener(this, 0));
        // for b2
        if (!((AppState.rgbEnabled == true) || (AppState.mp3Enabled == true)) && (BaseActivity.portStates[3][1] == 1 && BaseActivity.portStates[3][0] == 1)) {
            b2ServoButton.setEnabled(true);
            b2Servo360Button.setEnabled(true);

        } else if (!((AppState.rgbEnabled == true) || (AppState.mp3Enabled== true))) {
             // This branch is reached only with RGB and MP3 both off, so it handles the case where
             // the B2 port is not enabled or not set as output.
             if ((BaseActivity.portStates[3][1] == 0 || BaseActivity.portStates[3][0] == 0)){
                b2InfoButton.setVisibility(View.VISIBLE);
                b2ServoButton.setEnabled(false);
                b2Servo360Button.setEnabled(false);
                b2Info360Button.setVisibility(View.VISIBLE);

            }
        }else if (((AppState.rgbEnabled == true) || (AppState.mp3Enabled == true))) {
            // With RGB or MP3 on, this branch shows only the info buttons. The B2 buttons are
            // disabled by the final disableServoControls call, because its State fields are these
            // same views.
            b2InfoButton.setVisibility(View.VISIBLE);
            b2Info360Button.setVisibility(View.VISIBLE);

        }
        b2ServoButton.setOnClickListener(new ServoButtonListener(this, 1));

        // for b1
        b1Servo360Button.setOnClickListener(new ServoButtonListener(this, 2));
        // for b2
        b2Servo360Button.setOnClickListener(new ServoButtonListener(this, 3));

        // info button

        b1InfoButton.setOnClickListener(new PortActionListener(9));
        b2InfoButton.setOnClickListener(new PortActionListener(10));
        b1Info360Button.setOnClickListener(new PortActionListener(11));
        b2Info360Button.setOnClickListener(new PortActionListener(12));



// servo switch visibility for b1 and b2




        if ((AppState.rgbEnabled == true || AppState.mp3Enabled == true ) || (BaseActivity.portStates[2][0] == 0 || (AppState.rgbEnabled == true || AppState.mp3Enabled == true)
                && BaseActivity.portStates[2][0] == 0 && AppState.b1ServoSelected) ){
            // The whole condition comes down to RGB or MP3 being on, or portStates[2][0] being 0.
            // The inner conjunct already requires portStates[2][0] == 0, so b1ServoSelected never
            // changes the result.
            b1ServoSwitch.setVisibility(View.VISIBLE);

        }else{
            b1ServoSwitch.setVisibility(View.INVISIBLE);

        }

        if ((AppState.rgbEnabled == true || AppState.mp3Enabled == true) || (BaseActivity.portStates[3][0] == 0 || (AppState.rgbEnabled == true || AppState.mp3Enabled == true)
                && BaseActivity.portStates[3][0] == 0 && AppState.b2ServoSelected) ){
            // As for B1, the outcome depends only on RGB, MP3 and portStates[3][0].
            b2ServoSwitch.setVisibility(View.VISIBLE);

        }else{
            b2ServoSwitch.setVisibility(View.INVISIBLE);
        }

        // same checks with the 360 servo flags
        if ((AppState.rgbEnabled == true || AppState.mp3Enabled == true ) || (BaseActivity.portStates[2][0] == 0 || (AppState.rgbEnabled == true || AppState.mp3Enabled == true)
                && BaseActivity.portStates[2][0] == 0 && AppState.b1Servo360Selected) ){
            // These 360 checks set the visibility of the same two switches again. By the same
            // reduction the selection flag has no effect, so they reach the value computed above,
            // and this later write is the one that stands.
            b1ServoSwitch.setVisibility(View.VISIBLE);

        }else{
            b1ServoSwitch.setVisibility(View.INVISIBLE);

        }

        if ((AppState.rgbEnabled == true || AppState.mp3Enabled == true) || (BaseActivity.portStates[3][0] == 0 || (AppState.rgbEnabled == true || AppState.mp3Enabled == true)
                && BaseActivity.portStates[3][0] == 0 && AppState.b2Servo360Selected) ){
            b2ServoSwitch.setVisibility(View.VISIBLE);

        }else{
            b2ServoSwitch.setVisibility(View.INVISIBLE);
        }



        // Each servo switch gets its own PortActionListener, built with the number passed here.
        b1ServoSwitch.setOnClickListener(new PortActionListener(13));
        b2ServoSwitch.setOnClickListener(new PortActionListener(8));


        // Initial update
        portController.styleSwitch(b1EnableSwitch, 2);
        portController.styleSwitch(b2EnableSwitch, 3);

        // The two checks for each port are opposites, so exactly one resetSwitchStyle call runs
        // per switch: true when either servo type is selected on that port, false when neither is.
        if (AppState.b1ServoSelected == true || AppState.b1Servo360Selected == true) {

            portController.resetSwitchStyle(b1EnableSwitch, 2, true);
        }


        if (AppState.b1ServoSelected == false && AppState.b1Servo360Selected == false) {

            portController.resetSwitchStyle(b1EnableSwitch, 2, false);
        }



        if ( AppState.b2ServoSelected == true || AppState.b2Servo360Selected == true ) {

            // Switch 2 config
            portController.resetSwitchStyle(b2EnableSwitch, 3, true);
        }


        if (AppState.b2ServoSelected == false&&AppState.b2Servo360Selected == false) {

            // Switch 2 config
            portController.resetSwitchStyle(b2EnableSwitch, 3, false);
        }

        // Bind the port switches according to the current mode
        if (BaseActivity.deviceMode == 1) {
            // Mode 1 uses the default binding on B1 and the preview binding on B2. A deviceMode
            // other than 1, 2 or 3 leaves both switches unbound here.
            portController.bindDefaultSwitch(b1EnableSwitch);
            portController.bindPreviewSwitch(b2EnableSwitch);
        }

        if (BaseActivity.deviceMode == 2) {
            // Mode 2 binds B1 with its port number and B2 through the warning binding, which also
            // receives the result of this.q().
            portController.bindStateSwitch(b1EnableSwitch,2);
            portController.bindWarningSwitch(b2EnableSwitch, 3, this.q());
        }
        if (BaseActivity.deviceMode == 3) {
            // Mode 3 gives both switches the alternate state binding, each with its own port
            // number.
            portController.bindAltStateSwitch(b1EnableSwitch,2);
            portController.bindAltStateSwitch(b2EnableSwitch,3);
        }


        // This final call undoes the re-enabling done earlier in Q and by the port-state checks,
        // so the servo controls end up disabled whenever RGB or MP3 is on.
        if ((AppState.rgbEnabled == true) || (AppState.mp3Enabled == true)) {
            disableServoControls();

        }


    }

    /**
     * Greys and disables both mode switches, which are the port enable switches, and the four
     * State buttons, which are the servo buttons. It reads only static fields set in Q, so calling
     * it before Q has run throws a NullPointerException. It does not change any AppState flag and
     * does not touch the info buttons.
     */
    public static void disableServoControls() {
    // Disable b1ModeSwitch
    b1ModeSwitch.setTextColor(Color.GRAY);
    b1ModeSwitch.setThumbResource(R.drawable.thumb_off);
    b1ModeSwitch.setTrackResource(R.drawable.track_off);
    b1ModeSwitch.setEnabled(false);

    // Disable b2ModeSwitch
    b2ModeSwitch.setTextColor(Color.GRAY);
    b2ModeSwitch.setThumbResource(R.drawable.thumb_off);
    b2ModeSwitch.setTrackResource(R.drawable.track_off);
    b2ModeSwitch.setEnabled(false);

    // Disable b1ServoButtonState
    b1ServoButtonState.setBackgroundResource(R.drawable.servo_disabled_bg);
    b1ServoButtonState.setTextColor(Color.parseColor("#717171"));
    b1ServoButtonState.setEnabled(false);

    // Disable b2ServoButtonState
    b2ServoButtonState.setBackgroundResource(R.drawable.servo_disabled_bg);
    b2ServoButtonState.setTextColor(Color.parseColor("#717171"));
    b2ServoButtonState.setEnabled(false);

    // Disable b1Servo360ButtonState
    b1Servo360ButtonState.setBackgroundResource(R.drawable.servo_disabled_bg);
    b1Servo360ButtonState.setTextColor(Color.parseColor("#717171"));
    b1Servo360ButtonState.setEnabled(false);

    // Disable b2Servo360ButtonState
    b2Servo360ButtonState.setBackgroundResource(R.drawable.servo_disabled_bg);
    b2Servo360ButtonState.setTextColor(Color.parseColor("#717171"));
    b2Servo360ButtonState.    setEnabled(false);
}



    /**
     * Runs two independent if-else chains on row 2, one led by the RGB check and one by the MP3
     * check. Each branch that shows a message calls ToastHelper.cancel before ToastHelper.show.
     * For example, with RGB and MP3 both off, is360Mode false and portStates[2] = {1, 0}, both
     * chains reach the "not set as Output" branch and each shows "Servo B1 is Disabled because B1
     * Port is not set as Output".
     */
    public static void showB1Warning() {

        if (AppState.rgbEnabled == true) {

            String alertMessage = is360Mode ? "Servo 360 B1 is Disabled because\n RGB is Enabled" : "Servo B1 is Disabled because\n RGB is Enabled";
            SpannableString result = new SpannableString(alertMessage);
            // The span runs from 0 to length() - 1, so it covers every character but the last, and
            // SPAN_INCLUSIVE_INCLUSIVE extends it over text inserted at either edge.
            result.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, alertMessage.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ToastHelper.cancel();
            ToastHelper.show(alertLayout.getContext(), result);
        }


        else if (!(BaseActivity.portStates[2][0] == 1)) {

            ToastHelper.cancel();
            ToastHelper.show(alertLayout.getContext(), "Port B1 is not Enabled");

        } else if ((BaseActivity.portStates[2][0] == 1) && !(BaseActivity.portStates[2][1] == 1)) {
            String alertMessage = is360Mode ? "Servo 360 B1 is Disabled because B1 Port is not set as Output" : "Servo B1 is Disabled because B1 Port is not set as Output";
            SpannableString result = new SpannableString(alertMessage);
            result.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, alertMessage.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);


            ToastHelper.cancel();
            ToastHelper.show(alertLayout.getContext(), result);
        } else if ((BaseActivity.portStates[2][0] == 1) && ((BaseActivity.portStates[2][1] == 1)) && AppState.b1Servo360Selected==true) {

            String s = "Servo B1 is Disabled because Servo 360 B1 is Enabled";
            SpannableString result = new SpannableString(s);
            // Both servo-conflict messages are 52 characters long, so the fixed end of 51 matches
            // the length() - 1 used elsewhere.
            result.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, 51, Spannable.SPAN_INCLUSIVE_INCLUSIVE);


            ToastHelper.cancel();
            ToastHelper.show(alertLayout.getContext(), result);
        } else if ((BaseActivity.portStates[2][0] == 1) && ((BaseActivity.portStates[2][1] == 1)) && AppState.b1ServoSelected==true) {

            String s = "Servo 360 B1 is Disabled because Servo B1 is Enabled";
            SpannableString result = new SpannableString(s);
            result.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, 51, Spannable.SPAN_INCLUSIVE_INCLUSIVE);


            ToastHelper.cancel();
            ToastHelper.show(alertLayout.getContext(), result);
        } else if ((BaseActivity.portStates[2][0] == 1) && ((BaseActivity.portStates[2][1] == 1))&& !(AppState.b1Servo360Selected==true)&&!(AppState.stateFlag==true)) {


        } else if ((BaseActivity.portStates[2][0] == 1) && ((BaseActivity.portStates[2][1] == 1))&&(AppState.stateFlag==true) ) {



        }

        // This chain is not an else of the first, so both run on every call. For example, with
        // rgbEnabled true, mp3Enabled false and portStates[2] = {0, 0}, the first chain shows the
        // RGB message and this one then shows "Port B1 is not Enabled".
        if (AppState.mp3Enabled == true) {

            String alertMessage = is360Mode ? "Servo 360 B1 is Disabled because\n MP3 is Enabled" : "Servo B1 is Disabled because\n MP3 is Enabled";
            SpannableString result = new SpannableString(alertMessage);
            result.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, alertMessage.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ToastHelper.cancel();
            ToastHelper.show(alertLayout.getContext(), result);
        }


        else if (!(BaseActivity.portStates[2][0] == 1)) {

            ToastHelper.cancel();
            ToastHelper.show(alertLayout.getContext(), "Port B1 is not Enabled");

        } else if ((BaseActivity.portStates[2][0] == 1) && !(BaseActivity.portStates[2][1] == 1)) {
            String alertMessage = is360Mode ? "Servo 360 B1 is Disabled because B1 Port is not set as Output" : "Servo B1 is Disabled because B1 Port is not set as Output";
            SpannableString result = new SpannableString(alertMessage);
            result.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, alertMessage.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);


            ToastHelper.cancel();
            ToastHelper.show(alertLayout.getContext(), result);
        } else if ((BaseActivity.portStates[2][0] == 1) && ((BaseActivity.portStates[2][1] == 1)) && AppState.b1Servo360Selected==true) {

            String s = "Servo B1 is Disabled because Servo 360 B1 is Enabled";
            SpannableString result = new SpannableString(s);
            result.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, 51, Spannable.SPAN_INCLUSIVE_INCLUSIVE);


            ToastHelper.cancel();
            ToastHelper.show(alertLayout.getContext(), result);
        } else if ((BaseActivity.portStates[2][0] == 1) && ((BaseActivity.portStates[2][1] == 1)) && AppState.b1ServoSelected==true) {

            String s = "Servo 360 B1 is Disabled because Servo B1 is Enabled";
            SpannableString result = new SpannableString(s);
            result.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, 51, Spannable.SPAN_INCLUSIVE_INCLUSIVE);


            ToastHelper.cancel();
            ToastHelper.show(alertLayout.getContext(), result);
        } else if ((BaseActivity.portStates[2][0] == 1) && ((BaseActivity.portStates[2][1] == 1))&& !(AppState.b1Servo360Selected==true)&&!(AppState.stateFlag==true)) {


        } else if ((BaseActivity.portStates[2][0] == 1) && ((BaseActivity.portStates[2][1] == 1))&&(AppState.stateFlag==true) ) {



        }

    }


    /**
     * Mirrors showB1Warning using row 3 of portStates and the B2 selection flags, again as two
     * independent chains led by RGB and by MP3.
     */
    public static void showB2Warning() {
        if (AppState.rgbEnabled == true) {

            String alertMessage = is360Mode ? "Servo 360 B2 is Disabled because\n RGB is Enabled" : "Servo B2 is Disabled because\n RGB is Enabled";
            SpannableString result = new SpannableString(alertMessage);
            result.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, alertMessage.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ToastHelper.cancel();
            ToastHelper.show(alertLayout.getContext(), result);
        }


        else if (!(BaseActivity.portStates[3][0] == 1)) {

            ToastHelper.cancel();
            ToastHelper.show(alertLayout.getContext(), "Port B2 is not Enabled");

        } else if ((BaseActivity.portStates[3][0] == 1) && !(BaseActivity.portStates[3][1] == 1)) {
            String alertMessage = is360Mode ? "Servo 360 B2 is Disabled because B2 Port is not set as Output" : "Servo B2 is Disabled because B2 Port is not set as Output";
            SpannableString result = new SpannableString(alertMessage);
            result.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, alertMessage.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);


            ToastHelper.cancel();
            ToastHelper.show(alertLayout.getContext(), result);
        } else if ((BaseActivity.portStates[3][0] == 1) && ((BaseActivity.portStates[3][1] == 1)) && AppState.b2Servo360Selected==true) {

            String s = "Servo B2 is Disabled because Servo 360 B2 is Enabled";
            SpannableString result = new SpannableString(s);
            // The fixed end of 51 is one less than the 52-character length of both B2 conflict
            // messages.
            result.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, 51, Spannable.SPAN_INCLUSIVE_INCLUSIVE);


            ToastHelper.cancel();
            ToastHelper.show(alertLayout.getContext(), result);
        } else if ((BaseActivity.portStates[3][0] == 1) && ((BaseActivity.portStates[3][1] == 1)) && AppState.b2ServoSelected==true) {

            String s = "Servo 360 B2 is Disabled because Servo B2 is Enabled";
            SpannableString result = new SpannableString(s);
            result.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, 51, Spannable.SPAN_INCLUSIVE_INCLUSIVE);


            ToastHelper.cancel();
            ToastHelper.show(alertLayout.getContext(), result);
        } else if ((BaseActivity.portStates[3][0] == 1) && ((BaseActivity.portStates[3][1] == 1))&& !(AppState.b2Servo360Selected==true)&&!(AppState.stateFlag==true)) {


        } else if ((BaseActivity.portStates[3][0] == 1) && ((BaseActivity.portStates[3][1] == 1))&&(AppState.stateFlag==true) ) {



        }

        // Runs after the RGB chain whatever that chain showed, so two toasts can be requested in a
        // single call.
        if (AppState.mp3Enabled == true) {

            String alertMessage = is360Mode ? "Servo 360 B2 is Disabled because\n MP3 is Enabled" : "Servo B2 is Disabled because\n MP3 is Enabled";
            SpannableString result = new SpannableString(alertMessage);
            result.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, alertMessage.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ToastHelper.cancel();
            ToastHelper.show(alertLayout.getContext(), result);
        }


        else if (!(BaseActivity.portStates[3][0] == 1)) {

            ToastHelper.cancel();
            ToastHelper.show(alertLayout.getContext(), "Port B2 is not Enabled");

        } else if ((BaseActivity.portStates[3][0] == 1) && !(BaseActivity.portStates[3][1] == 1)) {
            String alertMessage = is360Mode ? "Servo 360 B2 is Disabled because B2 Port is not set as Output" : "Servo B2 is Disabled because B2 Port is not set as Output";
            SpannableString result = new SpannableString(alertMessage);
            result.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, alertMessage.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);


            ToastHelper.cancel();
            ToastHelper.show(alertLayout.getContext(), result);
        } else if ((BaseActivity.portStates[3][0] == 1) && ((BaseActivity.portStates[3][1] == 1)) && AppState.b2Servo360Selected==true) {

            String s = "Servo B2 is Disabled because Servo 360 B2 is Enabled";
            SpannableString result = new SpannableString(s);
            result.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, 51, Spannable.SPAN_INCLUSIVE_INCLUSIVE);


            ToastHelper.cancel();
            ToastHelper.show(alertLayout.getContext(), result);
        } else if ((BaseActivity.portStates[3][0] == 1) && ((BaseActivity.portStates[3][1] == 1)) && AppState.b2ServoSelected==true) {

            String s = "Servo 360 B2 is Disabled because Servo B2 is Enabled";
            SpannableString result = new SpannableString(s);
            result.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, 51, Spannable.SPAN_INCLUSIVE_INCLUSIVE);


            ToastHelper.cancel();
            ToastHelper.show(alertLayout.getContext(), result);
        } else if ((BaseActivity.portStates[3][0] == 1) && ((BaseActivity.portStates[3][1] == 1))&& !(AppState.b2Servo360Selected==true)&&!(AppState.stateFlag==true)) {


        } else if ((BaseActivity.portStates[3][0] == 1) && ((BaseActivity.portStates[3][1] == 1))&&(AppState.stateFlag==true) ) {



        }

    }

    /**
     * For every servo key recorded as false, this detaches the corresponding port (4 for B1, 5 for
     * B2, DeviceRegistry.portNumber of B1 and B2, under which the output dialog stores them) from
     * all OUTPUT components of the logic flow, unless the port's other servo type is true in the map.
     * Keys set to true are only logged. The instance argument is not read.
     */
    public static void removeAdditionalPorts(PortSettingsFragment instance) {
        // Works directly on the shared static map, so anything that writes
        // AppState.additionalConnections changes what this loop sees.
        HashMap<String, Boolean> map = AppState.additionalConnections;

        // A null map does nothing at all, and an empty map only logs "0" under the tag
        // additional_conns.
        if (map != null) {
            if (map.size() > 0) {
                StringBuilder allConnections = new StringBuilder();
                FlowUtils.logMapSize(AppState.additionalConnections,allConnections," ", "additional_connections");

                // Detach servo ports from the output components of the logic flow when the servo is turned off
                for (Map.Entry<String, Boolean> entry : map.entrySet()) {
                    String key = entry.getKey();
                    Boolean value = entry.getValue();

                    // Keys are matched exactly, and an unmatched key only prints "No Additional
                    // Component". Each value is unboxed by if (value), so a key mapped to null
                    // throws a NullPointerException.
                    switch (key) {
                        case "B1 SERVO":
                            if (value) {
                                Log.d("", "set_additional_components_value: ");
                            } else {
                                // Boolean.TRUE.equals treats a missing or null partner key as not
                                // true, so removal still goes ahead. For example, {"B1 SERVO":
                                // false, "B1 360 SERVO": true} keeps the port, while a map holding
                                // only {"B1 SERVO": false} removes it.
                                if (LogicFlowFragment.logicView != null && !Boolean.TRUE.equals(AppState.additionalConnections.get("B1 360 SERVO"))) {
                                    ArrayList<LogicBlock> boardItems = new ArrayList<>();

                                    // The canvas model is cast to ZoomCanvas, its items to
                                    // LinkedList and each item to LogicBlock, so an item of any
                                    // other type throws a ClassCastException.
                                    for (Iterator<BoardItem> it = ((LinkedList) ((ZoomCanvas) LogicFlowFragment.logicView.model).items).iterator(); it.hasNext(); ) {
                                        final BoardItem boardItem = it.next();
                                        boardItems.add((LogicBlock) boardItem);
                                    }

                                    ArrayList f = new ArrayList<>();

                                    for (LogicBlock logicBlock : boardItems) {
                                        // The flow of each block is collected, and the iterator
                                        // returned by FlowUtils.logAndIterate over that list
                                        // supplies the elements tested below.
                                        f.add(logicBlock.flow);
                                    }

                                    for (final Iterator iterator = FlowUtils.logAndIterate("flowcomparray: ", "String", f); iterator.hasNext(); ) {
                                        final LogicComponent component = (LogicComponent) iterator.next();
                                        // Only components whose type is OUTPUT are cast to
                                        // OutputNode, so every other component is left untouched.
                                        if (component.getType() == ComponentType.OUTPUT) {
                                            OutputNode outputNode = (OutputNode) component;
                                            // A getPort result of -1 is taken to mean the port is
                                            // absent, so removePort is called only when the node
                                            // holds it.
                                            if (outputNode.getPort(4) != -1) {
                                                outputNode.removePort(4);
                                            }
                                        }
                                    }
                                }
                            }
                            break;

                        // Both B1 keys remove port 4, the number the output dialog stores B1 under.
                        case "B1 360 SERVO":
                            if (value) {
                                Log.d("", "set_additional_components_value: ");
                            } else {
                                // With both B1 keys false, each key runs its own pass. The first
                                // pass removes port 4, and the second finds getPort(4) == -1 and
                                // removes nothing.
                                if (LogicFlowFragment.logicView != null && !Boolean.TRUE.equals(AppState.additionalConnections.get("B1 SERVO"))) {
                                    ArrayList<LogicBlock> boardItems = new ArrayList<>();

                                    for (Iterator<BoardItem> it = ((LinkedList) ((ZoomCanvas) LogicFlowFragment.logicView.model).items).iterator(); it.hasNext(); ) {
                                        final BoardItem boardItem = it.next();
                                        boardItems.add((LogicBlock) boardItem);
                                    }

                                    ArrayList f = new ArrayList<>();

                                    for (LogicBlock logicBlock : boardItems) {
                                        f.add(logicBlock.flow);
                                    }

                                    for (final Iterator iterator = FlowUtils.logAndIterate("flowcomparray: ", "String", f); iterator.hasNext(); ) {
                                        final LogicComponent component = (LogicComponent) iterator.next();
                                        if (component.getType() == ComponentType.OUTPUT) {
                                            OutputNode outputNode = (OutputNode) component;
                                            if (outputNode.getPort(4) != -1) {
                                                outputNode.removePort(4);
                                            }
                                        }
                                    }
                                }
                            }
                            break;

                        case "B2 SERVO":
                            if (value) {
                                Log.d("", "set_additional_components_value: ");
                            } else {
                                // Same partner rule as for B1: a missing or null "B2 360 SERVO"
                                // entry does not prevent the removal.
                                if (LogicFlowFragment.logicView != null && !Boolean.TRUE.equals(AppState.additionalConnections.get("B2 360 SERVO"))) {
                                    ArrayList<LogicBlock> boardItems = new ArrayList<>();

                                    for (Iterator<BoardItem> it = ((LinkedList) ((ZoomCanvas) LogicFlowFragment.logicView.model).items).iterator(); it.hasNext(); ) {
                                        final BoardItem boardItem = it.next();
                                        boardItems.add((LogicBlock) boardItem);
                                    }

                                    ArrayList f = new ArrayList<>();

                                    for (LogicBlock logicBlock : boardItems) {
                                        f.add(logicBlock.flow);
                                    }

                                    for (final Iterator iterator = FlowUtils.logAndIterate("flowcomparray: ", "String", f); iterator.hasNext(); ) {
                                        final LogicComponent component = (LogicComponent) iterator.next();
                                        if (component.getType() == ComponentType.OUTPUT) {
                                            OutputNode outputNode = (OutputNode) component;
                                            // Both B2 keys remove port 5, the number the output
                                            // dialog stores B2 under.
                                            if (outputNode.getPort(5) != -1) {
                                                outputNode.removePort(5);
                                            }
                                        }
                                    }
                                }
                            }
                            break;

                        case "B2 360 SERVO":
                            if (value) {
                                Log.d("", "set_additional_components_value: ");
                            } else {
                                // With both B2 keys false, the second of the two passes finds port
                                // 5 already gone and changes nothing.
                                if (LogicFlowFragment.logicView != null && !Boolean.TRUE.equals(AppState.additionalConnections.get("B2 SERVO"))) {
                                    ArrayList<LogicBlock> boardItems = new ArrayList<>();

                                    for (Iterator<BoardItem> it = ((LinkedList) ((ZoomCanvas) LogicFlowFragment.logicView.model).items).iterator(); it.hasNext(); ) {
                                        final BoardItem boardItem = it.next();
                                        boardItems.add((LogicBlock) boardItem);
                                    }

                                    ArrayList f = new ArrayList<>();

                                    for (LogicBlock logicBlock : boardItems) {
                                        f.add(logicBlock.flow);
                                    }

                                    for (final Iterator iterator = FlowUtils.logAndIterate("flowcomparray: ", "String", f); iterator.hasNext(); ) {
                                        final LogicComponent component = (LogicComponent) iterator.next();
                                        if (component.getType() == ComponentType.OUTPUT) {
                                            OutputNode outputNode = (OutputNode) component;
                                            if (outputNode.getPort(5) != -1) {
                                                outputNode.removePort(5);
                                            }
                                        }
                                    }
                                }
                            }
                            break;

                        default:
                            // Only the four servo keys written in Q and read here are acted on.
                            // Any other key falls through to this print.
                            System.out.println("No Additional Component");
                    }
                }

            } else {
                // Reached when the map exists but has no entries.
                Log.d("additional_conns", "0");
            }
        }


    }
}
