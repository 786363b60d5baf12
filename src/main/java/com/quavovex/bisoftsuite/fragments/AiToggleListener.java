/*
 * Keeps a feature toggle on one of two panels in step with shared AppState: the selection flags,
 * the aiFeatureStates map, the toggle's drawable and the off commands sent to the device. A gate
 * first stops four device-only features (speech, face recognition, face tracking, speaker) from
 * being switched on while Bluetooth is down, undoing a user's press and resetting that feature.
 * Otherwise each feature block compares itself with the toggle. A check records the flag, paints a
 * green drawable, unchecks conflicting siblings and, on a real press while connected, starts a
 * delayed device request. An uncheck clears the flag, paints gray and sends off commands. Sibling
 * setChecked calls fire those siblings' own change listeners before the outer call finishes, and
 * mode 0 then recomputes the aggregate flags from the final values.
 */
package com.quavovex.bisoftsuite.fragments;

import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.quavovex.bisoftsuite.R;

import app.dispatch.DispatchRunnable;
import app.flow.FragmentTask;
import app.flow.SensorPanelFragment;
import app.flow.ToggleResetTask;
import app.toast.ToastHelper;
import app.state.AppState;

/**
 * One listener per toggle, shared by two panels. Mode 0 treats owner as AccessoriesFragment and any
 * other mode as SensorPanelFragment. The toggle is matched by identity against the panel's fields.
 * If it matches none, no feature branch runs; in mode 0 the aggregate flags are still recomputed.
 */
public final class AiToggleListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Fixed per instance. Besides choosing the cast, it decides two behaviours: only mode 0 writes
     * AppState.aiFeatureSelected and aiModeActive, and only mode 0 shows unselect toasts without
     * checking the panel's updatingFlag.
     */
    public final int mode;
    /**
     * Also supplies everything the branches touch besides AppState: the sibling toggles, the busy
     * button and indicator, notConnectedMessage and the command methods.
     */
    public final androidx.fragment.app.m_2 owner;
    /**
     * Compared by reference (==), never by view id, so it must be the same ToggleButton instance
     * the owner holds in its field. A different instance matches no feature block.
     */
    public final ToggleButton toggle;

    /**
     * Nothing is validated here. An owner that does not match the mode fails with
     * ClassCastException on the first change callback, not at construction.
     */
    public AiToggleListener(androidx.fragment.app.m_2 owner, ToggleButton toggleButton, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.toggle = toggleButton;
    }

    /**
     * Android calls this after the toggle's checked state has changed, whether by touch or by
     * setChecked in code; isPressed() is what tells the two apart further down. The feature blocks
     * are independent ifs rather than else-ifs, so every block compares its field against the
     * toggle in turn before the method reaches its common tail.
     */
    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Only mode 0 reads this. It stays false unless at least one of the ten selection flags is
        // true when the recompute runs.
        boolean anyActive = false;
        switch (this.mode) {
            case 0:
                AccessoriesFragment aiFeatureFragment = (AccessoriesFragment) this.owner;
                // getClass() dereferences owner, so a null owner throws NullPointerException here
                // before any state changes. A non-AccessoriesFragment owner fails the cast on the
                // line above.
                aiFeatureFragment.getClass();
                // Speech, face recognition, face tracking and speaker cannot be switched on without the device
                if (AppState.bluetoothConnected || !isChecked || (this.toggle != aiFeatureFragment.aiSpeechToggle && this.toggle != aiFeatureFragment.aiFaceRecogniseToggle && this.toggle != aiFeatureFragment.aiFacePositionToggle && this.toggle != aiFeatureFragment.aiSpeakerToggle)) {
                    // Motion excludes all five vision features. setChecked(false) on a sibling
                    // that is already unchecked changes nothing and fires no listener, so only
                    // siblings that were on run their own unselect handling. The map entry for
                    // motion is written before those nested callbacks run.
                    if (this.toggle == aiFeatureFragment.aiMotionToggle) {
                        AppState.aiFeatureStates.put("AI Motion Detected", isChecked);
                        if (isChecked) {
                            this.toggle.setBackgroundResource(R.drawable.generic_button_green);
                            aiFeatureFragment.aiColorToggle.setChecked(false);
                            aiFeatureFragment.aiColorPositionToggle.setChecked(false);
                            aiFeatureFragment.aiFacePositionToggle.setChecked(false);
                            aiFeatureFragment.aiFaceRecogniseToggle.setChecked(false);
                            aiFeatureFragment.aiFaceDetectToggle.setChecked(false);
                            // The flag also acts as a guard. The Selected toast appears only on a
                            // false-to-true transition, so a repeated checked callback with
                            // motionSelected already true shows nothing. Every feature below uses
                            // the same guard.
                            if (!AppState.motionSelected) {
                                AppState.motionSelected = true;
                                ToastHelper.showMessage(aiFeatureFragment.q(), "AI Motion Selected");
                            }
                        } else {
                            // Unchecking has no transition guard. It clears the flag and toasts
                            // each time, including when the uncheck is a nested reset caused by
                            // another feature's exclusion list.
                            AppState.motionSelected = false;
                            this.toggle.setBackgroundResource(R.drawable.generic_button_gray);
                            ToastHelper.showMessage(aiFeatureFragment.q(), "AI Motion Unselected");
                        }
                    }
                    // Color recognition clears motion and the three face toggles but leaves
                    // aiColorPositionToggle alone. Color recognition and color tracking can
                    // therefore both be on at once.
                    if (this.toggle == aiFeatureFragment.aiColorToggle) {
                        AppState.aiFeatureStates.put("AI Color Recognised", isChecked);
                        if (isChecked) {
                            this.toggle.setBackgroundResource(R.drawable.generic_green_round);
                            aiFeatureFragment.aiMotionToggle.setChecked(false);
                            aiFeatureFragment.aiFacePositionToggle.setChecked(false);
                            aiFeatureFragment.aiFaceRecogniseToggle.setChecked(false);
                            aiFeatureFragment.aiFaceDetectToggle.setChecked(false);
                            if (!AppState.colorRecognitionSelected) {
                                AppState.colorRecognitionSelected = true;
                                ToastHelper.showMessage(aiFeatureFragment.q(), "AI Color Recognition Selected");
                            }
                        } else {
                            AppState.colorRecognitionSelected = false;
                            this.toggle.setBackgroundResource(R.drawable.generic_gray_round);
                            // The same off value, 58, is sent when face detection is unchecked, so
                            // the two features share it.
                            aiFeatureFragment.sendCommand(58);
                            ToastHelper.showMessage(aiFeatureFragment.q(), "AI Color Recognition Unselected");
                        }
                    }
                    // Color tracking uses the same exclusion set as color recognition and likewise
                    // does not touch aiColorToggle.
                    if (this.toggle == aiFeatureFragment.aiColorPositionToggle) {
                        AppState.aiFeatureStates.put("AI Color Red Position X", isChecked);
                        if (isChecked) {
                            this.toggle.setBackgroundResource(R.drawable.generic_green_hexagon);
                            aiFeatureFragment.aiMotionToggle.setChecked(false);
                            aiFeatureFragment.aiFacePositionToggle.setChecked(false);
                            aiFeatureFragment.aiFaceRecogniseToggle.setChecked(false);
                            aiFeatureFragment.aiFaceDetectToggle.setChecked(false);
                            if (!AppState.colorTrackingSelected) {
                                AppState.colorTrackingSelected = true;
                                ToastHelper.showMessage(aiFeatureFragment.q(), "AI Color Tracking Selected");
                            }
                        } else {
                            AppState.colorTrackingSelected = false;
                            this.toggle.setBackgroundResource(R.drawable.generic_gray_hexagon);
                            // Six off commands go out one call each, in ascending order from 62 to
                            // 67. Face tracking's eight-command off sequence (60 to 67) contains
                            // these same six values.
                            aiFeatureFragment.sendCommand(62);
                            aiFeatureFragment.sendCommand(63);
                            aiFeatureFragment.sendCommand(64);
                            aiFeatureFragment.sendCommand(65);
                            aiFeatureFragment.sendCommand(66);
                            aiFeatureFragment.sendCommand(67);
                            ToastHelper.showMessage(aiFeatureFragment.q(), "AI Color Tracking Unselected");
                        }
                    }
                    // Face detection clears only motion and the two color toggles. Any mix of face
                    // detection, face recognition and face tracking can stay on together; only
                    // motion and the color features push them off.
                    if (this.toggle == aiFeatureFragment.aiFaceDetectToggle) {
                        AppState.aiFeatureStates.put("AI Face Detecting", isChecked);
                        if (isChecked) {
                            this.toggle.setBackgroundResource(R.drawable.generic_green_pentagon);
                            aiFeatureFragment.aiMotionToggle.setChecked(false);
                            aiFeatureFragment.aiColorToggle.setChecked(false);
                            aiFeatureFragment.aiColorPositionToggle.setChecked(false);
                            if (!AppState.faceDetectionSelected) {
                                AppState.faceDetectionSelected = true;
                                ToastHelper.showMessage(aiFeatureFragment.q(), "AI Face Detection Selected");
                            }
                        } else {
                            AppState.faceDetectionSelected = false;
                            this.toggle.setBackgroundResource(R.drawable.generic_gray_pentagon);
                            aiFeatureFragment.sendCommand(58);
                            ToastHelper.showMessage(aiFeatureFragment.q(), "AI Face Detection Unselected");
                        }
                    }
                    // The green drawable and the map entry are set for every check that reaches
                    // here. The device session below needs both a connection and a real press. The
                    // exclusions and the guarded Selected toast run in every case, including
                    // checks made in code.
                    if (this.toggle == aiFeatureFragment.aiFaceRecogniseToggle) {
                        AppState.aiFeatureStates.put("AI Face Recognised", isChecked);
                        if (isChecked) {
                            this.toggle.setBackgroundResource(R.drawable.generic_green_triangle);
                            if (AppState.bluetoothConnected) {
                                ToggleButton toggleButton = this.toggle;
                                // Only a real touch starts the face session. Checks made in code,
                                // such as the sibling resets in this listener, skip it and only
                                // update state and toasts. The robot's face names (mapM1,
                                // filled from its reply to command 31) are emptied first, so on a
                                // later uncheck an empty list means nothing arrived since this
                                // press.
                                if (toggleButton.isPressed()) {
                                    AppState.mapM1.clear();
                                    // Disabling actionButton at half alpha and showing progressBar
                                    // marks the panel busy while the request is out. No code in
                                    // this listener re-enables the button or hides the bar again.
                                    aiFeatureFragment.actionButton.setEnabled(false);
                                    aiFeatureFragment.actionButton.setAlpha(0.5f);
                                    aiFeatureFragment.progressBar.setVisibility(View.VISIBLE);
                                    // In this panel sendCommand is called statically. The
                                    // sensor panel calls its instance method instead.
                                    AccessoriesFragment.sendCommand(31);
                                    // new Handler() binds to the calling thread's looper, which is
                                    // the UI thread for view callbacks, and the task runs once,
                                    // 2000 ms later. It is built with the fragment, this same
                                    // toggle and index 0; speech uses 1 and speaker 2. Nothing
                                    // here cancels it, so it runs even if the toggle is unchecked
                                    // within those two seconds.
                                    new Handler().postDelayed(new CheckResetRunnable(aiFeatureFragment, toggleButton, 0), 2000L);
                                }
                            }
                            // Face recognition clears the same three toggles as face detection.
                            // These resets run after the session start above, so their nested
                            // callbacks happen with the busy state already set.
                            aiFeatureFragment.aiMotionToggle.setChecked(false);
                            aiFeatureFragment.aiColorToggle.setChecked(false);
                            aiFeatureFragment.aiColorPositionToggle.setChecked(false);
                            if (!AppState.faceRecognitionSelected) {
                                AppState.faceRecognitionSelected = true;
                                ToastHelper.showMessage(aiFeatureFragment.q(), "AI Face Recognition Selected");
                            }
                        } else {
                            // On uncheck, 59 is sent before the toast is chosen. The choice reads
                            // mapM1 as it stands at that moment, not as it was at check time.
                            AppState.faceRecognitionSelected = false;
                            this.toggle.setBackgroundResource(R.drawable.generic_gray_triangle);
                            aiFeatureFragment.sendCommand(59);
                            // Empty mapM1 while connected means no face data arrived since the
                            // last pressed check, so the training hint replaces the plain toast.
                            // When disconnected, the plain toast is always shown.
                            if (!AppState.mapM1.isEmpty() || !AppState.bluetoothConnected) {
                                ToastHelper.showMessage(aiFeatureFragment.q(), "AI Face Recognition Unselected");
                            } else {
                                ToastHelper.showMessage(aiFeatureFragment.q(), "No face data found. Please train a face.");
                            }
                        }
                    }
                    // Uses the same connected-and-pressed start as face recognition: mapM1 is
                    // emptied, the panel is marked busy and 31 is sent. The delayed task here is a
                    // DispatchRunnable built with the fragment and 25, so unlike
                    // CheckResetRunnable it is not given the toggle.
                    if (this.toggle == aiFeatureFragment.aiFacePositionToggle) {
                        AppState.aiFeatureStates.put("AI - Face Position X", isChecked);
                        if (isChecked) {
                            this.toggle.setBackgroundResource(R.drawable.generic_green_diamond);
                            if (AppState.bluetoothConnected) {
                                ToggleButton toggleButton = this.toggle;
                                if (toggleButton.isPressed()) {
                                    AppState.mapM1.clear();
                                    aiFeatureFragment.actionButton.setEnabled(false);
                                    aiFeatureFragment.actionButton.setAlpha(0.5f);
                                    aiFeatureFragment.progressBar.setVisibility(View.VISIBLE);
                                    AccessoriesFragment.sendCommand(31);
                                    new Handler().postDelayed(new DispatchRunnable(aiFeatureFragment, 25), 2000L);
                                }
                            }
                            aiFeatureFragment.aiMotionToggle.setChecked(false);
                            aiFeatureFragment.aiColorToggle.setChecked(false);
                            aiFeatureFragment.aiColorPositionToggle.setChecked(false);
                            if (!AppState.faceTrackingSelected) {
                                AppState.faceTrackingSelected = true;
                                ToastHelper.showMessage(aiFeatureFragment.q(), "AI Face Tracking Selected");
                            }
                        } else {
                            // Unlike face recognition, unchecking does not inspect mapM1, so no
                            // training hint appears. The eight off commands run from 60 to 67 in
                            // ascending order.
                            AppState.faceTrackingSelected = false;
                            this.toggle.setBackgroundResource(R.drawable.generic_gray_diamond);
                            aiFeatureFragment.sendCommand(60);
                            aiFeatureFragment.sendCommand(61);
                            aiFeatureFragment.sendCommand(62);
                            aiFeatureFragment.sendCommand(63);
                            aiFeatureFragment.sendCommand(64);
                            aiFeatureFragment.sendCommand(65);
                            aiFeatureFragment.sendCommand(66);
                            aiFeatureFragment.sendCommand(67);
                            ToastHelper.showMessage(aiFeatureFragment.q(), "AI Face Tracking Unselected");
                        }
                    }
                    // Speech clears no other toggle, so it can be on with any feature. mapN1
                    // follows the same pattern as mapM1 for faces. For example, a pressed check
                    // while connected empties it and sends 21. If nothing is added before the
                    // uncheck and the link is still up, the uncheck shows the speech training hint
                    // instead of "AI Mic Unselected".
                    if (this.toggle == aiFeatureFragment.aiSpeechToggle) {
                        AppState.aiFeatureStates.put("AI Speech Recognised", isChecked);
                        if (isChecked) {
                            this.toggle.setBackgroundResource(R.drawable.generic_green_circle);
                            if (AppState.bluetoothConnected) {
                                ToggleButton toggleButton = this.toggle;
                                if (toggleButton.isPressed()) {
                                    AppState.mapN1.clear();
                                    aiFeatureFragment.actionButton.setEnabled(false);
                                    aiFeatureFragment.actionButton.setAlpha(0.5f);
                                    aiFeatureFragment.progressBar.setVisibility(View.VISIBLE);
                                    AccessoriesFragment.sendCommand(21);
                                    new Handler().postDelayed(new CheckResetRunnable(aiFeatureFragment, toggleButton, 1), 2000L);
                                }
                            }
                            if (!AppState.micSelected) {
                                AppState.micSelected = true;
                                ToastHelper.showMessage(aiFeatureFragment.q(), "AI Mic Selected");
                            }
                        } else {
                            AppState.micSelected = false;
                            this.toggle.setBackgroundResource(R.drawable.generic_gray_circle);
                            aiFeatureFragment.sendCommand(56);
                            if (!AppState.mapN1.isEmpty() || !AppState.bluetoothConnected) {
                                ToastHelper.showMessage(aiFeatureFragment.q(), "AI Mic Unselected");
                            } else {
                                ToastHelper.showMessage(aiFeatureFragment.q(), "No speech data found. Please train a speech.");
                            }
                        }
                    }
                    // Lidar and LED have no device gate, no session start and no exclusions. They
                    // reach the device only when unchecked: 57 for lidar, 104 for LED.
                    if (this.toggle == aiFeatureFragment.aiLidarToggle) {
                        AppState.aiFeatureStates.put("AI LIDAR", isChecked);
                        if (isChecked) {
                            this.toggle.setBackgroundResource(R.drawable.generic_green_six);
                            if (!AppState.lidarSelected) {
                                AppState.lidarSelected = true;
                                ToastHelper.showMessage(aiFeatureFragment.q(), "AI Lidar Selected");
                            }
                        } else {
                            AppState.lidarSelected = false;
                            this.toggle.setBackgroundResource(R.drawable.generic_gray_six);
                            aiFeatureFragment.sendCommand(57);
                            ToastHelper.showMessage(aiFeatureFragment.q(), "AI Lidar Unselected");
                        }
                    }
                    if (this.toggle == aiFeatureFragment.aiLedToggle) {
                        AppState.aiFeatureStates.put("AI LED", isChecked);
                        if (isChecked) {
                            this.toggle.setBackgroundResource(R.drawable.generic_green_star);
                            if (!AppState.ledSelected) {
                                AppState.ledSelected = true;
                                ToastHelper.showMessage(aiFeatureFragment.q(), "AI Led Selected");
                            }
                        } else {
                            AppState.ledSelected = false;
                            this.toggle.setBackgroundResource(R.drawable.generic_gray_star);
                            aiFeatureFragment.sendCommand(104);
                            ToastHelper.showMessage(aiFeatureFragment.q(), "AI Led Unselected");
                        }
                    }
                    // mp3FilesAvailable is read the opposite way to the maps. A pressed check
                    // while connected sets it false and sends 28. At uncheck, a flag that is still
                    // false while connected gives the import hint. A true flag, or no connection,
                    // gives the plain toast. Speaker clears no other toggle.
                    if (this.toggle == aiFeatureFragment.aiSpeakerToggle) {
                        AppState.aiFeatureStates.put("AI SPEAKER", isChecked);
                        if (isChecked) {
                            this.toggle.setBackgroundResource(R.drawable.generic_green_small_circle);
                            if (AppState.bluetoothConnected) {
                                ToggleButton toggleButton = this.toggle;
                                if (toggleButton.isPressed()) {
                                    AppState.mp3FilesAvailable = false;
                                    aiFeatureFragment.actionButton.setEnabled(false);
                                    aiFeatureFragment.actionButton.setAlpha(0.5f);
                                    aiFeatureFragment.progressBar.setVisibility(View.VISIBLE);
                                    AccessoriesFragment.sendCommand(28);
                                    new Handler().postDelayed(new CheckResetRunnable(aiFeatureFragment, toggleButton, 2), 2000L);
                                }
                            }
                            if (!AppState.speakerSelected) {
                                AppState.speakerSelected = true;
                                ToastHelper.showMessage(aiFeatureFragment.q(), "AI Speaker Selected");
                            }
                        } else {
                            AppState.speakerSelected = false;
                            this.toggle.setBackgroundResource(R.drawable.generic_gray_small_circle);
                            aiFeatureFragment.sendCommand(106);
                            if (!AppState.mp3FilesAvailable && AppState.bluetoothConnected) {
                                ToastHelper.showMessage(aiFeatureFragment.q(), "MP3 files are not available. Please import the files to sd card");
                            } else {
                                ToastHelper.showMessage(aiFeatureFragment.q(), "AI Speaker Unselected");
                            }
                        }
                    }
                    // Reached for every toggle that passes the gate, whether or not a block
                    // matched it. motionOn is read only after all nested sibling callbacks have
                    // returned, so the OR sees the final flags.
                    boolean motionOn = AppState.motionSelected;
                    // Both aggregates get the same OR of the ten flags. For example, with only
                    // lidarSelected true, both become true. Unchecking lidar clears lidarSelected
                    // before this point, so both then become false.
                    AppState.aiFeatureSelected = motionOn || AppState.colorRecognitionSelected || AppState.colorTrackingSelected || AppState.faceDetectionSelected || AppState.faceRecognitionSelected || AppState.faceTrackingSelected || AppState.micSelected || AppState.lidarSelected || AppState.ledSelected || AppState.speakerSelected;
                    if (motionOn || AppState.colorRecognitionSelected || AppState.colorTrackingSelected || AppState.faceDetectionSelected || AppState.faceRecognitionSelected || AppState.faceTrackingSelected || AppState.micSelected || AppState.lidarSelected || AppState.ledSelected || AppState.speakerSelected) {
                        anyActive = true;
                    }
                    // Nested sibling callbacks run this recompute too, using intermediate flag
                    // values. The outer call writes last, so its result is the one that stays.
                    AppState.aiModeActive = anyActive;
                    return;
                }
                // A user press on one of the four device-only toggles while disconnected is undone
                // here. setChecked(false) re-enters this listener with isChecked false, which
                // passes the gate above and runs the normal unselect branch, including its toast
                // and the aggregate recompute. cancelMessage() must come after that nested call so
                // its toast is replaced by notConnectedMessage. Execution then falls through to the
                // reset below, so the off command is sent twice on this path.
                if (this.toggle.isPressed()) {
                    this.toggle.setChecked(false);
                    ToastHelper.cancel();
                    ToastHelper.showMessage(aiFeatureFragment.q(), aiFeatureFragment.notConnectedMessage);
                }
                // Runs for both pressed and code-made checks. When the check came from code, the
                // toggle stays checked and no toast is shown, yet the flag is cleared, the gray
                // drawable set and the off command sent. On that unpressed path aiFeatureStates is
                // not written and the aggregates are not recomputed.
                if (this.toggle == aiFeatureFragment.aiSpeechToggle) {
                    AppState.micSelected = false;
                    this.toggle.setBackgroundResource(R.drawable.generic_gray_circle);
                    aiFeatureFragment.sendCommand(56);
                    return;
                } else if (this.toggle == aiFeatureFragment.aiFaceRecogniseToggle) {
                    AppState.faceRecognitionSelected = false;
                    this.toggle.setBackgroundResource(R.drawable.generic_gray_triangle);
                    aiFeatureFragment.sendCommand(59);
                    return;
                } else if (this.toggle == aiFeatureFragment.aiFacePositionToggle) {
                    AppState.faceTrackingSelected = false;
                    this.toggle.setBackgroundResource(R.drawable.generic_gray_diamond);
                    aiFeatureFragment.sendCommand(60);
                    aiFeatureFragment.sendCommand(61);
                    aiFeatureFragment.sendCommand(62);
                    aiFeatureFragment.sendCommand(63);
                    aiFeatureFragment.sendCommand(64);
                    aiFeatureFragment.sendCommand(65);
                    aiFeatureFragment.sendCommand(66);
                    aiFeatureFragment.sendCommand(67);
                    return;
                } else if (this.toggle == aiFeatureFragment.aiSpeakerToggle) {
                    AppState.speakerSelected = false;
                    this.toggle.setBackgroundResource(R.drawable.generic_gray_small_circle);
                    aiFeatureFragment.sendCommand(106);
                    return;
                } else {
                    return;
                }
            // Sensor panel branch. It has the same gate, exclusions, off commands and session
            // start as mode 0, on differently named fields, with two differences: unselect toasts
            // are skipped while updatingFlag is true, and aiFeatureSelected and aiModeActive are
            // never written.
            default:
                SensorPanelFragment sensorPanelFragment = (SensorPanelFragment) this.owner;
                sensorPanelFragment.getClass();
                // Speech, face recognition, face tracking and speaker cannot be switched on without the device
                if (AppState.bluetoothConnected || !isChecked || (this.toggle != sensorPanelFragment.toggleSpeech && this.toggle != sensorPanelFragment.toggleFaceRec && this.toggle != sensorPanelFragment.toggleFacePosX && this.toggle != sensorPanelFragment.toggleSpeaker)) {
                    // Same exclusion set as mode 0's motion: color, red position, face position X,
                    // face recognition and face detection.
                    if (this.toggle == sensorPanelFragment.toggleMotion) {
                        AppState.aiFeatureStates.put("AI Motion Detected", isChecked);
                        if (isChecked) {
                            this.toggle.setBackgroundResource(R.drawable.generic_button_green);
                            sensorPanelFragment.toggleColor.setChecked(false);
                            sensorPanelFragment.toggleRedPos.setChecked(false);
                            sensorPanelFragment.toggleFacePosX.setChecked(false);
                            sensorPanelFragment.toggleFaceRec.setChecked(false);
                            sensorPanelFragment.toggleFaceDetect.setChecked(false);
                            if (!AppState.motionSelected) {
                                AppState.motionSelected = true;
                                ToastHelper.showMessage(sensorPanelFragment.q(), "AI Motion Selected");
                            }
                        } else {
                            AppState.motionSelected = false;
                            this.toggle.setBackgroundResource(R.drawable.generic_button_gray);
                            // In this panel updatingFlag gates only the Unselected toasts.
                            // Selected toasts and all flag, map, drawable and command changes
                            // still run while it is true.
                            if (!sensorPanelFragment.updatingFlag) {
                                ToastHelper.showMessage(sensorPanelFragment.q(), "AI Motion Unselected");
                            }
                        }
                    }
                    // As in mode 0, color recognition and red-position tracking do not clear each
                    // other.
                    if (this.toggle == sensorPanelFragment.toggleColor) {
                        AppState.aiFeatureStates.put("AI Color Recognised", isChecked);
                        if (isChecked) {
                            this.toggle.setBackgroundResource(R.drawable.generic_green_round);
                            sensorPanelFragment.toggleMotion.setChecked(false);
                            sensorPanelFragment.toggleFacePosX.setChecked(false);
                            sensorPanelFragment.toggleFaceRec.setChecked(false);
                            sensorPanelFragment.toggleFaceDetect.setChecked(false);
                            if (!AppState.colorRecognitionSelected) {
                                AppState.colorRecognitionSelected = true;
                                ToastHelper.showMessage(sensorPanelFragment.q(), "AI Color Recognition Selected");
                            }
                        } else {
                            AppState.colorRecognitionSelected = false;
                            this.toggle.setBackgroundResource(R.drawable.generic_gray_round);
                            sensorPanelFragment.sendSensorRequest(58);
                            if (!sensorPanelFragment.updatingFlag) {
                                ToastHelper.showMessage(sensorPanelFragment.q(), "AI Color Recognition Unselected");
                            }
                        }
                    }
                    if (this.toggle == sensorPanelFragment.toggleRedPos) {
                        AppState.aiFeatureStates.put("AI Color Red Position X", isChecked);
                        if (isChecked) {
                            this.toggle.setBackgroundResource(R.drawable.generic_green_hexagon);
                            sensorPanelFragment.toggleMotion.setChecked(false);
                            sensorPanelFragment.toggleFacePosX.setChecked(false);
                            sensorPanelFragment.toggleFaceRec.setChecked(false);
                            sensorPanelFragment.toggleFaceDetect.setChecked(false);
                            if (!AppState.colorTrackingSelected) {
                                AppState.colorTrackingSelected = true;
                                ToastHelper.showMessage(sensorPanelFragment.q(), "AI Color Tracking Selected");
                            }
                        } else {
                            AppState.colorTrackingSelected = false;
                            this.toggle.setBackgroundResource(R.drawable.generic_gray_hexagon);
                            sensorPanelFragment.sendSensorRequest(62);
                            sensorPanelFragment.sendSensorRequest(63);
                            sensorPanelFragment.sendSensorRequest(64);
                            sensorPanelFragment.sendSensorRequest(65);
                            sensorPanelFragment.sendSensorRequest(66);
                            sensorPanelFragment.sendSensorRequest(67);
                            if (!sensorPanelFragment.updatingFlag) {
                                ToastHelper.showMessage(sensorPanelFragment.q(), "AI Color Tracking Unselected");
                            }
                        }
                    }
                    // Face detection clears only motion, color and red position here too, so the
                    // three face features can coexist.
                    if (this.toggle == sensorPanelFragment.toggleFaceDetect) {
                        AppState.aiFeatureStates.put("AI Face Detecting", isChecked);
                        if (isChecked) {
                            this.toggle.setBackgroundResource(R.drawable.generic_green_pentagon);
                            sensorPanelFragment.toggleMotion.setChecked(false);
                            sensorPanelFragment.toggleColor.setChecked(false);
                            sensorPanelFragment.toggleRedPos.setChecked(false);
                            if (!AppState.faceDetectionSelected) {
                                AppState.faceDetectionSelected = true;
                                ToastHelper.showMessage(sensorPanelFragment.q(), "AI Face Detection Selected");
                            }
                        } else {
                            AppState.faceDetectionSelected = false;
                            this.toggle.setBackgroundResource(R.drawable.generic_gray_pentagon);
                            sensorPanelFragment.sendSensorRequest(58);
                            if (!sensorPanelFragment.updatingFlag) {
                                ToastHelper.showMessage(sensorPanelFragment.q(), "AI Face Detection Unselected");
                            }
                        }
                    }
                    // While updatingFlag is true, unchecking still sends 59, but the mapM1 test
                    // and both of its toasts are skipped.
                    if (this.toggle == sensorPanelFragment.toggleFaceRec) {
                        AppState.aiFeatureStates.put("AI Face Recognised", isChecked);
                        if (isChecked) {
                            this.toggle.setBackgroundResource(R.drawable.generic_green_triangle);
                            if (AppState.bluetoothConnected) {
                                ToggleButton toggleButton = this.toggle;
                                if (toggleButton.isPressed()) {
                                    AppState.mapM1.clear();
                                    sensorPanelFragment.calibrateButton.setEnabled(false);
                                    sensorPanelFragment.calibrateButton.setAlpha(0.5f);
                                    sensorPanelFragment.secondaryRelative.setVisibility(View.VISIBLE);
                                    // Same start sequence as mode 0, but on calibrateButton and
                                    // secondaryRelative, through the instance sendSensorRequest,
                                    // with ToggleResetTask using the same indices 0, 1 and 2.
                                    sensorPanelFragment.sendSensorRequest(31);
                                    new Handler().postDelayed(new ToggleResetTask(sensorPanelFragment, toggleButton, 0), 2000L);
                                }
                            }
                            sensorPanelFragment.toggleMotion.setChecked(false);
                            sensorPanelFragment.toggleColor.setChecked(false);
                            sensorPanelFragment.toggleRedPos.setChecked(false);
                            if (!AppState.faceRecognitionSelected) {
                                AppState.faceRecognitionSelected = true;
                                ToastHelper.showMessage(sensorPanelFragment.q(), "AI Face Recognition Selected");
                            }
                        } else {
                            AppState.faceRecognitionSelected = false;
                            this.toggle.setBackgroundResource(R.drawable.generic_gray_triangle);
                            sensorPanelFragment.sendSensorRequest(59);
                            if (!sensorPanelFragment.updatingFlag) {
                                if (!AppState.mapM1.isEmpty() || !AppState.bluetoothConnected) {
                                    ToastHelper.showMessage(sensorPanelFragment.q(), "AI Face Recognition Unselected");
                                } else {
                                    ToastHelper.showMessage(sensorPanelFragment.q(), "No face data found. Please train a face.");
                                }
                            }
                        }
                    }
                    // Face position X posts a FragmentTask built with the panel and 8 rather than
                    // a ToggleResetTask, so the toggle is not passed to it.
                    if (this.toggle == sensorPanelFragment.toggleFacePosX) {
                        AppState.aiFeatureStates.put("AI - Face Position X", isChecked);
                        if (isChecked) {
                            this.toggle.setBackgroundResource(R.drawable.generic_green_diamond);
                            if (AppState.bluetoothConnected) {
                                ToggleButton toggleButton = this.toggle;
                                if (toggleButton.isPressed()) {
                                    AppState.mapM1.clear();
                                    sensorPanelFragment.calibrateButton.setEnabled(false);
                                    sensorPanelFragment.calibrateButton.setAlpha(0.5f);
                                    sensorPanelFragment.secondaryRelative.setVisibility(View.VISIBLE);
                                    sensorPanelFragment.sendSensorRequest(31);
                                    new Handler().postDelayed(new FragmentTask(sensorPanelFragment, 8), 2000L);
                                }
                            }
                            sensorPanelFragment.toggleMotion.setChecked(false);
                            sensorPanelFragment.toggleColor.setChecked(false);
                            sensorPanelFragment.toggleRedPos.setChecked(false);
                            if (!AppState.faceTrackingSelected) {
                                AppState.faceTrackingSelected = true;
                                ToastHelper.showMessage(sensorPanelFragment.q(), "AI Face Tracking Selected");
                            }
                        } else {
                            AppState.faceTrackingSelected = false;
                            this.toggle.setBackgroundResource(R.drawable.generic_gray_diamond);
                            sensorPanelFragment.sendSensorRequest(60);
                            sensorPanelFragment.sendSensorRequest(61);
                            sensorPanelFragment.sendSensorRequest(62);
                            sensorPanelFragment.sendSensorRequest(63);
                            sensorPanelFragment.sendSensorRequest(64);
                            sensorPanelFragment.sendSensorRequest(65);
                            sensorPanelFragment.sendSensorRequest(66);
                            sensorPanelFragment.sendSensorRequest(67);
                            if (!sensorPanelFragment.updatingFlag) {
                                ToastHelper.showMessage(sensorPanelFragment.q(), "AI Face Tracking Unselected");
                            }
                        }
                    }
                    // Speech clears no other toggle. At uncheck while connected, an mapN1 still
                    // empty since the last pressed check selects the training hint, unless
                    // updatingFlag suppresses the toast entirely.
                    if (this.toggle == sensorPanelFragment.toggleSpeech) {
                        AppState.aiFeatureStates.put("AI Speech Recognised", isChecked);
                        if (isChecked) {
                            this.toggle.setBackgroundResource(R.drawable.generic_green_circle);
                            if (AppState.bluetoothConnected) {
                                ToggleButton toggleButton = this.toggle;
                                if (toggleButton.isPressed()) {
                                    AppState.mapN1.clear();
                                    sensorPanelFragment.calibrateButton.setEnabled(false);
                                    sensorPanelFragment.calibrateButton.setAlpha(0.5f);
                                    sensorPanelFragment.secondaryRelative.setVisibility(View.VISIBLE);
                                    sensorPanelFragment.sendSensorRequest(21);
                                    new Handler().postDelayed(new ToggleResetTask(sensorPanelFragment, toggleButton, 1), 2000L);
                                }
                            }
                            if (!AppState.micSelected) {
                                AppState.micSelected = true;
                                ToastHelper.showMessage(sensorPanelFragment.q(), "AI Mic Selected");
                            }
                        } else {
                            AppState.micSelected = false;
                            this.toggle.setBackgroundResource(R.drawable.generic_gray_circle);
                            sensorPanelFragment.sendSensorRequest(56);
                            if (!sensorPanelFragment.updatingFlag) {
                                if (!AppState.mapN1.isEmpty() || !AppState.bluetoothConnected) {
                                    ToastHelper.showMessage(sensorPanelFragment.q(), "AI Mic Unselected");
                                } else {
                                    ToastHelper.showMessage(sensorPanelFragment.q(), "No speech data found. Please train a speech.");
                                }
                            }
                        }
                    }
                    // As in mode 0, lidar and LED talk to the device only when unchecked, using 57
                    // and 104.
                    if (this.toggle == sensorPanelFragment.toggleLidar) {
                        AppState.aiFeatureStates.put("AI LIDAR", isChecked);
                        if (isChecked) {
                            this.toggle.setBackgroundResource(R.drawable.generic_green_six);
                            if (!AppState.lidarSelected) {
                                AppState.lidarSelected = true;
                                ToastHelper.showMessage(sensorPanelFragment.q(), "AI Lidar Selected");
                            }
                        } else {
                            AppState.lidarSelected = false;
                            this.toggle.setBackgroundResource(R.drawable.generic_gray_six);
                            sensorPanelFragment.sendSensorRequest(57);
                            if (!sensorPanelFragment.updatingFlag) {
                                ToastHelper.showMessage(sensorPanelFragment.q(), "AI Lidar Unselected");
                            }
                        }
                    }
                    if (this.toggle == sensorPanelFragment.toggleLed) {
                        AppState.aiFeatureStates.put("AI LED", isChecked);
                        if (isChecked) {
                            this.toggle.setBackgroundResource(R.drawable.generic_green_star);
                            if (!AppState.ledSelected) {
                                AppState.ledSelected = true;
                                ToastHelper.showMessage(sensorPanelFragment.q(), "AI Led Selected");
                            }
                        } else {
                            AppState.ledSelected = false;
                            this.toggle.setBackgroundResource(R.drawable.generic_gray_star);
                            sensorPanelFragment.sendSensorRequest(104);
                            if (!sensorPanelFragment.updatingFlag) {
                                ToastHelper.showMessage(sensorPanelFragment.q(), "AI Led Unselected");
                            }
                        }
                    }
                    // A pressed check while connected resets mp3FilesAvailable to false. If it is
                    // still false at uncheck while connected, and updatingFlag is false, the
                    // import hint is shown.
                    if (this.toggle == sensorPanelFragment.toggleSpeaker) {
                        AppState.aiFeatureStates.put("AI SPEAKER", isChecked);
                        if (isChecked) {
                            this.toggle.setBackgroundResource(R.drawable.generic_green_small_circle);
                            if (AppState.bluetoothConnected) {
                                ToggleButton toggleButton = this.toggle;
                                if (toggleButton.isPressed()) {
                                    AppState.mp3FilesAvailable = false;
                                    sensorPanelFragment.calibrateButton.setEnabled(false);
                                    sensorPanelFragment.calibrateButton.setAlpha(0.5f);
                                    sensorPanelFragment.secondaryRelative.setVisibility(View.VISIBLE);
                                    sensorPanelFragment.sendSensorRequest(28);
                                    new Handler().postDelayed(new ToggleResetTask(sensorPanelFragment, toggleButton, 2), 2000L);
                                }
                            }
                            if (!AppState.speakerSelected) {
                                AppState.speakerSelected = true;
                                ToastHelper.showMessage(sensorPanelFragment.q(), "AI Speaker Selected");
                            }
                        } else {
                            AppState.speakerSelected = false;
                            this.toggle.setBackgroundResource(R.drawable.generic_gray_small_circle);
                            sensorPanelFragment.sendSensorRequest(106);
                            if (!sensorPanelFragment.updatingFlag) {
                                if (!AppState.mp3FilesAvailable && AppState.bluetoothConnected) {
                                    ToastHelper.showMessage(sensorPanelFragment.q(), "MP3 files are not available. Please import the files to sd card");
                                } else {
                                    ToastHelper.showMessage(sensorPanelFragment.q(), "AI Speaker Unselected");
                                }
                            }
                        }
                    }
                    // Returns for every toggle that passed the gate, matched or not, with no
                    // aggregate recompute.
                    return;
                } else if (this.toggle.isPressed()) {
                    this.toggle.setChecked(false);
                    ToastHelper.cancel();
                    ToastHelper.showMessage(sensorPanelFragment.q(), sensorPanelFragment.notConnectedMessage);
                }
                // Reached for both pressed and code-made checks. For a code-made one the toggle
                // stays checked while its flag, drawable and off command are reset.
                if (this.toggle == sensorPanelFragment.toggleSpeech) {
                    AppState.micSelected = false;
                    this.toggle.setBackgroundResource(R.drawable.generic_gray_circle);
                    sensorPanelFragment.sendSensorRequest(56);
                    return;
                } else if (this.toggle == sensorPanelFragment.toggleFaceRec) {
                    AppState.faceRecognitionSelected = false;
                    this.toggle.setBackgroundResource(R.drawable.generic_gray_triangle);
                    sensorPanelFragment.sendSensorRequest(59);
                    return;
                } else if (this.toggle == sensorPanelFragment.toggleFacePosX) {
                    AppState.faceTrackingSelected = false;
                    this.toggle.setBackgroundResource(R.drawable.generic_gray_diamond);
                    sensorPanelFragment.sendSensorRequest(60);
                    sensorPanelFragment.sendSensorRequest(61);
                    sensorPanelFragment.sendSensorRequest(62);
                    sensorPanelFragment.sendSensorRequest(63);
                    sensorPanelFragment.sendSensorRequest(64);
                    sensorPanelFragment.sendSensorRequest(65);
                    sensorPanelFragment.sendSensorRequest(66);
                    sensorPanelFragment.sendSensorRequest(67);
                    return;
                } else if (this.toggle == sensorPanelFragment.toggleSpeaker) {
                    AppState.speakerSelected = false;
                    this.toggle.setBackgroundResource(R.drawable.generic_gray_small_circle);
                    sensorPanelFragment.sendSensorRequest(106);
                    return;
                } else {
                    return;
                }
        }
    }
}
