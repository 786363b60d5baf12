/*
 * Holds one saved editor project: a builder supplies every field, the constructor keeps those
 * references, the getters hand them back, and save writes the whole object graph to a file with
 * Java serialization. ProjectLoader.load reads such a file back and, when countupdate is not 1,
 * fills null fields from a bundled default project. Every object reachable from these fields must
 * be serializable or saving fails.
 */
package app.assembly;

import app.model.BoardType;

import com.quavovex.bisoftsuite.data.ComponentList;
import com.quavovex.bisoftsuite.data.Connection;
import com.quavovex.bisoftsuite.data.EditorType;
import com.quavovex.bisoftsuite.data.ProgramState;
import com.quavovex.bisoftsuite.fragments.ZingCreateActions.ActionItem;
import com.quavovex.bisoftsuite.fragments.ZingCreateActions.BaseComponent;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.FlowData;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.LogicComponent;

import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import actions.PcReceiveAction;
import actions.PcSendAction;

public final class FlowProject implements Serializable
{
    //DO NOT CHANGE THE serialVersionUID TO MAINTAIN VERSION COMPATIBILITY
    private static final long serialVersionUID = -751567896543573929L;
    /**
     * Left at 1, it makes ProjectLoader.load skip merging defaults from the bundled AppData.bbd
     * asset; any other value turns that merge on. It is the only non-final instance field.
     */
    public long countupdate=1;
    private final ProgramState mLogicFlowData;
    private final FlowData mFlowChartData;
    private final List<Connection> connections;
    private final HashMap<Integer, BaseComponent> action_component;
    private final List<ActionItem> my_data_list;
    private final ArrayList<LogicComponent> flowChartComponents;
    private final BoardType quavovexType;
    private final EditorType logicType;
    private final ComponentList hardwareComponents;
    private final String assemblyString, flowchartString;
    private final HashMap<String, Boolean> additional_connections;
    private final HashMap<Integer, String> conditionActionLabel;
    /**
     * Typed as Object, so the compiler cannot check that its elements are serializable; a
     * non-serializable element shows up only when save runs.
     */
    private final Object[][] conditionActionUriArray;
    private final HashMap<Integer, PcReceiveAction> pcRecieveDataActionLabel;
    private final HashMap<Integer, PcSendAction[]> pcSendDataActionLabel;
    private final HashMap<Integer, String> speechActionLabel;
    private final HashMap<Integer, String> textActionlabel;
    private final HashMap<String, Boolean> settings;
    /**
     * Boxed Integer, so a project can lack a count; during loading a null count is taken from the
     * bundled default project.
     */
    private final Integer total_action_count,total_child_count,total_sub_child_count;
    private final Boolean[] dual_splitter_bool;
    private final String scratch_save_string;
    private final ArrayList<String> gesture_sensor;
    /**
     * During loading a null array is replaced whole by the default project's array, but a non-null
     * array is kept as is and never merged element by element.
     */
    private final int[] bounds, bounds_atr, bounds_arm_shield, bounds_v1_shield;

    /**
     * Assigns the builder's references directly, so the project and the builder share the same
     * collections and arrays, and changing them through the builder afterwards changes this
     * project too. Package-private, so only code in app.assembly can construct one directly.
     */
    FlowProject(ProjectDataBuilder builder) {
        this.mFlowChartData = builder.flowChartData;
        this.mLogicFlowData = builder.logicFlowData;
        this.connections = builder.connections;
        this.assemblyString = builder.assemblyString;
        this.flowchartString = builder.flowchartString;
        this.flowChartComponents = builder.flowChartComponents;
        this.quavovexType = builder.quavovexType;
        this.logicType = builder.logicType;
        this.hardwareComponents = builder.hardwareComponents;
        this.additional_connections = builder.additional_connections;
        this.conditionActionLabel = builder.conditionActionLabel;
        this.conditionActionUriArray = builder.conditionActionUriArray;
        this.pcRecieveDataActionLabel = builder.pcRecieveDataActionLabel;
        this.pcSendDataActionLabel = builder.pcSendDataActionLabel;
        this.speechActionLabel = builder.speechActionLabel;
        this.textActionlabel = builder.textActionlabel;
        this.settings = builder.settings;
        this.total_sub_child_count = builder.total_sub_child_count;
        this.total_child_count = builder.total_child_count;
        this.gesture_sensor = builder.gesture_sensor;
        this.bounds = builder.bounds;
        this.bounds_arm_shield = builder.bounds_arm_shield;
        this.bounds_atr = builder.bounds_atr;
        this.bounds_v1_shield = builder.bounds_v1_shield;
        this.scratch_save_string = builder.scratch_save_string;
        this.action_component = builder.action_component;
        this.total_action_count = builder.total_action_count;
        this.my_data_list = builder.my_data_list;
        this.dual_splitter_bool = builder.dual_splitter_bool;
    }

    /**
     * Getters return the stored objects themselves, not copies, so a caller's edits alter what a
     * later save writes.
     */
    public HashMap<Integer, BaseComponent> getAction_component()
    {
        return action_component;
    }

    public HashMap<String, Boolean> getAdditional_connections()
    {
        return additional_connections;
    }

    public String getAssemblyString()
    {
        return assemblyString;
    }

    public BoardType getQuavovexType()
    {
        return quavovexType;
    }

    public int[] getBounds()
    {
        return bounds;
    }

    public int[] getBounds_arm_shield()
    {
        return bounds_arm_shield;
    }

    public int[] getBounds_atr()
    {
        return bounds_atr;
    }

    public int[] getBounds_v1_shield()
    {
        return bounds_v1_shield;
    }

    public HashMap<Integer, String> getConditionActionLabel()
    {
        return conditionActionLabel;
    }

    public Object[][] getConditionActionUriArray()
    {
        return conditionActionUriArray;
    }

    public List<Connection> getConnections()
    {
        return connections;
    }

    public Boolean[] getDual_splitter_bool()
    {
        return dual_splitter_bool;
    }

    public ArrayList<LogicComponent> getFlowChartComponents() {
        return flowChartComponents;
    }

    public String getFlowchartString()
    {
        return flowchartString;
    }

    public ArrayList<String> getGesture_sensor()
    {
        return gesture_sensor;
    }

    public ComponentList getHardwareComponents()
    {
        return hardwareComponents;
    }

    public EditorType getLogicType()
    {
        return logicType;
    }

    public List<ActionItem> getMy_data_list()
    {
        return my_data_list;
    }

    public HashMap<Integer, PcReceiveAction> getPcRecieveDataActionLabel()
    {
        return pcRecieveDataActionLabel;
    }

    public String getScratch_save_string()
    {
        return scratch_save_string;
    }

    public Integer getTotal_action_count()
    {
        return total_action_count;
    }

    public Integer getTotal_child_count()
    {
        return total_child_count;
    }

    public Integer getTotal_sub_child_count()
    {
        return total_sub_child_count;
    }

    public FlowData getmFlowChartData() {
        return mFlowChartData;
    }

    public ProgramState getmLogicFlowData() {
        return mLogicFlowData;
    }

    public HashMap<Integer, PcSendAction[]> getpcSendDataActionLabel()
    {
        return pcSendDataActionLabel;
    }

    public HashMap<String, Boolean> getsettings()
    {
        return settings;
    }

    public HashMap<Integer, String> getspeechActionLabel()
    {
        return speechActionLabel;
    }

    public HashMap<Integer, String> gettextActionlabel()
    {
        return textActionlabel;
    }

    /**
     * Serializes this object and everything it references into Path, replacing the file's
     * contents. Any exception, including a non-serializable field value or an unwritable path, is
     * printed and ends the call without invoking saveCallback, so the callback runs only after
     * writeObject and close both succeed.
     */
    public void save(String Path, SaveCallback saveCallback)
    {
        try {
            FileOutputStream fileOut =
                    new FileOutputStream(Path);
            ObjectOutputStream out = new ObjectOutputStream(fileOut);
            // Objects referenced more than once in the graph are written once and come back shared
            // when read.
            out.writeObject(this);
            out.close();
        } catch (Exception i) {
            i.printStackTrace();
            return;
        }
        // Reached only on success; a null saveCallback would throw here after the file is already
        // written.
        saveCallback.onSaved();
    }
}
