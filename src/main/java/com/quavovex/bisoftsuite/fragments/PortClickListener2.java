/*
 * Toggles live-write for one output component in PortSettingsFragment and sends the matching
 * packets to the device. On click it maps the connection's port type to a port number, and it goes
 * on only if the OutputBlock holds a value at that port. Turning live-write on builds the
 * component bytes and, after a delay that depends on the board, hands them to a ProgramSaveTask.
 * Turning it off forwards a stop packet for the component. Before either, when AiState.flagA2 is
 * set and the device name passes a check for the board, it calls sendStopBytes, greys the layout
 * and shows the progress bar; a ProgressHideTask posted for 2000 ms later undoes that.
 */
package com.quavovex.bisoftsuite.fragments;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.data.Connection;
import com.quavovex.bisoftsuite.data.FlowUtils;
import com.quavovex.bisoftsuite.data.OutputBlock;
import com.quavovex.bisoftsuite.data.PortType;

import device.DeviceRegistry;
import core.AppContext;
import app.model.BoardType;
import state.AiState;

public final class PortClickListener2 implements View.OnClickListener {

    public final PortSettingsFragment fragment;
    public final OutputBlock port;
    public final Connection portItem;
    /**
     * Index passed to getlivewriteval and setlivewrite. It is separate from the mapped port number
     * that getPortValue uses.
     */
    public final int index;
    public final TextView label;
    public final ProgressBar progressBar;
    public final LinearLayout layout;

    public PortClickListener2(PortSettingsFragment portSettingsFragment, OutputBlock portManager, Connection item,
                       int index, TextView label, ProgressBar progressBar, LinearLayout layout) {
        this.fragment = portSettingsFragment;
        this.port = portManager;
        this.portItem = item;
        this.index = index;
        this.label = label;
        this.progressBar = progressBar;
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        // componentMapper turns the connection's PortType into the integer port used as the
        // OutputBlock lookup.
        DeviceRegistry registry = this.fragment.componentMapper;
        int mapPort = registry.mapPort(this.portItem.getPortType());
        OutputBlock portManager = this.port;
        int portValue = portManager.getPortValue(mapPort);
        Handler handler = new Handler();
        // active is stored on the fragment, not locally, so it stays set after this click. A value
        // of -1 means no value is assigned at the mapped port, and then the click does nothing.
        fragment.active = portValue != -1;
        if (this.fragment.active) {
            int portType = index;
            ProgressBar progressBar = this.progressBar;
            LinearLayout linearLayout = this.layout;
            // The live-write flag at index sets the direction: false means this click turns
            // live-write on, and true means it turns it off.
            if (!portManager.getlivewriteval(portType)) {
                TextView textView = this.label;
                textView.setTextColor(Color.WHITE);
                textView.setBackgroundResource(R.drawable.write_background_false);
                portManager.setlivewrite(portType, true);
                // Built now but sent later by ProgramSaveTask. It is built after
                // setlivewrite(true) has run.
                byte[] buildPacket = fragment.buildComponentBytes(portItem, portManager);
                if (AiState.flagA2) {
                    String str = AiState.deviceName;
                    // The name must be longer than 6 characters because the characters at index 2
                    // and 6 are read. A null or shorter name skips the stop-and-wait step
                    // entirely.
                    if (str != null && str.length() > 6) {
                        // Each board case accepts the device only when character 2 equals a set
                        // digit and character 6 is at least a threshold, compared as char codes.
                        // Example: in the first case, a name with '2' at index 2 and '5' at index
                        // 6 passes since '5' >= '4', while '3' at index 6 fails.
                        char charAt = AiState.deviceName.charAt(2);
                        char charAt1 = AiState.deviceName.charAt(6);
                        // Board types not listed fall to default and skip the stop step. The last
                        // listed type runs the stop step with no name check.
                        switch ((BoardType) AppContext.getInstance().boardType) {
                            case QUAVOVEX_HUMANOID:
                                if (charAt == '2' && charAt1 >= '4') {
                                    progressBar.setVisibility(View.VISIBLE);
                                    linearLayout.setAlpha(0.5f);
                                    PortSettingsFragment.sendStopBytes();
                                    // Each case posts ProgressHideTask with its own kind number.
                                    // The hide runs 2000 ms later on this click's Handler.
                                    handler.postDelayed(new ProgressHideTask(progressBar, linearLayout, 0), 2000L);
                                }
                                break;
                            case QUAVOVEX_KLAW:
                            case QUAVOVEX_V1_ATR:
                            case QUAVOVEX_HORNBILL:
                            case QUAVOVEX_ULTRA:
                                if (charAt == '1' && charAt1 >= '1') {
                                    progressBar.setVisibility(View.VISIBLE);
                                    linearLayout.setAlpha(0.5f);
                                    PortSettingsFragment.sendStopBytes();
                                    handler.postDelayed(new ProgressHideTask(progressBar, linearLayout, 4), 2000L);
                                }
                                break;
                            case QUAVOVEX_ROBOKI:
                                if (charAt == '1' && charAt1 >= '3') {
                                    progressBar.setVisibility(View.VISIBLE);
                                    linearLayout.setAlpha(0.5f);
                                    PortSettingsFragment.sendStopBytes();
                                    handler.postDelayed(new ProgressHideTask(progressBar, linearLayout, 5), 2000L);
                                }
                                break;
                            case QUAVOVEX_CRAWLEE:
                                if (charAt == '2' && charAt1 >= '3') {
                                    progressBar.setVisibility(View.VISIBLE);
                                    linearLayout.setAlpha(0.5f);
                                    PortSettingsFragment.sendStopBytes();
                                    handler.postDelayed(new ProgressHideTask(progressBar, linearLayout, 7), 2000L);
                                }
                                break;
                            case QUAVOVEX_ACE:
                                if (charAt == '1' && charAt1 >= '7') {
                                    progressBar.setVisibility(View.VISIBLE);
                                    linearLayout.setAlpha(0.5f);
                                    PortSettingsFragment.sendStopBytes();
                                    handler.postDelayed(new ProgressHideTask(progressBar, linearLayout, 6), 2000L);
                                }
                                break;
                            case LOBOT:
                                progressBar.setVisibility(View.VISIBLE);
                                linearLayout.setAlpha(0.5f);
                                PortSettingsFragment.sendStopBytes();
                                handler.postDelayed(new ProgressHideTask(progressBar, linearLayout, 8), 2000L);
                                break;
                            default:
                                break;
                        }
                    }
                }
                // The save waits 2700 ms for the two board types compared here and 300 ms for
                // every other type. For those two, it runs after the 2000 ms ProgressHideTask. For
                // the others, it runs while the progress bar is still shown.
                new Handler().postDelayed(new ProgramSaveTask(fragment, buildPacket, new Handler(), portItem, portManager),
                        (BoardType) AppContext.getInstance().boardType != BoardType.QUAVOVEX_HUMANOID
                                && (BoardType) AppContext.getInstance().boardType != BoardType.QUAVOVEX_CRAWLEE
                                ? 300L : 2700L);
            } else {
                TextView textView2 = this.label;
                textView2.setBackgroundResource(R.drawable.write_background_true);
                textView2.setTextColor(Color.BLACK);
                portManager.setlivewrite(portType, false);
                fragment.buildComponentBytes(portItem, portManager);
                // Same board and device-name check as in the turn-on branch, but each case passes
                // a different ProgressHideTask kind.
                if (AiState.flagA2) {
                    String str3 = AiState.deviceName;
                    if (str3 != null && str3.length() > 6) {
                        char charAt = AiState.deviceName.charAt(2);
                        char charAt1 = AiState.deviceName.charAt(6);
                        switch ((BoardType) AppContext.getInstance().boardType) {
                            case QUAVOVEX_HUMANOID:
                                if (charAt == '2' && charAt1 >= '4') {
                                    progressBar.setVisibility(View.VISIBLE);
                                    linearLayout.setAlpha(0.5f);
                                    PortSettingsFragment.sendStopBytes();
                                    handler.postDelayed(new ProgressHideTask(progressBar, linearLayout, 9), 2000L);
                                }
                                break;
                            case QUAVOVEX_KLAW:
                            case QUAVOVEX_V1_ATR:
                            case QUAVOVEX_HORNBILL:
                            case QUAVOVEX_ULTRA:
                                if (charAt == '1' && charAt1 >= '1') {
                                    progressBar.setVisibility(View.VISIBLE);
                                    linearLayout.setAlpha(0.5f);
                                    PortSettingsFragment.sendStopBytes();
                                    handler.postDelayed(new ProgressHideTask(progressBar, linearLayout, 10), 2000L);
                                }
                                break;
                            case QUAVOVEX_ROBOKI:
                                if (charAt == '1' && charAt1 >= '3') {
                                    progressBar.setVisibility(View.VISIBLE);
                                    linearLayout.setAlpha(0.5f);
                                    PortSettingsFragment.sendStopBytes();
                                    handler.postDelayed(new ProgressHideTask(progressBar, linearLayout, 11), 2000L);
                                }
                                break;
                            case QUAVOVEX_CRAWLEE:
                                if (charAt == '2' && charAt1 >= '3') {
                                    progressBar.setVisibility(View.VISIBLE);
                                    linearLayout.setAlpha(0.5f);
                                    PortSettingsFragment.sendStopBytes();
                                    handler.postDelayed(new ProgressHideTask(progressBar, linearLayout, 2), 2000L);
                                }
                                break;
                            case QUAVOVEX_ACE:
                                if (charAt == '1' && charAt1 >= '7') {
                                    progressBar.setVisibility(View.VISIBLE);
                                    linearLayout.setAlpha(0.5f);
                                    PortSettingsFragment.sendStopBytes();
                                    handler.postDelayed(new ProgressHideTask(progressBar, linearLayout, 1), 2000L);
                                }
                                break;
                            case LOBOT:
                                progressBar.setVisibility(View.VISIBLE);
                                linearLayout.setAlpha(0.5f);
                                PortSettingsFragment.sendStopBytes();
                                handler.postDelayed(new ProgressHideTask(progressBar, linearLayout, 3), 2000L);
                                break;
                            default:
                                break;
                        }
                    }
                }
                // 76, 87 = 'L', 'W' header, then component code, port and value
                if (FlowUtils.hasComponentName(this.portItem, "MINI GEARED MOTOR") || FlowUtils.hasComponentName(this.portItem, "GEARED MOTOR") || FlowUtils.hasComponentName(this.portItem, "DYNAMEX MOTOR") || FlowUtils.hasComponentName(this.portItem, "DC MOTOR")) {
                    // For the four listed motor names, an extra packet with value 0 is sent 500 ms
                    // later through ByteArrayRunnable. It uses the port number unchanged, unlike
                    // the packet below.
                    byte[] bArr2 = {76, 87, PortSettingsFragment.getComponentCode(this.portItem), (byte) PortSettingsFragment.getPortNumber(this.portItem), 0};
                    new Handler().postDelayed(new ByteArrayRunnable(this.fragment, bArr2, 0), 500L);
                }
                // This packet is sent right away for every component. It uses the port number
                // minus one, with 0 as the default last byte. Example: getPortNumber 3 gives byte
                // 2.
                byte[] bArr3 = {76, 87, PortSettingsFragment.getComponentCode(this.portItem), (byte) (PortSettingsFragment.getPortNumber(this.portItem) - 1), 0};
                // For the servo name, the last byte becomes 90 on PWM_1 to PWM_4 and 96 on any
                // other port type, instead of 0.
                if (FlowUtils.hasComponentName(this.portItem, "Servo MOTOR 300")) {
                    if (this.portItem.getPortType() == PortType.PWM_1 || this.portItem.getPortType() == PortType.PWM_2 || this.portItem.getPortType() == PortType.PWM_3 || this.portItem.getPortType() == PortType.PWM_4) {
                        bArr3[4] = 90;
                    } else {
                        bArr3[4] = 96;
                    }
                }
                // Forwarded at once, so for the listed motors it reaches the device before the 500
                // ms delayed packet.
                this.fragment.forwardBytes(bArr3);
            }
        }
    }
}
