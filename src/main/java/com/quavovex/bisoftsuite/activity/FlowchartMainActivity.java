/*
 * Builds the flowchart start screen: it localizes four card labels and a title, resizes or hides
 * the cards for the current board type, and gives each clickable view a FlowchartClickListener
 * with its own index. The layout is fixed once in onCreate from AppContext's board type, while
 * onResume later restores that board type from the "mypref" preferences, so a restored value only
 * shapes the layout of a later creation. Two FlowchartBluetoothReceiver instances share the
 * activity: one on the app-local broadcast bus and one for system Bluetooth link events. onResume
 * registers both and onPause unregisters both, so they are only live while the screen is in the
 * foreground.
 */
package com.quavovex.bisoftsuite.activity;

import core.AppContext;
import core.PortMapper;

import app.listeners.FlowchartBluetoothReceiver;
import app.listeners.FlowchartClickListener;

import app.model.BoardType;

import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.fragments.appmode.hardware.AiModeFragment;

import com.google.android.gms.internal.mlkit_vision_common.C2_2;
import com.google.android.gms.internal.mlkit_vision_common.ScreenSize;

import base.BaseActivity2;

import broadcast.LocalBroadcast;

public class FlowchartMainActivity extends BaseActivity2 {

    public final static int DEFAULT_MODE = 0;

    public ImageView backImage;
    public ToggleButton toggleButton;
    public RelativeLayout cardLeft, cardRight;
    public RelativeLayout bottomLeftCard, bottomRightCard;
    public RelativeLayout extraLayout;
    public TextView newProjectLabel,openProjectLabel,newActionLabel,openActionLabel;
    public Dialog dialog;

    public SharedPreferences prefs;

    // Broadcast receivers: local (mode 0) and system Bluetooth (mode 1)
    public final FlowchartBluetoothReceiver localReceiver = new FlowchartBluetoothReceiver(this, 0);
    /**
     * Both receivers are final so that onPause unregisters the exact instances onResume
     * registered; the platform's unregisterReceiver throws for a receiver it does not hold.
     */
    public final FlowchartBluetoothReceiver bluetoothReceiver = new FlowchartBluetoothReceiver(this, 1);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call below, or each lookup returns
        // null.
        setContentView(R.layout.activity_main_2);

        C2_2.c(this);

        // Initialize UI components
        prefs = getSharedPreferences("mypref", MODE_PRIVATE);

        backImage = findViewById(R.id.imageView4);
        cardRight = findViewById(R.id.constraintLayout_main_activity_2);
        cardLeft = findViewById(R.id.constraintLayout_main_activity_1);
        bottomLeftCard = findViewById(R.id.constraintLayout_main_activity_3);
        bottomRightCard = findViewById(R.id.constraintLayout_main_activity_4);
        toggleButton = findViewById(R.id.tool_button);
        extraLayout = findViewById(R.id.extra_tool_buttons_qolumn);

        // Label TextViews for dynamic text
        newProjectLabel = findViewById(R.id.textView16);
        openProjectLabel = findViewById(R.id.textView17);
        newActionLabel = findViewById(R.id.textView18);
        openActionLabel = findViewById(R.id.activity_2_txt);

        // App title TextView
        TextView appTitle = findViewById(R.id.textView3);

        final String MyPREFERENCES = "MyPrefs";
        SharedPreferences sp2 = getSharedPreferences(MyPREFERENCES, MODE_PRIVATE);
        // Only the exact value "Arabic" selects the inline escaped strings; every other stored
        // value, including the default "English", falls through to the string resources.
        final String languageCode = sp2.getString("selectedLanguage", "English");

        // Apply localized text based on selected language
        if (languageCode.equals("Arabic")) {
            appTitle.setText("\u0645\u062e\u0637\u0637 \u0627\u0646\u0633\u064a\u0627\u0628\u064a");
            newProjectLabel.setText("\u0645\u0634\u0631\u0648\u0639 \u062c\u062f\u064a\u062f");
            openProjectLabel.setText("\u0645\u0634\u0631\u0648\u0639 \u0645\u0641\u062a\u0648\u062d");
            newActionLabel.setText("\u0639\u0645\u0644 \u062c\u062f\u064a\u062f");
            openActionLabel.setText("\u0639\u0645\u0644 \u0645\u0641\u062a\u0648\u062d");
        } else {
            appTitle.setText(getString(R.string.insights_logic));
            newProjectLabel.setText(getString(R.string.new_project));
            openProjectLabel.setText(getString(R.string.open_project));
            newActionLabel.setText(getString(R.string.new_action));
            openActionLabel.setText(getString(R.string.open_action));
        }


        // Adjust layout based on board type
        if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {
            // Board type is read here, before onResume restores it from preferences, so the first
            // layout follows whatever AppContext already held.
            bottomLeftCard.setVisibility(View.GONE);
            bottomRightCard.setVisibility(View.GONE);

            // A fresh LinearLayout.LayoutParams replaces the inflated one, so any weight or
            // gravity from the layout file is dropped; the cards become 150dp squares, the left
            // with a 120dp right margin and the right with a 120dp left margin.
            LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.width_150dp), getResources().getDimensionPixelSize(R.dimen.width_150dp));
            param1.setMargins(0, 0, getResources().getDimensionPixelSize(R.dimen.margin_120dp), 0);
            cardLeft.setLayoutParams(param1);

            LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.width_150dp), getResources().getDimensionPixelSize(R.dimen.width_150dp));
            param2.setMargins(getResources().getDimensionPixelSize(R.dimen.margin_120dp), 0, 0, 0);
            cardRight.setLayoutParams(param2);
        } else if(AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID || AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE){
            // This branch edits the inflated params in place, so it needs the cards' parent to be
            // a LinearLayout or the cast throws; both cards shrink to 75dp with no margins.
            LinearLayout.LayoutParams param1 = (LinearLayout.LayoutParams) cardLeft.getLayoutParams();
            param1.width = getResources().getDimensionPixelSize(R.dimen.width_75dp);
            param1.height = getResources().getDimensionPixelSize(R.dimen.width_75dp);
            param1.setMargins(zeroDp(), zeroDp(), zeroDp(), zeroDp());
            cardLeft.setLayoutParams(param1);

            LinearLayout.LayoutParams param2 = (LinearLayout.LayoutParams) cardRight.getLayoutParams();
            param2.width = getResources().getDimensionPixelSize(R.dimen.width_75dp);
            param2.height = getResources().getDimensionPixelSize(R.dimen.width_75dp);
            param2.setMargins(zeroDp(), zeroDp(), zeroDp(), zeroDp());
            cardRight.setLayoutParams(param2);

            bottomLeftCard.setVisibility(View.VISIBLE);
            bottomRightCard.setVisibility(View.VISIBLE);

            // The four labels must sit in RelativeLayout parents for these casts; each gets only a
            // 9dp bottom margin. Boards other than the three named keep the inflated layout
            // unchanged.
            RelativeLayout.LayoutParams p1 = (RelativeLayout.LayoutParams) newProjectLabel.getLayoutParams();
            p1.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.margin_9dp));
            newProjectLabel.setLayoutParams(p1);

            RelativeLayout.LayoutParams p2 = (RelativeLayout.LayoutParams) openProjectLabel.getLayoutParams();
            p2.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.margin_9dp));
            openProjectLabel.setLayoutParams(p2);

            RelativeLayout.LayoutParams p3 = (RelativeLayout.LayoutParams) newActionLabel.getLayoutParams();
            p3.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.margin_9dp));
            newActionLabel.setLayoutParams(p3);

            RelativeLayout.LayoutParams p4 = (RelativeLayout.LayoutParams) openActionLabel.getLayoutParams();
            p4.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.margin_9dp));
            openActionLabel.setLayoutParams(p4);

        }

        // Listeners
        backImage.setOnClickListener(new FlowchartClickListener(this, 0));
        // The integer passed to each listener is the only thing telling the shared listener class
        // which view was tapped: 0 back, 1 right card, 2 left card, 3 and 4 the bottom cards, 5
        // the toggle.
        cardRight.setOnClickListener(new FlowchartClickListener(this, 1));
        cardLeft.setOnClickListener(new FlowchartClickListener(this, 2));
        bottomLeftCard.setOnClickListener(new FlowchartClickListener(this, 3));
        bottomRightCard.setOnClickListener(new FlowchartClickListener(this, 4));
        toggleButton.setOnClickListener(new FlowchartClickListener(this, 5));
    }

    /**
     * @return 0 dp converted to pixels
     */
    public final int zeroDp() {
        // Multiplying 0 by the display density gives 0 on every screen, so this always returns 0
        // pixels.
        final float scale = getResources().getDisplayMetrics().density;
        return Math.round(0 * scale);
    }

    @Override
    public final void onPause() {
        // Unregistering here balances the registrations in onResume, which always runs before
        // onPause in the activity lifecycle.
        super.onPause();
        // Unregister local receiver
        LocalBroadcast.getInstance(this).unregister(localReceiver);
        // Unregister system Bluetooth receiver
        unregisterReceiver(bluetoothReceiver);
    }

    /**
     * Invoked after onCreate()
     */
    @Override
    public final void onResume() {
        super.onResume();
        // Register local receiver
        LocalBroadcast.getInstance(this).register(localReceiver, AiModeFragment.createBluetoothFilter());
        // Register system Bluetooth receiver
        IntentFilter bluetoothIntentFilter = new IntentFilter();
        // The system receiver hears only ACL link connect and disconnect events for Bluetooth
        // devices.
        bluetoothIntentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        bluetoothIntentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        registerReceiver(bluetoothReceiver, bluetoothIntentFilter);

        ScreenSize.measure(this);

        // Load saved board type
        if (prefs.getString("nameKey", "").equals("ZING")) {
            // Only "ZING", "PLAYCOMPUTER" and "CRAWLEE" are mapped through PortMapper; an empty or
            // other saved name leaves the current board type untouched.
            AppContext.getInstance().boardType = PortMapper.fromName("ZING");
        } else if (prefs.getString("nameKey", "").equals("PLAYCOMPUTER")) {
            AppContext.getInstance().boardType = PortMapper.fromName("PLAYCOMPUTER");
        } else if(prefs.getString("nameKey", "").equals("CRAWLEE")){
            AppContext.getInstance().boardType = PortMapper.fromName("CRAWLEE");
        }
    }
}
