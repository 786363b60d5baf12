/*
 * Performs one deferred action chosen by kind, and casts target to whatever type that kind
 * expects; a target of the wrong type throws ClassCastException. Kinds 0 to 6 send through the PC
 * remote activity held by a RemoteTouchListener. Kinds 7 to 21 push bytes or control state through
 * the Playcomputer remote activity, reached through several listener and task types. The later
 * kinds stop a scan, send a board-specific command and leave a mode, show a temperature reading,
 * or enable Bluetooth. Several branches read AppState.flagA2 to decide whether to send, and read
 * the board type from AppContext to pick the bytes.
 */
package app.listeners;

import android.view.View;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.util.Log;
import android.widget.TextView;

import com.quavovex.bisoftsuite.activity.PcNewRemoteActivity;
import com.quavovex.bisoftsuite.activity.PlaycomputerRemoteModeActivity;
import com.quavovex.bisoftsuite.activity.ScanQuavovexDeviceActivity;
import com.quavovex.bisoftsuite.main.landMode.scanMode.IconConnectActivity;

import java.util.Map;

import app.bluetooth.receiver.UiHelper;
import app.camera4.CameraModeClickListener;
import core.AppContext;
import core.PortMapper;
import app.flow.SensorPanelFragment;
import app.model.BoardType;
import app.state.AppState;

public final class DispatchRunnable implements Runnable {

    /**
     * Selects the branch in run, and so also fixes the class that target must have.
     */
    public final int kind;
    /**
     * The object the branch acts on; depending on kind it is a listener, a task, an activity, a
     * Map.Entry, a BluetoothAdapter or a ThreadLocal.
     */
    public final Object target;


    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public final void run() {
        Object target = this.target;
        switch (kind) {
            case 0:
                // Kinds 0 through 6 do the same thing: they send value 0 through the activity
                // stored in the touch listener's TARGET field.
                PcNewRemoteActivity.sendValue((PcNewRemoteActivity) ((RemoteTouchListener) target).TARGET, 0);
                break;
            case 1:
                PcNewRemoteActivity.sendValue((PcNewRemoteActivity) ((RemoteTouchListener) target).TARGET, 0);
                break;
            case 2:
                PcNewRemoteActivity.sendValue((PcNewRemoteActivity) ((RemoteTouchListener) target).TARGET, 0);
                break;
            case 3:
                PcNewRemoteActivity.sendValue((PcNewRemoteActivity) ((RemoteTouchListener) target).TARGET, 0);
                break;
            case 4:
                PcNewRemoteActivity.sendValue((PcNewRemoteActivity) ((RemoteTouchListener) target).TARGET, 0);
                break;
            case 5:
                PcNewRemoteActivity.sendValue((PcNewRemoteActivity) ((RemoteTouchListener) target).TARGET, 0);
                break;
            case 6:
                PcNewRemoteActivity.sendValue((PcNewRemoteActivity) ((RemoteTouchListener) target).TARGET, 0);
                break;

            case 7: {
                ToggleIconTask playcomputerHolder = (ToggleIconTask) target;
                byte[] byteData = new byte[]{};

                // Reaches the Playcomputer activity through the task's listener field before
                // sending.
                playcomputerHolder.listener.activity.sendBytes(byteData);
                break;
            }

            case 8:
                // Kinds 8, 9 and 17 to 21 share this call, which sends the activity's current
                // control state.
                PlaycomputerRemoteModeActivity.sendState(((SeekBarListener) target).activity);
                break;
            case 9:
                PlaycomputerRemoteModeActivity.sendState(((SeekBarListener) target).activity);
                break;
            case 10: {
                // Only this first send depends on the connection flag; the reset, the default
                // packet and the screen change below always run.
                if (AppState.flagA2) {
                    byte[] command = new byte[]{};
                    ((ModeClickListener) target).activity.sendBytes(command);
                }
                PlaycomputerRemoteModeActivity modeActivity = ((ModeClickListener) target).activity;
                int fontScale = PlaycomputerRemoteModeActivity.fontScale;
                // Controls are reset before the default packet is sent and before the icon-connect
                // screen opens.
                modeActivity.resetAllControls();
                ((ModeClickListener) target).activity.sendDefaultPacket();
                Intent localIntent = new Intent(((ModeClickListener) target).activity, IconConnectActivity.class);
                ((ModeClickListener) target).activity.startActivity(localIntent);
                break;
            }
            case 11:
                // Kinds 11 to 14 perform the same state send through the toggle listener's
                // activity.
                PlaycomputerRemoteModeActivity.sendState(((ToggleCheckListener) target).activity);
                break;
            case 12:
                PlaycomputerRemoteModeActivity.sendState(((ToggleCheckListener) target).activity);
                break;
            case 13:
                PlaycomputerRemoteModeActivity.sendState(((ToggleCheckListener) target).activity);
                break;
            case 14:
                PlaycomputerRemoteModeActivity.sendState(((ToggleCheckListener) target).activity);
                break;

            case 15: {
                // The activity is reached through the runnable's receiver, and the default packet
                // is sent without checking flagA2.
                PlaycomputerRemoteModeActivity activity = ((ConnectionStateRunnable) target).receiver.activity;
                int fontScale = PlaycomputerRemoteModeActivity.fontScale;
                activity.sendDefaultPacket();
                break;
            }

            case 16: {
                PlaycomputerToggleTask playcomputerToggleTask = (PlaycomputerToggleTask) target;
                byte[] byteData = new byte[]{};

                // Reaches the activity through the toggle task's host field.
                playcomputerToggleTask.host.activity.sendBytes(byteData);
                break;
            }

            case 17:
                PlaycomputerRemoteModeActivity.sendState(((SeekBarListener) target).activity);
                break;
            case 18:
                PlaycomputerRemoteModeActivity.sendState(((SeekBarListener) target).activity);
                break;
            case 19:
                PlaycomputerRemoteModeActivity.sendState(((SeekBarListener) target).activity);
                break;
            case 20:
                PlaycomputerRemoteModeActivity.sendState(((SeekBarListener) target).activity);
                break;
            case 21:
                PlaycomputerRemoteModeActivity.sendState(((SeekBarListener) target).activity);
                break;
            case 22: {
                ((ScanQuavovexDeviceActivity) target).bluetoothAdapter.stopLeScan(((ScanQuavovexDeviceActivity) target).scanCallback);
                ((ScanQuavovexDeviceActivity) target).invalidateOptionsMenu();
                break;
            }
            case 23: {
                // Board split: the two types in the first test get the empty command, humanoid and
                // crawlee get the two-byte command, and any other board gets nothing. No flagA2
                // check is made here, and the activity always finishes afterwards.
                if (AppContext.getBoardInfo().boardType != BoardType.QUAVOVEX_ACE && AppContext.getBoardInfo().boardType != BoardType.QUAVOVEX_ROBOKI) {
                    if (AppContext.getBoardInfo().boardType == BoardType.QUAVOVEX_HUMANOID || AppContext.getBoardInfo().boardType == BoardType.QUAVOVEX_CRAWLEE) {
                        byte[] command = new byte[]{82, 97};
                        ((SpeakModeClickListener) target).activity.sendBytes(command);
                    }
                } else {
                    byte[] command = new byte[]{};
                    ((SpeakModeClickListener) target).activity.sendBytes(command);
                }
                ((SpeakModeClickListener) target).activity.finish();
                break;
            }
            case 24: {
                // Same board split as kind 23, but every send needs flagA2, and only humanoid (not
                // crawlee) gets the two-byte command. This kind opens the icon-connect screen
                // instead of finishing.
                if (AppContext.getBoardInfo().boardType != BoardType.QUAVOVEX_ACE && AppContext.getBoardInfo().boardType != BoardType.QUAVOVEX_ROBOKI) {
                    if (AppContext.getBoardInfo().boardType == BoardType.QUAVOVEX_HUMANOID && AppState.flagA2) {
                        byte[] command = new byte[]{82, 97};
                        ((SpeakModeClickListener) target).activity.sendBytes(command);
                    }
                } else if (AppState.flagA2) {
                    byte[] command = new byte[]{};
                    ((SpeakModeClickListener) target).activity.sendBytes(command);
                }
                Intent localIntent = new Intent(((SpeakModeClickListener) target).activity, IconConnectActivity.class);
                ((SpeakModeClickListener) target).activity.startActivity(localIntent);
                break;
            }
            case 25: {
                // Both AppState flags are cleared before the two-byte command goes out, and the
                // send is not gated on flagA2.
                AppState.flagF7 = Boolean.valueOf(false);
                Log.d((String) "", (String) ("run: " + AppState.flagK8));
                AppState.flagK8 = false;
                byte[] command = new byte[]{82, 97};
                ((SpeakModeRunnable) target).activity.sendBytes(command);
                break;
            }

            case 26: {
                String key = (String) ((Map.Entry) target).getKey();
                // Acts only when the key is "TEMPERATURE", the entry's value is Boolean true and
                // no four-in-one sensors are registered; a non-Boolean value fails the cast.
                if (key.equals((Object) "TEMPERATURE") && ((Boolean) ((Map.Entry) target).getValue()).booleanValue() && AppState.fourInOneSensors.size() == 0) {
                    byte[] data = AppState.receivedBytes;
                    // The reading is taken only from a 21-byte packet, whose last two bytes hold
                    // the value.
                    if (data.length != 21) break;
                    SensorPanelFragment sensorPanelFragment = SensorPanelFragment.instance;
                    if (data.length != 21) break;
                    sensorPanelFragment.dividerA.setVisibility(View.VISIBLE);
                    TextView textView = (TextView) sensorPanelFragment.dividerA.findViewById(2131363308);
                    byte[] latest = AppState.receivedBytes;
                    // Bytes 19 and 20 are read little-endian, each masked to 0..255. For example,
                    // byte 19 = 44 and byte 20 = 1 give 44 + 256 = 300.
                    int low = 255 & latest[19];
                    int high = (255 & latest[20]) << 8;
                    UiHelper.setTextWithNumber(high + low, " ", textView);
                    break;
                }
                break;
            }

            case 27: {
                BluetoothAdapter bluetoothAdapter = (BluetoothAdapter) target;
                // enable is called only when the adapter is off; if it is already on, nothing
                // happens.
                if (!bluetoothAdapter.isEnabled()) {
                    bluetoothAdapter.enable();
                    break;
                }
                break;
            }

            case 28: {
                BoardType boardType = (BoardType) AppContext.getBoardInfo().boardType;
                BoardType bt = BoardType.QUAVOVEX_ACE;
                // Same flag-gated board split as kind 24, except that both humanoid and crawlee
                // get the two-byte command; the icon-connect screen always opens afterwards.
                if (boardType != bt && AppContext.getBoardInfo().boardType != BoardType.QUAVOVEX_ROBOKI) {
                    if (AppContext.getBoardInfo().boardType == BoardType.QUAVOVEX_HUMANOID || AppContext.getBoardInfo().boardType == BoardType.QUAVOVEX_CRAWLEE) {
                        if (AppState.flagA2) {
                            byte[] command = new byte[]{82, 97};
                            ((CameraModeClickListener) target).activity.sendBytes(command);
                        }
                    }
                } else if (AppState.flagA2) {
                    byte[] command = new byte[]{};
                    ((CameraModeClickListener) target).activity.sendBytes(command);
                }
                Intent localIntent = new Intent(((CameraModeClickListener) target).activity, IconConnectActivity.class);
                ((CameraModeClickListener) target).activity.startActivity(localIntent);
                break;
            }

            // Every kind not listed above, including negative values, lands here and casts target
            // to ThreadLocal.
            default:
                // No caller in the app posts this kind; the target is the thread flag it sets.
                ((ThreadLocal) target).set(Boolean.valueOf(true));
                break;
        }
    }
}
