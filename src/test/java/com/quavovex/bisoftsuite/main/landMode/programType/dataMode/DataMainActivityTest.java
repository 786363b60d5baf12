package com.quavovex.bisoftsuite.main.landMode.programType.dataMode;

import static org.junit.Assert.assertSame;

import app.model.BoardType;
import app.state.AppState;
import core.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataMainActivityTest {

    @Test
    public void dataScreenShowsTheSensorTestStep() {
        AppContext.getInstance().boardType = BoardType.QUAVOVEX_ACE;
        AppState.firmwareVersion = "1005";
        DataMainActivity screen = Robolectric.buildActivity(DataMainActivity.class).setup().get();
        assertSame(screen.fragment, screen.getSupportFragmentManager().findFragmentById(screen.containerId));
    }
}
