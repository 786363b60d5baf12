/*
 * Builds a time-entry row of four numeric EditText fields, separated by three ":" labels in a
 * horizontal LinearLayout, with every size taken as a fraction of the display. The fields are kept
 * in fourEditTexts. The incoming maps and layout id are copied into a new bundle under the keys
 * GraphSelectFragment reads, and that bundle goes to both the back and the next listener.
 * GraphFinal's header labels are restyled, and AppState.stepCount then decides which of the two
 * buttons is clicked programmatically before the view is returned.
 */
package app.graph.ui;

import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.bluetooth.receiver.UiHelper;
import app.sensor.ActionClickListener;
import app.sensor.DelayClickListener;
import app.sensor.TimeRangeEditorListener;
import app.state.AppState;
import com.quavovex.bisoftsuite.fragments.Data.GraphFinal;

import java.util.HashMap;

/**
 * Fragment with four numeric input fields separated by ":" signs.
 * The first three fields start at "00" (two digits), the last at "100" (three digits).
 */
public class PortInputFragment extends androidx.fragment.app.m_2 {

    /**
     * Filled in order by the loop in D: indexes 0 to 2 hold the two-digit fields and index 3 the
     * three-digit one; the elements stay null until D runs.
     */
    public final EditText[] fourEditTexts = new EditText[4];
    /**
     * Width as a float; the container and each field take both their width and their height from
     * it, so their shape does not follow screen height.
     */
    public float h;  // screen width
    /**
     * Used only for top margins.
     */
    public float w;  // screen height
    public final ToggleGridFragment toggleGrid = new ToggleGridFragment();
    /**
     * Reassigned for each separator, so after D it refers to the third ":" label, the one between
     * fields 2 and 3.
     */
    public TextView timeSeperator;

    // -------------------------------------------------------------------------
    // Fragment lifecycle
    // -------------------------------------------------------------------------

    @Override
    public final View D(LayoutInflater inflater, ViewGroup container) {
        l().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                 WindowManager.LayoutParams.FLAG_FULLSCREEN);
        l().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Display display = l().getWindowManager().getDefaultDisplay();
        Point displaySz  = UiHelper.getDisplaySize(display);
        this.h = (float) displaySz.x;
        this.w = (float) displaySz.y;

        // getDimension returns pixels, which matches unit 0 in the setTextSize calls for the
        // fields and separators.
        float textSize = t().getDimension(2131165317);
        Typeface font  = t().getFont(2131296268);

        Bundle args            = this.E;
        int layoutId           = args.getInt("fragmentLayoutid");
        String sensorLabel     = args.getString("0.1");
        HashMap<Integer, String> sensorValues =
                (HashMap<Integer, String>) args.getSerializable("sensorAndAnaDiValues");
        // These maps are read under "sensorAndAnaDiValues" and "portStates" but written under
        // "sensorAndAnalogDigitalValues" and "portValues"; the "0.1" label travels separately as
        // sensorLabel.
        HashMap<String, String> portStates =
                (HashMap<String, String>) args.getSerializable("portStates");

        // Pass bundle forward
        Bundle bundleForNext = new Bundle();
        bundleForNext.putSerializable("sensorAndAnalogDigitalValues", sensorValues);
        bundleForNext.putSerializable("portValues", portStates);
        bundleForNext.putInt("fragmentLayoutid", layoutId);

        // Created here and handed only to the back button's DelayClickListener.
        GraphSelectFragment graphSelect = new GraphSelectFragment();
        RelativeLayout root = new RelativeLayout(l());
        root.setBackgroundColor(Color.BLACK);

        // ---- Container for the 4 editable fields ----
        LinearLayout portContainer = new LinearLayout(l());
        portContainer.setBackgroundResource(2131231951);
        portContainer.setOrientation(LinearLayout.HORIZONTAL);
        // Both container dimensions scale with width h: on a 1080 x 2160 display the box is 723 x
        // 175, placed at left 192 and top 757.
        ViewGroup.MarginLayoutParams containerLp = new LinearLayout.LayoutParams(
                (int) (this.h * 0.6698272f),
                (int) (this.h * 0.16276458f));
        containerLp.setMargins(
                (int) (this.h * 0.17818575f),
                (int) (this.w * 0.3507944f), 0, 0);
        // Replaces the black background set just after root was created.
        root.setBackgroundColor(Color.parseColor("#FCFCFC"));

        // Field size, relative to screen width
        ViewGroup.MarginLayoutParams fieldLp = new LinearLayout.LayoutParams(
                (int) (this.h * 0.09261339f),
                (int) (this.h * 0.09719223f));
        // ":" separator size, relative to screen width
        ViewGroup.MarginLayoutParams separatorLp = new LinearLayout.LayoutParams(
                (int) (this.h * 0.012958963f),
                (int) (this.h * 0.075593956f));

        // The single fieldLp and separatorLp objects are shared by all children, and setMargins
        // reapplies the same values on each pass. On a 1080-wide display every field gets a 100 x
        // 104 box and every separator a 13 x 81 box.
        for (int idx = 0; idx < this.fourEditTexts.length; idx++) {
            EditText editText = new EditText(l());

            // Fields 0 to 2 allow two digits and field 3 allows three; each field gets its own
            // TimeRangeEditorListener, with mode 3 for the first, 4 for the middle two and 5 for
            // the last.
            if (idx == 0) {
                editText.setText("00");
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                editText.setOnEditorActionListener(new TimeRangeEditorListener(editText, 3));
            } else if (idx == 1 || idx == 2) {
                editText.setText("00");
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                editText.setOnEditorActionListener(new TimeRangeEditorListener(editText,4));
            } else {
                editText.setText("100");
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                editText.setOnEditorActionListener(new TimeRangeEditorListener(editText, 5));
            }
            editText.setBackgroundResource(2131231949);
            // Input type 2 gives a digits-only keyboard; the LengthFilter set above caps how many
            // digits fit.
            editText.setInputType(2); // TYPE_CLASS_NUMBER
            editText.setTypeface(font);
            editText.setTextSize(0, textSize);
            editText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            fieldLp.setMargins(
                    (int) (this.h * 0.04193305f),
                    (int) (this.w * 0.06796729f), 0, 0);
            this.fourEditTexts[idx] = editText;
            portContainer.addView(editText, fieldLp);

            // Add ":" separator between fields, not after the last one
            if (idx < 3) {
                // Indexes 0, 1 and 2 each add one separator after their field, which gives the
                // order field : field : field : field.
                this.timeSeperator = new TextView(l());
                this.timeSeperator.setText(":");
                this.timeSeperator.setTypeface(font);
                this.timeSeperator.setTextSize(0, textSize);
                separatorLp.setMargins(
                        (int) (this.h * 0.019438446f),
                        (int) (this.w * 0.058621496f), 0, 0);
                portContainer.addView(this.timeSeperator, separatorLp);
            }
        }

        // Header UI
        TextView bottomNav3 = ((GraphFinal) l()).labelSelectSensor;
        TextView bottomNav2 = ((GraphFinal) l()).labelSelectPort;
        TextView bottomNav1 = ((GraphFinal) l()).labelSetTime;
        TextView bottomNav0 = ((GraphFinal) l()).labelPlot;

        // labelSetTime alone gets the distinct background here, whereas GraphSelectFragment gives it
        // to labelPlot; labelPlot is cleared and drawn black.
        bottomNav1.setBackgroundResource(2131231840);
        bottomNav3.setBackgroundResource(2131231841);
        bottomNav2.setBackgroundResource(2131231841);
        bottomNav2.setTextColor(-1);
        bottomNav3.setTextColor(-1);
        bottomNav1.setTextColor(-1);
        bottomNav0.setBackground(null);
        bottomNav0.setTextColor(-16777216);

        // Bottom nav
        View nextBtn = ((GraphFinal) l()).rightButton;
        View backBtn = ((GraphFinal) l()).leftButton;
        // GraphSelectFragment sets this same button to GONE; this screen sets it back to VISIBLE.
        backBtn.setVisibility(View.VISIBLE);

        // Each of the four int arrays holds a single 0; DelayClickListener mode 1 also receives
        // bundleForNext, the label, the GraphSelectFragment instance and the layout id.
        backBtn.setOnClickListener(new DelayClickListener(this, new int[]{0}, new int[]{0}, new int[]{0}, new int[]{0}, bundleForNext, sensorLabel, graphSelect, layoutId, 1));
        // ActionClickListener receives the same bundle and label, with mode 6.
        nextBtn.setOnClickListener(new ActionClickListener(this, bundleForNext, layoutId, sensorLabel, 6));

        int currentStep = AppState.stepCount;
        // Unlike GraphSelectFragment, any nonzero stepCount replays the back button. The click
        // runs synchronously, before portContainer is added to root.
        if (currentStep == 0) {
            nextBtn.performClick();
        } else {
            backBtn.performClick();
        }

        // root is returned with portContainer, holding the four fields, as its only child.
        root.addView(portContainer, containerLp);
        return root;
    }
}
