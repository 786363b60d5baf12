/*
 * Renders one received packet for a sensor named in AppState.fourInOneSensors, with type choosing
 * between the large-packet path and the 21-byte path. Both paths read AppState.receivedBytes and
 * write into SensorPanelFragment.instance. When AppState.additionalConnections maps TEMPERATURE to
 * true, both set temperatureMode on the BleManager behind the callback and clear it once the
 * packet is drawn. In the 21-byte path, the sensor name chooses the icon and which bytes are
 * decoded, and the temperature flag chooses the container layout.
 */
package app.model;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.bluetooth.receiver.UiHelper;
import app.flow.SensorPanelFragment;
import app.state.AppState;

/**
 * Shows a received sensor packet for the sensor at {@code index}; {@code type} selects the packet layout.
 */
public final class SensorDisplayTask implements Runnable {
    /**
     * Only 0 selects the large-packet path; every other value takes the default 21-byte path.
     */
    public final int type;
    public final UartGattCallback callback;
    /**
     * Position in AppState.fourInOneSensors. It is read on every run, so the list must still hold
     * a name at this index.
     */
    public final int index;

    /**
     * The argument order differs from the field order: i is the index into AppState.fourInOneSensors
     * and i2 is the type.
     */
    public SensorDisplayTask(UartGattCallback bleCallback, int i, int i2) {
        this.type = i2;
        this.callback = bleCallback;
        this.index = i;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                byte[] bArr = AppState.receivedBytes;
                // With 41 or more bytes the full update is tagged with this sensor's name, 12 to
                // 40 bytes get the analog readout with no name, and fewer bytes are only logged.
                if (bArr.length >= 41) {
                    // The temperature flag stays true only while this packet is drawn.
                    if (AppState.additionalConnections.size() > 0 && AppState.additionalConnections.get("TEMPERATURE") != null && ((Boolean) AppState.additionalConnections.get("TEMPERATURE")).booleanValue()) {
                        ((BleManager) this.callback.owner).temperatureMode = true;
                    }
                    SensorPanelFragment.instance.updateSensorValues(AppState.receivedBytes, ((BleManager) this.callback.owner).temperatureMode, (String) AppState.fourInOneSensors.get(this.index));
                    ((BleManager) this.callback.owner).temperatureMode = false;
                } else if (bArr.length >= 12) {
                    SensorPanelFragment.instance.updateAnalogReadout(bArr);
                } else {
                    Log.e("BisoftUART", "3: Correct bytes not read" + AppState.receivedBytes.length);
                }
                return;
            default:
                // A packet of any length other than 21 is logged, and the flag is left untouched.
                if (AppState.receivedBytes.length == 21) {
                    if (AppState.additionalConnections.size() > 0 && AppState.additionalConnections.get("TEMPERATURE") != null && ((Boolean) AppState.additionalConnections.get("TEMPERATURE")).booleanValue()) {
                        ((BleManager) this.callback.owner).temperatureMode = true;
                    }
                    SensorPanelFragment fragment = SensorPanelFragment.instance;
                    // The name is looked up when the task runs, not when it is created, so
                    // changing the list in between changes what is shown.
                    String str = (String) AppState.fourInOneSensors.get(this.index);
                    byte[] bArr2 = AppState.receivedBytes;
                    boolean z = ((BleManager) this.callback.owner).temperatureMode;
                    if (AppState.receivedBytes.length == 21) {
                        if (z) {
                            // With the temperature flag set, pinLayout is used and also shows the
                            // value from bytes 19 and 20; otherwise dividerC is used without that
                            // value.
                            fragment.pinLayout.setVisibility(View.VISIBLE);
                            TextView textView = (TextView) fragment.pinLayout.findViewById(2131363307);
                            ImageView imageView = (ImageView) fragment.pinLayout.findViewById(2131363297);
                            // Names must match the entries in AppState.fourInOneSensors exactly. Any
                            // other name leaves the icon and text unchanged.
                            if (str.equals("DISTANCE SENSOR")) {
                                imageView.setImageDrawable(fragment.q().getDrawable(2131231176));
                                // Distance is the single unsigned byte 15, in the range 0 to 255;
                                // OR with 0 leaves it unchanged.
                                UiHelper.setTextWithNumber((bArr2[15] & 255) | 0, " ", textView);
                            } else if (str.equals("GESTURE SENSOR")) {
                                imageView.setImageDrawable(fragment.q().getDrawable(2131231251));
                                // An empty field starts at "0". Gesture codes 1 to 4 in byte 16
                                // map to DOWN, UP, RIGHT and LEFT, and any other code keeps the
                                // previous text.
                                if (textView.getText().equals("")) {
                                    textView.setText("0");
                                }
                                int i = (bArr2[16] & 255) | (0 << 8);
                                if (i == 1) {
                                    textView.setText("DOWN ");
                                } else if (i == 2) {
                                    textView.setText("UP ");
                                } else if (i == 3) {
                                    textView.setText("RIGHT ");
                                } else if (i == 4) {
                                    textView.setText("LEFT ");
                                }
                            } else if (str.equals("LIGHT SENSOR")) {
                                imageView.setImageDrawable(fragment.q().getDrawable(2131231563));
                                // Light is little-endian, with byte 14 low and byte 15 high; for
                                // example, 0x10 and 0x02 give 0x0210, which is 528.
                                UiHelper.setTextWithNumber(((AppState.receivedBytes[15] & 255) << 8) | (AppState.receivedBytes[14] & 255), " ", textView);
                            }
                            TextView textView2 = (TextView) fragment.pinLayout.findViewById(2131363308);
                            // This value is shown for every sensor name, including names that
                            // match none of the cases above.
                            UiHelper.setTextWithNumber(((AppState.receivedBytes[20] & 255) << 8) | (AppState.receivedBytes[19] & 255), " ", textView2);
                        } else {
                            fragment.dividerC.setVisibility(View.VISIBLE);
                            TextView textView3 = (TextView) fragment.dividerC.findViewById(2131363307);
                            ImageView imageView2 = (ImageView) fragment.dividerC.findViewById(2131363297);
                            if (str.equals("DISTANCE SENSOR")) {
                                imageView2.setImageDrawable(fragment.q().getDrawable(2131231176));
                                // Decodes the same bytes as the temperature branch but draws into
                                // dividerC.
                                UiHelper.setTextWithNumber(bArr2[15] & 255, " ", textView3);
                            } else if (str.equals("GESTURE SENSOR")) {
                                imageView2.setImageDrawable(fragment.q().getDrawable(2131231251));
                                if (textView3.getText().equals("")) {
                                    textView3.setText("0");
                                }
                                int i2 = bArr2[16] & 255;
                                if (i2 == 1) {
                                    textView3.setText("DOWN ");
                                } else if (i2 == 2) {
                                    textView3.setText("UP ");
                                } else if (i2 == 3) {
                                    textView3.setText("RIGHT ");
                                } else if (i2 == 4) {
                                    textView3.setText("LEFT ");
                                }
                            } else if (str.equals("LIGHT SENSOR")) {
                                imageView2.setImageDrawable(fragment.q().getDrawable(2131231563));
                                // Uses + instead of |, which gives the same result because the
                                // masked high and low bytes never overlap.
                                UiHelper.setTextWithNumber(((AppState.receivedBytes[15] & 255) << 8) + (AppState.receivedBytes[14] & 255), " ", textView3);
                            }
                        }
                    }
                    ((BleManager) this.callback.owner).temperatureMode = false;
                } else {
                    Log.e("BisoftUART", "2: Correct bytes not read" + AppState.receivedBytes.length);
                }
                return;
        }
    }
}
