package com.quavovex.bisoftsuite.fragments.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.bluetooth.receiver.ProgramTypeAdapter;
import app.graph.ui.PortPanelFragment;
import app.model.BoardType;
import app.state.AppState;
import core.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class GraphFinalTest {

    @Test
    public void dataModeOpensGraphFinalWithPortPanel() {
        AppContext.getInstance().boardType = BoardType.QUAVOVEX_ACE;
        AppState.firmwareVersion = "1005";
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new ProgramTypeAdapter(host, new ArrayList()).openVersioned("1.0");
        Intent started = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(GraphFinal.class.getName(), started.getComponent().getClassName());
        GraphFinal screen = Robolectric.buildActivity(GraphFinal.class, started).setup().get();
        Fragment shown = screen.getSupportFragmentManager().findFragmentById(screen.fragmentContainerId);
        assertNotNull(shown);
        assertEquals(PortPanelFragment.class, shown.getClass());
    }
}
