/*
 * Menu screen of the block editor, with three option tiles, a back icon and an audio toggle. The
 * back icon, the first two tiles and the toggle are each wired to a BlockMainClickListener that
 * tells them apart by code. The tile labels follow the selectedLanguage setting stored in MyPrefs.
 */
package com.quavovex.bisoftsuite.activity;

import app.listeners.BlockMainClickListener;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.quavovex.bisoftsuite.R;

import base.BaseActivity2;

public class BlockMainActivity extends BaseActivity2 {

    /**
     * Code for the back icon's listener; the two tiles and the toggle use 1 to 3.
     */
    public static final int DEFAULT_VALUE = 0;
    public ImageView iconView;
    public RelativeLayout firstLayout;
    public RelativeLayout secondLayout;
    public RelativeLayout thirdLayout;
    public ToggleButton toggleButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.block_main);

        iconView = findViewById(R.id.back_button_blocky);
        firstLayout = findViewById(R.id.rlOne);
        secondLayout = findViewById(R.id.rlTwo);
        thirdLayout = findViewById(R.id.rlThree);
        toggleButton = findViewById(R.id.audioToggleButton);
        TextView tvFavourite = findViewById(R.id.textViewFavourite);
        TextView tvNewProject = findViewById(R.id.textViewNewProject);
        TextView tvOpenProject = findViewById(R.id.textViewOpenProject);

        SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        String selectedLanguage = sharedPreferences.getString("selectedLanguage", "English");

        // Arabic gets fixed labels. Any other value, including the English default when nothing is
        // stored, uses the string resources.
        if (selectedLanguage.equals("Arabic")) {
            tvFavourite.setText("مجموعة");
            tvNewProject.setText("مشروع جديد");
            tvOpenProject.setText("مشروع مفتوح");
        } else {
            tvFavourite.setText(getString(R.string.favourite));
            tvNewProject.setText(getString(R.string.new_project));
            tvOpenProject.setText(getString(R.string.open_project));
        }

        iconView.setOnClickListener(new BlockMainClickListener(this, DEFAULT_VALUE));
        firstLayout.setOnClickListener(new BlockMainClickListener(this, 1));
        secondLayout.setOnClickListener(new BlockMainClickListener(this, 2));
        toggleButton.setOnClickListener(new BlockMainClickListener(this, 3));
    }

}
