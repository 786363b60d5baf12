/*
 * Posts a saved project to a server as one JSON object, together with the free-text concept,
 * assembly and logic notes typed on this screen. onCreate reads the project from the intent. It
 * fills the components and connection fields with comma-separated text and caches each logic
 * block's label and hex bytes. Click listeners built with indexes 0 to 4 drive the rest.
 * sendJsonData combines the cached block data with whatever input rows the three containers hold
 * at call time, and sends the result with an auth token.
 */
package com.quavovex.bisoftsuite.activity;

import core.AppContext;

import app.connection.MultiComponentHelper;

import app.listeners.AuthJsonRequest;
import app.listeners.SaveJsonDataClickListener;

import app.model.BoardType;

import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.assembly.FlowProject;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.data.Component;
import com.quavovex.bisoftsuite.data.ComponentList;
import com.quavovex.bisoftsuite.data.Block;
import com.quavovex.bisoftsuite.data.ProgramState;
import com.quavovex.bisoftsuite.data.Connection;
import com.quavovex.bisoftsuite.utility.TreeList;
import com.google.android.gms.internal.mlkit_vision_common.l2_2;

import library.version.CallbackAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SaveJsonDataActivity extends AppCompatActivity {
    public LinearLayout conceptContainer;
    public LinearLayout assemblyContainer;
    public LinearLayout logicContainer;
    /**
     * Rebuilt by sendJsonData on every call, with the fixed input first and then one entry per
     * container row, so repeated sends never accumulate old text.
     */
    public final ArrayList concepts = new ArrayList();
    public final ArrayList assemblies = new ArrayList();
    public final ArrayList logics = new ArrayList();
    public ImageView conceptAddButton;
    public ImageView assemblyAddButton;
    public ImageView logicAddButton;
    public ImageView backButton;
    public ImageView saveButton;
    public FlowProject savedProject;
    public ComponentList hardwareComponents;
    public EditText conceptInput;
    public EditText assemblyInput;
    public EditText logicInput;
    public EditText programNameInput;
    public EditText componentsSelectedInput;
    public EditText connectionPortInput;
    public List<Connection> connections;
    public final ArrayList<String> componentNames = new ArrayList();
    public final ArrayList connectionIds = new ArrayList();
    /**
     * labels and hexBytes are parallel lists: index i of each belongs to the same block, in the
     * tree's iteration order, and sendJsonData pairs them by that index.
     */
    public final ArrayList labels = new ArrayList();
    public final ArrayList hexBytes = new ArrayList();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_json_data_);
        // When the extra is absent this is null, so the lists and fields below stay empty and the
        // text inputs keep their layout defaults.
        savedProject = (FlowProject) getIntent().getSerializableExtra("Saved_obj");
        backButton = (ImageView) findViewById(R.id.back_btn);
        saveButton = (ImageView) findViewById(R.id.save_btn);
        conceptAddButton = (ImageView) findViewById(R.id.conceptPlusButton);
        conceptContainer = (LinearLayout) findViewById(R.id.conceptContainerLayout);
        assemblyAddButton = (ImageView) findViewById(R.id.assemblyPlusButton);
        assemblyContainer = (LinearLayout) findViewById(R.id.assemblyContainerLayout);
        logicAddButton = (ImageView) findViewById(R.id.logicPlusButton);
        logicContainer = (LinearLayout) findViewById(R.id.logicContainerLayout);
        programNameInput = (EditText) findViewById(R.id.programNameInput);
        componentsSelectedInput = (EditText) findViewById(R.id.componentsSelectedInput);
        connectionPortInput = (EditText) findViewById(R.id.connectionPortInput);
        conceptInput = (EditText) findViewById(R.id.conceptInput);
        assemblyInput = (EditText) findViewById(R.id.assemblyInput);
        logicInput = (EditText) findViewById(R.id.logicInput);
        if (savedProject != null) {
            hardwareComponents = savedProject.getHardwareComponents();
            this.connections = savedProject.getConnections();
            int i = 0;
            // Copies each connection id in list order, so connectionIds matches connections index
            // for index.
            while (true) {
                int size = this.connections.size();
                ArrayList arrayList = this.connectionIds;
                if (i >= size) {
                    break;
                }
                arrayList.add(this.connections.get(i).getConnectionId());
                i++;
            }
            if (this.hardwareComponents != null && this.hardwareComponents.getComponents() != null) {
                for (int i2 = 0; i2 < this.hardwareComponents.getComponents().size(); i2++) {
                    this.componentNames.add(((Component) this.hardwareComponents.getComponents().get(i2)).getComponentName());
                }
            }
            // List toString gives text such as "[Motor, LED]", and the regex strips both brackets,
            // leaving "Motor, LED". An empty list yields "".
            componentsSelectedInput.setText(this.componentNames.toString().replaceAll("\\[|\\]", ""));
            connectionPortInput.setText(this.connectionIds.toString().replaceAll("\\[|\\]", ""));
            ProgramState programState = savedProject.getmLogicFlowData();
            if (programState != null) {
                TreeList binaryTree = programState.getBinaryTree();
                ArrayList allBytes = new ArrayList();
                // The tree is walked as an Iterable, and its iteration order decides the order of
                // the logic_flow entries sent later.
                Iterator<Block> it = ((Iterable) binaryTree).iterator();
                while (it.hasNext()) {
                    Block next = it.next();
                    allBytes.addAll(next.getHexBytes(binaryTree));
                    this.labels.add(next.getLabel());
                    // Stores the text form of the byte collection, so the JSON "bytes" value is a
                    // string, not a JSON array.
                    this.hexBytes.add(String.valueOf(next.getHexBytes(binaryTree)));
                    Log.d("mybytes", next.getLabel() + next.getHexBytes(binaryTree));
                }
            }
        }
        // Every button shares one listener class; the second argument, 0 to 4, tells the listener
        // which button it is serving.
        conceptAddButton.setOnClickListener(new SaveJsonDataClickListener(this, 0));
        assemblyAddButton.setOnClickListener(new SaveJsonDataClickListener(this, 1));
        logicAddButton.setOnClickListener(new SaveJsonDataClickListener(this, 2));
        backButton.setOnClickListener(new SaveJsonDataClickListener(this, 3));
        saveButton.setOnClickListener(new SaveJsonDataClickListener(this, 4));
    }

    /**
     * Static and driven by a listener with the activity passed in. authToken goes only into the
     * request object.
     */
    public static void sendJsonData(SaveJsonDataActivity saveJsonDataActivity, String authToken) {
        saveJsonDataActivity.concepts.clear();
        saveJsonDataActivity.assemblies.clear();
        saveJsonDataActivity.logics.clear();
        saveJsonDataActivity.concepts.add(saveJsonDataActivity.conceptInput.getText().toString());
        saveJsonDataActivity.assemblies.add(saveJsonDataActivity.assemblyInput.getText().toString());
        saveJsonDataActivity.logics.add(saveJsonDataActivity.logicInput.getText().toString());
        // Each child row must contain an EditText with id editText; a row without one makes the
        // cast result null and getText throws.
        for (int i = 0; i < saveJsonDataActivity.conceptContainer.getChildCount(); i++) {
            saveJsonDataActivity.concepts.add(((EditText) saveJsonDataActivity.conceptContainer.getChildAt(i).findViewById(R.id.editText)).getText().toString());
        }
        for (int i2 = 0; i2 < saveJsonDataActivity.assemblyContainer.getChildCount(); i2++) {
            saveJsonDataActivity.assemblies.add(((EditText) saveJsonDataActivity.assemblyContainer.getChildAt(i2).findViewById(R.id.editText)).getText().toString());
        }
        for (int i3 = 0; i3 < saveJsonDataActivity.logicContainer.getChildCount(); i3++) {
            saveJsonDataActivity.logics.add(((EditText) saveJsonDataActivity.logicContainer.getChildAt(i3).findViewById(R.id.editText)).getText().toString());
        }
        // Resulting shape: top-level project fields, a logic_flow array of {label, bytes} objects,
        // and an instruction array holding exactly one object.
        JSONObject projectJson = new JSONObject();
        JSONObject instructionJson = new JSONObject();
        JSONArray logicFlowArray = new JSONArray();
        JSONArray instructionArray = new JSONArray();
        try {
            projectJson.put("project_name", saveJsonDataActivity.programNameInput.getText().toString());
            projectJson.put("components_selected", saveJsonDataActivity.componentsSelectedInput.getText().toString());
            projectJson.put("connection_port", saveJsonDataActivity.connectionPortInput.getText().toString());
            // The board type comes from the shared AppContext, not from the saved project, and is
            // sent as its toString text.
            projectJson.put("quavovex_type", ((BoardType) AppContext.getInstance().boardType).toString());
            for (int i4 = 0; i4 < saveJsonDataActivity.labels.size(); i4++) {
                JSONObject blockJson = new JSONObject();
                blockJson.put("label", saveJsonDataActivity.labels.get(i4));
                blockJson.put("bytes", saveJsonDataActivity.hexBytes.get(i4));
                logicFlowArray.put(blockJson);
            }
            projectJson.put("logic_flow", logicFlowArray);
            // Entries are joined with ", " after stripping brackets, so an entry that itself
            // contains a comma cannot be told apart from two entries.
            instructionJson.put("concept", saveJsonDataActivity.concepts.toString().replaceAll("\\[|\\]", ""));
            instructionJson.put("assembly", saveJsonDataActivity.assemblies.toString().replaceAll("\\[|\\]", ""));
            instructionJson.put("logic", saveJsonDataActivity.logics.toString().replaceAll("\\[|\\]", ""));
            instructionArray.put(instructionJson);
            projectJson.put("instruction", instructionArray);
            Log.d("asd", projectJson.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request is sent even if building the JSON failed part way
        l2_2.a(saveJsonDataActivity).a(new AuthJsonRequest(projectJson, new MultiComponentHelper(saveJsonDataActivity, 21), new CallbackAdapter(saveJsonDataActivity, 17), authToken));
    }
}
