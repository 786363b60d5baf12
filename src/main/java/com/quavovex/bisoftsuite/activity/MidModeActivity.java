/*
 * Shows the mid-level modes as a horizontal RecyclerView. onCreate fills modes first, hands that
 * list to a ModeAdapter tagged "MidMode", and wires the back button to a ClickDispatcher.
 */
package com.quavovex.bisoftsuite.activity;

import app.calnelix.ui.ClickDispatcher;

import app.adapters.ModeAdapter;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.model.NumberedRecord;

import base.BaseActivity2;

import java.util.ArrayList;

public class MidModeActivity extends BaseActivity2 {
    public RecyclerView modeList;
    public final ArrayList<NumberedRecord> modes = new ArrayList<>();
    public ModeAdapter modeAdapter;
    public ImageView backButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mid_mode_screen);
        modeList = findViewById(R.id.mode_list);
        backButton = findViewById(R.id.back_button);

        // Must run before the adapter is created, so the list already holds its entries at the
        // first layout.
        populateMidLevelModesList();

        modeAdapter = new ModeAdapter(this, modes, "MidMode");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        modeList.setLayoutManager(layoutManager);
        modeList.setAdapter(modeAdapter);

        backButton.setOnClickListener(new ClickDispatcher(this, 12));
    }


    private void populateMidLevelModesList(){

        // Clearing first keeps repeated calls from adding duplicate entries. The single entry has
        // number 0, and its level field holds a drawable resource id.
        modes.clear();

        NumberedRecord m1 = new NumberedRecord();
        m1.number = 0;
        m1.text = "Hexagonal";
        m1.level = R.drawable.mode_left_right_arrow;
        modes.add(m1);

    }
}
