/*
 * Routes settings hub clicks by action. 0 and 2 start other settings screens on top and 1
 * finishes. Every other value asks for confirmation before wiping the stored preferences and
 * restarting at the splash screen.
 */
package settings;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.quavovex.bisoftsuite.main.landMode.SplashActivity;
import com.quavovex.bisoftsuite.main.landMode.setting.About;
import com.quavovex.bisoftsuite.main.landMode.setting.AccountSetting;
import com.quavovex.bisoftsuite.main.landMode.setting.AdvancedSettingActivity;

/**
 * Clicks of the settings hub: 0 advanced settings, 1 back, 2 about, 3 delete account.
 */
public final class AccountClickListener implements View.OnClickListener {

    public final AccountSetting activity;
    public final int action;

    public AccountClickListener(AccountSetting activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                activity.startActivity(new Intent(activity, AdvancedSettingActivity.class));
                break;
            case 1:
                activity.finish();
                break;
            case 2:
                activity.startActivity(new Intent(activity, About.class));
                break;
            // Any action above 2 lands here; Cancel has a null listener, so it only closes the
            // dialog.
            default:
                // Deleting forgets the signed-in account kept by SplashActivity and signs in anew.
                new AlertDialog.Builder(activity)
                        .setMessage("Delete this account from the app?")
                        .setPositiveButton("Delete", (dialog, which) -> {
                            // clear removes every key in that preferences file, not only the
                            // account, and apply writes the change asynchronously.
                            activity.getSharedPreferences("MyPrefsFile", AccountSetting.MODE_PRIVATE).edit().clear().apply();
                            Intent intent = new Intent(activity, SplashActivity.class);
                            // CLEAR_TASK together with NEW_TASK removes every activity in the task
                            // before the splash screen starts, so back cannot return to the
                            // settings.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                            activity.finish();
                        })
                        .setNegativeButton("Cancel", null)
                        .show();
                break;
        }
    }
}
