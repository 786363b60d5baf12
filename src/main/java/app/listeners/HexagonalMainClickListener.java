/*
 * Dispatches clicks on the hexagonal main screen by mode: 0 goes back, 1 opens the local project
 * list, 2 opens the mid-level screen after setting global state and preferences, 3 opens action
 * creation, and any other mode shows a help dialog. Modes 1 and 3 choose a "p_type" extra from the
 * board type held in AppContext. Mode 1 also uses the firmware version string in AppState to make
 * that choice.
 */
package app.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import app.adapters.ZingModeAdapter;
import core.AppContext;
import app.model.BoardType;
import app.state.AppState;
import com.quavovex.bisoftsuite.activity.HexagonalmainActivity;
import com.quavovex.bisoftsuite.activity.LocalProjectActivity;
import com.quavovex.bisoftsuite.activity.MidLevelMainActivity;
import com.quavovex.bisoftsuite.fragments.ZingCreateActions.CrtActionPrjActivity;
import com.google.android.gms.internal.mlkit_vision_common.HelpDialog;

public final class HexagonalMainClickListener implements View.OnClickListener {
    public final int mode;
    public final HexagonalmainActivity activity;

    public HexagonalMainClickListener(HexagonalmainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        HexagonalmainActivity activity = this.activity;
        switch (mode) {
            case 0:
                int i = HexagonalmainActivity.NO_OPTION;
                activity.onBackPressed();
                break;
            case 1:
                int i2 = HexagonalmainActivity.NO_OPTION;
                activity.getClass();
                Intent intent = new Intent(activity, LocalProjectActivity.class);
                // Board types are compared in order and only the first match can put an extra; a
                // board type not listed leaves the intent without p_type.
                if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {
                    // The firmware version must be non-null; an empty one falls back to the base
                    // "Hex" type.
                    if (!(AppState.firmwareVersion.isEmpty())) {
                        // The whole version must parse as an int, or NumberFormatException escapes
                        // the click. Only values above 1000 choose the v1 type: "1001" gives
                        // Hex_v1, while "1000" gives Hex.
                        if (1000 < Integer.parseInt(AppState.firmwareVersion)) {
                            intent.putExtra("p_type", "Hex_v1");
                        } else {
                            intent.putExtra("p_type", "Hex");
                        }
                    } else {
                        intent.putExtra("p_type", "Hex");
                    }
                } else if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID) {
                    if (!(AppState.firmwareVersion.isEmpty())) {
                        // Only the first character is checked; for example, "215" gives
                        // Hex_zing_v2. A leading character other than 0 to 3 puts no p_type.
                        if (AppState.firmwareVersion.charAt(0) == '0') {
                            intent.putExtra("p_type", "Hex_zing");
                        } else if (AppState.firmwareVersion.charAt(0) == '1') {
                            intent.putExtra("p_type", "Hex_zing_v1");
                        } else if (AppState.firmwareVersion.charAt(0) == '2') {
                            intent.putExtra("p_type", "Hex_zing_v2");
                        } else if (AppState.firmwareVersion.charAt(0) == '3') {
                            intent.putExtra("p_type", "Hex_zing_v3");
                        }
                    } else {
                        intent.putExtra("p_type", "Hex_zing");
                    }
                } else if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_KLAW) {
                    // KLAW and V1_ATR both put an empty p_type rather than leaving it out.
                    intent.putExtra("p_type", "");
                } else if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_ROBOKI) {
                    intent.putExtra("p_type", "Hex_roboki");
                } else if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE) {
                    // For Crawlee, an empty firmware version puts no p_type, and any leading
                    // character other than '0' selects the v1 type.
                    if (!(AppState.firmwareVersion.isEmpty())) {
                        if (AppState.firmwareVersion.charAt(0) == '0') {
                            intent.putExtra("p_type", "Hex_crawlee");
                        } else {
                            intent.putExtra("p_type", "Hex_crawlee_v1");
                        }
                    }
                } else if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_HORNBILL) {
                    intent.putExtra("p_type", "Hex_toki");
                } else if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_ULTRA) {
                    intent.putExtra("p_type", "Hex_toki_old");
                } else if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_V1_ATR) {
                    intent.putExtra("p_type", "");
                } else if (AppContext.getInstance().boardType == BoardType.LOBOT) {
                    intent.putExtra("p_type", "Hex_moki");
                } else if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_TERN) {
                    intent.putExtra("p_type", "Hex_tern");
                }
                activity.startActivity(intent);
                break;
            case 2:
                int i3 = HexagonalmainActivity.NO_OPTION;
                activity.getClass();
                // The global state is set before the launch, so it is already in place when the
                // next screen starts.
                AppState.token = "Program";
                AppState.modeFlag = false;
                SharedPreferences.Editor editor = activity.popupPrefs.edit();
                editor.putString("bool", "true");
                // commit writes synchronously, so both preference values are stored before
                // startActivity is called.
                editor.commit();
                SharedPreferences.Editor editor2 = activity.viewStatePrefs.edit();
                editor2.putString("view_bool", "false");
                editor2.commit();
                activity.startActivity(new Intent(activity, MidLevelMainActivity.class));
                break;
            case 3:
                int i4 = HexagonalmainActivity.NO_OPTION;
                activity.getClass();
                Intent intent2 = new Intent(activity, CrtActionPrjActivity.class);
                // Only humanoid and crawlee boards get a p_type here; other boards open the screen
                // without one.
                if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID) {
                    intent2.putExtra("p_type", "create_action_zing");
                } else if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE) {
                    intent2.putExtra("p_type", "create_action_crawlee");
                }
                activity.startActivity(intent2);
                break;
            default:
                int i5 = HexagonalmainActivity.NO_OPTION;
                // The help dialog is given the activity's theme toggle and extra layout, plus a
                // new ZingModeAdapter(7).
                HelpDialog.show(activity, activity.themeToggle, activity.extraLayout, new ZingModeAdapter(7));
                break;
        }
    }
}
