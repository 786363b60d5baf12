package app.graph.ui;

import android.os.Handler;

import core.AppContext;
import app.bluetooth.receiver.BluetoothEventReceiver;
import app.model.BoardType;
import app.state.state;
import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.fragments.Data.GraphFinal;
import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;

/**
 * UI work for Bluetooth events on GraphFinal. owner.owner must be a GraphFinal, or every mode
 * throws ClassCastException. Mode 3 is only the delayed graph start queued by mode 1.
 */
public final class GraphFinalTask implements Runnable {

    public final int mode;
    public final BluetoothEventReceiver owner;

    public GraphFinalTask(BluetoothEventReceiver owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                ((GraphFinal)owner.owner).statusView.setBackgroundResource(R.drawable.bluetooth_connection_icon_on);
                state.connectionPending = false;
                state.bluetoothConnected = true;
                // Seeds the connected list with the first available device only while the list is
                // empty, so repeated connects add no duplicates. Null lists are skipped.
                if (state.connectedDevices != null && state.connectedDevices.isEmpty()){
                    if (state.availableDevices != null && !state.availableDevices.isEmpty()) {
                        state.connectedDevices.add(0, state.availableDevices.get(0));
                    }
                }
                break;

            case 1: {
                final GraphFinal graphFinal = ((GraphFinal)owner.owner);
                graphFinal.statusView.setBackgroundResource(R.drawable.bluetooth_connection_icon_on);
                BoardType boardModel = (BoardType) AppContext.getInstance().boardType;

                if (boardModel == BoardType.QUAVOVEX_ACE) {
                    // parseInt throws NumberFormatException when firmwareVersion is null or not a
                    // plain integer. Versions 1000 and below need PLAY first.
                    if (1000 < Integer.parseInt(state.firmwareVersion)) {
                        graphFinal.startGraph(state.graphData);
                    } else {
                        // Send "PLAY" first, then start the graph after a short delay
                        final byte[] bsp = {80, 76, 65, 89}; // ["PLAY"]
                        ProgramTypeActivity programTypeActivity = state.programTypeActivity;
                        // Without a ProgramTypeActivity nothing is sent, but the graph still
                        // starts after the delay.
                        if (programTypeActivity != null) {
                            programTypeActivity.sendBytes(bsp);
                        }
                        // Handler() binds to the calling thread's Looper.
                        new Handler().postDelayed(new GraphFinalTask(owner, 3), 200);
                    }
                } else graphFinal.startGraph(state.graphData);
                break;
            }

            case 2:
                ((GraphFinal)owner.owner).statusView.setBackgroundResource(R.drawable.bluetooth_connection_icon_off);
                break;

            default:
                ((GraphFinal)owner.owner).startGraph(state.graphData);
                break;
        }
    }
}
