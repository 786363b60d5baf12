/*
 * Lets the user mark which internal accessories are fitted, and copies those choices into shared
 * static state that other screens and the logic-flow editor read. D builds the view, enables
 * toggles by the first character of AppState.firmwareVersion and attaches FeatureToggleListener
 * and ActionClickListener instances. It then replays the saved connection map into toggles,
 * AppState flags, BaseActivity.portStates and clicks on servo buttons held in static fields of
 * other classes. M and P register and remove the two BluetoothStateReceiver objects built in the
 * constructor. The static applyAdditionalConnections needs no instance: for each accessory marked
 * false in AppState.additionalConnections it strips output ports or resets sensor conditions in
 * the blocks under LogicFlowFragment.logicView.
 */
package app.quavovex.handlers;

import app.model.BoardType;

import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.m_2;

import app.assembly.FlowProject;

import broadcast.LocalBroadcast;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.BaseActivity;
import com.quavovex.bisoftsuite.data.FlowUtils;
import com.quavovex.bisoftsuite.fragments.LogicFlowFragment;
import com.quavovex.bisoftsuite.fragments.appmode.hardware.AiModeFragment;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.LogicComponent;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.ComponentType;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.DecisionComponent;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.OutputNode;

import core.AppContext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.Executors;

import app.flow.LogicBlock;

import app.servo.PortSettingsFragment2;
import app.servo.ServoFragment;
import app.servo.PortSettingsFragment;
import app.servo.ServoPortFragment;

import app.state.AppState;

/**
 * Screen for choosing internal accessories: battery, ultrasonic head, accelerometer and gyro axes,
 * Zing parts, M1 and M2. It restores the choices from the project passed as "assemblydata", and
 * keeps two Bluetooth receivers registered between M and P. applyAdditionalConnections applies
 * AppState.additionalConnections to AppState flags and to the blocks of the current logic flow.
 */
public class AdditionalComponentsFragment extends m_2 {
    /**
     * Set once in D from R.layout.additional_setting and returned from it. Every findViewById in D
     * searches this view, so it must be assigned before any of them runs.
     */
    public View rootView;

    /**
     * mainImage holds a LayerDrawable on every board except the one tested in D; setLayerImage
     * casts its drawable to LayerDrawable, so it only works in that case. closeImage gets click
     * code 0 and logoImage gets click code 4.
     */
    public ImageView mainImage, closeImage, logoImage;

    /**
     * Gets ActionClickListener code 3 at the end of D, after the restore loop has run.
     */
    public Button nextButton;

    /**
     * Assigned from q() cast to BaseActivity as one of the last steps of D. It is still null while
     * the restore loop runs, on the first pass through D, and the cast throws ClassCastException
     * if q() returns anything that is not a BaseActivity.
     */
    public BaseActivity activity;

    /**
     * Read in D under the key "assemblydata". It may be null, and then no saved selection is
     * replayed and every toggle keeps its layout state.
     */
    public FlowProject assemblyData;

    /**
     * Each toggle matches one accessory key in the restore loop and carries its own
     * FeatureToggleListener code. clearButton is typed ToggleButton but gets only an
     * ActionClickListener (code 5), not a checked-change listener. extraToggle gets click code 1,
     * and only when listZ4 contains true.
     */
    public ToggleButton batteryToggle, ultrasonicToggle, accelXToggle, accelYToggle, accelZToggle, gyroXToggle, gyroYToggle, gyroZToggle, zingLeftRgbToggle, zingRightRgbToggle, zingMp3Toggle, zing16ServoToggle, zingHeadServoToggle, zingActionGroupToggle, m1Toggle, m2Toggle, zingSingleServoToggle, extraToggle, clearButton;
    /**
     * Its text is replaced only for the one board type tested in D; on every other board it keeps
     * the layout's text.
     */
    public TextView titleText;

    public AdditionalComponentsFragment() {
        new Timer();
        Executors.newFixedThreadPool(5);
        // The instance built with 0 is the one M registers through LocalBroadcast, and the
        // instance built with 1 is the one registered on l() for the ACL actions.
        localReceiver = new BluetoothStateReceiver(this, 0);
        aclReceiver = new BluetoothStateReceiver(this, 1);
    }

    /**
     * Passes the bundle to the superclass first. It then stores the fixed string "Flowchart" in
     * AppState.textW4, a static field, so the value outlives this fragment and any later reader
     * sees it until something else overwrites it.
     */
    @Override
    public final void C(Bundle savedInstanceState) {
        super.C(savedInstanceState);
        AppState.textW4 = "Flowchart";
    }

    /**
     * Builds the view, enables toggles according to AppState.firmwareVersion, attaches listeners and then
     * restores the saved selections. The restore step relies on the listeners already being
     * attached.
     */
    @Override
    public final View D(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the inflated tree is not added to container here; D returns it
        // instead.
        rootView = inflater.inflate(R.layout.additional_setting, container, false);
        mainImage = rootView.findViewById(R.id.smartphone);
        closeImage = rootView.findViewById(R.id.back_icon);
        nextButton = rootView.findViewById(R.id.submit);
        titleText = rootView.findViewById(R.id.letsStart);


        // The board type is cast and compared with == against one enum constant. For any other
        // board the title keeps its layout text, and the same test decides the image branch
        // further down.
        if ((BoardType) AppContext.getBoardInfo().boardType == BoardType.QUAVOVEX_CRAWLEE) {
            titleText.setText("Select the Internal Accessories of Crawlee");
        }

        // None of these lookups is null-checked. If an id is missing from additional_setting, its
        // field stays null and the first setAlpha, setEnabled or setOnCheckedChangeListener call
        // on it throws NullPointerException.
        batteryToggle = rootView.findViewById(R.id.batteryToggle);
        ultrasonicToggle = rootView.findViewById(R.id.ultrasonicToggle);
        accelXToggle = rootView.findViewById(R.id.accelXToggle);
        accelYToggle = rootView.findViewById(R.id.accelYToggle);
        accelZToggle = rootView.findViewById(R.id.accelZToggle);
        gyroXToggle = rootView.findViewById(R.id.gyroXToggle);
        gyroYToggle = rootView.findViewById(R.id.gyroYToggle);
        gyroZToggle = rootView.findViewById(R.id.gyroZToggle);
        zingLeftRgbToggle = rootView.findViewById(R.id.zingLeftRgbToggle);
        zingRightRgbToggle = rootView.findViewById(R.id.zingRightRgbToggle);
        zingMp3Toggle = rootView.findViewById(R.id.zingMp3Toggle);
        zing16ServoToggle = rootView.findViewById(R.id.zing16ServoToggle);
        zingHeadServoToggle = rootView.findViewById(R.id.zingHeadServoToggle);
        zingActionGroupToggle = rootView.findViewById(R.id.zingActionGroupToggle);
        m1Toggle = rootView.findViewById(R.id.m1Toggle);
        m2Toggle = rootView.findViewById(R.id.m2Toggle);
        extraToggle = rootView.findViewById(R.id.extraToggle);
        zingSingleServoToggle = rootView.findViewById(R.id.zingSingleServoToggle);
        logoImage = rootView.findViewById(R.id.logoImage);
        clearButton = rootView.findViewById(R.id.clearButton);


        // flagA2 only switches the logo to the alternate drawable. When it is false the layout's
        // logo stays, and M runs the same check again.
        if (AppState.flagA2) {
            logoImage.setImageResource(R.drawable.ic_e_of_electrobot);
        }
        // The two branches give mainImage different drawables. Only the else branch casts to
        // LayerDrawable and replaces layers by id, so the three setLayerImage calls must stay
        // inside it: setLayerImage would fail on a drawable that is not layered.
        if((BoardType) AppContext.getBoardInfo().boardType == BoardType.QUAVOVEX_CRAWLEE){
            mainImage.setImageDrawable(q().getDrawable(R.drawable.mobilewithoutaccessories));
        }
        else{
            LayerDrawable layerDrawable1 = (LayerDrawable) q().getDrawable(R.drawable.mygrabimage2);
            mainImage.setImageDrawable(layerDrawable1);
            // Replaces three layers of mygrabimage2; ultra and ultra2 both receive the same image.
            // Each id has to exist as a layer in that drawable, because findDrawableByLayerId
            // returns null for an unknown id and setLayerImage then throws on mutate().
            setLayerImage(R.id.oled, R.drawable.oled_b);
            setLayerImage(R.id.ultra, R.drawable.ultra_of_ultrasonichead);
            setLayerImage(R.id.ultra2, R.drawable.ultra_of_ultrasonichead);
        }




        // Only the first character of AppState.firmwareVersion is examined, and only '0', '1' and
        // '2' change anything. A zero-length version, or any other first character, leaves every
        // toggle's enabled state, alpha and visibility as the layout set them. A disabled toggle
        // is dimmed to alpha 0.5 so the user can see it is unavailable.
        if (AppState.firmwareVersion.length() != 0) {
            // With a version starting '0', ultrasonic, both RGB and head-servo toggles are dimmed
            // and disabled. m1Toggle, m2Toggle and zingSingleServoToggle keep the visibility the
            // layout gives them.
            if (AppState.firmwareVersion.charAt(0) == '0') {
                ultrasonicToggle.setAlpha(0.5f);
                zingLeftRgbToggle.setAlpha(0.5f);
                zingRightRgbToggle.setAlpha(0.5f);
                zingHeadServoToggle.setAlpha(0.5f);
                ultrasonicToggle.setEnabled(false);
                zingLeftRgbToggle.setEnabled(false);
                zingRightRgbToggle.setEnabled(false);
                zingHeadServoToggle.setEnabled(false);
            } else if (AppState.firmwareVersion.charAt(0) == '1') {
                ultrasonicToggle.setAlpha(0.5f);
                zingLeftRgbToggle.setAlpha(0.5f);
                zingRightRgbToggle.setAlpha(0.5f);
                zingHeadServoToggle.setAlpha(1f);
                ultrasonicToggle.setEnabled(false);
                zingLeftRgbToggle.setEnabled(false);
                zingRightRgbToggle.setEnabled(false);
                zingHeadServoToggle.setEnabled(true);
                m1Toggle.setVisibility(View.VISIBLE);
                m2Toggle.setVisibility(View.VISIBLE);
                zingSingleServoToggle.setVisibility(View.VISIBLE);
            } else if (AppState.firmwareVersion.charAt(0) == '2') {
                zingLeftRgbToggle.setAlpha(0.5f);
                zingRightRgbToggle.setAlpha(0.5f);
                zingHeadServoToggle.setAlpha(1f);
                zingLeftRgbToggle.setEnabled(false);
                zingRightRgbToggle.setEnabled(false);
                zingHeadServoToggle.setEnabled(true);
                m1Toggle.setVisibility(View.VISIBLE);
                m2Toggle.setVisibility(View.VISIBLE);
                zingSingleServoToggle.setVisibility(View.VISIBLE);
            }
        }






        // Listeners must be attached before the restore loop. setChecked(true) there calls
        // onCheckedChanged only when a listener is set and the checked state actually changes, so
        // a toggle already checked in the layout gets no callback from the restore.
        batteryToggle.setOnCheckedChangeListener(new FeatureToggleListener(this, 12));
        ultrasonicToggle.setOnCheckedChangeListener(new FeatureToggleListener(this, 13));
        accelXToggle.setOnCheckedChangeListener(new FeatureToggleListener(this, 14));
        accelYToggle.setOnCheckedChangeListener(new FeatureToggleListener(this, 15));
        accelZToggle.setOnCheckedChangeListener(new FeatureToggleListener(this, 16));
        // Each FeatureToggleListener gets a distinct integer code. From battery to single servo
        // the codes 0 to 16 are each used once, and 10 is assigned only when the m2Toggle branch
        // below runs.
        gyroXToggle.setOnCheckedChangeListener(new FeatureToggleListener(this, 0));
        gyroYToggle.setOnCheckedChangeListener(new FeatureToggleListener(this, 1));
        gyroZToggle.setOnCheckedChangeListener(new FeatureToggleListener(this, 2));
        zingLeftRgbToggle.setOnCheckedChangeListener(new FeatureToggleListener(this, 3));
        zingRightRgbToggle.setOnCheckedChangeListener(new FeatureToggleListener(this, 4));
        zingMp3Toggle.setOnCheckedChangeListener(new FeatureToggleListener(this, 5));
        zing16ServoToggle.setOnCheckedChangeListener(new FeatureToggleListener(this, 6));
        zingHeadServoToggle.setOnCheckedChangeListener(new FeatureToggleListener(this, 7));
        zingActionGroupToggle.setOnCheckedChangeListener(new FeatureToggleListener(this, 8));
        m1Toggle.setOnCheckedChangeListener(new FeatureToggleListener(this, 9));

        // The two branches are tested in order. If listZ4 holds both false and true, only the
        // first runs. If it holds neither, as when it is empty, extraToggle keeps its layout
        // visibility and m2Toggle gets no listener, so checking it calls no FeatureToggleListener.
        // A null listZ4 throws NullPointerException on contains.
        if (AppState.listZ4.contains(false)){
            extraToggle.setVisibility(View.INVISIBLE);
            m2Toggle.setOnCheckedChangeListener(new FeatureToggleListener(this, 10));
        }
        else if (AppState.listZ4.contains(true)){
            extraToggle.setVisibility(View.VISIBLE);
            extraToggle.setOnClickListener(new ActionClickListener(this, 1));
        }



        // Code 11 is attached on every path, whatever listZ4 holds, unlike the listener for
        // m2Toggle.
        zingSingleServoToggle.setOnCheckedChangeListener(new FeatureToggleListener(this, 11));

        // A cast to FlowProject accepts null, so a missing "assemblydata" entry gives a null
        // assemblyData and skips the restore. A stored object of another type throws
        // ClassCastException here.
        assemblyData = (FlowProject) E.getSerializable("assemblydata");

        // Only sets AppState.flagA3 to true, never to false, so a true value from an earlier run
        // stays for any other token. equals is called on token, so token must not be null.
        if (AppState.token.equals("Local")) {
            AppState.flagA3 = true;
        }
        // A null project, a null map or an empty map each skip the loop. Entries are handled in
        // the map's iteration order. That order matters where two keys write the same place: with
        // "BTN IO OP A1" and "BTN IO IP A1" both true, the one visited last decides
        // portStates[0][1].
        if (assemblyData != null) {
            if (assemblyData.getAdditional_connections() != null) {
                if (assemblyData.getAdditional_connections().size() > 0) {
                    for (Map.Entry<String, Boolean> entry : assemblyData.getAdditional_connections().entrySet()) {
                        // Only true entries act; a false entry changes nothing, so a toggle, flag
                        // or portStates cell set earlier stays set. The == true comparison unboxes
                        // the Boolean, so a null value throws NullPointerException.
                        if (entry.getValue() == true) {
                            switch (entry.getKey()) {
                                // "ULTRASONIC D" and "OLED" fall through to the same flag,
                                // AppState.flagO6. These first five keys set static flags
                                // directly; none of them changes a toggle on this screen.
                                case "ULTRASONIC D":
                                case "OLED":
                                    AppState.flagO6 = true;
                                    break;
                                case "ULTRASONIC A":
                                    AppState.flagE6 = true;
                                    break;
                                case "ULTRASONIC C":
                                    AppState.flagF6 = true;
                                    break;
                                case "RGB":
                                    AppState.flagP6 = true;
                                    break;
                                case "MP3":
                                    AppState.flagQ6 = true;
                                    break;
                                // From here on, keys call setChecked on the matching toggle, which
                                // runs its FeatureToggleListener if the toggle was unchecked.
                                // setChecked still works on a toggle disabled by the firmware
                                // check, so a saved "ULTRASONIC HEAD" is checked even when a '0'
                                // version disabled ultrasonicToggle.
                                case "ULTRASONIC HEAD":
                                    ultrasonicToggle.setChecked(true);
                                    break;
                                case "BATTERY %":
                                    batteryToggle.setChecked(true);
                                    break;
                                case "ACCELEROMETER X":
                                    accelXToggle.setChecked(true);
                                    break;
                                case "ACCELEROMETER Y":
                                    accelYToggle.setChecked(true);
                                    break;
                                case "ACCELEROMETER Z":
                                    accelZToggle.setChecked(true);
                                    break;
                                case "GYRO X":
                                    gyroXToggle.setChecked(true);
                                    break;
                                case "GYRO Y":
                                    gyroYToggle.setChecked(true);
                                    break;
                                case "GYRO Z":
                                    gyroZToggle.setChecked(true);
                                    break;
                                case "ZING LEFT RGB":
                                    zingLeftRgbToggle.setChecked(true);
                                    break;
                                case "ZING RIGHT RGB":
                                    zingRightRgbToggle.setChecked(true);
                                    break;
                                case "ZING MP3":
                                    zingMp3Toggle.setChecked(true);
                                    break;
                                case "ZING 16 SERVO":
                                    zing16ServoToggle.setChecked(true);
                                    break;
                                case "ZING HEAD SERVO":
                                    zingHeadServoToggle.setChecked(true);
                                    break;
                                case "ZING ACTION GROUP":
                                    zingActionGroupToggle.setChecked(true);
                                    break;
                                case "ZING SINGLE SERVO":
                                    zingSingleServoToggle.setChecked(true);
                                    break;
                                case "M1":
                                    m1Toggle.setChecked(true);
                                    break;
                                // If the listZ4 check left m2Toggle without a listener, this
                                // setChecked only changes the toggle's visible state and runs no
                                // FeatureToggleListener.
                                case "M2":
                                    m2Toggle.setChecked(true);
                                    break;
                                // Rows of portStates follow the port names: A1 0, A2 1, B1 2, B2
                                // 3, C1 4, C2 5, D1 6, D2 7, E1 8, E2 9, F1 10, F2 11, M1 12, M2
                                // 13, M3 14, M4 15. "BUTTON x" sets column 0 to 1. "BTN IO OP x"
                                // and "BTN IO IP x" set column 1 to 1 or 0. "x ANALOG" and "x
                                // DIGITAL" set column 2 to 1 or 0. For example, "BUTTON C2 ANALOG"
                                // writes portStates[5][2] = 1.
                                case "BUTTON A1":
                                    BaseActivity.portStates[0][0] = 1;
                                    break;
                                // OP and IP share column 1 of the same row. When both are true for
                                // one port, the value depends only on which entry the map yields
                                // last.
                                case "BTN IO OP A1":
                                    BaseActivity.portStates[0][1] = 1;
                                    break;
                                case "BTN IO IP A1":
                                    BaseActivity.portStates[0][1] = 0;
                                    break;
                                // ANALOG and DIGITAL share column 2 in the same way. Column 0, in
                                // contrast, is only ever set to 1 in this loop, so a 1 left there
                                // from an earlier project stays even if the current project lacks
                                // the "BUTTON" key.
                                case "BUTTON A1 ANALOG":
                                    BaseActivity.portStates[0][2] = 1;
                                    break;
                                case "BUTTON A1 DIGITAL":
                                    BaseActivity.portStates[0][2] = 0;
                                    break;
                                // Servo keys write nothing to portStates. Instead they click a
                                // button held in a static field of another class: ServoFragment
                                // for A1 and A2, PortSettingsFragment for B1 and B2,
                                // PortSettingsFragment2 for C1 and C2, and ServoPortFragment for
                                // D1 and D2. That field must already be non-null when this line
                                // runs, or performClick throws NullPointerException.
                                case "A1 SERVO":
                                    ServoFragment.servoA1ButtonAlt.performClick();
                                    break;
                                case "BUTTON A2":
                                    BaseActivity.portStates[1][0] = 1;
                                    break;
                                case "BTN IO OP A2":
                                    BaseActivity.portStates[1][1] = 1;
                                    break;
                                case "BTN IO IP A2":
                                    BaseActivity.portStates[1][1] = 0;
                                    break;
                                case "BUTTON A2 ANALOG":
                                    BaseActivity.portStates[1][2] = 1;
                                    break;
                                case "BUTTON A2 DIGITAL":
                                    BaseActivity.portStates[1][2] = 0;
                                    break;
                                case "A2 SERVO":
                                    ServoFragment.servoA2ButtonAlt.performClick();
                                    break;
                                case "BUTTON B1":
                                    BaseActivity.portStates[2][0] = 1;
                                    break;
                                case "BTN IO OP B1":
                                    BaseActivity.portStates[2][1] = 1;
                                    break;
                                case "BTN IO IP B1":
                                    BaseActivity.portStates[2][1] = 0;
                                    break;
                                case "BUTTON B1 ANALOG":
                                    BaseActivity.portStates[2][2] = 1;
                                    break;
                                case "BUTTON B1 DIGITAL":
                                    BaseActivity.portStates[2][2] = 0;
                                    break;
                                case "B1 SERVO":
                                    PortSettingsFragment.b1ServoButtonAlt.performClick();
                                    break;
                                case "BUTTON B2":
                                    BaseActivity.portStates[3][0] = 1;
                                    break;
                                case "BTN IO OP B2":
                                    BaseActivity.portStates[3][1] = 1;
                                    break;
                                case "BTN IO IP B2":
                                    BaseActivity.portStates[3][1] = 0;
                                    break;
                                case "BUTTON B2 ANALOG":
                                    BaseActivity.portStates[3][2] = 1;
                                    break;
                                case "BUTTON B2 DIGITAL":
                                    BaseActivity.portStates[3][2] = 0;
                                    break;
                                case "B2 SERVO":
                                    PortSettingsFragment.b2ServoButtonAlt.performClick();
                                    break;
                                case "BUTTON C1":
                                    BaseActivity.portStates[4][0] = 1;
                                    break;
                                case "BTN IO OP C1":
                                    BaseActivity.portStates[4][1] = 1;
                                    break;
                                case "BTN IO IP C1":
                                    BaseActivity.portStates[4][1] = 0;
                                    break;
                                case "BUTTON C1 ANALOG":
                                    BaseActivity.portStates[4][2] = 1;
                                    break;
                                case "BUTTON C1 DIGITAL":
                                    BaseActivity.portStates[4][2] = 0;
                                    break;
                                case "C1 SERVO":
                                    PortSettingsFragment2.servoC1ButtonAlt.performClick();
                                    break;
                                case "BUTTON C2":
                                    BaseActivity.portStates[5][0] = 1;
                                    break;
                                case "BTN IO OP C2":
                                    BaseActivity.portStates[5][1] = 1;
                                    break;
                                case "BTN IO IP C2":
                                    BaseActivity.portStates[5][1] = 0;
                                    break;
                                case "BUTTON C2 ANALOG":
                                    BaseActivity.portStates[5][2] = 1;
                                    break;
                                case "BUTTON C2 DIGITAL":
                                    BaseActivity.portStates[5][2] = 0;
                                    break;
                                case "C2 SERVO":
                                    PortSettingsFragment2.servoC2ButtonAlt.performClick();
                                    break;
                                // For D1, D2 and M1 to M4 the only key for column 1 is "BTN IO
                                // OP", so in this loop that column can go to 1 for those ports but
                                // never back to 0.
                                case "BUTTON D1":
                                    BaseActivity.portStates[6][0] = 1;
                                    break;
                                case "BTN IO OP D1":
                                    BaseActivity.portStates[6][1] = 1;
                                    break;
                                case "BUTTON D1 ANALOG":
                                    BaseActivity.portStates[6][2] = 1;
                                    break;
                                case "BUTTON D1 DIGITAL":
                                    BaseActivity.portStates[6][2] = 0;
                                    break;
                                case "D1 SERVO":
                                    ServoPortFragment.servoD1ButtonSecond.performClick();
                                    break;
                                case "BUTTON D2":
                                    BaseActivity.portStates[7][0] = 1;
                                    break;
                                case "BTN IO OP D2":
                                    BaseActivity.portStates[7][1] = 1;
                                    break;
                                case "BUTTON D2 ANALOG":
                                    BaseActivity.portStates[7][2] = 1;
                                    break;
                                case "BUTTON D2 DIGITAL":
                                    BaseActivity.portStates[7][2] = 0;
                                    break;
                                case "D2 SERVO":
                                    ServoPortFragment.servoD2ButtonSecond.performClick();
                                    break;
                                case "BUTTON E1":
                                    BaseActivity.portStates[8][0] = 1;
                                    break;
                                case "BTN IO OP E1":
                                    BaseActivity.portStates[8][1] = 1;
                                    break;
                                case "BTN IO IP E1":
                                    BaseActivity.portStates[8][1] = 0;
                                    break;
                                case "BUTTON E1 ANALOG":
                                    BaseActivity.portStates[8][2] = 1;
                                    break;
                                case "BUTTON E1 DIGITAL":
                                    BaseActivity.portStates[8][2] = 0;
                                    break;
                                case "BUTTON E2":
                                    BaseActivity.portStates[9][0] = 1;
                                    break;
                                case "BTN IO OP E2":
                                    BaseActivity.portStates[9][1] = 1;
                                    break;
                                case "BTN IO IP E2":
                                    BaseActivity.portStates[9][1] = 0;
                                    break;
                                case "BUTTON E2 ANALOG":
                                    BaseActivity.portStates[9][2] = 1;
                                    break;
                                case "BUTTON E2 DIGITAL":
                                    BaseActivity.portStates[9][2] = 0;
                                    break;
                                case "BUTTON F1":
                                    BaseActivity.portStates[10][0] = 1;
                                    break;
                                case "BTN IO OP F1":
                                    BaseActivity.portStates[10][1] = 1;
                                    break;
                                case "BTN IO IP F1":
                                    BaseActivity.portStates[10][1] = 0;
                                    break;
                                case "BUTTON F1 ANALOG":
                                    BaseActivity.portStates[10][2] = 1;
                                    break;
                                case "BUTTON F1 DIGITAL":
                                    BaseActivity.portStates[10][2] = 0;
                                    break;
                                case "BUTTON F2":
                                    BaseActivity.portStates[11][0] = 1;
                                    break;
                                case "BTN IO OP F2":
                                    BaseActivity.portStates[11][1] = 1;
                                    break;
                                case "BTN IO IP F2":
                                    BaseActivity.portStates[11][1] = 0;
                                    break;
                                case "BUTTON F2 ANALOG":
                                    BaseActivity.portStates[11][2] = 1;
                                    break;
                                case "BUTTON F2 DIGITAL":
                                    BaseActivity.portStates[11][2] = 0;
                                    break;
                                // Rows 12 to 15 have no servo key. Any key not spelled exactly
                                // like a case label drops out of the switch with no effect,
                                // because this switch has no default.
                                case "BUTTON M1":
                                    BaseActivity.portStates[12][0] = 1;
                                    break;
                                case "BTN IO OP M1":
                                    BaseActivity.portStates[12][1] = 1;
                                    break;
                                case "BUTTON M1 ANALOG":
                                    BaseActivity.portStates[12][2] = 1;
                                    break;
                                case "BUTTON M1 DIGITAL":
                                    BaseActivity.portStates[12][2] = 0;
                                    break;
                                case "BUTTON M2":
                                    BaseActivity.portStates[13][0] = 1;
                                    break;
                                case "BTN IO OP M2":
                                    BaseActivity.portStates[13][1] = 1;
                                    break;
                                case "BUTTON M2 ANALOG":
                                    BaseActivity.portStates[13][2] = 1;
                                    break;
                                case "BUTTON M2 DIGITAL":
                                    BaseActivity.portStates[13][2] = 0;
                                    break;
                                case "BUTTON M3":
                                    BaseActivity.portStates[14][0] = 1;
                                    break;
                                case "BTN IO OP M3":
                                    BaseActivity.portStates[14][1] = 1;
                                    break;
                                case "BUTTON M3 ANALOG":
                                    BaseActivity.portStates[14][2] = 1;
                                    break;
                                case "BUTTON M3 DIGITAL":
                                    BaseActivity.portStates[14][2] = 0;
                                    break;
                                case "BUTTON M4":
                                    BaseActivity.portStates[15][0] = 1;
                                    break;
                                case "BTN IO OP M4":
                                    BaseActivity.portStates[15][1] = 1;
                                    break;
                                case "BUTTON M4 ANALOG":
                                    BaseActivity.portStates[15][2] = 1;
                                    break;
                                case "BUTTON M4 DIGITAL":
                                    BaseActivity.portStates[15][2] = 0;
                                    break;
                            }
                        }
                    }
                }
            }
        }

        // Click codes assigned in D are 0 for closeImage, 1 for extraToggle, 3 for nextButton, 4
        // for logoImage and 5 for clearButton; code 2 is not used in this class.
        closeImage.setOnClickListener(new ActionClickListener(this, 0));

        nextButton.setOnClickListener(new ActionClickListener(this, 3));

        // This assignment comes after the restore loop. If a callback fired by setChecked above
        // reads this field, it sees the value from before, which is null the first time D runs on
        // this instance.
        activity = (BaseActivity) q();

        logoImage.setOnClickListener(new ActionClickListener(this, 4));
        clearButton.setOnClickListener(new ActionClickListener(this, 5));

        return rootView;
    }

    /**
     * Each call registers both receivers again: localReceiver through LocalBroadcast with the
     * filter from AiModeFragment.createBluetoothFilter(), and aclReceiver directly on l() for the
     * two ACL actions. P removes both, so calls to M and P need to alternate. A second M with no P
     * between them would register the same receiver objects once more.
     */
    @Override
    public final void M() {
        r1 = true;
        LocalBroadcast.getInstance(l()).registerReceiver(localReceiver, AiModeFragment.createBluetoothFilter());
        // A new filter is built on every call. The two action strings are the platform's
        // BluetoothDevice.ACTION_ACL_CONNECTED and ACTION_ACL_DISCONNECTED values written out as
        // literals.
        IntentFilter aclFilter = new IntentFilter();
        aclFilter.addAction("android.bluetooth.device.action.ACL_CONNECTED");
        aclFilter.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
        // Registered on l() itself, while localReceiver goes through LocalBroadcast; P mirrors
        // this split when it unregisters them.
        l().registerReceiver(aclReceiver, aclFilter);

        // This block runs only while flagF8Upper is set and at least one of listX6 or selectedDevices has
        // entries. It clears the flag first, so it runs once until the flag is set again. It
        // unregisters the same two receivers and registers them again with a fresh ACL filter.
        if (((AppState.listX6 != null && AppState.listX6.size() != 0) || (AppState.selectedDevices != null && AppState.selectedDevices.size() != 0)) && AppState.flagF8Upper) {
            AppState.flagF8Upper = false;
            LocalBroadcast.getInstance(l()).unregisterReceiver(localReceiver);
            l().unregisterReceiver(aclReceiver);
            LocalBroadcast.getInstance(l()).registerReceiver(localReceiver, AiModeFragment.createBluetoothFilter());
            IntentFilter aclFilterAgain = new IntentFilter();
            aclFilterAgain.addAction("android.bluetooth.device.action.ACL_CONNECTED");
            aclFilterAgain.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
            l().registerReceiver(aclReceiver, aclFilterAgain);

        }
        {
            // Repeats the logo swap from D, so a flagA2 set while the view already existed shows
            // up when M runs again. A false flag does not bring back the layout's logo once it has
            // been swapped.
            if (AppState.flagA2) {
                logoImage.setImageResource(R.drawable.ic_e_of_electrobot);
            }
        }
    }

    /**
     * Both receivers are created in the constructor and, being final, never replaced. This lets P
     * unregister exactly the objects that M registered.
     */
    public final BluetoothStateReceiver localReceiver;
    public final BluetoothStateReceiver aclReceiver;

    @Override
    public final void P() {
        // Both calls share one try. If the first throws IllegalArgumentException, the second is
        // never attempted. Context.unregisterReceiver throws IllegalArgumentException for a
        // receiver that is not registered, for example when P runs twice without M in between; the
        // exception is only printed and P carries on.
        try {
            LocalBroadcast.getInstance(l()).unregisterReceiver(localReceiver);
            l().unregisterReceiver(aclReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        r1 = true;
    }

    /**
     * Stores which additional components are enabled and, for every component switched off,
     * clears its ports or resets its conditions in the blocks of the current logic flow.
     */
    public static void applyAdditionalConnections() {
        // A null additionalConnections does nothing. An empty one only logs its size. No flag is cleared for a
        // component missing from the map, so values from earlier calls remain. Because the method
        // is static, it works on AppState and the shared flow view without needing a fragment
        // instance.
        if (AppState.additionalConnections != null) {
            if (AppState.additionalConnections.size() > 0) {
                // The new StringBuilder and the label are passed to FlowUtils.logMapSize together
                // with the map, which is used here only for logging. The loop below does its own
                // work straight from the map entries.
                StringBuilder prnt_str = new StringBuilder();
                FlowUtils.logMapSize(AppState.additionalConnections, prnt_str, " ", "additional_connections");
                // The outcome depends on the iteration order of additionalConnections. The "M1", "ZING HEAD SERVO"
                // and "ZING SINGLE SERVO" cases read each other's flags. A flag reflects this call
                // only if its entry was visited earlier in this loop; otherwise it still holds the
                // value it had before the call. For example, with all three switched off: if "ZING
                // HEAD SERVO" comes first, it reads the old flagB7Upper, which may still be true,
                // and skips removing port 30. The later "M1" entry then sees flagZ7 false and
                // removes 30 and 31 itself, provided flagD7Upper is already false by then.
                for (Map.Entry<String, Boolean> entry : AppState.additionalConnections.entrySet()) {
                    // Keys must match a case label exactly; anything else reaches default. Each
                    // case sets its own AppState flag from the value. Only a false value edits the
                    // flow, so switching an accessory on never adds ports or conditions back. A
                    // null value throws NullPointerException when unboxed by == true.
                    switch (entry.getKey()) {
                        case "M1":
                            if (entry.getValue() == true) {
                                AppState.flagB7Upper = true;
                            } else {
                                AppState.flagB7Upper = false;
                                // Ports 30 and 31 are removed only when flagZ7 (head servo) and
                                // flagD7Upper (single servo) are both false and a flow view
                                // exists. If either flag is true, turning M1 off leaves every
                                // output port as it was.
                                if (!AppState.flagZ7 && !AppState.flagD7Upper && LogicFlowFragment.logicView != null) {
                                    // The flow is collected in two passes: first every LogicBlock
                                    // that FlowUtils.iterateLogicView yields goes into blocklist,
                                    // then each block's getFlow() result goes into flowcomparray.
                                    // Every case below repeats this pattern. A getFlow() result of
                                    // null would be added to the list and throw
                                    // NullPointerException at getType().
                                    ArrayList<LogicBlock> blocklist = new ArrayList<>();
                                    Iterator iterator1 = FlowUtils.iterateLogicView(LogicFlowFragment.logicView);
                                    while (iterator1.hasNext()) {
                                        LogicBlock temp = (LogicBlock) iterator1.next();
                                        blocklist.add(temp);
                                    }
                                    ArrayList<LogicComponent> flowcomparray = new ArrayList<>();
                                    Iterator iteratorcom = blocklist.iterator();
                                    while (iteratorcom.hasNext()) {
                                        LogicBlock temp = (LogicBlock) iteratorcom.next();
                                        flowcomparray.add(temp.getFlow());
                                    }
                                    // logAndIterate takes a label, a type string and the list, and
                                    // returns the Iterator walked below; each component it yields
                                    // is edited through its own methods.
                                    Iterator iterator = FlowUtils.logAndIterate("flowcomparray: ", "String", flowcomparray);
                                    while (iterator.hasNext()) {
                                        LogicComponent tempcomp = (LogicComponent) iterator.next();
                                        // Only OUTPUT components are touched here. If a component
                                        // reports OUTPUT but is not an OutputNode, the cast throws
                                        // ClassCastException.
                                        if (tempcomp.getType() == ComponentType.OUTPUT) {
                                            OutputNode op = (OutputNode) tempcomp;
                                            // A port is removed only when getPort for it does not
                                            // return -1. For example, an output holding ports 30
                                            // and 5 keeps only 5 after this block, and an output
                                            // holding neither is unchanged.
                                            if(op.getPort(30) != -1){
                                                op.removePort(30);
                                            }
                                            if(op.getPort(31) != -1){
                                                op.removePort(31);
                                            }

                                        }
                                    }
                                }
                            }
                            break;
                        // The M2 case removes ports 2 and 3 from every output as soon as its value
                        // is false and a flow view exists; unlike M1 it checks no other accessory
                        // flag.
                        case "M2":
                            if (entry.getValue() == true) {
                                AppState.flagC7Upper = true;
                            } else {
                                AppState.flagC7Upper = false;
                                if (LogicFlowFragment.logicView != null) {
                                    ArrayList<LogicBlock> blocklist = new ArrayList<>();
                                    Iterator iterator1 = FlowUtils.iterateLogicView(LogicFlowFragment.logicView);
                                    while (iterator1.hasNext()) {
                                        LogicBlock temp = (LogicBlock) iterator1.next();
                                        blocklist.add(temp);
                                    }
                                    ArrayList<LogicComponent> flowcomparray = new ArrayList<>();
                                    Iterator iteratorcom = blocklist.iterator();
                                    while (iteratorcom.hasNext()) {
                                        LogicBlock temp = (LogicBlock) iteratorcom.next();
                                        flowcomparray.add(temp.getFlow());
                                    }
                                    Iterator iterator = FlowUtils.logAndIterate("flowcomparray: ", "String", flowcomparray);
                                    while (iterator.hasNext()) {
                                        LogicComponent tempcomp = (LogicComponent) iterator.next();
                                        if (tempcomp.getType() == ComponentType.OUTPUT) {
                                            OutputNode op = (OutputNode) tempcomp;
                                            if(op.getPort(2) != -1){
                                                op.removePort(2);
                                            }
                                            if(op.getPort(3) != -1){
                                                op.removePort(3);
                                            }

                                        }
                                    }
                                }
                            }
                            break;
                        case "ZING SINGLE SERVO":
                            if (entry.getValue() == true) {
                                AppState.flagD7Upper = true;
                            } else {
                                AppState.flagD7Upper = false;

                                // Port 31 is removed only while flagB7Upper is false. With M1 on
                                // and the single servo off, every output keeps port 31; this case
                                // then only clears flagD7Upper.
                                if (!AppState.flagB7Upper && LogicFlowFragment.logicView != null) {
                                    ArrayList<LogicBlock> blocklist = new ArrayList<>();
                                    Iterator iterator1 = FlowUtils.iterateLogicView(LogicFlowFragment.logicView);
                                    while (iterator1.hasNext()) {
                                        LogicBlock temp = (LogicBlock) iterator1.next();
                                        blocklist.add(temp);
                                    }
                                    ArrayList<LogicComponent> flowcomparray = new ArrayList<>();
                                    Iterator iteratorcom = blocklist.iterator();
                                    while (iteratorcom.hasNext()) {
                                        LogicBlock temp = (LogicBlock) iteratorcom.next();
                                        flowcomparray.add(temp.getFlow());
                                    }
                                    Iterator iterator = FlowUtils.logAndIterate("flowcomparray: ", "String", flowcomparray);
                                    while (iterator.hasNext()) {
                                        LogicComponent tempcomp = (LogicComponent) iterator.next();
                                        if (tempcomp.getType() == ComponentType.OUTPUT) {
                                            OutputNode op = (OutputNode) tempcomp;
                                            if(op.getPort(31) != -1){
                                                op.removePort(31);
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                        case "ZING HEAD SERVO":
                            if (entry.getValue() == true) {
                                AppState.flagZ7 = true;
                            } else {
                                AppState.flagZ7 = false;
                                // Mirrors the single-servo case for port 30: removal happens only
                                // while flagB7Upper is false. With M1 on and the head servo off,
                                // port 30 stays on every output.
                                if (!AppState.flagB7Upper && LogicFlowFragment.logicView != null) {
                                    ArrayList<LogicBlock> blocklist = new ArrayList<>();
                                    Iterator iterator1 = FlowUtils.iterateLogicView(LogicFlowFragment.logicView);
                                    while (iterator1.hasNext()) {
                                        LogicBlock temp = (LogicBlock) iterator1.next();
                                        blocklist.add(temp);
                                    }
                                    ArrayList<LogicComponent> flowcomparray = new ArrayList<>();
                                    Iterator iteratorcom = blocklist.iterator();
                                    while (iteratorcom.hasNext()) {
                                        LogicBlock temp = (LogicBlock) iteratorcom.next();
                                        flowcomparray.add(temp.getFlow());
                                    }
                                    Iterator iterator = FlowUtils.logAndIterate("flowcomparray: ", "String", flowcomparray);
                                    while (iterator.hasNext()) {
                                        LogicComponent tempcomp = (LogicComponent) iterator.next();
                                        if (tempcomp.getType() == ComponentType.OUTPUT) {
                                            OutputNode op = (OutputNode) tempcomp;
                                            if(op.getPort(30) != -1){
                                                op.removePort(30);
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                        // The left RGB case removes ports 1023 to 1025 and the right RGB case
                        // removes 1026 to 1028. Switching off one side leaves the other side's
                        // three ports in place, because each case checks only its own numbers.
                        case "ZING LEFT RGB":
                            if (entry.getValue() == true) {
                                AppState.flagV7 = true;
                            } else {
                                AppState.flagV7 = false;
                                if (LogicFlowFragment.logicView != null) {
                                    ArrayList<LogicBlock> blocklist = new ArrayList<>();
                                    Iterator iterator1 = FlowUtils.iterateLogicView(LogicFlowFragment.logicView);
                                    while (iterator1.hasNext()) {
                                        LogicBlock temp = (LogicBlock) iterator1.next();
                                        blocklist.add(temp);
                                    }
                                    ArrayList<LogicComponent> flowcomparray = new ArrayList<>();
                                    Iterator iteratorcom = blocklist.iterator();
                                    while (iteratorcom.hasNext()) {
                                        LogicBlock temp = (LogicBlock) iteratorcom.next();
                                        flowcomparray.add(temp.getFlow());
                                    }
                                    Iterator iterator = FlowUtils.logAndIterate("flowcomparray: ", "String", flowcomparray);
                                    while (iterator.hasNext()) {
                                        LogicComponent tempcomp = (LogicComponent) iterator.next();
                                        if (tempcomp.getType() == ComponentType.OUTPUT) {
                                            OutputNode op = (OutputNode) tempcomp;
                                            if(op.getPort(1023) != -1){
                                                op.removePort(1023);
                                            }
                                            if(op.getPort(1024) != -1){
                                                op.removePort(1024);
                                            }
                                            if(op.getPort(1025) != -1){
                                                op.removePort(1025);
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                        case "ZING RIGHT RGB":
                            if (entry.getValue() == true) {
                                AppState.flagW7 = true;
                            } else {
                                AppState.flagW7 = false;
                                if (LogicFlowFragment.logicView != null) {
                                    ArrayList<LogicBlock> blocklist = new ArrayList<>();
                                    Iterator iterator1 = FlowUtils.iterateLogicView(LogicFlowFragment.logicView);
                                    while (iterator1.hasNext()) {
                                        LogicBlock temp = (LogicBlock) iterator1.next();
                                        blocklist.add(temp);
                                    }
                                    ArrayList<LogicComponent> flowcomparray = new ArrayList<>();
                                    Iterator iteratorcom = blocklist.iterator();
                                    while (iteratorcom.hasNext()) {
                                        LogicBlock temp = (LogicBlock) iteratorcom.next();
                                        flowcomparray.add(temp.getFlow());
                                    }
                                    Iterator iterator = FlowUtils.logAndIterate("flowcomparray: ", "String", flowcomparray);
                                    while (iterator.hasNext()) {
                                        LogicComponent tempcomp = (LogicComponent) iterator.next();
                                        if (tempcomp.getType() == ComponentType.OUTPUT) {
                                            OutputNode op = (OutputNode) tempcomp;
                                            if(op.getPort(1026) != -1){
                                                op.removePort(1026);
                                            }
                                            if(op.getPort(1027) != -1){
                                                op.removePort(1027);
                                            }
                                            if(op.getPort(1028) != -1){
                                                op.removePort(1028);
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                        // The MP3 case removes a single port, 29, from outputs. Port 29 here is
                        // only checked on OUTPUT components; the gyro X case compares 29 only
                        // against DECISION ports.
                        case "ZING MP3":
                            if (entry.getValue() == true) {
                                AppState.flagX7 = true;
                            } else {
                                AppState.flagX7 = false;
                                if (LogicFlowFragment.logicView != null) {
                                    ArrayList<LogicBlock> blocklist = new ArrayList<>();
                                    Iterator iterator1 = FlowUtils.iterateLogicView(LogicFlowFragment.logicView);
                                    while (iterator1.hasNext()) {
                                        LogicBlock temp = (LogicBlock) iterator1.next();
                                        blocklist.add(temp);
                                    }
                                    ArrayList<LogicComponent> flowcomparray = new ArrayList<>();
                                    Iterator iteratorcom = blocklist.iterator();
                                    while (iteratorcom.hasNext()) {
                                        LogicBlock temp = (LogicBlock) iteratorcom.next();
                                        flowcomparray.add(temp.getFlow());
                                    }
                                    Iterator iterator = FlowUtils.logAndIterate("flowcomparray: ", "String", flowcomparray);
                                    while (iterator.hasNext()) {
                                        LogicComponent tempcomp = (LogicComponent) iterator.next();
                                        if (tempcomp.getType() == ComponentType.OUTPUT) {
                                            OutputNode op = (OutputNode) tempcomp;
                                            if(op.getPort(29) != -1){
                                                op.removePort(29);
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                        // Switching off "ZING 16 SERVO" removes port 51 and ports 53 to 68,
                        // seventeen ports in all. Port 52 is not in this list; the "ZING ACTION
                        // GROUP" case removes it instead.
                        case "ZING 16 SERVO":
                            if (entry.getValue() == true) {
                                AppState.flagY7 = true;
                            } else {
                                AppState.flagY7 = false;
                                if (LogicFlowFragment.logicView != null) {
                                    ArrayList<LogicBlock> blocklist = new ArrayList<>();
                                    Iterator iterator1 = FlowUtils.iterateLogicView(LogicFlowFragment.logicView);
                                    while (iterator1.hasNext()) {
                                        LogicBlock temp = (LogicBlock) iterator1.next();
                                        blocklist.add(temp);
                                    }
                                    ArrayList<LogicComponent> flowcomparray = new ArrayList<>();
                                    Iterator iteratorcom = blocklist.iterator();
                                    while (iteratorcom.hasNext()) {
                                        LogicBlock temp = (LogicBlock) iteratorcom.next();
                                        flowcomparray.add(temp.getFlow());
                                    }
                                    Iterator iterator = FlowUtils.logAndIterate("flowcomparray: ", "String", flowcomparray);
                                    while (iterator.hasNext()) {
                                        LogicComponent tempcomp = (LogicComponent) iterator.next();
                                        if (tempcomp.getType() == ComponentType.OUTPUT) {
                                            OutputNode op = (OutputNode) tempcomp;
                                            if(op.getPort(51) != -1){
                                                op.removePort(51);
                                            }
                                            if(op.getPort(53) != -1){
                                                op.removePort(53);
                                            }
                                            if(op.getPort(54) != -1){
                                                op.removePort(54);
                                            }
                                            if(op.getPort(55) != -1){
                                                op.removePort(55);
                                            }
                                            if(op.getPort(56) != -1){
                                                op.removePort(56);
                                            }
                                            if(op.getPort(57) != -1){
                                                op.removePort(57);
                                            }
                                            if(op.getPort(58) != -1){
                                                op.removePort(58);
                                            }
                                            if(op.getPort(59) != -1){
                                                op.removePort(59);
                                            }
                                            if(op.getPort(60) != -1){
                                                op.removePort(60);
                                            }
                                            if(op.getPort(61) != -1){
                                                op.removePort(61);
                                            }
                                            if(op.getPort(62) != -1){
                                                op.removePort(62);
                                            }
                                            if(op.getPort(63) != -1){
                                                op.removePort(63);
                                            }
                                            if(op.getPort(64) != -1){
                                                op.removePort(64);
                                            }
                                            if(op.getPort(65) != -1){
                                                op.removePort(65);
                                            }
                                            if(op.getPort(66) != -1){
                                                op.removePort(66);
                                            }
                                            if(op.getPort(67) != -1){
                                                op.removePort(67);
                                            }
                                            if(op.getPort(68) != -1){
                                                op.removePort(68);
                                            }

                                        }
                                    }
                                }
                            }

                            break;
                        // Only port 52 is removed here. Switching off the action group alone
                        // leaves ports 51 and 53 to 68, which the 16-servo case handles.
                        case "ZING ACTION GROUP":
                            if (entry.getValue() == true) {
                                AppState.flagA7 = true;
                            } else {
                                AppState.flagA7 = false;

                                if (LogicFlowFragment.logicView != null) {
                                    ArrayList<LogicBlock> blocklist = new ArrayList<>();
                                    Iterator iterator1 = FlowUtils.iterateLogicView(LogicFlowFragment.logicView);
                                    while (iterator1.hasNext()) {
                                        LogicBlock temp = (LogicBlock) iterator1.next();
                                        blocklist.add(temp);
                                    }
                                    ArrayList<LogicComponent> flowcomparray = new ArrayList<>();
                                    Iterator iteratorcom = blocklist.iterator();
                                    while (iteratorcom.hasNext()) {
                                        LogicBlock temp = (LogicBlock) iteratorcom.next();
                                        flowcomparray.add(temp.getFlow());
                                    }
                                    Iterator iterator = FlowUtils.logAndIterate("flowcomparray: ", "String", flowcomparray);
                                    while (iterator.hasNext()) {
                                        LogicComponent tempcomp = (LogicComponent) iterator.next();
                                        if (tempcomp.getType() == ComponentType.OUTPUT) {
                                            OutputNode op = (OutputNode) tempcomp;
                                            if(op.getPort(52) != -1){
                                                op.removePort(52);
                                            }

                                        }
                                    }
                                }
                            }
                            break;
                        // Sensor cases edit DECISION components instead of outputs and remove
                        // nothing. A decision matches when its own port is 26 or its input list
                        // has either X key. On a match, both keys are passed to setAllPortValues
                        // and a '>' condition whichever key matched, and then the block's own
                        // condition is set to '>'. For example, a decision on port 26 with neither
                        // key still gets both calls.
                        case "ACCELEROMETER X":
                            if (entry.getValue() == true) {
                                AppState.flagP7 = true;
                            } else {
                                AppState.flagP7 = false;

                                if (LogicFlowFragment.logicView != null) {
                                    ArrayList<LogicBlock> blocklist = new ArrayList<>();
                                    Iterator iterator1 = FlowUtils.iterateLogicView(LogicFlowFragment.logicView);
                                    while (iterator1.hasNext()) {
                                        LogicBlock temp = (LogicBlock) iterator1.next();
                                        blocklist.add(temp);
                                    }
                                    ArrayList<LogicComponent> flowcomparray = new ArrayList<>();
                                    Iterator iteratorcom = blocklist.iterator();
                                    while (iteratorcom.hasNext()) {
                                        LogicBlock temp = (LogicBlock) iteratorcom.next();
                                        flowcomparray.add(temp.getFlow());
                                    }
                                    // In the sensor cases the list is only logged, and the loop
                                    // walks flowcomparray.iterator() directly instead of the
                                    // iterator returned by logAndIterate.
                                    FlowUtils.logList("flowcomparray: ", "String", flowcomparray);
                                    // one array shared by every matching decision block
                                    int[] netv = new int[2];
                                    netv[0] = 30000;
                                    netv[1] = 30000;
                                    Iterator iterator = flowcomparray.iterator();
                                    while (iterator.hasNext()) {
                                        LogicComponent tempcomp = (LogicComponent) iterator.next();
                                        // Components of any other type, including OUTPUT, are
                                        // skipped, so the output ports removed in the cases above
                                        // are never touched by a sensor case.
                                        if (tempcomp.getType() == ComponentType.DECISION) {
                                            DecisionComponent op = (DecisionComponent) tempcomp;
                                            // AppContext.getBoardInfo() is called again for every
                                            // decision component. The board type decides which
                                            // prefixed second key is checked and written; the
                                            // "ACCELEROMETER X -> X1" key is handled the same way
                                            // on both boards.
                                            if (AppContext.getBoardInfo().getBoardType() == BoardType.QUAVOVEX_CRAWLEE) {
                                                if (op.getPort() == 26 || op.getmInputList().containsKey("ACCELEROMETER X -> X1") || op.getmInputList().containsKey("CRAWLEE -> ACCELEROMETER X")) {
                                                    op.setAllPortValues("ACCELEROMETER X -> X1", netv);
                                                    op.setConditionValues("ACCELEROMETER X -> X1", '>');
                                                    op.setAllPortValues("CRAWLEE -> ACCELEROMETER X", netv);
                                                    // The second key's condition is set through
                                                    // FlowUtils.setFlowCondition with -1 and 0, not with
                                                    // setConditionValues as for the first key. Both
                                                    // numbers are passed through from here unchanged.
                                                    FlowUtils.setFlowCondition(op, "CRAWLEE -> ACCELEROMETER X", '>', -1, 0);

                                                    // The block's own condition is set apart from the
                                                    // per-key conditions, so a block matched only by its
                                                    // port number 26 also ends with '>'.
                                                    op.setCondition('>');
                                                }
                                            } else {
                                                if (op.getPort() == 26 || op.getmInputList().containsKey("ACCELEROMETER X -> X1") || op.getmInputList().containsKey("ZING -> ACCELEROMETER X")) {
                                                    op.setAllPortValues("ACCELEROMETER X -> X1", netv);
                                                    op.setConditionValues("ACCELEROMETER X -> X1", '>');
                                                    op.setAllPortValues("ZING -> ACCELEROMETER X", netv);
                                                    FlowUtils.setFlowCondition(op, "ZING -> ACCELEROMETER X", '>', -1, 0);

                                                    op.setCondition('>');
                                                }
                                            }

                                        }
                                    }
                                }

                            }
                            break;
                        // Same steps as the X case, with flagQ7, decision port 27 and the Y keys;
                        // both key lookups and both writes use the Y names.
                        case "ACCELEROMETER Y":
                            if (entry.getValue() == true) {
                                AppState.flagQ7 = true;
                            } else {
                                AppState.flagQ7 = false;
                                if (LogicFlowFragment.logicView != null) {
                                    ArrayList<LogicBlock> blocklist = new ArrayList<>();
                                    Iterator iterator1 = FlowUtils.iterateLogicView(LogicFlowFragment.logicView);
                                    while (iterator1.hasNext()) {
                                        LogicBlock temp = (LogicBlock) iterator1.next();
                                        blocklist.add(temp);
                                    }
                                    ArrayList<LogicComponent> flowcomparray = new ArrayList<>();
                                    Iterator iteratorcom = blocklist.iterator();
                                    while (iteratorcom.hasNext()) {
                                        LogicBlock temp = (LogicBlock) iteratorcom.next();
                                        flowcomparray.add(temp.getFlow());
                                    }
                                    FlowUtils.logList("flowcomparray: ", "String", flowcomparray);
                                    int[] netv = new int[2];
                                    netv[0] = 30000;
                                    netv[1] = 30000;
                                    Iterator iterator = flowcomparray.iterator();
                                    while (iterator.hasNext()) {
                                        LogicComponent tempcomp = (LogicComponent) iterator.next();
                                        if (tempcomp.getType() == ComponentType.DECISION) {
                                            DecisionComponent op = (DecisionComponent) tempcomp;
                                            if (AppContext.getBoardInfo().getBoardType() == BoardType.QUAVOVEX_CRAWLEE) {
                                                if (op.getPort() == 27 || op.getmInputList().containsKey("ACCELEROMETER Y -> Y1") || op.getmInputList().containsKey("CRAWLEE -> ACCELEROMETER Y")) {
                                                    op.setAllPortValues("ACCELEROMETER Y -> Y1", netv);
                                                    op.setConditionValues("ACCELEROMETER Y -> Y1", '>');
                                                    op.setAllPortValues("CRAWLEE -> ACCELEROMETER Y", netv);
                                                    FlowUtils.setFlowCondition(op, "CRAWLEE -> ACCELEROMETER Y", '>', -1, 0);

                                                    op.setCondition('>');
                                                }
                                            } else {
                                                if (op.getPort() == 27 || op.getmInputList().containsKey("ACCELEROMETER Y -> Y1") || op.getmInputList().containsKey("ZING -> ACCELEROMETER Y")) {
                                                    op.setAllPortValues("ACCELEROMETER Y -> Y1", netv);
                                                    op.setConditionValues("ACCELEROMETER Y -> Y1", '>');
                                                    op.setAllPortValues("ZING -> ACCELEROMETER Y", netv);
                                                    FlowUtils.setFlowCondition(op, "ZING -> ACCELEROMETER Y", '>', -1, 0);

                                                    op.setCondition('>');
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            break;
                        // Same steps as the X case, with flagR7, decision port 28 and the Z keys.
                        case "ACCELEROMETER Z":
                            if (entry.getValue() == true) {
                                AppState.flagR7 = true;
                            } else {
                                AppState.flagR7 = false;
                                if (LogicFlowFragment.logicView != null) {
                                    ArrayList<LogicBlock> blocklist = new ArrayList<>();
                                    Iterator iterator1 = FlowUtils.iterateLogicView(LogicFlowFragment.logicView);
                                    while (iterator1.hasNext()) {
                                        LogicBlock temp = (LogicBlock) iterator1.next();
                                        blocklist.add(temp);
                                    }
                                    ArrayList<LogicComponent> flowcomparray = new ArrayList<>();
                                    Iterator iteratorcom = blocklist.iterator();
                                    while (iteratorcom.hasNext()) {
                                        LogicBlock temp = (LogicBlock) iteratorcom.next();
                                        flowcomparray.add(temp.getFlow());
                                    }
                                    FlowUtils.logList("flowcomparray: ", "String", flowcomparray);
                                    int[] netv = new int[2];
                                    netv[0] = 30000;
                                    netv[1] = 30000;
                                    Iterator iterator = flowcomparray.iterator();
                                    while (iterator.hasNext()) {
                                        LogicComponent tempcomp = (LogicComponent) iterator.next();
                                        if (tempcomp.getType() == ComponentType.DECISION) {
                                            DecisionComponent op = (DecisionComponent) tempcomp;
                                            if (AppContext.getBoardInfo().getBoardType() == BoardType.QUAVOVEX_CRAWLEE) {
                                                if (op.getPort() == 28 || op.getmInputList().containsKey("ACCELEROMETER Z -> Z1") || op.getmInputList().containsKey("CRAWLEE -> ACCELEROMETER Z")) {
                                                    op.setAllPortValues("ACCELEROMETER Z -> Z1", netv);
                                                    op.setConditionValues("ACCELEROMETER Z -> Z1", '>');
                                                    op.setAllPortValues("CRAWLEE -> ACCELEROMETER Z", netv);
                                                    FlowUtils.setFlowCondition(op, "CRAWLEE -> ACCELEROMETER Z", '>', -1, 0);

                                                    op.setCondition('>');
                                                }
                                            } else {
                                                if (op.getPort() == 28 || op.getmInputList().containsKey("ACCELEROMETER Z -> Z1") || op.getmInputList().containsKey("ZING -> ACCELEROMETER Z")) {
                                                    op.setAllPortValues("ACCELEROMETER Z -> Z1", netv);
                                                    op.setConditionValues("ACCELEROMETER Z -> Z1", '>');
                                                    op.setAllPortValues("ZING -> ACCELEROMETER Z", netv);
                                                    FlowUtils.setFlowCondition(op, "ZING -> ACCELEROMETER Z", '>', -1, 0);

                                                    op.setCondition('>');
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            break;
                        // Gyro cases follow the accelerometer pattern with ports 29, 30 and 31 and
                        // keys ending in X2, Y2 and Z2; this one sets flagS7 and matches port 29.
                        case "GYRO X":
                            if (entry.getValue() == true) {
                                AppState.flagS7 = true;
                            } else {
                                AppState.flagS7 = false;
                                if (LogicFlowFragment.logicView != null) {
                                    ArrayList<LogicBlock> blocklist = new ArrayList<>();
                                    Iterator iterator1 = FlowUtils.iterateLogicView(LogicFlowFragment.logicView);
                                    while (iterator1.hasNext()) {
                                        LogicBlock temp = (LogicBlock) iterator1.next();
                                        blocklist.add(temp);
                                    }
                                    ArrayList<LogicComponent> flowcomparray = new ArrayList<>();
                                    Iterator iteratorcom = blocklist.iterator();
                                    while (iteratorcom.hasNext()) {
                                        LogicBlock temp = (LogicBlock) iteratorcom.next();
                                        flowcomparray.add(temp.getFlow());
                                    }
                                    FlowUtils.logList("flowcomparray: ", "String", flowcomparray);
                                    int[] netv = new int[2];
                                    netv[0] = 30000;
                                    netv[1] = 30000;
                                    Iterator iterator = flowcomparray.iterator();
                                    while (iterator.hasNext()) {
                                        LogicComponent tempcomp = (LogicComponent) iterator.next();
                                        if (tempcomp.getType() == ComponentType.DECISION) {
                                            DecisionComponent op = (DecisionComponent) tempcomp;
                                            if (AppContext.getBoardInfo().getBoardType() == BoardType.QUAVOVEX_CRAWLEE) {
                                                if (op.getPort() == 29 || op.getmInputList().containsKey("GYRO X -> X2") || op.getmInputList().containsKey("CRAWLEE -> GYRO X")) {
                                                    op.setAllPortValues("GYRO X -> X2", netv);
                                                    op.setConditionValues("GYRO X -> X2", '>');
                                                    op.setAllPortValues("CRAWLEE -> GYRO X", netv);
                                                    FlowUtils.setFlowCondition(op, "CRAWLEE -> GYRO X", '>', -1, 0);

                                                    op.setCondition('>');
                                                }
                                            } else {
                                                if (op.getPort() == 29 || op.getmInputList().containsKey("GYRO X -> X2") || op.getmInputList().containsKey("ZING -> GYRO X")) {
                                                    op.setAllPortValues("GYRO X -> X2", netv);
                                                    op.setConditionValues("GYRO X -> X2", '>');
                                                    op.setAllPortValues("ZING -> GYRO X", netv);
                                                    FlowUtils.setFlowCondition(op, "ZING -> GYRO X", '>', -1, 0);

                                                    op.setCondition('>');
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                        // Gyro Y sets flagT7 and matches decision port 30. The output case for
                        // head servo also uses 30, but only on OUTPUT components, so the two never
                        // act on the same component.
                        case "GYRO Y":
                            if (entry.getValue() == true) {
                                AppState.flagT7 = true;
                            } else {
                                AppState.flagT7 = false;
                                if (LogicFlowFragment.logicView != null) {
                                    ArrayList<LogicBlock> blocklist = new ArrayList<>();
                                    Iterator iterator1 = FlowUtils.iterateLogicView(LogicFlowFragment.logicView);
                                    while (iterator1.hasNext()) {
                                        LogicBlock temp = (LogicBlock) iterator1.next();
                                        blocklist.add(temp);
                                    }
                                    ArrayList<LogicComponent> flowcomparray = new ArrayList<>();
                                    Iterator iteratorcom = blocklist.iterator();
                                    while (iteratorcom.hasNext()) {
                                        LogicBlock temp = (LogicBlock) iteratorcom.next();
                                        flowcomparray.add(temp.getFlow());
                                    }
                                    FlowUtils.logList("flowcomparray: ", "String", flowcomparray);
                                    int[] netv = new int[2];
                                    netv[0] = 30000;
                                    netv[1] = 30000;
                                    Iterator iterator = flowcomparray.iterator();
                                    while (iterator.hasNext()) {
                                        LogicComponent tempcomp = (LogicComponent) iterator.next();
                                        if (tempcomp.getType() == ComponentType.DECISION) {
                                            DecisionComponent op = (DecisionComponent) tempcomp;
                                            if (AppContext.getBoardInfo().getBoardType() == BoardType.QUAVOVEX_CRAWLEE) {
                                                if (op.getPort() == 30 || op.getmInputList().containsKey("GYRO Y -> Y2") || op.getmInputList().containsKey("CRAWLEE -> GYRO Y")) {
                                                    op.setAllPortValues("GYRO Y -> Y2", netv);
                                                    op.setConditionValues("GYRO Y -> Y2", '>');
                                                    op.setAllPortValues("CRAWLEE -> GYRO Y", netv);
                                                    FlowUtils.setFlowCondition(op, "CRAWLEE -> GYRO Y", '>', -1, 0);

                                                    op.setCondition('>');
                                                }
                                            } else {
                                                if (op.getPort() == 30 || op.getmInputList().containsKey("GYRO Y -> Y2") || op.getmInputList().containsKey("ZING -> GYRO Y")) {
                                                    op.setAllPortValues("GYRO Y -> Y2", netv);
                                                    op.setConditionValues("GYRO Y -> Y2", '>');
                                                    op.setAllPortValues("ZING -> GYRO Y", netv);
                                                    FlowUtils.setFlowCondition(op, "ZING -> GYRO Y", '>', -1, 0);

                                                    op.setCondition('>');
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                        // Gyro Z sets flagU7 and matches decision port 31, the last of the six
                        // axis cases, with the same shared value array and '>' condition.
                        case "GYRO Z":
                            if (entry.getValue() == true) {
                                AppState.flagU7 = true;
                            } else {
                                AppState.flagU7 = false;
                                if (LogicFlowFragment.logicView != null) {
                                    ArrayList<LogicBlock> blocklist = new ArrayList<>();
                                    Iterator iterator1 = FlowUtils.iterateLogicView(LogicFlowFragment.logicView);
                                    while (iterator1.hasNext()) {
                                        LogicBlock temp = (LogicBlock) iterator1.next();
                                        blocklist.add(temp);
                                    }
                                    ArrayList<LogicComponent> flowcomparray = new ArrayList<>();
                                    Iterator iteratorcom = blocklist.iterator();
                                    while (iteratorcom.hasNext()) {
                                        LogicBlock temp = (LogicBlock) iteratorcom.next();
                                        flowcomparray.add(temp.getFlow());
                                    }
                                    FlowUtils.logList("flowcomparray: ", "String", flowcomparray);
                                    int[] netv = new int[2];
                                    netv[0] = 30000;
                                    netv[1] = 30000;
                                    Iterator iterator = flowcomparray.iterator();
                                    while (iterator.hasNext()) {
                                        LogicComponent tempcomp = (LogicComponent) iterator.next();
                                        if (tempcomp.getType() == ComponentType.DECISION) {
                                            DecisionComponent op = (DecisionComponent) tempcomp;
                                            if (AppContext.getBoardInfo().getBoardType() == BoardType.QUAVOVEX_CRAWLEE) {
                                                if (op.getPort() == 31 || op.getmInputList().containsKey("GYRO Z -> Z2") || op.getmInputList().containsKey("CRAWLEE -> GYRO Z")) {
                                                    op.setAllPortValues("GYRO Z -> Z2", netv);
                                                    op.setConditionValues("GYRO Z -> Z2", '>');
                                                    op.setAllPortValues("CRAWLEE -> GYRO Z", netv);
                                                    FlowUtils.setFlowCondition(op, "CRAWLEE -> GYRO Z", '>', -1, 0);

                                                    op.setCondition('>');
                                                }
                                            } else {
                                                if (op.getPort() == 31 || op.getmInputList().containsKey("GYRO Z -> Z2") || op.getmInputList().containsKey("ZING -> GYRO Z")) {
                                                    op.setAllPortValues("GYRO Z -> Z2", netv);
                                                    op.setConditionValues("GYRO Z -> Z2", '>');
                                                    op.setAllPortValues("ZING -> GYRO Z", netv);
                                                    FlowUtils.setFlowCondition(op, "ZING -> GYRO Z", '>', -1, 0);

                                                    op.setCondition('>');
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                        case "BATTERY %":
                            if (entry.getValue() == true) {
                                AppState.flagN7 = true;
                            } else {
                                AppState.flagN7 = false;
                                if (LogicFlowFragment.logicView != null) {
                                    ArrayList<LogicBlock> blocklist = new ArrayList<>();
                                    Iterator iterator1 = FlowUtils.iterateLogicView(LogicFlowFragment.logicView);
                                    while (iterator1.hasNext()) {
                                        LogicBlock temp = (LogicBlock) iterator1.next();
                                        blocklist.add(temp);
                                    }
                                    ArrayList<LogicComponent> flowcomparray = new ArrayList<>();
                                    Iterator iteratorcom = blocklist.iterator();
                                    while (iteratorcom.hasNext()) {
                                        LogicBlock temp = (LogicBlock) iteratorcom.next();
                                        flowcomparray.add(temp.getFlow());
                                    }
                                    FlowUtils.logList("flowcomparray: ", "String", flowcomparray);
                                    // Battery and ultrasonic head reset the pair to 0 and 0, where
                                    // the six accelerometer and gyro cases use 30000 and 30000. As
                                    // in those cases, one array is passed to every matching block.
                                    int[] netv = new int[2];
                                    netv[0] = 0;
                                    netv[1] = 0;
                                    Iterator iterator = flowcomparray.iterator();
                                    while (iterator.hasNext()) {
                                        LogicComponent tempcomp = (LogicComponent) iterator.next();
                                        if (tempcomp.getType() == ComponentType.DECISION) {
                                            DecisionComponent op = (DecisionComponent) tempcomp;
                                            if (AppContext.getBoardInfo().getBoardType() == BoardType.QUAVOVEX_CRAWLEE) {
                                                // A decision on port 23, or one holding either
                                                // battery key, gets both battery keys written and
                                                // the '>' condition.
                                                if (op.getPort() == 23 || op.getmInputList().containsKey("BATTERY % -> Bat") || op.getmInputList().containsKey("CRAWLEE -> BATTERY %")) {

                                                    op.setAllPortValues("BATTERY % -> Bat", netv);
                                                    op.setConditionValues("BATTERY % -> Bat", '>');
                                                    op.setAllPortValues("CRAWLEE -> BATTERY %", netv);
                                                    FlowUtils.setFlowCondition(op, "CRAWLEE -> BATTERY %", '>', -1, 0);

                                                    op.setCondition('>');
                                                }
                                            } else {
                                                if (op.getPort() == 23 || op.getmInputList().containsKey("BATTERY % -> Bat") || op.getmInputList().containsKey("ZING -> BATTERY %")) {

                                                    op.setAllPortValues("BATTERY % -> Bat", netv);
                                                    op.setConditionValues("BATTERY % -> Bat", '>');
                                                    op.setAllPortValues("ZING -> BATTERY %", netv);
                                                    FlowUtils.setFlowCondition(op, "ZING -> BATTERY %", '>', -1, 0);

                                                    op.setCondition('>');
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                        case "ULTRASONIC HEAD":
                            if (entry.getValue() == true) {
                                AppState.flagO7 = true;
                            } else {
                                AppState.flagO7 = false;
                                if (LogicFlowFragment.logicView != null) {
                                    ArrayList<LogicBlock> blocklist = new ArrayList<>();
                                    Iterator iterator1 = FlowUtils.iterateLogicView(LogicFlowFragment.logicView);
                                    while (iterator1.hasNext()) {
                                        LogicBlock temp = (LogicBlock) iterator1.next();
                                        blocklist.add(temp);
                                    }
                                    ArrayList<LogicComponent> flowcomparray = new ArrayList<>();
                                    Iterator iteratorcom = blocklist.iterator();
                                    while (iteratorcom.hasNext()) {
                                        LogicBlock temp = (LogicBlock) iteratorcom.next();
                                        flowcomparray.add(temp.getFlow());
                                    }
                                    FlowUtils.logList("flowcomparray: ", "String", flowcomparray);
                                    int[] netv = new int[2];
                                    netv[0] = 0;
                                    netv[1] = 0;
                                    Iterator iterator = flowcomparray.iterator();
                                    while (iterator.hasNext()) {
                                        LogicComponent tempcomp = (LogicComponent) iterator.next();
                                        if (tempcomp.getType() == ComponentType.DECISION) {
                                            DecisionComponent op = (DecisionComponent) tempcomp;
                                            // This case has no board-type branch. Every board
                                            // checks decision port 32 and the same two keys, and
                                            // writes both of them with 0 and 0 and '>'.
                                            if (op.getPort() == 32 || op.getmInputList().containsKey("ULTRASONIC HEAD -> UH") || op.getmInputList().containsKey("ZING -> ULTRASONIC HEAD")) {

                                                op.setAllPortValues("ULTRASONIC HEAD -> UH", netv);
                                                op.setConditionValues("ULTRASONIC HEAD -> UH", '>');
                                                op.setAllPortValues("ZING -> ULTRASONIC HEAD", netv);
                                                FlowUtils.setFlowCondition(op, "ZING -> ULTRASONIC HEAD", '>', -1, 0);

                                                op.setCondition('>');
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                        // Any other key reaches this line, for example "OLED" or a "BUTTON A1"
                        // entry if the map holds one. It prints one line per such entry and
                        // changes no flag or block.
                        default:
                            System.out.println("No Additional Component");
                            break;
                    }

                }
            } else {
                // Reached only when additionalConnections is empty, so this always logs "0".
                Log.d("additional_conns", "" + AppState.additionalConnections.size());
            }
        }
    }

    /**
     * Swaps one layer of the layered image on mainImage in place. It reads the current layer,
     * installs the drawable from t().getDrawable(newImageID) under the same id, then passes the
     * mutated old layer to invalidateDrawable. mainImage must hold a LayerDrawable, or the cast
     * throws ClassCastException. layerID must be a layer of it, because findDrawableByLayerId
     * returns null for an unknown id and mutate() then throws NullPointerException.
     */
    public final void setLayerImage(int layerID, int newImageID) {
        LayerDrawable layerDrawable = (LayerDrawable) mainImage.getDrawable();
        // The old layer is looked up before setDrawableByLayerId replaces it. Looking it up
        // afterward would return the new drawable instead.
        Drawable targetDrawable = layerDrawable.findDrawableByLayerId(layerID);
        layerDrawable.setDrawableByLayerId(layerID, t().getDrawable(newImageID));
        layerDrawable.invalidateDrawable(targetDrawable.mutate());
    }
}
