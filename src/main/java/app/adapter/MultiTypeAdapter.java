/*
 * Feeds one RecyclerView from whichever host object it was built with: viewType, fixed at
 * construction, picks the host field that supplies the rows, the layout and holder that
 * onCreateViewHolder makes, and how onBindViewHolder fills them. The list branches only read the
 * host's list and write row text, tags, icons and listeners. The component branch also prunes the
 * host fragment's selection against a per-board list of supported images, and that work is spread
 * over binds. Each bind may queue its own row's component and free its ports and connections in
 * the shared AppState, and the bind of the last position removes the queued components, renumbers
 * the rest and posts a refresh.
 */
package app.adapter;

import core.AppContext;
import app.calnelix.ui.ItemTextWatcher;

import app.dispatch.DispatchRunnable;

import app.listeners.WifiItemViewHolder;
import app.listeners.LocalProjectHolder;

import app.model.BoardType;

import app.playmode.ui.ClickListener;

import app.ui.listeners.ClickHandler;

import app.bluetooth.receiver.UiHelper;

import app.connection.MultiComponentHelper;

import android.bluetooth.BluetoothDevice;
import android.net.wifi.ScanResult;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.LocalProjectActivity;
import com.quavovex.bisoftsuite.activity.MidLevelMainActivity;
import com.quavovex.bisoftsuite.activity.WifisettingActivity;
import com.quavovex.bisoftsuite.data.Component;
import com.quavovex.bisoftsuite.data.ComponentList;
import com.quavovex.bisoftsuite.data.PortType;
import com.quavovex.bisoftsuite.data.Connection;
import com.quavovex.bisoftsuite.data.FlowUtils;
import com.quavovex.bisoftsuite.fragments.ZingCreateActions.CrtActionPrjActivity;
import com.quavovex.bisoftsuite.fragments.ZingCreateActions.ActionViewHolder;
import com.quavovex.bisoftsuite.fragments.ImageViewHolder;
import com.quavovex.bisoftsuite.fragments.AccessoriesFragment;
import com.quavovex.bisoftsuite.fragments.appmode.adapter.NameViewHolder;
import com.quavovex.bisoftsuite.main.landMode.scanMode.ConnectivityActivity;
import com.quavovex.bisoftsuite.main.landMode.scanMode.IconConnectActivity;
import com.quavovex.bisoftsuite.model.Project;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter that serves several unrelated lists; viewType picks the list, and host must be the
 * matching type: 0 ConnectivityActivity, 1 IconConnectActivity, 2 LocalProjectActivity, 3
 * WifisettingActivity, 4 AccessoriesFragment, 5 CrtActionPrjActivity, anything else a List<String>.
 */
public final class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read on every call and set once per constructor; it is separate from the viewType parameter
     * Android passes to onCreateViewHolder, which this class does not use to choose a mode.
     */
    public final int viewType;
    /**
     * Left null by the no-argument constructor, so it must be assigned before the adapter is first
     * asked for its size, or the default branch's size() call fails on null.
     */
    public Object host;

    public MultiTypeAdapter() {
        // 6 matches no case label, so every switch in this class takes its default branch and
        // treats host as a List<String>.
        this.viewType = 6;
    }

    /**
     * The host object must be the type that viewType i expects, or the casts in getItemCount(), onCreateViewHolder() and onBindViewHolder()
     * throw ClassCastException.
     */
    public MultiTypeAdapter(Object obj, int i) {
        this.host = obj;
        this.viewType = i;
    }

    // Redraws every row after the host's list changed.
    public final void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        // Each case returns the size of the same list that onBindViewHolder indexes for that mode,
        // so a row position is used directly as an index into that list.
        switch (viewType) {
            case 0:
                return ((ConnectivityActivity) host).devices.size();
            case 1:
                return ((IconConnectActivity) host).deviceList.size();
            case 2:
                return ((LocalProjectActivity) host).projects.size();
            case 3:
                return ((WifisettingActivity) host).scanResults.size();
            case 4: {
                ComponentList componentList = ((AccessoriesFragment) host).selectedComponents;
                // A null selection counts as zero rows, so bindComponent, which reads
                // selectedComponents without a null check, is only reached when a list is present.
                return componentList != null ? componentList.getComponents().size() : 0;
            }
            case 5:
                return ((CrtActionPrjActivity) host).actionList.size();
            default: {
                // The cast is unchecked, so a list holding other element types only fails later,
                // when a row's value is read as a String in onBindViewHolder.
                return ((List<String>) host).size();
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Switches on the field rather than the parameter, because getItemViewType is not
        // overridden and the parameter carries no mode.
        switch (this.viewType) {
            case 0: {
                // Modes 0 and 1 inflate the same layout and differ only in the holder class and
                // the host handed to it.
                View view = UiHelper.inflateView(parent, 2131558856, parent, false);
                return new DeviceViewHolder((ConnectivityActivity) host, view);
            }
            case 1: {
                View view = UiHelper.inflateView(parent, 2131558856, parent, false);
                return new DeviceViewHolder2((IconConnectActivity) host, view);
            }
            case 2: {
                LocalProjectActivity activity = (LocalProjectActivity) host;
                // Inflated through the activity's own inflater instead of UiHelper; mode 5 uses
                // the same layout with a different holder.
                View view = activity.getLayoutInflater().inflate(2131558465, parent, false);
                return new LocalProjectHolder(activity, view);
            }
            case 3: {
                View view = UiHelper.inflateView(parent, 2131558857, parent, false);
                return new WifiItemViewHolder((WifisettingActivity) host, view);
            }
            case 4: {
                View view = UiHelper.inflateView(parent, 2131558852, parent, false);
                ImageViewHolder holder = new ImageViewHolder(view);
                // The holder's icon is set here rather than in its constructor, and bindComponent
                // relies on icon being set before any bind.
                RelativeLayout clickTarget = view.findViewById(R.id.remove_image_rl);
                holder.icon = view.findViewById(R.id.icon_imageView);
                // The listener is attached once per holder at creation, not on each bind, so a
                // recycled holder keeps this same listener for every row it later shows.
                clickTarget.setOnClickListener(new ClickHandler(holder, 15));
                return holder;
            }
            case 5: {
                CrtActionPrjActivity activity = (CrtActionPrjActivity) host;
                View view = activity.getLayoutInflater().inflate(2131558465, parent, false);
                return new ActionViewHolder(activity, view);
            }
            default: {
                View view = UiHelper.inflateView(parent, 2131558875, parent, false);
                // This holder is given the adapter itself rather than the host list.
                return new NameViewHolder(this, view);
            }
        }
    }

    /**
     * Every case reads the host's list at bind time, so that list must still hold at least as many
     * items as getItemCount last reported.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (viewType) {
            case 0: {
                DeviceViewHolder deviceHolder = (DeviceViewHolder) holder;
                ConnectivityActivity activity = (ConnectivityActivity) host;
                BluetoothDevice device = activity.devices.get(position);
                // The device itself becomes the view's tag, so code holding only this view can get
                // the device back without knowing the position.
                deviceHolder.nameView.setText(device.getName() + "\n" + device.getAddress());
                deviceHolder.nameView.setTag(device);
                Map<BluetoothDevice, String[]> rssiMap = activity.deviceInfo;
                if (rssiMap.containsKey(device)) {
                    // The first string stored for the device is parsed and turned back into text,
                    // so it must be a whole number or parseInt throws NumberFormatException; for
                    // example "+05" shows as 5 and " -70" throws.
                    deviceHolder.addressView.setText(String.valueOf(Integer.parseInt(rssiMap.get(device)[0])));
                } else {
                    // Devices with no entry in the map show the fixed value -53.
                    deviceHolder.addressView.setText(String.valueOf(-53));
                }
                break;
            }
            case 1: {
                DeviceViewHolder2 deviceHolder = (DeviceViewHolder2) holder;
                IconConnectActivity activity = (IconConnectActivity) host;
                BluetoothDevice device = activity.deviceList.get(position);
                String selectedAddress = "";
                // Only the first connected device counts as selected; with a null or empty list
                // nothing is read from it and selectedAddress keeps its initial value.
                if (app.state.AppState.connectedDevices != null && !app.state.AppState.connectedDevices.isEmpty()) {
                    selectedAddress = app.state.AppState.connectedDevices.get(0).getAddress();
                }
                // The two branches differ only in the background resource; name, tag and value
                // text are set the same way in both, so a change to one must be copied to the
                // other.
                if (device.getAddress().equals(selectedAddress)) {
                    deviceHolder.titleText.setText(device.getName() + "\n" + device.getAddress());
                    deviceHolder.titleText.setBackgroundResource(2131231261);
                    deviceHolder.titleText.setTag(device);
                    Map<BluetoothDevice, String[]> rssiMap = activity.deviceMap;
                    if (rssiMap.containsKey(device)) {
                        // Same parsing rule as mode 0, but reading this activity's deviceMap.
                        deviceHolder.subtitleText.setText(String.valueOf(Integer.parseInt(rssiMap.get(device)[0])));
                    } else {
                        deviceHolder.subtitleText.setText(String.valueOf(-53));
                    }
                } else {
                    deviceHolder.titleText.setText(device.getName() + "\n" + device.getAddress());
                    deviceHolder.titleText.setBackgroundResource(2131231265);
                    deviceHolder.titleText.setTag(device);
                    Map<BluetoothDevice, String[]> rssiMap = activity.deviceMap;
                    if (rssiMap.containsKey(device)) {
                        deviceHolder.subtitleText.setText(String.valueOf(Integer.parseInt(rssiMap.get(device)[0])));
                    } else {
                        deviceHolder.subtitleText.setText(String.valueOf(-53));
                    }
                }
                break;
            }
            case 2: {
                LocalProjectHolder localHolder = (LocalProjectHolder) holder;
                LocalProjectActivity activity = (LocalProjectActivity) host;
                Project project = activity.projects.get(position);
                // The root view carries the row's position as its tag, so code holding the view
                // can find the matching project by index.
                localHolder.rootView.setTag(position);
                // The default icon is set first and each later test may overwrite it, so the last
                // matching test wins; a type that matches none keeps the default, and projectType
                // must be non-null because equals is called on it.
                localHolder.icon.setImageResource(2131231420);
                if (activity.projectType.equals("Flowchart") || activity.projectType.equals("Flowchart_zing") || activity.projectType.equals("Flowchart_zing_v1") || activity.projectType.equals("Flowchart_v1")) {
                    localHolder.icon.setImageResource(2131231222);
                }
                // These names reset the same resource the row started with, so for them the icon
                // stays the default.
                if (activity.projectType.equals("Hex_zing") || activity.projectType.equals("Hex_zing_v1") || activity.projectType.equals("Hex_zing_v2") || activity.projectType.equals("Hex_zing_v3") || activity.projectType.equals("Hex_klaw") || activity.projectType.equals("Hex_crawlee") || activity.projectType.equals("Hex_crawlee_v1") || activity.projectType.equals("Hex_roboki") || activity.projectType.equals("Hex_toki") || activity.projectType.equals("Hex_toki_old") || activity.projectType.equals("Hex_atr") || activity.projectType.equals("Hex_moki") || activity.projectType.equals("Hex_tern")) {
                    localHolder.icon.setImageResource(2131231420);
                }
                // Both names already matched the first test with the same resource, so this test
                // changes no result; for example "Flowchart_zing" ends with the same icon either
                // way.
                if (activity.projectType.equals("Flowchart_zing") || activity.projectType.equals("Flowchart_zing_v1")) {
                    localHolder.icon.setImageResource(2131231222);
                }
                if (activity.projectType.equals("Hex_v1"))
                    localHolder.icon.setImageResource(2131231420);
                // "Scratch_ZING" matches only this test, so it ends with this icon and nothing
                // after it changes the choice.
                if (activity.projectType.equals("Scratch_PC") || activity.projectType.equals("Scratch_PC_v1") || activity.projectType.equals("Scratch_ZING") || activity.projectType.equals("Scratch_CRAWLEE") || activity.projectType.equals("Scratch_ROBOKI"))
                    localHolder.icon.setImageResource(2131231835);
                localHolder.nameView.setText(project.getName());
                break;
            }
            case 3: {
                WifiItemViewHolder wifiHolder = (WifiItemViewHolder) holder;
                ScanResult result = ((WifisettingActivity) host).scanResults.get(position);
                // SSID and BSSID share one view on two lines, and the ScanResult itself is stored
                // as the tag so the view leads back to the network.
                wifiHolder.title.setText(result.SSID + "\n" + result.BSSID);
                wifiHolder.title.setTag(result);
                break;
            }
            case 4: {
                bindComponent(holder, position);
                break;
            }
            case 5: {
                ActionViewHolder actionHolder = (ActionViewHolder) holder;
                Project project = ((CrtActionPrjActivity) host).actionList.get(position);
                // As in mode 2, the position is kept as the root view's tag for lookups from the
                // view.
                actionHolder.rootView.setTag(position);
                actionHolder.nameText.setText(project.getName());
                break;
            }
            default: {
                NameViewHolder nameHolder = (NameViewHolder) holder;
                String name = ((List<String>) host).get(position);
                nameHolder.nameEdit.setText(name);
                // Rows are numbered from one, so position 0 shows "ID NO. 1" and position 4 shows
                // "ID NO. 5".
                String id = "ID NO. " + (position + 1);
                nameHolder.nameText.setText(id);
                ImageView icon = nameHolder.icon;
                // Only the first row hides its icon; both branches set visibility because a
                // recycled holder may come from a row of the other kind.
                if (position == 0) {
                    icon.setVisibility(View.GONE);
                } else {
                    icon.setVisibility(View.VISIBLE);
                }
                // A new listener replaces the old one on each bind and captures the position of
                // the row now shown.
                icon.setOnClickListener(new ClickListener(nameHolder, position, 2));
                // The watcher is added after setText, so setting this row's text does not reach
                // the watcher added here.
                nameHolder.nameEdit.addTextChangedListener(new ItemTextWatcher(nameHolder, 6));
                break;
            }
        }
    }

    /**
     * Shows the component's image, then, only when the token is "Local", checks it against the
     * images the current board supports. Each bind handles one position, and work that needs the
     * whole list waits for the bind of the last index, so pruning finishes only once that row has
     * been bound.
     */
    private void bindComponent(RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder v = (ImageViewHolder) holder;
        AccessoriesFragment fragment = (AccessoriesFragment) host;
        // getItemCount returns zero for a null selection, so by the time this runs the list exists
        // and position is within it.
        Component component = fragment.selectedComponents.getComponents().get(position);
        String imageName = component.getComponentImageName();
        if (imageName != null) {
            // A named image is looked up as a drawable in the host's package by its entry name;
            // getIdentifier returns 0 when no drawable has that name.
            int imageResId = fragment.t().getIdentifier(imageName, "drawable", fragment.q().getPackageName());
            v.icon.setImageResource(imageResId);
        } else {
            // Without a name, the resource id stored on the component is used as is.
            v.icon.setImageResource(component.getComponentImageID());
        }
        // token must be non-null, since equals is called on it; for any other token the row only
        // gets its image.
        if (app.state.AppState.token.equals("Local")) {
            // Image resources of the components supported by the current board
            int[] imageResources;
            // Each board type gets a fixed list of image ids, and its order matters: an id's place
            // in the list becomes the index given to matching components at the end. Board types
            // with no branch get the same list as the third branch.
            if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_ROBOKI) {
                imageResources = new int[]{2131232018, 2131232017, 2131231542, 2131231186, 2131231144, 2131231611, 2131231853, 2131231851, 2131231852, 2131231184, 2131231699, 2131231033, 2131230983, 2131231174, 2131231185, 2131231562, 2131231777, 2131231775, 2131231758, 2131231567, 2131231509, 2131232033, 2131232002, 2131232012, 2131231940, 2131231930, 2131231939, 2131231910};

            } else if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_V1_ATR) {
                imageResources = new int[]{2131232018, 2131232017, 2131231542, 2131231144, 2131231611, 2131231853, 2131231851, 2131231852, 2131231184, 2131231699, 2131231033, 2131230983, 2131231174, 2131231185, 2131231562, 2131231777, 2131231775, 2131231758, 2131231567, 2131231509, 2131232033};

            } else if (AppContext.getInstance().boardType == BoardType.LOBOT) {
                imageResources = new int[]{2131231144, 2131231611, 2131231853, 2131231851, 2131231852, 2131231743, 2131231170, 2131230915, 2131231169};

            } else if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_KLAW) {
                imageResources = new int[]{2131232018, 2131232017, 2131231542, 2131231144, 2131231611, 2131231853, 2131231851, 2131231852, 2131231184, 2131231699, 2131231033, 2131230983, 2131231174, 2131231185, 2131231562, 2131231777, 2131231775, 2131231758, 2131231509, 2131232033};

            } else if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE) {
                imageResources = new int[]{2131232018, 2131232017, 2131231542, 2131231144, 2131231611, 2131231853, 2131231851, 2131231852, 2131231184, 2131231699, 2131231033, 2131230983, 2131231174, 2131231185, 2131231562, 2131231777, 2131231775, 2131231758, 2131231509, 2131232033};

            } else if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID) {
                // firmwareVersion must parse as an integer or this throws. Example: "3000" picks the
                // first list, "1500" the second, "1000" the third, since the second test is
                // strictly greater than 1000.
                if (Integer.parseInt(app.state.AppState.firmwareVersion) >= 3000) {
                    imageResources = new int[]{2131232018, 2131232017, 2131231542, 2131231144, 2131231611, 2131231853, 2131231851, 2131231852, 2131231184, 2131231033, 2131230983, 2131231174, 2131231185, 2131231562, 2131231777, 2131231775, 2131231758, 2131231567, 2131231509, 2131232033};

                } else if (Integer.parseInt(app.state.AppState.firmwareVersion) > 1000) {
                    imageResources = new int[]{2131232018, 2131232017, 2131231542, 2131231144, 2131231611, 2131231853, 2131231851, 2131231852, 2131231184, 2131231699, 2131231033, 2131230983, 2131231174, 2131231185, 2131231562, 2131231777, 2131231775, 2131231758, 2131231567, 2131231509, 2131232033};

                } else {
                    imageResources = new int[]{2131232015, 2131232016, 2131231541, 2131231806, 2131231668, 2131231143, 2131231610, 2131231853, 2131231851, 2131231852, 2131231183, 2131231728, 2131230938, 2131230927, 2131231847, 2131231882, 2131230876, 2131231173, 2131232027, 2131232025, 2131231598, 2131232019, 2131232006, 2131231774, 2131231428, 2131231924, 2131231249, 2131231202, 2131230873, 2131231567, 2131232013, 2131232032};
                }
            } else if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {
                // Here the only test is strictly greater than 1000, so "1001" picks the first list
                // and "1000" the second; firmwareVersion must parse as an integer.
                if (Integer.parseInt(app.state.AppState.firmwareVersion) > 1000) {
                    imageResources = new int[]{2131232018, 2131232017, 2131231542, 2131231807, 2131231669, 2131231625, 2131231186, 2131231144, 2131231611, 2131231853, 2131231851, 2131231852, 2131231184, 2131231858, 2131230938, 2131231699, 2131231033, 2131230983, 2131231174, 2131231185, 2131231562, 2131231777, 2131231775, 2131231758, 2131231509, 2131232033};

                } else {
                    imageResources = new int[]{2131232015, 2131232016, 2131231541, 2131231806, 2131231668, 2131231186, 2131231143, 2131231610, 2131231853, 2131231851, 2131231852, 2131231183, 2131231728, 2131230938, 2131230927, 2131231847, 2131231882, 2131230876, 2131231173, 2131232027, 2131232025, 2131231598, 2131232019, 2131232006, 2131231774, 2131231428, 2131231924, 2131231249, 2131231202, 2131230873, 2131231567, 2131232013, 2131232032};
                }
            } else if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_TERN) {
                imageResources = new int[]{2131232015, 2131232014, 2131232002, 2131232009, 2131232000, 2131232023, 2131232005, 2131232025, 2131232007, 2131232019, 2131232006, 2131232026, 2131232024, 2131232021, 2131232008, 2131232003, 2131232012};
            } else {
                imageResources = new int[]{2131231144, 2131231611, 2131231853, 2131231851, 2131231852, 2131231743, 2131231170, 2131230915, 2131231169};
            }

            // Holds the entry names of imageResources, but only for the board types in the test
            // below; for any other type it stays empty, so every selected component counts as
            // unsupported and is queued.
            ArrayList<String> r7ComponentImages = new ArrayList<>();
            // For the first type tested the firmware must also be at least 200, so "199" leaves
            // the list empty; && stops at a false board test, so firmwareVersion is only parsed
            // when that type matches. Two types named here have no branch above and are checked
            // against the fallback list.
            if ((AppContext.getInstance().boardType == BoardType.QUAVOVEX_ROBOKI && 200 <= Integer.parseInt(app.state.AppState.firmwareVersion)) || AppContext.getInstance().boardType == BoardType.QUAVOVEX_HORNBILL || AppContext.getInstance().boardType == BoardType.QUAVOVEX_ULTRA || AppContext.getInstance().boardType == BoardType.LOBOT || AppContext.getInstance().boardType == BoardType.QUAVOVEX_TERN || AppContext.getInstance().boardType == BoardType.QUAVOVEX_V1_ATR || AppContext.getInstance().boardType == BoardType.QUAVOVEX_KLAW || AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID || AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE || AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {
                for (int resId : imageResources) {
                    // getResourceEntryName gives the bare name without type or package, the same
                    // form as the names the components carry.
                    String resourceName = fragment.t().getResourceEntryName(resId);
                    r7ComponentImages.add(resourceName);
                }
            }

            // Rebuilt on every bind from the whole selection, though only the current row's name
            // is used further on.
            ArrayList<String> simComponentImages = new ArrayList<>();
            for (int i = 0; i < fragment.selectedComponents.getComponents().size(); i++) {
                simComponentImages.add(fragment.selectedComponents.getComponents().get(i).getComponentImageName());
            }

            // Keeps duplicates, so two selected components with the same unsupported image put
            // that name in twice.
            ArrayList<String> uniqueImages = new ArrayList<>();
            for (String img : simComponentImages) {
                if (!r7ComponentImages.contains(img)) {
                    uniqueImages.add(img);
                }
            }

            // Unsupported components are marked for removal and release their ports and connections
            for (String img : uniqueImages) {
                // Each unsupported name is compared to this row's own image name, so a bind can
                // only queue the component at its own position.
                if (img.equals(fragment.selectedComponents.getComponents().get(position).getComponentImageName())) {
                    Component component1 = fragment.selectedComponents.getComponents().get(position);
                    // componentsToRemove lives on the fragment and grows across binds until the
                    // bind of the last position removes its entries.
                    fragment.componentsToRemove.add(component1);
                    // componentPorts maps a component name to the ports it holds; only the entry
                    // whose key equals this component's name has its ports released.
                    if (!app.state.AppState.componentPorts.isEmpty()) {
                        for (String keys : app.state.AppState.componentPorts.keySet()) {
                            if (keys.equals(component1.getComponentName())) {
                                for (PortType ownerPort : app.state.AppState.componentPorts.get(keys)) {
                                    // Each port case clears the flags tied to that port, one, two
                                    // or three of them; a port type with no case here leaves every
                                    // flag as it was.
                                    switch (ownerPort) {
                                        case A1:
                                            app.state.AppState.portA1Used = false;
                                            break;
                                        case B1:
                                            app.state.AppState.portB1Used = false;
                                            app.state.AppState.portB1AltUsed = false;
                                            break;
                                        case C1:
                                            app.state.AppState.portC1Used = false;
                                            app.state.AppState.portC1AltUsed = false;
                                            break;
                                        case PS_D1:
                                            app.state.AppState.portPsD1Used = false;
                                            app.state.AppState.portPsD1AltUsed = false;
                                            break;
                                        case PS_D2:
                                            app.state.AppState.portPsD2Used = false;
                                            app.state.AppState.portPsD2AltUsed = false;
                                            break;
                                        case D1:
                                            app.state.AppState.portD1Used = false;
                                            app.state.AppState.portD1AltUsed = false;
                                            app.state.AppState.portD1ThirdUsed = false;
                                            break;
                                        case PS_M1:
                                            app.state.AppState.portPsM1Used = false;
                                            break;
                                        case PS_M2:
                                            app.state.AppState.portPsM2Used = false;
                                            break;
                                        case AS_M12:
                                            app.state.AppState.portAsM12Used = false;
                                            break;
                                        case AS_ARM:
                                            app.state.AppState.portAsArmUsed = false;
                                            break;
                                        case PS_E1:
                                            app.state.AppState.portPsE1Used = false;
                                            app.state.AppState.portPsE1AltUsed = false;
                                            break;
                                        case PS_F1:
                                            app.state.AppState.portPsF1Used = false;
                                            break;
                                        case A2:
                                            app.state.AppState.portA2Used = false;
                                            break;
                                        case B2:
                                            app.state.AppState.portB2Used = false;
                                            break;
                                        case C2:
                                            app.state.AppState.portC2Used = false;
                                            break;
                                        case D2:
                                            app.state.AppState.portD2Used = false;
                                            break;
                                        case PS_E2:
                                            app.state.AppState.portPsE2Used = false;
                                            break;
                                        case PS_F2:
                                            app.state.AppState.portPsF2Used = false;
                                            break;
                                        case A1_MOTOR:
                                            app.state.AppState.motorA1Used = false;
                                            break;
                                        case B1_MOTOR:
                                            app.state.AppState.motorB1Used = false;
                                            break;
                                        case C1_MOTOR:
                                            app.state.AppState.motorC1Used = false;
                                            break;
                                        case D1_MOTOR:
                                            app.state.AppState.motorD1Used = false;
                                            break;
                                        case E1_MOTOR:
                                            app.state.AppState.motorE1Used = false;
                                            break;
                                        case F1_MOTOR:
                                            app.state.AppState.motorF1Used = false;
                                            break;
                                        case PWM_1:
                                            app.state.AppState.pwm1Used = false;
                                            break;
                                        case PWM_2:
                                            app.state.AppState.pwm2Used = false;
                                            break;
                                        case PWM_3:
                                            app.state.AppState.pwm3Used = false;
                                            break;
                                        case PWM_4:
                                            app.state.AppState.pwm4Used = false;
                                            break;
                                        case PWM_5:
                                            app.state.AppState.pwm5Used = false;
                                            break;
                                        case PWM_6:
                                            app.state.AppState.pwm6Used = false;
                                            break;
                                    }
                                }
                            }
                        }
                    }

                    // connectionHelper must be a MultiComponentHelper or this cast throws
                    // ClassCastException; every connection it holds is checked against the queued
                    // component.
                    for (Connection conector : ((MultiComponentHelper) AppContext.getInstance().connectionHelper).connections) {
                        // With the arm shield used, every connection to a DC, mini geared or geared motor
                        // is queued as well, whichever component it belongs to.
                        if (app.state.AppState.armShieldUsed) {
                            if (FlowUtils.hasComponentName(conector, "DC MOTOR") || FlowUtils.hasComponentName(conector, "MINI GEARED MOTOR") || FlowUtils.hasComponentName(conector, "GEARED MOTOR")) {
                                app.state.AppState.removedConnections.add(conector);

                            } else if (conector.getComponent().equals(component1)) {
                                app.state.AppState.removedConnections.add(conector);
                            }
                        } else if (conector.getComponent().equals(component1)) {
                            app.state.AppState.removedConnections.add(conector);
                        }
                    }
                }
            }

            // Runs only on the bind of the last position, compared with the list size as it stands
            // now, so the pruning depends on that row being bound.
            if (position == fragment.selectedComponents.getComponents().size() - 1) {
                // List.remove(Object) drops the first element equal to each queued component, so
                // rows shift up after every removal.
                for (Component component3 : fragment.componentsToRemove) {
                    fragment.selectedComponents.getComponents().remove(component3);
                }

                // Maps each supported name to its place in imageResources; for example the third
                // id gives index 2, and since put overwrites, a name listed twice keeps the later
                // index.
                HashMap<String, Integer> componentMap = new HashMap<>();
                int index = 0;
                for (int componentIds : imageResources) {
                    String componentName = fragment.t().getResourceEntryName(componentIds);
                    componentMap.put(componentName, index);
                    index++;
                }
                // Components whose image name is not in the map keep the index they already had.
                for (int position2 = 0; position2 < fragment.selectedComponents.getComponents().size(); position2++) {
                    if (componentMap.containsKey(fragment.selectedComponents.getComponents().get(position2).getComponentImageName())) {
                        fragment.selectedComponents.getComponents().get(position2).setIndex(componentMap.get(fragment.selectedComponents.getComponents().get(position2).getComponentImageName()));
                    }

                }

                // Rows were dropped, so the adapter is redrawn once this bind has finished.
                if (!fragment.componentsToRemove.isEmpty()) {
                    // Posted rather than called, so the redraw runs on the handler after this bind
                    // returns instead of inside it.
                    fragment.handler.post(this::refresh);
                }
                // A new empty list is assigned so the next pass starts with nothing queued; the
                // next line hands the pruned selection to the activity, which must be a
                // MidLevelMainActivity.
                fragment.componentsToRemove = new ArrayList<>();
                ((MidLevelMainActivity) fragment.l()).hardwareComponents = fragment.selectedComponents;
                // Posted only while the fragment's loaded flag is false; the runnable is built
                // with this adapter and 27 and runs after this bind returns.
                if (!fragment.loaded) {
                    fragment.handler.post(new DispatchRunnable(this, 27));
                }
            }
        }
    }
}
