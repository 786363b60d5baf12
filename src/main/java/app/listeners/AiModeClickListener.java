/*
 * Handles the buttons on the AI-mode start screen, and kind picks the action. Kind 0 shows a
 * coming-soon toast. Kind 1 opens the hardware screen when the shared AppState.flagA2 connection
 * flag is set, and otherwise shows a help dialog that fills its window. Any other kind finishes
 * the activity. The only shared state this listener writes is AppState.token, just before it
 * starts the hardware screen.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.AiModeFirstActivity;
import com.quavovex.bisoftsuite.activity.HardwareBaseActivity;

import app.calnelix.ui.DismissClickListener;
import app.state.AppState;
import app.toast.ToastHelper;

public final class AiModeClickListener implements View.OnClickListener {
    public final AiModeFirstActivity activity;
    /**
     * Selects the branch in onClick; every value other than 0 and 1 falls through to the finish
     * branch.
     */
    public final int kind;

    public AiModeClickListener(AiModeFirstActivity aiModeFirstActivity, int n) {
        kind = n;
        activity = aiModeFirstActivity;
    }


    @Override
    public final void onClick(View view) {
        AiModeFirstActivity activity = this.activity;
        switch (kind) {
            case 0:

                int modeDefault = AiModeFirstActivity.MODE_DEFAULT;
                activity.getClass();
                ToastHelper.prepare();
                ToastHelper.makeText(activity, "This Feature is Coming Soon",

                        0).show();
                break;

            case 1:

                int modeDef = activity.MODE_DEFAULT;
                activity.getClass();
                if (AppState.flagA2) {
                    // Written before startActivity, so the value is already in AppState when the
                    // next screen is created.
                    AppState.token = "Program";
                    activity.startActivity(new Intent(activity, HardwareBaseActivity.class));
                }
                else {
                    // The message comes from the activity's helpString field and is shown only
                    // when the connection flag is false.
                    String connectionMessage = activity.helpString;
                    final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    dialog.setContentView(2131558546);
                    // The dialog is cancelable, so the back key dismisses it as well as the OK
                    // button.
                    dialog.setCancelable(true);
                    final Window window = dialog.getWindow();
                    // getWindow can return null; positioning and sizing are then skipped, but the
                    // dialog is still shown.
                    if (window != null) {
                        final WindowManager.LayoutParams attributes = window.getAttributes();
                        attributes.gravity = 17;
                        window.setAttributes(attributes);
                        window.setLayout(-1, -1);
                    }
                    final TextView messageView = (TextView) dialog.findViewById(R.id.message_text_view);
                    final Button btn = (Button) dialog.findViewById(R.id.ok_btn);
                    messageView.setText((CharSequence) connectionMessage);
                    // The OK button closes this same dialog through DismissClickListener kind 5.
                    btn.setOnClickListener((View.OnClickListener)new DismissClickListener(dialog, 5));
                    dialog.show();
                }
                break;
            default:

                int modeDefa = AiModeFirstActivity.MODE_DEFAULT;
                activity.finish();
        }
    }
}
