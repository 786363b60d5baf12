/*
 * Walks from a selector list row to the mid modes screen, then on to its tutorials screen,
 * checking each started intent. Every screen is built through open, which records its controller
 * so the after-hook can pause, stop and destroy them all in order. Started intents are only
 * captured, not launched, so each next screen is built from the captured intent.
 */
package com.quavovex.bisoftsuite.activity;

import static app.model.Rows.clickRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.model.LabelCount;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.calnelix.ui.MultiTypeListAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MidModeActivityTest {

    /**
     * Controllers of every screen built in the current test, in creation order.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void closeScreens() {
        // Each screen is driven through pause, stop and destroy in turn, so none stays alive into
        // the next test.
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
    }

    /**
     * Builds and fully sets up the screen, records its controller for teardown and returns the
     * activity.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    // A selector list's "Mid" row opens the mid modes; their Hexagonal row opens its tutorials.
    @Test
    public void midRowOpensTheHexagonalTutorials() {
        // A bare Activity hosts the adapter only so that a started intent can be captured from it.
        Activity host = open(Activity.class, new Intent());
        LabelCount mid = new LabelCount();
        mid.label = "Mid";
        // The count field carries a drawable resource id here.
        mid.count = R.drawable.mode_left_right_arrow;
        // The adapter gets its context and items by direct field assignment, before it is attached
        // to the list.
        MultiTypeListAdapter selector = new MultiTypeListAdapter(1);
        selector.context = host;
        selector.items = Arrays.asList(mid);
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(selector);
        clickRow(list, "Mid");
        Intent midMode = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(MidModeActivity.class.getName(), midMode.getComponent().getClassName());

        MidModeActivity screen = open(MidModeActivity.class, midMode);
        clickRow(screen.modeList, "Hexagonal");
        Intent tutorials = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(BasicTutorialActivity.class.getName(), tutorials.getComponent().getClassName());
        // The tutorials screen learns which mode to show from the "code_name" extra.
        assertEquals("Hexagonal", tutorials.getStringExtra("code_name"));

        // The back button finishes the mid modes screen rather than starting another.
        screen.backButton.performClick();
        assertTrue(screen.isFinishing());
    }
}
