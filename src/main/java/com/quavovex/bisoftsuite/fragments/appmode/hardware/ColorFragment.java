/*
 * Shows up to three color slots, keeps their labels in colorNames alongside the Seeker pairs in
 * hardwareActivity.colorNames, and talks to the board through short byte frames. C registers the
 * link receiver and seeds labels in local mode, D inflates and binds the views, and Q, which needs
 * those views, fills defaults, wires the ColorClickListener buttons and asks the board for its
 * status. refreshColorList rebuilds the adapter and locks or unlocks the controls depending on
 * whether colorMap already holds the selected slot. saveColors persists colorMap and rebuilds
 * colorIds from its keys.
 */
package com.quavovex.bisoftsuite.fragments.appmode.hardware;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.m_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.async.AdapterCallback;
import app.bluetooth.receiver.BluetoothEventReceiver;
import app.bluetooth.receiver.UiHelper;
import app.playmode.ui.SeekBarHandler;
import app.state.AppState;
import broadcast.LocalBroadcast;
import app.util.ByteArrayConverter;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.HardwareBaseActivity;
import com.quavovex.bisoftsuite.data.FlowUtils;
import com.quavovex.bisoftsuite.data.Seeker;
import com.quavovex.bisoftsuite.fragments.appmode.adapter.SelectableListAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ColorFragment extends m_2 {
    public HardwareBaseActivity hardwareActivity;
    public AiModeFragment modeFragment;
    public ImageView backButton;
    public ImageView confirmButton;
    public ImageView addButton;
    public TextView firstValueText, secondValueText;
    public SeekBar firstSeekBar, secondSeekBar;
    public ToggleButton saveButton;
    public ImageView connectButton;
    public RecyclerView recyclerView;
    public SelectableListAdapter adapter;
    /**
     * Key ids handed to each new adapter; null until saveColors fills it, and replaced rather than
     * updated, so an adapter built earlier keeps the old array.
     */
    public int[] colorIds;
    /**
     * Labels shown in the list; each add also appends a Seeker pair to
     * hardwareActivity.colorNames, so index i here matches entry i there.
     */
    public final ArrayList<String> colorNames = new ArrayList<>();
    /**
     * 0-based position in colorNames; colorMap keys and the slot numbers sent to the board use
     * selectedIndex + 1.
     */
    public int selectedIndex = 0;
    public final BluetoothEventReceiver bluetoothReceiver = new BluetoothEventReceiver(this, 19);
    public boolean commandSent = false;

    /**
     * Builds the status request from the bytes 65, 73, 2 and 0xC0, takes a checksum from
     * hardwareActivity.computeChecksum over the array form of the frame, writes it over the
     * frame's last element, appends 0xFF and passes the result to sendBytes.
     */
    public final void sendStatusRequest() {
        ArrayList<Byte> frame = new ArrayList<>();

        frame.add((byte) 65);
        frame.add((byte) 73);
        frame.add((byte) (byte) 2);
        frame.add((byte) 0xC0);

        byte[] fullPacket = ByteArrayConverter.toByteArray(frame.toArray(new Byte[UiHelper.appendByte((byte) 0, frame)]));
        byte checksum = hardwareActivity.computeChecksum(fullPacket);

        frame.set(frame.size() - 1, checksum);
        frame.add((byte) 0xFF);

        byte[] packet = ByteArrayConverter.toByteArray(frame.toArray(new Byte[UiHelper.appendByte((byte) -7, frame)]));
        hardwareActivity.sendBytes(packet);
    }

    @Override
    public final void C(Bundle bundle) {
        super.C(bundle);

        // hardwareActivity comes from l() through a cast, so a host of another type fails here
        // with ClassCastException; the other methods all dereference it.
        hardwareActivity = (HardwareBaseActivity) l();
        LocalBroadcast.getInstance(hardwareActivity).registerReceiver(bluetoothReceiver, AiModeFragment.createBluetoothFilter());

        this.modeFragment = hardwareActivity.cameraFragment;
        // Labels are numbered from the current size, so an empty list with two stored Seeker pairs
        // becomes "Color 1" and "Color 2".
        if (AppState.token.equalsIgnoreCase("Local") && colorNames.size() < hardwareActivity.colorNames.size()) {

            for (int b = 0; b < hardwareActivity.colorNames.size(); ++b) {
                colorNames.add("Color " + (this.colorNames.size() + 1));
            }
        }
    }

    // The receiver registered in C is removed here, so a destroyed fragment hears no more link
    // events; a fragment added again registers it again in C.
    @Override
    public final void E() {
        r1 = true;
        LocalBroadcast.getInstance(hardwareActivity).unregisterReceiver(bluetoothReceiver);
    }

    @Override
    public final View D(LayoutInflater inflater, ViewGroup group) {
        final View root = inflater.inflate(R.layout.fragment_color, group, false);
        backButton = root.findViewById(R.id.backButton);
        confirmButton = root.findViewById(R.id.subButton);
        addButton = root.findViewById(R.id.addButton);
        firstValueText = root.findViewById(R.id.faceHeightValue);
        secondValueText = root.findViewById(R.id.faceWidthValue);
        firstSeekBar = root.findViewById(R.id.faceHeightSeekBar);
        secondSeekBar = root.findViewById(R.id.faceWidthSeekBar);
        saveButton = root.findViewById(R.id.saveToggleColor);
        connectButton = root.findViewById(R.id.signalAIMode);
        recyclerView = root.findViewById(R.id.recyclerView);
        // colorIds may still be null here; refreshColorList later replaces this adapter with a new
        // one built the same way.
        this.adapter = new SelectableListAdapter(hardwareActivity, colorNames, colorIds);
        q();
        recyclerView.setLayoutManager(new LinearLayoutManager(hardwareActivity, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(this.adapter);
        return root;
    }

    @Override
    public final void Q(View view, Bundle savedInstanceState) {

        // Every view used in Q is bound in D, so D must have run first; this step only switches
        // the icon to online, never to offline.
        if (AppState.bluetoothConnected) {
            connectButton.setImageResource(R.drawable.ic_online);
        }

        connectButton.setOnClickListener(new ColorClickListener(this, 0));
        // With colorMap empty, labels, selection and ids are reset and the add button is shown
        // again.
        if (hardwareActivity.colorMap.isEmpty()) {

            colorNames.clear();
            selectedIndex = 0;
            if (colorIds != null) Arrays.fill(colorIds, 0);
            firstSeekBar.setProgress(3);
            secondSeekBar.setProgress(2);

            addButton.setVisibility(View.VISIBLE);
        }

        final SeekBar firstBar = this.firstSeekBar;
        final TextView firstLabel = this.firstValueText;
        firstBar.setHovered(true);
        firstBar.setOnSeekBarChangeListener(new SeekBarHandler(this, firstLabel, 3));

        final SeekBar secondBar = this.secondSeekBar;
        final TextView secondLabel = this.secondValueText;
        secondBar.setHovered(true);
        secondBar.setOnSeekBarChangeListener(new SeekBarHandler(this, secondLabel, 3));
        backButton.setOnClickListener(new ColorClickListener(this, 1));
        saveButton.setOnClickListener(new ColorClickListener(this, 2));
        addButton.setOnClickListener(new ColorClickListener(this, 3));
        // Only the first stored pair is restored: progress and enabled state of both bars come
        // from entries 0 and 1 of that list.
        if (AppState.token.equalsIgnoreCase("Local") && !hardwareActivity.colorNames.isEmpty()) {

            List<Seeker> seekers = (List<Seeker>) hardwareActivity.colorNames.get(0);

            firstSeekBar.setProgress(seekers.get(0).getValue());
            secondSeekBar.setProgress(seekers.get(1).getValue());

            firstSeekBar.setEnabled(seekers.get(0).isEnabled());
            secondSeekBar.setEnabled(seekers.get(1).isEnabled());

            firstSeekBar.setHovered(seekers.get(0).isEnabled());
            secondSeekBar.setHovered(seekers.get(1).isEnabled());
        }

        // With no labels, one default slot is created so the list is never empty; its pair and
        // label are added together to keep both lists aligned.
        if (this.colorNames.isEmpty()) {

            List<Seeker> seekers = new ArrayList<>(
                    2);
            for (int b = 0; b < 2; ++b) {
                seekers.add(b == 0 ? new Seeker(2, true) : new Seeker(2, false));
            }
            hardwareActivity.colorNames.add(seekers);
            this.colorNames.add("Color " + (this.colorNames.size() + 1));

            firstSeekBar.setProgress(3);
            secondSeekBar.setProgress(2);
            secondSeekBar.setEnabled(false);
            secondSeekBar.setHovered(false);
            firstSeekBar.setAlpha(1.0f);
            secondSeekBar.setAlpha(0.5f);
            refreshColorList();
        }

        confirmButton.setOnClickListener(new ColorClickListener(this, 4));
        refreshColorList();
        // A status request goes out on every Q, in addition to any sent by the two
        // refreshColorList calls above.
        sendStatusRequest();
    }

    /**
     * Frame layout: the pairs from appendTwoBytes, the slot byte, then a 0 that the checksum
     * overwrites, and 0xFF last; idx is cast to byte, so 128 would go out as -128.
     */
    public final void sendCommand(final byte cmd, final int idx) {

        ArrayList<Byte> frame = new ArrayList<>();

        UiHelper.appendTwoBytes((byte) 65, frame, (byte) 73);
        UiHelper.appendTwoBytes((byte) 3, frame, cmd);
        frame.add(Byte.valueOf((byte) idx));
        frame.add(Byte.valueOf((byte) 0));
        byte[] fullPacket = ByteArrayConverter.toByteArray(frame.toArray(new Byte[frame.size()]));
        byte checksum = hardwareActivity.computeChecksum(fullPacket);

        frame.set(frame.size() - 1, Byte.valueOf(checksum));
        frame.add(Byte.valueOf((byte) 0xFF));
        byte[] packet = ByteArrayConverter.toByteArray(frame.toArray(new Byte[UiHelper.appendByte((byte) -7, frame)]));
        hardwareActivity.sendBytes(packet);
    }

    public final void refreshColorList() {

        // A new adapter is built on each call, so selectedPosition and the listener must be set on
        // this instance again, which the lines below do.
        adapter = new SelectableListAdapter(hardwareActivity, colorNames, colorIds);
        recyclerView.setAdapter(adapter);
        adapter.selectedPosition = selectedIndex;
        adapter.notifyDataSetChanged();
        // Keys are 1-based: with selectedIndex 0, key 1 in colorMap locks both bars and confirm;
        // without it the first bar and confirm are enabled and a status request is sent.
        if (hardwareActivity.colorMap.isEmpty() || !hardwareActivity.colorMap.containsKey(selectedIndex + 1)) {
            sendStatusRequest();
            confirmButton.setEnabled(true);
            confirmButton.setAlpha(1.0f);
            firstSeekBar.setAlpha(1.0f);
            secondSeekBar.setAlpha(0.5f);
            firstSeekBar.setEnabled(true);
            firstSeekBar.setHovered(true);
            secondSeekBar.setEnabled(false);
            secondSeekBar.setHovered(false);
        } else {
            confirmButton.setEnabled(false);
            confirmButton.setAlpha(0.5f);
            firstSeekBar.setAlpha(0.5f);
            secondSeekBar.setAlpha(0.5f);
            firstSeekBar.setEnabled(false);
            secondSeekBar.setEnabled(false);
            firstSeekBar.setHovered(false);
            secondSeekBar.setHovered(false);
        }

        final SeekBar sb1 = firstSeekBar;
        final TextView txt1 = firstValueText;
        FlowUtils.setProgressText(sb1, txt1);
        final SeekBar sb2 = secondSeekBar;
        final TextView txt2 = secondValueText;
        FlowUtils.setProgressText(sb2, txt2);
        adapter.listener = new AdapterCallback(this, 19);
    }

    public final void saveColors() {

        // Gson writes the whole colorMap under "colorList"; apply stores it without waiting for
        // the write to finish.
        String json = new Gson().toJson(hardwareActivity.colorMap);
        SharedPreferences.Editor editor = hardwareActivity.aiPrefs.edit();
        editor.putString("colorList", json);
        editor.apply();

        // Keys are unboxed by ObjectToIntConverter case 0, so every colorMap key must be an
        // Integer; ids follow the key set's iteration order.
        colorIds = hardwareActivity.colorMap.keySet().stream()
                .mapToInt(new ObjectToIntConverter(0))
                .toArray();
    }


}
