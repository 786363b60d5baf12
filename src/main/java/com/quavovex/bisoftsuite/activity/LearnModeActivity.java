/*
 * Entry screen of learn mode with two buttons: back, and the tutorial videos.
 */
package com.quavovex.bisoftsuite.activity;

import android.content.Intent;
import android.os.Bundle;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.main.landMode.programType.learnMode.LearnActivity;

import app.calnelix.ui.ClickDispatcher;
import base.BaseActivity2;

/**
 * Learn mode's entry screen: the tutorial videos, and back.
 */
public class LearnModeActivity extends BaseActivity2 {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn_mode);
        // Back is handled by ClickDispatcher case 10; the video button opens LearnActivity
        // directly.
        findViewById(R.id.back_button).setOnClickListener(new ClickDispatcher(this, 10));
        findViewById(R.id.video_button).setOnClickListener(v -> startActivity(new Intent(this, LearnActivity.class)));
    }
}
