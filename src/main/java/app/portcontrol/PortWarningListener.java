/*
 * Click handler that shows a centred toast explaining why port B1 or B2 is disabled, with the
 * wording chosen from the board type, the firmware version and AppState.m2Enabled. Mode 0 covers
 * B1 and any other mode covers B2; each path calls ToastHelper.cancel and then ToastHelper.show.
 */
package app.portcontrol;

import android.text.Layout;
import android.text.SpannableString;
import android.text.style.AlignmentSpan;
import android.view.View;

import androidx.fragment.app.m_2;

import core.AppContext;
import app.model.BoardType;
import app.state.AppState;
import app.toast.ToastHelper;

public final class PortWarningListener implements View.OnClickListener {
    public final int mode;
    /**
     * Used only as the source of the value passed to ToastHelper.show.
     */
    public final PortBFragment fragment;

    public PortWarningListener(PortBFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // Humanoid and Crawlee boards get a board-specific message gated on the firmware
                // version; every other board always gets a message, picked by m2Enabled.
                if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID || AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE) {
                    // A non-empty version is required before charAt(0). Only a version starting with '1'
                    // shows the toast, which already rules out '0'; on Humanoid and Crawlee boards
                    // any other version shows nothing.
                    if (AppState.firmwareVersion.length() != 0 && AppState.firmwareVersion.charAt(0) != '0' && AppState.firmwareVersion.charAt(0) == '1') {
                        String text;
                        // Humanoid falls to the else branch, so it shows the Zing wording.
                        if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE) {
                            text = "Port B1 is Disabled because Crawlee - M2 is Enabled";
                        } else {
                            text = "Port B1 is Disabled because Zing - M2 is Enabled";
                        }
                        final SpannableString str_Mode = new SpannableString(text);
                        final AlignmentSpan.Standard standard = new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER);
                        str_Mode.setSpan(standard, 0, text.length() - 1, 18);
                        ToastHelper.cancel();
                        ToastHelper.show(this.fragment.q(), str_Mode);
                    }
                } else {
                    String text;
                    // m2Enabled true gives the M2 reason and false gives the Touchpad 1 reason,
                    // with no board type or firmware check.
                    if (AppState.m2Enabled) {
                        text = "Port B1 is Disabled because M2 is Enabled";
                    } else {
                        text = "Port B1 is Disabled because Touchpad 1 is Enabled";
                    }

                    m_2 fragment;
                    final SpannableString str_Mode = new SpannableString(text);
                    final AlignmentSpan.Standard standard = new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER);
                    fragment = this.fragment;
                    str_Mode.setSpan(standard, 0, text.length() - 1, 18);
                    ToastHelper.cancel();
                    ToastHelper.show(fragment.q(), str_Mode);
                }
                break;
            // The B2 warning has no firmware or m2Enabled check and is shown on every board; any
            // board other than Crawlee, Humanoid included, gets the Zing wording.
            default:
                String text;
                if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE) {
                    text = "Port B2 is Disabled because Crawlee - M2 is Enabled";
                } else {
                    text = "Port B2 is Disabled because Zing - M2 is Enabled";
                }
                final SpannableString str_Mode = new SpannableString(text);
                final AlignmentSpan.Standard standard = new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER);
                str_Mode.setSpan(standard, 0, text.length() - 1, 18);
                ToastHelper.cancel();
                ToastHelper.show(this.fragment.q(), str_Mode);
                break;
        }
    }
}
