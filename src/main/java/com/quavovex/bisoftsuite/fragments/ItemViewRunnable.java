/*
 * Builds one settings row of a port-settings screen, or saves a program to a folder on the device,
 * depending on the mode given at construction. In mode 0, run() switches on the item name,
 * inflates a row layout, and looks up the output port index through host.componentMapper. It reads
 * that port from host.dataSource, cast to OutputBlock, and styles the row as active when the port
 * is in use. It then attaches listeners that receive the same block and port index, and appends
 * the row to host.logicLayout. In any other mode it builds the program bytes, exchanges two
 * SD-card commands by polling AppState.commandAck after fixed sleeps, and posts either a status
 * runnable or an overwrite dialog runnable to the activity's UI thread.
 */
package com.quavovex.bisoftsuite.fragments;
import app.bluetooth.receiver.UiHelper;
import app.calnelix.ui.ClickHandler;
import device.DeviceRegistry;
import core.AppContext;
import app.model.BoardType;

import export.ExportTarget;
import app.state.AppState;
import touch.ModeTouchListener;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.data.PortSubtype;
import com.quavovex.bisoftsuite.data.OutputBlock;
import com.quavovex.bisoftsuite.data.FlowUtils;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.PortDirection;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.IntRange;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A Runnable carrying a mode, the owning PortSettingsFragment and an item name. All work happens
 * in run(), which reads the host's fields and calls back into it, so the host's views, dataSource
 * and componentMapper must be ready before run() is called.
 */
public final class ItemViewRunnable implements Runnable {
    /**
     * Selects the branch in run(): exactly 0 builds a row, and every other value, negative ones
     * included, takes the save path.
     */
    public final int mode;
    public final PortSettingsFragment host;
    /**
     * In mode 0 this is the component name the row switch matches on, and it is also shown in the
     * row. In the save path it becomes the folder segment of the SD-card path.
     */
    public final String itemName;

    public ItemViewRunnable(PortSettingsFragment host, String itemName, int mode) {
        this.mode = mode;
        this.host = host;
        this.itemName = itemName;
    }

    @Override
    public final void run() {
        // The switch is on an int, so mode values other than 0 all reach the default branch; there
        // is no separate error case.
        switch (mode) {
            case 0: {
                PortSettingsFragment host = this.host;
                // getClass() on the local is a null check: a null host throws NullPointerException
                // here, before any view is inflated.
                host.getClass();
                String componentName = itemName;
                // Same null check for the name, which matters because a switch on a null String
                // would also throw, but this makes the failure point explicit at the top.
                componentName.getClass();
                // Names that match no case fall out of the switch without adding anything, so
                // unknown components produce no row and no error.
                switch (componentName) {
                    case "BT Slider":
                    case "BT Speech":
                    {
                        ViewGroup container = host.logicLayout;
                        // Inflated without a parent, so the row is not attached until
                        // container.addView at the end of this case; all setup below runs on a
                        // detached view.
                        View rowView = FlowUtils.inflateView(host, 2131558511, null);
                        Spinner keySpinner = rowView.findViewById(2131363422);
                        TextView componentNameView = rowView.findViewById(2131363102);
                        TextView portValueView = rowView.findViewById(2131363243);
                        CheckBox enableCheckbox = rowView.findViewById(2131362261);
                        ArrayList<String> componentList = null;
                        DeviceRegistry registry = host.componentMapper;
                        // The port index is resolved once here and passed to every listener below,
                        // so reads and later edits from this row all address the same port.
                        int portIndex = registry.getPortIndex(componentName, PortDirection.OUTPUT);
                        // The key spinner starts disabled and is only enabled further down when
                        // the port is already in use; otherwise the checkbox listener is the only
                        // way to activate it.
                        keySpinner.setEnabled(false);
                        componentNameView.setText(componentName);
                        if (!componentNameView.getText().toString().equals("BI COUNTER 1")
                                && !UiHelper.textEquals(componentNameView, "BI COUNTER 2")
                                && !UiHelper.textEquals(componentNameView, "BI COUNTER 3")
                                && !UiHelper.textEquals(componentNameView, "BT Remote")
                                && !UiHelper.textEquals(componentNameView, "BT Slider")
                                && !UiHelper.textEquals(componentNameView, "BT Speech")) {
                            ArrayList<String> startComponents = host.collectStartElements();
                            host.componentMapper.getClass();
                            startComponents.addAll(DeviceRegistry.getComponentNames());
                            if (startComponents.contains("IOT (BT)")) {
                                startComponents.remove("IOT (BT)");
                                host.componentMapper.getClass();
                                startComponents.addAll(DeviceRegistry.getIotNames());
                            }
                            startComponents.remove("B1");
                            startComponents.remove("B");
                            startComponents.remove("C");
                            startComponents.add(0, "EQUALS");
                            ArrayAdapter<String> equalsAdapter = new ArrayAdapter(host.requireContext(), 2131558528, startComponents);
                            keySpinner.setAdapter(equalsAdapter);
                            componentList = startComponents;
                        } else {
                            // The spinner gets a list holding only "EQUALS", so index 0 is the
                            // only entry it can show.
                            componentList = new ArrayList();
                            componentList.add(0, "EQUALS");
                            ArrayAdapter<String> equalsAdapter = new ArrayAdapter(host.requireContext(), 2131558528, componentList);
                            keySpinner.setAdapter(equalsAdapter);
                        }
                        // host.dataSource is cast to OutputBlock without a check, so a host
                        // holding any other block type throws ClassCastException here.
                        OutputBlock dataSource = (OutputBlock) host.dataSource;
                        // The subtype is set to VARIABLE before any port is read, so the reads
                        // below and the listeners attached later see the block in that subtype.
                        dataSource.setSubtype(PortSubtype.VARIABLE);
                        // getPort returning -1 marks an unused port; only a used port enables the
                        // checkbox, spinner and value field and loads the stored value into them.
                        if (dataSource.getPort(portIndex) != -1) {
                            enableCheckbox.setChecked(true);
                            keySpinner.setEnabled(true);
                            portValueView.setEnabled(true);
                            String portValue = host.componentMapper.getPortName(dataSource.getPortValue(portIndex), PortDirection.OUTPUT);
                            // Stored values below 2000 are turned into a port name and looked up
                            // in the spinner list; values of 2000 or more select entry 0,
                            // "EQUALS".
                            if (dataSource.getPortValue(portIndex) < 2000) {
                                keySpinner.setSelection(componentList.indexOf(portValue));
                            } else {
                                keySpinner.setSelection(0);
                            }
                            // The field shows the stored value minus 100000, floored at zero: a
                            // stored 100042 shows 42, while a stored 500 gives -99500 and shows 0.
                            portValueView.setText(String.valueOf(Math.max(dataSource.getPortValue(portIndex) - 100000, 0)));
                        }
                        // The trailing 1 is a variant flag passed to ToggleListener; the toggle
                        // gets the spinner, value field and name so it can change the same
                        // controls enabled above.
                        enableCheckbox.setOnCheckedChangeListener(new ToggleListener(host, keySpinner, portValueView, componentName, 1));
                        portValueView.setOnClickListener(new ClickHandler(16, host, portValueView));
                        // The text watcher and the spinner listener both get portIndex, so typed
                        // values and spinner picks are applied to the port read earlier in this
                        // case.
                        portValueView.addTextChangedListener(new PortValueWatcher(host, portIndex));
                        keySpinner.setOnItemSelectedListener(new SpinnerPortListener(host, portIndex, portValueView));
                        // Rows are appended at the end of logicLayout, so the order of rows on
                        // screen follows the order in which these runnables run.
                        container.addView(rowView);
                        break;
                    }
                    case "IOT (BT)": {
                        ViewGroup container = host.logicLayout;
                        // The IoT case inflates a container row whose list view holds one child
                        // row per IoT name whose port is in use.
                        View row = FlowUtils.inflateView(host, 2131558774, null);

                        ViewGroup iotListView = (ViewGroup) row.findViewById(2131362743);
                        ImageView plusView = row.findViewById(2131361938);

                        OutputBlock dataSource = (OutputBlock) host.dataSource;
                        // The subtype is set to VARIABLE before the per-name port checks in the
                        // loop below, matching the BT Slider case.
                        dataSource.setSubtype(PortSubtype.VARIABLE);

                        host.componentMapper.getClass();

                        // Each IoT name is resolved to its own output port index; a row is added
                        // only for names whose port is not -1, so unused IoT outputs stay hidden.
                        for (String iotName : DeviceRegistry.getIotNames()) {
                            int portIndex = host.componentMapper.getPortIndex(iotName, PortDirection.OUTPUT);

                            if (dataSource.getPort(portIndex) != -1) {
                                // host.createLogicRow builds the child row for one name; the cast
                                // means it must return a LinearLayout or this throws
                                // ClassCastException.
                                LinearLayout rowLayout = (LinearLayout) host.createLogicRow(iotName);
                                iotListView.addView(rowLayout);
                            }
                        }

                        // keep one empty row when no IoT port is in use
                        if (iotListView.getChildCount() == 0) {
                            // The placeholder row is built with an empty name, so it is tied to no
                            // IoT output.
                            LinearLayout rowLayout = (LinearLayout) host.createLogicRow("");
                            iotListView.addView(rowLayout);
                        }

                        // The plus handler receives the list view itself, which lets it work on
                        // the same list the rows above were added to.
                        plusView.setOnClickListener(new ClickHandler(15, host, iotListView));
                        container.addView(row);
                        break;
                    }
                    case "USB TX": {
                        ViewGroup container = host.logicLayout;
                        // The USB TX row shares its layout resource with the BI FLAG rows below;
                        // the flag case also hides a switch container that this case leaves
                        // visible.
                        LinearLayout row = (LinearLayout) FlowUtils.inflateView(host, 2131558859, null);

                        SeekBar progressBar = row.findViewById(2131363275);
                        TextView valueView = row.findViewById(2131363243);
                        TextView maxView = row.findViewById(2131363571);
                        TextView nameView = row.findViewById(2131363102);

                        LinearLayout rowContainer = (LinearLayout) row.findViewById(2131362301);
                        LinearLayout btArea = (LinearLayout) row.findViewById(2131362880);
                        LinearLayout usbArea = (LinearLayout) row.findViewById(2131362879);
                        TextView typeText = (TextView) row.findViewById(2131362701);
                        typeText.setText("Value");

                        OutputBlock dataSource = (OutputBlock) host.dataSource;
                        // Touch mode 2 is the inactive setting; it is replaced with mode 3 below
                        // once the port is found to be in use.
                        progressBar.setOnTouchListener(new ModeTouchListener(2));
                        // The slider range is fixed at 0 to 255, and the max label is set from the
                        // same number so the two stay in step.
                        progressBar.setMax(255);
                        maxView.setText(Integer.toString(255));

                        // Progress and label are reset to 0 first, so an unused port shows 0
                        // rather than a stale value.
                        progressBar.setProgress(0);
                        valueView.setText(String.valueOf(progressBar.getProgress()));

                        nameView.setText("USB TX");

                        int portIndex = host.componentMapper.getPortIndex("USB TX", PortDirection.OUTPUT);

                        nameView.setText("USB TX");
                        // Unlike the BT Slider case, the in-use test here reads getPortValue, and
                        // a value of -1 means the port is unused.
                        int portValue = dataSource.getPortValue(portIndex);

                        if (portValue != -1) {
                            // host.active is set to true whenever an in-use port is rendered, so
                            // it records on the host that this screen shows at least one active
                            // output.
                            host.active = true;
                            progressBar.setHovered(true);
                            // The active look is a yellow row background, dark grey areas covered
                            // by a grey foreground, and black name text; the other active cases
                            // reuse the same drawables and colours.
                            rowContainer.setBackground(host.requireContext().getDrawable(R.drawable.yellow_ers));

                            Resources res = host.getResources();
                            btArea.setBackgroundColor(res.getColor(R.color.grey_dark));
                            usbArea.setBackgroundColor(res.getColor(R.color.grey_dark));

                            ColorDrawable grayDrawable = new ColorDrawable(res.getColor(R.color.grey));
                            usbArea.setForeground(grayDrawable);
                            btArea.setForeground(new ColorDrawable(res.getColor(R.color.grey)));

                            nameView.setTextColor(host.requireContext().getColor(R.color.black));

                            // SeekBar clamps progress to its range, so a stored value above 255
                            // shows as 255; the label is then read back from the bar, giving the
                            // clamped number, not the raw one.
                            progressBar.setProgress(portValue);
                            progressBar.setOnTouchListener(new ModeTouchListener(3));
                            valueView.setText(String.valueOf(progressBar.getProgress()));
                        }

                        // The seek bar listener gets the block and port index directly, so
                        // dragging the bar writes to this port; the trailing 1 is a variant flag.
                        progressBar.setOnSeekBarChangeListener(new PortSeekBarListener2(progressBar, dataSource, portIndex, valueView, 1));
                        // A click on the row container gets every view whose look was changed
                        // above, so it can switch the row between its active and inactive look.
                        rowContainer.setOnClickListener(new PortClickListener(host, dataSource, portIndex, progressBar, rowContainer, usbArea, btArea, nameView));
                        // Tapping the value label opens an entry popup, selected by the trailing
                        // 6, for the same block, port and seek bar.
                        valueView.setOnClickListener(new PopupClickListener(host, dataSource, portIndex, valueView, progressBar, 6));
                        container.addView(row);
                        break;
                    }
                    case "BI DATA 1":
                    case "BI DATA 2":
                    // The three BI DATA names share one layout and logic; only the port index
                    // resolved from the name differs between them.
                    case "BI DATA 3": {
                        ViewGroup container = host.logicLayout;
                        LinearLayout row = (LinearLayout) FlowUtils.inflateView(host, 2131558516, null);

                        TextView nameView = row.findViewById(2131363102);
                        SeekBar progressBar = row.findViewById(2131363278);
                        // btnDec and btnInc select between a fixed value and a source picker; both
                        // start disabled and are enabled only for a port in use.
                        Button btnDec = row.findViewById(2131362225);
                        Button btnInc = row.findViewById(2131362139);
                        TextView valueView = row.findViewById(2131363243);
                        TextView maxView = row.findViewById(2131363571);

                        LinearLayout rowContainer = (LinearLayout) row.findViewById(2131362301);
                        LinearLayout controlPanel = (LinearLayout) row.findViewById(2131362878);
                        LinearLayout infoPanel = (LinearLayout) row.findViewById(2131362226);

                        TextView modeText = (TextView) row.findViewById(2131362702);
                        // devicePicker lists the sources this port can copy from; it is shown
                        // instead of the slider only when the stored value is above 255.
                        Spinner devicePicker = (Spinner) row.findViewById(2131363417);

                        nameView.setText(componentName);

                        OutputBlock dataSource = (OutputBlock) host.dataSource;
                        progressBar.setOnTouchListener(new ModeTouchListener(2));
                        progressBar.setMax(255);
                        maxView.setText(Integer.toString(255));

                        progressBar.setProgress(0);
                        valueView.setText(String.valueOf(progressBar.getProgress()));

                        nameView.setText(componentName);
                        int portIndex = host.componentMapper.getPortIndex(componentName, PortDirection.OUTPUT);

                        nameView.setText(componentName);
                        // The port value is boxed into an Integer; the != -1 and > 255 tests and
                        // the switch below all unbox it, so a null here would throw
                        // NullPointerException.
                        Integer portValue = dataSource.getPortValue(portIndex);

                        btnInc.setEnabled(false);
                        btnDec.setEnabled(false);
                        devicePicker.setEnabled(false);

                        if (portValue != -1) {
                            btnInc.setEnabled(true);
                            btnDec.setEnabled(true);
                            devicePicker.setEnabled(true);

                            rowContainer.setBackground(host.requireContext().getDrawable(R.drawable.yellow_ers));
                            progressBar.setHovered(true);

                            Resources res = host.getResources();
                            infoPanel.setBackgroundColor(res.getColor(R.color.grey_dark));
                            infoPanel.setForeground(new ColorDrawable(res.getColor(R.color.grey)));

                            nameView.setTextColor(host.requireContext().getColor(R.color.black));

                            // Touch mode 3 replaces mode 2 for the active row, the same swap made
                            // in the USB TX case.
                            progressBar.setOnTouchListener(new ModeTouchListener(3));
                            // values above 255 refer to another port instead of a fixed value
                            if (portValue > 255) {
                                // In source mode btnInc gets the green background with black text
                                // and btnDec turns white with grey text, marking the picker as the
                                // current choice.
                                btnInc.setBackground(host.requireContext().getDrawable(R.drawable.green_ers));
                                btnDec.setBackground(host.requireContext().getDrawable(R.drawable.white_workspace_ers));
                                btnInc.setTextColor(host.requireContext().getColor(R.color.black));
                                btnDec.setTextColor(host.requireContext().getColor(R.color.grey_out));

                                // The slider and the value label are hidden and the picker is
                                // shown, so the stored number above 255 is shown only as the
                                // selected entry.
                                progressBar.setVisibility(View.GONE);
                                devicePicker.setVisibility(View.VISIBLE);
                                valueView.setVisibility(View.GONE);
                                modeText.setText(host.getString(2131951669));

                                ArrayList<String> components = new ArrayList();
                                // The picker list is built in two passes: first over
                                // host.collectStartElements(), then over
                                // host.buildSortedLogList(), with each element adding zero or more
                                // labels.
                                ArrayList<String> sortedComponents = host.collectStartElements();
                                Iterator<String> iter = sortedComponents.iterator();

                                while (iter.hasNext()) {
                                    String elementName = (String) iter.next();
                                    // BI DATA labels are added only when portIndex equals 1039 for
                                    // "BI DATA 1" or 1038 for "BI DATA 2".
                                    if (elementName.equals("BI DATA 1") && portIndex == 1039) {
                                        components.add(elementName);
                                    }

                                    if (elementName.equals("BI DATA 2") && portIndex == 1038) {
                                        components.add(elementName);
                                    }

                                    if (elementName.equals("BI DATA 1") && nameView.getText().equals("BT TX1")) {
                                        components.add(elementName);
                                    }

                                    if (elementName.equals("BI DATA 2") && nameView.getText().equals("BT TX1")) {
                                        components.add(elementName);
                                    }

                                    if (elementName.equals("BI DATA 1") && nameView.getText().equals("BT TX2")) {
                                        components.add(elementName);
                                    }

                                    if (elementName.equals("BI DATA 2") && nameView.getText().equals("BT TX2")) {
                                        components.add(elementName);
                                    }

                                    if (elementName.equals("BI DATA 1") && nameView.getText().equals("BT TX3")) {
                                        components.add(elementName);
                                    }

                                    if (elementName.equals("BI DATA 2") && nameView.getText().equals("BT TX3")) {
                                        components.add(elementName);
                                    }

                                    if (elementName.equals("BI DATA 1") && nameView.getText().equals("BT TX4")) {
                                        components.add(elementName);
                                    }

                                    if (elementName.equals("BI DATA 2") && nameView.getText().equals("BT TX4")) {
                                        components.add(elementName);
                                    }

                                    if (elementName.equals("BI DATA 1") && nameView.getText().equals("BT TX5")) {
                                        components.add(elementName);
                                    }

                                    if (elementName.equals("BI DATA 2") && nameView.getText().equals("BT TX5")) {
                                        components.add(elementName);
                                    }

                                    // Each BT TX label is added unless portIndex equals its listed
                                    // number, 40 to 44 in order, so each TX entry is left out for
                                    // exactly one port index.
                                    if (elementName.equals("BT TX1") && portIndex != 40) {
                                        components.add(elementName);
                                    }

                                    if (elementName.equals("BT TX2") && portIndex != 41) {
                                        components.add(elementName);
                                    }

                                    if (elementName.equals("BT TX3") && portIndex != 42) {
                                        components.add(elementName);
                                    }

                                    if (elementName.equals("BT TX4") && portIndex != 43) {
                                        components.add(elementName);
                                    }

                                    if(elementName.equals("BT TX5") && portIndex != 44) {
                                        components.add(elementName);
                                    }

                                    // PortSettingsFragment.addSensorLabel is called for every
                                    // element and may add labels of its own into the same list.
                                    PortSettingsFragment.addSensorLabel(elementName, components);
                                }

                                // ArrayList.remove(Object) removes only the first "USB RX", so a
                                // second copy added by the helpers would stay in the list.
                                components.remove("USB RX");
                                sortedComponents = host.buildSortedLogList();
                                iter = sortedComponents.iterator();

                                while(iter.hasNext()) {
                                    String elementName = (String) iter.next();
                                    // In the second pass addSensorLabel runs before the checks
                                    // below, so labels it adds come ahead of the port names added
                                    // for the same element.
                                    PortSettingsFragment.addSensorLabel(elementName, components);
                                    if (elementName.equals("AI LIDAR")) {
                                        components.add("AI LIDAR");
                                    }

                                    // The three ultrasonic names are mapped to the port names A1,
                                    // C1 and D1 explicitly, because their last two characters,
                                    // such as " A", match none of the port checks below.
                                    if (elementName.equals("ULTRASONIC SENSOR -> A")) {
                                        components.add("A1");
                                    }

                                    if (elementName.equals("ULTRASONIC SENSOR -> C")) {
                                        components.add("C1");
                                    }

                                    if (elementName.equals("ULTRASONIC SENSOR -> D")) {
                                        components.add("D1");
                                    }

                                    // only the trailing port name is compared below
                                    if (elementName.length() > 2) {
                                        // Only names longer than two characters are cut, to their
                                        // last two characters; a name of two characters or fewer
                                        // is compared whole, so "B1" itself still matches.
                                        elementName = elementName.substring(elementName.length() - 2);
                                    }

                                    // Each matching two-character suffix appends that port name
                                    // again, so the list can hold duplicates, and indexOf below
                                    // then selects the first copy.
                                    if (elementName.equals("A1")) {
                                        components.add("A1");
                                    }

                                    if (elementName.equals("A2")) {
                                        components.add("A2");
                                    }

                                    if (elementName.equals("B1")) {
                                        components.add("B1");
                                    }

                                    if (elementName.equals("B2")) {
                                        components.add("B2");
                                    }

                                    if (elementName.equals("C1")) {
                                        components.add("C1");
                                    }

                                    if (elementName.equals("C2")) {
                                        components.add("C2");
                                    }

                                    if (elementName.equals("D1")) {
                                        components.add("D1");
                                    }

                                    if (elementName.equals("D2")) {
                                        components.add("D2");
                                    }

                                    if (elementName.equals("E1")) {
                                        components.add("E1");
                                    }

                                    if (elementName.equals("E2")) {
                                        components.add("E2");
                                    }

                                    if(elementName.equals("F1")) {
                                        components.add("F1");
                                    }

                                    if(elementName.equals("F2")) {
                                        components.add("F2");
                                    }
                                }

                                // The control panel is hidden in source mode, so only the picker
                                // and the mode buttons stay visible.
                                controlPanel.setVisibility(View.GONE);
                                ArrayAdapter<String> deviceAdapter = new ArrayAdapter(host.requireContext(), 2131558528, components);
                                devicePicker.setAdapter(deviceAdapter);
                                // Stored source values are multiples of 256: 256 times 1 to 12
                                // names A1 through F2, so 1280, which is 5 times 256, selects
                                // "C1". Higher multiples name counters, flags, BI DATA, BT TX, USB
                                // TX and PC sensors, and any unlisted value selects entry 0.
                                switch (portValue) {
                                    case 256:
                                        devicePicker.setSelection(components.indexOf("A1"));
                                        break;
                                    case 512:
                                        devicePicker.setSelection(components.indexOf("A2"));
                                        break;
                                    case 768:
                                        devicePicker.setSelection(components.indexOf("B1"));
                                        break;
                                    case 1024:
                                        devicePicker.setSelection(components.indexOf("B2"));
                                        break;
                                    case 1280:
                                        devicePicker.setSelection(components.indexOf("C1"));
                                        break;
                                    case 1536:
                                        devicePicker.setSelection(components.indexOf("C2"));
                                        break;
                                    case 1792:
                                        devicePicker.setSelection(components.indexOf("D1"));
                                        break;
                                    case 2048:
                                        devicePicker.setSelection(components.indexOf("D2"));
                                        break;
                                    case 2304:
                                        devicePicker.setSelection(components.indexOf("E1"));
                                        break;
                                    case 2560:
                                        devicePicker.setSelection(components.indexOf("E2"));
                                        break;
                                    case 2816:
                                        devicePicker.setSelection(components.indexOf("F1"));
                                        break;
                                    case 3072:
                                        devicePicker.setSelection(components.indexOf("F2"));
                                        break;
                                    case 5888:
                                        devicePicker.setSelection(components.indexOf("COUNTER 1"));
                                        break;
                                    case 6144:
                                        devicePicker.setSelection(components.indexOf("COUNTER 2"));
                                        break;
                                    case 6400:
                                        devicePicker.setSelection(components.indexOf("FLAG 1"));
                                        break;
                                    case 6656:
                                        devicePicker.setSelection(components.indexOf("FLAG 2"));
                                        break;
                                    case 6912:
                                        devicePicker.setSelection(components.indexOf("BI DATA 1"));
                                        break;
                                    case 7168:
                                        devicePicker.setSelection(components.indexOf("BI DATA 2"));
                                        break;
                                    case 7424:
                                        devicePicker.setSelection(components.indexOf("BT TX1"));
                                        break;
                                    case 7680:
                                        devicePicker.setSelection(components.indexOf("BT TX2"));
                                        break;
                                    case 7936:
                                        devicePicker.setSelection(components.indexOf("BT TX3"));
                                        break;
                                    case 8192:
                                        devicePicker.setSelection(components.indexOf("BT TX4"));
                                        break;
                                    case 8448:
                                        devicePicker.setSelection(components.indexOf("BT TX5"));
                                        break;
                                    case 9984:
                                        devicePicker.setSelection(components.indexOf("USB TX"));
                                        break;
                                    // Selection looks up a label by text, so a label missing from
                                    // the list makes indexOf return -1 instead of an index.
                                    case 13824:
                                        // On a QUAVOVEX_ACE whose firmwareVersion parses above 1000,
                                        // 13824 selects TOUCH 2 and 13312 selects TOUCH 3. On any
                                        // other device, 13824 selects the red colour sensor entry
                                        // and 13312 selects TOUCH 2. Integer.parseInt throws
                                        // NumberFormatException when firmwareVersion is not a plain
                                        // integer, and nothing in this method catches it.
                                        if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE && 1000 < Integer.parseInt(AppState.firmwareVersion)) {
                                            devicePicker.setSelection(components.indexOf("PC -> TOUCH 2"));
                                            break;
                                        }
                                        // other devices fall through to the next case
                                    case 11008:
                                        devicePicker.setSelection(components.indexOf("PC -> COLOUR SENSOR (RED)"));
                                        break;
                                    case 11264:
                                        devicePicker.setSelection(components.indexOf("PC -> COLOUR SENSOR (GREEN)"));
                                        break;
                                    case 11520:
                                        devicePicker.setSelection(components.indexOf("PC -> COLOUR SENSOR (BLUE)"));
                                        break;
                                    case 11776:
                                        devicePicker.setSelection(components.indexOf("PC -> LIGHT SENSOR"));
                                        break;
                                    case 12032:
                                        devicePicker.setSelection(components.indexOf("PC -> DISTANCE SENSOR"));
                                        break;
                                    case 12288:
                                        devicePicker.setSelection(components.indexOf("PC -> GESTURE SENSOR"));
                                        break;
                                    case 12544:
                                        devicePicker.setSelection(components.indexOf("PC -> MICROPHONE"));
                                        break;
                                    case 12800:
                                        devicePicker.setSelection(components.indexOf("PC -> TOUCH 0"));
                                        break;
                                    case 13056:
                                        devicePicker.setSelection(components.indexOf("PC -> TOUCH 1"));
                                        break;
                                    // On a QUAVOVEX_ACE with a firmware number above 1000 this
                                    // value selects "PC -> TOUCH 3"; on other devices it selects
                                    // "PC -> TOUCH 2". Integer.parseInt throws
                                    // NumberFormatException here too when firmwareVersion is not a
                                    // plain integer.
                                    case 13312:
                                        if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE && 1000 < Integer.parseInt(AppState.firmwareVersion)) {
                                            devicePicker.setSelection(components.indexOf("PC -> TOUCH 3"));
                                        } else {
                                            devicePicker.setSelection(components.indexOf("PC -> TOUCH 2"));
                                        }
                                        break;
                                    case 13568:
                                        devicePicker.setSelection(components.indexOf("PC -> TEMPERATURE"));
                                        break;
                                    case 14080:
                                        devicePicker.setSelection(components.indexOf("PC -> BATTERY %"));
                                        break;
                                    case 14336:
                                        devicePicker.setSelection(components.indexOf("PC -> ACCELEROMETER X"));
                                        break;
                                    case 14592:
                                        devicePicker.setSelection(components.indexOf("PC -> ACCELEROMETER Y"));
                                        break;
                                    case 14848:
                                        devicePicker.setSelection(components.indexOf("PC -> ACCELEROMETER Z"));
                                        break;
                                    case 15104:
                                        devicePicker.setSelection(components.indexOf("PC -> GYRO X"));
                                        break;
                                    case 15360:
                                        devicePicker.setSelection(components.indexOf("PC -> GYRO Y"));
                                        break;
                                    case 15616:
                                        devicePicker.setSelection(components.indexOf("PC -> GYRO Z"));
                                        break;
                                    // Unmapped values select the first entry, whatever source it
                                    // names.
                                    default:
                                        devicePicker.setSelection(0);
                                }

                                // With an empty list the picker has nothing to select, and
                                // setPortValue is called with 0 and portIndex on the block before
                                // the listeners are attached.
                                if (components.isEmpty()) {
                                    dataSource.setPortValue(0, portIndex);
                                }
                            } else {
                                // Values from 0 to 255 are a fixed value: the slider and the label
                                // show the raw number, and the picker stays hidden.
                                progressBar.setProgress(portValue);
                                valueView.setText(String.valueOf(portValue));
                            }
                        }

                        // The trailing 1 on this listener, and on the mode and picker listeners
                        // below, marks a BI DATA row; the BT TX case builds the same listener
                        // types with 0.
                        rowContainer.setOnClickListener(new EnableToggleListener(host, dataSource, portIndex, btnDec, btnInc, devicePicker, progressBar, valueView, rowContainer, infoPanel, nameView, 1));
                        // btnInc gets PortToggleHandler with the picker, mode text and control
                        // panel, so it can switch the row into source mode; the BT TX rows use
                        // SpinnerModeClickListener for this instead.
                        btnInc.setOnClickListener(new PortToggleHandler(host, btnInc, btnDec, progressBar, devicePicker, valueView, modeText, portIndex, nameView, controlPanel));
                        // btnDec also gets componentName and the block, so switching back to value
                        // mode can act on this component's port.
                        btnDec.setOnClickListener(new ValueModeClickListener(host, btnDec, btnInc, progressBar, devicePicker, modeText, valueView, controlPanel, componentName, dataSource, nameView, 1));
                        // The picker and the seek bar both write to this port through the block,
                        // one for sources and one for fixed values.
                        devicePicker.setOnItemSelectedListener(new SpinnerDeviceListener(devicePicker, dataSource, portIndex, 1));
                        progressBar.setOnSeekBarChangeListener(new SeekBarDeviceListener(valueView, dataSource, portIndex, 1));
                        // Variant 7 of the popup belongs to the BI DATA rows; USB TX uses 6, BT TX
                        // 5 and the flags 4.
                        valueView.setOnClickListener(new PopupClickListener(host, dataSource, portIndex, valueView, progressBar, 7));
                        container.addView(row);
                        break;
                    }
                    case "BI COUNTER 1":
                    case "BI COUNTER 2":
                    case "BI COUNTER 3": {
                        ViewGroup container = host.logicLayout;
                        LinearLayout row = (LinearLayout) FlowUtils.inflateView(host, 2131558513, null);

                        OutputBlock dataSource = (OutputBlock) host.dataSource;
                        // Counters set the block's subtype to OUTPUT, not VARIABLE, before their
                        // port is read.
                        dataSource.setSubtype(PortSubtype.OUTPUT);

                        TextView nameView = row.findViewById(2131363102);
                        LinearLayout rowContainer = row.findViewById(2131362301);
                        LinearLayout infoPanel = row.findViewById(2131362879);

                        TextView btnEnable = row.findViewById(2131362200);
                        TextView btnDisable = row.findViewById(2131362204);

                        // Only the first matching check changes the label, so each counter shows
                        // its name without the "BI " prefix, e.g. "BI COUNTER 2" shows "COUNTER
                        // 2".
                        if (componentName.equals("BI COUNTER 1")) {
                            nameView.setText("COUNTER 1");
                        }

                        if (componentName.equals("BI COUNTER 2")) {
                            nameView.setText("COUNTER 2");
                        }

                        if (componentName.equals("BI COUNTER 3")) {
                            nameView.setText("COUNTER 3");
                        }

                        int portIndex = host.componentMapper.getPortIndex(componentName, PortDirection.OUTPUT);
                        int portValue = dataSource.getPortValue(portIndex);

                        // Both buttons start in touch mode 2 and switch to mode 3 together when
                        // the port is in use.
                        btnDisable.setOnTouchListener(new ModeTouchListener(2));
                        btnEnable.setOnTouchListener(new ModeTouchListener(2));

                        if (portValue != -1) {
                            host.active = true;
                            rowContainer.setBackground(host.requireContext().getDrawable(R.drawable.yellow_ers));

                            btnDisable.setOnTouchListener(new ModeTouchListener(3));
                            btnEnable.setOnTouchListener(new ModeTouchListener(3));

                            Resources res = host.getResources();
                            infoPanel.setBackgroundColor(res.getColor(R.color.grey_dark));
                            infoPanel.setForeground(new ColorDrawable(res.getColor(R.color.grey)));

                            nameView.setTextColor(host.requireContext().getColor(R.color.black));

                            // A stored 0 highlights btnEnable with the grey background and black
                            // text; any other value except -1 highlights btnDisable instead, so
                            // the highlight follows the stored value.
                            if (portValue == 0) {
                                btnEnable.setBackground(host.requireContext().getDrawable(R.drawable.gray_ers));
                                btnDisable.setBackground(host.requireContext().getDrawable(R.drawable.white_workspace_ers));
                                btnDisable.setTextColor(host.requireContext().getColor(R.color.grey_out));
                                btnEnable.setTextColor(host.requireContext().getColor(R.color.black));
                            } else {
                                btnEnable.setBackground(host.requireContext().getDrawable(R.drawable.white_workspace_ers));
                                btnDisable.setBackground(host.requireContext().getDrawable(R.drawable.gray_ers));
                                btnDisable.setTextColor(host.requireContext().getColor(R.color.black));
                                btnEnable.setTextColor(host.requireContext().getColor(R.color.grey_out));
                            }
                        }

                        // Each PortClickListener3 gets the other button first and its own button
                        // second, plus 0 or 1, so a click can restyle both buttons; enable passes
                        // 0 and disable passes 1.
                        btnEnable.setOnClickListener(new PortClickListener3(host, dataSource, portIndex, btnDisable, btnEnable, 0));
                        btnDisable.setOnClickListener(new PortClickListener3(host, dataSource, portIndex, btnEnable, btnDisable, 1));
                        // The container click gets both buttons along with the panels, so
                        // switching the row's active state can restyle them as well.
                        rowContainer.setOnClickListener(new PortClickListener(host, dataSource, portIndex, rowContainer, infoPanel, nameView, btnDisable, btnEnable));
                        container.addView(row);
                        break;
                    }
                    case "BI FLAG 1":
                    case "BI FLAG 2":
                    case "BI FLAG 3": {
                        ViewGroup container = host.logicLayout;
                        LinearLayout row = (LinearLayout) FlowUtils.inflateView(host, 2131558859, null);

                        SeekBar progressBar = row.findViewById(2131363275);
                        TextView valueView = row.findViewById(2131363243);
                        TextView maxView = row.findViewById(2131363571);
                        TextView portValueView = row.findViewById(2131363603);
                        TextView nameView = row.findViewById(2131363102);

                        LinearLayout rowContainer = (LinearLayout) row.findViewById(2131362301);
                        LinearLayout btArea = (LinearLayout) row.findViewById(2131362880);
                        LinearLayout usbArea = (LinearLayout) row.findViewById(2131362879);

                        TextView titleView = (TextView) row.findViewById(2131362701);
                        LinearLayout switchContainer = row.findViewById(2131361914);

                        titleView.setText("Value");

                        OutputBlock dataSource = (OutputBlock) host.dataSource;
                        dataSource.setSubtype(PortSubtype.OUTPUT);

                        progressBar.setOnTouchListener(new ModeTouchListener(2));
                        // Flags use a range of 0 to 1, so SeekBar clamps any larger stored value
                        // to 1 when it is shown.
                        progressBar.setMax(1);
                        maxView.setText(Integer.toString(1));

                        progressBar.setProgress(0);
                        valueView.setText(String.valueOf(progressBar.getProgress()));

                        // As with the counters, the label drops the "BI " prefix, so "BI FLAG 3"
                        // shows "FLAG 3".
                        if (componentName.equals("BI FLAG 1")) {
                            nameView.setText("FLAG 1");
                        }

                        if (componentName.equals("BI FLAG 2")) {
                            nameView.setText("FLAG 2");
                        }

                        if (componentName.equals("BI FLAG 3")) {
                            nameView.setText("FLAG 3");
                        }

                        // This layout is shared with USB TX, and the flag rows hide its switch
                        // container.
                        switchContainer.setVisibility(View.GONE);

                        if (componentName.equals("BI COUNTER 1") || componentName.equals("BI COUNTER 2") || componentName.equals("BI COUNTER 3")) {
                            portValueView.setText(String.valueOf(-1));
                            valueView.setText(String.valueOf(-1));
                        }

                        // As in USB TX, a getPortValue result of -1 marks the port unused and
                        // leaves the row at 0 with its inactive look.
                        int portIndex = host.componentMapper.getPortIndex(componentName, PortDirection.OUTPUT);
                        int portValue = dataSource.getPortValue(portIndex);

                        if (portValue != -1) {
                            host.active = true;
                            rowContainer.setBackground(host.requireContext().getDrawable(R.drawable.yellow_ers));

                            Resources res = host.getResources();
                            btArea.setBackgroundColor(res.getColor(R.color.grey_dark));
                            usbArea.setBackgroundColor(res.getColor(R.color.grey_dark));

                            ColorDrawable grayDrawable = new ColorDrawable(res.getColor(R.color.grey));
                            usbArea.setForeground(grayDrawable);
                            btArea.setForeground(new ColorDrawable(res.getColor(R.color.grey)));

                            nameView.setTextColor(host.requireContext().getColor(R.color.black));

                            // Progress is set from the stored value, which the 0 to 1 range
                            // clamps, and the label is read back from the bar, so a stored 3 shows
                            // 1.
                            progressBar.setProgress(portValue);
                            progressBar.setOnTouchListener(new ModeTouchListener(3));
                            valueView.setText(String.valueOf(progressBar.getProgress()));

                            if (componentName.equals("BI COUNTER 1") || componentName.equals("BI COUNTER 2") || componentName.equals("BI COUNTER 3")) {
                                if (portValue == 0) {
                                    valueView.setText(String.valueOf(-1));
                                }
                            }
                        }

                        // The progress listener also gets componentName and the seek bar, so a
                        // value change can depend on which flag this row is for.
                        progressBar.setOnSeekBarChangeListener(new PortProgressListener(componentName, dataSource, portIndex, progressBar, valueView));
                        // The row click handler uses a PortToggleHandler constructor different
                        // from the one in the BI DATA case, taking the areas and name view it
                        // restyles.
                        rowContainer.setOnClickListener(new PortToggleHandler(host, dataSource, portIndex, progressBar, componentName, valueView, rowContainer, usbArea, btArea, nameView));
                        // Variant 4 of the popup is used for the flag rows.
                        valueView.setOnClickListener(new PopupClickListener(host, dataSource, portIndex, valueView, progressBar, 4));
                        container.addView(row);
                        break;
                    }
                    case "MP3 (BT)": {
                        ViewGroup container = host.logicLayout;
                        LinearLayout row = (LinearLayout) FlowUtils.inflateView(host, 2131558859, null);
                        // The row gets a view id from the name's hash code, so the same name
                        // always gives the same id.
                        row.setId(componentName.hashCode());

                        SeekBar progressBar = row.findViewById(2131363233);
                        TextView valueView = row.findViewById(2131363243);
                        TextView iotIdView = row.findViewById(2131362303);
                        TextView nameView = row.findViewById(2131363102);
                        CheckBox enableCheckbox = row.findViewById(2131362261);

                        host.componentMapper.getClass();
                        IntRange range = new IntRange(0, 0);

                        // For "MP3 (BT)" the match sets a range of 0 to 255, and the slider max is
                        // then set from range.getLength().
                        switch (componentName) {
                            case "IOT (BT)": {
                                range = new IntRange(0, 65535);
                                break;
                            }
                            case "MP3 (BT)":
                            case "BT REMOTE":
                                range = new IntRange(0, 255);
                                break;
                        }

                        progressBar.setMax(range.getLength());
                        iotIdView.setText(componentName);
                        // The slider is disabled and the name label cleared by default; the label
                        // for this row is the iotIdView text instead.
                        progressBar.setEnabled(false);
                        nameView.setText("");

                        OutputBlock dataSource = (OutputBlock) host.dataSource;
                        // The block is switched to VARIABLE before the port is read, and
                        // host.dataSource is read again after it.
                        dataSource.setSubtype(PortSubtype.VARIABLE);

                        dataSource = (OutputBlock) host.dataSource;
                        int portIndex = host.componentMapper.getPortIndex(componentName, PortDirection.OUTPUT);

                        // getPort decides whether the port is in use, as in the BT Slider case;
                        // only then is the checkbox ticked and the slider enabled.
                        if (dataSource.getPort(portIndex) != -1) {
                            enableCheckbox.setChecked(true);
                            progressBar.setEnabled(true);

                            dataSource = (OutputBlock) host.dataSource;
                            portIndex = host.componentMapper.getPortIndex(componentName, PortDirection.OUTPUT);
                            int portValue = dataSource.getPortValue(portIndex);
                            progressBar.setProgress(portValue);

                            // The label is written by FlowUtils.setSumText from the stored value
                            // and range.start, not read back from the slider.
                            FlowUtils.setSumText(((OutputBlock) host.dataSource).getPortValue(host.componentMapper.getPortIndex(componentName, PortDirection.OUTPUT)), range.start, valueView);
                        }

                        // The checkbox, popup and seek bar listeners get the range or the slider,
                        // so they work within the same bounds the slider was set to.
                        enableCheckbox.setOnCheckedChangeListener(new OutputToggleListener(host, progressBar, componentName, valueView, range));
                        valueView.setOnClickListener(new PopupOpenListener(host, valueView, progressBar, 4));
                        progressBar.setOnSeekBarChangeListener(new PortSeekBarListener(host, valueView, range, componentName, 1));
                        container.addView(row);
                        break;
                    }
                    // The five BT TX names share the BI DATA layout and flow but offer a shorter
                    // source list built from variable labels.
                    case "BT TX1":
                    case "BT TX2":
                    case "BT TX3":
                    case "BT TX4":
                    case "BT TX5": {
                        ViewGroup container = host.logicLayout;
                        LinearLayout row = (LinearLayout) FlowUtils.inflateView(host, 2131558516, null);

                        TextView nameView = row.findViewById(2131363102);
                        SeekBar progressBar = row.findViewById(2131363278);
                        Button btnDec = row.findViewById(2131362225);
                        Button btnInc = row.findViewById(2131362139);
                        TextView valueView = row.findViewById(2131363243);
                        TextView maxView = row.findViewById(2131363571);

                        LinearLayout rowContainer = (LinearLayout) row.findViewById(2131362301);
                        LinearLayout controlPanel = (LinearLayout) row.findViewById(2131362878);
                        LinearLayout infoPanel = (LinearLayout) row.findViewById(2131362226);

                        TextView modeText = (TextView) row.findViewById(2131362702);
                        Spinner devicePicker = (Spinner) row.findViewById(2131363417);

                        nameView.setText(componentName);

                        OutputBlock dataSource = (OutputBlock) host.dataSource;
                        progressBar.setOnTouchListener(new ModeTouchListener(2));
                        progressBar.setMax(255);
                        maxView.setText(Integer.toString(255));

                        progressBar.setProgress(0);
                        valueView.setText(String.valueOf(progressBar.getProgress()));

                        nameView.setText(componentName);
                        int portIndex = host.componentMapper.getPortIndex(componentName, PortDirection.OUTPUT);

                        nameView.setText(componentName);
                        Integer portValue = dataSource.getPortValue(portIndex);

                        btnInc.setEnabled(false);
                        btnDec.setEnabled(false);
                        devicePicker.setEnabled(false);

                        // Buttons and picker are enabled only for a port in use, the same rule as
                        // for BI DATA.
                        if (portValue != -1) {
                            btnInc.setEnabled(true);
                            btnDec.setEnabled(true);
                            devicePicker.setEnabled(true);

                            rowContainer.setBackground(host.requireContext().getDrawable(R.drawable.yellow_ers));
                            progressBar.setHovered(true);

                            Resources res = host.getResources();
                            infoPanel.setBackgroundColor(res.getColor(R.color.grey_dark));
                            infoPanel.setForeground(new ColorDrawable(res.getColor(R.color.grey)));

                            nameView.setTextColor(host.requireContext().getColor(R.color.black));

                            progressBar.setOnTouchListener(new ModeTouchListener(3));
                            // values above 255 refer to a counter or flag instead of a fixed value
                            if (portValue > 255) {
                                btnInc.setBackground(host.requireContext().getDrawable(R.drawable.green_ers));
                                btnDec.setBackground(host.requireContext().getDrawable(R.drawable.white_workspace_ers));
                                btnInc.setTextColor(host.requireContext().getColor(R.color.black));
                                btnDec.setTextColor(host.requireContext().getColor(R.color.grey_out));

                                progressBar.setVisibility(View.GONE);
                                devicePicker.setVisibility(View.VISIBLE);
                                valueView.setVisibility(View.GONE);
                                modeText.setText(host.getString(2131951669));

                                ArrayList<String> components = new ArrayList();
                                ArrayList<String> sortedComponents = host.collectStartElements();
                                Iterator<String> iter = sortedComponents.iterator();

                                // Each start element goes to
                                // PortSettingsFragment.addVariableLabel, which builds the whole
                                // picker list for these rows.
                                while (iter.hasNext()) {
                                    String elementName = (String) iter.next();
                                    PortSettingsFragment.addVariableLabel(elementName, components);
                                }

                                controlPanel.setVisibility(View.GONE);
                                ArrayAdapter<String> deviceAdapter = new ArrayAdapter(host.requireContext(), 2131558528, components);
                                devicePicker.setAdapter(deviceAdapter);

                                // The same stored number means different sources by row kind: 256
                                // selects "COUNTER 1" here but "A1" in a BI DATA row. 512, 768 and
                                // 1024 give COUNTER 2, FLAG 1 and FLAG 2, and any other value
                                // selects entry 0.
                                switch (portValue) {
                                    case 256:
                                        devicePicker.setSelection(components.indexOf("COUNTER 1"));
                                        break;
                                    case 512:
                                        devicePicker.setSelection(components.indexOf("COUNTER 2"));
                                        break;
                                    case 768:
                                        devicePicker.setSelection(components.indexOf("FLAG 1"));
                                        break;
                                    case 1024:
                                        devicePicker.setSelection(components.indexOf("FLAG 2"));
                                        break;
                                    default:
                                        devicePicker.setSelection(0);
                                }
                            } else {
                                // Values up to 255 are shown as a fixed value on the slider and
                                // the label, the same as for BI DATA.
                                progressBar.setProgress(portValue);
                                valueView.setText(String.valueOf(portValue));
                            }
                        }

                        // The trailing 0 here and on the listeners below marks a BT TX row for the
                        // shared listener types.
                        rowContainer.setOnClickListener(new EnableToggleListener(host, dataSource, portIndex, btnDec, btnInc, devicePicker, progressBar, valueView, rowContainer, infoPanel, nameView, 0));
                        btnInc.setOnClickListener(new SpinnerModeClickListener(host, btnInc, btnDec, progressBar, devicePicker, valueView, modeText, controlPanel));
                        btnDec.setOnClickListener(new ValueModeClickListener(host, btnDec, btnInc, progressBar, devicePicker, modeText, valueView, controlPanel, componentName, dataSource, nameView, 0));
                        devicePicker.setOnItemSelectedListener(new SpinnerDeviceListener(devicePicker, dataSource, portIndex, 0));
                        progressBar.setOnSeekBarChangeListener(new SeekBarDeviceListener(valueView, dataSource, portIndex, 0));
                        // Variant 5 of the popup belongs to the BT TX rows.
                        valueView.setOnClickListener(new PopupClickListener(host, dataSource, portIndex, valueView, progressBar, 5));
                        container.addView(row);
                        break;
                    }
                }
                // Mode 0 ends here whether or not a case matched; a name with no case leaves
                // logicLayout unchanged.
                return;
            }
            default: {
                // itemName is the folder name here: "Robot" gives the path
                // "/sdcard/Robot/programs".
                String title = itemName;
                PortSettingsFragment host = this.host;
                host.getClass();
                try {
                    // The ExportTarget instance is only handed to the overwrite dialog; the two
                    // commands go through the static sendSdCardCommand.
                    ExportTarget exportTarget = new ExportTarget();
                    // Program bytes are built before any command is sent, so they reflect the
                    // host's state when run() starts, not after the waits.
                    byte[] bytes = host.buildProgramBytes();
                    String path = "/sdcard/" + title + "/programs";
                    // the device answer arrives in commandAck while this thread sleeps
                    AppState.commandAck = null;
                    ExportTarget.sendSdCardCommand((byte) -47, path.getBytes());
                    // The answer is checked after a fixed 500 ms wait; an answer that arrives
                    // later is not seen by this check.
                    Thread.sleep(500L);
                    // Only an explicit FALSE sends the second command; TRUE or no answer (null)
                    // after the first wait goes straight to the overwrite dialog.
                    if (Boolean.FALSE.equals(AppState.commandAck)) {
                        // commandAck is cleared again, so the check after the second command
                        // cannot see the first command's FALSE.
                        AppState.commandAck = null;
                        ExportTarget.sendSdCardCommand((byte) -51, path.getBytes());
                        Thread.sleep(500L);
                        // After the second command, anything other than TRUE, including no answer,
                        // posts SaveStatusRunnable with 0 and stops, so no dialog is shown.
                        if (!Boolean.TRUE.equals(AppState.commandAck)) {
                            host.requireActivity().runOnUiThread(new SaveStatusRunnable(host, 0));
                            return;
                        }
                    }
                    // The dialog runnable receives the target, host, folder name and the bytes
                    // built earlier, so the save works on the same bytes.
                    host.requireActivity().runOnUiThread(new OverwriteDialogRunnable(exportTarget, host, title, bytes));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
