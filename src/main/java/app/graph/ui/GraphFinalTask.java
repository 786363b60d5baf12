/*
 * Runnable run for a BluetoothEventReceiver whose owner is a GraphFinal screen. Mode 0 marks the
 * link as connected. Mode 1 starts sensor streaming. Mode 2 shows the disconnected icon. Any other
 * mode only writes the sensor request. Mode 1 can schedule mode 3 after a delay, so the sensor
 * request follows a start command.
 */
package app.graph.ui;

import android.os.Handler;

import core.AppContext;
import app.bluetooth.receiver.BluetoothEventReceiver;
import app.model.BoardType;
import app.state.AppState;
import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.fragments.Data.GraphFinal;
import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;

public final class GraphFinalTask implements Runnable {

    public final int mode;
    /**
     * The owner's owner must be a GraphFinal, or every branch fails with a ClassCastException.
     */
    public final BluetoothEventReceiver owner;

    public GraphFinalTask(BluetoothEventReceiver owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                ((GraphFinal)owner.owner).topButton.setBackgroundResource(R.drawable.bluetooth_connection_icon_on);
                AppState.connectionPending = false;
                AppState.bluetoothConnected = true;
                // The first selected device is added only when the connected list exists and is
                // empty and the selection is not empty. For example, with connected [] and
                // selected [A, B], connected becomes [A]. With connected [C], nothing changes.
                if (AppState.connectedDevices != null && AppState.connectedDevices.isEmpty()){
                    if (AppState.selectedDevices != null && !AppState.selectedDevices.isEmpty()) {
                        AppState.connectedDevices.add(0, AppState.selectedDevices.get(0));
                    }
                }
                break;

            case 1: {
                final GraphFinal graphFinal = ((GraphFinal)owner.owner);
                graphFinal.topButton.setBackgroundResource(R.drawable.bluetooth_connection_icon_on);
                BoardType boardModel = (BoardType) AppContext.getInstance().boardType;

                if (boardModel == BoardType.QUAVOVEX_ACE) {
                    // firmwareVersion must hold a decimal integer string, or parseInt throws. For
                    // example, "1001" sends the sensor request at once, while "1000" takes the
                    // delayed path.
                    if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                        graphFinal.writeBytes(AppState.sensorRequest);
                    } else {
                        // Send "PLAY" first, then start the graph after a short delay
                        final byte[] bsp = {80, 76, 65, 89}; // ["PLAY"]
                        ProgramTypeActivity programTypeActivity = AppState.programTypeActivity;
                        if (programTypeActivity != null) {
                            programTypeActivity.sendBytes(bsp);
                        }
                        // new Handler() binds to the looper of the thread running this task, so
                        // mode 3 runs back on that thread after 200 ms. The delay runs even when
                        // no ProgramTypeActivity is set.
                        new Handler().postDelayed(new GraphFinalTask(owner, 3), 200);
                    }
                } else graphFinal.writeBytes(AppState.sensorRequest);
                break;
            }

            case 2:
                ((GraphFinal)owner.owner).topButton.setBackgroundResource(R.drawable.bluetooth_connection_icon_off);
                break;

            default:
                ((GraphFinal)owner.owner).writeBytes(AppState.sensorRequest);
                break;
        }
    }
}
