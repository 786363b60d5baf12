/*
 * Builds, in code, a screen of four numeric fields separated by colon labels; the first three
 * start at 00 and take two digits, and the last starts at 100 and takes three. D reads the display
 * size and the launch arguments, copies the two maps and the layout id into a new bundle, and
 * restyles the host activity's four labels. It then wires the host's left and right buttons to
 * listeners that get that bundle and this fragment. Sizes and margins are fixed fractions of
 * screen width or height, so the layout scales with the display.
 */
package app.sensor;

import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.m_2;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.main.landMode.programType.dataMode.DataMainActivity;

import app.bluetooth.receiver.UiHelper;

import java.util.HashMap;

public class PortInputFragment extends m_2 {

    //variable declaration
    public TextView colonView;
    /**
     * Set in D from the display size before any layout params are built, since every size and
     * margin below is derived from them.
     */
    public float screenWidth, screenHeight;
    /**
     * Filled in D in display order, one slot per input field.
     */
    public final EditText[] editTexts = new EditText[4];
    public final SensorSettingsFragment sensorSettingsFragment = new SensorSettingsFragment();

    @NonNull
    @Override
    public final View D(@NonNull LayoutInflater inflater, ViewGroup container) {
        //Preparation of layout
        l().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Keeps the screen on while this view is shown, along with the full-screen flag set just
        // above.
        l().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Display defaultDisplay = l().getWindowManager().getDefaultDisplay();

        // Every width and margin below is a fraction of these two values, e.g. on a 1080 px wide
        // screen the input row is 1080 × 0.6698272 ≈ 723 px wide.
        Point displaySize = UiHelper.getDisplaySize(defaultDisplay);
        screenWidth = displaySize.x;

        screenHeight = displaySize.y;
        DisplayMetrics displayMetrics = t().getDisplayMetrics();
        // Converts 24 dp to pixels, adding 0.4 before truncating, e.g. density 1.33 gives 31.92 +
        // 0.4 = 32.32, which becomes 32.
        int editTextSize = (int) ((24 * displayMetrics.density) + 0.4f);
        Typeface typeface = t().getFont(R.font.proximanovamedium);
        // D assumes arguments were set: a missing fragmentLayoutid reads as 0, and a missing key
        // or map reads as null.
        Bundle arguments = this.E;

        int fragmentLayoutId = arguments.getInt("fragmentLayoutid");

        String sensorNumber = arguments.getString("0.1");
        HashMap<String, Double> sensorAndAnaDiValues = (HashMap<String, Double>) arguments.getSerializable("sensorAndAnaDiValues");//float go upto 10^38 //double go upto 10^308
        HashMap<String, Double> portValues = (HashMap<String, Double>) arguments.getSerializable("portStates");
        // Re-keys the two maps under new names, sensorAndAnalogDigitalValues and portValues,
        // together with the layout id, in one bundle that both button listeners receive.
        final Bundle bundle = new Bundle();
        bundle.putSerializable("sensorAndAnalogDigitalValues", sensorAndAnaDiValues);
        bundle.putSerializable("portValues", portValues);
        bundle.putInt("fragmentLayoutid", fragmentLayoutId);

        GraphSelectFragment graphSelectFragment = new GraphSelectFragment();

        RelativeLayout base = new RelativeLayout(l());
        base.setBackgroundColor(-16777216);

        LinearLayout inputLayout = new LinearLayout(l());
        inputLayout.setBackgroundResource(R.drawable.sensorreaing_input);
        inputLayout.setOrientation(LinearLayout.HORIZONTAL);

        // Row height is also a fraction of screen width, not height, so the row keeps a fixed
        // aspect ratio; field and colon sizes follow the same rule.
        LinearLayout.MarginLayoutParams inputParams = new LinearLayout.LayoutParams((int) (screenWidth * 0.6698272f), (int) (screenWidth * 0.16276458f));

        inputParams.setMargins((int) (screenWidth * 0.17818575f), (int) (screenHeight * 0.3507944f), 0, 0);//for all style
        base.setBackgroundColor(Color.parseColor("#FCFCFC"));


        // One params object serves all four fields; setMargins in the loop writes the same values
        // on each pass.
        LinearLayout.MarginLayoutParams editParams = new LinearLayout.LayoutParams((int) (screenWidth * 0.09261339f), (int) (screenWidth * 0.09719223f));

        LinearLayout.MarginLayoutParams dotParams = new LinearLayout.LayoutParams((int) (screenWidth * 0.012958963f), (int) (screenWidth * 0.075593956f));

        for (int i = 0; i < editTexts.length; i++) {
            EditText editText = new EditText(l());

            // Field 0 gets listener mode 0, fields 1 and 2 mode 1, and field 3 mode 2; the length
            // filters cap how many digits can be typed, not the numeric value.
            if (i == 0) {
                editText.setText("00");
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                editText.setOnEditorActionListener(new TimeRangeEditorListener(editText, 0));
            } else if (i == 1 || i == 2) {
                editText.setText("00");
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                editText.setOnEditorActionListener(new TimeRangeEditorListener(editText, 1));
            } else {
                editText.setText("100");
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                editText.setOnEditorActionListener(new TimeRangeEditorListener(editText, 2));
            }

            editText.setBackgroundResource(R.drawable.sensorreadinginput_box);
            // Numeric input type gives a number keyboard, so letters cannot be typed.
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            editText.setTypeface(typeface);
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) editTextSize);
            editText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);//textview center

            editParams.setMargins((int) (screenWidth * 0.04193305f), (int) (screenHeight * 0.06796729f), 0, 0);
            editTexts[i] = editText;
            inputLayout.addView(editText, editParams);

            // Colons follow fields 0, 1 and 2 only, giving field:field:field:field, and colonView
            // ends up holding the last colon created.
            if (i < 3) {
                colonView = new TextView(l());

                colonView.setText(":");
                colonView.setTypeface(typeface);
                colonView.setTextSize(TypedValue.COMPLEX_UNIT_PX, editTextSize);

                dotParams.setMargins((int) (screenWidth * 0.019438446f), (int) (screenHeight * 0.058621496f), 0, 0);
                inputLayout.addView(colonView, dotParams);
            }
        }

        // These labels and buttons belong to the host activity, so D only works inside
        // DataMainActivity; any other host throws ClassCastException.
        TextView sensorLabel = ((DataMainActivity) l()).sensorLabel;
        TextView portLabel = ((DataMainActivity) l()).portLabel;
        TextView timeLabel = ((DataMainActivity) l()).timeLabel;
        TextView graphLabel = ((DataMainActivity) l()).graphLabel;

        // Restyles the labels: time gets the curved box, sensor and port the plain box with color
        // -1 text, and graph has its background cleared with dark text.
        timeLabel.setBackgroundResource(R.drawable.bottomcurvebox);
        sensorLabel.setBackgroundResource(R.drawable.bottombox);
        portLabel.setBackgroundResource(R.drawable.bottombox);
        portLabel.setTextColor(-1);
        sensorLabel.setTextColor(-1);
        timeLabel.setTextColor(-1);

        graphLabel.setBackground(null);
        graphLabel.setTextColor(-16777216);

        View leftButton = ((DataMainActivity) l()).leftButton;
        View rightButton = ((DataMainActivity) l()).rightButton;

        // Only the right button is made visible here; the left button keeps its current visibility
        // but still gets a new listener.
        rightButton.setVisibility(View.VISIBLE);
        // Single-element arrays give DelayClickListener four mutable int holders, all starting at
        // 0.
        int[] minus = new int[1];
        int[] plus = new int[1];

        int[] secondPlus = new int[1];
        int[] secondMinus = new int[1];

        rightButton.setOnClickListener(new DelayClickListener(this, minus, plus, secondPlus, secondMinus, bundle, sensorNumber, graphSelectFragment , fragmentLayoutId, 0));
        // The left button's listener gets the same bundle and layout id as the right one, plus the
        // sensor number read from the key 0.1.
        leftButton.setOnClickListener(new ActionClickListener(this, bundle, fragmentLayoutId, sensorNumber, 2));
        base.addView(inputLayout, inputParams);
        return base;
    }

}
