package com.quavovex.bisoftsuite.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.quavovex.bisoftsuite.fragments.FlowchartFragment;
import com.quavovex.bisoftsuite.fragments.LogicFlowFragment;
import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;
import com.quavovex.bisoftsuite.model.NumberedRecord;

import java.util.ArrayList;

import app.adapters.ModeAdapter;
import app.auth.DispatchClickListener;
import app.quavovex.ui.PortSelectionFragment;
import app.quavovex.ui.PortsFragment;
import app.quavovex.ui.PortsFragment2;
import app.assembly.ProjectLoader;
import app.state.AppState;
import core.AppContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class FlowchartEditorTest {

    // Each test starts as a fresh app process would: a new session, no project loaded.
    @Before
    public void freshSession() {
        AppContext.instance = null;
        ProjectLoader.invalidate();
    }

    // Opens the program type screen for a PeeCee (an ACE board) as the scan screen does, offline.
    private ProgramTypeActivity connect() {
        AppState.offlineMode = true;
        AppState.textUrl = "1005";
        Intent intent = new Intent();
        intent.putExtra("DeviceName", "PLAYCOMPUTER");
        intent.putExtra("DeviceInfo", "{}");
        return Robolectric.buildActivity(ProgramTypeActivity.class, intent).setup().get();
    }

    // The code mode row click (ModeAdapter, "ProgramMode") -> flowchart menu -> new project -> editor.
    @Test
    public void newFlowchartProjectOpensTheEditor() {
        ProgramTypeActivity programType = connect();
        NumberedRecord record = new NumberedRecord();
        record.number = 1;
        new DispatchClickListener(8, new ModeAdapter(programType, new ArrayList(), "ProgramMode"), record).onClick(null);
        Intent flowchart = Shadows.shadowOf(programType).getNextStartedActivity();
        assertEquals(FlowchartMainActivity.class.getName(), flowchart.getComponent().getClassName());

        FlowchartMainActivity menu = Robolectric.buildActivity(FlowchartMainActivity.class, flowchart).setup().get();
        menu.cardLeft.performClick();
        Intent editor = Shadows.shadowOf(menu).getNextStartedActivity();
        assertEquals(BaseActivity.class.getName(), editor.getComponent().getClassName());

        BaseActivity base = Robolectric.buildActivity(BaseActivity.class, editor).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        FlowchartFragment fragment = base.flowchartFragment;
        assertNotNull(fragment.getView());

        // Save: the project goes to the local save screen, typed for the board's firmware (1005: v1).
        fragment.confirmButton.performClick();
        Intent save = Shadows.shadowOf(base).getNextStartedActivity();
        assertEquals(LocalSaveActivity.class.getName(), save.getComponent().getClassName());
        assertEquals("Flowchart_v1", save.getStringExtra("Type"));
        assertNotNull(save.getSerializableExtra("Saved_obj"));

        // Components chosen -> port screens -> the logic editor.
        fragment.getView().findViewById(2131363008).performClick();
        idle();
        ((PortSelectionFragment) current(base)).backButton.performClick();
        idle();
        ((PortsFragment2) current(base)).btnBack.performClick();
        idle();
        ((PortsFragment) current(base)).buttonRight.performClick();
        idle();
        LogicFlowFragment logic = (LogicFlowFragment) current(base);
        assertNotNull(logic.getView());
    }

    // The same code mode rows open the hexagonal (row 0) and block (row 2) editors for an ACE board.
    @Test
    public void codeModeRowsOpenHexagonalAndBlockEditors() {
        ProgramTypeActivity programType = connect();
        ModeAdapter adapter = new ModeAdapter(programType, new ArrayList(), "ProgramMode");
        NumberedRecord hex = new NumberedRecord();
        hex.number = 0;
        new DispatchClickListener(8, adapter, hex).onClick(null);
        Intent hexIntent = Shadows.shadowOf(programType).getNextStartedActivity();
        assertEquals(HexagonalmainActivity.class.getName(), hexIntent.getComponent().getClassName());

        NumberedRecord blocks = new NumberedRecord();
        blocks.number = 2;
        new DispatchClickListener(8, adapter, blocks).onClick(null);
        Intent blockIntent = Shadows.shadowOf(programType).getNextStartedActivity();
        assertEquals(BlockMainActivity.class.getName(), blockIntent.getComponent().getClassName());
    }

    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment current(BaseActivity base) {
        return base.getSupportFragmentManager().findFragmentById(com.quavovex.bisoftsuite.R.id.framecontainer);
    }
}
