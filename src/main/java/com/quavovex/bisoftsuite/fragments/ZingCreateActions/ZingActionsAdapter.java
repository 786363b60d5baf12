/*
 * Shows a RecyclerView of named actions and, for each selected action, builds a panel of per-port
 * control rows in container. Row state lives in the shared AppState.actionList. One constructor
 * merges labels into that list and the other replaces it outright. labels, AppState.actionList and
 * AppState.actionComponentMap are all read by row position. Binding a selected row clears
 * container, picks that position's component through selectMapEntry and calls addConnectionViews,
 * which turns matching output connections into seek-bar rows and hands the time connection to
 * buildConnectionView. Slider ranges, start positions and labels depend on the board type in
 * AppContext and on the first character of AppState.firmwareVersion.
 */
package com.quavovex.bisoftsuite.fragments.ZingCreateActions;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.connection.MultiComponentHelper;
import core.AppContext;
import core.PortMapper;
import device.DeviceRegistry;
import messages.MessageBar;
import app.model.BoardType;
import app.state.AppState;
import app.bluetooth.receiver.UiHelper;
import app.graph.ui.StringHelpers;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.data.Connection;
import com.quavovex.bisoftsuite.data.FlowUtils;
import com.quavovex.bisoftsuite.data.PortType;
import com.quavovex.bisoftsuite.fragments.CheckedChangeListener;
import com.quavovex.bisoftsuite.fragments.ServoSeekBarListener;
import com.quavovex.bisoftsuite.fragments.TouchListener;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.IntRange;
import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import recycler.AdapterBase;
import recycler.ViewHolderBase;

/**
 * Adapter for the list of actions. When a row is selected, it also fills container with one
 * control row per output connection for that action's component. labels and AppState.actionList
 * are read at the same positions, so both must keep the same length and order.
 */
public final class ZingActionsAdapter extends AdapterBase {
    /**
     * Looked up by id from the fragment view in both constructors, as are container and
     * recyclerView; findViewById returns null for an id the view does not contain.
     */
    public final NestedScrollView scrollView;
    /**
     * Holds the control rows for the selected action. onBindViewHolder empties it before each
     * rebuild and addConnectionViews appends to it, so rows from a previous selection disappear
     * only when a selected row is bound again.
     */
    public final LinearLayout container;
    /**
     * Set only by selectMapEntry from AppState.actionComponentMap. Both row builders cast it to
     * OutputAction and read port values from it, and onBindViewHolder builds no rows while it is
     * null.
     */
    public BaseComponent selectedComponent;
    public final RecyclerView recyclerView;
    /**
     * portEnabled is set to true whenever a row finds its port already configured, and nothing in
     * this class sets it back to false. suppressCheckEvents is true only while onBindViewHolder
     * calls setChecked.
     */
    public boolean portEnabled = false, suppressCheckEvents = false;
    /**
     * Row titles, one per row. getItemCount and the title text come from here, while selection
     * state comes from AppState.actionList at the same index.
     */
    public List<String> labels;
    public final CreateActionFragment listener;

    /**
     * minValue and maxValue hold the last motor bounds recorded in addConnectionViews on
     * QUAVOVEX_CRAWLEE. The value-label code reads them after the range block, and they carry over
     * between rows and between calls.
     */
    public int rangeValue, minValue, maxValue;
    public ArrayList items = new ArrayList();

    /**
     * Merging constructor. The List-first argument order selects it over the fragment-first
     * constructor below. Items already in AppState.actionList keep their state, and only labels
     * whose text is not yet present get a new ActionItem. Example: with actionList holding 'Action
     * 1' and list ['Action 1', 'Action 2'], only 'Action 2' is appended, unselected. labels refers
     * to the caller's list object, so later changes to that list change the row count.
     */
    public ZingActionsAdapter(List list, CreateActionFragment fragment, View view) {
        listener = fragment;
        labels = list;
        container = view.findViewById(R.id.port_area);
        recyclerView = view.findViewById(R.id.recycler_view);
        scrollView = view.findViewById(R.id.nestedScroll);

        ArrayList existingTexts = new ArrayList();

        // Action texts already in AppState.actionList are collected once, before the merge loop.
        for (ActionItem obj : (List<ActionItem>) AppState.actionList) {
            existingTexts.add(obj.Text);
        }

        // Labels not yet present are appended to the shared AppState.actionList, and existing
        // items are kept. Because existingTexts is not updated inside the loop, a new label that
        // appears twice in list is added twice.
        for (String str : (List<String>) list) {
            if (!existingTexts.contains(str)) {
                // A newly added 'Action 1' starts selected, so its ports are built on the first
                // bind. An 'Action 1' that already existed keeps its own Selected value.
                if (str.equals("Action 1")) {
                    ActionItem item = new ActionItem(str);
                    item.Selected = true;
                    AppState.actionList.add(item);
                } else {
                    AppState.actionList.add(new ActionItem(str));
                }
            }
        }
    }

    /**
     * Replacing constructor for a list of ActionItem objects. The cast to ArrayList throws
     * ClassCastException for any other List implementation. labels is rebuilt from each item's
     * Text in list order, so the two lists start with equal length and order. Items added to
     * AppState.actionList later are not copied into labels by this constructor.
     */
    public ZingActionsAdapter(CreateActionFragment fragment, List list, View view) {
        listener = fragment;
        container = view.findViewById(R.id.port_area);
        recyclerView = view.findViewById(R.id.recycler_view);
        scrollView = view.findViewById(R.id.nestedScroll);

        // The given list becomes AppState.actionList itself, replacing the previous list.
        AppState.actionList = (ArrayList) list;
        labels = new ArrayList();

        for (ActionItem obj : (List<ActionItem>) AppState.actionList) {
            labels.add(obj.Text);
        }
    }

    /**
     * Builds a five-byte packet from code and value and passes it to the program-type activity,
     * but only while AppState.bluetoothConnected is true; otherwise nothing is built, logged or
     * sent. The cast keeps only the low 8 bits of code.
     */
    public static void sendPrintBytes(ZingActionsAdapter adapter, int code, int value) {
        if (AppState.bluetoothConnected) {
            // 'S', 'M', code, then the value as a big-endian 16-bit number
            byte[] packet = new byte[5];
            packet[0] = 83;
            packet[1] = 77;
            packet[2] = (byte) code;
            // Example: value 1500 is 0x05DC, so packet[3] is 5 and packet[4] is 220, stored as the
            // signed byte -36. Bits above the low 16 are dropped, so 65536 is sent as 0, 0 and -1
            // as 255, 255.
            packet[3] = (byte) ((value >> 8) & 255);
            packet[4] = (byte) (value & 255);

            // Arrays.toString prints the signed bytes, so a 220 appears as -36 in the log.
            String string = Arrays.toString(packet);
            Log.d("printb", string);

            // With no activity stored in AppState, the packet is built and logged but not sent,
            // and the caller gets no sign of this.
            ProgramTypeActivity activity = AppState.programTypeActivity;
            if (activity != null) activity.sendBytes(packet);
        }
    }

    /**
     * Creates a message bar on view with the given text and a fixed background color, then returns
     * it. This method makes no call that shows it.
     */
    public static MessageBar showErrorSnackbar(View view, String str) {
        MessageBar messageBar = MessageBar.make(view, str, 0);
        int parseColor = Color.parseColor("#F44336");
        messageBar.view.setBackgroundColor(parseColor);
        return messageBar;
    }

    @Override
    public final int getItemCount() {
        // The row count follows labels, not AppState.actionList.
        return labels.size();
    }

    /**
     * Recreated on every bind from the toggle button's context. Both row builders read it to turn
     * a port type into a port index. It is null until the first bind.
     */
    public DeviceRegistry logicHelper;

    @Override
    public final void onBindViewHolder(ViewHolderBase viewHolderBase, int i) {
        StringHelpers.logDebug("onDragEnded: ", i, "pos");
        ActionRowHolder holder = (ActionRowHolder) viewHolderBase;

        // A new DeviceRegistry on every bind replaces the one from the previous bind.
        // addConnectionViews runs later in this same method, so it sees this instance.
        logicHelper = new DeviceRegistry(holder.toggleButton.getContext());

        holder.titleText.setText((CharSequence) labels.get(i));
        // AppState.actionList is indexed by the same position as labels. A shorter actionItems
        // list throws IndexOutOfBoundsException here.
        ActionItem actionItem = (ActionItem) AppState.actionList.get(i);
        // The holder may be recycled and still carry the check listener from its previous bind
        // until the new one is attached at the end of this method. Raising the flag around
        // setChecked lets code that reads suppressCheckEvents tell this programmatic change from a
        // user tap.
        suppressCheckEvents = true;
        holder.toggleButton.setChecked(actionItem.Selected);
        suppressCheckEvents = false;

        // Unselected rows only reset their title style and leave container alone, so the panel
        // keeps whatever the last selected row built.
        if (!actionItem.Selected) {
            holder.titleText.setBackgroundResource(0);
            holder.titleText.setTextColor(-16777216);
        } else {
            holder.titleText.setBackgroundResource(R.drawable.selected_button);
            holder.titleText.setTextColor(-1);
            // Each selected row empties container when it is bound and then rebuilds it. If
            // several rows are selected, the one bound last decides what the panel shows.
            container.removeAllViews();

            // The component is picked by the holder's adapter position, which indexes
            // AppState.actionComponentMap the same way i indexes labels.
            selectMapEntry(viewHolderBase.getAdapterPosition());
            // While selectedComponent is null, container stays empty. A component from an earlier
            // selection is not cleared here, so it is reused whenever the map lookup leaves the
            // field unchanged.
            if (selectedComponent != null) addConnectionViews();
        }

        // New listeners are created on every bind so they capture this row's holder and item. The
        // delete and copy handlers share one listener class and differ only in the trailing 0 or
        // 1.
        holder.deleteButton.setOnClickListener(new ActionButtonListener(this, viewHolderBase, holder, 0));
        holder.copyButton.setOnClickListener(new ActionButtonListener(this, viewHolderBase, holder, 1));
        holder.toggleButton.setOnLongClickListener(new RowLongClickListener(this, viewHolderBase));
        // Attached after setChecked, so restoring the state from actionItem above does not reach
        // this new listener.
        holder.toggleButton.setOnCheckedChangeListener(new CheckedChangeListener(1, actionItem, this, holder, viewHolderBase));
    }

    @Override
    public final ViewHolderBase onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = UiHelper.inflateView(viewGroup, R.layout.action_item, viewGroup, false);
        ActionRowHolder holder = new ActionRowHolder(itemView);

        // Each view is looked up once here and stored on the holder, so onBindViewHolder reads
        // fields instead of searching the row's view tree on every bind.
        holder.titleText = itemView.findViewById(R.id.titleText);
        holder.deleteButton = itemView.findViewById(R.id.deleteImage);
        holder.copyButton = itemView.findViewById(R.id.copyImage);
        holder.toggleButton = itemView.findViewById(R.id.toggleBtn);
        holder.swipeLayout = itemView.findViewById(R.id.swipe_layout);
        return holder;
    }

    /**
     * Builds one control row for a connection from the manual_disconnection_fragment layout;
     * addConnectionViews uses it for the time connection. It reads selectedComponent and
     * logicHelper, so a bind must have set both first. The range labels come from
     * DeviceRegistry.getRange. The shown value depends on the board type and on whether the
     * component already has a value for the port. The returned view is not added to any parent
     * here.
     */
    public final View buildConnectionView(Connection componentInfo) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        View view = inflater.inflate(R.layout.manual_disconnection_fragment, null, false);
        // The view id is the hash code of the connection id, so the row can be found again by id.
        // Connection ids with equal hash codes give equal view ids.
        view.setId(componentInfo.getConnectionId().hashCode());
        SeekBar seekBar = view.findViewById(R.id.seekBarPort);
        TextView valueText = view.findViewById(R.id.valueTxt);
        TextView typeText = view.findViewById(R.id.functionAppliedTxt);
        TextView maxText = view.findViewById(R.id.maxEnergy);
        TextView minText = view.findViewById(R.id.minEnergy);
        TextView portText = view.findViewById(R.id.portTxt);

        LinearLayout outerContainer = view.findViewById(R.id.outerContainer);
        LinearLayout leftContainer = view.findViewById(R.id.leftContainer);
        LinearLayout rightContainer = view.findViewById(R.id.rightContainer);

        // Throws ClassCastException before any listener is attached if the selected component is
        // not an OutputAction.
        OutputAction component = (OutputAction) selectedComponent;
        // This touch listener is replaced by TouchListener(23) only on the enabled non-servo path
        // below.
        seekBar.setOnTouchListener(new TouchListener(20));
        // PortToggleListener receives 0 here, and addConnectionViews passes 1 for its own rows.
        View.OnClickListener clickListener = new PortToggleListener(this, component, componentInfo, seekBar, outerContainer, rightContainer, leftContainer, typeText, portText, 0);
        outerContainer.setOnClickListener(clickListener);

        // intRange feeds only the min and max labels and the later sum. The slider keeps a max of
        // 5000 and a starting progress of 1000, which the port-value restore below may overwrite.
        IntRange intRange = DeviceRegistry.getRange(componentInfo);
        seekBar.setMax(5000);
        int endRange = intRange.end;
        maxText.setText(Integer.toString(endRange));
        int startRange = intRange.start;
        minText.setText(Integer.toString(startRange));
        seekBar.setProgress(1000);

        // Example: on QUAVOVEX_SNIPE a port whose text is 'A3' is labeled 'Port C1'. A port text
        // outside the six mapped names is shown bare, without the 'Port ' prefix.
        String str = componentInfo.getPortType().toString();
        AppContext appContext = AppContext.getInstance();
        // On QUAVOVEX_SNIPE the internal port names are shown under different labels: G1/G2 as B1/B2,
        // F1/F2 as D1/D2, and A3/A4 as C1/C2. Any other name is shown as is. In this branch and
        // the MOTOR1 branch, typeText keeps its layout text.
        if (((BoardType) appContext.boardType) == BoardType.QUAVOVEX_SNIPE) {
            if (str.equals("G1")) {
                portText.setText("Port B1");
            } else if (str.equals("G2")) {
                portText.setText("Port B2");
            } else if (str.equals("F1")) {
                portText.setText("Port D1");
            } else if (str.equals("F2")) {
                portText.setText("Port D2");
            } else if (str.equals("A3")) {
                portText.setText("Port C1");
            } else if (str.equals("A4")) {
                portText.setText("Port C2");
            } else {
                portText.setText(componentInfo.getPortType().toString());
            }
        } else if (componentInfo.getPortType() == PortType.MOTOR1) {
            portText.setText("Port A1");
        } else if (FlowUtils.hasComponentName(componentInfo, "ZING TIME")) {
            portText.setText("Set");
            typeText.setText("Time");
        } else {
            portText.setText(componentInfo.getComponent().getComponentName());
            typeText.setText(componentInfo.getPortType().toString());
        }

        // The slider starts disabled and is enabled here only when the component already holds a
        // value for this port.
        seekBar.setEnabled(false);
        if (logicHelper == null) {
            System.out.println("Null logic helper");
        } else {
            Log.d("portType", componentInfo.getPortType() + " ");
        }
        // Any result from getPort other than -1 restores the stored value onto the slider.
        if (((OutputAction) selectedComponent).getPort(logicHelper.getPortIndex(componentInfo.getPortType())) != -1) {
            seekBar.setEnabled(true);
            String str2 = typeText.getText().toString();
            if (str2.equals("SERVO MOTOR")) {
                // Stored servo values are mapped back to slider steps of 20 above 1800.
                int portValue = ((OutputAction) selectedComponent).getPortValue(logicHelper.getPortIndex(componentInfo.getPortType()));
                if (portValue == 0) {
                    seekBar.setProgress(0);
                    valueText.setText(String.valueOf(0));
                } else {
                    // Example: a stored 2800 gives (2800 - 1800) / 20 = 50, and 1810 truncates to
                    // 0. A stored value below 1800, other than 0, gives a negative number: the
                    // text shows it, while setProgress clamps the bar to its minimum.
                    int i = (portValue - 1800) / 20;
                    seekBar.setProgress(i);
                    valueText.setText(String.valueOf(i));
                }

            } else {
                Log.d("value", component.getPortValue(logicHelper.getPortIndex(componentInfo.getPortType())) + " ");

                for (Integer num : component.getmOutputList().keySet()) {
                    System.out.println("Keys " + num);
                }
                // For any type text other than 'SERVO MOTOR', the row is drawn as active, the
                // component's enable flag for this port index is set to true, and the stored value
                // becomes the slider progress with no scaling.
                portEnabled = true;
                outerContainer.setBackground(container.getContext().getDrawable(R.drawable.selectedcornecternal_filledgrey));
                // This writes into the shared component, so just opening an action marks each
                // configured non-servo port as enabled in its data.
                component.setComp_enable_status_bool(logicHelper.getPortIndex(componentInfo.getPortType()), true);
                seekBar.setHovered(true);
                rightContainer.setBackgroundColor(container.getResources().getColor(R.color.off_green));
                leftContainer.setBackgroundColor(container.getResources().getColor(R.color.off_green));
                rightContainer.setForeground(new ColorDrawable(container.getResources().getColor(R.color.white)));
                leftContainer.setForeground(new ColorDrawable(container.getResources().getColor(R.color.white)));
                typeText.setTextColor(container.getContext().getColor(2131099728));
                portText.setTextColor(container.getContext().getColor(2131099728));
                // The stored value is used as is, so a value outside the slider's range is clamped
                // by setProgress.
                seekBar.setProgress(component.getPortValue(logicHelper.getPortIndex(componentInfo.getPortType())));
                seekBar.setOnTouchListener(new TouchListener(23));
                Log.d("seekbar", "progress" + seekBar.getProgress());
                valueText.setText(String.valueOf(seekBar.getProgress()));
            }

        }

        // From here the value label is chosen by the type text, not by the port check above, so it
        // can overwrite the text just restored.
        seekBar.setEnabled(true);
        // Rows whose component name matches 'SERVO MOTOR 360' show 0 instead of the slider
        // progress.
        if (!typeText.getText().toString().contains("MOTOR") && (!FlowUtils.textContains(typeText, "ELECTROMAGNET") || UiHelper.textEquals(typeText, "SERVO MOTOR"))) {
            if (FlowUtils.hasComponentName(componentInfo, "SERVO MOTOR 360")) {
                valueText.setText(String.valueOf(0));
            } else {
                FlowUtils.setProgressText(seekBar, valueText);
            }
        } else {
            AppContext appContext2 = AppContext.getInstance();
            // On these three boards a servo row stores 1800 in the component and shows 0. Any
            // other motor row stores 20 and shows end plus start, so a range of 10..100 shows 110.
            // Both paths overwrite the stored port value each time the row is built. Other boards
            // leave the component untouched and pass end and start to FlowUtils.setSumText.
            if (((BoardType) appContext2.boardType) == BoardType.QUAVOVEX_HUMANOID || ((BoardType) appContext2.boardType) == BoardType.QUAVOVEX_TERN_PLUS || ((BoardType) appContext2.boardType) == BoardType.QUAVOVEX_ACE) {
                if (UiHelper.textEquals(typeText, "SERVO MOTOR") || UiHelper.textEquals(typeText, "Servo MOTOR 270")) {
                    component.setPortValue(1800, logicHelper.getPortIndex(componentInfo.getPortType()));
                    valueText.setText(String.valueOf(0));
                } else if (((BoardType) AppContext.getInstance().boardType) == BoardType.QUAVOVEX_SNIPE && UiHelper.textEquals(typeText, "DC MOTOR")) {
                    valueText.setText(String.valueOf(((OutputAction) selectedComponent).getPortValue(logicHelper.getPortIndex(componentInfo.getPortType())) + startRange));
                } else {
                    component.setPortValue(20, logicHelper.getPortIndex(componentInfo.getPortType()));
                    valueText.setText(String.valueOf(endRange + startRange));
                }
            } else FlowUtils.setSumText(endRange, startRange, valueText);

        }
        // Both listeners are attached last, after the slider and label hold their initial state,
        // so the setProgress calls above do not reach ServoSeekBarListener. This row's seek-bar
        // listener gets intRange, unlike the rows built in addConnectionViews.
        valueText.setOnClickListener(new PortPopupClickListener(this, component, componentInfo, valueText, seekBar, portText, 0));
        seekBar.setOnSeekBarChangeListener(new ServoSeekBarListener(this, valueText, intRange, typeText, component, componentInfo, seekBar, 2));
        return view;
    }

    /**
     * Adds control rows to container for the selected component's output connections. It walks
     * MultiComponentHelper's connection list in order and keeps output connections whose component
     * name is 'ZING TIME', 'MOTOR 1' to 'MOTOR 18', 'MOTOR HEAD' or 'MOTOR HEAD SPEED'. It then
     * adds one row per kept connection. It does not clear container first, because
     * onBindViewHolder does that. It needs logicHelper and selectedComponent to be set, as they
     * are when called from a bind of a selected row.
     */
    public final void addConnectionViews() {
        ArrayList logicConnections = PortMapper.getConnections();
        int size = logicConnections.size();
        Log.d("conns", size + " ");
        ArrayList autoConnections = new ArrayList();
        List components = ((MultiComponentHelper) AppContext.getInstance().connectionHelper).connections;

        Iterator it = components.iterator();
        while (it.hasNext()) {
            Connection next = (Connection) it.next();
            // Input components are skipped whatever their name, so only outputs can get a row.
            if (!next.getComponent().isInputType()) {
                String componentName = next.getComponent().getComponentName();

                // Names must match exactly, including case and spacing, so 'MOTOR 19' or 'Motor 1'
                // gets no row.
                if (componentName.equals("ZING TIME") || componentName.equals("MOTOR 1") || componentName.equals("MOTOR 2") || componentName.equals("MOTOR 3")
                        || componentName.equals("MOTOR 4") || componentName.equals("MOTOR 5") || componentName.equals("MOTOR 6")
                        || componentName.equals("MOTOR 7") || componentName.equals("MOTOR 8") || componentName.equals("MOTOR 9")
                        || componentName.equals("MOTOR 10") || componentName.equals("MOTOR 11") || componentName.equals("MOTOR 12")
                        || componentName.equals("MOTOR 13") || componentName.equals("MOTOR 14") || componentName.equals("MOTOR 15")
                        || componentName.equals("MOTOR 16")|| componentName.equals("MOTOR 17") || componentName.equals("MOTOR 18") || componentName.equals("MOTOR HEAD")
                        || componentName.equals("MOTOR HEAD SPEED")) {

                    autoConnections.add(next);
                }
            }
        }

        // With a head motor present, the time component is not shown
        if (autoConnections.size() == 2) {
            // This removal runs only when exactly two names matched. Example: connections holding
            // 'ZING TIME' and 'MOTOR HEAD' leave just the head row, while 'ZING TIME', 'MOTOR
            // HEAD' and 'MOTOR 1' match three and keep all three. The head is searched for in the
            // full connection list, not only among the matched entries.
            List headComponents = ((MultiComponentHelper) AppContext.getInstance().connectionHelper).connections;
            boolean hasHead = false;
            Iterator headIterator = headComponents.iterator();
            while (headIterator.hasNext()) {
                Connection candidate = (Connection) headIterator.next();
                if (FlowUtils.hasComponentName(candidate, "MOTOR HEAD")) {
                    hasHead = true;
                }
            }
            List timeComponents = ((MultiComponentHelper) AppContext.getInstance().connectionHelper).connections;

            Iterator timeIterator = timeComponents.iterator();
            while (timeIterator.hasNext()) {
                Connection candidate = (Connection) timeIterator.next();
                // remove drops the first element equal to candidate. A candidate that was never
                // added leaves the list unchanged.
                if (FlowUtils.hasComponentName(candidate, "ZING TIME") && hasHead)
                    autoConnections.remove(candidate);
            }
        }

        Iterator connectionIterator = autoConnections.iterator();

        while (connectionIterator.hasNext()) {
            Connection newInfo = (Connection) connectionIterator.next();
            // An automatic-layout row is inflated for every kept connection. For the time
            // connection it is replaced by buildConnectionView's row before anything reads it.
            LayoutInflater inflater = LayoutInflater.from(container.getContext());
            View newView = inflater.inflate(R.layout.manual_automatic_fragment, null, false);
            newView.setId(newInfo.getConnectionId().hashCode());

            // Only an exact 'ZING TIME' name takes this branch. Its row is added at once and skips
            // the firmware check below.
            if (newInfo.getComponent().getComponentName().equals("ZING TIME")) {
                newView = buildConnectionView(newInfo);
                container.addView(newView);

            } else {
                SeekBar seekBar = newView.findViewById(R.id.seekBarPort);
                TextView valueText = newView.findViewById(R.id.valueTxt);
                TextView typeText = newView.findViewById(R.id.functionAppliedTxt);
                TextView maxText = newView.findViewById(R.id.maxEnergy);
                TextView minText = newView.findViewById(R.id.minEnergy);
                TextView portText = newView.findViewById(R.id.portTxt);

                LinearLayout outerContainer = newView.findViewById(R.id.outerContainer);
                LinearLayout leftContainer = newView.findViewById(R.id.leftContainer);
                LinearLayout rightContainer = newView.findViewById(R.id.rightContainer);

                // Cast again for each row, so a selected component that is not an OutputAction
                // throws here.
                OutputAction component = (OutputAction) selectedComponent;
                seekBar.setOnTouchListener(new TouchListener(24));
                View.OnClickListener clickListener = new PortToggleListener(this, component, newInfo, seekBar, outerContainer, rightContainer, leftContainer, typeText, portText, 1);
                outerContainer.setOnClickListener(clickListener);

                // With an empty firmware version none of this setup runs. The row is still added
                // below, with only the touch and click listeners attached above.
                if (AppState.firmwareVersion.length() != 0) {
                    // On QUAVOVEX_HUMANOID, maxValue and minValue are not assigned. The setSumText
                    // calls below then use whatever an earlier row or board left in them, starting
                    // at 0.
                    if (((BoardType) AppContext.getInstance().boardType) == BoardType.QUAVOVEX_HUMANOID) {
                        // The first character of the firmware version picks the scale. '0' uses one range
                        // of 0 to 1000 for every motor with a per-motor start position. '1' and
                        // '2' use per-motor ranges. Any other character leaves the layout's range
                        // and progress untouched.
                        if (AppState.firmwareVersion.charAt(0) == '0') {
                            // With a firmware version starting with '0', every motor shares
                            // 0..1000 and only the starting position differs, for example 387 for
                            // 'MOTOR 2'. 'MOTOR HEAD' gets no position in this branch and keeps
                            // the layout's.
                            seekBar.setMax(1000);
                            seekBar.setMin(0);
                            maxText.setText("1000");
                            minText.setText("0");
                            if (newInfo.getComponent().getComponentName().equals("MOTOR 1")) {
                                // 'MOTOR 1' starts at 500, the midpoint of 0..1000.
                                seekBar.setProgress(500);
                            } else if (FlowUtils.hasComponentName(newInfo, "MOTOR 2")) {
                                seekBar.setProgress(387);
                            } else if (FlowUtils.hasComponentName(newInfo, "MOTOR 3")) {
                                seekBar.setProgress(500);
                            } else if (FlowUtils.hasComponentName(newInfo, "MOTOR 4")) {
                                seekBar.setProgress(593);
                            } else if (FlowUtils.hasComponentName(newInfo, "MOTOR 5")) {
                                seekBar.setProgress(500);
                            } else if (FlowUtils.hasComponentName(newInfo, "MOTOR 6")) {
                                seekBar.setProgress(575);
                            } else if (FlowUtils.hasComponentName(newInfo, "MOTOR 7")) {
                                seekBar.setProgress(800);
                            } else if (FlowUtils.hasComponentName(newInfo, "MOTOR 8")) {
                                seekBar.setProgress(724);
                            } else if (FlowUtils.hasComponentName(newInfo, "MOTOR 9")) {
                                seekBar.setProgress(500);
                            } else if (FlowUtils.hasComponentName(newInfo, "MOTOR 10")) {
                                seekBar.setProgress(612);
                            } else if (FlowUtils.hasComponentName(newInfo, "MOTOR 11")) {
                                seekBar.setProgress(500);
                            } else if (FlowUtils.hasComponentName(newInfo, "MOTOR 12")) {
                                seekBar.setProgress(406);
                            } else if (FlowUtils.hasComponentName(newInfo, "MOTOR 13")) {
                                seekBar.setProgress(500);
                            } else if (FlowUtils.hasComponentName(newInfo, "MOTOR 14")) {
                                seekBar.setProgress(425);
                            } else if (FlowUtils.hasComponentName(newInfo, "MOTOR 15")) {
                                seekBar.setProgress(200);
                            } else if (FlowUtils.hasComponentName(newInfo, "MOTOR 16")) {
                                seekBar.setProgress(275);
                            }
                        } else if (AppState.firmwareVersion.charAt(0) == '1' || AppState.firmwareVersion.charAt(0) == '2') {
                            // Each motor gets its own bounds, written to both the slider and the
                            // min and max labels, and a start inside them; for example 'MOTOR 4'
                            // spans 100..3300 and starts at 2428. 'MOTOR HEAD' keeps the layout's
                            // bounds and only starts at 90. maxValue and minValue are not touched
                            // in this branch.
                            if (FlowUtils.hasComponentName(newInfo, "MOTOR 1")) {
                                // setProgress comes after both bounds are set, so the starting
                                // position is checked against the final range.
                                seekBar.setMax(2900);
                                seekBar.setMin(1600);
                                minText.setText("1600");
                                maxText.setText("2900");
                                seekBar.setProgress(2048);
                            } else if (FlowUtils.hasComponentName(newInfo, "MOTOR 2")) {
                                seekBar.setMax(3600);
                                seekBar.setMin(400);
                                minText.setText("400");
                                maxText.setText("3600");
                                seekBar.setProgress(1585);
                            } else if (FlowUtils.hasComponentName(newInfo, "MOTOR 3")) {
                                seekBar.setMax(3600);
                                seekBar.setMin(400);
                                minText.setText("400");
                                maxText.setText("3600");
                                seekBar.setProgress(2048);
                            } else if (FlowUtils.hasComponentName(newInfo, "MOTOR 4")) {
                                seekBar.setMax(3300);
                                seekBar.setMin(100);
                                minText.setText("100");
                                maxText.setText("3300");
                                seekBar.setProgress(2428);
                            } else if (FlowUtils.hasComponentName(newInfo, "MOTOR 5")) {
                                seekBar.setMax(3500);
                                seekBar.setMin(1600);
                                minText.setText("1600");
                                maxText.setText("3500");
                                seekBar.setProgress(2048);
                            } else if (FlowUtils.hasComponentName(newInfo, "MOTOR 6")) {
                                seekBar.setMax(3600);
                                seekBar.setMin(500);
                                minText.setText("500");
                                maxText.setText("3600");
                                seekBar.setProgress(2355);
                            } else if (FlowUtils.hasComponentName(newInfo, "MOTOR 7")) {
                                seekBar.setMax(3600);
                                seekBar.setMin(500);
                                minText.setText("500");
                                maxText.setText("3600");
                                seekBar.setProgress(3276);
                            } else if (FlowUtils.hasComponentName(newInfo, "MOTOR 8")) {
                                seekBar.setMax(4095);
                                seekBar.setMin(1);
                                minText.setText("1");
                                maxText.setText("4095");
                                seekBar.setProgress(2965);
                            } else if (FlowUtils.hasComponentName(newInfo, "MOTOR 9")) {
                                seekBar.setMax(2400);
                                seekBar.setMin(1200);
                                minText.setText("1200");
                                maxText.setText("2400");
                                seekBar.setProgress(2048);
                            } else if (FlowUtils.hasComponentName(newInfo, "MOTOR 10")) {
                                seekBar.setMax(3700);
                                seekBar.setMin(500);
                                minText.setText("500");
                                maxText.setText("3700");
                                seekBar.setProgress(2506);
                            } else if (FlowUtils.hasComponentName(newInfo, "MOTOR 11")) {
                                seekBar.setMax(3700);
                                seekBar.setMin(500);
                                minText.setText("500");
                                maxText.setText("3700");
                                seekBar.setProgress(2048);
                            } else if (FlowUtils.hasComponentName(newInfo, "MOTOR 12")) {
                                seekBar.setMax(4000);
                                seekBar.setMin(800);
                                minText.setText("800");
                                maxText.setText("4000");
                                seekBar.setProgress(1662);
                            } else if (FlowUtils.hasComponentName(newInfo, "MOTOR 13")) {
                                seekBar.setMax(2500);
                                seekBar.setMin(500);
                                minText.setText("500");
                                maxText.setText("2500");
                                seekBar.setProgress(2048);
                            } else if (FlowUtils.hasComponentName(newInfo, "MOTOR 14")) {
                                seekBar.setMax(3500);
                                seekBar.setMin(500);
                                minText.setText("500");
                                maxText.setText("3500");
                                seekBar.setProgress(1740);
                            } else if (FlowUtils.hasComponentName(newInfo, "MOTOR 15")) {
                                seekBar.setMax(3500);
                                seekBar.setMin(500);
                                minText.setText("500");
                                maxText.setText("3500");
                                seekBar.setProgress(819);
                            } else if (FlowUtils.hasComponentName(newInfo, "MOTOR 16")) {
                                seekBar.setMax(4095);
                                seekBar.setMin(1);
                                minText.setText("1");
                                maxText.setText("4095");
                                seekBar.setProgress(1126);
                            } else if (FlowUtils.hasComponentName(newInfo, "MOTOR HEAD")) {
                                seekBar.setProgress(90);
                            }
                        }
                    } else if (((BoardType) AppContext.getInstance().boardType) == BoardType.QUAVOVEX_CRAWLEE) {
                        // Each QUAVOVEX_CRAWLEE motor sets the slider and also records its bounds
                        // in maxValue and minValue. Example: 'MOTOR 2' stores 3670 and 440 and
                        // starts at 1277.
                        if (FlowUtils.hasComponentName(newInfo, "MOTOR 1")) {
                            // On QUAVOVEX_CRAWLEE the range is also stored in maxValue/minValue,
                            // which the label code below reads through setSumText.
                            maxValue = 3700;
                            minValue = 400;
                            seekBar.setMax(maxValue);
                            seekBar.setMin(minValue);
                            maxText.setText(String.valueOf(maxValue));
                            minText.setText(String.valueOf(minValue));
                            seekBar.setProgress(2048);
                        } else if (FlowUtils.hasComponentName(newInfo, "MOTOR 2")) {
                            maxValue = 3670;
                            minValue = 440;
                            seekBar.setMax(maxValue);
                            seekBar.setMin(minValue);
                            maxText.setText(String.valueOf(maxValue));
                            minText.setText(String.valueOf(minValue));
                            seekBar.setProgress(1277);
                        } else if (FlowUtils.hasComponentName(newInfo, "MOTOR 3")) {
                            maxValue = 4095;
                            minValue = 300;
                            seekBar.setMax(maxValue);
                            seekBar.setMin(minValue);
                            maxText.setText(String.valueOf(maxValue));
                            minText.setText(String.valueOf(minValue));
                            seekBar.setProgress(819);
                        } else if (FlowUtils.hasComponentName(newInfo, "MOTOR 4")) {
                            maxValue = 3700;
                            minValue = 500;
                            seekBar.setMax(maxValue);
                            seekBar.setMin(minValue);
                            maxText.setText(String.valueOf(maxValue));
                            minText.setText(String.valueOf(minValue));
                            seekBar.setProgress(2048);
                        } else if (FlowUtils.hasComponentName(newInfo, "MOTOR 5")) {
                            maxValue = 3730;
                            minValue = 440;
                            seekBar.setMax(maxValue);
                            seekBar.setMin(minValue);
                            maxText.setText(String.valueOf(maxValue));
                            minText.setText(String.valueOf(minValue));
                            seekBar.setProgress(1277);
                        } else if (FlowUtils.hasComponentName(newInfo, "MOTOR 6")) {
                            maxValue = 4096;
                            minValue = 320;
                            seekBar.setMax(maxValue);
                            seekBar.setMin(minValue);
                            maxText.setText(String.valueOf(maxValue));
                            minText.setText(String.valueOf(minValue));
                            seekBar.setProgress(819);
                        } else if (FlowUtils.hasComponentName(newInfo, "MOTOR 7")) {
                            maxValue = 3670;
                            minValue = 360;
                            seekBar.setMax(maxValue);
                            seekBar.setMin(minValue);
                            maxText.setText(String.valueOf(maxValue));
                            minText.setText(String.valueOf(minValue));
                            seekBar.setProgress(2048);
                        } else if (FlowUtils.hasComponentName(newInfo, "MOTOR 8")) {
                            maxValue = 3730;
                            minValue = 440;
                            seekBar.setMax(maxValue);
                            seekBar.setMin(minValue);
                            maxText.setText(String.valueOf(maxValue));
                            minText.setText(String.valueOf(minValue));
                            seekBar.setProgress(1277);
                        } else if (FlowUtils.hasComponentName(newInfo, "MOTOR 9")) {
                            maxValue = 4095;
                            minValue = 420;
                            seekBar.setMax(maxValue);
                            seekBar.setMin(minValue);
                            maxText.setText(String.valueOf(maxValue));
                            minText.setText(String.valueOf(minValue));
                            seekBar.setProgress(819);
                        } else if (FlowUtils.hasComponentName(newInfo, "MOTOR 10")) {
                            maxValue = 3700;
                            minValue = 360;
                            seekBar.setMax(maxValue);
                            seekBar.setMin(minValue);
                            maxText.setText(String.valueOf(maxValue));
                            minText.setText(String.valueOf(minValue));
                            seekBar.setProgress(2048);
                        } else if (FlowUtils.hasComponentName(newInfo, "MOTOR 11")) {
                            maxValue = 3580;
                            minValue = 400;
                            seekBar.setMax(maxValue);
                            seekBar.setMin(minValue);
                            maxText.setText(String.valueOf(maxValue));
                            minText.setText(String.valueOf(minValue));
                            seekBar.setProgress(2818);
                        } else if (FlowUtils.hasComponentName(newInfo, "MOTOR 12")) {
                            maxValue = 3760;
                            minValue = 0;
                            seekBar.setMax(maxValue);
                            seekBar.setMin(minValue);
                            maxText.setText(String.valueOf(maxValue));
                            minText.setText(String.valueOf(minValue));
                            seekBar.setProgress(3276);
                        } else if (FlowUtils.hasComponentName(newInfo, "MOTOR 13")) {
                            maxValue = 3620;
                            minValue = 360;
                            seekBar.setMax(maxValue);
                            seekBar.setMin(minValue);
                            maxText.setText(String.valueOf(maxValue));
                            minText.setText(String.valueOf(minValue));
                            seekBar.setProgress(2048);
                        } else if (FlowUtils.hasComponentName(newInfo, "MOTOR 14")) {
                            maxValue = 3610;
                            minValue = 360;
                            seekBar.setMax(maxValue);
                            seekBar.setMin(minValue);
                            maxText.setText(String.valueOf(maxValue));
                            minText.setText(String.valueOf(minValue));
                            seekBar.setProgress(2818);
                        } else if (FlowUtils.hasComponentName(newInfo, "MOTOR 15")) {
                            maxValue = 3760;
                            minValue = 0;
                            seekBar.setMax(maxValue);
                            seekBar.setMin(minValue);
                            maxText.setText(String.valueOf(maxValue));
                            minText.setText(String.valueOf(minValue));
                            seekBar.setProgress(3276);
                        } else if (FlowUtils.hasComponentName(newInfo, "MOTOR 16")) {
                            maxValue = 3670;
                            minValue = 360;
                            seekBar.setMax(maxValue);
                            seekBar.setMin(minValue);
                            maxText.setText(String.valueOf(maxValue));
                            minText.setText(String.valueOf(minValue));
                            seekBar.setProgress(2048);
                        } else if (FlowUtils.hasComponentName(newInfo, "MOTOR 17")) {
                            maxValue = 3570;
                            minValue = 360;
                            seekBar.setMax(maxValue);
                            seekBar.setMin(minValue);
                            maxText.setText(String.valueOf(maxValue));
                            minText.setText(String.valueOf(minValue));
                            seekBar.setProgress(2818);
                        } else if (FlowUtils.hasComponentName(newInfo, "MOTOR 18")) {
                            maxValue = 3660;
                            minValue = 0;
                            seekBar.setMax(maxValue);
                            seekBar.setMin(minValue);
                            maxText.setText(String.valueOf(maxValue));
                            minText.setText(String.valueOf(minValue));
                            seekBar.setProgress(3276);
                        } else if (FlowUtils.hasComponentName(newInfo, "MOTOR HEAD")) {
                            // 'MOTOR HEAD' and 'MOTOR HEAD SPEED' only set a start position, so
                            // maxValue and minValue keep the previous row's bounds.
                            seekBar.setProgress(470);
                        } else if (FlowUtils.hasComponentName(newInfo, "MOTOR HEAD SPEED")) {
                            seekBar.setProgress(300);
                        }
                    }
                    // From here every board runs the same label code. Boards that set no range
                    // above keep the layout's slider bounds.
                    String str = newInfo.getPortType().toString();

                    AppContext appContext = AppContext.getInstance();
                    // Same port renaming as in buildConnectionView. On QUAVOVEX_SNIPE it takes
                    // precedence over the motor names below, so a 'MOTOR 3' connection there is
                    // labeled by its port, not as 'ID-3'.
                    if (((BoardType) appContext.boardType) == BoardType.QUAVOVEX_SNIPE) {
                        if (str.equals("G1")) {
                            portText.setText("Port B1");
                        } else if (str.equals("G2")) {
                            portText.setText("Port B2");
                        } else if (str.equals("F1")) {
                            portText.setText("Port D1");
                        } else if (str.equals("F2")) {
                            portText.setText("Port D2");
                        } else if (str.equals("A3")) {
                            portText.setText("Port C1");
                        } else if (str.equals("A4")) {
                            portText.setText("Port C2");
                        } else {
                            portText.setText(newInfo.getPortType().toString());
                        }
                    } else if (newInfo.getPortType() == PortType.MOTOR1) {
                        portText.setText("Port A1");
                    } else if (FlowUtils.hasComponentName(newInfo, "MOTOR 1")) {
                        portText.setText("Servo Motor");
                        typeText.setText("ID-1");
                    } else if (FlowUtils.hasComponentName(newInfo, "MOTOR 2")) {
                        portText.setText("Servo Motor");
                        typeText.setText("ID-2");
                    } else if (FlowUtils.hasComponentName(newInfo, "MOTOR 3")) {
                        portText.setText("Servo Motor");
                        typeText.setText("ID-3");
                    } else if (FlowUtils.hasComponentName(newInfo, "MOTOR 4")) {
                        portText.setText("Servo Motor");
                        typeText.setText("ID-4");
                    } else if (FlowUtils.hasComponentName(newInfo, "MOTOR 5")) {
                        portText.setText("Servo Motor");
                        typeText.setText("ID-5");
                    } else if (FlowUtils.hasComponentName(newInfo, "MOTOR 6")) {
                        portText.setText("Servo Motor");
                        typeText.setText("ID-6");
                    } else if (FlowUtils.hasComponentName(newInfo, "MOTOR 7")) {
                        portText.setText("Servo Motor");
                        typeText.setText("ID-7");
                    } else if (FlowUtils.hasComponentName(newInfo, "MOTOR 8")) {
                        portText.setText("Servo Motor");
                        typeText.setText("ID-8");
                    } else if (FlowUtils.hasComponentName(newInfo, "MOTOR 9")) {
                        portText.setText("Servo Motor");
                        typeText.setText("ID-9");
                    } else if (FlowUtils.hasComponentName(newInfo, "MOTOR 10")) {
                        portText.setText("Servo Motor");
                        typeText.setText("ID-10");
                    } else if (FlowUtils.hasComponentName(newInfo, "MOTOR 11")) {
                        portText.setText("Servo Motor");
                        typeText.setText("ID-11");
                    } else if (FlowUtils.hasComponentName(newInfo, "MOTOR 12")) {
                        portText.setText("Servo Motor");
                        typeText.setText("ID-12");
                    } else if (FlowUtils.hasComponentName(newInfo, "MOTOR 13")) {
                        portText.setText("Servo Motor");
                        typeText.setText("ID-13");
                    } else if (FlowUtils.hasComponentName(newInfo, "MOTOR 14")) {
                        portText.setText("Servo Motor");
                        typeText.setText("ID-14");
                    } else if (FlowUtils.hasComponentName(newInfo, "MOTOR 15")) {
                        portText.setText("Servo Motor");
                        typeText.setText("ID-15");
                    } else if (FlowUtils.hasComponentName(newInfo, "MOTOR 16")) {
                        portText.setText("Servo Motor");
                        typeText.setText("ID-16");
                    } else if (FlowUtils.hasComponentName(newInfo, "MOTOR 17")) {
                        portText.setText("Servo Motor");
                        typeText.setText("ID-17");
                    } else if (FlowUtils.hasComponentName(newInfo, "MOTOR 18")) {
                        portText.setText("Servo Motor");
                        typeText.setText("ID-18");
                    } else if (FlowUtils.hasComponentName(newInfo, "MOTOR HEAD")) {
                        portText.setText("Servo Motor");
                        typeText.setText("ID-Head");
                    } else if (FlowUtils.hasComponentName(newInfo, "MOTOR HEAD SPEED")) {
                        portText.setText("Servo Motor");
                        typeText.setText("Head Speed");
                    } else {
                        portText.setText(newInfo.getComponent().getComponentName());
                        typeText.setText(newInfo.getPortType().toString());
                    }

                    // Same restore step as in buildConnectionView: the slider is enabled and
                    // refilled only when the component already holds a value for this port index.
                    seekBar.setEnabled(false);

                    if (logicHelper == null) {
                        System.out.println("Null logic helper");
                    } else {
                        Log.d("portType", newInfo.getPortType() + " ");
                    }
                    if (((OutputAction) selectedComponent).getPort(logicHelper.getPortIndex(newInfo.getPortType())) != -1) {
                        seekBar.setEnabled(true);
                        String str2 = typeText.getText().toString();
                        if (str2.equals("SERVO MOTOR")) {
                            int portValue = ((OutputAction) selectedComponent).getPortValue(logicHelper.getPortIndex(newInfo.getPortType()));
                            if (portValue == 0) {
                                seekBar.setProgress(0);
                                valueText.setText(String.valueOf(0));
                            } else {
                                // Same mapping as buildConnectionView: a stored 2200 gives (2200 -
                                // 1800) / 20 = 20.
                                int i = (portValue - 1800) / 20;
                                seekBar.setProgress(i);
                                valueText.setText(String.valueOf(i));
                            }

                        } else {
                            Log.d("value", component.getPortValue(logicHelper.getPortIndex(newInfo.getPortType())) + " ");

                            for (Integer num : component.getmOutputList().keySet()) {
                                System.out.println("Keys " + num);
                            }
                            portEnabled = true;
                            outerContainer.setBackground(container.getContext().getDrawable(R.drawable.selectedcornecternal_filledgrey));
                            component.setComp_enable_status_bool(logicHelper.getPortIndex(newInfo.getPortType()), true);
                            seekBar.setHovered(true);
                            rightContainer.setBackgroundColor(container.getResources().getColor(R.color.off_green));
                            leftContainer.setBackgroundColor(container.getResources().getColor(R.color.off_green));
                            rightContainer.setForeground(new ColorDrawable(container.getResources().getColor(R.color.white)));
                            leftContainer.setForeground(new ColorDrawable(container.getResources().getColor(R.color.white)));
                            typeText.setTextColor(container.getContext().getColor(2131099728));
                            portText.setTextColor(container.getContext().getColor(2131099728));
                            // The stored value becomes the raw progress. On a QUAVOVEX_CRAWLEE
                            // 'MOTOR 3' row, a stored 200 is clamped to that row's minimum of 300.
                            seekBar.setProgress(component.getPortValue(logicHelper.getPortIndex(newInfo.getPortType())));
                            seekBar.setOnTouchListener(new TouchListener(27));
                            Log.d("seekbar", seekBar.getProgress() + " ");
                            valueText.setText(String.valueOf(seekBar.getProgress()));
                        }

                    }

                    // As in buildConnectionView, the label is chosen from the type text after the
                    // port check, so it can replace the restored text.
                    seekBar.setEnabled(true);
                    if (!typeText.getText().toString().contains("MOTOR") && (!FlowUtils.textContains(typeText, "ELECTROMAGNET") || UiHelper.textEquals(typeText, "SERVO MOTOR"))) {
                        if (FlowUtils.hasComponentName(newInfo, "SERVO MOTOR 360")) {
                            valueText.setText(String.valueOf(0));
                        } else {
                            FlowUtils.setProgressText(seekBar, valueText);
                        }
                    } else {
                        AppContext appContext2 = AppContext.getInstance();
                        // Unlike buildConnectionView, these sums use the maxValue and minValue
                        // fields rather than a range from DeviceRegistry. For boards outside these
                        // three, the else branch also passes them to FlowUtils.setSumText, so the
                        // result depends on the last bounds recorded.
                        if (((BoardType) appContext2.boardType) == BoardType.QUAVOVEX_HUMANOID || ((BoardType) appContext2.boardType) == BoardType.QUAVOVEX_TERN_PLUS || ((BoardType) appContext2.boardType) == BoardType.QUAVOVEX_ACE) {
                            if (UiHelper.textEquals(typeText, "SERVO MOTOR") || UiHelper.textEquals(typeText, "Servo MOTOR 270")) {
                                // Stores 1800 into the component each time the row is built and
                                // shows 0; the servo mapping above turns 1800 into (1800 - 1800) /
                                // 20 = 0.
                                component.setPortValue(1800, logicHelper.getPortIndex(newInfo.getPortType()));
                                valueText.setText(String.valueOf(0));
                            } else if (((BoardType) AppContext.getInstance().boardType) == BoardType.QUAVOVEX_SNIPE && UiHelper.textEquals(typeText, "DC MOTOR")) {
                                FlowUtils.setSumText(((OutputAction) selectedComponent).getPortValue(logicHelper.getPortIndex(newInfo.getPortType())), minValue, valueText);
                            } else {
                                component.setPortValue(20, logicHelper.getPortIndex(newInfo.getPortType()));
                                FlowUtils.setSumText(maxValue, minValue, valueText);
                            }
                        } else FlowUtils.setSumText(maxValue, minValue, valueText);

                    }
                    // Listeners are attached last, so the progress set above does not trigger
                    // ServoSeekBarListener. This seek-bar listener receives the row view instead
                    // of a range.
                    valueText.setOnClickListener(new PortPopupClickListener(this, component, newInfo, valueText, seekBar, portText, 1));

                    seekBar.setOnSeekBarChangeListener(new ServoSeekBarListener(this, valueText, typeText, component, newInfo, seekBar, newView));
                }
                // Rows are appended in the order of autoConnections, which follows the connection
                // list.
                container.addView(newView);
            }
        }
    }

    /**
     * pos must be below the size of AppState.actionComponentMap, or get throws. If that list is null
     * or empty, selectedComponent keeps its previous value, so a later addConnectionViews uses the
     * component from the last selection.
     */
    // Redraws every row after the action list changed.
    public final void refresh() {
        // notifyDataSetChanged rebinds every visible row, so a selected row clears and rebuilds
        // container as part of the refresh.
        notifyDataSetChanged();
    }

    /**
     * pos is the same index used for labels and AppState.actionList. The three lists must line up
     * for the shown ports to belong to the tapped action.
     */
    public final void selectMapEntry(int pos) {
        if (AppState.actionComponentMap != null) {
            if (AppState.actionComponentMap.size() > 0) {
                // The entry is cast to BaseComponent here but to OutputAction in both row
                // builders. An entry of another subtype passes this line and fails when its rows
                // are built.
                selectedComponent = (BaseComponent) AppState.actionComponentMap.get(pos);
            } else {
                // On an empty list only a log line is written.
                String str = "0";
                Log.d("act", str);
            }
        }
    }

}
