/*
 * Shows the app mode menu with back, new project, open project and language controls, each wired
 * to AppModeMenuListener with codes 0 to 3. Label text depends on the "selectedLanguage" value in
 * the "MyPrefs" preferences: Arabic gets inline strings, and every other value gets the string
 * resources. A QUAVOVEX_TERN board goes straight to the new project action and closes the menu.
 */
package com.quavovex.bisoftsuite.activity;

import core.AppContext;

import app.listeners.AppModeMenuListener;

import app.model.BoardType;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.quavovex.bisoftsuite.R;
import com.google.android.gms.internal.mlkit_vision_common.FullScreen;

import base.BaseActivity2;

public class AppModeMainActivity extends BaseActivity2 {
    public static final int MODE_DEFAULT = Activity.MODE_PRIVATE;

    public ImageView backImage;
    public RelativeLayout openProjectLayout, newProjectLayout, browseLayout;
    public ToggleButton languageToggle;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen mode is applied before the layout is inflated and again in onResume.
        FullScreen.apply(this);
        setContentView(R.layout.activity_app_mode);

        backImage = findViewById(R.id.imageView_app_mode_back);
        openProjectLayout = findViewById(R.id.rl_app_mode_open);
        newProjectLayout = findViewById(R.id.rl_app_mode_newproject);
        languageToggle = findViewById(R.id.toggle_app_mode_language);
        browseLayout = findViewById(R.id.rl_app_mode_browse);

        backImage.setOnClickListener(new AppModeMenuListener(this, 0));
        newProjectLayout.setOnClickListener(new AppModeMenuListener(this, 1));
        openProjectLayout.setOnClickListener(new AppModeMenuListener(this, 2));

        TextView newProject_text = findViewById(R.id.textView_app_mode_create);
        TextView openProject_text = findViewById(R.id.textView_app_mode_open);
        TextView headerText = findViewById(R.id.textView_app_mode_main_header);

        SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // Defaults to "English" when the key is absent. The check below is an exact,
        // case-sensitive match, so only "Arabic" selects the inline Arabic labels.
        String language = sharedPreferences.getString("selectedLanguage", "English");
        if (language.equals("Arabic")) {
            headerText.setText("وضع التطبيق");
            newProject_text.setText("مشروع جديد");
            openProject_text.setText("مشروع مفتوح");

        } else {
            // Every other language value falls back to the localized string resources.
            headerText.setText(getString(R.string.app_mode));
            newProject_text.setText(getString(R.string.new_project));
            openProject_text.setText(getString(R.string.open_project));
        }

        // The toggle is wired after the labels are set, so the first render uses the stored
        // language.
        languageToggle.setOnClickListener(new AppModeMenuListener(this, 3));
        BoardType connectedBoard = (BoardType) AppContext.getInstance().boardType;
        // A QUAVOVEX_TERN board skips this menu. performClick runs the new-project listener
        // synchronously while the activity is still live, and only then does finish close it.
        if (connectedBoard == BoardType.QUAVOVEX_TERN) {
            newProjectLayout.performClick();
            finish();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        FullScreen.apply(this);
    }

}
