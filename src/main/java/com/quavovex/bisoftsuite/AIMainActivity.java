package com.quavovex.bisoftsuite;

import core.AppContext;

import app.aimodule.AIMainClickListener;

import app.model.BoardType;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import base.BaseActivity2;

public class AIMainActivity extends BaseActivity2 {

    public static final int MODE_DEFAULT = Activity.MODE_PRIVATE;
    public RelativeLayout aceLayout, ternLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai_main);

        ImageView backImage = findViewById(R.id.imageView_ai_main_back);
        aceLayout = findViewById(R.id.rl_ai_main_aimodule_wrapper);
        ternLayout = findViewById(R.id.rl_ai_main_tern_wrapper);


        backImage.setOnClickListener(new AIMainClickListener(this, 0));

        BoardType boardType = (BoardType) AppContext.getInstance().boardType;
        // Full opacity only for QUAVOVEX_ACE; any other board, including a null one, gets half
        // opacity. The listener below is attached either way, so dimming does not block clicks.
        if (boardType == BoardType.QUAVOVEX_ACE) {
            aceLayout.setAlpha(1.0f);
        } else {
            aceLayout.setAlpha(0.5f);
        }


        aceLayout.setOnClickListener(new AIMainClickListener(this, 1));
        ternLayout.setOnClickListener(new AIMainClickListener(this, 2));
    }
}
