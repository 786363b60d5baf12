/*
 * Gathers everything a FlowProject is made from, in package-private fields that the FlowProject
 * constructor reads when build passes it this builder. Each setter stores the given reference and
 * returns this for chaining. The exceptions are the four bounds setters, which write into fixed
 * four-element arrays. Fields never set stay null, while the bounds arrays start as zeros.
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Builder for {@link FlowProject}. It does not check the values it is given.
 */
public final class ProjectDataBuilder implements Serializable {

    List<Connection> connections;
    List<ActionItem> my_data_list;
    /**
     * These label maps are keyed by Integer; the pc receive map holds one action per key and the
     * pc send map holds an array of actions per key.
     */
    HashMap<Integer, String> speechActionLabel;
    HashMap<Integer, String> conditionActionLabel;
    HashMap<Integer, String> textActionlabel;
    HashMap<Integer, actions.PcReceiveAction> pcRecieveDataActionLabel;
    HashMap<Integer, actions.PcSendAction[]> pcSendDataActionLabel;
    HashMap<String, Boolean> settings;
    HashMap<String, Boolean> additional_connections;
    ProgramState logicFlowData;
    EditorType logicType;
    BoardType quavovexType;
    ComponentList hardwareComponents;
    /**
     * A two-dimensional Object array with no fixed shape or element type;
     * setConditionActionUriDataArray stores it as given.
     */
    Object[][] conditionActionUriArray;
    //Flow Chart
    String flowchartString;
    FlowData flowChartData;
    ArrayList<LogicComponent> flowChartComponents;
    String assemblyString;
    /**
     * Its elements are Boolean objects, so a slot may be null as well as true or false.
     */
    Boolean[] dual_splitter_bool;
    /**
     * These counts are boxed, so an unset count is null rather than 0, and passing null to a
     * setter clears a count set earlier.
     */
    Integer total_action_count, total_child_count, total_sub_child_count;
    String scratch_save_string;
    ArrayList<String> gesture_sensor;
    HashMap<Integer, BaseComponent> action_component;
    //Bounds save component
    final int[] bounds = new int[4];
    final int[] bounds_arm_shield = new int[4];
    final int[] bounds_atr = new int[4];

    final int[] bounds_v1_shield = new int[4];

    /**
     * Can be called more than once; every FlowProject made from this builder is handed the same
     * field values and array instances.
     */
    public FlowProject build() {
        return new FlowProject(this);
    }


    /**
     * Maps Integer keys to BaseComponent objects; no key range is enforced.
     */
    public ProjectDataBuilder setActionComponentData(HashMap<Integer, BaseComponent> data) {
        this.action_component = data;
        return this;
    }

    public ProjectDataBuilder setAdditionalConnectionData(HashMap<String, Boolean> data) {
        this.additional_connections = data;
        return this;
    }

    public ProjectDataBuilder setConnection(List<Connection> data) {
        this.connections = data;
        return this;
    }

    public ProjectDataBuilder setConditionActionLabelData(HashMap<Integer, String> data) {
        this.conditionActionLabel = data;
        return this;
    }

    public ProjectDataBuilder setConditionActionUriDataArray(Object[][] data) {
        this.conditionActionUriArray = data;
        return this;
    }

    public ProjectDataBuilder setDataList(List<ActionItem> data) {
        this.my_data_list = data;
        return this;
    }

    public ProjectDataBuilder setFlowChartComponents(ArrayList<LogicComponent> logicComponents) {
        this.flowChartComponents = logicComponents;
        return this;
    }

    public ProjectDataBuilder setFlowChartData(FlowData data) {
        this.flowChartData = data;
        return this;
    }

    public ProjectDataBuilder setFlowchartString(String data) {
        this.flowchartString = data;
        return this;
    }

    /**
     * The list is stored in gesture_sensor.
     */
    public ProjectDataBuilder setFourInOneSensor(ArrayList<String> gesture_sensor) {
        this.gesture_sensor = gesture_sensor;
        return this;
    }

    public ProjectDataBuilder setHardwareComponents(ComponentList data) {
        this.hardwareComponents = data;
        return this;
    }

    public ProjectDataBuilder setLogicFlowData(ProgramState data) {
        this.logicFlowData = data;
        return this;
    }

    public ProjectDataBuilder setLogicType(EditorType logicType) {
        this.logicType = logicType;
        return this;
    }

    public ProjectDataBuilder setQuavovexType(BoardType quavovexType) {
        this.quavovexType = quavovexType;
        return this;
    }

    /**
     * Writes into bounds, the first of the four arrays. For example, setPCShieldBounds(10, 20,
     * 110, 220) leaves bounds as {10, 20, 110, 220}; nothing checks that right exceeds left or
     * that bottom exceeds top.
     */
    public ProjectDataBuilder setPCShieldBounds(int left, int top, int right, int bottom) {
        bounds[0] = left;
        bounds[1] = top;
        bounds[2] = right;
        bounds[3] = bottom;
        return this;
    }

    /**
     * Uses the same argument order as setPCShieldBounds, writing into bounds_arm_shield.
     */
    public ProjectDataBuilder setArmShieldBounds(int left, int top, int right, int bottom) {
        bounds_arm_shield[0] = left;
        bounds_arm_shield[1] = top;
        bounds_arm_shield[2] = right;
        bounds_arm_shield[3] = bottom;
        return this;
    }

    public ProjectDataBuilder setAtrBounds(int left, int top, int right, int bottom) {
        bounds_atr[0] = left;
        bounds_atr[1] = top;
        bounds_atr[2] = right;
        bounds_atr[3] = bottom;
        return this;
    }

    public ProjectDataBuilder setV1ShieldBounds(int left, int top, int right, int bottom) {
        bounds_v1_shield[0] = left;
        bounds_v1_shield[1] = top;
        bounds_v1_shield[2] = right;
        bounds_v1_shield[3] = bottom;
        return this;
    }

    public ProjectDataBuilder setAssemblyString(String assemblyString) {
        this.assemblyString = assemblyString;
        return this;
    }

    /**
     * Stores the array itself, so changing its elements later changes what build passes on.
     */
    public ProjectDataBuilder setdual_splitter_data(Boolean[] data) {
        this.dual_splitter_bool = data;
        return this;
    }

    public ProjectDataBuilder setTotalActionCount(Integer total_action) {
        this.total_action_count = total_action;
        return this;
    }

    public ProjectDataBuilder setTotal_child_count(Integer child_count) {
        this.total_child_count = child_count;
        return this;
    }

    public ProjectDataBuilder setTotal_sub_child_count(Integer sub_child_count) {
        this.total_sub_child_count = sub_child_count;
        return this;
    }

    public ProjectDataBuilder setScratch_save_string(String scratch_save_data) {
        this.scratch_save_string = scratch_save_data;
        return this;
    }


    public ProjectDataBuilder setpcRecieveDataActionLabelData(HashMap<Integer, actions.PcReceiveAction> data) {
        this.pcRecieveDataActionLabel = data;
        return this;
    }

    public ProjectDataBuilder setpcSendDataActionLabelData(HashMap<Integer, actions.PcSendAction[]> data) {
        this.pcSendDataActionLabel = data;
        return this;
    }

    public ProjectDataBuilder setsettingsData(HashMap<String, Boolean> data) {
        this.settings = data;
        return this;
    }

    public ProjectDataBuilder setspeechActionLabelData(HashMap<Integer, String> data) {
        this.speechActionLabel = data;
        return this;
    }

    public ProjectDataBuilder settextActionlabelData(HashMap<Integer, String> data) {
        this.textActionlabel = data;
        return this;
    }


}
