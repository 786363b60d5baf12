package com.quavovex.bisoftsuite.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.HexagonalmainActivity;
import com.quavovex.bisoftsuite.activity.MidLevelMainActivity;
import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;

import app.assembly.ProjectLoader;
import app.state.AppState;
import core.AppContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ShieldPickTest {

    @Before
    public void freshSession() {
        AppContext.instance = null;
        ProjectLoader.invalidate();
        AppState.v1PlayShieldUsed = false;
    }

    @After
    public void tearDown() {
        AppState.v1PlayShieldUsed = false;
    }

    // The port and flow screens treat the shield's ports as taken once it is picked.
    @Test
    public void pickedV1PlayShieldIsMarkedUsed() {
        // A PeeCee (an ACE board, firmware 1005) chosen on the scan screen, offline; its components screen.
        AppState.offlineMode = true;
        AppState.textUrl = "1005";
        Intent connect = new Intent();
        connect.putExtra("DeviceName", "PLAYCOMPUTER");
        connect.putExtra("DeviceInfo", "{}");
        Robolectric.buildActivity(ProgramTypeActivity.class, connect).setup();
        HexagonalmainActivity menu = Robolectric.buildActivity(HexagonalmainActivity.class).setup().get();
        menu.cardLeft.performClick();
        Intent editor = Shadows.shadowOf(menu).getNextStartedActivity();
        MidLevelMainActivity mid = Robolectric.buildActivity(MidLevelMainActivity.class, editor).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        AccessoriesFragment components = (AccessoriesFragment) mid.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        int shield = 0;
        while (!components.availableComponents.getComponents().get(shield).getComponentName().equals("V1 PLAY SHIELD")) {
            shield++;
        }
        assertFalse(AppState.v1PlayShieldUsed);
        components.cameraHelper.onItemTap(shield);
        assertEquals("V1 PLAY SHIELD", components.selectedComponents.getComponents().get(components.selectedComponents.getComponents().size() - 1).getComponentName());
        assertTrue(AppState.v1PlayShieldUsed);
    }
}
