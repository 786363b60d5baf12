/*
 * Handles clicks on the sensor panel's controls, with one listener instance per control and a kind
 * value that picks the action. The actions are: hide the toggle layout, start or stop live sensor
 * reading, open the connect screen, show help, open the logic flow screen, open port settings, or
 * save the project. Every action reads and writes the panel's fields and the static AppState flags
 * directly, so its effect depends on what the panel and earlier clicks left there. The sensor
 * toggle builds a request byte array and schedules numbered FragmentTask steps on fixed delays.
 * The flow, port settings and save actions first assemble a FlowProject through ProjectDataBuilder
 * and then hand it to a fragment or activity, with the AppContext board type deciding rows,
 * request bytes and save type.
 */
package app.flow;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.adapters.InstructionAdapter;
import app.assembly.FlowProject;
import app.assembly.ProjectDataBuilder;
import app.assembly.ProjectLoader;
import app.board.BoardItem;
import app.connection.MultiComponentHelper;
import core.AppContext;
import app.model.BoardType;
import app.bluetooth.receiver.UiHelper;
import app.state.AppState;
import tasks.ProjectSaveRunnable;
import app.util.ByteArrayConverter;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.LocalSaveActivity;
import com.quavovex.bisoftsuite.activity.MidLevelMainActivity;
import com.quavovex.bisoftsuite.data.ComponentBuilder;
import com.quavovex.bisoftsuite.fragments.ActionRunnable;
import com.quavovex.bisoftsuite.fragments.PortSettingsFragment;
import com.quavovex.bisoftsuite.main.landMode.scanMode.IconConnectActivity;
import com.google.android.gms.internal.mlkit_vision_common.HelpDialog;

import java.util.LinkedList;
import java.util.List;

/**
 * Holds only its two constructor fields, so a given instance runs the same branch on every click;
 * any kind outside 0 to 5, negative values included, runs the save branch.
 */
public final class ActionClickListener implements View.OnClickListener {
    // Selects which action of the panel this listener performs
    private final int kind;
    /**
     * Every branch works through this panel's views, handlers and project data; the clicked view
     * passed to onClick is never used.
     */
    private final SensorPanelFragment panel;

    /**
     * Neither argument is checked; a null panel only fails when a branch dereferences it on click.
     */
    public ActionClickListener(SensorPanelFragment panel, int kind) {
        this.kind = kind;
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        // Dispatch is on kind alone. Branches 0 to 5 break out and the default branch returns,
        // which has the same effect because nothing follows the switch.
        switch (this.kind) {
            case 0:
                this.panel.toggleLayout.setVisibility(View.GONE);
                break;
            case 1: {
                // Starts or stops live sensor reading
                SensorPanelFragment fragment = this.panel;
                // Without a live connection the click does nothing at all, not even hiding the
                // toggle layout.
                if (AppState.bluetoothConnected) {
                    // The image is dimmed to half opacity and, in both branches below, disabled
                    // before a delayed ActionRunnable is posted, so it takes no clicks in the
                    // meantime.
                    SensorPanelFragment.connectionImage.setAlpha(0.5f);
                    fragment.toggleLayout.setVisibility(View.GONE);
                    // readingActive picks the direction: false runs the long start branch below,
                    // true runs the short stop branch at the else.
                    if (!AppState.readingActive) {
                        SensorPanelFragment.connectionImage.setEnabled(false);
                        // ActionRunnable 16 runs 550 ms later on the panel's delayHandler, after
                        // every step task posted below, the latest of which is at 450 ms.
                        fragment.delayHandler.postDelayed(new ActionRunnable(16), 550L);
                        SensorPanelFragment.connectionImage.setImageDrawable(fragment.q().getDrawable(2131231151));
                        // The firmware warning is only checked when flagA2 is set and the device
                        // name has at least seven characters; a null or shorter name skips the
                        // check.
                        if (AppState.bluetoothConnected && AppState.flagA2) {
                            String deviceName = AppState.deviceName;
                            if (deviceName != null && deviceName.length() > 6) {
                                // The seventh character is compared as a char code. For example,
                                // 56 is '8', so on QUAVOVEX_ACE any character below '8' shows
                                // firmwareMessage.
                                char nameChar = AppState.deviceName.charAt(6);
                                switch ((BoardType) AppContext.getInstance().boardType) {
                                    case QUAVOVEX_ACE:
                                        if (nameChar < 56)
                                            SensorPanelFragment.showMessageDialog(fragment.Z(), fragment.firmwareMessage);
                                        break;
                                    case QUAVOVEX_HUMANOID:
                                        // On HUMANOID the threshold is 53, the code of '5', so a
                                        // seventh character of '4' shows the warning and '5' does
                                        // not.
                                        if (nameChar < 53)
                                            SensorPanelFragment.showMessageDialog(fragment.Z(), fragment.firmwareMessage);
                                        break;
                                    case QUAVOVEX_ROBOKI:
                                    case QUAVOVEX_CRAWLEE:
                                        // ROBOKI and CRAWLEE share the threshold 51, the code of
                                        // '3'; for example a name whose seventh character is '2'
                                        // shows firmwareMessage.
                                        if (nameChar < 51)
                                            SensorPanelFragment.showMessageDialog(fragment.Z(), fragment.firmwareMessage);
                                        break;
                                    case QUAVOVEX_KLAW:
                                    case QUAVOVEX_V1_ATR:
                                        // KLAW and V1_ATR use 49, the code of '1', so only
                                        // characters below '1', such as '0', show the warning; any
                                        // other board type never warns.
                                        if (nameChar < 49)
                                            SensorPanelFragment.showMessageDialog(fragment.Z(), fragment.firmwareMessage);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                        // The index update runs before the delayed steps are posted and before
                        // sensorList is rebuilt below.
                        fragment.updateSensorIndex();
                        // The delayed steps are timed in sequence. Step 2 runs at 200 ms (skipped
                        // on HORNBILL and ULTRA) and step 3 at 400 ms while flagA2 is set. Step 4 is
                        // posted further down at 450 ms while flagA2 is set or 250 ms otherwise, so
                        // it always runs after both.
                        if ((BoardType) AppContext.getInstance().boardType != BoardType.QUAVOVEX_HORNBILL && (BoardType) AppContext.getInstance().boardType != BoardType.QUAVOVEX_ULTRA) {
                            new Handler().postDelayed(new FragmentTask(fragment, 2), 200L);
                        }
                        if (AppState.flagA2) {
                            new Handler().postDelayed(new FragmentTask(fragment, 3), 400L);
                        }
                        new ComponentBuilder(ProjectLoader.getLoadManager().conns());
                        // Every board group ends by assigning buildSensorBytes("all") to
                        // sensorList; only the row setup differs. ACE is handled below, then
                        // ROBOKI, HORNBILL, ULTRA, LOBOT and TERN with LED rows, then HUMANOID and
                        // CRAWLEE with the accelerometer panel, and any other board gets no rows.
                        if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {
                            String sensorName = "";
                            // ACE rows are only prepared for firmware above 1000: "1001" passes,
                            // while "1000" or an empty string skips straight to buildSensorBytes.
                            // A non-numeric firmwareVersion makes parseInt throw
                            // NumberFormatException here.
                            if (!AppState.firmwareVersion.isEmpty() && 1000 < Integer.parseInt(AppState.firmwareVersion)) {
                                // Used as a flag, 0 or 1, never as a reading.
                                int temperature = 0;
                                if (!AppState.fourInOneSensors.isEmpty()) {
                                    // After this loop, sensorName holds only the last entry of
                                    // fourInOneSensors, so only that entry decides the rows below.
                                    // The temperature flag does not depend on the entry; it is set
                                    // when additionalConnections maps TEMPERATURE to true.
                                    for (int index = 0; index < AppState.fourInOneSensors.size(); ++index) {
                                        sensorName = (String) AppState.fourInOneSensors.get(index);
                                        // The map value is cast to Boolean and unboxed, so it is
                                        // read only after the null check; a missing key or false
                                        // leaves the flag at 0.
                                        if (!AppState.additionalConnections.isEmpty() && AppState.additionalConnections.get("TEMPERATURE") != null && (Boolean) AppState.additionalConnections.get("TEMPERATURE")) {
                                            temperature = 1;
                                        }
                                    }
                                }
                                // The container opens if any one source is active. For example,
                                // with only batteryEnabled set, sensorLayout and rowLayout6 become
                                // visible and the text fields get their placeholders.
                                if (AppState.batteryEnabled || AppState.accelerometerEnabled || temperature != 0 || sensorName.equals("DISTANCE SENSOR") || sensorName.equals("GESTURE SENSOR") || sensorName.equals("LIGHT SENSOR") || sensorName.equals("COLOR SENSOR")) {
                                    fragment.sensorLayout.setVisibility(View.VISIBLE);
                                    // Rows are only switched to VISIBLE here, never back to GONE;
                                    // the stop branch calls hideAllLayouts instead.
                                    if (AppState.accelerometerEnabled) {
                                        fragment.rowLayout1.setVisibility(View.VISIBLE);
                                        fragment.rowLayout2.setVisibility(View.VISIBLE);
                                    }
                                    if (sensorName.equals("COLOR SENSOR")) {
                                        fragment.rowLayout3.setVisibility(View.VISIBLE);
                                    }
                                    if (sensorName.equals("DISTANCE SENSOR") || sensorName.equals("GESTURE SENSOR") || sensorName.equals("LIGHT SENSOR")) {
                                        fragment.rowLayout4.setVisibility(View.VISIBLE);
                                    }
                                    if (temperature != 0) {
                                        fragment.rowLayout5.setVisibility(View.VISIBLE);
                                    }
                                    if (AppState.batteryEnabled) {
                                        fragment.rowLayout6.setVisibility(View.VISIBLE);
                                    }
                                    LinearLayout.LayoutParams params;
                                    // When the accelerometer rows are hidden, rows 3 to 6 get
                                    // wrap-content size (-2 for both sides) with a 28 dp left and
                                    // 48 dp top margin, converted by dpToPx, in place of their
                                    // layout's own params.
                                    if (fragment.rowLayout1.getVisibility() != View.VISIBLE) {
                                        params = new LinearLayout.LayoutParams(-2, -2);
                                        params.setMargins(fragment.dpToPx(28), fragment.dpToPx(48), 0, 0);
                                        fragment.rowLayout3.setLayoutParams(params);
                                        fragment.rowLayout4.setLayoutParams(params);
                                        fragment.rowLayout5.setLayoutParams(params);
                                        fragment.rowLayout6.setLayoutParams(params);
                                    }
                                    // Each enabled field starts at a zero placeholder. The six
                                    // accelerometer fields all get "0 ".
                                    if (AppState.accelerometerEnabled) {
                                        fragment.sensorText1.setText("0 ");
                                        fragment.sensorText2.setText("0 ");
                                        fragment.sensorText3.setText("0 ");
                                        fragment.sensorText4.setText("0 ");
                                        fragment.sensorText5.setText("0 ");
                                        fragment.sensorText6.setText("0 ");
                                    }
                                    if (sensorName.equals("COLOR SENSOR")) {
                                        fragment.colorRText.setText("0 ");
                                        fragment.colorGText.setText("0 ");
                                        fragment.colorBText.setText("0 ");
                                    }
                                    // distanceText is shared by the distance, gesture and light
                                    // sensors, and the icon tells them apart; gesture gets "0"
                                    // without the trailing space.
                                    if (sensorName.equals("DISTANCE SENSOR")) {
                                        fragment.sensorIcon.setImageDrawable(fragment.q().getDrawable(2131231176));
                                        fragment.distanceText.setText("0 ");
                                    }
                                    if (sensorName.equals("GESTURE SENSOR")) {
                                        fragment.sensorIcon.setImageDrawable(fragment.q().getDrawable(2131231251));
                                        fragment.distanceText.setText("0");
                                    }
                                    if (sensorName.equals("LIGHT SENSOR")) {
                                        fragment.sensorIcon.setImageDrawable(fragment.q().getDrawable(2131231563));
                                        fragment.distanceText.setText("0 ");
                                    }
                                    if (temperature != 0) {
                                        // With temperature on, the placeholder goes to lightText;
                                        // there is no separate temperature field here.
                                        fragment.lightText.setText("0 ");
                                    }
                                    // percentText is reset whenever the container shows, whether
                                    // or not the battery row is visible.
                                    fragment.percentText.setText("0%");
                                }
                            }
                            // For ACE this runs whatever the firmware version, so firmware of 1000
                            // or below still gets a request even though no rows were set up.
                            fragment.sensorList = fragment.buildSensorBytes("all");
                        } else if ((BoardType) AppContext.getInstance().boardType != BoardType.QUAVOVEX_HUMANOID && (BoardType) AppContext.getInstance().boardType != BoardType.QUAVOVEX_CRAWLEE) {
                            // ROBOKI, HORNBILL, ULTRA, LOBOT and TERN go to the else below. Every
                            // other board outside ACE, HUMANOID and CRAWLEE only builds the byte
                            // list.
                            if ((BoardType) AppContext.getInstance().boardType != BoardType.QUAVOVEX_ROBOKI && (BoardType) AppContext.getInstance().boardType != BoardType.QUAVOVEX_HORNBILL && (BoardType) AppContext.getInstance().boardType != BoardType.QUAVOVEX_ULTRA && (BoardType) AppContext.getInstance().boardType != BoardType.LOBOT && (BoardType) AppContext.getInstance().boardType != BoardType.QUAVOVEX_TERN) {
                                if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_V1_ATR) {
                                    fragment.sensorList = fragment.buildSensorBytes("all");
                                } else {
                                    fragment.sensorList = fragment.buildSensorBytes("all");
                                }
                            } else {
                                // LED rows A, B and C follow ledAEnabled, ledBEnabled and
                                // ledCEnabled one to one. Unlike the ACE rows they are also set to
                                // GONE when their flag is off, but only when at least one flag is
                                // on. Row C's placeholder goes to voltageText.
                                if (AppState.ledAEnabled || AppState.ledBEnabled || AppState.ledCEnabled) {
                                    fragment.ledLayout.setVisibility(View.VISIBLE);
                                    if (AppState.ledAEnabled) {
                                        fragment.ledLayoutA.setVisibility(View.VISIBLE);
                                        fragment.sensorText1.setText("0 ");
                                    } else {
                                        fragment.ledLayoutA.setVisibility(View.GONE);
                                    }
                                    if (AppState.ledBEnabled) {
                                        fragment.ledLayoutB.setVisibility(View.VISIBLE);
                                        fragment.sensorText2.setText("0 ");
                                    } else {
                                        fragment.ledLayoutB.setVisibility(View.GONE);
                                    }
                                    if (AppState.ledCEnabled) {
                                        fragment.ledLayoutC.setVisibility(View.VISIBLE);
                                        fragment.voltageText.setText("0 ");
                                    } else {
                                        fragment.ledLayoutC.setVisibility(View.GONE);
                                    }
                                }
                                fragment.sensorList = fragment.buildSensorBytes("all");
                            }
                        } else {
                            // HUMANOID and CRAWLEE show the accelerometer and gyro panel.
                            // The ultrasonic (U) row alone is not enough to show the container.
                            if (AppState.zingBatteryEnabled || AppState.zingAccXEnabled || AppState.zingAccYEnabled || AppState.zingAccZEnabled || AppState.zingGyroXEnabled || AppState.zingGyroYEnabled || AppState.zingGyroZEnabled) {
                                fragment.accelLayout.setVisibility(View.VISIBLE);
                                if (AppState.zingBatteryEnabled) {
                                    fragment.accelRowC.setVisibility(View.VISIBLE);
                                }
                                if (AppState.zingUltrasonicEnabled) {
                                    fragment.accelRowD.setVisibility(View.VISIBLE);
                                }
                                if (AppState.zingAccXEnabled || AppState.zingAccYEnabled || AppState.zingAccZEnabled) {
                                    fragment.accelRowA.setVisibility(View.VISIBLE);
                                }
                                if (AppState.zingGyroXEnabled || AppState.zingGyroYEnabled || AppState.zingGyroZEnabled) {
                                    fragment.accelRowB.setVisibility(View.VISIBLE);
                                }
                                LinearLayout.LayoutParams params;
                                // Without the accelerometer row, rows B and C get wrap-content
                                // params with a 28 dp left and 37 dp top margin; row D keeps its
                                // own.
                                if (fragment.accelRowA.getVisibility() != View.VISIBLE) {
                                    params = new LinearLayout.LayoutParams(-2, -2);
                                    params.setMargins(fragment.dpToPx(28), fragment.dpToPx(37), 0, 0);
                                    fragment.accelRowB.setLayoutParams(params);
                                    fragment.accelRowC.setLayoutParams(params);
                                }
                                // Each axis text carries its axis letter, so "X  0 " is written
                                // for both the accelerometer and the gyro X fields.
                                if (AppState.zingAccXEnabled) {
                                    fragment.accelXText.setText("X  0 ");
                                }
                                if (AppState.zingAccYEnabled) {
                                    fragment.accelYText.setText("Y  0 ");
                                }
                                if (AppState.zingAccZEnabled) {
                                    fragment.accelZText.setText("Z  0 ");
                                }
                                if (AppState.zingGyroXEnabled) {
                                    fragment.gyroXText.setText("X  0 ");
                                }
                                if (AppState.zingGyroYEnabled) {
                                    fragment.gyroYText.setText("Y  0 ");
                                }
                                if (AppState.zingGyroZEnabled) {
                                    fragment.gyroZText.setText("Z  0 ");
                                }
                                // Battery and ultrasonic texts are reset whenever the container
                                // shows, even if their rows stay hidden.
                                fragment.batteryText.setText("B: 0%");
                                fragment.soundText.setText("U: 0 ");
                            }
                            fragment.sensorList = fragment.buildSensorBytes("all");
                        }

                        // sensorList holds boxed Byte values. toArray with a sized array gives a
                        // Byte[], which ByteArrayConverter turns into the byte[] stored as
                        // AppState.sensorRequest.
                        AppState.sensorRequest = ByteArrayConverter.toByteArray((Byte[]) fragment.sensorList.toArray(new Byte[fragment.sensorList.size()]));
                        // A new 19-byte buffer, all zero, replaces any bytes from an earlier
                        // session before step 4 is scheduled.
                        AppState.receivedBytes = new byte[19];
                        Handler handler = new Handler();
                        // Step 4 waits 450 ms when flagA2 is set, 50 ms after step 3 at 400 ms;
                        // otherwise it waits 250 ms, 50 ms after step 2 at 200 ms.
                        long delay = AppState.flagA2 ? 450L : 250L;
                        handler.postDelayed(new FragmentTask(fragment, 4), delay);
                    } else {
                        // On the stop path ActionRunnable 17 is posted at 350 ms rather than 550
                        // ms, and readingActive is cleared at once rather than by a delayed step.
                        SensorPanelFragment.connectionImage.setEnabled(false);
                        fragment.delayHandler.postDelayed(new ActionRunnable(17), 350L);
                        AppState.readingActive = false;
                        fragment.uiHandler.removeCallbacks((Runnable) null);
                        if ((BoardType) AppContext.getInstance().boardType != BoardType.QUAVOVEX_HORNBILL && (BoardType) AppContext.getInstance().boardType != BoardType.QUAVOVEX_ULTRA) {
                            // Steps 5 and 6 mirror steps 2 and 3 of the start path, with the same
                            // 200 ms and 400 ms delays and the same board and flagA2 conditions.
                            new Handler().postDelayed(new FragmentTask(fragment, 5), 200L);
                        }
                        if (AppState.flagA2) {
                            new Handler().postDelayed(new FragmentTask(fragment, 6), 400L);
                        }
                        // The layouts are hidden right away, before any of the delayed steps run.
                        fragment.hideAllLayouts();
                    }
                }
                break;
            }
            case 2: {
                SensorPanelFragment fragment = this.panel;
                // Opens IconConnectActivity over the current screen; nothing on the panel or in
                // AppState changes.
                fragment.startActivity(new Intent(fragment.q(), IconConnectActivity.class));
                break;
            }
            case 3: {
                SensorPanelFragment fragment = this.panel;
                FragmentActivity activity = fragment.Y();
                ToggleButton toggle = fragment.pairToggle;
                RelativeLayout layout = fragment.primaryRelative;
                // The adapter is built with 1 and its selection set to 0 before the help dialog is
                // shown against pairToggle and primaryRelative.
                InstructionAdapter adapter = new InstructionAdapter(1);
                adapter.selection = 0;
                HelpDialog.show(activity, toggle, layout, adapter);
                break;
            }
            case 4: {
                // Opens the logic flow screen with the current assembly
                SensorPanelFragment fragment = this.panel;

                // flowOpened is set before anything else, even when no fragment is shown later
                // because dialogHelper is null.
                AppState.flowOpened = true;
                // pollHandler may be null, so the removal is guarded; only pollRunnable is
                // removed, not other callbacks on that handler.
                if (fragment.pollHandler != null) {
                    fragment.pollHandler.removeCallbacks(fragment.pollRunnable);
                }

                fragment.hideAllLayouts();
                // The touch pads are reset if any one of the four shield flags is set.
                if (AppState.playShieldUsed || AppState.armShieldUsed || AppState.atrUsed || AppState.v1PlayShieldUsed) {
                    SensorPanelFragment.resetTouchPads();
                }

                // The fragment to show is fetched again on every click from componentsFragment;
                // the value of fragment.Y() must be a MidLevelMainActivity or the cast throws
                // ClassCastException.
                fragment.dialogHelper = ((MidLevelMainActivity) fragment.Y()).componentsFragment;
                FlowProject project = null;
                // When assembly is null, project stays null and null is passed as "assemblydata".
                // Building the project also stores this panel's view into AppState.quavovexView.
                if (fragment.assembly != null)
                    project = new ProjectDataBuilder().setAssemblyString((AppState.quavovexView = fragment.quavovexView).getStateString()).setConnection((List) ((MultiComponentHelper) AppContext.getInstance().connectionHelper).connections).setLogicFlowData(fragment.assembly.getmLogicFlowData()).setAdditionalConnectionData(fragment.assembly.getAdditional_connections()).setdual_splitter_data(fragment.flagKeys).setFourInOneSensor(fragment.assembly.getGesture_sensor()).setHardwareComponents(fragment.assembly.getHardwareComponents()).setQuavovexType((BoardType) AppContext.getInstance().boardType).build();

                // A "Local" token adds the component list under "compsList", while any other token
                // sends only "assemblydata". If dialogHelper is null, neither branch shows
                // anything.
                if (AppState.token.equals("Local")) {
                    if (fragment.dialogHelper != null) {
                        FragmentManager manager = fragment.f1_3;
                        FragmentTransaction transaction = UiHelper.newFragmentTransaction(manager, manager);
                        Bundle comp = new Bundle();
                        comp.putSerializable("compsList", fragment.componentList);
                        comp.putSerializable("assemblydata", project);
                        fragment.dialogHelper.setArguments(comp);
                        // replace swaps out whatever fragment sits in R.id.primary, with a null
                        // tag; commit schedules the change rather than running it at once.
                        transaction.replace(R.id.primary, fragment.dialogHelper, (String) null);
                        transaction.commit();
                    }
                } else {
                    if (fragment.dialogHelper != null) {
                        FragmentManager manager = fragment.f1_3;
                        FragmentTransaction transaction = UiHelper.newFragmentTransaction(manager, manager);
                        Bundle comp = new Bundle();
                        comp.putSerializable("assemblydata", project);
                        fragment.dialogHelper.setArguments(comp);
                        transaction.replace(R.id.primary, fragment.dialogHelper, (String) null);
                        transaction.commit();
                    }
                }
                break;
            }
            case 5: {
                // Opens the port settings screen with the current assembly
                SensorPanelFragment fragment = this.panel;

                // Same teardown as the flow action, but flowOpened is left unchanged and
                // applySavedSettings runs before the project is built.
                if (fragment.pollHandler != null) {
                    fragment.pollHandler.removeCallbacks(fragment.pollRunnable);
                }

                fragment.hideAllLayouts();
                if (AppState.playShieldUsed || AppState.armShieldUsed || AppState.atrUsed || AppState.v1PlayShieldUsed) {
                    SensorPanelFragment.resetTouchPads();
                }

                fragment.applySavedSettings();

                new ComponentBuilder(ProjectLoader.getLoadManager().conns());
                FlowProject project = null;
                // Built like the flow action's project; with a null assembly the port settings
                // screen receives null under "assembly".
                if (fragment.assembly != null)
                    project = new ProjectDataBuilder().setAssemblyString((AppState.quavovexView = fragment.quavovexView).getStateString()).setConnection((List) ((MultiComponentHelper) AppContext.getInstance().connectionHelper).connections).setLogicFlowData(fragment.assembly.getmLogicFlowData()).setAdditionalConnectionData(fragment.assembly.getAdditional_connections()).setdual_splitter_data(fragment.flagKeys).setFourInOneSensor(fragment.assembly.getGesture_sensor()).setHardwareComponents(fragment.assembly.getHardwareComponents()).setQuavovexType((BoardType) AppContext.getInstance().boardType).build();

                if (fragment.syncListener != null)
                    fragment.syncListener.hexView.getLogicFlowData();

                // An existing syncListener is reused and portSettingsReused is set to true.
                // Otherwise a new PortSettingsFragment is created, stored on the panel for the
                // next click, and the flag is set to false. In every path the Bundle carries
                // "compsList" and "assembly", not "assemblydata".
                if (fragment.syncListener != null) {
                    AppState.portSettingsReused = true;
                    if (AppState.token.equals("Local")) {
                        new ComponentBuilder(ProjectLoader.getLoadManager().conns());
                        FragmentManager manager = fragment.f1_3;
                        FragmentTransaction transaction = UiHelper.newFragmentTransaction(manager, manager);
                        Bundle arguments = new Bundle();
                        arguments.putSerializable("compsList", fragment.componentList);
                        arguments.putSerializable("assembly", project);
                        fragment.syncListener.setArguments(arguments);
                        transaction.replace(R.id.primary, fragment.syncListener, null);
                        transaction.commit();
                    } else {
                        FragmentManager manager = fragment.f1_3;
                        FragmentTransaction transaction = UiHelper.newFragmentTransaction(manager, manager);
                        Bundle arguments = new Bundle();
                        arguments.putSerializable("compsList", fragment.componentList);
                        arguments.putSerializable("assembly", project);
                        fragment.syncListener.setArguments(arguments);
                        transaction.replace(R.id.primary, fragment.syncListener, null);
                        transaction.commit();
                    }
                } else {
                    AppState.portSettingsReused = false;
                    if (AppState.token.equals("Local")) {
                        new ComponentBuilder(ProjectLoader.getLoadManager().conns());
                        fragment.syncListener = new PortSettingsFragment();
                        FragmentManager manager = fragment.f1_3;
                        FragmentTransaction transaction = UiHelper.newFragmentTransaction(manager, manager);
                        Bundle arguments = new Bundle();
                        arguments.putSerializable("compsList", fragment.componentList);
                        arguments.putSerializable("assembly", project);
                        fragment.syncListener.setArguments(arguments);
                        transaction.replace(R.id.primary, fragment.syncListener, null);
                        transaction.commit();
                    } else {
                        fragment.syncListener = new PortSettingsFragment();
                        FragmentManager manager = fragment.f1_3;
                        FragmentTransaction transaction = UiHelper.newFragmentTransaction(manager, manager);
                        Bundle arguments = new Bundle();
                        arguments.putSerializable("compsList", fragment.componentList);
                        arguments.putSerializable("assembly", project);
                        fragment.syncListener.setArguments(arguments);
                        transaction.replace(R.id.primary, fragment.syncListener, null);
                        transaction.commit();
                    }
                }
                break;
            }
            default: {
                // Builds the project with the shield bounds and saves it
                SensorPanelFragment fragment = this.panel;

                // Each of the four shield flags is handled alike. When the flag is set, the
                // panel's view becomes AppState.quavovexView and its viewport items are scanned
                // for a PartView of the matching kind; when it is clear, the stored bounds are set
                // to null.
                if (AppState.playShieldUsed) {
                    AppState.quavovexView = fragment.quavovexView;
                    // If several PartViews match, the last one in the list wins. If none match,
                    // the bounds keep whatever value they had before rather than becoming null.
                    for (BoardItem item : (LinkedList<BoardItem>) AppState.quavovexView.getViewport().items) {
                        if (item instanceof PartView) {
                            PartView part = (PartView) item;
                            if (part.kind.equals(BoardType.QUAVOVEX_PLAY_SHIELD)) {
                                AppState.playShieldBounds = part.bounds;
                            }
                        }
                    }
                } else {
                    AppState.playShieldBounds = null;
                }

                if (AppState.armShieldUsed) {
                    AppState.quavovexView = fragment.quavovexView;

                    for (BoardItem item : (LinkedList<BoardItem>) AppState.quavovexView.getViewport().items) {
                        if (item instanceof PartView) {
                            PartView part = (PartView) item;
                            if (part.kind.equals(BoardType.QUAVOVEX_ARM_SHIELD)) {
                                AppState.armShieldBounds = part.bounds;
                            }
                        }
                    }
                } else {
                    AppState.armShieldBounds = null;
                }

                if (AppState.atrUsed) {
                    AppState.quavovexView = fragment.quavovexView;

                    for (BoardItem item : (LinkedList<BoardItem>) AppState.quavovexView.getViewport().items) {
                        if (item instanceof PartView) {
                            PartView part = (PartView) item;
                            if (part.kind.equals(BoardType.QUAVOVEX_ATR)) {
                                AppState.atrBounds = part.bounds;
                            }
                        }
                    }
                } else {
                    AppState.atrBounds = null;
                }

                if (AppState.v1PlayShieldUsed) {
                    AppState.quavovexView = fragment.quavovexView;

                    for (BoardItem item : (LinkedList<BoardItem>) AppState.quavovexView.getViewport().items) {
                        if (item instanceof PartView) {
                            PartView part = (PartView) item;
                            if (part.kind.equals(BoardType.QUAVOVEX_V1_PLAY_SHIELD)) {
                                AppState.v1PlayShieldBounds = part.bounds;
                            }
                        }
                    }
                } else {
                    AppState.v1PlayShieldBounds = null;
                }

                // flagKeys is passed as the dual splitter data in every build below.
                Boolean[] splitterData = fragment.flagKeys;
                FlowProject project;

                // Only one shield's bounds go into the project, in the order play shield, arm
                // shield, ATR, V1 play shield. For example, with both armShieldUsed and atrUsed
                // set, only the arm shield bounds are passed through setArmShieldBounds.
                if (AppState.playShieldBounds != null) {
                    // Unlike the flow and port settings builds, this one takes the additional
                    // connections and component list from the panel and the four-in-one sensors
                    // from AppState. It reads only the logic flow data from fragment.assembly.
                    project = new ProjectDataBuilder().setLogicFlowData(fragment.assembly.getmLogicFlowData()).setAssemblyString((AppState.quavovexView = fragment.quavovexView).getStateString()).setConnection((List) ((MultiComponentHelper) AppContext.getInstance().connectionHelper).connections).setAdditionalConnectionData(fragment.additionalConnections).setdual_splitter_data(splitterData).setFourInOneSensor(AppState.fourInOneSensors).setHardwareComponents(fragment.componentList).setQuavovexType((BoardType) AppContext.getInstance().boardType).setPCShieldBounds(AppState.playShieldBounds.left, AppState.playShieldBounds.top, AppState.playShieldBounds.right, AppState.playShieldBounds.bottom).build();
                } else if (AppState.armShieldBounds != null) {
                    project = new ProjectDataBuilder().setLogicFlowData(fragment.assembly.getmLogicFlowData()).setAssemblyString((AppState.quavovexView = fragment.quavovexView).getStateString()).setConnection((List) ((MultiComponentHelper) AppContext.getInstance().connectionHelper).connections).setAdditionalConnectionData(fragment.additionalConnections).setdual_splitter_data(splitterData).setFourInOneSensor(AppState.fourInOneSensors).setHardwareComponents(fragment.componentList).setQuavovexType((BoardType) AppContext.getInstance().boardType).setArmShieldBounds(AppState.armShieldBounds.left, AppState.armShieldBounds.top, AppState.armShieldBounds.right, AppState.armShieldBounds.bottom).build();
                } else if (AppState.atrBounds != null) {
                    project = new ProjectDataBuilder().setLogicFlowData(fragment.assembly.getmLogicFlowData()).setAssemblyString((AppState.quavovexView = fragment.quavovexView).getStateString()).setConnection((List) ((MultiComponentHelper) AppContext.getInstance().connectionHelper).connections).setAdditionalConnectionData(fragment.additionalConnections).setdual_splitter_data(splitterData).setFourInOneSensor(AppState.fourInOneSensors).setHardwareComponents(fragment.componentList).setQuavovexType((BoardType) AppContext.getInstance().boardType).setAtrBounds(AppState.atrBounds.left, AppState.atrBounds.top, AppState.atrBounds.right, AppState.atrBounds.bottom).build();
                } else if (AppState.v1PlayShieldBounds != null) {
                    project = new ProjectDataBuilder().setLogicFlowData(fragment.assembly.getmLogicFlowData()).setAssemblyString((AppState.quavovexView = fragment.quavovexView).getStateString()).setConnection((List) ((MultiComponentHelper) AppContext.getInstance().connectionHelper).connections).setAdditionalConnectionData(fragment.additionalConnections).setdual_splitter_data(splitterData).setFourInOneSensor(AppState.fourInOneSensors).setHardwareComponents(fragment.componentList).setQuavovexType((BoardType) AppContext.getInstance().boardType).setV1ShieldBounds(AppState.v1PlayShieldBounds.left, AppState.v1PlayShieldBounds.top, AppState.v1PlayShieldBounds.right, AppState.v1PlayShieldBounds.bottom).build();
                } else {
                    // With no stored bounds, the project is built without any shield bounds.
                    project = new ProjectDataBuilder().setLogicFlowData(fragment.assembly.getmLogicFlowData()).setAssemblyString((AppState.quavovexView = fragment.quavovexView).getStateString()).setConnection((List) ((MultiComponentHelper) AppContext.getInstance().connectionHelper).connections).setAdditionalConnectionData(fragment.additionalConnections).setdual_splitter_data(splitterData).setFourInOneSensor(AppState.fourInOneSensors).setHardwareComponents(fragment.componentList).setQuavovexType((BoardType) AppContext.getInstance().boardType).build();
                }

                // The saved project replaces the panel's assembly, so later flow or port settings
                // clicks build from it.
                fragment.assembly = project;
                // Without flagA3 (direct save) the project goes to LocalSaveActivity. With it, the project
                // is dispatched on the UI thread instead.
                if (!AppState.flagA3) {
                    // The project travels as the "Saved_obj" extra, and "Type" names the save
                    // format by board and firmware.
                    Intent intent = new Intent(fragment.l(), LocalSaveActivity.class);
                    intent.putExtra("Saved_obj", project);
                    if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {
                        String type = "";
                        // For ACE, firmware above 1000 gives "Hex_v1", while a value of 1000 or
                        // less or an empty string gives "Hex"; parseInt throws on a non-numeric
                        // value.
                        if (!AppState.firmwareVersion.isEmpty()) {
                            if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                                type = "Hex_v1";
                            } else {
                                type = "Hex";
                            }
                        } else {
                            type = "Hex";
                        }
                        intent.putExtra("Type", type);
                    } else if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID) {
                        // HUMANOID picks by the first firmware character: '0' to '3' map to
                        // "Hex_zing" through "Hex_zing_v3", an empty version gives "Hex_zing", and
                        // any other first character puts no Type.
                        if (!AppState.firmwareVersion.isEmpty()) {
                            if (AppState.firmwareVersion.charAt(0) == '0') {
                                intent.putExtra("Type", "Hex_zing");
                            } else if (AppState.firmwareVersion.charAt(0) == '1') {
                                intent.putExtra("Type", "Hex_zing_v1");
                            } else if (AppState.firmwareVersion.charAt(0) == '2') {
                                intent.putExtra("Type", "Hex_zing_v2");
                            } else if (AppState.firmwareVersion.charAt(0) == '3') {
                                intent.putExtra("Type", "Hex_zing_v3");
                            }
                        } else {
                            intent.putExtra("Type", "Hex_zing");
                        }
                    } else if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_KLAW) {
                        // KLAW, ROBOKI, V1_ATR, HORNBILL, ULTRA, LOBOT and TERN each map to one
                        // fixed type whatever the firmware. A board not listed starts the activity
                        // with no Type extra.
                        String type = "Hex_klaw";
                        intent.putExtra("Type", type);
                    } else if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ROBOKI) {
                        String type = "Hex_roboki";
                        intent.putExtra("Type", type);
                    } else if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_V1_ATR) {
                        String type = "Hex_atr";
                        intent.putExtra("Type", type);
                    } else if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE) {
                        // For CRAWLEE, '0' gives "Hex_crawlee" and '1' to '3' give
                        // "Hex_crawlee_v1"; an empty version or any other first character puts no
                        // Type.
                        if (!AppState.firmwareVersion.isEmpty()) {
                            if (AppState.firmwareVersion.charAt(0) == '0') {
                                intent.putExtra("Type", "Hex_crawlee");
                            } else if (AppState.firmwareVersion.charAt(0) == '1' || AppState.firmwareVersion.charAt(0) == '2' || AppState.firmwareVersion.charAt(0) == '3') {
                                intent.putExtra("Type", "Hex_crawlee_v1");
                            }
                        }
                    } else if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_HORNBILL) {
                        String type = "Hex_toki";
                        intent.putExtra("Type", type);
                    } else if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ULTRA) {
                        String type = "Hex_toki_old";
                        intent.putExtra("Type", type);
                    } else if ((BoardType) AppContext.getInstance().boardType == BoardType.LOBOT) {
                        String type = "Hex_moki";
                        intent.putExtra("Type", type);
                    } else if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_TERN) {
                        String type = "Hex_tern";
                        intent.putExtra("Type", type);
                    }
                    fragment.startActivity(intent);
                } else {
                    // With flagA3 set, ProjectSaveRunnable 16 gets this panel and project and is
                    // run through runOnUiThread on the value of fragment.Y(), instead of
                    // LocalSaveActivity being started here.
                    fragment.Y().runOnUiThread(new ProjectSaveRunnable(16, fragment, project));
                }

                return;
            }
        }

    }
}
