package com.quavovex.bisoftsuite.main.landMode.setting;

import core.AppContext;

import settings.AdvancedClickListener;

import app.model.BoardType;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.state.AppState;

import com.quavovex.bisoftsuite.R;

import base.BaseActivity2;

/**
 * Advanced settings screen. The extra options row is shown only for some boards.
 */
public class AdvancedSettingActivity extends BaseActivity2 {
    public ImageView backImage;
    public ImageView secondButton;
    public ImageView thirdButton;
    public ImageView firstButton;
    public RelativeLayout extraLayout;

    //region------------------ LIFECYCLE METHODS ------------------
    // Called when the activity is created
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        //call superclass onCreate
        super.onCreate(savedInstanceState);

        //set content view for current xml
        setContentView(R.layout.activity_advanced);

        //find the backImage from the layout
        backImage = findViewById(R.id.back);

        //find the customise image from the layout
        secondButton = findViewById(R.id.btnCust);

        //find the edit image from the layout
        thirdButton = findViewById(R.id.imageView31);

        //find the restore image from the layout
        firstButton = findViewById(R.id.btnRes);

        //find the extra layout from the layout
        extraLayout = findViewById(R.id.extraOP);

        // HUMANOID shows the extra options only when firmwareVersion starts with '2': "2.1" shows
        // them, while "1.9" or an empty version does not. CRAWLEE always shows them. Other boards
        // keep the layout's own visibility.
        if((BoardType) AppContext.getInstance().boardType==BoardType.QUAVOVEX_HUMANOID){
            // Extra options only when the version starts with '2'
            if (!AppState.firmwareVersion.isEmpty()) {

                if (AppState.firmwareVersion.charAt(0) == '2') {

                    extraLayout.setVisibility(View.VISIBLE);

                }
            }
        }else if((BoardType) AppContext.getInstance().boardType==BoardType.QUAVOVEX_CRAWLEE){
            extraLayout.setVisibility(View.VISIBLE);
        }

        //set a click listener to the restore image
        firstButton.setOnClickListener(new AdvancedClickListener(AdvancedSettingActivity.this,0));


        //set a click listener to the back image
        backImage.setOnClickListener(new AdvancedClickListener(AdvancedSettingActivity.this,1));

        //set a click listener to the customise image
        secondButton.setOnClickListener(new AdvancedClickListener(AdvancedSettingActivity.this,2));

        //set a click listener to the edit image
        thirdButton.setOnClickListener(new AdvancedClickListener(AdvancedSettingActivity.this,3));




    }


    //endregion
}
