/*
 * Builds a full-screen choice between a line graph and a bar graph: two tappable icons with
 * labels, placed by margins computed as fractions of the screen size. It reads the delay total,
 * layout id and two serialized maps from its arguments and copies them into a fresh bundle. Each
 * icon gets a SensorSelectClickListener holding its own destination fragment, the original
 * arguments, the copy and the "0.1" string. It also restyles the host DataMainActivity's step
 * labels, hides the right button and rebinds the left one.
 */
package app.sensor;

import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.bluetooth.receiver.UiHelper;
import app.ui.listeners.ClickHandler;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.main.landMode.programType.dataMode.DataMainActivity;
import com.fasterxml.jackson.annotation.D_2;

import java.util.HashMap;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public class GraphSelectFragment extends androidx.fragment.app.m_2 {

    /**
     * Screen size and label text size in pixels, filled at the start of onCreateView and used by
     * every layout value after that.
     */
    public int screenWidth, screenHeight, TEXT_SIZE;

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        getActivity().getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        );

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = UiHelper.getDisplaySize(display);
        screenWidth = size.x;
        screenHeight = size.y;

        float density = getResources().getDisplayMetrics().density;
        // 15 dp to pixels, adding 0.4 before truncating: density 2.0 gives 30.4, so 30; density
        // 1.5 gives 22.9, so 22.
        TEXT_SIZE = (int) (15.0f * density + 0.4f);

        getResources().getFont(R.font.roboto_regular);

        // Arguments must already be set, as DelayClickListener does with "totalMilli" and "0.1"; a
        // missing int key reads as 0.
        Bundle bundle = getArguments();
        int layoutId = bundle.getInt("fragmentLayoutid");
        int valuesMap = bundle.getInt("totalMilli");
        String version = bundle.getString("0.1");

        HashMap hashMap = (HashMap) bundle.getSerializable("sensorAndAnalogDigitalValues");
        HashMap hashMap2 = (HashMap) bundle.getSerializable("portValues");

        // Arguments handed on to the chosen graph
        Bundle bundle2 = new Bundle();
        // The "0.1" string is not copied into this bundle; it reaches the listeners as a separate
        // argument.
        bundle2.putInt("fragmentLayoutid", layoutId);
        bundle2.putSerializable("sensorAndAnalogDigitalValues", hashMap);
        bundle2.putSerializable("portValues", hashMap2);
        bundle2.putInt("totalMilli", valuesMap);

        SensorChartFragment sensorChartFragment = new SensorChartFragment();
        SensorMonitorFragment barGraphFragment = new SensorMonitorFragment();

        // A RelativeLayout child with no rules sits at the top-left, so each child's left and top
        // margins alone fix its position.
        RelativeLayout mainContainer = new RelativeLayout(getActivity());
        mainContainer.setBackgroundColor(Color.parseColor("#FCFCFC"));

        RelativeLayout lineGraphIconContainer = new RelativeLayout(getActivity());
        lineGraphIconContainer.setBackgroundResource(R.drawable.line_graph);

        // Both sides come from screenWidth, so the icon is square: 414 by 414 pixels on a screen
        // 1920 pixels wide, 240 pixels from the left.
        RelativeLayout.LayoutParams lineGraphIconParams = new RelativeLayout.LayoutParams(
                (int) (screenWidth * 0.21598272f),
                (int) (screenWidth * 0.21598272f)
        );
        lineGraphIconParams.setMargins(
                (int) (screenWidth * 0.12509719f),
                (int) (screenHeight * 0.33925232f),
                0,
                0
        );

        TextView lineGraphLabel = new TextView(getActivity());
        D_2.o(lineGraphLabel, "Line Graph");
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so TEXT_SIZE is applied as raw pixels, which is
        // how it was computed.
        lineGraphLabel.setTextSize(0, TEXT_SIZE);
        lineGraphLabel.setHeight((int) (screenHeight * 0.044392522f));
        lineGraphLabel.setWidth((int) (screenWidth * 0.16198704f));
        lineGraphLabel.setTextColor(Color.BLACK);
        lineGraphLabel.setTypeface(getResources().getFont(R.font.roboto_regular));

        RelativeLayout.LayoutParams lineGraphLabelParams = new RelativeLayout.LayoutParams(
                (int) (screenWidth * 0.093952484f),
                (int) (screenHeight * 0.049065422f)
        );
        lineGraphLabelParams.setMargins(
                (int) (screenWidth * 0.18401727f),
                (int) (screenHeight * 0.58411217f),
                0,
                0
        );

        RelativeLayout barGraphIconContainer = new RelativeLayout(getActivity());
        barGraphIconContainer.setBackgroundResource(R.drawable.bar_graph);

        RelativeLayout.LayoutParams barGraphIconParams = new RelativeLayout.LayoutParams(
                (int) (screenWidth * 0.21598272f),
                (int) (screenWidth * 0.21598272f)
        );
        // Same size and top as the line icon, moved right to 0.339 of the screen width (650 pixels
        // at 1920 wide).
        barGraphIconParams.setMargins(
                (int) (screenWidth * 0.3389201f),
                (int) (screenHeight * 0.33925232f),
                0,
                0
        );

        TextView barGraphLabel = new TextView(getActivity());
        D_2.o(barGraphLabel, "Bar Graph");
        barGraphLabel.setTextSize(0, TEXT_SIZE);
        barGraphLabel.setHeight((int) (screenHeight * 0.044392522f));
        barGraphLabel.setWidth((int) (screenWidth * 0.16198704f));
        barGraphLabel.setTextColor(Color.BLACK);
        barGraphLabel.setTypeface(getResources().getFont(R.font.roboto_regular));

        RelativeLayout.LayoutParams barGraphLabelParams = new RelativeLayout.LayoutParams(
                (int) (screenWidth * 0.08963283f),
                (int) (screenHeight * 0.049065422f)
        );
        barGraphLabelParams.setMargins(
                (int) (screenWidth * 0.4f),
                (int) (screenHeight * 0.58411217f),
                0,
                0
        );

        // The host activity must be DataMainActivity, or this cast throws ClassCastException.
        DataMainActivity activity = (DataMainActivity) getActivity();
        TextView sensorLabel = activity.sensorLabel;
        TextView portLabel = activity.portLabel;
        TextView timeLabel = activity.timeLabel;
        TextView graphLabel = activity.graphLabel;
        TextView plotLabel = activity.plotLabel;

        // Purple marks graph as the current step; sensor, port and time get the grey background,
        // and plot loses its background.
        graphLabel.setBackgroundResource(R.drawable.background_purple);
        sensorLabel.setBackgroundResource(R.drawable.background_grey);
        portLabel.setBackgroundResource(R.drawable.background_grey);
        timeLabel.setBackgroundResource(R.drawable.background_grey);
        graphLabel.setTextColor(Color.WHITE);
        portLabel.setTextColor(Color.WHITE);
        sensorLabel.setTextColor(Color.WHITE);
        timeLabel.setTextColor(Color.WHITE);
        plotLabel.setBackground(null);
        plotLabel.setTextColor(Color.BLACK);

        View leftButton = activity.leftButton;
        View rightButton = activity.rightButton;
        // SensorTestFragment sets it back to VISIBLE when it builds its own view.
        rightButton.setVisibility(View.GONE);

        // The line icon gets mode 1 with a new SensorChartFragment, and the bar icon gets mode 2
        // with a SensorMonitorFragment. Both listeners hold the same two bundle objects, so a
        // change one of them makes is seen by the other.
        lineGraphIconContainer.setOnClickListener(new SensorSelectClickListener(
                this,
                sensorChartFragment,
                bundle,
                bundle2,
                version,
                layoutId,
                1
        ));

        barGraphIconContainer.setOnClickListener(new SensorSelectClickListener(
                this,
                barGraphFragment,
                bundle,
                bundle2,
                version,
                layoutId,
                2
        ));

        leftButton.setOnClickListener(new ClickHandler(this, 7));

        // Children are drawn in the order they are added, so later views draw above earlier ones
        // where their bounds meet.
        mainContainer.addView(lineGraphIconContainer, lineGraphIconParams);
        mainContainer.addView(lineGraphLabel, lineGraphLabelParams);
        mainContainer.addView(barGraphIconContainer, barGraphIconParams);
        mainContainer.addView(barGraphLabel, barGraphLabelParams);

        return mainContainer;
    }
}
