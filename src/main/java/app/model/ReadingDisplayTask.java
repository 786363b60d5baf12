/*
 * Performs one display or read step for the sensor panel, chosen by the int type. Display types
 * take the shared packet in AppState.receivedBytes and push it into SensorPanelFragment.instance.
 * During a display, temperatureMode is set on the BleManager behind the callback when
 * AppState.additionalConnections maps TEMPERATURE to true, and reset afterwards. Types 1 and 2
 * instead ask that manager for a new read through d(). The callback's owner must be a BleManager,
 * or the casts throw.
 */
package app.model;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import app.bluetooth.receiver.UiHelper;
import app.flow.SensorPanelFragment;
import app.state.AppState;

/**
 * Shows received readings or requests a new read; {@code type} selects the action.
 */
public final class ReadingDisplayTask implements Runnable {
    /**
     * Any value other than 0, 1 or 2 selects the 21-byte layout in the default branch.
     */
    public final int type;
    public final UartGattCallback callback;

    public ReadingDisplayTask(UartGattCallback bleCallback, int i) {
        this.type = i;
        this.callback = bleCallback;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                byte[] bArr = AppState.receivedBytes;
                // Packets of 41 bytes or more get the full sensor update, 12 to 40 bytes get the
                // analog readout, and anything shorter is only logged.
                if (bArr.length >= 41) {
                    // The temperature flag is raised only for this one update and cleared right
                    // after, so it acts as a per-packet argument rather than lasting state.
                    if (AppState.additionalConnections.size() > 0 && AppState.additionalConnections.get("TEMPERATURE") != null && ((Boolean) AppState.additionalConnections.get("TEMPERATURE")).booleanValue()) {
                        ((BleManager) this.callback.owner).temperatureMode = true;
                    }
                    SensorPanelFragment.instance.updateSensorValues(AppState.receivedBytes, ((BleManager) this.callback.owner).temperatureMode, "");
                    ((BleManager) this.callback.owner).temperatureMode = false;
                } else if (bArr.length >= 12) {
                    SensorPanelFragment.instance.updateAnalogReadout(bArr);
                } else {
                    Log.e("BisoftUART", "4: Correct bytes not read" + AppState.receivedBytes.length);
                }
                return;
            case 1:
                ((BleManager) this.callback.owner).d();
                return;
            case 2:
                ((BleManager) this.callback.owner).d();
                return;
            default:
                // Only a packet of exactly 21 bytes is shown; the flag is not touched for any
                // other length.
                if (AppState.receivedBytes.length == 21) {
                    if (AppState.additionalConnections.size() > 0 && AppState.additionalConnections.get("TEMPERATURE") != null && ((Boolean) AppState.additionalConnections.get("TEMPERATURE")).booleanValue()) {
                        ((BleManager) this.callback.owner).temperatureMode = true;
                    }
                    if (AppState.receivedBytes.length == 21) {
                        // temperatureMode chooses gyroLayout or dividerB as the container, and
                        // both branches fill the same three view IDs.
                        if (((BleManager) this.callback.owner).temperatureMode) {
                            SensorPanelFragment.instance.gyroLayout.setVisibility(View.VISIBLE);
                            TextView textView = (TextView) SensorPanelFragment.instance.gyroLayout.findViewById(2131363131);
                            TextView textView2 = (TextView) SensorPanelFragment.instance.gyroLayout.findViewById(2131362015);
                            TextView textView3 = (TextView) SensorPanelFragment.instance.gyroLayout.findViewById(2131362538);
                            // Bytes 14, 15 and 16 are shown as unsigned values; a byte of -56, for
                            // example, shows as 200. Byte 15 goes to the third view found and byte
                            // 16 to the second.
                            int i2 = Byte.valueOf(AppState.receivedBytes[14]).byteValue() & 255;
                            int i3 = Byte.valueOf(AppState.receivedBytes[15]).byteValue() & 255;
                            int i4 = Byte.valueOf(AppState.receivedBytes[16]).byteValue() & 255;
                            textView.setText(i2 + " ");
                            textView3.setText(i3 + " ");
                            textView2.setText(i4 + " ");
                            TextView textView4 = (TextView) SensorPanelFragment.instance.gyroLayout.findViewById(2131363308);
                            // Only the temperature layout shows this little-endian value, with
                            // byte 19 as the low byte and byte 20 as the high byte.
                            UiHelper.setTextWithNumber(((AppState.receivedBytes[20] & 255) << 8) | (AppState.receivedBytes[19] & 255), " ", textView4);
                        } else {
                            SensorPanelFragment.instance.dividerB.setVisibility(View.VISIBLE);
                            TextView textView5 = (TextView) SensorPanelFragment.instance.dividerB.findViewById(2131363131);
                            TextView textView6 = (TextView) SensorPanelFragment.instance.dividerB.findViewById(2131362015);
                            TextView textView7 = (TextView) SensorPanelFragment.instance.dividerB.findViewById(2131362538);
                            int i5 = Byte.valueOf(AppState.receivedBytes[14]).byteValue() & 255;
                            int i5_1 = Byte.valueOf(AppState.receivedBytes[15]).byteValue() & 255;
                            int i6 = Byte.valueOf(AppState.receivedBytes[16]).byteValue() & 255;
                            textView5.setText(i5 + " ");
                            textView7.setText(i5_1 + " ");
                            textView6.setText(i6 + " ");
                        }
                    }
                    ((BleManager) this.callback.owner).temperatureMode = false;
                } else {
                    Log.e("BisoftUART", "1: Correct bytes not read" + AppState.receivedBytes.length);
                }
                return;
        }
    }
}
