package com.quavovex.bisoftsuite.fragments;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import broadcast.LocalBroadcast;
import com.quavovex.bisoftsuite.data.Connection;
import com.quavovex.bisoftsuite.data.FlowUtils;
import com.quavovex.bisoftsuite.data.PortType;
import com.quavovex.bisoftsuite.fragments.appmode.hardware.AiModeFragment;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.ComponentSubtype;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.IntRange;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.OutputNode;
import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;
import com.google.android.gms.internal.mlkit_vision_common.C2_2;
import device.DeviceRegistry;
import device.DeviceSession;
import app.flow.FlowListener;
import app.flow.LogicBlock;
import java.util.Arrays;
import listeners.BlockingTouchListener;
import robot.DeviceModel;
import state.AppState;

/**
 * Flowchart screen that builds settings panels for the current logic block's outputs and registers
 * the Bluetooth receivers.
 */
public class LogicFlowFragment extends androidx.fragment.app.m_2 implements FlowListener {
    public final BluetoothStateReceiver bluetoothReceiver;
    public final BluetoothStateReceiver leftTouchHandler;
    public Boolean autoSend;
    public DeviceRegistry flowHelper;
    public LogicBlock controller;
    public char[] charBuffer;
    public ImageView connectedIcon;
    public ImageView connectionIcon;
    /**
     * The port chosen in the beeper panel, either 22 or 29.
     */
    public Integer pendingValue;

    // Walks the command bytes; each end marker (0, 'E', 'D') gets the current nesting depth written into it.
    public final void scanCommands(int index, byte[] bytes, int depth) {
        // autoSend works as a stop flag and must be false, not null, before a scan starts. Once
        // the last byte is reached it turns true, and every pending or later call returns here at
        // once.
        if (autoSend || index >= bytes.length) {
            return;
        }
        byte b = bytes[index];
        // Bytes 108, 119 and 100 start fixed-size records of 4, 5 and 7 bytes. Only 100 raises the
        // depth for what follows.
        if (b == 108) {
            scanCommands(index + 4, bytes, depth);
        } else if (b == 111) {
            index += 2;
            while (bytes[index] != 125) {
                index += 3;
                if (index >= bytes.length) {
                    break;
                }
            }
            scanCommands(index + 1, bytes, depth);
        } else if (b == 119) {
            scanCommands(index + 5, bytes, depth);
        } else if (b == 100) {
            scanCommands(index + 7, bytes, depth + 1);
        }
        // A 0,69,68 triple gets the depth written into its first byte, and the scan continues
        // after it one level shallower. Example: at depth 0, a 100 record at index 0 followed by
        // 0,69,68 at index 7 leaves bytes[7] = 1 and resumes at index 10 with depth 0. The depth
        // is cast to byte, so it wraps above 127.
        if (index < bytes.length && index + 1 < bytes.length && index + 2 < bytes.length && bytes[index] == 0 && bytes[index + 1] == 69 && bytes[index + 2] == 68) {
            bytes[index] = (byte) depth;
            scanCommands(index + 3, bytes, depth - 1);
        }
        // A 0,69,76 triple is stepped over with the depth unchanged.
        if (index < bytes.length && index + 1 < bytes.length && index + 2 < bytes.length && bytes[index] == 0 && bytes[index + 1] == 69 && bytes[index + 2] == 76) {
            scanCommands(index + 3, bytes, depth);
        }
        // Only landing exactly on the final index sets the stop flag. A call that jumps past the
        // end returns at the top without setting it.
        if (index != bytes.length - 1) {
            scanCommands(index + 1, bytes, depth);
        } else {
            autoSend = true;
        }
    }

    /**
     * Logs every outgoing packet. Returns false when there is no program-type activity or no BLE
     * connection; otherwise returns the result of e.
     */
    public final boolean sendPacket(byte[] msg) {
        Log.d("printb", Arrays.toString(msg));
        ProgramTypeActivity activity = AppState.programTypeActivity;
        if (activity == null) {
            return false;
        }
        C2_2 connection = activity.bleConnection;
        return connection != null && connection.e(msg);
    }

    @Override
    public final void M() {
        r1 = true;
        AppState.screenName = "Flowchart";
        // leftTouchHandler receives local broadcasts, while bluetoothReceiver receives system ACL
        // connect and disconnect events. P unregisters both.
        LocalBroadcast.getInstance(l()).registerReceiver(leftTouchHandler, AiModeFragment.createBluetoothFilter());
        Context context = l();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.bluetooth.device.action.ACL_CONNECTED");
        filter.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
        context.registerReceiver(bluetoothReceiver, filter);
        if (AppState.primaryList != null || AppState.secondaryList != null) {
            // This second registration happens only while a list has entries and
            // reregisterReceivers is set. The flag is cleared first, so it runs once each time the
            // flag is set.
            if (!(AppState.primaryList.size() == 0 && AppState.secondaryList.size() == 0) && AppState.reregisterReceivers) {
                AppState.reregisterReceivers = false;
                LocalBroadcast.getInstance(l()).registerReceiver(leftTouchHandler, AiModeFragment.createBluetoothFilter());
                Context context1 = l();
                IntentFilter filter1 = new IntentFilter();
                filter1.addAction("android.bluetooth.device.action.ACL_CONNECTED");
                filter1.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
                context1.registerReceiver(bluetoothReceiver, filter1);
            }
        }
        if (AppState.isConnected) {
            connectedIcon.setImageResource(2131231792);
            // When connected, the icon changes and ButtonEnableRunnable runs after 2 seconds. When
            // not connected, connectionIcon is only dimmed.
            new Handler().postDelayed(new ButtonEnableRunnable(this, 3), 2000L);
        } else {
            connectionIcon.setAlpha(0.5f);
        }
    }

    @Override
    public final void P() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. It is caught here so r1 is still set.
        try {
            LocalBroadcast.getInstance(l()).unregisterReceiver(leftTouchHandler);
            l().unregisterReceiver(bluetoothReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        r1 = true;
    }

    /**
     * Builds the beeper panel for the current block, so controller.flow must be an OutputNode.
     * Port 29 backs "Value" mode and port 22 backs "Intensity" mode. A -1 from getPortValue means
     * the port holds nothing.
     */
    public final LinearLayout createBeeperView(Connection connection) {
        LinearLayout container = (LinearLayout) l().getLayoutInflater().inflate(2131558517, null);
        TextView componentName = container.findViewById(2131363102);
        SeekBar beeperSeekBar = container.findViewById(2131363278);
        Button intensityButton = container.findViewById(2131362154);
        Button valueButton = container.findViewById(2131362223);
        TextView beeperValueText = container.findViewById(2131363243);
        TextView beeperNote = container.findViewById(2131363603);
        TextView beeperMaxText = container.findViewById(2131363571);
        LinearLayout nameSection = container.findViewById(2131362301);
        LinearLayout settingsSection = container.findViewById(2131362880);
        LinearLayout settingsSection2 = container.findViewById(2131362879);
        LinearLayout settingsSection3 = container.findViewById(2131362226);
        TextView modeText = container.findViewById(2131362702);
        componentName.setText("PC - Beeper");
        OutputNode beeperNode = (OutputNode) controller.flow;
        beeperSeekBar.setOnTouchListener(new PortTouchListener(0));
        ((OutputNode) controller.flow).setWaitmillis(0L);
        int beeperPitch = beeperNode.getPortValue(29);
        int beeperFreq = beeperNode.getPortValue(22);
        // A stored port 29 value wins over a stored port 22 value. With neither stored, the panel
        // starts in Intensity mode with both buttons disabled.
        if (beeperPitch != -1) {
            pendingValue = 29;
            beeperFreq = beeperPitch;
        } else if (beeperFreq != -1) {
            pendingValue = 22;
        } else {
            beeperFreq = -1;
            pendingValue = 22;
        }
        beeperValueText.setOnClickListener(new OnClickDispatcher(0, beeperNode, this, beeperValueText, beeperSeekBar));
        intensityButton.setEnabled(false);
        valueButton.setEnabled(false);
        if (beeperFreq != -1) {
            intensityButton.setEnabled(true);
            valueButton.setEnabled(true);
            nameSection.setBackground(q().getDrawable(2131231895));
            settingsSection3.setBackgroundColor(t().getColor(2131099733));
            settingsSection3.setForeground(new ColorDrawable(t().getColor(2131099735)));
            componentName.setTextColor(q().getColor(2131099728));
            beeperSeekBar.setHovered(true);
            beeperSeekBar.setOnTouchListener(new PortTouchListener(1));
        }
        // Throws NullPointerException if flowHelper is null, even though getPortRange itself is
        // static.
        flowHelper.getClass();
        IntRange range = DeviceRegistry.getPortRange(connection);
        beeperMaxText.setText(String.valueOf(range.end));
        // pendingValue is set on every branch above, so it is never null here.
        if (pendingValue.equals(29)) {
            modeText.setText("Value");
            pendingValue = 29;
            valueButton.setBackground(q().getDrawable(2131231227));
            valueButton.setTextColor(q().getColor(2131099728));
            intensityButton.setTextColor(q().getColor(2131099707));
            intensityButton.setBackground(q().getDrawable(2131232060));
            beeperSeekBar.setProgress(0);
            // Value mode fixes the bar at 0 to 5 and overwrites the range.end label set just
            // above.
            beeperSeekBar.setMax(5);
            beeperMaxText.setText(String.valueOf(5));
        } else {
            modeText.setText("Intensity");
            pendingValue = 22;
            valueButton.setBackground(q().getDrawable(2131232060));
            intensityButton.setBackground(q().getDrawable(2131231227));
            // Intensity mode sizes the bar by the range length, while the max label keeps showing
            // range.end.
            beeperSeekBar.setMax(range.getLength());
            beeperSeekBar.setProgress(0);
        }
        // Restores the stored value of the chosen port. A -1 leaves the bar at 0 and the value
        // text as inflated.
        int currentVal = beeperNode.getPortValue(pendingValue);
        if (currentVal != -1) {
            beeperSeekBar.setProgress(currentVal);
            beeperValueText.setText(String.valueOf(currentVal));
            beeperSeekBar.setHovered(true);
        }
        nameSection.setOnClickListener(new ComponentToggleListener(this, beeperNode, intensityButton, valueButton, beeperSeekBar, nameSection, settingsSection3, componentName, beeperValueText));
        intensityButton.setOnClickListener(new IntensityModeListener(this, modeText, beeperNode, valueButton, intensityButton, connection, beeperSeekBar, beeperValueText, range, beeperMaxText));
        valueButton.setOnClickListener(new ComponentToggleListener(this, modeText, beeperNode, valueButton, intensityButton, beeperMaxText, connection, beeperSeekBar, beeperValueText));
        beeperSeekBar.setOnSeekBarChangeListener(new PortSeekBarListener(this, beeperValueText, beeperSeekBar, beeperNode, 0));
        return container;
    }

    /**
     * Builds one RGB eye panel; controller.flow must be an OutputNode. Only QUAVOVEX_ACE and
     * QUAVOVEX_HUMANOID models with a left or right eye get a title; anything else keeps the inflated
     * text.
     */
    public final LinearLayout createRgbView(Connection connection) {
        LinearLayout container = (LinearLayout) l().getLayoutInflater().inflate(2131558791, null);
        TextView titleView   = container.findViewById(2131363102);
        SeekBar redBar       = container.findViewById(2131363240);
        SeekBar greenBar     = container.findViewById(2131363237);
        SeekBar blueBar      = container.findViewById(2131363234);
        LinearLayout nameSection = container.findViewById(2131362301);
        LinearLayout settingsSection = container.findViewById(2131362879);
        RelativeLayout redValueLabel   = container.findViewById(2131363589);
        RelativeLayout blueValueLabel  = container.findViewById(2131363587);
        RelativeLayout greenValueLabel = container.findViewById(2131363588);

        // Create TextView inline for red channel
        TextView redValueText = new TextView(l());
        redValueText.setText("0");
        redValueText.setHeight(85);
        redValueText.setTextSize(18);
        redValueText.setPadding(8, 8, 8, 0);
        redValueText.setGravity(17);
        redValueText.setTextColor(t().getColor(2131099707));
        redValueLabel.addView(redValueText);

        // Create TextView inline for green channel
        TextView greenValueText = new TextView(l());
        greenValueText.setText("0");
        greenValueText.setHeight(85);
        greenValueText.setTextSize(18);
        greenValueText.setPadding(8, 8, 8, 8);
        greenValueText.setGravity(17);
        greenValueText.setTextColor(t().getColor(2131099707));
        greenValueLabel.addView(greenValueText);

        // Create TextView inline for blue channel
        TextView blueValueText = new TextView(l());
        blueValueText.setText("0");
        blueValueText.setHeight(85);
        blueValueText.setTextSize(18);
        blueValueText.setPadding(8, 8, 8, 8);
        blueValueText.setGravity(17);
        blueValueText.setTextColor(t().getColor(2131099707));
        blueValueLabel.addView(blueValueText);

        TextView redMaxLabel   = container.findViewById(2131363576);
        TextView greenMaxLabel = container.findViewById(2131363569);
        TextView blueMaxLabel  = container.findViewById(2131363564);

        // Set component name (LEFT EYE / RIGHT EYE)
        if ((DeviceModel) DeviceSession.getInstance().robotModel == DeviceModel.QUAVOVEX_ACE) {
            if (FlowUtils.hasComponentName(connection, "LEFT EYE")) {
                titleView.setText("PC - Left RGB");
            } else if (FlowUtils.hasComponentName(connection, "RIGHT EYE")) {
                titleView.setText("PC - Right RGB");
            }
        } else if ((DeviceModel) DeviceSession.getInstance().robotModel == DeviceModel.QUAVOVEX_HUMANOID) {
            if (FlowUtils.hasComponentName(connection, "LEFT EYE")) {
                titleView.setText("ZING - Left RGB");
            } else if (FlowUtils.hasComponentName(connection, "RIGHT EYE")) {
                titleView.setText("ZING - Right RGB");
            }
        }

        OutputNode rgbNode = (OutputNode) controller.flow;

        rgbNode.setSubtype(ComponentSubtype.HARDWARE);
        ((OutputNode) controller.flow).setWaitmillis(0L);
        this.flowHelper.getClass();
        IntRange range = DeviceRegistry.getPortRange(connection);

        redBar.setMax(range.getLength());
        greenBar.setMax(range.getLength());
        blueBar.setMax(range.getLength());
        redMaxLabel.setText(String.valueOf(range.getLength()));
        greenMaxLabel.setText(String.valueOf(range.getLength()));
        blueMaxLabel.setText(String.valueOf(range.getLength()));

        // Touch listeners start with codes 15 to 17. Each channel that has a stored value swaps to
        // 18 to 20 on the left eye or 21 to 23 on the right.
        redBar.setOnTouchListener(new BlockingTouchListener(15));
        greenBar.setOnTouchListener(new BlockingTouchListener(16));
        blueBar.setOnTouchListener(new BlockingTouchListener(17));

        // Click listeners for each channel value label
        redValueText.setOnClickListener(new EyeClickListener(0, redBar, redValueText, connection, this, rgbNode));
        greenValueText.setOnClickListener(new EyeClickListener(1, greenBar, greenValueText, connection, this, rgbNode));
        blueValueText.setOnClickListener(new EyeClickListener(2, blueBar, blueValueText, connection, this, rgbNode));

        // Restore previously stored RGB port values
        if (connection.getComponent().getComponentName().equals("LEFT EYE")) {
            Integer red = rgbNode.getPortValue(this.flowHelper.getPortNumber(PortType.LEFT_RED));
            Integer green = rgbNode.getPortValue(this.flowHelper.getPortNumber(PortType.LEFT_GREEN));
            Integer blue = rgbNode.getPortValue(this.flowHelper.getPortNumber(PortType.LEFT_BLUE));
            // Comparing an Integer with the int literal unboxes it, so this tests values, not
            // references. Keep -1 as an int literal.
            if (red != -1) {
                redBar.setProgress(red);
                redBar.setHovered(true);
                nameSection.setBackground(q().getDrawable(2131231895));
                redValueText.setText(String.valueOf(red));
                settingsSection.setBackgroundColor(t().getColor(2131099733));
                settingsSection.setForeground(new ColorDrawable(t().getColor(2131099735)));
                titleView.setTextColor(q().getColor(2131099728));
                redBar.setOnTouchListener(new BlockingTouchListener(18));
            }
            if (green != -1) {
                greenBar.setProgress(green);
                greenBar.setHovered(true);
                nameSection.setBackground(q().getDrawable(2131231895));
                settingsSection.setBackgroundColor(t().getColor(2131099733));
                settingsSection.setForeground(new ColorDrawable(t().getColor(2131099735)));
                titleView.setTextColor(q().getColor(2131099728));
                greenValueText.setText(String.valueOf(green));
                greenBar.setOnTouchListener(new BlockingTouchListener(19));
            }
            if (blue != -1) {
                blueBar.setProgress(blue);
                blueBar.setHovered(true);
                nameSection.setBackground(q().getDrawable(2131231895));
                blueValueText.setText(String.valueOf(blue));
                settingsSection.setBackgroundColor(t().getColor(2131099733));
                settingsSection.setForeground(new ColorDrawable(t().getColor(2131099735)));
                titleView.setTextColor(q().getColor(2131099728));
                blueBar.setOnTouchListener(new BlockingTouchListener(20));
            }
        } else {
            Integer red = rgbNode.getPortValue(this.flowHelper.getPortNumber(PortType.RIGHT_RED));
            Integer green = rgbNode.getPortValue(this.flowHelper.getPortNumber(PortType.RIGHT_GREEN));
            Integer blue = rgbNode.getPortValue(this.flowHelper.getPortNumber(PortType.RIGHT_BLUE));
            if (red != -1) {
                redBar.setProgress(red);
                redBar.setHovered(true);
                nameSection.setBackground(q().getDrawable(2131231895));
                redValueText.setText(String.valueOf(red));
                settingsSection.setBackgroundColor(t().getColor(2131099733));
                settingsSection.setForeground(new ColorDrawable(t().getColor(2131099735)));
                titleView.setTextColor(q().getColor(2131099728));
                redBar.setOnTouchListener(new BlockingTouchListener(21));
            }
            if (green != -1) {
                greenBar.setProgress(green);
                greenBar.setHovered(true);
                nameSection.setBackground(q().getDrawable(2131231895));
                greenValueText.setText(String.valueOf(green));
                settingsSection.setBackgroundColor(t().getColor(2131099733));
                settingsSection.setForeground(new ColorDrawable(t().getColor(2131099735)));
                titleView.setTextColor(q().getColor(2131099728));
                greenBar.setOnTouchListener(new BlockingTouchListener(22));
            }
            if (blue != -1) {
                blueBar.setProgress(blue);
                blueBar.setHovered(true);
                nameSection.setBackground(q().getDrawable(2131231895));
                blueValueText.setText(String.valueOf(blue));
                settingsSection.setBackgroundColor(t().getColor(2131099733));
                settingsSection.setForeground(new ColorDrawable(t().getColor(2131099735)));
                titleView.setTextColor(q().getColor(2131099728));
                blueBar.setOnTouchListener(new BlockingTouchListener(23));
            }
        }
        nameSection.setOnClickListener(new ComponentToggleListener(this, rgbNode, connection, redBar, greenBar, blueBar, nameSection, settingsSection, titleView));
        // Channel index 0, 1 and 2 is red, green and blue, in the same order as the click
        // listeners.
        redBar.setOnSeekBarChangeListener(new RgbSeekBarListener(0, redBar, redValueText, connection, this, rgbNode));
        greenBar.setOnSeekBarChangeListener(new RgbSeekBarListener(1, greenBar, greenValueText, connection, this, rgbNode));
        blueBar.setOnSeekBarChangeListener(new RgbSeekBarListener(2, blueBar, blueValueText, connection, this, rgbNode));
        // The view id is the hash of the connection id, so rebuilding the panel for the same
        // connection gives the same id.
        container.setId(connection.getConnectionId().hashCode());
        return container;
    }
}
