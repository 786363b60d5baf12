/*
 * Handles clicks on the CalneLix screen's controls and on the dialogs it builds, choosing the
 * action from the id given at construction. Id 0 passes back navigation to the activity, and id 2
 * selects every device. Id 3 builds the full-screen sensor selector dialog and stores it in the
 * activity's dialog field; id 1, wired to that dialog's close icon, clears AppState.flagK0Set and
 * dismisses it. Any other id builds the language dialog, whose spinner starts at the language
 * saved in "MyPrefs" and whose OK button hands off to MultiActionClickListener type 0.
 */
package app.calnelix.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import app.state.AppState;
import app.bluetooth.receiver.UiHelper;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.main.landMode.calneLix.CalneLixActivity;

public final class CalneLixClickListener implements View.OnClickListener {

    public final int id;
    public final CalneLixActivity target;

    public CalneLixClickListener(CalneLixActivity target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        final Dialog dialog_s;
        switch (id) {
            case 0: {
                CalneLixActivity.onBackPressedFromInner(target);
            }
            return;
            case 1: {
                // Dismisses whatever dialog the activity holds in its dialog field, which is the
                // sensor selector once id 3 has run. This branch depends on that field having been
                // set first.
                AppState.flagK0Set = false;
                target.dialog.dismiss();
            }
            return;
            case 2: {
                target.selectDevice("all");
            }
            return;
            case 3: {

                // Each run builds a fresh dialog and replaces whatever target.dialog held, so id 1
                // closes the one built here most recently.
                target.dialog = new Dialog(target, android.R.style.Theme_Translucent_NoTitleBar);

                // Window features must be requested before setContentView; the platform throws if
                // a feature is requested after content is added.
                target.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                target.dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                target.dialog.setContentView(R.layout.sensor_selector_card);


                Window window = target.dialog.getWindow();
                WindowManager.LayoutParams wlp = window.getAttributes();

                ImageView dialog_close = target.dialog.findViewById(R.id.dialog_close);
                Button okay = target.dialog.findViewById(2131362075);

                okay.setOnClickListener(new ClickHandler(0, target, target));

                // The close icon reuses this class with id 1, so closing the selector also resets
                // the AppState flag.
                dialog_close.setOnClickListener(new CalneLixClickListener(target,1));
                wlp.gravity = Gravity.CENTER;

                window.setAttributes(wlp);

                // The dialog is made to fill the screen in both directions before it is shown.
                target.dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                target.dialog.show();
            }
            return;
            default: {

                // The dialog is kept in a local variable rather than in target.dialog, so id 1
                // never closes it; its own close icon uses DismissClickListener instead.
                dialog_s = new Dialog(target, android.R.style.Theme_Translucent_NoTitleBar);

                dialog_s.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog_s.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                dialog_s.setContentView(R.layout.language_card);

                Window window1 = dialog_s.getWindow();
                WindowManager.LayoutParams wlp1 = window1.getAttributes();


                ImageView dialog_close1 = dialog_s.findViewById(R.id.dialog_close);
                Button okay1 = dialog_s.findViewById(2131362074);
                LinearLayout ll = dialog_s.findViewById(R.id.ll);

                Spinner spinner = dialog_s.findViewById(R.id.spinner);

                // The spinner positions follow this order, and the saved-language switch below
                // must use the same positions.
                String[] items = new String[]{"English", "Hindi","Kannada","Arabic","Thai", "Vietnamese","Japanese"};

                ArrayAdapter<String> adapter = new ArrayAdapter<>(target, R.layout.spinner_language_layout, items);

                spinner.setAdapter(adapter);

                // "MyPrefs" is the same private preferences file that MultiActionClickListener
                // type 0 writes "selectedLanguage" into.
                SharedPreferences sharedPreferences = target.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

                // Retrieve saved language from SharedPreferences
                String savedLanguage = sharedPreferences.getString("selectedLanguage", "English"); // Default to English if no value is found
                // Example: a saved "Thai" selects index 4. A saved value not in the list matches
                // no case, so setSelection is not called.
                switch (savedLanguage) {
                    case "English":
                        spinner.setSelection(0); // Select the first item
                        break;
                    case "Hindi":
                        spinner.setSelection(1); // Select the second item
                        break;
                    case "Kannada":
                        spinner.setSelection(2); // Select the third item
                        break;
                    case "Arabic":
                        spinner.setSelection(3); // Select the fourth item
                        break;
                    case "Thai":
                        spinner.setSelection(4); // Select the fifth item
                        break;
                    case "Vietnamese":
                        spinner.setSelection(5); // Select the sixth item
                        break;
                    case "Japanese":
                        spinner.setSelection(6); // Select the seventh item
                        break;

                }

                spinner.setOnItemSelectedListener(new ItemSelectListener(target, 0));

                // Tapping the surrounding row opens the spinner dropdown through
                // ExportClickListener type 0.
                ll.setOnClickListener(new ExportClickListener(spinner, 0));

                // OK saves target.pendingSelection instead of reading the spinner, so that field
                // must hold the user's choice by the time OK is pressed.
                okay1.setOnClickListener(new MultiActionClickListener(target, sharedPreferences, dialog_s, 0));

                dialog_close1.setOnClickListener(new DismissClickListener(dialog_s, 0));
                wlp1.gravity = Gravity.CENTER;

                if (!UiHelper.applyDialogLayout(window1, wlp1, dialog_s, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)) {
                    dialog_s.show();
                }
            }
            break;
        }
    }
}
