/*
 * Builds AI-mode rules as a vertical list of rows, each pairing a trigger picked in a top spinner
 * with actions such as an image, a name, a count or a PC send value. onCreate picks the bottom
 * spinner's choices from the flags in AppSharedState.pendingMap, rebuilds as many rows as
 * AppSharedState.counter records, and then writes each saved map back into the row whose 1-based
 * view tag equals the map key. Rows are created only by addConditionRow, which tags each row with
 * its position and passes that tag to the listeners it attaches. The next button packs the shared
 * maps into a FlowProject and saves it, and the ok button checks that at least one row is complete
 * before opening a detection screen. onActivityResult stores a picked image's URI and JPEG bytes
 * in AppSharedState.tableCache at the row given by currentIndex, while onResume registers the
 * Bluetooth receivers that onStop unregisters.
 */
package com.quavovex.bisoftsuite.fragments.appmode;

import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.DemoAdapter;
import base.BaseActivity2;
import broadcast.LocalBroadcast;
import app.click.ActionClickListener;
import app.listeners.CancelDialogListener;
import app.auth.DispatchClickListener;
import messages.MessageBar;
import actions.PcReceiveAction;
import actions.PcSendAction;
import app.assembly.FlowProject;
import app.assembly.ProjectDataBuilder;
import snap.RecyclerSnapHelper;
import app.state.AppState;
import tasks.ProjectSaveRunnable;
import app.calnelix.ui.ItemTextWatcher;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.LocalSaveActivity;
import com.quavovex.bisoftsuite.fragments.PortSelectListener;
import com.quavovex.bisoftsuite.fragments.PortSeekBarListener;
import com.quavovex.bisoftsuite.fragments.appmode.emotion.LivePreviewActivity;
import com.quavovex.bisoftsuite.fragments.appmode.hardware.AiModeFragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Set;

import me.relex.circleindicator.CircleIndicator2;

public class AICode extends BaseActivity2 implements View.OnClickListener, View.OnScrollChangeListener {
    public EditText textInput;
    /**
     * Static, so it is shared by every instance; onActivityResult uses it both as the tableCache
     * row and as the view tag of the row that gets the picked file name.
     */
    public static int currentIndex;
    /**
     * currentRow is the inner layout of the most recently added or updated row; the next, ok and
     * back handlers take its child count minus one as sentinelCount.
     */
    public LinearLayout conditionContainer, currentRow;
    public Button removeButton, nextButton;
    public ImageView iconView;
    public RelativeLayout overlayLayout;
    private static final int PICK_IMAGE = 1;
    public ToggleButton toggleButton;
    public ScrollView scrollView;
    /**
     * Reassigned on every addConditionRow call, so these always hold the lists of the last row
     * added; onCreate's restore code looks up label indices in conditionLabels.
     */
    public ArrayList conditionValues, conditionLabels, numberOptions;
    /**
     * Written only by selectPcLabel and selectPcValue, as a 0..4 position.
     */
    public int selectedIndex;
    /**
     * Set to true by addConditionRow and never cleared in this class.
     */
    public boolean rowAdded;
    public String[] spinnerItems;
    public Dialog dialog;

    public AICode() {
        new Handler();
    }

    /**
     * Registered on the scroll view in onCreate; the scroll offsets are ignored.
     */
    @Override
    public final void onScrollChange(View view, int i, int i2, int i3, int i4) {
    }

    @Override
    public final void onStop() {
        // Both receivers are unregistered here and registered again in onResume, so they are
        // active only while the screen is visible.
        super.onStop();
        try {
        LocalBroadcast lbm = LocalBroadcast.getInstance(this);
        lbm.unregister(aclConnectedReceiver);
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered;
        // the catch below keeps onStop from crashing in that case.
        unregisterReceiver(aclDisconnectedReceiver);
        } catch (IllegalArgumentException e) {
          e.printStackTrace();
        }
    }

    /**
     * Two receivers built from the same class, told apart by the second argument; the first is
     * used with LocalBroadcast and the second with the system registerReceiver.
     */
    public final BluetoothEventReceiver aclConnectedReceiver = new BluetoothEventReceiver(this, 0);
    public final BluetoothEventReceiver aclDisconnectedReceiver = new BluetoothEventReceiver(this, 1);
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.google.android.gms.internal.mlkit_vision_common.FullScreen.apply(this);
        setContentView(R.layout.activity_aisoftware_mode);
        // Cleared on every creation of this screen before any row is built.
        AppSharedState.ignoreFlag=false;
        TextView t= findViewById(R.id.conditionText);
        TextView t1=findViewById(R.id.nextstepText);
        // Highlights the condition step header and shows the next-step header as unselected.
        t.setBackgroundResource(R.color.selected);
        t1.setBackgroundResource(R.drawable.white_background);
        t1.setTextColor(getColor(R.color.negative_black));
        t.setTextColor(getColor(R.color.negative_black));
        View custonBarView=findViewById(R.id.bluetooth_access);
        iconView=custonBarView.findViewById(R.id.iconticon);
        findViewById(R.id.close_view_button).setOnClickListener(this);
        findViewById(R.id.ok_button).setOnClickListener(this);
        findViewById(R.id.add_button).setOnClickListener(this);
        conditionContainer=findViewById(R.id.condition_container);
        scrollView=findViewById(R.id.main_scrollview);
        toggleButton=findViewById(R.id.toggleButton);
        nextButton=findViewById(R.id.next_button);
        overlayLayout=findViewById(R.id.include_overlay);
        scrollView.setOnScrollChangeListener(this);
        toggleButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        // Each flag is unboxed from pendingMap, so a missing key throws NullPointerException,
        // which the catch turns into the default models list. The checks run in order and later
        // ones overwrite earlier ones: with both object and emotion set, spinnerItems ends up as
        // the emotions array.
        try {
            if ((boolean)AppSharedState.pendingMap.get("camera")){
                spinnerItems = (String[]) AppSharedState.modelMap.keySet().toArray(new String[0]);
            }
            if ((boolean)AppSharedState.pendingMap.get("object")){
                ArrayList<String> messageList = new ArrayList<String>();
                messageList.addAll(Arrays.asList(getResources().getStringArray(R.array.yolo_object_names)));
                // Sorting a copy keeps the resource array untouched and lists object names
                // alphabetically in the bottom spinner.
                Collections.sort(messageList);
                spinnerItems = messageList.toArray(new String[messageList.size()]);
            }
            if ((boolean)AppSharedState.pendingMap.get("emotion")){
                spinnerItems=getResources().getStringArray(R.array.emotions);
            }
        }catch (Exception e){
            e.printStackTrace();
            spinnerItems=getResources().getStringArray(R.array.models);
        }

        // With no saved rows, clicking the add button goes through onClick to addConditionRow and
        // creates the first row; spinnerItems must already be set here because addConditionRow
        // builds the bottom spinner from it.
        if (AppSharedState.counter==0)
        {
            findViewById(R.id.add_button).performClick();
        }
        // Reset here; the ok handler sets it to true when it examines a row whose trigger is the
        // speech label.
        AppSharedState.busyFlag=false;

        // Recreates the saved number of rows; each gets tag 1..counter, which matches the keys of
        // the maps restored below.
        if (AppSharedState.counter >0)
        {
            for (int i=0; i<AppSharedState.counter; i++)
            {
                addConditionRow();
            }
        }

        if (AppSharedState.paramMap.size()>0)
        {
            for (Integer key : (Set<Integer>) AppSharedState.paramMap.keySet())
            {
                int localKey=key.intValue();
                String value=(String) AppSharedState.paramMap.get(key);
                // findViewWithTag(key) returns the row itself, because a row's own tag is checked
                // before those of its inner views, which carry the same number.
                Spinner s=conditionContainer.findViewWithTag(key).findViewById(R.id.spinnerTop);
                // The chosen index does not come from the stored value. Whichever of these four
                // labels is present last, in the order face, pc, objects, emotion, is the one left
                // selected.
                int faceindex=conditionLabels.indexOf(getString(R.string.ai_mode_access_face));
                int pcindex=conditionLabels.indexOf(getString(R.string.ai_mode_access_pc));
                int objectindex=conditionLabels.indexOf(getString(R.string.ai_mode_access_objects));
                int emotionindex=conditionLabels.indexOf(getString(R.string.ai_mode_access_emotion));
                if (faceindex!=-1)
                {
                    s.setSelection(faceindex);
                }
                if (pcindex!=-1)
                {
                    s.setSelection(pcindex);
                }
                if (objectindex!=-1)
                {
                    s.setSelection(objectindex);
                }
                if (emotionindex!=-1)
                {
                    s.setSelection(emotionindex);
                }
                Spinner s2=conditionContainer.findViewWithTag(key).findViewById(R.id.spinnerbtm);
                ArrayList<String> spin_list=new ArrayList<String>(Arrays.asList(spinnerItems));
                // The stored bottom-spinner text is matched against spinnerItems, so the restored
                // position depends on the same feature flags as when it was saved.
                int bottom_index=spin_list.indexOf(value);
                s2.setSelection(bottom_index);
                Uri file;
                try {
                    // A row whose number is past the end of tableCache throws here and is treated
                    // as having no image. For example, a table of length 3 has rows 0..2, so key 3
                    // gives null.
                    Object cacheValue=AppSharedState.tableCache[localKey][0];
                    file=cacheValue!=null?Uri.parse((String)cacheValue):null;
                }catch (IndexOutOfBoundsException e)
                {
                    file=null;
                }
                if (file!=null)
                {
                    // Only the last path segment is shown, so a content URI with path /images/42
                    // displays as 42.
                    String fileName=new File(file.getPath()).getName();
                    TextView theImageName=conditionContainer.findViewWithTag(key).findViewById(R.id.selectedImageText);
                    if (fileName!=null)
                    {
                        theImageName.setText(fileName);
                    }
                }
            }

        }

        // Rows in resultMap are speech rows: the top spinner is set to the speech label, the
        // bottom spinner is hidden and the text box shows the saved phrase.
        if (AppSharedState.resultMap.size()>0)
        {
            for (Integer key : (Set<Integer>) AppSharedState.resultMap.keySet())
            {
                int localKey=key.intValue();
                Spinner s=conditionContainer.findViewWithTag(key).findViewById(R.id.spinnerTop);
                int listenerIndex=conditionLabels.indexOf(getString(R.string.speech_detected));
                s.setSelection(listenerIndex);
                // currentRow is moved to the row being restored, so sentinelCount later counts
                // that row's children.
                currentRow=conditionContainer.findViewWithTag(key).findViewById(R.id.inflated_layout);
                EditText listenerText=conditionContainer.findViewWithTag(key).findViewById(R.id.editText);
                conditionContainer.findViewWithTag(key).findViewById(R.id.spinnerbtm).setVisibility(View.GONE);
                listenerText.setVisibility(View.VISIBLE);
                if (AppSharedState.resultMap.get(key)!=null)
                {
                    listenerText.setText(AppSharedState.resultMap.get(key).toString());
                }
                Uri file;
                try {
                    Object cacheValue=AppSharedState.tableCache[localKey][0];
                    file=cacheValue!=null?Uri.parse((String)cacheValue):null;
                    Log.d("theImageName","file is "+ AppSharedState.tableCache[localKey][0]);
                }catch (IndexOutOfBoundsException e)
                {
                    file=null;
                }
                if (file!=null)
                {
                    String fileName=new File(file.getPath()).getName();
                    TextView theImageName=conditionContainer.findViewWithTag(key).findViewById(R.id.selectedImageText);
                    if (fileName!=null)
                    {
                        theImageName.setText(fileName);
                    }
                }
            }

        }

        // Rows in idMap hold a PcReceiveAction: its receive number chooses the top-spinner label
        // and its value fills the text box, whose hint is cleared first.
        if (AppSharedState.idMap.size()>0)
        {
            for (Integer key : (Set<Integer>) AppSharedState.idMap.keySet())
            {
                int localKey=key.intValue();
                PcReceiveAction p =(PcReceiveAction)AppSharedState.idMap.get(key);
                Spinner s=conditionContainer.findViewWithTag(key).findViewById(R.id.spinnerTop);
                Spinner s2=conditionContainer.findViewWithTag(key).findViewById(R.id.spinnerbtm);
                EditText hintText=(EditText)conditionContainer.findViewWithTag(key).findViewById(R.id.editText);
                hintText.setHint("");
                String s2_value="";
                if (p != null){
                    // getRxnum is zero-based, so +1 maps 0..4 onto pcReceivedBtTx1..pcReceivedBtTx5. Any other
                    // number leaves s2_value empty.
                    switch (p.getRxnum()+1)
                    {
                        case 1:
                            s2_value=AppSharedState.pcReceivedBtTx1;
                            break;
                        case 2:
                            s2_value=AppSharedState.pcReceivedBtTx2;
                            break;
                        case 3:
                            s2_value=AppSharedState.pcReceivedBtTx3;
                            break;
                        case 4:
                            s2_value=AppSharedState.pcReceivedBtTx4;
                            break;
                        case 5:
                            s2_value=AppSharedState.pcReceivedBtTx5;
                            break;
                    }
                    // indexOf returns -1 when s2_value is empty or not among this row's labels.
                    int pcreceiveindex=conditionLabels.indexOf(s2_value);
                    s.setSelection(pcreceiveindex);
                    hintText.setText(String.valueOf(p.getVal()));
                }


                Uri file;
                try {
                    Object cacheValue=AppSharedState.tableCache[localKey][0];
                    file=cacheValue!=null?Uri.parse((String)cacheValue):null;
                    Log.d("theImageName","file is "+ AppSharedState.tableCache[localKey][0]);
                }catch (IndexOutOfBoundsException e)
                {
                    file=null;
                }
                if (file!=null)
                {
                    String fileName=new File(file.getPath()).getName();
                    TextView theImageName=conditionContainer.findViewWithTag(key).findViewById(R.id.selectedImageText);
                    if (fileName!=null)
                    {
                        theImageName.setText(fileName);
                    }
                }
            }
        }

        if (AppSharedState.listenerMap.size()>0)
        {
            for (Integer key : (Set<Integer>) AppSharedState.listenerMap.keySet())
            {
                int localKey=key.intValue();
                // Each entry is an array of send actions for one row. Every non-null element is
                // written to the same spinner, seek bar and text, so the last non-null element
                // decides what is shown. For example, {txid 1, val 40} followed by {txid 3, val
                // 10} leaves position 3 and progress 10.
                PcSendAction p[] =(PcSendAction[]) AppSharedState.listenerMap.get(key);
               if (p!=null)
               {
                   if (p.length>0)
                   {
                       Spinner pcspinner=conditionContainer.findViewWithTag(key).findViewById(R.id.spinnersend);
                       SeekBar pcseekbar=conditionContainer.findViewWithTag(key).findViewById(R.id.seekSend);
                       TextView pcseekText=conditionContainer.findViewWithTag(key).findViewById(R.id.dyn_pulse_val);
                       for (int i=0;i<p.length;i++)
                       {
                           PcSendAction p_one=p[i];
                           if (p_one!=null)
                           {
                               int send_pin=p_one.getTxid();
                               int send_val=p_one.getVal();
                               pcspinner.setSelection(send_pin);
                               pcseekbar.setProgress(send_val);
                               pcseekText.setText(String.valueOf(send_val));
                           }
                       }
                   }

               }

            }
        }

        if (AppSharedState.nameMap.size()>0)
        {
            for (Integer key : (Set<Integer>) AppSharedState.nameMap.keySet())
            {
                int loacalKey=key.intValue();
                // Restores the name typed into the row's name field.
                EditText et =conditionContainer.findViewWithTag(key).findViewById(R.id.imgname_edit);
                et.setText((CharSequence) AppSharedState.nameMap.get(key));
            }
        }
        if (AppSharedState.registry.size()>0)
        {
            for (Integer key : (Set<Integer>) AppSharedState.registry.keySet())
            {
                int loacalKey=key.intValue();
                Spinner spin =conditionContainer.findViewWithTag(key).findViewById(R.id.spinnercount);
                // numberOptions holds 1, 2, 3 at positions 0, 1, 2, so a stored count of 3 selects
                // position 2.
                spin.setSelection(((Integer) AppSharedState.registry.get(key))-1);
            }
        }

        // Shows the connected icon when Bluetooth is already connected; the icon's click listener
        // is attached either way.
        if (AppState.bluetoothConnected)
        {
            iconView.setImageResource(R.drawable.abs_green);
        }
        iconView.setOnClickListener(new ConnectClickListener(this, 0));
    }

    @Override
    public final void onResume() {
        super.onResume();
        com.google.android.gms.internal.mlkit_vision_common.FullScreen.apply(this);
        LocalBroadcast lbm = LocalBroadcast.getInstance(this);
        // The local receiver uses AiModeFragment's Bluetooth filter, while the second receiver
        // listens for system ACL connect and disconnect broadcasts; onStop unregisters both.
        lbm.register(aclConnectedReceiver, AiModeFragment.createBluetoothFilter());
        IntentFilter aclDisconnected = new IntentFilter();
        aclDisconnected.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        aclDisconnected.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        registerReceiver(aclDisconnectedReceiver, aclDisconnected);

        if ((AppState.connectedDevices != null && AppState.connectedDevices.size() != 0) || (AppState.selectedDevices != null && AppState.selectedDevices.size() != 0)) {
            // This extra registration happens only when some device list is non-empty and
            // receiversPending is set, and the flag is cleared so it runs once per setting.
            if (AppState.receiversPending) {
                AppState.receiversPending = false;
                LocalBroadcast lbm1 = LocalBroadcast.getInstance(this);
                lbm1.register(aclConnectedReceiver, AiModeFragment.createBluetoothFilter());
                IntentFilter aclDisconnected1 = new IntentFilter();
                aclDisconnected1.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
                aclDisconnected1.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
                registerReceiver(aclDisconnectedReceiver, aclDisconnected1);
            }
        }

        // Refreshes the icon on each resume, since the connection may have come up while the
        // screen was hidden.
        if(AppState.bluetoothConnected) {
            iconView.setImageResource(R.drawable.abs_green);
        }

    }

    // Sets selectedIndex from a PC receive label; false if the label is not one of them
    public static boolean selectPcLabel(AICode code, String label) {
        // Indices 0..4 follow the order pcReceivedBtTx1..pcReceivedBtTx5 were added to conditionLabels.
        if (label.equals(AppSharedState.pcReceivedBtTx1)) {
            code.selectedIndex = 0;
        } else if (label.equals(AppSharedState.pcReceivedBtTx2)) {
            code.selectedIndex = 1;
        } else if (label.equals(AppSharedState.pcReceivedBtTx3)) {
            code.selectedIndex = 2;
        } else if (label.equals(AppSharedState.pcReceivedBtTx4)) {
            code.selectedIndex = 3;
        } else {
            // Reached only after the first four labels fail to match; any other label leaves
            // selectedIndex unchanged and returns false.
            if (!label.equals(AppSharedState.pcReceivedBtTx5)) {
                return false;
            }
            code.selectedIndex = 4;
        }
        return true;
    }

    // Sets selectedIndex from a PC send value; false if the value is not one of them
    public static boolean selectPcValue(AICode code, String value) {
        // Indices 0..4 follow the order of sendToPcBtRx1..sendToPcBtRx5 in conditionValues, which backs the
        // send spinner.
        if (value.equals(AppSharedState.sendToPcBtRx1)) {
            code.selectedIndex = 0;
        } else if (value.equals(AppSharedState.sendToPcBtRx2)) {
            code.selectedIndex = 1;
        } else if (value.equals(AppSharedState.sendToPcBtRx3)) {
            code.selectedIndex = 2;
        } else if (value.equals(AppSharedState.sendToPcBtRx4)) {
            code.selectedIndex = 3;
        } else {
            // Reached only after the first four values fail to match; any other value leaves
            // selectedIndex unchanged and returns false.
            if (!value.equals(AppSharedState.sendToPcBtRx5)) {
                return false;
            }
            code.selectedIndex = 4;
        }
        return true;
    }

    public final void addConditionRow() {
        rowAdded = true;
        // The row is inflated without a parent, so its layout params are set explicitly: -2 is
        // WRAP_CONTENT, gravity 1 is horizontal centering, and the top margin is 30 pixels.
        View view = LayoutInflater.from(this.getApplicationContext()).inflate(R.layout.inflated_ai_layout, null, false);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        layoutParams.gravity = 1;
        layoutParams.setMargins(0, 30, 0, 0);
        view.setLayoutParams(layoutParams);
        currentRow = view.findViewById(R.id.inflated_layout);
        conditionContainer.addView(view);
        // Tagging after addView makes tags 1-based: the first row gets 1, the third gets 3. Every
        // lookup by row number in this class relies on that.
        view.setTag(conditionContainer.getChildCount());
        // The inflated root is cast to RelativeLayout, so the layout's root must be one.
        RelativeLayout linearLayout = (RelativeLayout) conditionContainer.getChildAt(conditionContainer.getChildCount() - 1);
        final Integer counter = conditionContainer.getChildCount();
        Spinner spinner = linearLayout.findViewById(R.id.spinnerTop);
        Spinner spinner2 = linearLayout.findViewById(R.id.spinnerbtm);
        Spinner spinner3= linearLayout.findViewById(R.id.spinnercount);
        textInput = linearLayout.findViewById(R.id.editText);
        final EditText text_name = linearLayout.findViewById(R.id.imgname_edit);
        TextView filesel_text=linearLayout.findViewById(R.id.selectedImageText);
        final LinearLayout nodeb = linearLayout.findViewById(R.id.nodeBviss);
        Spinner pcspinner = linearLayout.findViewById(R.id.spinnersend);
        SeekBar pcseekbar=linearLayout.findViewById(R.id.seekSend);
        TextView pcseekText=linearLayout.findViewById(R.id.dyn_pulse_val);
        removeButton = linearLayout.findViewById(R.id.remove_button);
        removeButton.setTag(conditionContainer.getChildCount());
        // The first row's remove button is hidden, so the list cannot be left without a row
        // through it.
        if (removeButton.getTag().equals(1)) {
            removeButton.setVisibility(View.INVISIBLE);
        }
        spinner.setTag(counter);
        spinner2.setTag(counter);

        // Fresh lists for every row; the fields are overwritten, so only the last row's lists stay
        // reachable from them.
        conditionLabels = new ArrayList<>();
        conditionValues = new ArrayList<>();
        numberOptions = new ArrayList<>();
        numberOptions.add(1);
        numberOptions.add(2);
        numberOptions.add(3);

        conditionLabels.add("Select");
        // Each pendingMap flag must be present here, since a missing key cannot be unboxed and
        // nothing in this method catches that. Labels are appended in a fixed order after
        // "Select", so their positions shift with the flags that are set.
        if ((boolean)AppSharedState.pendingMap.get("face")){conditionLabels.add(getString(R.string.ai_mode_access_face));}
        if ((boolean)AppSharedState.pendingMap.get("emotion")){conditionLabels.add(getString(R.string.ai_mode_access_emotion));}
        // The objects label is added whether or not the pc flag is set.
        if ((boolean)AppSharedState.pendingMap.get("object")){
            if ((boolean)AppSharedState.pendingMap.get("pc")){
                conditionLabels.add(getString(R.string.ai_mode_access_objects));
            }else {
                conditionLabels.add(getString(R.string.ai_mode_access_objects));
            }
        }
        if ((boolean)AppSharedState.pendingMap.get("mic")){conditionLabels.add(getString(R.string.speech_detected));}

        // The adapter is given conditionValues while it is still empty; ArrayAdapter keeps that
        // list, so the send values added below appear in the send spinner.
        ArrayAdapter pc_spinner_Adapter=new ArrayAdapter(this,R.layout.item_node_name,conditionValues);
        // With pc enabled, the send panel is shown and five receive labels are appended to the top
        // spinner, while the five send values back the send spinner in positions 0..4.
        if ((boolean)AppSharedState.pendingMap.get("pc")){
            nodeb.setVisibility(View.VISIBLE);
            conditionLabels.add(AppSharedState.pcReceivedBtTx1);
            conditionValues.add(AppSharedState.sendToPcBtRx1);
            conditionLabels.add(AppSharedState.pcReceivedBtTx2);
            conditionLabels.add(AppSharedState.pcReceivedBtTx3);
            conditionLabels.add(AppSharedState.pcReceivedBtTx4);
            conditionLabels.add(AppSharedState.pcReceivedBtTx5);
            conditionValues.add(AppSharedState.sendToPcBtRx2);
            conditionValues.add(AppSharedState.sendToPcBtRx3);
            conditionValues.add(AppSharedState.sendToPcBtRx4);
            conditionValues.add(AppSharedState.sendToPcBtRx5);
            pc_spinner_Adapter.setDropDownViewResource( R.layout.item_node_name);
            pcspinner.setAdapter(pc_spinner_Adapter);
        }

        ArrayAdapter arrayAdapter=new ArrayAdapter(this,R.layout.item_node_name,conditionLabels);
        arrayAdapter.setDropDownViewResource( R.layout.item_node_name);
        spinner.setAdapter(arrayAdapter);
        // -1 is MATCH_PARENT, so the dropdown spans the available width.
        spinner.setDropDownWidth(-1);

        // The bottom spinner stays without an adapter when no item list was chosen in onCreate.
        if (spinnerItems!=null)
        {
            ArrayAdapter spinner2Adapter=new ArrayAdapter(this, R.layout.item_node_name, spinnerItems);
            spinner2Adapter.setDropDownViewResource(R.layout.item_node_name);
            spinner2.setAdapter(spinner2Adapter);
        }

        if (numberOptions!=null)
        {
            ArrayAdapter spinner3Adapter=new ArrayAdapter(this, R.layout.item_node_name, numberOptions);
            spinner3Adapter.setDropDownViewResource(R.layout.item_node_name);
            spinner3.setAdapter(spinner3Adapter);
        }

        // Each listener is given counter, the row's 1-based tag, along with the views of this row
        // it works on.
        spinner.setOnItemSelectedListener(new ModeSpinnerListener(this,pc_spinner_Adapter,pcspinner,linearLayout,counter,spinner2,spinner));

        spinner2.setOnItemSelectedListener(new PortSelectListener(this,spinner,counter,6));

        textInput.addTextChangedListener(new ValueTextWatcher(this,spinner,counter));

        pcspinner.setOnItemSelectedListener(new SeekBarSpinnerListener(this,pcspinner,linearLayout,counter));

        text_name.addTextChangedListener(new ItemTextWatcher(spinner,5));

        pcseekbar.setOnSeekBarChangeListener(new PortSeekBarListener(this,pcseekText,pcspinner,counter,4));

        spinner3.setOnItemSelectedListener(new SpinnerSelectionListener(this,counter));
        // Tapping the file-name text triggers the image choice for this row, and the result comes
        // back through onActivityResult.
        filesel_text.setOnClickListener(new DispatchClickListener(12,this,counter));
        removeButton.setOnClickListener(new ActionClickListener(this,linearLayout,spinner,2));
        pcseekText.setOnClickListener(new ActionClickListener(this,pcseekText,pcseekbar,3));

        // The inner layout gets the same 1-based number as its row.
        currentRow.setTag(conditionContainer.getChildCount());
        // post queues the runnable, so it runs after this method returns and the new row has been
        // added to the container.
        scrollView.post(new androidx.activity.KindRunnable(this, 19));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_button:
                addConditionRow();
                break;
            case R.id.next_button:
                // Saves how many rows exist so onCreate can rebuild them the next time the screen
                // opens.
                AppSharedState.counter=(int)conditionContainer.getChildCount();
                AppSharedState.sentinelCount=currentRow.getChildCount()-1;

                // Every shared map and both counts go into one FlowProject, which is either handed
                // to the local save screen or saved directly.
                FlowProject product =new  ProjectDataBuilder()
                        .setConditionActionLabelData(AppSharedState.paramMap)
                        .setConditionActionUriDataArray(AppSharedState.tableCache)
                        .setpcRecieveDataActionLabelData(AppSharedState.idMap)
                        .setpcSendDataActionLabelData(AppSharedState.listenerMap)
                        .setspeechActionLabelData(AppSharedState.resultMap)
                        .settextActionlabelData(AppSharedState.nameMap)
                        .setTotal_sub_child_count(AppSharedState.sentinelCount)
                        .setTotal_child_count(AppSharedState.counter)
                        .setsettingsData(AppSharedState.pendingMap)
                        .build();

                // runOnUiThread runs the save at once when called from a click handler, since that
                // is already the UI thread.
                if (! AppState.localProject) {
                    Intent intent = new Intent(this, LocalSaveActivity.class);
                    intent.putExtra("Saved_obj", product);
                    intent.putExtra("Type", "AppMode");
                    startActivity(intent);
                }
                else {
                    runOnUiThread(new ProjectSaveRunnable(21, this, product));
                }

                break;

            case R.id.toggleButton:
                // When switched on, the overlay layout is hidden and a full-screen translucent
                // dialog shows a horizontal, snapping list with a page indicator; the dialog's
                // close button and cancel go to listeners that get this activity. When switched
                // off, only the button's background changes.
                if (toggleButton.isChecked()) {
                    overlayLayout.setVisibility(View.INVISIBLE);
                    dialog=new Dialog(this,android.R.style.Theme_Translucent_NoTitleBar);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    dialog.setContentView(R.layout.inflated_2_overlay_view);
                    dialog.setOnCancelListener(new CancelDialogListener(this,14));
                    ImageView close=dialog.findViewById(R.id.closeBtnOverlay);
                    CircleIndicator2 circleIndicator2=dialog.findViewById(R.id.circleIndicator);
                    close.setOnClickListener(new ConnectClickListener(this, 1));
                    RecyclerView rv = dialog.findViewById(R.id.recyclerView);
                    DemoAdapter adapter = new DemoAdapter(0);
                    rv.setAdapter(adapter);
                    LinearLayoutManager llm = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
                    rv.setLayoutManager(llm);
                    RecyclerSnapHelper recyclerSnapHelper = new RecyclerSnapHelper(1);
                    recyclerSnapHelper.attachToRecyclerView(rv);
                    circleIndicator2.attachToRecyclerView(rv, recyclerSnapHelper);
                    dialog.show();
                    toggleButton.setBackgroundDrawable(getDrawable(R.drawable.toggle_btn_on));
                } else {
                    toggleButton.setBackgroundDrawable(getDrawable(R.drawable.toggle_btn_off));
                }
                break;
            case R.id.close_view_button:
                // Records the row count before leaving so the rows can be rebuilt on return;
                // finish comes before overridePendingTransition so the slide animation applies to
                // this exit.
                AppSharedState.counter=conditionContainer.getChildCount();
                 finish();
                overridePendingTransition(R.anim.anim_slide_out_right,R.anim.anim_slide_in_left);
                break;

            case R.id.ok_button:
                AppSharedState.counter=conditionContainer.getChildCount();
                AppSharedState.sentinelCount=currentRow.getChildCount()-1;

                // found tracks the trigger half of a row and spinnerFoundff the action half; both
                // start false and are overwritten for each row examined.
                Boolean found = false;
                Boolean spinnerFoundff = found;

                Log.d("total_child_count", String.valueOf(AppSharedState.counter));

                // Rows are visited by their 1-based tags, and every tag from 1 to counter must
                // still exist, or the lookup returns null.
                for (int i=1;i<=AppSharedState.counter; i++)
                {

                    Spinner spinnerTop = (Spinner)conditionContainer.findViewWithTag(i).findViewById(R.id.spinnerTop);
                    EditText editText=(EditText) conditionContainer.findViewWithTag(i).findViewById(R.id.editText);
                    TextView filename= (TextView)conditionContainer.findViewWithTag(i).findViewById(R.id.selectedImageText);
                    EditText imgname_edit=(EditText) conditionContainer.findViewWithTag(i).findViewById(R.id.imgname_edit);
                    LinearLayout llvisiblePortion = conditionContainer.findViewWithTag(i).findViewById(R.id.nodeBviss);
                    SeekBar sendSeekbar=conditionContainer.findViewWithTag(i).findViewById(R.id.seekSend);
                    Log.d("spinnerTop_text", spinnerTop.getSelectedItem().toString());

                    // A trigger counts as set when the top spinner is not on "Select" and, if the
                    // row's text box is visible, the box is not empty.
                    if (!spinnerTop.getSelectedItem().toString().equalsIgnoreCase("Select")) {
                        if (editText.getVisibility() == View.VISIBLE){
                            if (!editText.getText().toString().isEmpty())
                            {
                                found = true;
                            }else{
                                found=false;
                            }
                        }
                        else
                        {
                         found=true;
                        }
                    } else {
                        found = false;
                    }
                    // Only rows visited before the loop stops can set busyFlag.
                    if (spinnerTop.getSelectedItem().toString().equalsIgnoreCase("Speech Recognized"))
                    {
                        AppSharedState.busyFlag=true;
                    }

                    // An action counts as set when an image was picked (the text no longer reads
                    // "Upload Image") or a name was typed; with the PC panel visible, a send value
                    // above 0 also counts.
                    if (llvisiblePortion.getVisibility()==View.VISIBLE){
                        if (filename.getText().toString().equalsIgnoreCase("Upload Image") && imgname_edit.getText().toString().isEmpty() && sendSeekbar.getProgress()==0){

                            spinnerFoundff=false;
                        }else {
                            spinnerFoundff=true;
                        }
                    }else {
                        if (filename.getText().toString().equalsIgnoreCase("Upload Image") && imgname_edit.getText().toString().isEmpty()) {
                            spinnerFoundff=false;
                        }else{
                            spinnerFoundff=true;
                        }
                    }

                    // Stops at the first row where both halves are set. For example, with three
                    // rows and only row 2 complete, the loop stops at 2 and the check below
                    // passes. If no row is complete, the flags left by the last row decide and the
                    // warning is shown.
                    if (found && spinnerFoundff) {
                        break;
                    }

                    }
                System.out.println("%%%%%%%%%%%"+found+"^^^^^^^"+spinnerFoundff);
                if (!found || !spinnerFoundff){
                    // A duration of 0 is passed to MessageBar with the message.
                    MessageBar.make(view,"Please add atleast one condition/action:)", 0).show();
                }
                else{


                    Intent i = null;
                     try
                    {
                        // The target screen is chosen by the first check that matches: the HASHMAP
                        // extra, then the object flag, then emotion. Every other case, including
                        // an exception while reading a flag, opens DetectionActivity.
                        if(getIntent().hasExtra("HASHMAP"))
                        {
                            i = new Intent(this, DetectionActivity.class);
                        }
                        else
                      if((boolean)AppSharedState.pendingMap.get("object")){
                          i = new Intent(this, DetectionAndTracking.class);
                         }
                      else if ((boolean)AppSharedState.pendingMap.get("emotion")) {
                              i=new Intent(this, LivePreviewActivity.class);
                        }else if ((boolean)AppSharedState.pendingMap.get("mic")){
                               i = new Intent(this, DetectionActivity.class);
                        }else if ((boolean)AppSharedState.pendingMap.get("pc")){
                            i = new Intent(this, DetectionActivity.class);
                         }else {
                            i = new Intent(this, DetectionActivity.class);
                        }
                    }
                    catch (Exception e){
                        i = new Intent(this, DetectionActivity.class);
                        e.printStackTrace();
                    }
                    startActivity(i);
                    overridePendingTransition(R.anim.anim_slide_out_right,R.anim.anim_slide_in_left);}
                break;

        }
    }

    @Override
    public final void onBackPressed() {
        // Saves both counts before finishing in place of the default back behavior, so the rows
        // can be rebuilt later.
        AppSharedState.counter=conditionContainer.getChildCount();
        AppSharedState.sentinelCount=currentRow.getChildCount()-1;
        finish();
        overridePendingTransition(R.anim.anim_slide_out_right,R.anim.anim_slide_in_left);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only results that were not cancelled go on; -1 is RESULT_OK, and cmpCode is unboxed for
        // the comparison.
        if (resultCode != RESULT_CANCELED) {
            final Integer cmpCode = -1;
        if (resultCode == cmpCode) {
            if (requestCode == PICK_IMAGE) {

                if (data != null) {
                  Uri uri =  data.getData();
                    Bitmap mapg = null;
                  String fileName = "";
                    try {
                        // Any failure here is only logged; fileName may then stay empty, and the
                        // URI is still stored below.
                        File file = new File(uri.getPath());
                        fileName = file.getName();
                        int takeFlags = data.getFlags();
                        // Keeps only the read and write grant bits from the result's flags, as
                        // takePersistableUriPermission accepts, so access to the image can outlive
                        // this session.
                        takeFlags &= (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        getContentResolver().takePersistableUriPermission(uri, takeFlags);
                    } catch (Exception e) {
                        Log.d("Exception file", "onActivityResult: "+e.getMessage());
                    }

                    // Grow the table to one slot per row, keeping the old entries
                    Object[][] tempTable= AppSharedState.tableCache;
                    // The table gets at least childCount+1 rows so it can be indexed directly by 1-based
                    // tags. Slot [0] holds the URI string and slot [1] holds the JPEG bytes.
                    AppSharedState.tableCache=new Object[Math.max(conditionContainer.getChildCount()+1, tempTable.length)][2];
                    // Copies every old cell into the new table. For example, a table of length 2
                    // with 3 rows on screen grows to length 4, with rows 0 and 1 kept and rows 2
                    // and 3 empty.
                    for (int i=0;i<tempTable.length;i++){
                        for (int j=0;j<tempTable[i].length;j++){
                            AppSharedState.tableCache[i][j]=tempTable[i][j];
                        }
                    }
                    // currentIndex must be below the new table's length; the URI string goes in
                    // slot 0.
                    AppSharedState.tableCache[currentIndex][0]=uri.toString();
                    try {
                         mapg= MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (mapg!=null){
                        // Scaled to exactly 600 by 700 pixels whatever the source's aspect ratio,
                        // then compressed as JPEG at quality 80; the bytes go in slot 1.
                        Bitmap realImage =Bitmap.createScaledBitmap(mapg, 600, 700,false);
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        realImage.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                        byte[] byteArray = stream.toByteArray();
                    AppSharedState.tableCache[currentIndex][1]=byteArray;
                    }

                Log.d("sub_container",currentIndex+" ");
                // The row is found by the same number used as the table index, and currentRow is
                // moved to that row's inner layout.
                RelativeLayout subcontainer=conditionContainer.findViewWithTag(currentIndex);
                currentRow=subcontainer.findViewById(R.id.inflated_layout);
                TextView theImageName=currentRow.findViewById(R.id.selectedImageText);
                // Always true here, since this block is already inside the PICK_IMAGE check.
                if (requestCode == 1 )
                {
                    theImageName.setText(fileName);
                }
                }
            }
            }
        }

        }
    }
