package com.quavovex.bisoftsuite.fragments;

import app.controls.ComponentRunnable;
import android.os.Handler;
import android.widget.CompoundButton;

import app.model.BoardType;
import app.toast.ToastHelper;
import app.flow.SensorPanelFragment;
import core.AppContext;
import app.state.AppState;
import app.bluetooth.receiver.UiHelper;

/**
 * Handles one feature toggle of AccessoriesFragment. It records the state in AppState.additionalConnections
 * under key, swaps the background and shows a message.
 */
public final class ConnectionToggleListener implements CompoundButton.OnCheckedChangeListener {

    private final AccessoriesFragment owner;
    private final CompoundButton checkBox;
    private final int index;
    private final String key;
    private final int colorRes;
    private final String label;
    private final String message;

    /**
     * @param owner The fragment that holds the toggles.
     * @param view The toggle whose state change is handled.
     * @param index The background resource applied when the toggle is off.
     * @param key The key of the toggle state in the shared state map.
     * @param color The background resource applied when the toggle is on.
     * @param label The text shown when the toggle is switched on.
     * @param message The text shown when the toggle is switched off.
     */
    public ConnectionToggleListener(AccessoriesFragment owner, CompoundButton view, int index, String key, int color, String label, String message) {
        this.owner = owner;
        this.checkBox = view;
        // index holds the background resource used while off, and colorRes the one used while on.
        this.index = index;
        this.key = key;
        this.colorRes = color;
        this.label = label;
        this.message = message;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AccessoriesFragment owner = this.owner;
        boolean connected = AppState.bluetoothConnected;
        CompoundButton view = this.checkBox;
        int color = this.index;
        String key = this.key;
        // Only the MP3 toggle needs a connected device before it can switch on.
        if (!connected && isChecked && view == owner.zingMp3Toggle) {
            // Undo the toggle while no device is connected
            if (view.isPressed()) {
                view.setBackgroundResource(color);
                AppState.additionalConnections.put(key, Boolean.FALSE);
                owner.applyAdditionalConnections();
                view.setChecked(false);
                ToastHelper.clear();
                ToastHelper.show(owner.q(), AppState.deviceName + " is not connected");
                owner.handleHumanoidToggle(view);
            }
        } else {
            if (isChecked) {
                view.setBackgroundResource(this.colorRes);
                AppState.additionalConnections.put(key, Boolean.TRUE);

                // The command is sent only for a user tap while connected. The action button stays
                // disabled until the runnable posted 2000 ms later runs.
                if (view == owner.zingMp3Toggle && view.isPressed() && AppState.bluetoothConnected) {
                    owner.actionButton.setEnabled(false);
                    owner.actionButton.setAlpha(0.5f);
                    SensorPanelFragment sensorPanelFragment = new SensorPanelFragment();
                    byte[] byteArray = new byte[]{76, 77, 80, 3};
                    sensorPanelFragment.sendBytes(byteArray);
                    // The no-argument Handler uses the looper of the calling thread, which is the
                    // thread delivering this callback.
                    Handler handler = new Handler();
                    handler.postDelayed(new ComponentRunnable(16, owner, view), 2000L);
                }

                owner.applyAdditionalConnections();
                // The message is shown only for user taps, so restoring toggle states in code
                // stays silent.
                if (buttonView.isPressed()) {
                    ToastHelper.clear();
                    String deviceMessagePrefix;
                    BoardType currentModel = (BoardType) AppContext.getSession().boardType;
                    // Every model other than QUAVOVEX_CRAWLEE gets the "Zing" prefix. For example,
                    // Crawlee with label "X" shows "Crawlee - X".
                    if (currentModel == BoardType.QUAVOVEX_CRAWLEE) {
                        deviceMessagePrefix = "Crawlee";
                    } else {
                        deviceMessagePrefix = "Zing";
                    }
                    StringBuilder messageBuilder = UiHelper.startBuilderWith(deviceMessagePrefix, " - ");
                    messageBuilder.append(this.label);
                    String dynamicMessage = messageBuilder.toString();
                    ToastHelper.show(owner.q(), dynamicMessage);
                }

                BoardType model = (BoardType) AppContext.getSession().boardType;
                // Humanoid devices also update the view of the toggled feature
                if (model == BoardType.QUAVOVEX_HUMANOID) {

                    if (view.equals(owner.zingRightRgbToggle)) {
                        owner.setLayerIcon(2131363837, 2131232138);
                    } else if (view.equals(owner.zingLeftRgbToggle)) {
                        owner.setLayerIcon(2131363818, 2131232138);
                    } else if (view.equals(owner.zingMp3Toggle)) {
                        owner.setLayerIcon(2131363815, 2131231045);
                    }
                }

                // This runs on every check of actionGroupToggle, including programmatic ones, because
                // isPressed() is not tested here.
                if (view.equals(owner.actionGroupToggle)) {
                    SensorPanelFragment sensorPanelFragment = new SensorPanelFragment();
                    byte[] byteArray = new byte[]{70, 82};
                    sensorPanelFragment.sendBytes(byteArray);
                }
            } else {
                view.setBackgroundResource(color);
                AppState.additionalConnections.put(key, Boolean.FALSE);
                owner.applyAdditionalConnections();

                // When there are no MP3 files, switching the MP3 toggle off shows that notice
                // instead of the device message.
                if (!buttonView.isPressed()) {
                    // Switch-offs made in code stay silent.
                } else if (AppState.receivedFiles.isEmpty() && view == owner.zingMp3Toggle) {

                    ToastHelper.clear();
                    ToastHelper.show(owner.q(), "MP3 files are not available.");

                } else {

                    ToastHelper.clear();

                    String deviceMessagePrefix;
                    BoardType model = (BoardType) AppContext.getSession().boardType;
                    if (model == BoardType.QUAVOVEX_CRAWLEE) {
                        deviceMessagePrefix = "Crawlee - ";
                    } else {
                        deviceMessagePrefix = "Zing - ";
                    }

                    String dynamicMessage = UiHelper.concat(deviceMessagePrefix, message);

                    ToastHelper.show(owner.q(), dynamicMessage);

                }
                // handleHumanoidToggle runs on every switch-off, whichever message, if any, was shown.
                owner.handleHumanoidToggle(view);
            }
        }
    }

}
