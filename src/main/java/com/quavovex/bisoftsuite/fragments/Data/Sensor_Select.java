/*
 * Builds a full-screen sensor picker entirely in code: a header row, a status icon, three
 * scrolling columns of fourteen toggle buttons, and confirm and cancel buttons, all sized as
 * fractions of the display size. onCreate reads the "barGraph" and "lineGraph" string extras from
 * the launching intent. It hands them, with the toggle array and a shared map, to the two
 * SensorSelectConfirmListener instances on the bottom buttons. onResume registers two Bluetooth
 * state receivers only while a device list in AppState is non-empty, and onStop unregisters them.
 * The status icon follows AppState.bluetoothConnected at creation and on each resume.
 */
package com.quavovex.bisoftsuite.fragments.Data;

import android.view.WindowManager;
import app.bluetooth.receiver.UiHelper;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.state.AppState;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.fragments.appmode.hardware.AiModeFragment;
import com.quavovex.bisoftsuite.fragments.appmode.ActionClickListener;
import com.fasterxml.jackson.annotation.D_2;

import app.graph.ui.ToggleBackgroundListener;
import app.graph.ui.SensorSelectConfirmListener;
import app.graph.ui.BluetoothStateReceiver;

import java.util.HashMap;

import broadcast.LocalBroadcast;

public class Sensor_Select extends Activity   {
    /**
     * Status icon; kept as a field rather than a local so onResume can swap its drawable after
     * onCreate has built it.
     */
    public ImageView imageView;
    /**
     * x holds the display width and y the height, copied from the size read at the start of
     * onCreate.
     */
    public int x;
    public int y;
    /**
     * Registered through LocalBroadcast in onResume with the filter from
     * AiModeFragment.createBluetoothFilter(), and unregistered in onStop; the 0 here and the 1
     * below are the only difference between the two instances.
     */
    public final BluetoothStateReceiver localReceiver = new BluetoothStateReceiver(this, 0);
    /**
     * Registered with the system in onResume for the ACL connect and disconnect actions, and
     * unregistered in onStop.
     */
    public final BluetoothStateReceiver bluetoothReceiver = new BluetoothStateReceiver(this, 1);


    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar; the fractions below are taken of the full display size from
        // UiHelper, so they assume the window covers the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        final Resources res = getResources();

        Point size =  UiHelper.getDisplaySize(getWindowManager().getDefaultDisplay());

        int width = size.x;
        int height = size.y;
        // Labels are indexed 0 to 13, and the loop below gives toggle i the label at index i, so
        // btnlist and this array share indices; for example index 5, Temperature, heads the second
        // column.
        String[] btnString = { "Microphone", "TOUCH 0", "TOUCH 2", "LIGHT SENSOR",
                "Accelerometer Y", "Temperature", "TOUCH 1", "DISTANCE SENSOR", "COLOUR SENSOR\n (RED)",
                "Accelerometer Z", "Battery", "CENTER TOUCH\n PAD", "GESTURE SENSOR", "Accelerometer X" };

        this.x = width;
        this.y = height;
        RelativeLayout layout = new RelativeLayout( this);
        layout.setBackgroundColor(Color.parseColor("#FCFCFC"));
        LinearLayout topLayout = new LinearLayout( this);
        topLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Eight hex digits make Color.parseColor read the first pair as alpha, so the bar is a
        // faint tint over the near-white background.
        topLayout.setBackgroundColor(Color.parseColor("#1A8ACDEA"));

        // Header bar spans the full width and 0.14252336 of the height; on a 1920x1080 display
        // that is 1920 by 153 pixels, since the int cast truncates 153.9.
        LinearLayout.LayoutParams linearParams_topLayout =
                new LinearLayout.LayoutParams((int)(width * 1.0f), (int) (height * 0.14252336f));

        TextView topLayoutText = new TextView( this);
        D_2.o(topLayoutText, "Select Sensor");
        // Text size is also a fraction of the width, truncated to an int and applied in
        // setTextSize's default scaled-pixel unit: 1920 * 0.006047516 = 11.6, so 11; the three
        // column headings use the same value.
        topLayoutText.setTextSize((int)(width*0.006047516f));
        topLayoutText.setPadding((int)(width*0.016198704f), 0, 0, 0);
        topLayoutText.setTextColor(Color.WHITE);
        topLayoutText.setTypeface(res.getFont(R.font.muli_semibold));
        RelativeLayout.LayoutParams topLayoutText_params =
                new RelativeLayout.LayoutParams((int) ((width*0.10799136f)), (int) ((height*0.25700936f)));
        // Views added to the RelativeLayout carry no alignment rules, so each is placed by its
        // left and top margins; this title sits at the left edge, 50 pixels down at height 1080.
        topLayoutText_params.setMargins((int) (width*0.0f), (int) (height*0.046728972f), (int) (width*0.8164147f), (int) (height*0.9042056f));

        ImageView headerImageView1 =  new ImageView(Sensor_Select.this);
        headerImageView1.setImageResource(R.drawable.header_b_22);
        RelativeLayout.LayoutParams headerImageView1_params =
                new RelativeLayout.LayoutParams((int) ((width*0.20518358f)), (int) ((height*0.14247663f)));
        headerImageView1_params.setMargins((int) (width*0.0f), (int) (height*0.0f), (int) (width*0.8012959f), (int) (height*0.85794395f));

        TextView selectport =  new TextView(Sensor_Select.this);
        D_2.o(selectport, "Select Port");
        selectport.setTextSize((int)(width*0.006047516f));
        selectport.setTextColor(Color.BLACK);
        selectport.setTypeface(res.getFont(R.font.muli_semibold));
        RelativeLayout.LayoutParams selectport_params =
                new RelativeLayout.LayoutParams((int) ((width*0.10583153f)), (int) ((height*0.23364486f)));
        // The column headings step across by left margin: at width 1920, Select Port starts at
        // 478, Set Time at 787 and Plot at 1053 pixels.
        selectport_params.setMargins((int) (width*0.24946004f), (int) (height*0.046728972f), (int) (width*0.6447084f), (int) (height*0.9042056f));


        TextView settime =  new TextView(Sensor_Select.this);
        D_2.o(settime, "Set Time");
        settime.setTextSize((int)(width*0.006047516f));
        settime.setTextColor(Color.BLACK);
        settime.setTypeface(res.getFont(R.font.muli_semibold));
        RelativeLayout.LayoutParams settime_params =
                new RelativeLayout.LayoutParams((int) ((width*0.075593956f)), (int) ((height*0.23364486f)));
        settime_params.setMargins((int) (width*0.41036716f), (int) (height*0.046728972f), (int) (width*0.50323975f), (int) (height*0.9042056f));


        TextView plot =  new TextView(Sensor_Select.this);
        D_2.o(plot, "Plot");
        plot.setTextSize((int)(width*0.006047516f));
        plot.setTextColor(Color.BLACK);
        plot.setTypeface(res.getFont(R.font.muli_semibold));
        RelativeLayout.LayoutParams plot_params =
                new RelativeLayout.LayoutParams((int) ((width*0.035637148f)), (int) ((height*0.23364486f)));
        plot_params.setMargins((int) (width*0.5485961f), (int) (height*0.046728972f), (int) (width*0.41576675f), (int) (height*0.9042056f));

        final Button leftbutton =  new Button(Sensor_Select.this);
        leftbutton.setBackgroundResource(R.drawable.info);
        RelativeLayout.LayoutParams left_button_params =
                new RelativeLayout.LayoutParams((int) ((width*0.056155507f)), (int) ((height*0.12149533f)));
        left_button_params.setMargins((int) (width*0.8023758f), (int) (height*0.021028038f), (int) (width*0.14146869f), (int) (height*0.85747665f));

        final Button leftbutton1 =  new Button(Sensor_Select.this);
        leftbutton1.setBackgroundResource(R.drawable.help1);
        RelativeLayout.LayoutParams left_button_params1 =
                new RelativeLayout.LayoutParams((int) ((width*0.046436284f)), (int) ((height*0.10046729f)));
        left_button_params1.setMargins((int) (width*0.86285096f), (int) (height*0.021028038f), (int) (width*0.08099352f), (int) (height*0.85747665f));

        // Starts as status5 and switches to status1 when AppState.bluetoothConnected is true;
        // onResume repeats the same check.
        imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.status5);
        RelativeLayout.LayoutParams imageView_params =
                new RelativeLayout.LayoutParams((int) ((width * 0.08639309f)), (int) ((height * 0.10514019f)));
        imageView_params.setMargins((int) (width * 0.9136069f), (int) (height * 0.021028038f), (int) (width * 0.0f), (int) (height * 0.85747665f));
       if (AppState.bluetoothConnected) {
           imageView.setImageResource(R.drawable.status1);
       }
        // Clicks go to ActionClickListener, which receives this activity and the value 16
        // unchanged.
        imageView.setOnClickListener(new ActionClickListener( this, 16));

        LinearLayout ll = new LinearLayout( this);
        ll.setOrientation(LinearLayout.HORIZONTAL);
        ll.setBackgroundColor(Color.parseColor("#FCFCFC"));

        // both dimensions are scaled by the screen width
        RelativeLayout.LayoutParams allbtn_params =
                new RelativeLayout.LayoutParams((int) (width*0.4977538f), (int) (width*0.85747665f));
        // Left margin and top margin place the column container under the header bar: 363 and 153
        // pixels at 1920x1080.
        allbtn_params.setMargins((int) (width*0.18956803f), (int) (height*0.14252336f), (int) (width*0.20252699f), (int) (height*0.0f));


        // Each of the three columns is a ScrollView holding one vertical LinearLayout, so a column
        // whose buttons exceed height * 0.85747665 scrolls on its own; at width 1920 each column
        // is 325 pixels wide.
        ScrollView scrollView = new ScrollView( this);
        LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(
                (int) (width*0.16954644f), (int) (height*0.85747665f));

        ll.addView(scrollView, scrollParams);

        LinearLayout innerLinearLayout = new LinearLayout( this);
        innerLinearLayout.setOrientation(LinearLayout.VERTICAL);
        // ScrollView extends FrameLayout and accepts only one direct child, so the buttons go into
        // this inner layout rather than into the ScrollView itself.
        scrollView.addView(innerLinearLayout, new FrameLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));


        ScrollView scrollView1 = new ScrollView( this);
        LinearLayout.LayoutParams scrollParams1 = new LinearLayout.LayoutParams(
                (int) (width*0.16954644f), (int) (height*0.85747665f));
        ll.addView(scrollView1, scrollParams1);

        LinearLayout innerLinearLayout1 = new LinearLayout( this);
        innerLinearLayout1.setOrientation(LinearLayout.VERTICAL);
        scrollView1.addView(innerLinearLayout1, new FrameLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));


        ScrollView scrollView2 = new ScrollView( this);
        LinearLayout.LayoutParams scrollParams2 = new LinearLayout.LayoutParams(
                (int) (width*0.16954644f), (int) (height*0.85747665f));
        ll.addView(scrollView2, scrollParams2);

        LinearLayout innerLinearLayout2 = new LinearLayout( this);
        innerLinearLayout2.setOrientation(LinearLayout.VERTICAL);
        scrollView2.addView(innerLinearLayout2, new FrameLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));



        // One params object is shared by all 14 toggles, so changing it resizes every button; both
        // sides come from the width, giving 311 by 165 pixels at width 1920.
        final LinearLayout.LayoutParams lltxtparams =
                new LinearLayout.LayoutParams((int) ((width*0.16198704f)), (int) ((width*0.08639309f)));

        lltxtparams.setMargins((int) (width*0.0f), (int) (height*0.0f), (int) (width*0.0f), (int) (height*0.0f));

        // Filled in label order and passed to both SensorSelectConfirmListener instances, which
        // receive the toggles by that index.
        ToggleButton[] btnlist = new ToggleButton[14];


        // buttons 0-4 go to the first column, 5-9 to the second, the rest to the third
        for (int i = 0; i < 14; i++) {
            ToggleButton buttonnew = new ToggleButton( this);
            if (i >= 0 && i <= 4) {
                // Text, off text and on text are the same label, so toggling changes the
                // background but never the caption.
                buttonnew.setText(btnString[i].toString());
                buttonnew.setTextOff(btnString[i].toString());
                buttonnew.setTextOn(btnString[i].toString());
                buttonnew.setTextSize(10);
                // The second argument of ToggleBackgroundListener is the column index, 0 here and
                // 1 and 2 in the other branches; apart from it and the target column, the three
                // branches configure the buttons identically.
                buttonnew.setOnClickListener(new ToggleBackgroundListener( buttonnew, 0));
                buttonnew.setAllCaps(false);
                buttonnew.setTextColor(Color.BLACK);
                buttonnew.setTypeface(res.getFont(R.font.muli_semibold));
                buttonnew.setBackgroundResource(R.drawable.sensor_buttons);

                btnlist[i] = buttonnew;
                innerLinearLayout.addView(btnlist[i], lltxtparams);
            } else if (i >= 5 && i <= 9) {
                buttonnew.setText(btnString[i].toString());
                buttonnew.setTextOff(btnString[i].toString());
                buttonnew.setTextOn(btnString[i].toString());
                buttonnew.setTextSize(10);
                buttonnew.setOnClickListener(new ToggleBackgroundListener( buttonnew, 1));
                buttonnew.setAllCaps(false);
                buttonnew.setTextColor(Color.BLACK);
                buttonnew.setTypeface(res.getFont(R.font.muli_semibold));
                buttonnew.setBackgroundResource(R.drawable.sensor_buttons);

                btnlist[i] = buttonnew;
                innerLinearLayout1.addView(btnlist[i], lltxtparams);
            } else {
                buttonnew.setText(btnString[i].toString());
                buttonnew.setTextOff(btnString[i].toString());
                buttonnew.setTextOn(btnString[i].toString());
                buttonnew.setTextSize(10);
                buttonnew.setOnClickListener(new ToggleBackgroundListener( buttonnew, 2));
                buttonnew.setAllCaps(false);
                buttonnew.setTextColor(Color.BLACK);
                buttonnew.setTypeface(res.getFont(R.font.muli_semibold));
                buttonnew.setBackgroundResource(R.drawable.sensor_buttons);

                btnlist[i] = buttonnew;
                innerLinearLayout2.addView(btnlist[i], lltxtparams);
            }
        }

        // Despite its name this is a plain Button with the img_acc_radio background; its click
        // runs SensorSelectConfirmListener with final argument 1.
        final Button checkbox =  new Button(Sensor_Select.this);
        checkbox.setBackgroundResource(R.drawable.img_acc_radio);
        RelativeLayout.LayoutParams checkbox_params =
                new RelativeLayout.LayoutParams((int) ((width*0.05075594f)), (int) ((height*0.10981309f)));
        // Placed at the bottom left: left margin 64 and top margin 923 pixels at 1920x1080.
        checkbox_params.setMargins((int) (width* 0.03347732f), (int) (height* 0.8551402f), (int) (width* 0.010799136f), (int) (height* 1.9696262f));

        final Button cancelBtn =  new Button(Sensor_Select.this);
        cancelBtn.setBackgroundResource(R.drawable.img_btn_cancel);
        RelativeLayout.LayoutParams cancelbtn_params =
                new RelativeLayout.LayoutParams((int) ((width*0.05075594f)), (int) ((0.10981309f * height)));
        // Placed at the bottom right, level with the other bottom button: left margin 1764 and top
        // margin 923 pixels at 1920x1080.
        cancelbtn_params.setMargins((int) (width * 0.91900647f), (int) (height * 0.8551402f), (int) (width * 0.024838014f), (int) (height * 0.023364486f));


        // Add order is drawing order in the RelativeLayout: the tinted bar goes in first, so the
        // header image and labels added after it are drawn on top.
        layout.addView(topLayout, linearParams_topLayout);
        layout.addView(headerImageView1, headerImageView1_params);
        layout.addView(topLayoutText, topLayoutText_params);
        layout.addView(selectport,  selectport_params);
        layout.addView(settime, settime_params);
        layout.addView(plot, plot_params);
        layout.addView(leftbutton, left_button_params);
        layout.addView(leftbutton1, left_button_params1);
        layout.addView(imageView, imageView_params);
        layout.addView(ll, allbtn_params);
        layout.addView(checkbox, checkbox_params);
        layout.addView(cancelBtn, cancelbtn_params);
        // Starts empty; the same map instance goes to both confirm listeners, so entries one of
        // them stores are visible to the other.
        final HashMap<Integer, Boolean> myhashtable = new HashMap<Integer, Boolean>();


         Intent extras1 = getIntent();
        // getStringExtra returns null when the launching intent lacks the key; both values are
        // passed on unchanged, and the log line prints null for a missing one.
        final String barSelected = extras1.getStringExtra("barGraph");
        final String lineSelected = extras1.getStringExtra("lineGraph");

        Log.d("intent", "onCreate: "+lineSelected+barSelected);
        // Both bottom buttons use the same listener class with the same arguments, except the
        // last: 0 for cancel and 1 for the other button.
        cancelBtn.setOnClickListener(new SensorSelectConfirmListener( this,myhashtable, btnlist, lineSelected, barSelected, 0));
        checkbox.setOnClickListener(new SensorSelectConfirmListener( this,myhashtable, btnlist, lineSelected, barSelected, 1));
        setContentView(layout);

    }

    @Override
    public final void onResume() {
        // Receivers are registered only if connectedDevices or selectedDevices is non-null and
        // non-empty; with both null or empty nothing is registered, and onStop then relies on its
        // catch.
        if (AppState.connectedDevices != null || AppState.selectedDevices != null) {
            if ((AppState.connectedDevices != null && AppState.connectedDevices.size() != 0) || (AppState.selectedDevices != null && AppState.selectedDevices.size() != 0)) {
                LocalBroadcast.getInstance( this).registerReceiver(localReceiver, AiModeFragment.createBluetoothFilter());
                IntentFilter filter = new IntentFilter();
                // These strings are the values of BluetoothDevice.ACTION_ACL_CONNECTED and
                // ACTION_ACL_DISCONNECTED; this registerReceiver is the Context registration with
                // the system, separate from the LocalBroadcast one above.
                filter.addAction("android.bluetooth.device.action.ACL_CONNECTED");
                filter.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
                registerReceiver(bluetoothReceiver, filter);
            }
        }
        // Runs on every resume, so a connection made while this screen was in the background shows
        // status1 on return.
        if (AppState.bluetoothConnected) {
            imageView.setImageResource(R.drawable.status1);
        }
        super.onResume();
    }


    @Override
    public final void onStop() {

        // The system unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, as happens whenever onResume skipped registration; the catch prints it so
        // super.onStop still runs.
        try {
            LocalBroadcast.getInstance( this).unregisterReceiver(this.localReceiver);
            unregisterReceiver(this.bluetoothReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        super.onStop();
    }
}
