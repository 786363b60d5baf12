/*
 * Builds the sensor selection screen: a scroll view holding rows of toggle buttons, one per
 * sensor, with the set chosen by the board type held in AppContext's app state. Each board has its
 * own index-aligned arrays of labels and off/on images and its own button array. Every button gets
 * a ToggleClickListener with the fragment, the button, its index and a board-specific mode. After
 * the grid is built, the method highlights the sensor step in the host DataMainActivity and shows
 * the right button, binding it to an ActionClickListener with an empty bundle and a new
 * SensorSettingsFragment.
 */
package app.sensor;

import core.AppContext;
import app.model.BoardType;

import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.bluetooth.receiver.UiHelper;
import app.ui.listeners.ClickHandler;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.main.landMode.programType.dataMode.DataMainActivity;

import java.util.HashMap;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public class SensorTestFragment extends androidx.fragment.app.m_2 {

    /**
     * Pixel screen size and label text size, set at the top of onCreateView before any layout
     * value is computed.
     */
    public int screenWidth, screenHeight, TEXT_SIZE;
    /**
     * Taken from the activity's intent extra "0.1", not from the arguments; the humanoid/crawlee
     * branch calls equals on it, so it must be non-null there.
     */
    public String version;
    /**
     * Filled only by the ACE branch, one slot per entry of COMPONENT_NAME, JR_OFF and JR_ON, which
     * share indexes.
     */
    public final ToggleButton[] toggleButtons = new ToggleButton[18];

    /**
     * Index order matches JR_OFF and JR_ON; the button at index 17 is created but hidden.
     */
    public final String[] COMPONENT_NAME = {
            "Microphone", "Temperature", "Battery", "Touch 0", "Touch 1", "Touch 2", "TOUCH 3",
            "DISTANCE SENSOR", "GESTURE SENSOR", "Light", "Color",
            "Accelerometer x", "Accelerometer y", "Accelerometer z",
            "Gyro X", "Gyro Y", "Gyro Z", "vinit"
    };

    public ScrollView scrollView;

    public final int[] JR_OFF = {
            R.drawable.mic_off, R.drawable.temperature_off, R.drawable.cheparo_off,
            R.drawable.touch_0_off, R.drawable.touch_1_off, R.drawable.touch_2_off,
            R.drawable.touch_3_off, R.drawable.distance_off, R.drawable.gesture_sensor_off,
            R.drawable.light_off, 2131231070, R.drawable.accelerometer_x_off,
            R.drawable.accelerometer_y_off, R.drawable.accelerometer_z_off,
            R.drawable.gyro_x_off, R.drawable.gyro_y_off,
            R.drawable.gyro_z_off, R.drawable.gyro_y_off
    };

    public final int[] JR_ON = {
            R.drawable.mic_on, R.drawable.temperature_on, R.drawable.cheparo_on,
            R.drawable.touch_0_on, R.drawable.touch_1_on, R.drawable.touch_2_on,
            R.drawable.touch_3_on, R.drawable.distance_on, R.drawable.gesture_sensor_on,
            R.drawable.light_on, 2131231071, R.drawable.accelerometer_x_on,
            R.drawable.accelerometer_y_on, R.drawable.accelerometer_z_on,
            R.drawable.gyro_x_on, R.drawable.gyro_y_on,
            R.drawable.gyro_z_on, R.drawable.gyro_y_on
    };

    /**
     * Filled by the humanoid/crawlee branch; its nine slots pair by index with COMPONENT_NAME2 and
     * CS_OFF.
     */
    public final ToggleButton[] toggleButtons2 = new ToggleButton[9];
    public final String[] COMPONENT_NAME2 = {
            "Battery", "Accelerometer x", "Accelerometer y", "Accelerometer z",
            "Gyro X", "Gyro Y", "Gyro Z", "Ultrasonic", "extra2"
    };

    /**
     * Initial backgrounds for the humanoid/crawlee buttons, at the same index as COMPONENT_NAME2.
     */
    public final int[] CS_OFF = {
            R.drawable.cheparo_off, R.drawable.accelerometer_x_off, R.drawable.accelerometer_y_off,
            R.drawable.accelerometer_z_off, R.drawable.gyro_x_off, R.drawable.gyro_y_off,
            R.drawable.gyro_z_off, R.drawable.ultrasonic_off, R.drawable.gyro_z_off
    };

    public final int[] CS_ON = {
            R.drawable.cheparo_on, R.drawable.accelerometer_x_on, R.drawable.accelerometer_y_on,
            R.drawable.accelerometer_z_on, R.drawable.gyro_x_on, R.drawable.gyro_y_on,
            R.drawable.gyro_z_on, R.drawable.ultrasonic_on, R.drawable.gyro_y_on, R.drawable.gyro_z_on
    };

    /**
     * Filled by the ROBOKI branch; slot 2 holds a hidden button.
     */
    public final ToggleButton[] toggleButtons3 = new ToggleButton[3];
    /**
     * ROBOKI's initial backgrounds, paired by index with COMPONENT_NAME3.
     */
    public final int[] RK_OFF = {
            2131231902, 2131231906, R.drawable.cheparo_off
    };

    public final int[] RK_ON = {
            2131231903, 2131231907, R.drawable.cheparo_on
    };

    public final String[] COMPONENT_NAME3 = {
            "Switch 1", "Switch 2", "Extra"
    };

    public final HashMap valueMap = new HashMap();

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        getActivity().getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        float density = getResources().getDisplayMetrics().density;
        // 8 dp in pixels, truncated after adding 0.4: density 3.0 gives 24.4, so 24 pixels.
        TEXT_SIZE = (int) (8.0f * density + 0.4f);

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = UiHelper.getDisplaySize(display);
        screenWidth = size.x;
        screenHeight = size.y;

        version = getActivity().getIntent().getStringExtra("0.1");

        Bundle arguments = getArguments();
        // Read from the arguments, which must be set; it is passed on only to the right button's
        // ActionClickListener.
        int layoutId = arguments.getInt("fragmentLayoutid");

        SensorSettingsFragment sensorSettingsFragment = new SensorSettingsFragment();
        // Left empty here and handed, with sensorSettingsFragment, to the right button's listener.
        Bundle bundle = new Bundle();

        RelativeLayout mainContainer = new RelativeLayout(getActivity());
        mainContainer.setBackgroundColor(Color.parseColor("#FCFCFC"));

        scrollView = new ScrollView(getActivity());
        scrollView.setBackgroundColor(Color.parseColor("#FCFCFC"));
        scrollView.setVerticalScrollBarEnabled(false);

        // Width and height both scale with screenWidth: on a 1920 by 1080 screen the scroll view
        // is 1183 by 1646 pixels, 363 pixels from the left and 161 from the top.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                (int) (screenWidth * 0.61654425f),
                (int) (screenWidth * 0.85747665f)
        );
        layoutParams.setMargins((int) (screenWidth * 0.18926565f), (int) (screenHeight * 0.14989202f), 0, 0);

        // A null board type throws when the switch reads it, and a type with no case adds nothing
        // to the scroll view.
        BoardType boardType = (BoardType) AppContext.getAppState().boardType;

        // The sensor button grid depends on the connected board
        switch (boardType) {

            case QUAVOVEX_ACE:

                // This vertical layout is the ScrollView's single direct child and stacks the
                // rows.
                LinearLayout aceLayout = new LinearLayout(getActivity());
                aceLayout.setOrientation(LinearLayout.VERTICAL);

                FrameLayout.LayoutParams aceLayoutParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                );
                aceLayoutParams.setMargins(0, 0, 0, 0);
                scrollView.addView(aceLayout, aceLayoutParams);

                // Counts 0 to 17 across the 6 by 3 grid and picks each button's name, tag, image
                // and array slot.
                int componentIndex = 0;

                for (int row = 0; row < 6; row++) {

                    LinearLayout rowLayout = new LinearLayout(getActivity());
                    rowLayout.setOrientation(LinearLayout.HORIZONTAL);

                    // Row height is a fraction of screen height: 227 pixels at 1080 high.
                    LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            (int) (screenHeight * 0.2103972f)
                    );
                    rowParams.setMargins(0, 0, 0, 0);
                    aceLayout.addView(rowLayout, rowParams);

                    for (int col = 0; col < 3; col++) {

                        ToggleButton toggleButton = new ToggleButton(getActivity());
                        toggleButton.setBackgroundResource(this.JR_OFF[componentIndex]);
                        toggleButton.setAllCaps(false);
                        toggleButton.setTextColor(Color.BLACK);
                        toggleButton.setTypeface(getResources().getFont(R.font.roboto_regular));
                        // The tag is the same index used for the name and image arrays.
                        toggleButton.setTag(componentIndex);
                        toggleButton.setText(COMPONENT_NAME[componentIndex]);
                        toggleButton.setTextSize(0, TEXT_SIZE);
                        // With null on and off texts, ToggleButton keeps the sensor name set above
                        // when its checked state changes.
                        toggleButton.setTextOn(null);
                        toggleButton.setTextOff(null);

                        // Each button is 0.206 by 0.094 of the screen width, about 394 by 179
                        // pixels at 1920 wide, with a 25-pixel top gap at 1080 high.
                        LinearLayout.LayoutParams toggleParams = new LinearLayout.LayoutParams(
                                (int) (screenWidth * 0.20570193f),
                                (int) (screenWidth * 0.09357476f)
                        );
                        toggleParams.setMargins(0, (int) (screenHeight * 0.023364486f), 0, 0);

                        toggleButton.setOnClickListener(
                                new ToggleClickListener(this, toggleButton, componentIndex, 2)
                        );

                        // The last slot is hidden but still created, given a listener and stored,
                        // so toggleButtons has no null entry.
                        if (componentIndex == 17) {
                            toggleButton.setVisibility(View.GONE);
                        }

                        toggleButtons[componentIndex] = toggleButton;
                        rowLayout.addView(toggleButton, toggleParams);

                        componentIndex++;

                        // The counter reaches 18 only after the final button, so the reset never
                        // reuses an index within this grid.
                        if (componentIndex == 18) {
                            componentIndex = 0;
                        }
                    }
                }
                break;

            case QUAVOVEX_HUMANOID:
            case QUAVOVEX_CRAWLEE:

                LinearLayout crawleeHumanoidLayout = new LinearLayout(getActivity());
                crawleeHumanoidLayout.setOrientation(LinearLayout.VERTICAL);

                FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                );
                layoutParams2.setMargins(0, 0, 0, 0);
                scrollView.addView(crawleeHumanoidLayout, layoutParams2);

                // Runs 0 to 8 over the 3 by 3 grid with no reset; nine matches the length of
                // toggleButtons2 and COMPONENT_NAME2.
                int buttonIndex = 0;

                for (int row = 0; row < 3; row++) {

                    LinearLayout rowLayout = new LinearLayout(getActivity());
                    rowLayout.setOrientation(LinearLayout.HORIZONTAL);

                    LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            (int) (screenHeight * 0.2103972f)
                    );
                    rowParams.setMargins(0, 0, 0, 0);
                    crawleeHumanoidLayout.addView(rowLayout, rowParams);

                    for (int col = 0; col < 3; col++) {

                        ToggleButton toggleButton = new ToggleButton(getActivity());
                        toggleButton.setBackgroundResource(this.CS_OFF[buttonIndex]);
                        toggleButton.setAllCaps(false);
                        toggleButton.setTextColor(Color.BLACK);
                        toggleButton.setTypeface(getResources().getFont(R.font.roboto_regular));
                        toggleButton.setTag(buttonIndex);
                        toggleButton.setText(COMPONENT_NAME2[buttonIndex]);
                        toggleButton.setTextSize(0, TEXT_SIZE);
                        toggleButton.setTextOn(null);
                        toggleButton.setTextOff(null);

                        LinearLayout.LayoutParams toggleParams = new LinearLayout.LayoutParams(
                                (int) (screenWidth * 0.20570193f),
                                (int) (screenWidth * 0.09357476f)
                        );
                        toggleParams.setMargins(0, (int) (screenHeight * 0.023364486f), 0, 0);

                        // Humanoid and crawlee both use mode 0; ACE uses 2 and ROBOKI 1.
                        toggleButton.setOnClickListener(
                                new ToggleClickListener(this, toggleButton, buttonIndex, 0)
                        );

                        toggleButtons2[buttonIndex] = toggleButton;

                        // Versions 1.0 and 2.0 also show the ultrasonic sensor
                        if (version.equals("1.0") || version.equals("2.0")) {
                            if (buttonIndex == 8) {
                                toggleButton.setVisibility(View.GONE);
                            }
                        } else if (buttonIndex == 7 || buttonIndex == 8) {
                            toggleButton.setVisibility(View.GONE);
                        }

                        // A GONE button still fills its array slot but takes no space in the row.
                        rowLayout.addView(toggleButtons2[buttonIndex], toggleParams);
                        buttonIndex++;
                    }
                }
                break;

            case QUAVOVEX_ROBOKI:

                LinearLayout robokiLayout = new LinearLayout(getActivity());
                robokiLayout.setOrientation(LinearLayout.VERTICAL);

                FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                );
                layoutParams3.setMargins(0, 0, 0, 0);
                scrollView.addView(robokiLayout, layoutParams3);

                // ROBOKI uses a single row of three instead of a multi-row grid.
                LinearLayout rowLayout = new LinearLayout(getActivity());
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);

                LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) (screenHeight * 0.2103972f)
                );
                rowParams.setMargins(0, 0, 0, 0);
                robokiLayout.addView(rowLayout, rowParams);

                int toggleIndex = 0;

                for (int i = 0; i < 3; i++) {

                    ToggleButton toggleButton = new ToggleButton(getActivity());
                    toggleButton.setBackgroundResource(this.RK_OFF[toggleIndex]);
                    toggleButton.setAllCaps(false);
                    toggleButton.setTextColor(Color.BLACK);
                    toggleButton.setTypeface(getResources().getFont(R.font.roboto_regular));
                    toggleButton.setTag(toggleIndex);
                    toggleButton.setText(COMPONENT_NAME3[toggleIndex]);
                    toggleButton.setTextSize(0, TEXT_SIZE);
                    toggleButton.setTextOn(null);
                    toggleButton.setTextOff(null);

                    LinearLayout.LayoutParams toggleParams = new LinearLayout.LayoutParams(
                            (int) (screenWidth * 0.20570193f),
                            (int) (screenWidth * 0.09357476f)
                    );
                    toggleParams.setMargins(0, (int) (screenHeight * 0.023364486f), 0, 0);

                    toggleButton.setOnClickListener(
                            new ToggleClickListener(this, toggleButton, toggleIndex, 1)
                    );

                    if (toggleIndex == 2) {
                        toggleButton.setVisibility(View.GONE);
                    }

                    toggleButtons3[toggleIndex] = toggleButton;
                    rowLayout.addView(toggleButton, toggleParams);
                    toggleIndex++;

                    // The counter returns to 0 only after the third button, when the loop is
                    // already finished.
                    if (toggleIndex == 3) {
                        toggleIndex = 0;
                    }
                }
                break;
        }

        DataMainActivity dataMainActivity = (DataMainActivity) getActivity();
        TextView sensorLabel = dataMainActivity.sensorLabel;
        TextView portLabel = dataMainActivity.portLabel;

        // Only the sensor and port labels are restyled here; the time, graph and plot labels keep
        // their last style, such as the one GraphSelectFragment sets.
        sensorLabel.setBackgroundResource(R.drawable.background_purple);
        sensorLabel.setTextColor(Color.WHITE);

        portLabel.setBackground(null);
        portLabel.setTextColor(Color.BLACK);

        dataMainActivity = (DataMainActivity) getActivity();
        View leftButton = dataMainActivity.leftButton;

        dataMainActivity = (DataMainActivity) getActivity();
        View rightButton = dataMainActivity.rightButton;
        // Made visible because GraphSelectFragment hides it; setOnClickListener below replaces any
        // listener another screen left on either button.
        rightButton.setVisibility(View.VISIBLE);

        leftButton.setOnClickListener(new ClickHandler(this, 6));
        rightButton.setOnClickListener(new ActionClickListener(this, bundle, sensorSettingsFragment, layoutId));

        // The scroll view is the only direct child of the returned container.
        mainContainer.addView(scrollView, layoutParams);

        return mainContainer;
    }
}
