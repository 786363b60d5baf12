package com.quavovex.bisoftsuite.fragments;

import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.fragment.app.m_2;
import app.assembly.FlowProject;
import com.quavovex.bisoftsuite.activity.MidLevelMainActivity;
import com.quavovex.bisoftsuite.data.Block;
import com.quavovex.bisoftsuite.data.ConnectionListener;
import com.quavovex.bisoftsuite.data.DecisionNode;
import com.quavovex.bisoftsuite.data.FlowUtils;
import com.quavovex.bisoftsuite.data.NodeType;
import com.quavovex.bisoftsuite.data.OutputBlock;
import com.quavovex.bisoftsuite.fragments.components.HexGrid.HexView;
import devices.DeviceRegistry;
import devices.RobotSession;
import app.hexview.SelectListener;
import app.hexview.StateListener;
import data.observers.ViewTaskRunnable;
import robots.RobotType;
import state.AppState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * Fragment around the hex flow editor. It listens to the HexView for selection and state changes,
 * and puts itself in AppState.portSettingsFragment while its view exists.
 */
public class PortSettingsFragment extends m_2 implements SelectListener, StateListener, ConnectionListener {
    public SharedPreferences prefs;
    public View rootView;
    public HexView hexView;
    public RelativeLayout leftPanel;
    public DeviceRegistry componentMapper;
    public Button leftButton;
    public SharedPreferences settingsPrefs;
    public Button rightButton;
    public ImageView actionImage;
    public ToggleButton servoToggle;
    public RelativeLayout rightPanel;
    public RelativeLayout tutorialPanel;
    public RelativeLayout bottomBar;
    public MidLevelMainActivity mainActivity;
    public ImageView helpImage;
    public FlowProject assembly;
    public ToggleButton tempToggle;
    public ToggleButton soundToggle;
    public MidLevelMainActivity mainActivity2;
    public TextView labelText;
    public Handler refreshHandler;
    public ViewTaskRunnable dataObserver;
    public ArrayList<String> firstWordChoices = new ArrayList<>();
    public final ArrayList<String> aiPorts = new ArrayList<>();
    public final ArrayList<String> colorChoices = new ArrayList<>();
    public ArrayList<String> counterNames = new ArrayList<>();

    /**
     * Builds and returns the root view. It reads AppState, so mode, flags, word maps and counter
     * names must be set before this runs.
     */
    @Override
    public final View D(LayoutInflater inflater, ViewGroup group) {
        MidLevelMainActivity activity = mainActivity = (MidLevelMainActivity) l();
        componentMapper = new DeviceRegistry(activity);
        rootView = inflater.inflate(2131558617, group, false);
        // The robot name under "nameKey" picks a per-robot preferences file. Only the ZING branch
        // stores one, in prefs; every other branch leaves prefs as it was.
        if ((settingsPrefs = q().getSharedPreferences("mypref", 0)).getString("nameKey", "").equals("PLAYCOMPUTER")) {
            q().getSharedPreferences("concept_screen", 0);
        } else if (settingsPrefs.getString("nameKey", "").equals("ZING")) {
            q().getSharedPreferences("zing_concept_screen", 0);
            prefs = q().getSharedPreferences("Saved_Zing_List", 0);
        } else if (settingsPrefs.getString("nameKey", "").equals("ROBOKI")) {
            q().getSharedPreferences("roboki_concept_screen", 0);
        } else if (settingsPrefs.getString("nameKey", "").equals("KLAW")) {
            q().getSharedPreferences("concept_screen", 0);
        } else if (settingsPrefs.getString("nameKey", "").equals("CRAWLEE")) {
            q().getSharedPreferences("crawlee_concept_screen", 0);
        } else if (settingsPrefs.getString("nameKey", "").equals(RobotType.QUAVOVEX_HORNBILL.toString())) {
            q().getSharedPreferences("toki_concept_screen", 0);
        } else if (settingsPrefs.getString("nameKey", "").equals(RobotType.QUAVOVEX_ULTRA.toString())) {
            q().getSharedPreferences("toki_old_concept_screen", 0);
        } else if (settingsPrefs.getString("nameKey", "").equals("ATR")) {
            q().getSharedPreferences("atr_concept_screen", 0);
        } else if (settingsPrefs.getString("nameKey", "").equals("MOKI")) {
            q().getSharedPreferences("moki_concept_screen", 0);
        } else if (settingsPrefs.getString("nameKey", "").equals("QUAVOVEX TERN")) {
            q().getSharedPreferences("tern_concept_screen", 0);
        }
        boolean isActive = AppState.isActive;
        TextView selectTab = (TextView) rootView.findViewById(2131363631);
        TextView assembleTab = (TextView) rootView.findViewById(2131363632);
        TextView codeTab = (TextView) rootView.findViewById(2131363633);
        TextView simulateTab = (TextView) rootView.findViewById(2131363634);
        // Language defaults to "English" when unset. Arabic gets literal tab labels, and every
        // other language reads string resources.
        String language = Y().getSharedPreferences("MyPrefs", 0).getString("selectedLanguage", "English");
        Log.d("selectedString", language);
        if (language.equals("Arabic")) {
            selectTab.setText("\u064a\u062e\u062a\u0627\u0631");
            assembleTab.setText("\u062a\u062c\u0645\u0639");
            codeTab.setText("\u0634\u0641\u0631\u0629");
            simulateTab.setText("\u0645\u062d\u0627\u0643\u0627\u0629");
        } else {
            selectTab.setText(u(2131952289));
            assembleTab.setText(u(2131951668));
            codeTab.setText(u(2131951708));
            simulateTab.setText(u(2131952314));
        }
        hexView = (HexView) rootView.findViewById(2131362589);
        AppState.tutorialTextView = (TextView) rootView.findViewById(2131362901);
        leftPanel = (RelativeLayout) rootView.findViewById(2131362513);
        leftButton = (Button) rootView.findViewById(2131362906);
        rightButton = (Button) rootView.findViewById(2131362905);
        actionImage = (ImageView) rootView.findViewById(2131363711);
        servoToggle = (ToggleButton) rootView.findViewById(2131362212);
        rightPanel = (RelativeLayout) rootView.findViewById(2131363670);
        tutorialPanel = (RelativeLayout) rootView.findViewById(2131362902);
        bottomBar = (RelativeLayout) rootView.findViewById(2131362907);
        helpImage = (ImageView) rootView.findViewById(2131362039);
        tempToggle = (ToggleButton) rootView.findViewById(2131362160);
        soundToggle = (ToggleButton) rootView.findViewById(2131362208);
        // This is the same view id as simulateTab, so hiding labelText below hides the simulate
        // tab label.
        labelText = (TextView) rootView.findViewById(2131363634);
        // Global handle to this fragment, set on every view creation.
        AppState.portSettingsFragment = this;
        mainActivity2 = (MidLevelMainActivity) q();
        // The tutorial panel is hidden in Program and Local modes and shown only in Tutorial mode
        // (see below).
        if (AppState.mode.equals("Program") || AppState.mode.equals("Local")) {
            tutorialPanel.setVisibility(4);
        }
        // Action is drawn at full opacity when enabled and half opacity otherwise. The help image
        // is only swapped when enabled.
        if (AppState.actionEnabled) {
            helpImage.setImageResource(2131231792);
            actionImage.setAlpha(1.0F);
        } else {
            actionImage.setAlpha(0.5F);
        }
        // An ACE with deviceVersion above 1000 gets the same layout as other robots. At 1000 or
        // below, the label and right button stay visible and the margins differ. With an empty
        // version the layout is left untouched, and a non-numeric version makes parseInt throw
        // NumberFormatException.
        if ((RobotType) RobotSession.getInstance().robotType == RobotType.QUAVOVEX_ACE) {
            if (!AppState.deviceVersion.isEmpty()) {
                if (1000 < Integer.parseInt(AppState.deviceVersion)) {
                    labelText.setVisibility(4);
                    // 8 is View.GONE: the button takes no space, unlike labelText, which is only
                    // INVISIBLE (4).
                    rightButton.setVisibility(8);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) actionImage.getLayoutParams();
                    layoutParams.width = dpToPx(67);
                    layoutParams.height = dpToPx(67);
                    layoutParams.setMargins(dpToPx(0), dpToPx(0), dpToPx(40), dpToPx(45));
                    // 11 and 12 are ALIGN_PARENT_RIGHT and ALIGN_PARENT_BOTTOM, pinning the 67 dp
                    // image to the bottom-right corner inside the margins.
                    layoutParams.addRule(11);
                    layoutParams.addRule(12);
                    actionImage.setLayoutParams(layoutParams);
                } else {
                    labelText.setVisibility(0);
                    rightButton.setVisibility(0);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) actionImage.getLayoutParams();
                    layoutParams.width = dpToPx(67);
                    layoutParams.height = dpToPx(67);
                    layoutParams.setMargins(dpToPx(0), dpToPx(0), dpToPx(30), dpToPx(75));
                    layoutParams.addRule(11);
                    layoutParams.addRule(12);
                    actionImage.setLayoutParams(layoutParams);
                }
            }
        } else {
            labelText.setVisibility(4);
            rightButton.setVisibility(8);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) actionImage.getLayoutParams();
            layoutParams.width = dpToPx(67);
            layoutParams.height = dpToPx(67);
            layoutParams.setMargins(dpToPx(0), dpToPx(0), dpToPx(40), dpToPx(45));
            layoutParams.addRule(11);
            layoutParams.addRule(12);
            actionImage.setLayoutParams(layoutParams);
        }
        SharedPreferences sharedPreferences = l().getSharedPreferences("aimodepref", 0);
        // Used only when the AI word map is null or empty. Falls back to "Hi PeeCee" if the key is
        // missing.
        String defaultWord = sharedPreferences.getString("defaultword", "Hi PeeCee");
        firstWordChoices.clear();
        firstWordChoices.add("Select");
        LinkedHashMap wordMap = AppState.aiWordMap;
        if (wordMap != null && !wordMap.isEmpty()) {
            // the last stored word comes first, followed by the others in order
            Iterator iterator = wordMap.values().iterator();
            String lastWord = null;
            while (iterator.hasNext()) {
                lastWord = (String) iterator.next();
            }
            (firstWordChoices = new ArrayList<>()).add("Select");
            // If the last map value is null it is skipped rather than added.
            if (lastWord != null) {
                firstWordChoices.add(lastWord);
            }
            LinkedHashMap words = AppState.aiWordMap;
            Iterator wordIterator = words.values().iterator();
            int size = words.size();
            // Adds the first size-1 values, since the last one was already placed. Values [A, B,
            // C] give ["Select", C, A, B], and a single value [A] gives ["Select", A].
            for (int i = 0; i < size - 1 && wordIterator.hasNext(); i++) {
                firstWordChoices.add((String) wordIterator.next());
            }
        } else {
            (firstWordChoices = new ArrayList<>()).add("Select");
            firstWordChoices.add(defaultWord);
        }
        // aiPorts and colorChoices are final and refilled in place. Every list here starts with
        // the "Select" placeholder at index 0.
        aiPorts.clear();
        aiPorts.add("Select");
        LinkedHashMap portMap = AppState.aiPortMap;
        if (portMap != null && !portMap.isEmpty()) {
            // Port names follow the map's insertion order.
            aiPorts.addAll(portMap.values());
        }
        colorChoices.clear();
        colorChoices.add("Select");
        colorChoices.add("Red");
        colorChoices.add("Green");
        colorChoices.add("Blue");
        (counterNames = new ArrayList<>()).add("Select");
        // AppState.counterNames must be non-null or addAll throws.
        counterNames.addAll(AppState.counterNames);
        helpImage.setOnClickListener(new FragmentClickListener(this, 14));
        if (AppState.mode.equals("Tutorial")) {
            tutorialPanel.setVisibility(0);
            // Comma-separated steps are appended to the shared AppState.tutorialStepList, which is
            // not cleared here. The text shown is the list's first entry.
            if (AppState.tutorialString.contains(",")) {
                String[] steps = AppState.tutorialString.split(",");
                ArrayList stepList = AppState.tutorialStepList;
                Collections.addAll(stepList, steps);
                AppState.tutorialTextView.setText((CharSequence) stepList.get(0));
            } else {
                AppState.tutorialTextView.setText(AppState.tutorialString);
            }
        }
        leftButton.setOnClickListener(new FragmentClickListener(this, 0));
        rightButton.setOnClickListener(new FragmentClickListener(this, 1));
        hexView.setSelectListner(this);
        hexView.setUpdateListener(this);
        // Runs 100 ms after this method returns, only when a project with flow data is attached.
        if (assembly != null && assembly.getmLogicFlowData() != null) {
            new Handler().postDelayed(new FragmentTask(this, 1), 100L);
        }
        actionImage.setOnClickListener(new FragmentClickListener(this, 2));
        servoToggle.setOnClickListener(new FragmentClickListener(this, 3));
        rightPanel.setOnClickListener(new FragmentClickListener(this, 4));
        soundToggle.setOnClickListener(new FragmentClickListener(this, 5));
        tempToggle.setOnClickListener(new FragmentClickListener(this, 6));
        // In Local mode no handler or observer is created, so E() must tolerate null here.
        if (!AppState.mode.equals("Local")) {
            refreshHandler = new Handler();
            dataObserver = new ViewTaskRunnable(3, this, sharedPreferences);
        }
        return rootView;
    }

    /**
     * Removes the port's text value from every OUTPUT block in the flow.
     */
    public final void removeOutputTextValue(int port) {
        ArrayList<Block> blocks = hexView.getLogicFlowData().getBinaryTree();
        for (int i = 0; i < blocks.size(); i++) {
            if (blocks.get(i).getType() == NodeType.OUTPUT) {
                OutputBlock originalBlock2 = (OutputBlock) blocks.get(i);
                originalBlock2.removeTextValue(port);
            }
        }
    }

    /**
     * Every OUTPUT block also gets its RGB panel total reset to 0, including blocks that never
     * used this port.
     */
    public final void removeOutputRgb(int port) {
        ArrayList<Block> blocks = hexView.getLogicFlowData().getBinaryTree();
        for (int i = 0; i < blocks.size(); i++) {
            if (blocks.get(i).getType() == NodeType.OUTPUT) {
                OutputBlock originalBlock2 = (OutputBlock) blocks.get(i);
                originalBlock2.removePortRgb(port);
                originalBlock2.setTotal_rgb_panels(0);
            }
        }
    }

    /**
     * Removes the port from every OUTPUT block in the flow.
     */
    public final void removeOutputPort(int port) {
        ArrayList<Block> blocks = hexView.getLogicFlowData().getBinaryTree();
        for (int i = 0; i < blocks.size(); i++) {
            if (blocks.get(i).getType() == NodeType.OUTPUT) {
                OutputBlock originalBlock2 = (OutputBlock) blocks.get(i);
                originalBlock2.removePort(port);
            }
        }
    }

    // Resets the conditions of decision blocks that use the cleared port or input;
    // counter, flag, data and RX inputs are reset on every decision block that has them.
    public final void clearDecisionInputs(int toClearPort, String toClearInputKey) {
        // Every DECISION block is visited. The counter, flag, data and RX resets below run on each
        // one whatever port or key is passed.
        ArrayList<Block> blocks = hexView.getLogicFlowData().getBinaryTree();
        DecisionNode originalBlock;
        int[] vals;
        for (int i = 0; i < blocks.size(); i++) {
            if (blocks.get(i).getType() == NodeType.DECISION) {
                originalBlock = (DecisionNode) blocks.get(i);
                // {0, 0} is the reset value handed to every setAllPortValues call on this block.
                vals = new int[2];
                vals[0] = 0;
                vals[1] = 0;
                // A block matches on its port or on having the key in its input list.
                // toClearInputKey must not be null once a block matches.
                if (originalBlock.getPort() == toClearPort || originalBlock.getmInputList().containsKey(toClearInputKey)) {
                    // Counter, flag, BI DATA and RX keys are excluded here because the sections
                    // below reset them.
                    if (!toClearInputKey.equals("BT RX1") && !toClearInputKey.equals("BT RX2") && !toClearInputKey.equals("BT RX3")
                            && !toClearInputKey.equals("BT RX4") && !toClearInputKey.equals("BT RX5") && !toClearInputKey.equals("USB RX")
                            && !toClearInputKey.equals("COUNTER 1") && !toClearInputKey.equals("BI COUNTER 1") && !toClearInputKey.equals("COUNTER 2")
                            && !toClearInputKey.equals("BI COUNTER 2") && !toClearInputKey.equals("COUNTER 3") && !toClearInputKey.equals("BI COUNTER 3")
                            && !toClearInputKey.equals("FLAG 1") && !toClearInputKey.equals("BI FLAG 1") && !toClearInputKey.equals("FLAG 2") && !toClearInputKey.equals("BI FLAG 2")
                            && !toClearInputKey.equals("FLAG 3") && !toClearInputKey.equals("BI FLAG 3") && !toClearInputKey.equals("BI DATA 1")
                            && !toClearInputKey.equals("BI DATA 2") && !toClearInputKey.equals("BI DATA 3")) {
                        originalBlock.setAllPortValues(toClearInputKey, vals);
                        FlowUtils.setConditionAndPort(originalBlock, toClearInputKey, '>', -1, 0);
                        originalBlock.setCondition('>');
                    }
                }
                // Plain and BI variants are reset together whenever either is present. The plain
                // key uses setConditionValues and the BI key uses FlowUtils.
                if (originalBlock.getmInputList().containsKey("COUNTER 1") || originalBlock.getmInputList().containsKey("BI COUNTER 1")) {
                    originalBlock.setAllPortValues("COUNTER 1", vals);
                    originalBlock.setConditionValues("COUNTER 1", '>');
                    originalBlock.setAllPortValues("BI COUNTER 1", vals);
                    FlowUtils.setConditionAndPort(originalBlock, "BI COUNTER 1", '>', -1, 0);
                    originalBlock.setCondition('>');
                }
                if (originalBlock.getmInputList().containsKey("COUNTER 2") || originalBlock.getmInputList().containsKey("BI COUNTER 2")) {
                    originalBlock.setAllPortValues("COUNTER 2", vals);
                    originalBlock.setConditionValues("COUNTER 2", '>');
                    originalBlock.setAllPortValues("BI COUNTER 2", vals);
                    FlowUtils.setConditionAndPort(originalBlock, "BI COUNTER 2", '>', -1, 0);
                    originalBlock.setCondition('>');
                }
                if (originalBlock.getmInputList().containsKey("COUNTER 3") || originalBlock.getmInputList().containsKey("BI COUNTER 3")) {
                    originalBlock.setAllPortValues("COUNTER 3", vals);
                    originalBlock.setConditionValues("COUNTER 3", '>');
                    originalBlock.setAllPortValues("BI COUNTER 3", vals);
                    FlowUtils.setConditionAndPort(originalBlock, "BI COUNTER 3", '>', -1, 0);
                    originalBlock.setCondition('>');
                }
                if (originalBlock.getmInputList().containsKey("FLAG 1") || originalBlock.getmInputList().containsKey("BI FLAG 1")) {
                    originalBlock.setAllPortValues("FLAG 1", vals);
                    originalBlock.setConditionValues("FLAG 1", '>');
                    originalBlock.setAllPortValues("BI FLAG 1", vals);
                    FlowUtils.setConditionAndPort(originalBlock, "BI FLAG 1", '>', -1, 0);
                    originalBlock.setCondition('>');
                }
                if (originalBlock.getmInputList().containsKey("FLAG 2") || originalBlock.getmInputList().containsKey("BI FLAG 2")) {
                    originalBlock.setAllPortValues("FLAG 2", vals);
                    originalBlock.setConditionValues("FLAG 2", '>');
                    originalBlock.setAllPortValues("BI FLAG 2", vals);
                    FlowUtils.setConditionAndPort(originalBlock, "BI FLAG 2", '>', -1, 0);
                    originalBlock.setCondition('>');
                }
                if (originalBlock.getmInputList().containsKey("FLAG 3") || originalBlock.getmInputList().containsKey("BI FLAG 3")) {
                    originalBlock.setAllPortValues("FLAG 3", vals);
                    originalBlock.setConditionValues("FLAG 3", '>');
                    originalBlock.setAllPortValues("BI FLAG 3", vals);
                    FlowUtils.setConditionAndPort(originalBlock, "BI FLAG 3", '>', -1, 0);
                    originalBlock.setCondition('>');
                }
                // BI DATA and RX inputs have no plain twin, so only the one key is reset.
                if (originalBlock.getmInputList().containsKey("BI DATA 1")) {
                    originalBlock.setAllPortValues("BI DATA 1", vals);
                    FlowUtils.setConditionAndPort(originalBlock, "BI DATA 1", '>', -1, 0);
                    originalBlock.setCondition('>');
                }
                if (originalBlock.getmInputList().containsKey("BI DATA 2")) {
                    originalBlock.setAllPortValues("BI DATA 2", vals);
                    FlowUtils.setConditionAndPort(originalBlock, "BI DATA 2", '>', -1, 0);
                    originalBlock.setCondition('>');
                }
                if (originalBlock.getmInputList().containsKey("BI DATA 3")) {
                    originalBlock.setAllPortValues("BI DATA 3", vals);
                    FlowUtils.setConditionAndPort(originalBlock, "BI DATA 3", '>', -1, 0);
                    originalBlock.setCondition('>');
                }
                if (originalBlock.getmInputList().containsKey("BT RX1")) {
                    originalBlock.setAllPortValues("BT RX1", vals);
                    FlowUtils.setConditionAndPort(originalBlock, "BT RX1", '>', -1, 0);
                    originalBlock.setCondition('>');
                }
                if (originalBlock.getmInputList().containsKey("BT RX2")) {
                    originalBlock.setAllPortValues("BT RX2", vals);
                    FlowUtils.setConditionAndPort(originalBlock, "BT RX2", '>', -1, 0);
                    originalBlock.setCondition('>');
                }
                if (originalBlock.getmInputList().containsKey("BT RX3")) {
                    originalBlock.setAllPortValues("BT RX3", vals);
                    FlowUtils.setConditionAndPort(originalBlock, "BT RX3", '>', -1, 0);
                    originalBlock.setCondition('>');
                }
                if (originalBlock.getmInputList().containsKey("BT RX4")) {
                    originalBlock.setAllPortValues("BT RX4", vals);
                    FlowUtils.setConditionAndPort(originalBlock, "BT RX4", '>', -1, 0);
                    originalBlock.setCondition('>');
                }
                if (originalBlock.getmInputList().containsKey("BT RX5")) {
                    originalBlock.setAllPortValues("BT RX5", vals);
                    FlowUtils.setConditionAndPort(originalBlock, "BT RX5", '>', -1, 0);
                    originalBlock.setCondition('>');
                }
                if (originalBlock.getmInputList().containsKey("USB RX")) {
                    originalBlock.setAllPortValues("USB RX", vals);
                    FlowUtils.setConditionAndPort(originalBlock, "USB RX", '>', -1, 0);
                    originalBlock.setCondition('>');
                }
            }
        }
    }

    @Override
    public final void E() {
        r1 = true;
        // Drops any pending posts of dataObserver. The null check covers Local mode and a view
        // that was never created.
        if (refreshHandler != null)
            refreshHandler.removeCallbacks(dataObserver);
    }
}
