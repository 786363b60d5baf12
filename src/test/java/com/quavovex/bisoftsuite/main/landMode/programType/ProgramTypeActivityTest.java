package com.quavovex.bisoftsuite.main.landMode.programType;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.state.AppState;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.fragments.Data.GraphFinal;
import com.quavovex.bisoftsuite.main.landMode.programType.codeMode.CodeModeActivity;
import com.quavovex.bisoftsuite.main.landMode.programType.playMode.PlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ProgramTypeActivityTest {

    // Starts the screen as the scan screen does for a PeeCee that reported firmware 1005.
    private ProgramTypeActivity start() {
        AppState.textUrl = "1005";
        Intent intent = new Intent();
        intent.putExtra("DeviceName", "PLAYCOMPUTER");
        intent.putExtra("DeviceInfo", "{}");
        ActivityController<ProgramTypeActivity> controller = Robolectric.buildActivity(ProgramTypeActivity.class, intent);
        ProgramTypeActivity activity = controller.setup().get();
        RecyclerView list = activity.programList;
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 4000, 400);
        return activity;
    }

    private String choose(ProgramTypeActivity activity, int titleId) {
        String title = activity.getString(titleId);
        RecyclerView list = activity.programList;
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            if (((TextView) item.findViewById(R.id.text_view1)).getText().toString().equals(title)) {
                item.performClick();
                Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
                return next == null ? null : next.getComponent().getClassName();
            }
        }
        throw new AssertionError("no item " + title);
    }

    @Test
    public void choosingAModeOpensItsScreen() {
        ProgramTypeActivity activity = start();
        assertEquals(PlayActivity.class.getName(), choose(activity, R.string.OPERATION_PLAY));
        assertEquals(CodeModeActivity.class.getName(), choose(activity, R.string.OPERATION_CODE));
        assertEquals(GraphFinal.class.getName(), choose(activity, R.string.OPERATION_DATA));
        assertEquals("1005", AppState.firmwareVersion);
    }
}
