package com.quavovex.bisoftsuite.main.landMode.setting;

import app.calnelix.ui.MultiActionClickListener;
import app.calnelix.ui.ItemSelectListener;

import settings.AccountClickListener;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.quavovex.bisoftsuite.R;

import base.BaseActivity2;

/**
 * Settings hub with navigation rows, a language picker and an account delete button.
 */
public class AccountSetting extends BaseActivity2 {

    //region------------------ FIELDS ------------------
    public Spinner languageSpinner;
    /**
     * onCreate declares a local with the same name, so this field is not set there.
     */
    public String selectedLanguage;
    // Read by DismissClickListener (action 4) when the delete dialog closes.
    public static int screenWidth;
    //endregion

    //region------------------ LIFECYCLE METHODS ------------------
    // Called when the activity is first created
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        //call superclass onCreate
        super.onCreate(savedInstanceState);

        //set content view for current xml
        setContentView(R.layout.activity_account_setting);

        //find views in layout
        ImageView backButton = findViewById(R.id.back);
        Button deleteButton = findViewById(R.id.btnDelAcc);
        LinearLayout layoutAdvanced = findViewById(R.id.advanced);
        LinearLayout layoutOperation = findViewById(R.id.operation);
        LinearLayout layoutAbout = findViewById(R.id.layoutAbout);
        LinearLayout layoutLanguage = findViewById(R.id.languageLayout);

        // Set click listeners on various layouts and buttons
        layoutAdvanced.setOnClickListener(new AccountClickListener(AccountSetting.this,0));
        // This listener receives both the operation and language layouts, with action 2.
        layoutOperation.setOnClickListener(new MultiActionClickListener(this, layoutOperation, layoutLanguage, 2));
        backButton.setOnClickListener(new AccountClickListener(AccountSetting.this,1));
        languageSpinner = findViewById(R.id.language_spinner);

        // Define list of supported languages
        String[] languages = {
                "English",
                "Hindi",
                "Kannada",
                "Arabic",
                "Thai",
                "Vietnamese",
                "Japanese"
        };

        // Setup adapter with language items
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_item, languages);

        // Set adapter to spinner
        languageSpinner.setAdapter(adapter);

        // Restore previously selected language from SharedPreferences
        SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        // The value is read from "MyPrefs" under the key "selectedLanguage". When nothing is
        // saved, it defaults to "English".
        String selectedLanguage = sharedPreferences.getString("selectedLanguage", "English"); // Default language "English"

        // Set the spinner selection based on the saved language
        switch (selectedLanguage) {
            case "English":
                languageSpinner.setSelection(0);
                break;
            case "Hindi":
                languageSpinner.setSelection(1);
                break;
            case "Kannada":
                languageSpinner.setSelection(2);
                break;
            case "Arabic":
                languageSpinner.setSelection(3);
                break;
            case "Thai":
                languageSpinner.setSelection(4);
                break;
            case "Vietnamese":
                languageSpinner.setSelection(5);
                break;
            case "Japanese":
                languageSpinner.setSelection(6);
                break;
        }

        // The listener is attached only after the saved selection has been restored.
        languageSpinner.setOnItemSelectedListener(new ItemSelectListener(this,1));

        // Set click listeners for about and delete buttons
        layoutAbout.setOnClickListener(new AccountClickListener(AccountSetting.this,2));
        // Click listener actions are 0 for advanced, 1 for back, 2 for about and 3 for delete.
        deleteButton.setOnClickListener(new AccountClickListener(AccountSetting.this,3));
    }
    //endregion
}
