/*
 * Shows a horizontal list backed by an initially empty ClickCallback adapter, sets the heading
 * from the saved language preference, and wires the back button and mode toggle to two variants of
 * ProgramModeClickListener.
 */
package com.quavovex.bisoftsuite.activity;

import app.events.ClickCallback;

import app.listeners.ProgramModeClickListener;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity2;

import com.quavovex.bisoftsuite.R;

import java.util.ArrayList;

public class ProgramModeActivity extends BaseActivity2 {
    public RecyclerView recyclerView;
    public ClickCallback adapter;
    public RelativeLayout containerLayout;
    public ImageView backButton;
    public final ArrayList programList = new ArrayList();
    public Dialog dialog;
    public ToggleButton modeToggle;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2131558484);
        this.recyclerView = (RecyclerView)this.findViewById(2131361974);
        this.backButton = (ImageView) findViewById(2131363118);
        this.modeToggle = findViewById(R.id.mode_toggle_button);
        this.containerLayout = (RelativeLayout)this.findViewById(2131363173);
        TextView textView = (TextView)this.findViewById(2131363292);
        // The language is read from the private "MyPrefs" store and is "English" when no value is
        // saved, so only an exact "Arabic" value selects the Arabic heading.
        String selectedLanguage = this.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("selectedLanguage", "English");
        if (selectedLanguage.equals("Arabic")) {
            textView.setText("شفرة");
        } else {
            textView.setText("Code");
        }

        this.programList.clear();
        // The adapter starts with position 0 selected and two empty item lists, so the list shows
        // nothing until other code fills primaryItems or secondaryItems.
        ClickCallback programAdapter = new ClickCallback(1);
        programAdapter.selectedPosition = 0;
        programAdapter.primaryItems = new ArrayList<>();
        programAdapter.secondaryItems = new ArrayList<>();
        this.adapter = programAdapter;
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, and false keeps the normal item order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, 0, false);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setLayoutManager(layoutManager);
        // One listener class serves both controls; its second argument, 0 for the back button and
        // 1 for the toggle, selects what a click does.
        this.backButton.setOnClickListener(new ProgramModeClickListener(this,0));
        this.modeToggle.setOnClickListener(new ProgramModeClickListener(this,1));
    }
}
