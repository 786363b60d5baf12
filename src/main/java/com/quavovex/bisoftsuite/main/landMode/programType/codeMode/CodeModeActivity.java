/*
 * Builds the code-mode picker: a title chosen from the stored language preference, a horizontal
 * RecyclerView whose ModeAdapter shows three mode records, and a back button and a toggle wired to
 * ActivityClickListener. onCreate fills items before handing that list to ModeAdapter, so the rows
 * exist when the list is first laid out. Full-screen mode is applied at creation and again on each
 * resume.
 */
package com.quavovex.bisoftsuite.main.landMode.programType.codeMode;

import app.events.ClickCallback;
import app.events.ActivityClickListener;
import app.adapters.ModeAdapter;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavovex.bisoftsuite.R;
import com.google.android.gms.internal.mlkit_vision_common.FullScreen;
import com.quavovex.bisoftsuite.model.NumberedRecord;

import base.BaseActivity2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Coding-mode screen: a list of the code modes with a back button and a toggle. A row opens its
 * editor through ModeAdapter's "ProgramMode" rows (DispatchClickListener).
 */
public class CodeModeActivity extends BaseActivity2 {
    /**
     * Zero serves three roles here: the ClickCallback argument, the LinearLayoutManager
     * orientation (HORIZONTAL is 0) and the back button's listener code.
     */
    public static final int defaultMode = 0;
    /**
     * Holds the NumberedRecord rows; ModeAdapter is constructed with this list.
     */
    public final ArrayList items = new ArrayList<>();
    public RecyclerView recyclerView;
    public ImageView backButton;
    public ToggleButton toggleButton;
    public ClickCallback adapter;
    public RelativeLayout headerLayout;
    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FullScreen.apply(this);
        setContentView(R.layout.activity_code_mode);

        // Fixes a left-to-right layout so the screen does not mirror when the system locale is
        // right-to-left.
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        TextView titleText = findViewById(R.id.textView30);
        SharedPreferences prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        String currentLang = prefs.getString("selectedLanguage", "English");

        // Only the exact stored value "Arabic" picks the Arabic title; any other value, including
        // the "English" default used when nothing is stored, takes the coding_mode string
        // resource.
        if (currentLang.equals("Arabic")) {
            titleText.setText("شفرة");
        } else {
            titleText.setText(getString(R.string.coding_mode));
        }
        recyclerView=findViewById(R.id.recycler);
        backButton=findViewById(R.id.backButton);
        toggleButton=findViewById(R.id.toggleButton3);

        headerLayout =findViewById(R.id.headerLay);

        // clear() leaves items holding just the three records added next, and orientation 0 lays
        // the modes out side by side.
        items.clear();adapter = new ClickCallback(defaultMode);LinearLayoutManager layoutManager = new LinearLayoutManager(this, defaultMode, false);
        adapter.selectedPosition = 0;
        adapter.items = new ArrayList<>();
        adapter.displayedItems = new ArrayList<>();
        // Must run before the ModeAdapter is created below, so the adapter starts with all three
        // records.
        populateCodeModesList();
        recyclerView.setAdapter(new ModeAdapter(this, items, "ProgramMode"));recyclerView.setLayoutManager(layoutManager);
        // The second argument tells the shared ActivityClickListener which button fired: 0 for
        // back, 1 for the toggle.
        backButton.setOnClickListener(new ActivityClickListener(this, defaultMode));
        toggleButton.setOnClickListener(new ActivityClickListener(this,1));

        SharedPreferences sharedPref = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        boolean accepted = sharedPref.getBoolean("Accepted", false);
        String lastShownDate = sharedPref.getString("LastShownDate", "");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String today = sdf.format(new Date());

    }

    // Record numbers as DispatchClickListener reads them: 0 hexagonal, 1 flowchart, 2 blocks.
    private void populateCodeModesList() {
        String[] names = {"Hexagonal", "Flowchart", "Blocks"};
        for (int i = 0; i < names.length; i++) {
            NumberedRecord mode = new NumberedRecord();
            mode.number = i;
            mode.text = names[i];
            // Every row gets the same arrow drawable id in level.
            mode.level = R.drawable.mode_left_right_arrow;
            items.add(mode);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // FullScreen.apply(this) runs again on every resume, not only at creation.
        FullScreen.apply(this);
    }


}
