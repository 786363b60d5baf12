/*
 * Shows five action slots whose labels are kept in the SharedPreferences file Saved_Zing_List
 * under the keys item_1 to item_5. onCreate loads each stored label into its TextView and writes
 * all five back, so empty keys take the layout's text. It then calls refreshSlots, which shows
 * Action Saved for each slot that AppState.slotSavedStates marks as saved while its stored label
 * is Free Slot. The slot views, prefs and filled flags are static, so the static saveSlots can run
 * without an instance, but only after onCreate has set them. Bluetooth broadcasts reach the
 * receiver only between onResume and onPause.
 */
package com.quavovex.bisoftsuite.fragments.ZingCreateActions;

import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavovex.bisoftsuite.R;
import base.BaseActivity2;
import broadcast.LocalBroadcast;
import app.bluetooth.receiver.BluetoothEventReceiver;
import app.model.ConnectionStateRunnable;
import app.state.AppState;

public class CrtActionSaveNUpld extends BaseActivity2 {

    public RelativeLayout slot1Layout,slot2Layout,slot3Layout,slot4Layout,slot5Layout,headerLayout;
    public SharedPreferences prefs;
    /**
     * Static copy of prefs for saveSlots; it holds the prefs of the most recently created
     * instance.
     */
    public static SharedPreferences savedPrefs;
    public static TextView slot1Text,slot2Text,slot3Text,slot4Text,slot5Text;
    /**
     * The filled flags start false and nothing in this class sets them; saveSlots writes only the
     * slots whose flag is true.
     */
    public static Boolean  slot1Filled= false,slot2Filled= false,slot3Filled= false,slot4Filled= false,slot5Filled= false;
    public static int counter=0;
    public String actionTitle = "";
    public String saveType = "";
    public Integer pendingSlot=0;
    /**
     * Built with this screen and the value 16.
     */
    public final BluetoothEventReceiver bluetoothReceiver = new BluetoothEventReceiver(this, 16);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_action_upload_fragment);
        prefs = getSharedPreferences("Saved_Zing_List", MODE_PRIVATE);

        savedPrefs = prefs;

        // Extras must be present; Title becomes both actionTitle and AppState.currentActionTitle,
        // and Save_Type is ReSave when resaveAction opens this screen.
        Bundle extras= getIntent().getExtras();
        extras.getString("Type");
        actionTitle = extras.getString("Title");
        extras.getString("Desc");
        saveType = extras.getString("Save_Type");
        AppState.saveAndUploadAction = this;
        AppState.currentActionTitle=actionTitle;

        headerLayout = findViewById(R.id.upload_project_header);
        slot1Layout =  findViewById(R.id.list_item_one_layout);
        slot2Layout =  findViewById(R.id.list_item_two_layout);
        slot3Layout =  findViewById(R.id.list_item_three_layout);
        slot4Layout =  findViewById(R.id.list_item_four_layout);
        slot5Layout =  findViewById(R.id.list_item_five_layout);



        slot1Text =  findViewById(R.id.slot_one_content);
        slot2Text =  findViewById(R.id.slot_two_content);
        slot3Text =  findViewById(R.id.slot_three_content);
        slot4Text =  findViewById(R.id.slot_four_content);
        slot5Text =  findViewById(R.id.slot_five_content);
        ImageView backButton =  findViewById(R.id.btnBack);

        // Back gets index 0, the header 1, and the five slots 2 to 6.
        backButton.setOnClickListener(new ActionSlotClickListener(this, 0));
        headerLayout.setOnClickListener(new ActionSlotClickListener(this, 1));
        slot1Layout.setOnClickListener(new ActionSlotClickListener(this, 2));
        slot2Layout.setOnClickListener(new ActionSlotClickListener(this, 3));
        slot3Layout.setOnClickListener(new ActionSlotClickListener(this, 4));
        slot4Layout.setOnClickListener(new ActionSlotClickListener(this, 5));
        slot5Layout.setOnClickListener(new ActionSlotClickListener(this, 6));


        // A stored label replaces the layout text only when it is not empty.
        if(!prefs.getString("item_"+"1", "").isEmpty())
        slot1Text.setText(prefs.getString("item_"+"1", ""));
        if(!prefs.getString("item_"+"2", "").isEmpty())
        slot2Text.setText(prefs.getString("item_"+"2", ""));
        if(!prefs.getString("item_"+"3", "").isEmpty())
        slot3Text.setText(prefs.getString("item_"+"3", ""));
        if(!prefs.getString("item_"+"4", "").isEmpty())
        slot4Text.setText(prefs.getString("item_"+"4", ""));
        if(!prefs.getString("item_"+"5", "").isEmpty())
        slot5Text.setText(prefs.getString("item_"+"5", ""));

        // Writing every label back means a first launch stores the layout's text, so later
        // launches read it from prefs; commit writes synchronously, before refreshSlots reads
        // prefs.
        SharedPreferences.Editor editor = savedPrefs.edit();
        editor.putString("item_"+"1",
                String.valueOf(slot1Text.getText()));
        editor.putString("item_"+"2",
                String.valueOf(slot2Text.getText()));
        editor.putString("item_"+"3",
                String.valueOf(slot3Text.getText()));
        editor.putString("item_"+"4",
                String.valueOf(slot4Text.getText()));
        editor.putString("item_"+"5",
                 String.valueOf(slot5Text.getText()));
            editor.commit();
        refreshSlots();


    }

    @Override
    public final void onDestroy() {
        // Unregister the broadcast receiver
        LocalBroadcast.getInstance(this).unregisterReceiver(bluetoothReceiver);
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // Stop receiving broadcasts while the screen is not in the foreground
        LocalBroadcast.getInstance(this).unregisterReceiver(bluetoothReceiver);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Register for local broadcasts of Bluetooth events
        LocalBroadcast broadcast = LocalBroadcast.getInstance(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.evobibibox.bisoft.BLUETOOTH_CONNECTED");
        filter.addAction("com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED");
        filter.addAction("com.evobibibox.bisoft.BLUETOOTH_SENDINIG_COMPLETE");
        filter.addAction("com.evobibibox.bisoft.BLUETOOTH_SENDINIG_INTERRUPTED");
        filter.addAction("com.evobibibox.bisoft.BLUETOOTH_SERVICES_DISCOVERED");
        filter.addAction("com.evobibibox.bisoft.BLUETOOTH_DISCOVER_FINISHED");
        filter.addAction("com.evobibibox.bisoft.BLUETOOTH_DEVICE_NOT_IN_RANGE");
        filter.addAction("com.evobibibox.bisoft.BLUETOOTH_SERVICES_NOT_SUPPORTED");
        filter.addAction("com.evobibibox.bisoft.BLUETOOTH_WRITE_PROGRESS");
        filter.addAction("android.bluetooth.device.action.ACL_CONNECTED");
        filter.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
        broadcast.registerReceiver(bluetoothReceiver, filter);
    }


    public static void saveSlots() {
        /*
         * Stores the text of every filled slot.
         */
        SharedPreferences.Editor editor = savedPrefs.edit();
        // Unfilled slots keep their stored label; after the synchronous commit,
        // ConnectionStateRunnable 14 is posted on the UI thread of AppState.saveAndUploadAction,
        // which must point at a live screen.
        if (slot1Filled)
            editor.putString("item_" + "1", String.valueOf(slot1Text.getText()));
        if (slot2Filled)
            editor.putString("item_" + "2", String.valueOf(slot2Text.getText()));
        if (slot3Filled)
            editor.putString("item_" + "3", String.valueOf(slot3Text.getText()));
        if (slot4Filled)
            editor.putString("item_" + "4", String.valueOf(slot4Text.getText()));
        if (slot5Filled)
            editor.putString("item_" + "5", String.valueOf(slot5Text.getText()));
        editor.commit();
        AppState.saveAndUploadAction.runOnUiThread(new ConnectionStateRunnable(14));
    }

    public final void refreshSlots(){
        // Indices 0 to 4 of slotSavedStates map to item_1 to item_5, so the list needs at least
        // five entries. Only the TextView changes; the stored label stays Free Slot until
        // saveSlots writes it.
        if( AppState.slotSavedStates.get(0) && prefs.getString("item_1", "").equals( "Free Slot")){
            slot1Text.setText("Action Saved");
        }

        if( AppState.slotSavedStates.get(1) && prefs.getString("item_2", "").equals( "Free Slot")){
            slot2Text.setText("Action Saved");
        }

        if( AppState.slotSavedStates.get(2) &&  prefs.getString("item_3", "").equals( "Free Slot")){
            slot3Text.setText("Action Saved");
        }
        if( AppState.slotSavedStates.get(3) && prefs.getString("item_4", "").equals( "Free Slot")){
            slot4Text.setText("Action Saved");
        }
        if(AppState.slotSavedStates.get(4) && prefs.getString("item_5", "").equals( "Free Slot")){
            slot5Text.setText("Action Saved");
        }
    }
}
