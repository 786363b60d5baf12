/*
 * Builds a HexView on a plain activity with a QUAVOVEX_ACE board and asks it for the blocks
 * offered around a tip at (1, 1).
 */
package com.quavovex.bisoftsuite.fragments.components.HexGrid;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import app.model.BoardType;
import app.state.AppState;
import core.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The hexagonal editor offers the next blocks around the flow's tip according to the project mode
 * (AppState.token, "Program" as the hexagonal menu sets it), and leaves that mode as it was.
 */
@RunWith(RobolectricTestRunner.class)
public class HexViewTest {

    @Test
    public void programModeOffersTheFourBlocksAroundTheTip() {
        AppContext.getInstance().boardType = BoardType.QUAVOVEX_ACE;
        AppState.token = "Program";
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HexView view = new HexView(activity);

        // The start block stands at (1, 1): repeat upper left, decision upper right, wait lower
        // left, action lower right.
        view.listComponentsUp(1, 1, false);
        // mButtons takes the column first and the row second. Rows 0 and 2 hold the cells above
        // and below the tip, and columns 1 and 2 its left and right sides; type is each offered
        // block's code.
        assertEquals(6, view.mButtons[1][0].type);
        assertEquals(5, view.mButtons[2][0].type);
        assertEquals(4, view.mButtons[1][2].type);
        assertEquals(3, view.mButtons[2][2].type);
        assertEquals("Program", AppState.token);
    }
}
