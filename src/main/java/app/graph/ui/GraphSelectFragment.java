/*
 * Builds, in code, a screen with two tappable graph icons and their labels, all sized as fractions
 * of the display. Each icon gets a SensorSelectClickListener that carries the incoming bundle and
 * a rebuilt bundle for the graph fragment created for that icon. It also restyles GraphFinal's
 * header labels and navigation buttons, so the host activity must be a GraphFinal. After wiring,
 * AppState.stepCount decides which click, if any, is replayed programmatically before the view
 * tree is returned.
 */
package app.graph.ui;

import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.bluetooth.receiver.UiHelper;
import app.sensor.SensorSelectClickListener;
import app.state.AppState;
import app.ui.listeners.ClickHandler;
import com.quavovex.bisoftsuite.fragments.Data.GraphFinal;

import java.util.HashMap;

/**
 * Fragment that lets the user choose between a Line Graph and a Bar Graph
 * for sensor visualization.
 */
public class GraphSelectFragment extends androidx.fragment.app.m_2 {
    /**
     * Pixel width from UiHelper.getDisplaySize; every horizontal size and margin below is a
     * fraction of it, and so is the icon side, which keeps the icons square.
     */
    public int h;  // screen width
    public int w;  // screen height
    /**
     * Label text size in pixels, applied with unit 0 (TypedValue.COMPLEX_UNIT_PX) to both labels.
     */
    public int x;  // text size

    // -------------------------------------------------------------------------
    // Fragment lifecycle
    // -------------------------------------------------------------------------

    @Override
    public final View D(LayoutInflater inflater, ViewGroup container) {
        // Full-screen: hide status bar, keep screen on
        l().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                 WindowManager.LayoutParams.FLAG_FULLSCREEN);
        l().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Measure screen dimensions
        Display display = l().getWindowManager().getDefaultDisplay();
        Point screenSize = UiHelper.getDisplaySize(display);
        this.h = screenSize.x;
        this.w = screenSize.y;

        // Compute scaled text size from device density
        float density = t().getDisplayMetrics().density;
        // Converts 15 density-independent units to pixels, adding 0.4 before truncation: density
        // 2.0 gives 30.4, stored as 30, and density 2.625 gives 39.775, stored as 39.
        this.x = (int) ((density * 15.0f) + 0.4f);

        t().getFont(2131296268);

        // Read arguments forwarded from the previous fragment
        Bundle args = this.E;
        // Missing keys give 0 from getInt and null from getString or getSerializable; a
        // non-HashMap value throws ClassCastException at the casts, while wrong element types show
        // up only when the maps are used.
        int layoutId              = args.getInt("fragmentLayoutid");
        int totalMs               = args.getInt("totalMilli");
        String sensorSelectLabel  = args.getString("0.1");
        HashMap<Integer, String> sensorValues = (HashMap<Integer, String>)
                                        args.getSerializable("sensorAndAnalogDigitalValues");
        HashMap<String, String>  portValues   = (HashMap<String, String>)
                                        args.getSerializable("portValues");

        // The rebuilt bundle carries the layout id, both maps and totalMilli, but not the "0.1"
        // label, which reaches the listeners as its own argument.
        Bundle sensorArgs = new Bundle();
        sensorArgs.putInt("fragmentLayoutid", layoutId);
        sensorArgs.putSerializable("sensorAndAnalogDigitalValues", sensorValues);
        sensorArgs.putSerializable("portValues", portValues);
        Log.d("something", "onCreateView: " + portValues);
        sensorArgs.putInt("totalMilli", totalMs);

        // Instantiate the two graph fragment options
        app.graph.ui.SensorGraphFragment  lineGraphFragment = new app.graph.ui.SensorGraphFragment();
        // Both graph fragments are created on every call, even though a tap hands only one of them
        // on.
        app.graph.ui.BarGraphFragment2 barGraphFragment  = new app.graph.ui.BarGraphFragment2();

        // Root layout
        RelativeLayout root = new RelativeLayout(l());
        root.setBackgroundColor(Color.parseColor("#FCFCFC"));

        // ---- Line Graph icon ----
        RelativeLayout lineGraphIcon = new RelativeLayout(l());
        lineGraphIcon.setBackgroundResource(2131231568);  // line-graph drawable
        // With a 1080 x 2160 display the side is (int)(1080 × 0.21598272) = 233, the left margin
        // 135 and the top margin (int)(2160 × 0.33925232) = 732.
        int iconSide = (int) (this.h * 0.21598272f);
        ViewGroup.MarginLayoutParams lineIconLp =
                new RelativeLayout.LayoutParams(iconSide, iconSide);
        lineIconLp.setMargins(
                (int) (this.h * 0.12509719f),
                (int) (this.w  * 0.33925232f),
                0, 0
        );

        // ---- Line Graph label ----
        TextView lineGraphLabel = new TextView(l());
        com.fasterxml.jackson.annotation.D_2.o(lineGraphLabel, "Line Graph");
        lineGraphLabel.setTextSize(0, this.x);
        lineGraphLabel.setHeight((int) (this.w * 0.044392522f));
        lineGraphLabel.setWidth((int) (this.h  * 0.16198704f));
        lineGraphLabel.setTextColor(-16777216);
        lineGraphLabel.setTypeface(t().getFont(2131296268));
        ViewGroup.MarginLayoutParams lineLabelLp =
                new RelativeLayout.LayoutParams(
                        (int) (this.h * 0.093952484f),
                        (int) (this.w * 0.049065422f)
                );
        // On the same 1080 x 2160 display this label sits at left 198 and top 1261 in a 101 x 105
        // box, below the icon, which ends at 732 + 233 = 965.
        lineLabelLp.setMargins(
                (int) (this.h * 0.18401727f),
                (int) (this.w * 0.58411217f),
                0, 0
        );

        // ---- Bar Graph icon ----
        RelativeLayout barGraphIcon = new RelativeLayout(l());
        barGraphIcon.setBackgroundResource(2131230954);   // bar-graph drawable
        iconSide = (int) (0.21598272f * this.h);
        ViewGroup.MarginLayoutParams barIconLp =
                new RelativeLayout.LayoutParams(iconSide, iconSide);
        // Same side and top margin as the line icon, so both icons share one row; the left margin
        // is 366 on a 1080-wide display.
        barIconLp.setMargins(
                (int) (0.3389201f * this.h),
                (int) (this.w     * 0.33925232f),
                0, 0
        );

        // ---- Bar Graph label ----
        TextView barGraphLabel = new TextView(l());
        com.fasterxml.jackson.annotation.D_2.o(barGraphLabel, "Bar Graph");
        barGraphLabel.setTextSize(0, this.x);
        barGraphLabel.setHeight((int) (this.w * 0.044392522f));
        barGraphLabel.setWidth((int) (this.h  * 0.16198704f));
        barGraphLabel.setTextColor(-16777216);
        barGraphLabel.setTypeface(t().getFont(2131296268));
        ViewGroup.MarginLayoutParams barLabelLp =
                new RelativeLayout.LayoutParams(
                        (int) (this.h * 0.08963283f),
                        (int) (this.w * 0.049065422f)
                );
        // Left margin 1080 × 0.4 = 432 and a 96-pixel-wide box on that display, with the same top
        // margin as the line label.
        barLabelLp.setMargins(
                (int) (this.h * 0.4f),
                (int) (this.w * 0.58411217f),
                0, 0
        );

        // Set header button drawables using general navigation images
        TextView bottomNav3 = ((GraphFinal) l()).labelSelectSensor;
        TextView bottomNav2 = ((GraphFinal) l()).labelSelectPort;
        TextView bottomNav1 = ((GraphFinal) l()).labelSetTime;
        TextView bottomNav0 = ((GraphFinal) l()).labelPlot;
        TextView searchBox =  ((GraphFinal) l()).labelGraph;

        // labelPlot alone gets the distinct background here, whereas PortInputFragment gives it
        // to labelSetTime. labelGraph loses its background and is drawn opaque black (-16777216);
        // the others get white (-1).
        bottomNav0.setBackgroundResource(2131231840);
        bottomNav3.setBackgroundResource(2131231841);
        bottomNav2.setBackgroundResource(2131231841);
        bottomNav1.setBackgroundResource(2131231841);
        bottomNav0.setTextColor(-1);
        bottomNav2.setTextColor(-1);
        bottomNav3.setTextColor(-1);
        bottomNav1.setTextColor(-1);
        searchBox.setBackground(null);
        searchBox.setTextColor(-16777216);

        // Bottom navigation items
        View nextBtn = ((GraphFinal) l()).rightButton;
        ((GraphFinal) l()).leftButton.setVisibility(View.GONE);

        // Wire up click listeners
        lineGraphIcon.setOnClickListener(
                new SensorSelectClickListener(this, lineGraphFragment, args, sensorArgs, sensorSelectLabel, layoutId, 4));
        barGraphIcon.setOnClickListener(
                new SensorSelectClickListener(this, barGraphFragment,  args, sensorArgs, sensorSelectLabel, layoutId, 5));
        // ClickHandler gets mode 18; with the left button set to GONE above, this screen offers
        // only the forward button.
        nextBtn.setOnClickListener(new ClickHandler(this, 18));

        // Re-select according to the stored choice
        int savedStepCount = AppState.stepCount;
        // The replay runs synchronously inside D, before the icons are attached to root and before
        // root is returned, so the chosen listener runs against detached views; stepCount values
        // other than 0, 1 and 2 replay nothing.
        if (savedStepCount == 0) {
            nextBtn.performClick();
        } else if (savedStepCount == 1) {
            lineGraphIcon.performClick();
        } else if (savedStepCount == 2) {
            barGraphIcon.performClick();
        }

        // Assemble layout
        root.addView(lineGraphIcon, lineIconLp);
        root.addView(lineGraphLabel, lineLabelLp);
        root.addView(barGraphIcon,  barIconLp);
        root.addView(barGraphLabel, barLabelLp);

        // A fresh RelativeLayout is returned on each call; inflater and container are not used.
        return root;
    }
}
