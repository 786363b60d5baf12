package app.listeners;

import android.text.Layout;
import android.text.SpannableString;
import android.text.style.AlignmentSpan;
import android.util.Log;
import android.view.View;

import com.quavovex.bisoftsuite.activity.BaseActivity;
import core.AppContext;
import app.model.BoardType;
import app.servo.PortConfigFragment;
import app.servo.PortSettingsFragment;
import app.servo.PortSettingsFragment2;
import app.servo.ServoFragment;
import app.servo.ServoPortFragment;
import app.state.AppState;
import app.toast.ToastHelper;

/**
 * Routes a click to one of several port behaviours picked once, at construction, by an int code.
 * It keeps no state of its own and only reads and writes static fields of AppState, BaseActivity
 * and the fragment classes. As a result, every instance built with the same code behaves the same
 * way.
 */
public final class PortActionListener implements View.OnClickListener {
    // Selects which port control this listener serves.
    public final int action;

    /**
     * No range check is done here. Any int is stored, and a value outside 0 to 28, such as 29 or
     * -1, lands in the default branch of onClick on every click.
     */
    public PortActionListener(int i) {
        action = i;
    }

    @Override
    public final void onClick(View view) {
        // Codes group by port: 2 to 7 serve A1 and A2 through ServoFragment, 8 to 13 serve B1 and
        // B2 through PortSettingsFragment, 14 to 19 serve C1 and C2 through PortSettingsFragment2,
        // 20 to 25 serve D1 and D2 through ServoPortFragment, and 26 to 28 plus the default serve
        // E1 and E2 through PortConfigFragment.
        switch (action) {
            // Code 0 has no effect on click.
            case 0:
                break;
            case 1:
                // Code 1 only writes a debug log line with the tag "logic click" and changes no
                // state.
                Log.d("logic click","is done ");
                break;
            case 2:
                // The order of checks decides the message: the ultrasonic flag wins first, then,
                // when no servo mode is set, a disabled A2 port, and otherwise the active servo
                // mode. At most one message is shown.
                if (AppState.ultrasonicA) {
                    SpannableString spanStr = new SpannableString("A2 Digital/Analog is Disabled because\n Ultrasonic is Enabled");
                    // 0x12 is Spanned.SPAN_INCLUSIVE_INCLUSIVE. The centre-alignment span is
                    // applied from index 0 to the message length minus one; the same call is
                    // repeated for each spanned message below.
                    spanStr.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, spanStr.length() - 1, 0x12);
                    // Throughout this listener, each ToastHelper.show call comes directly after a
                    // ToastHelper.dismiss call.
                    ToastHelper.dismiss();
                    // The toast context is read from the static ServoFragment.alertLayout, so that
                    // field must already refer to a view when an A-port code fires, or getContext
                    // throws a NullPointerException.
                    ToastHelper.show(ServoFragment.alertLayout.getContext(), spanStr);
                } else if (!AppState.a2Servo && !AppState.a2Servo360) {
                    // Row 1 of portConfig holds A2, and column 0 equal to 0 is treated as the port
                    // being off. For example, portConfig[1][0] of 0 shows the not-enabled message,
                    // while 1 shows nothing at all.
                    int d2= BaseActivity.portConfig[1][0];
                    // When no servo flag is set and the port is on, this click produces no
                    // message.
                    if (d2==0) {
                        SpannableString spanStr = new SpannableString("A2 Digital/Analog is Disabled because\n A2 Port is not Enabled");
                        spanStr.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, spanStr.length() - 1, 0x12);
                        ToastHelper.dismiss();
                        ToastHelper.show(ServoFragment.alertLayout.getContext(), spanStr);
                    }
                } else {
                    // Reached only when ultrasonicA is false and either a2Servo or a2Servo360 is
                    // true.
                    SpannableString spanStr = new SpannableString("A2 Digital/Analog is Disabled because\n Servo is Enabled");
                    spanStr.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, spanStr.length() - 1, 0x12);
                    ToastHelper.dismiss();
                    ToastHelper.show(ServoFragment.alertLayout.getContext(), spanStr);
                }
                break;
            case 3:
                // Standard-servo warning for A1. is360 is forced to false before the call, so
                // showA1Warning sees the non-360 mode whatever the flag held before.
                ServoFragment.is360 = false;
                ServoFragment.showA1Warning();
                break;
            case 4:
                // Same as code 3, but for A2 through showA2Warning.
                ServoFragment.is360 = false;
                ServoFragment.showA2Warning();
                break;
            case 5:
                // 360-servo warning for A1. is360 is true only while showA1Warning runs and is
                // reset to false straight after, so later readers of the flag see false.
                ServoFragment.is360 = true;
                ServoFragment.showA1Warning();
                ServoFragment.is360 = false;
                break;
            case 6:
                // Same raise, call, reset pattern as code 5, applied to A2.
                ServoFragment.is360 = true;
                ServoFragment.showA2Warning();
                ServoFragment.is360 = false;
                break;
            case 7:
                // A1 mirrors A2 but has no servo branch. After the ultrasonic check, it only tests
                // whether the port is enabled.
                if (AppState.ultrasonicA) {
                    SpannableString spanStr = new SpannableString("A1 Digital/Analog is Disabled because Ultrasonic is Enabled");
                    spanStr.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, spanStr.length() - 1, 0x12);
                    ToastHelper.dismiss();
                    ToastHelper.show(ServoFragment.alertLayout.getContext(), spanStr);
                } else {
                    // d is fixed at 0, so this reads column 0 of row 0, the A1 enable value. A
                    // value of 0 shows the not-enabled message, and anything else shows nothing.
                    int d=0;
                    if (BaseActivity.portConfig[0][d] ==0) {
                        SpannableString spanStr = new SpannableString("A1 Digital/Analog is Disabled because A1 Port is not Enabled");
                        spanStr.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, spanStr.length() - 1, 0x12);
                        ToastHelper.dismiss();
                        ToastHelper.show(ServoFragment.alertLayout.getContext(), spanStr);
                    }
                }
                break;
            case 8:
                // B2 runs two independent check chains in turn, the first keyed on RGB and the
                // second on MP3. Both share the servo and enable tests, so one click can issue two
                // show calls. For example, with RGB and MP3 both on, the RGB message is shown and
                // then the MP3 message.
                if (AppState.rgbEnabled) {
                    SpannableString spanStr = new SpannableString("B2 Digital/Analog is Disabled because\n RGB is Enabled");
                    spanStr.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, spanStr.length() - 1, 0x12);
                    ToastHelper.dismiss();
                    // B-port toasts take their context from the static
                    // PortSettingsFragment.alertLayout.
                    ToastHelper.show(PortSettingsFragment.alertLayout.getContext(), spanStr);
                } else if (!AppState.b2Servo && !AppState.b2Servo360) {
                    // Row 3 of portConfig holds B2, and column 0 equal to 0 means the port is not
                    // enabled.
                    boolean b2=BaseActivity.portConfig[3][0]==0;
                    if (b2) {
                        SpannableString spanStr = new SpannableString("B2 Digital/Analog is Disabled because\n B2 Port is not Enabled");
                        spanStr.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, spanStr.length() - 1, 0x12);
                        ToastHelper.dismiss();
                        ToastHelper.show(PortSettingsFragment.alertLayout.getContext(), spanStr);
                    }
                } else {
                    SpannableString spanStr = new SpannableString("B2 Digital/Analog is Disabled because\n Servo is Enabled");
                    spanStr.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, spanStr.length() - 1, 0x12);
                    ToastHelper.dismiss();
                    ToastHelper.show(PortSettingsFragment.alertLayout.getContext(), spanStr);
                }
                // This second chain runs whatever the first one showed. With rgbEnabled and
                // mp3Enabled both false, no B2 servo flag set and portConfig[3][0] equal to 0, the
                // not-enabled message is shown twice.
                if (AppState.mp3Enabled) {
                    SpannableString spanStr = new SpannableString("B2 Digital/Analog is Disabled because\n MP3 is Enabled");
                    spanStr.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, spanStr.length() - 1, 0x12);
                    ToastHelper.dismiss();
                    ToastHelper.show(PortSettingsFragment.alertLayout.getContext(), spanStr);
                } else if (!AppState.b2Servo && !AppState.b2Servo360) {
                    boolean b2=BaseActivity.portConfig[3][0]==0;
                    if (b2) {
                        SpannableString spanStr = new SpannableString("B2 Digital/Analog is Disabled because\n B2 Port is not Enabled");
                        spanStr.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, spanStr.length() - 1, 0x12);
                        ToastHelper.dismiss();
                        ToastHelper.show(PortSettingsFragment.alertLayout.getContext(), spanStr);
                    }
                } else {
                    SpannableString spanStr = new SpannableString("B2 Digital/Analog is Disabled because\n Servo is Enabled");
                    spanStr.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, spanStr.length() - 1, 0x12);
                    ToastHelper.dismiss();
                    ToastHelper.show(PortSettingsFragment.alertLayout.getContext(), spanStr);
                }
                break;
            case 9:
                // is360Mode is forced to false so that showB1Warning uses the standard-servo mode.
                PortSettingsFragment.is360Mode = false;
                PortSettingsFragment.showB1Warning();
                break;
            case 10:
                // Same as code 9, but for B2 through showB2Warning.
                PortSettingsFragment.is360Mode = false;
                PortSettingsFragment.showB2Warning();
                break;
            case 11:
                // The 360 flag is raised only around showB1Warning and lowered immediately
                // afterwards.
                PortSettingsFragment.is360Mode = true;
                PortSettingsFragment.showB1Warning();
                PortSettingsFragment.is360Mode = false;
                break;
            case 12:
                // Same raise, call, reset pattern as code 11, applied to B2.
                PortSettingsFragment.is360Mode = true;
                PortSettingsFragment.showB2Warning();
                PortSettingsFragment.is360Mode = false;
                break;
            case 13:
                // B1 follows the same two-chain layout as code 8, using the b1 servo flags and row
                // 2 of portConfig.
                if (AppState.rgbEnabled) {
                    SpannableString spanStr = new SpannableString("B1 Digital/Analog is Disabled because"
                            + "\n RGB is Enabled");
                    spanStr.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, spanStr.length() - 1, 0x12);
                    ToastHelper.dismiss();
                    ToastHelper.show(PortSettingsFragment.alertLayout.getContext(), spanStr);
                } else if (!AppState.b1Servo && !AppState.b1Servo360) {
                    // Row 2 of portConfig holds B1, and column 0 equal to 0 means it is not
                    // enabled.
                    boolean b1 = BaseActivity.portConfig[2][0] == 0;
                    if (b1) {
                        SpannableString spanStr = new SpannableString("B1 Digital/Analog is Disabled because\n B1 Port is not Enabled");
                        spanStr.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, spanStr.length() - 1, 0x12);
                        ToastHelper.dismiss();
                        ToastHelper.show(PortSettingsFragment.alertLayout.getContext(), spanStr);
                    }
                } else {
                    SpannableString spanStr = new SpannableString("B1 Digital/Analog is Disabled because"
                            + "\n Servo is Enabled");
                    spanStr.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, spanStr.length() - 1, 0x12);
                    ToastHelper.dismiss();
                    ToastHelper.show(PortSettingsFragment.alertLayout.getContext(), spanStr);
                }
                // Second chain for B1, always run after the first. With RGB and MP3 both on, two
                // different messages are shown in turn.
                if (AppState.mp3Enabled) {
                    SpannableString spanStr = new SpannableString("B1 Digital/Analog is Disabled because"
                            + "\n MP3 is Enabled");
                    spanStr.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, spanStr.length() - 1, 0x12);
                    ToastHelper.dismiss();
                    ToastHelper.show(PortSettingsFragment.alertLayout.getContext(), spanStr);
                } else if (!AppState.b1Servo && !AppState.b1Servo360) {
                    boolean b1=BaseActivity.portConfig[2][0] ==0;
                    if (b1) {
                        SpannableString spanStr = new SpannableString("B1 Digital/Analog is Disabled because\n B1 Port is not Enabled");
                        spanStr.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, spanStr.length() - 1, 0x12);
                        ToastHelper.dismiss();
                        ToastHelper.show(PortSettingsFragment.alertLayout.getContext(), spanStr);
                    }
                } else {
                    SpannableString spanStr = new SpannableString("B1 Digital/Analog is Disabled because"
                            + "\n Servo is Enabled");
                    spanStr.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, spanStr.length() - 1, 0x12);
                    ToastHelper.dismiss();
                    ToastHelper.show(PortSettingsFragment.alertLayout.getContext(), spanStr);
                }
                break;
            case 14:
                // C2 follows the same order as A2: ultrasonicC first, then, when no servo flag is
                // set, the enable value in row 5, and otherwise the servo message. Toasts use
                // PortSettingsFragment2.alertLayout.
                if (AppState.ultrasonicC)
                {
                    SpannableString spanStr;
                    spanStr = new SpannableString("C2 Digital/Analog is Disabled because\n Ultrasonic is Enabled");
                    spanStr.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, spanStr.length() - 1, 0x12);
                    ToastHelper.dismiss();
                    ToastHelper.show(PortSettingsFragment2.alertLayout.getContext(), spanStr);
                } else if (!AppState.c2Servo && !AppState.c2Servo360) {
                    // Row 5 of portConfig holds C2, and column 0 equal to 0 means it is not
                    // enabled.
                    boolean c2=BaseActivity.portConfig[5][0]==0;
                    if (c2) {
                        SpannableString spanStr = new SpannableString("C2 Digital/Analog is Disabled because\n C2 Port is not Enabled");
                        spanStr.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, spanStr.length() - 1, 0x12);
                        ToastHelper.dismiss();
                        ToastHelper.show(PortSettingsFragment2.alertLayout.getContext(), spanStr);
                    }
                } else {
                    SpannableString spanStr = new SpannableString("C2 Digital/Analog is Disabled because\n Servo is Enabled");
                    spanStr.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, spanStr.length() - 1, 0x12);
                    ToastHelper.dismiss();
                    ToastHelper.show(PortSettingsFragment2.alertLayout.getContext(), spanStr);
                }
                break;
            case 15:
                // C ports use the static PortSettingsFragment2.is360 flag. It is set to false here
                // for the standard-servo C1 warning.
                PortSettingsFragment2.is360 = false;
                PortSettingsFragment2.showC1Warning();
                break;
            case 16:
                // Same as code 15, but for C2 through showC2Warning.
                PortSettingsFragment2.is360 = false;
                PortSettingsFragment2.showC2Warning();
                break;
            case 17:
                // is360 stays true only for the duration of showC1Warning.
                PortSettingsFragment2.is360 = true;
                PortSettingsFragment2.showC1Warning();
                PortSettingsFragment2.is360 = false;
                break;
            case 18:
                // Same raise, call, reset pattern as code 17, applied to C2.
                PortSettingsFragment2.is360 = true;
                PortSettingsFragment2.showC2Warning();
                PortSettingsFragment2.is360 = false;
                break;
            case 19:
                // C1 tests the same ultrasonicC flag as C2, so when that flag is on, both C1 and
                // C2 are blocked with the ultrasonic message.
                if (AppState.ultrasonicC)
                {
                    SpannableString spanStr;
                    spanStr = new SpannableString("C1 Digital/Analog is Disabled because\n Ultrasonic is Enabled");
                    spanStr.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, spanStr.length() - 1, 0x12);
                    ToastHelper.dismiss();
                    ToastHelper.show(PortSettingsFragment2.alertLayout.getContext(), spanStr);
                } else if (!AppState.c1Servo && !AppState.c1Servo360) {
                    // Row 4 of portConfig holds C1, and column 0 equal to 0 means it is not
                    // enabled.
                    boolean c1=BaseActivity.portConfig[4][0]==0;
                    if (c1) {
                        SpannableString spanStr = new SpannableString("C1 Digital/Analog is Disabled because\n C1 Port is not Enabled");
                        spanStr.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, spanStr.length() - 1, 0x12);
                        ToastHelper.dismiss();
                        ToastHelper.show(PortSettingsFragment2.alertLayout.getContext(), spanStr);
                    }
                } else {
                    SpannableString spanStr = new SpannableString("C1 Digital/Analog is Disabled because\n Servo is Enabled");
                    spanStr.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, spanStr.length() - 1, 0x12);
                    ToastHelper.dismiss();
                    ToastHelper.show(PortSettingsFragment2.alertLayout.getContext(), spanStr);
                }
                break;
            case 20:
                // D2 adds two tests after the enable test: a sensor check, and an
                // analog-capability check on column 1 of its row.
                if (AppState.ultrasonicD)
                {
                    SpannableString spanStr;

                    // On a QUAVOVEX_ACE board the same port D flag is reported as OLED; on any other
                    // board it is reported as Ultrasonic.
                    BoardType boardType = (BoardType) AppContext.getInstance().boardType;
                    if (boardType == BoardType.QUAVOVEX_ACE) {
                        spanStr = new SpannableString("D2 Digital/Analog is Disabled because OLED is Enabled");
                    }
                    else {
                        spanStr = new SpannableString("D2 Digital/Analog is Disabled because Ultrasonic is Enabled");
                    }
                    spanStr.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, spanStr.length() - 1, 0x12);
                    ToastHelper.dismiss();
                    ToastHelper.show(ServoPortFragment.alertLayout.getContext(), spanStr);
                } else if (!AppState.d2Servo && !AppState.d2Servo360) {
                    // Row 7 of portConfig holds D2. Trace: {0, x} gives the not-enabled message.
                    // {1, 0} with a TRUE in sensorStates gives the sensor message, and {1, 0}
                    // without one gives "only Digital". {2, 0} skips the sensor test, because
                    // equality with 1 fails, and still gives "only Digital".
                    int d2 = BaseActivity.portConfig[7][0];
                    if (d2 == 0) {
                        SpannableString spanStr = new SpannableString("D2 Digital/Analog is Disabled because D2 Port is not Enabled");
                        spanStr.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, spanStr.length() - 1, 0x12);
                        ToastHelper.dismiss();
                        ToastHelper.show(ServoPortFragment.alertLayout.getContext(), spanStr);
                    }
                    else if(d2==1 && AppState.sensorStates.contains(Boolean.TRUE))
                    {
                        SpannableString spanStr = new SpannableString("D2 Digital/Analog is Disabled because Sensor is Enabled");
                        spanStr.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, spanStr.length() - 1, 0x12);
                        ToastHelper.dismiss();
                        ToastHelper.show(ServoPortFragment.alertLayout.getContext(), spanStr);
                    } else if (BaseActivity.portConfig[7][1] == 0) {
                        ToastHelper.dismiss();
                        // This message is passed as a plain String, not as a centred
                        // SpannableString.
                        ToastHelper.show(ServoPortFragment.alertLayout.getContext(), "D2 port is configured as only Digital");
                    }
                } else {
                    // Reached only when ultrasonicD is false and either d2Servo or d2Servo360 is
                    // true.
                    SpannableString spanStr = new SpannableString("D2 Digital/Analog is Disabled because Servo is Enabled");
                    spanStr.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, spanStr.length() - 1, 0x12);
                    ToastHelper.dismiss();
                    ToastHelper.show(ServoPortFragment.alertLayout.getContext(), spanStr);
                }
                break;
            case 21:
                // D ports use the static ServoPortFragment.is360Mode flag. It is cleared here for
                // the standard D1 warning.
                ServoPortFragment.is360Mode = false;
                ServoPortFragment.showD1Warning();
                break;
            case 22:
                // Same as code 21, but for D2 through showD2Warning.
                ServoPortFragment.is360Mode = false;
                ServoPortFragment.showD2Warning();
                break;
            case 23:
                // is360Mode is true only while showD1Warning runs.
                ServoPortFragment.is360Mode = true;
                ServoPortFragment.showD1Warning();
                ServoPortFragment.is360Mode = false;
                break;
            case 24:
                // Same raise, call, reset pattern as code 23, applied to D2.
                ServoPortFragment.is360Mode = true;
                ServoPortFragment.showD2Warning();
                ServoPortFragment.is360Mode = false;
                break;
            case 25:
                // D1 mirrors D2 but uses row 6. On a QUAVOVEX_ACE board, the ultrasonicD flag is
                // again reported as OLED.
                if (AppState.ultrasonicD)
                {
                    SpannableString spanStr;

                    BoardType boardType = (BoardType) AppContext.getInstance().boardType;
                    if (boardType == BoardType.QUAVOVEX_ACE) {
                        spanStr = new SpannableString("D1 Digital/Analog is Disabled because OLED is Enabled");
                    }
                    else {
                        spanStr = new SpannableString("D1 Digital/Analog is Disabled because Ultrasonic is Enabled");
                    }
                    spanStr.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, spanStr.length() - 1, 0x12);
                    ToastHelper.dismiss();
                    ToastHelper.show(ServoPortFragment.alertLayout.getContext(), spanStr);
                } else if (!AppState.d1Servo && !AppState.d1Servo360) {
                    // Row 6 of portConfig holds D1. The tests are the same as for D2: 0 means not
                    // enabled, 1 with any TRUE sensor gives the sensor message, and otherwise
                    // column 1 equal to 0 means digital-only.
                    int d1 = BaseActivity.portConfig[6][0];
                    if (d1 == 0) {
                        SpannableString spanStr = new SpannableString("D1 Digital/Analog is Disabled because D1 Port is not Enabled");
                        spanStr.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, spanStr.length() - 1, 0x12);
                        ToastHelper.dismiss();
                        ToastHelper.show(ServoPortFragment.alertLayout.getContext(), spanStr);
                    }
                    else if(d1==1 && AppState.sensorStates.contains(Boolean.TRUE))
                    {
                        SpannableString spanStr = new SpannableString("D1 Digital/Analog is Disabled because Sensor is Enabled");
                        spanStr.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, spanStr.length() - 1, 0x12);
                        ToastHelper.dismiss();
                        ToastHelper.show(ServoPortFragment.alertLayout.getContext(), spanStr);
                    } else if(BaseActivity.portConfig[6][1]==0){
                        ToastHelper.dismiss();
                        ToastHelper.show(ServoPortFragment.alertLayout.getContext(),"D1 port is configured as only Digital");
                    }
                } else {
                    SpannableString spanStr = new SpannableString("D1 Digital/Analog is Disabled because Servo is Enabled");
                    spanStr.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, spanStr.length() - 1, 0x12);
                    ToastHelper.dismiss();
                    ToastHelper.show(ServoPortFragment.alertLayout.getContext(), spanStr);
                }
                break;
            case 26:
                // Code 26 raises PortConfigFragment.is360Mode only around showE2Status and lowers
                // it again afterwards.
                PortConfigFragment.is360Mode = true;
                PortConfigFragment.showE2Status();
                PortConfigFragment.is360Mode = false;
                break;
            case 27:
                // Code 27 shows the E1 status in standard mode.
                PortConfigFragment.is360Mode = false;
                PortConfigFragment.showE1Status();
                break;
            case 28:
                // Code 28 shows the E2 status in standard mode.
                PortConfigFragment.is360Mode = false;
                PortConfigFragment.showE2Status();
                break;
            default:
                // The default branch shows the E1 status in 360 mode. It handles every code not
                // matched above, including negative values and values above 28.
                PortConfigFragment.is360Mode = true;
                PortConfigFragment.showE1Status();
                PortConfigFragment.is360Mode = false;
                break;
        }
    }

    private void onViewTapped(View view) {
    }
}
