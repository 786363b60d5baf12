/*
 * One click handler for three kinds of target, chosen by kind. Kind 0 selects an action button on
 * AnimatronicsRemoteActivity. Kind 1 shows a centred toast on AccessoriesFragment saying why a
 * touchpad is disabled. Any other kind removes a row from a NameViewHolder's adapter list. The
 * index is the button number, the touchpad number or the list position, depending on kind. Kind 0
 * reads and writes many public fields of the activity and depends on the BoardType held in
 * AppContext and on the firmware version in AppState.
 */
package app.playmode.ui;

import android.text.Layout;
import android.text.SpannableString;
import android.text.style.AlignmentSpan;
import android.view.View;
import android.widget.ImageView;

import app.adapter.MultiTypeAdapter;
import app.graph.ui.StringHelpers;
import app.model.BoardType;
import app.state.AppState;

import core.AppContext;
import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.fragments.AccessoriesFragment;
import com.quavovex.bisoftsuite.fragments.appmode.adapter.NameViewHolder;
import com.quavovex.bisoftsuite.main.landMode.programType.playMode.AnimatronicsRemoteActivity;
import com.quavovex.bisoftsuite.main.landMode.programType.playMode.PlayActivity;
import app.toast.ToastHelper;

import java.util.List;

public final class ClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;
    public final int index;

    /**
     * The second argument is the index and the third is the kind, which is the reverse of the
     * field order.
     */
    public ClickListener(Object obj, int i, int i2) {
        this.kind = i2;
        this.target = obj;
        this.index = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AnimatronicsRemoteActivity animatronicsRemoteActivity = (AnimatronicsRemoteActivity) this.target;
                int i = this.index;
                // While an arrow is held down (TouchListener sets arrowHeld on press), a button
                // click is ignored without any message.
                if (!animatronicsRemoteActivity.arrowHeld) {
                    // While either long action is pending, a new selection is refused and a toast
                    // is shown instead.
                    if (!animatronicsRemoteActivity.awaitingCompletionA && !animatronicsRemoteActivity.awaitingCompletionB) {
                        animatronicsRemoteActivity.modeActive = true;
                        animatronicsRemoteActivity.selectedIndex = i;
                        if (animatronicsRemoteActivity.arrowMode) {
                            animatronicsRemoteActivity.restoreButton(i);
                        }
                        // All four arrows get the plain image again, which clears any arrow left
                        // highlighted by an earlier selection.
                        for (ImageView imageView : new ImageView[]{animatronicsRemoteActivity.arrowUp, animatronicsRemoteActivity.arrowDown, animatronicsRemoteActivity.arrowLeft, animatronicsRemoteActivity.arrowRight}) {
                            imageView.setImageResource(R.drawable.androidarrow);
                        }
                        // On a humanoid board, indices 5 and 11 to 15 each have their own toggle
                        // flag, and toggleState becomes its opposite. For example, index 13 with
                        // action13Toggled false sets toggleState true. Indices with no matching
                        // rule leave toggleState unchanged.
                        if (animatronicsRemoteActivity.selectedIndex == 5 && ((BoardType) AppContext.getInstance().boardType) == BoardType.QUAVOVEX_HUMANOID) {
                            animatronicsRemoteActivity.toggleState = !animatronicsRemoteActivity.action5Toggled;
                        }
                        if (animatronicsRemoteActivity.selectedIndex == 15 && ((BoardType) AppContext.getInstance().boardType) == BoardType.QUAVOVEX_HUMANOID) {
                            animatronicsRemoteActivity.toggleState = !animatronicsRemoteActivity.action15Toggled;
                        }
                        if (animatronicsRemoteActivity.selectedIndex == 11 && ((BoardType) AppContext.getInstance().boardType) == BoardType.QUAVOVEX_HUMANOID) {
                            animatronicsRemoteActivity.toggleState = !animatronicsRemoteActivity.action11Toggled;
                        }
                        if (animatronicsRemoteActivity.selectedIndex == 12 && ((BoardType) AppContext.getInstance().boardType) == BoardType.QUAVOVEX_HUMANOID) {
                            animatronicsRemoteActivity.toggleState = !animatronicsRemoteActivity.action12Toggled;
                        }
                        if (animatronicsRemoteActivity.selectedIndex == 13 && ((BoardType) AppContext.getInstance().boardType) == BoardType.QUAVOVEX_HUMANOID) {
                            animatronicsRemoteActivity.toggleState = !animatronicsRemoteActivity.action13Toggled;
                        }
                        if (animatronicsRemoteActivity.selectedIndex == 14 && ((BoardType) AppContext.getInstance().boardType) == BoardType.QUAVOVEX_HUMANOID) {
                            animatronicsRemoteActivity.toggleState = !animatronicsRemoteActivity.action14Toggled;
                        }
                        // On a Crawlee board, index 9 reads action5Toggled rather than a flag of
                        // its own.
                        if (animatronicsRemoteActivity.selectedIndex == 9 && ((BoardType) AppContext.getInstance().boardType) == BoardType.QUAVOVEX_CRAWLEE) {
                            animatronicsRemoteActivity.toggleState = !animatronicsRemoteActivity.action5Toggled;
                        }
                        // Each selection sets both lock flags from the new index alone. Index 10
                        // sets awaitingCompletionA, index 12 sets awaitingCompletionB, and every
                        // other index clears both.
                        if (animatronicsRemoteActivity.selectedIndex == 10) {
                            // The extra send happens only on a humanoid board whose firmware
                            // version starts with '2'. charAt(0) throws
                            // StringIndexOutOfBoundsException if firmwareVersion is empty.
                            if (((BoardType) AppContext.getInstance().boardType) == BoardType.QUAVOVEX_HUMANOID && AppState.firmwareVersion.charAt(0) == '2') {
                                PlayActivity.sendBytes(new byte[0]);
                            }
                            animatronicsRemoteActivity.awaitingCompletionA = true;
                        } else {
                            animatronicsRemoteActivity.awaitingCompletionA = false;
                        }
                        if (animatronicsRemoteActivity.selectedIndex == 12) {
                            if (((BoardType) AppContext.getInstance().boardType) == BoardType.QUAVOVEX_HUMANOID && AppState.firmwareVersion.charAt(0) == '2') {
                                PlayActivity.sendBytes(new byte[0]);
                            }
                            animatronicsRemoteActivity.awaitingCompletionB = true;
                        } else {
                            animatronicsRemoteActivity.awaitingCompletionB = false;
                        }
                        // These calls run after every flag above is set, so both see the final
                        // selectedIndex and lock flags.
                        animatronicsRemoteActivity.disableExcept(animatronicsRemoteActivity.selectedIndex);
                        animatronicsRemoteActivity.updateState();
                    } else {
                        ToastHelper.cancel();
                        ToastHelper.show(animatronicsRemoteActivity, "Please wait for the action to complete.");
                    }
                }
                break;
            case 1:
                AccessoriesFragment aiFeatureFragment = (AccessoriesFragment) this.target;
                int i2 = this.index;
                aiFeatureFragment.getClass();
                // A message appears only when at least one of the four shield flags is set.
                // Otherwise the click does nothing.
                if (AppState.playShieldUsed || AppState.armShieldUsed || AppState.atrUsed || AppState.v1PlayShieldUsed) {
                    String message;
                    // When several flags are set, PlayShield takes priority over ArmShield, and
                    // ArmShield over ATR.
                    if (AppState.playShieldUsed || AppState.v1PlayShieldUsed) {
                        message = StringHelpers.concatIntBetween("Touchpad ", i2, " is Disabled because\n PlayShield is Connected");
                    } else if (AppState.armShieldUsed) {
                        message = StringHelpers.concatIntBetween("Touchpad ", i2, " is Disabled because\n ArmShield is Connected");
                    } else {
                        message = AppState.atrUsed ? StringHelpers.concatIntBetween("Touchpad ", i2, " is Disabled because\n ATR is Connected") : "";
                    }
                    SpannableString spannableString = new SpannableString(message);
                    // 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE. The span covers the whole text, so
                    // every line of the two-line message is centred.
                    spannableString.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, message.length(), 18);
                    ToastHelper.cancel();
                    ToastHelper.show(aiFeatureFragment.q(), spannableString);
                    return;
                }
                return;
            default:
                NameViewHolder nameViewHolder = (NameViewHolder) this.target;
                int i3 = this.index;
                // Negative positions, and positions at or beyond the list size, are ignored. One
                // case is a stale position left after an earlier removal.
                if (i3 >= 0) {
                    MultiTypeAdapter multiTypeAdapter = nameViewHolder.adapter;
                    if (i3 < ((List) multiTypeAdapter.host).size()) {
                        List list = (List) multiTypeAdapter.host;
                        list.remove(i3);
                        // notifyItemRemoved animates the removal, and the range change rebinds the
                        // rows that moved up. For example, removing position 2 from 5 items leaves
                        // 4, so the range (2, 2) covers the new positions 2 and 3.
                        multiTypeAdapter.notifyItemRemoved(i3);
                        multiTypeAdapter.notifyItemRangeChanged(i3, list.size() - i3);
                        return;
                    }
                    return;
                }
                nameViewHolder.getClass();
                return;
        }
    }
}
