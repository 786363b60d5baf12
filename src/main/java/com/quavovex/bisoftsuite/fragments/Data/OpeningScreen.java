/*
 * Builds a full-screen menu in code: a title, back and Bluetooth buttons, and three large image
 * buttons, each sized and placed as a fraction of the display size. OpeningClickListener
 * instances, told apart by their second argument, handle the back button (0), the line graph
 * button (1) and the bar graph button (2). The Bluetooth and meter buttons get no listener here.
 */
package com.quavovex.bisoftsuite.fragments.Data;

import android.view.WindowManager;
import app.bluetooth.receiver.UiHelper;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fasterxml.jackson.annotation.D_2;

import app.graph.ui.OpeningClickListener;

import java.util.HashMap;

public class OpeningScreen extends Activity {
    /**
     * Display width and height in pixels from UiHelper. Every size and margin below is derived
     * from them.
     */
    public int x;
    public int y;

    public OpeningScreen() {
        new HashMap<>();
    }

    /**
     * Creates every view, adds six of them to one RelativeLayout, wires three listeners and only
     * then calls setContentView.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getResources();
        Point displaySize = UiHelper.getDisplaySize(getWindowManager().getDefaultDisplay());
        this.x = displaySize.x;
        this.y = displaySize.y;
        RelativeLayout relativeLayout = new RelativeLayout(this);
        relativeLayout.setBackgroundColor(Color.parseColor("#FCFCFC"));
        Button backButton = new Button(this);
        backButton.setBackgroundResource(2131230985);
        // The back button's width and height both come from the display width, so it stays square.
        // At a width of 2000 it is 112 by 112 px.
        int backSize = (int) (this.x * 0.056155507f);
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(backSize, backSize);
        backParams.setMargins((int) (this.x * 0.03347732f), (int) (this.y * 0.07009346f), (int) (this.x * 0.9103672f), (int) (this.x * 0.80841124f));
        TextView titleText = new TextView(this);
        D_2.o(titleText, "Select Plotter");
        // The (int) cast truncates before setTextSize, which takes scaled pixels. At a width of
        // 2000 this gives 12.09, truncated to 12.
        titleText.setTextSize((int) (this.x * 0.006047516f));
        titleText.setHeight((int) (this.y * 0.044392522f));
        titleText.setWidth((int) (this.x * 0.16198704f));
        titleText.setTextColor(-16777216);
        titleText.setTypeface(getResources().getFont(2131296268));
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams((int) (this.x * 0.10691145f), (int) (this.y * 0.044392522f));
        titleParams.setMargins((int) (this.x * 0.10583153f), (int) (this.y * 0.088785045f), (int) (this.x * 0.787257f), (int) (this.y * 0.80841124f));
        Button bluetoothButton = new Button(this);
        bluetoothButton.setBackgroundResource(2131231002);
        int bluetoothSize = (int) (this.x * 0.056155507f);
        RelativeLayout.LayoutParams bluetoothParams = new RelativeLayout.LayoutParams(bluetoothSize, bluetoothSize);
        bluetoothParams.setMargins((int) (this.x * 0.91900647f), (int) (this.y * 0.07009346f), (int) (this.x * 0.024838014f), (int) (this.x * 0.80841124f));
        Button lineGraphButton = new Button(this);
        lineGraphButton.setBackgroundResource(2131231568);
        // Width and height both scale from the display width, keeping the same aspect on any
        // screen. At a width of 2000 the button is 363 by 322 px.
        RelativeLayout.LayoutParams lineGraphParams = new RelativeLayout.LayoutParams((int) (this.x * 0.18159828f), (int) (this.x * 0.16141468f));
        // The left margins of the three graph buttons set them side by side. At a width of 2000
        // their left edges fall at 250, 677 and 1096 px.
        lineGraphParams.setMargins((int) (this.x * 0.12509719f), (int) (this.y * 0.3626168f), (int) (this.x * 0.69330454f), (int) (this.x * 0.28801402f));
        TextView lineGraphText = new TextView(this);
        D_2.o(lineGraphText, "Line Graph");
        lineGraphText.setTextSize((int) (this.x * 0.006047516f));
        lineGraphText.setHeight((int) (this.y * 0.044392522f));
        lineGraphText.setWidth((int) (this.x * 0.16198704f));
        lineGraphText.setTextColor(-16777216);
        lineGraphText.setTypeface(getResources().getFont(2131296268));
        RelativeLayout.LayoutParams lineGraphTextParams = new RelativeLayout.LayoutParams((int) (this.x * 0.093952484f), (int) (this.y * 0.049065422f));
        lineGraphTextParams.setMargins((int) (this.x * 0.16025917f), (int) (this.y * 0.48014018f), (int) (this.x * 0.74578834f), (int) (this.y * 0.3656542f));
        Button barGraphButton = new Button(this);
        barGraphButton.setBackgroundResource(2131230954);
        RelativeLayout.LayoutParams barGraphParams = new RelativeLayout.LayoutParams((int) (this.x * 0.18159828f), (int) (this.x * 0.16141468f));
        barGraphParams.setMargins((int) (this.x * 0.3389201f), (int) (this.y * 0.3626168f), (int) (this.x * 0.47948164f), (int) (this.x * 0.28801402f));
        TextView barGraphText = new TextView(this);
        D_2.o(barGraphText, "Bar Graph");
        barGraphText.setTextSize((int) (this.x * 0.006047516f));
        barGraphText.setHeight((int) (this.y * 0.044392522f));
        barGraphText.setWidth((int) (this.x * 0.16198704f));
        barGraphText.setTextColor(-16777216);
        barGraphText.setTypeface(getResources().getFont(2131296268));
        RelativeLayout.LayoutParams barGraphTextParams = new RelativeLayout.LayoutParams((int) (this.x * 0.08963283f), (int) (this.y * 0.049065422f));
        int barGraphTextVerticalMargin = (int) (this.y * 0.3656542f);
        barGraphTextParams.setMargins((int) (this.x * 0.16025917f), barGraphTextVerticalMargin, (int) (this.x * 0.5362851f), barGraphTextVerticalMargin);
        Button meterButton = new Button(this);
        meterButton.setBackgroundResource(2131231599);
        RelativeLayout.LayoutParams meterParams = new RelativeLayout.LayoutParams((int) (this.x * 0.18159828f), (int) (this.x * 0.16141468f));
        meterParams.setMargins((int) (this.x * 0.54842335f), (int) (this.y * 0.3627804f), (int) (this.x * 0.2699784f), (int) (this.x * 0.28801402f));
        TextView meterText = new TextView(this);
        D_2.o(meterText, "Meter");
        meterText.setTextSize((int) (this.x * 0.006047516f));
        meterText.setHeight((int) (this.y * 0.044392522f));
        meterText.setWidth((int) (this.x * 0.16198704f));
        meterText.setTextColor(-16777216);
        meterText.setTypeface(getResources().getFont(2131296268));
        RelativeLayout.LayoutParams meterTextParams = new RelativeLayout.LayoutParams((int) (this.x * 0.05075594f), (int) (this.y * 0.049065422f));
        meterTextParams.setMargins((int) (this.x * 0.5835853f), (int) (this.y * 0.58528036f), (int) (this.x * 0.36565876f), (int) (this.y * 0.3656542f));
        // The six views are drawn in this add order, so a later view draws over an earlier one
        // where they overlap.
        relativeLayout.addView(backButton, backParams);
        relativeLayout.addView(titleText, titleParams);
        relativeLayout.addView(bluetoothButton, bluetoothParams);
        relativeLayout.addView(lineGraphButton, lineGraphParams);
        relativeLayout.addView(barGraphButton, barGraphParams);
        relativeLayout.addView(meterButton, meterParams);
        // Each listener gets this activity plus a code telling which button was pressed.
        backButton.setOnClickListener(new OpeningClickListener(this, 0));
        lineGraphButton.setOnClickListener(new OpeningClickListener(this, 1));
        barGraphButton.setOnClickListener(new OpeningClickListener(this, 2));
        setContentView(relativeLayout);
    }
}
