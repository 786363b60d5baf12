/*
 * Reacts to on/off flips of one component switch on AdditionalComponentsFragment, chosen by the
 * index given at construction. For each flip it sets the switch's background image and writes the
 * component's state under a fixed key into the shared map AppState.additionalConnections. On
 * switch-on it shows a board-specific toast, but only while that component's notified flag in
 * AppState is false. On switch-off it calls the fragment's static applyAdditionalConnections and
 * clears that flag. Some components have extra effects: M1 and the head and single servos uncheck
 * each other, M2 mirrors its state into AppState.portFlags slot 0, and the eye and music
 * components swap fragment layer images on boards other than QUAVOVEX_CRAWLEE.
 */
package app.quavovex.handlers;

import app.R;
import core.AppContext;
import app.model.BoardType;
import app.state.AppState;
import app.toast.ToastHelper;

import android.widget.CompoundButton;

/**
 * Keeps no state beyond its two final fields; all lasting state goes to static fields of AppState,
 * so any number of instances share the same map and notified flags.
 */
public final class FeatureToggleListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Selects the branch in onCheckedChanged: 0 to 15 map to named components, and any other
     * value, such as -1 or 16, falls through to default and is handled as accelerometer Z.
     */
    public final int index;
    /**
     * Supplies the toggle widgets, layer images and Context for toasts; every path of
     * onCheckedChanged dereferences it, so it must be non-null and the toggle field for the chosen
     * index must be set before the first change event.
     */
    public final AdditionalComponentsFragment fragment;

    /**
     * Nothing is checked here: a null fragment only fails later when a change event arrives, and
     * an index outside 0 to 15 silently behaves as accelerometer Z.
     */
    public FeatureToggleListener(AdditionalComponentsFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    // The message for a component is shown only once until it is switched off again.
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The branches share one shape: on switch-on set the active image, record true, then toast
        // if the flag allows; on switch-off set the inactive image, record false, call
        // applyAdditionalConnections and reset the flag. No switch-on branch calls
        // applyAdditionalConnections.
        switch (this.index) {
            case 0:
                /* GYRO X */
                if (isChecked) {
                    this.fragment.gyroXToggle.setBackgroundResource(R.drawable.sensor_gyro_x);
                    // The key is a fixed string that anything reading
                    // AppState.additionalConnections must match exactly; several keys differ from
                    // the case labels, such as ZING LEFT RGB, BATTERY % or ULTRASONIC HEAD.
                    AppState.additionalConnections.put("GYRO X", true);
                    // The flag lives in static AppState rather than in this listener, so a new
                    // listener built later for the same index still sees it and does not repeat
                    // the toast.
                    if (!AppState.gyroXNotified) {
                        // prepare runs before the first show call in every notifying branch; keep
                        // that pairing when adding a component.
                        ToastHelper.prepare();
                        // boardType is cast and compared by identity, which is enough for enum
                        // constants. Every board other than QUAVOVEX_CRAWLEE gets the "Zing" text.
                        // Config is read again on each change, so a board switch applies from the
                        // next toggle on.
                        if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE) {
                            ToastHelper.show(this.fragment.getContext(),"Crawlee - Gyro X Enabled");
                        } else {
                            ToastHelper.show(this.fragment.getContext(),"Zing - Gyro X Enabled");
                        }
                        // Set only after show returns, so if the toast call throws, the flag stays
                        // false and the next switch-on tries again.
                        AppState.gyroXNotified = true;
                    }
                } else {
                    this.fragment.gyroXToggle.setBackgroundResource(R.drawable.sensor_gyro_x_stop);
                    // Written before applyAdditionalConnections so the map already holds false by
                    // the time that static call runs.
                    AppState.additionalConnections.put("GYRO X", false);
                    // Static, so it does not go through this.fragment; across all branches it runs
                    // only on switch-off.
                    AdditionalComponentsFragment.applyAdditionalConnections();
                    // Reset after the apply call; if that call throws, the flag stays true and the
                    // next switch-on will not show a toast.
                    AppState.gyroXNotified = false;
                }
                break;

            case 1:
                /* GYRO Y */
                if (isChecked) {
                    // Gyro Y follows the gyro X pattern with its own key, images and flag.
                    this.fragment.gyroYToggle.setBackgroundResource(R.drawable.sensor_gyro_y);
                    AppState.additionalConnections.put("GYRO Y", true);
                    if (!AppState.gyroYNotified) {
                        ToastHelper.prepare();
                        if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE) {
                            ToastHelper.show(this.fragment.getContext(),"Crawlee - Gyro Y Enabled");
                        } else {
                            ToastHelper.show(this.fragment.getContext(),"Zing - Gyro Y Enabled");
                        }
                        AppState.gyroYNotified = true;
                    }
                } else {
                    this.fragment.gyroYToggle.setBackgroundResource(R.drawable.sensor_gyro_y_stop);
                    AppState.additionalConnections.put("GYRO Y", false);
                    AdditionalComponentsFragment.applyAdditionalConnections();
                    AppState.gyroYNotified = false;
                }
                break;

            case 2:
                /* GYRO Z */
                if (isChecked) {
                    this.fragment.gyroZToggle.setBackgroundResource(R.drawable.sensor_gyro_z);
                    // Gyro Z, like gyro X and Y, only records state and toasts; it touches no
                    // other toggle or layer.
                    AppState.additionalConnections.put("GYRO Z", true);
                    if (!AppState.gyroZNotified) {
                        ToastHelper.prepare();
                        if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE) {
                            ToastHelper.show(this.fragment.getContext(),"Crawlee - Gyro Z Enabled");
                        } else {
                            ToastHelper.show(this.fragment.getContext(),"Zing - Gyro Z Enabled");
                        }
                        AppState.gyroZNotified = true;
                    }
                } else {
                    this.fragment.gyroZToggle.setBackgroundResource(R.drawable.sensor_accelerometer_z);
                    AppState.additionalConnections.put("GYRO Z", false);
                    AdditionalComponentsFragment.applyAdditionalConnections();
                    AppState.gyroZNotified = false;
                }
                break;

            case 3:
                /* ZING LEFT EYE */
                if (isChecked) {
                    this.fragment.zingLeftRgbToggle.setBackgroundResource(R.drawable.zing_left_eye_active);
                    AppState.additionalConnections.put("ZING LEFT RGB", true);
                    // Crawlee boards keep their layer images; every other board shows the RGB bone
                    // picture on layer iBone02 while the left eye is on.
                    if ((BoardType) AppContext.getInstance().boardType != BoardType.QUAVOVEX_CRAWLEE) {
                        this.fragment.setLayerImage(R.id.iBone02, R.drawable.bone_02_rgb);
                    }
                    if (!AppState.leftEyeNotified) {
                        ToastHelper.prepare();
                        if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE) {
                            ToastHelper.show(this.fragment.getContext(),"Crawlee - Left Eye Enabled");
                        } else {
                            ToastHelper.show(this.fragment.getContext(),"Zing - Left Eye Enabled");
                        }
                        AppState.leftEyeNotified = true;
                    }
                } else {
                    this.fragment.zingLeftRgbToggle.setBackgroundResource(R.drawable.zing_left_eye_inactive);
                    AppState.additionalConnections.put("ZING LEFT RGB", false);
                    if ((BoardType) AppContext.getInstance().boardType != BoardType.QUAVOVEX_CRAWLEE) {
                        // Puts back the plain bone_02 image so the layer matches the off state.
                        this.fragment.setLayerImage(R.id.iBone02, R.drawable.bone_02);
                    }
                    // The layer is restored before applyAdditionalConnections, so the image
                    // already shows off when that call runs.
                    AdditionalComponentsFragment.applyAdditionalConnections();
                    AppState.leftEyeNotified = false;
                }
                break;

            case 4:
                /* ZING RIGHT EYE */
                if (isChecked) {
                    this.fragment.zingRightRgbToggle.setBackgroundResource(R.drawable.zing_right_eye_active);
                    AppState.additionalConnections.put("ZING RIGHT RGB", true);
                    if ((BoardType) AppContext.getInstance().boardType != BoardType.QUAVOVEX_CRAWLEE) {
                        // The right eye uses layer iBone03 but the same bone_02_rgb picture as the
                        // left eye.
                        this.fragment.setLayerImage(R.id.iBone03, R.drawable.bone_02_rgb);
                    }
                    if (!AppState.rightEyeNotified) {
                        ToastHelper.prepare();
                        if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE) {
                            ToastHelper.show(this.fragment.getContext(),"Crawlee - Right Eye Enabled");
                        } else {
                            ToastHelper.show(this.fragment.getContext(),"Zing - Right Eye Enabled");
                        }
                        AppState.rightEyeNotified = true;
                    }
                } else {
                    this.fragment.zingRightRgbToggle.setBackgroundResource(R.drawable.zing_right_eye_inactive);
                    AppState.additionalConnections.put("ZING RIGHT RGB", false);
                    if ((BoardType) AppContext.getInstance().boardType != BoardType.QUAVOVEX_CRAWLEE) {
                        this.fragment.setLayerImage(R.id.iBone03, R.drawable.bone_02);
                    }
                    AdditionalComponentsFragment.applyAdditionalConnections();
                    AppState.rightEyeNotified = false;
                }
                break;

            case 5:
                /* ZING MUSIC */
                if (isChecked) {
                    this.fragment.zingMp3Toggle.setBackgroundResource(R.drawable.music_active);
                    AppState.additionalConnections.put("ZING MP3", true);
                    if ((BoardType) AppContext.getInstance().boardType != BoardType.QUAVOVEX_CRAWLEE) {
                        // Music switches layer iBone01 to its MP3 picture, again only on
                        // non-Crawlee boards.
                        this.fragment.setLayerImage(R.id.iBone01, R.drawable.bone_01_mp3);
                    }
                    if (!AppState.musicNotified) {
                        ToastHelper.prepare();
                        if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE) {
                            ToastHelper.show(this.fragment.getContext(),"Crawlee - Music Enabled");
                        } else {
                            ToastHelper.show(this.fragment.getContext(),"Zing - Music Enabled");
                        }
                        AppState.musicNotified = true;
                    }
                } else {
                    this.fragment.zingMp3Toggle.setBackgroundResource(R.drawable.music_inactive);
                    AppState.additionalConnections.put("ZING MP3", false);
                    if ((BoardType) AppContext.getInstance().boardType != BoardType.QUAVOVEX_CRAWLEE) {
                        this.fragment.setLayerImage(R.id.iBone01, R.drawable.bone_01);
                    }
                    AdditionalComponentsFragment.applyAdditionalConnections();
                    AppState.musicNotified = false;
                }
                break;

            case 6:
                /* ZING 16 SERVO */
                if (isChecked) {
                    // The 16-servo and action group components only record state and toast; they
                    // touch no other toggle or layer.
                    this.fragment.zing16ServoToggle.setBackgroundResource(R.drawable.zing_array_active);
                    AppState.additionalConnections.put("ZING 16 SERVO", true);
                    if (!AppState.serialServoNotified) {
                        ToastHelper.prepare();
                        if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE) {
                            ToastHelper.show(this.fragment.getContext(),"Crawlee - Serial Servo Motor Enabled");
                        } else {
                            ToastHelper.show(this.fragment.getContext(),"Zing - Serial Servo Motor Enabled");
                        }
                        AppState.serialServoNotified = true;
                    }
                } else {
                    this.fragment.zing16ServoToggle.setBackgroundResource(R.drawable.zing_array_inactive);
                    AppState.additionalConnections.put("ZING 16 SERVO", false);
                    AdditionalComponentsFragment.applyAdditionalConnections();
                    AppState.serialServoNotified = false;
                }
                break;

            case 7:
                /* ZING HEAD SERVO */
                if (isChecked) {
                    // The head servo records its state and toast before unchecking M1 below, so
                    // its entry is already true when M1's off handling runs.
                    this.fragment.zingHeadServoToggle.setBackgroundResource(R.drawable.single_servo_motor_active);
                    AppState.additionalConnections.put("ZING HEAD SERVO", true);
                    if (!AppState.headServoNotified) {
                        ToastHelper.prepare();
                        if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE) {
                            ToastHelper.show(this.fragment.getContext(),"Crawlee - Head Enabled");
                        } else {
                            ToastHelper.show(this.fragment.getContext(),"Zing - Head Enabled");
                        }
                        AppState.headServoNotified = true;
                    }
                    // Head servo and M1 exclude each other: setChecked(false) fires whatever
                    // change listener M1 carries, running its off handling. The isChecked guard
                    // skips the call when M1 is already off.
                    if (this.fragment.m1Toggle.isChecked()) {
                        this.fragment.m1Toggle.setChecked(false);
                    }
                } else {
                    this.fragment.zingHeadServoToggle.setBackgroundResource(R.drawable.single_servo_motor_inactive);
                    AppState.additionalConnections.put("ZING HEAD SERVO", false);
                    AdditionalComponentsFragment.applyAdditionalConnections();
                    AppState.headServoNotified = false;
                }
                break;

            case 8:
                /* ZING ACTION GROUP */
                if (isChecked) {
                    this.fragment.zingActionGroupToggle.setBackgroundResource(R.drawable.sensor_action_group_active);
                    AppState.additionalConnections.put("ZING ACTION GROUP", true);
                    if (!AppState.actionGroupNotified) {
                        ToastHelper.prepare();
                        if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE) {
                            ToastHelper.show(this.fragment.getContext(),"Crawlee - Action Group Enabled");
                        } else {
                            ToastHelper.show(this.fragment.getContext(),"Zing - Action Group Enabled");
                        }
                        AppState.actionGroupNotified = true;
                    }
                } else {
                    this.fragment.zingActionGroupToggle.setBackgroundResource(R.drawable.sensor_action_group_inactive);
                    AppState.additionalConnections.put("ZING ACTION GROUP", false);
                    AdditionalComponentsFragment.applyAdditionalConnections();
                    AppState.actionGroupNotified = false;
                }
                break;

            case 9:
                /* M1 */
                if (isChecked) {
                    // M1 excludes both the head servo and the single servo, and they are unchecked
                    // before M1 records itself. If their listeners are of this class, their off
                    // branches touch no other toggle, so the chain stops after one level and never
                    // returns here.
                    if (this.fragment.zingHeadServoToggle.isChecked()) {
                        this.fragment.zingHeadServoToggle.setChecked(false);
                    }
                    if (this.fragment.zingSingleServoToggle.isChecked()) {
                        this.fragment.zingSingleServoToggle.setChecked(false);
                    }
                    // The image and map entry are set only after both conflicting servos are off,
                    // so M1 is never recorded as on alongside either of them.
                    this.fragment.m1Toggle.setBackgroundResource(R.drawable.quavovex_m1_active);
                    AppState.additionalConnections.put("M1", true);
                    if (!AppState.m1Notified) {
                        ToastHelper.prepare();
                        if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE) {
                            ToastHelper.show(this.fragment.getContext(),"Crawlee - M1 Enabled");
                        } else {
                            ToastHelper.show(this.fragment.getContext(),"Zing - M1 Enabled");
                        }
                        AppState.m1Notified = true;
                    }
                } else {
                    this.fragment.m1Toggle.setBackgroundResource(R.drawable.quavovex_m1_inactive);
                    AppState.additionalConnections.put("M1", false);
                    // Switching M1 off does not bring back the head or single servo; they stay off
                    // until switched on again.
                    AdditionalComponentsFragment.applyAdditionalConnections();
                    AppState.m1Notified = false;
                }
                break;

            case 10:
                /* M2 */
                if (isChecked) {
                    this.fragment.m2Toggle.setBackgroundResource(R.drawable.quavovex_m2_active);
                    AppState.additionalConnections.put("M2", true);
                    if (!AppState.m2Notified) {
                        ToastHelper.prepare();
                        if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE) {
                            ToastHelper.show(this.fragment.getContext(),"Crawlee - M2 Enabled");
                        } else {
                            ToastHelper.show(this.fragment.getContext(),"Zing - M2 Enabled");
                        }
                        AppState.m2Notified = true;
                    }
                    // Slot 0 of AppState.portFlags follows M2: true on switch-on, false on
                    // switch-off; M2 is the only branch that writes portFlags.
                    AppState.portFlags.set(0, true);
                } else {
                    this.fragment.m2Toggle.setBackgroundResource(R.drawable.quavovex_m2_inactive);
                    AppState.additionalConnections.put("M2", false);
                    // Cleared before applyAdditionalConnections, like the map entry above it, so
                    // both show the off state during that call.
                    AppState.portFlags.set(0, false);
                    AdditionalComponentsFragment.applyAdditionalConnections();
                    AppState.m2Notified = false;
                }
                break;

            case 11:
                /* ZING SINGLE SERVO */
                if (isChecked) {
                    this.fragment.zingSingleServoToggle.setBackgroundResource(R.drawable.zing_single_servo_active);
                    AppState.additionalConnections.put("ZING SINGLE SERVO", true);
                    if (!AppState.singleServoNotified) {
                        ToastHelper.prepare();
                        if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE) {
                            ToastHelper.show(this.fragment.getContext(),"Crawlee - Single Servo Enabled");
                        } else {
                            ToastHelper.show(this.fragment.getContext(),"Zing - Single Servo Enabled");
                        }
                        AppState.singleServoNotified = true;
                    }
                    // Single servo also unchecks M1, but neither it nor the head servo unchecks
                    // the other, so both may be on together.
                    if (this.fragment.m1Toggle.isChecked()) {
                        this.fragment.m1Toggle.setChecked(false);
                    }
                } else {
                    this.fragment.zingSingleServoToggle.setBackgroundResource(R.drawable.zing_single_servo_inactive);
                    AppState.additionalConnections.put("ZING SINGLE SERVO", false);
                    AdditionalComponentsFragment.applyAdditionalConnections();
                    AppState.singleServoNotified = false;
                }
                break;

            case 12:
                /* BATTERY PERCENTAGE */
                if (isChecked) {
                    this.fragment.batteryToggle.setBackgroundResource(R.drawable.sensor_battery_percentage);
                    AppState.additionalConnections.put("BATTERY %", true);
                    if (!AppState.batteryNotified) {
                        ToastHelper.prepare();
                        ToastHelper.show(this.fragment.getContext(),"Zing - Battery Enabled");
                        if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE) {
                            ToastHelper.show(this.fragment.getContext(),"Crawlee - Battery Enabled");
                        } else {
                            ToastHelper.show(this.fragment.getContext(),"Zing - Battery Enabled");
                        }
                        AppState.batteryNotified = true;
                    }
                } else {
                    this.fragment.batteryToggle.setBackgroundResource(R.drawable.sensor_battery_percentage_stop);
                    AppState.additionalConnections.put("BATTERY %", false);
                    AdditionalComponentsFragment.applyAdditionalConnections();
                    AppState.batteryNotified = false;
                }
                break;

            case 13:
                /* ULTRASONIC SENSOR */
                if (isChecked) {
                    this.fragment.ultrasonicToggle.setBackgroundResource(R.drawable.ultrasonic_sensor_active);
                    // The ultrasonic component is stored under ULTRASONIC HEAD, not under its case
                    // label.
                    AppState.additionalConnections.put("ULTRASONIC HEAD", true);
                    if (!AppState.ultrasonicNotified) {
                        ToastHelper.prepare();
                        if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE) {
                            ToastHelper.show(this.fragment.getContext(),"Crawlee - Ultrasonic Head Enabled");
                        } else {
                            ToastHelper.show(this.fragment.getContext(),"Zing - Ultrasonic Head Enabled");
                        }
                        AppState.ultrasonicNotified = true;
                    }
                } else {
                    this.fragment.ultrasonicToggle.setBackgroundResource(R.drawable.ultrasonic_sensor_inactive);
                    AppState.additionalConnections.put("ULTRASONIC HEAD", false);
                    AdditionalComponentsFragment.applyAdditionalConnections();
                    AppState.ultrasonicNotified = false;
                }
                break;

            case 14:
                /* ACCELEROMETER X */
                if (isChecked) {
                    this.fragment.accelXToggle.setBackgroundResource(R.drawable.sensor_accelerometer_y);
                    AppState.additionalConnections.put("ACCELEROMETER X", true);
                    if (!AppState.accelXNotified) {
                        ToastHelper.prepare();
                        if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE) {
                            ToastHelper.show(this.fragment.getContext(),"Crawlee - Accelerometer X Enabled");
                        } else {
                            ToastHelper.show(this.fragment.getContext(),"Zing - Accelerometer X Enabled");
                        }
                        AppState.accelXNotified = true;
                    }
                } else {
                    this.fragment.accelXToggle.setBackgroundResource(R.drawable.sensor_accelerometer_y_stop);
                    AppState.additionalConnections.put("ACCELEROMETER X", false);
                    AdditionalComponentsFragment.applyAdditionalConnections();
                    AppState.accelXNotified = false;
                }
                break;

            case 15:
                /* ACCELEROMETER Y */
                if (isChecked) {
                    this.fragment.accelYToggle.setBackgroundResource(R.drawable.sensor_accelerometer_x);
                    AppState.additionalConnections.put("ACCELEROMETER Y", true);
                    if (!AppState.accelYNotified) {
                        ToastHelper.prepare();
                        if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE) {
                            ToastHelper.show(this.fragment.getContext(),"Crawlee - Accelerometer Y Enabled");
                        } else {
                            ToastHelper.show(this.fragment.getContext(),"Zing - Accelerometer Y Enabled");
                        }
                        AppState.accelYNotified = true;
                    }
                } else {
                    this.fragment.accelYToggle.setBackgroundResource(R.drawable.sensor_accelerometer_x_stop);
                    AppState.additionalConnections.put("ACCELEROMETER Y", false);
                    AdditionalComponentsFragment.applyAdditionalConnections();
                    AppState.accelYNotified = false;
                }
                break;

            // Default catches index 16 and any value outside 0 to 15, so accelerometer Z is also
            // where a mistaken index ends up.
            default:
                /* ACCELEROMETER Z */
                if (isChecked) {
                    this.fragment.accelZToggle.setBackgroundResource(R.drawable.sensor_gyro_z);
                    AppState.additionalConnections.put("ACCELEROMETER Z", true);
                    if (!AppState.accelZNotified) {
                        ToastHelper.prepare();
                        if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE) {
                            ToastHelper.show(this.fragment.getContext(),"Crawlee - Accelerometer Z Enabled");
                        } else {
                            ToastHelper.show(this.fragment.getContext(),"Zing - Accelerometer Z Enabled");
                        }
                        AppState.accelZNotified = true;
                    }
                } else {
                    this.fragment.accelZToggle.setBackgroundResource(R.drawable.sensor_accelerometer_z);
                    AppState.additionalConnections.put("ACCELEROMETER Z", false);
                    // Nothing here checks whether the entry was already false, so each off event
                    // calls applyAdditionalConnections again.
                    AdditionalComponentsFragment.applyAdditionalConnections();
                    AppState.accelZNotified = false;
                }
        }
    }
}
