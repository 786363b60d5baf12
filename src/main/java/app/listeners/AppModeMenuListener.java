/*
 * Routes clicks on the app-mode main screen by kind. Kind 0 goes back, and kind 1 sets
 * AppState.token and opens the AI-mode screen. Kind 2 opens the local project list with a "p_type"
 * extra of "AppMode". Any other kind shows a help dialog built from the activity's languageToggle
 * and browseLayout views.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.quavovex.bisoftsuite.activity.AppModeMainActivity;
import com.quavovex.bisoftsuite.activity.LocalProjectActivity;
import com.quavovex.bisoftsuite.fragments.appmode.AIMode;

import app.adapters.ZingModeAdapter;
import app.state.AppState;

public final class AppModeMenuListener implements View.OnClickListener {
    public final AppModeMainActivity activity;
    public final int kind;

    public AppModeMenuListener(AppModeMainActivity appModeMainActivity, int n) {
        kind = n;
        activity = appModeMainActivity;
    }

    @Override
    public final void onClick(View view) {
        AppModeMainActivity activity = this.activity;
        switch (kind) {
            case 0:
                int modeDefault = AppModeMainActivity.MODE_DEFAULT;
                activity.onBackPressed();
                break;

            case 1:

                int modeDef = activity.MODE_DEFAULT;
                activity.getClass();
                // This is the same token value that AiModeClickListener writes before it opens the
                // hardware screen.
                AppState.token = "Program";
                Intent aiModeIntent = new Intent(activity, AIMode.class);
                activity.startActivity(aiModeIntent);
                break;


            case 2:
                int modeDefault2 = AppModeMainActivity.MODE_DEFAULT;
                activity.getClass();
                Intent browseIntent = new Intent(activity, LocalProjectActivity.class);
                // The key and value are plain strings, so the receiving screen must read exactly
                // this key spelling.
                browseIntent.putExtra("p_type", "AppMode");
                activity.startActivity(browseIntent);
                break;

            default:
                int modeDefault3 = AppModeMainActivity.MODE_DEFAULT;

                // The help dialog gets a fresh ZingModeAdapter of kind 7 on every click.
                com.google.android.gms.internal.mlkit_vision_common.HelpDialog.show(activity, activity.languageToggle, activity.browseLayout, new ZingModeAdapter(7));
        }
    }
}
