/*
 * Runs one of four click actions chosen by kind, casting context, argument and extra to the types
 * that action needs. The actions are: check the network before a sign-in call, send a wifi command
 * string as bytes, delete a row and its entries from the shared maps, or open a keypad popup. Each
 * caller must pair a kind with matching argument types, or the casts in onClick throw
 * ClassCastException.
 */
package app.click;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import A2.c;

import H4.l_2;

import app.bluetooth.receiver.UiHelper;

import app.popup.KeypadPopup;

import app.state.AppState;

import app.util.ByteArrayConverter;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.WifisettingActivity;
import com.quavovex.bisoftsuite.fragments.appmode.AICode;
import com.quavovex.bisoftsuite.fragments.appmode.AppSharedState;
import com.firebase.ui.auth.ui.idp.AuthMethodPickerActivity;
import com.google.android.gms.internal.mlkit_vision_common.C2_2;

import e.i_2;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0, 1 and 2 match their cases, and any other value falls through
     * to the keypad popup.
     */
    public final int kind;
    public final i_2 context;
    /**
     * argument and extra have no fixed type; each branch casts them, e.g. kind 1 expects a String
     * and an EditText.
     */
    public final Object argument;
    public final Object extra;

    public ActionClickListener(i_2 context, Object argument, Object extra, int kind) {
        this.kind = kind;
        this.context = context;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0:
                int i = AuthMethodPickerActivity.i1;
                AuthMethodPickerActivity authActivity = (AuthMethodPickerActivity) this.context;
                ConnectivityManager connectivityManager = (ConnectivityManager) authActivity.getApplicationContext().getSystemService("connectivity");
                // The device counts as offline when the service is missing, there is no active
                // network, or the network is neither connected nor connecting; only then is the
                // check-internet message shown, otherwise the sign-in call goes ahead with
                // argument and extra.
                if (connectivityManager == null || connectivityManager.getActiveNetworkInfo() == null || !connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting()) {
                    l_2.e(authActivity.findViewById(android.R.id.content), authActivity.getString(R.string.please_check_the_internet), -1).h();
                } else {
                    ((M2.c) this.argument).h(authActivity.A().b, authActivity, ((c) this.extra).x);
                }
                break;
            case 1:
                ArrayList arrayList = new ArrayList();
                // Builds the frame as WS, the argument string, $&, the typed text, then @ED; e.g.
                // argument "Home" and text "pw1" give WSHome$&pw1@ED, stored in the shared
                // AppState field.
                AppState.wifiCommand = "WS" + ((String) this.argument) + "$&" + ((EditText) this.extra).getText().toString() + "@ED";

                // The loop has no body: each step passes the current character, cast to a byte
                // (only its low 8 bits kept), with arrayList and the index to
                // UiHelper.appendByteAddSum, and its return value becomes the next index.
                for (int i2 = 0; i2 < AppState.wifiCommand.length(); i2 = UiHelper.appendByteAddSum((byte) AppState.wifiCommand.charAt(i2), arrayList, i2, 1)) {}

                // Unboxes the collected Byte list into the byte array that is sent.
                byte[] byteArray = ByteArrayConverter.toPrimitive((Byte[]) arrayList.toArray(new Byte[arrayList.size()]));
                WifisettingActivity wifiActivity = (WifisettingActivity) this.context;

                final C2_2 bluetoothLink = wifiActivity.bluetoothLink;
                // With no link there is nothing to write to, so a local disconnect broadcast is
                // sent instead.
                if (bluetoothLink == null) {
                    LocalBroadcastManager.getInstance(wifiActivity).sendBroadcast(new Intent("com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED"));
                } else {
                    bluetoothLink.e(byteArray);
                }
                break;
            case 2:
                RelativeLayout relativeLayout = (RelativeLayout) this.argument;
                ViewGroup parent = (ViewGroup) relativeLayout.getParent();
                // The row is detached first so the loop below renumbers only the remaining
                // children; each Integer-tagged child takes its current position, e.g. removing
                // position 1 of three makes the old 2 become 1.
                parent.removeView(relativeLayout);
                int index = AICode.currentIndex;
                AICode aiUi = (AICode) this.context;

                for (int i3 = 0; i3 < parent.getChildCount(); i3++) {
                    View childAt = parent.getChildAt(i3);
                    if (childAt.getTag() instanceof Integer) {
                        childAt.setTag(Integer.valueOf(i3));
                    }
                }

                // The spinner's Integer tag is the key in all five shared maps, so the deleted
                // row's entries are removed from each by that same key.
                AppSharedState.paramMap.remove((Integer) ((Spinner) this.extra).getTag());
                AppSharedState.resultMap.remove((Integer) ((Spinner) this.extra).getTag());
                AppSharedState.idMap.remove((Integer) ((Spinner) this.extra).getTag());
                AppSharedState.listenerMap.remove((Integer) ((Spinner) this.extra).getTag());
                AppSharedState.nameMap.remove((Integer) ((Spinner) this.extra).getTag());
                break;
            default:
                Boolean bool = Boolean.FALSE;

                AICode aiUi2 = (AICode) this.context;
                // Binds the popup to the TextView in argument and the SeekBar in extra, passing
                // 255 and FALSE to its constructor.
                PopupWindow popupWindow = new KeypadPopup(aiUi2, (TextView) this.argument, 255, (SeekBar) this.extra, bool);
                // Offsets come from the clicked view's left and bottom, which are relative to its
                // parent: a view at left 400, bottom 500 puts the popup at (100, 520) with gravity
                // 0.
                int marginX = view.getLeft() - 300;
                int marginY = view.getBottom() + 20;
                popupWindow.showAtLocation((TextView) this.argument, 0, marginX, marginY);
                break;
        }
    }
}
