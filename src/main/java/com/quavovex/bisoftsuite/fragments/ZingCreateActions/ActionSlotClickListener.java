/*
 * Handles taps on a save-and-upload screen, with index choosing the action: 0 closes the owner, 1
 * starts an upload, and the remaining values toggle one of five save slots. Slot selection lives
 * in static fields on CrtActionSaveNUpld (slotNFilled flags and slotNText views), so it is shared
 * with every other reader of that class. Turning a slot on clears any other filled slot and
 * restores that slot's stored title from the owner's prefs keys item_1 to item_5. The upload
 * branch picks the lowest filled slot, disables the screen, posts a delayed runnable on the owner,
 * and then calls CreateActionFragment.restartSending, but in ReSave mode only after a title check.
 */
package com.quavovex.bisoftsuite.fragments.ZingCreateActions;

import app.toast.ToastHelper;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.quavovex.bisoftsuite.R;

import app.state.AppState;
import app.toast.ToastHelper;

public final class ActionSlotClickListener implements View.OnClickListener {
    /**
     * 0 finishes, 1 uploads, 2 to 5 toggle slots 1 to 4, and any other value, including 6 or a
     * negative number, toggles slot 5.
     */
    public final int index;
    /**
     * Supplies the layouts, prefs, saveType, actionTitle and pendingSlot used by every branch.
     */
    public final CrtActionSaveNUpld owner;

    public ActionSlotClickListener(CrtActionSaveNUpld crtActionSaveNUpld, int i) {
        this.index = i;
        this.owner = crtActionSaveNUpld;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0: {
                owner.finish();
                return;
            }
            case 1: {
                ToastHelper.prepare();
                ToastHelper.make(owner, "Uploading to Zing", 2000).show();
                // The header is dimmed and it and all five slot layouts are disabled before the
                // slot is checked, so this happens even when the tap ends in the "Slot not
                // selected" toast.
                owner.headerLayout.setAlpha(0.3f);
                owner.headerLayout.setEnabled(false);
                owner.slot1Layout.setEnabled(false);
                owner.slot2Layout.setEnabled(false);
                owner.slot3Layout.setEnabled(false);
                owner.slot4Layout.setEnabled(false);
                owner.slot5Layout.setEnabled(false);
                // Wait longer before re-enabling when there are many actions to upload
                if (AppState.actionComponentMap != null) {
                    if (AppState.actionComponentMap.size() > 4) {
                        // The delay grows with the map size: 6 entries give 6600 ms and 5 give
                        // 5500 ms, while 4 or fewer, or a null map, give 5000 ms.
                        CrtActionSaveNUpld.counter = AppState.actionComponentMap.size() * 1100;
                    } else {
                        CrtActionSaveNUpld.counter = 5000;
                    }
                } else {
                    CrtActionSaveNUpld.counter = 5000;
                }
                // counter is static on CrtActionSaveNUpld, so the value written here is also what
                // other code reading that field sees.
                new Handler().postDelayed(new androidx.activity.KindRunnable(owner, 11), CrtActionSaveNUpld.counter);
                int i2;
                // Turning a slot on in the toggle branches clears the others, so normally at most
                // one flag is set. If several were set, the lowest-numbered slot wins, and 0 means
                // no slot is filled.
                if (CrtActionSaveNUpld.slot1Filled) {
                    i2 = 1;
                } else if (CrtActionSaveNUpld.slot2Filled) {
                    i2 = 2;
                } else if (CrtActionSaveNUpld.slot3Filled) {
                    i2 = 3;
                } else if (CrtActionSaveNUpld.slot4Filled) {
                    i2 = 4;
                } else if (CrtActionSaveNUpld.slot5Filled) {
                    i2 = 5;
                } else {
                    i2 = 0;
                }
                // Recorded before any send or check, so it holds 0 when no slot is filled and the
                // chosen slot even when the ReSave check then refuses.
                owner.pendingSlot = i2;
                // In ReSave mode the send is gated by comparing AppState.currentActionTitle with
                // the titles stored under item_1 to item_5. Other save types send straight away.
                if (owner.saveType.equals("ReSave")) {
                    // Re-saving is only allowed into the slot that already holds this action, or if no slot holds it
                    if (CrtActionSaveNUpld.slot1Filled) {
                        // Passes if item_1 already holds the current title, or if no item key
                        // holds it. For example, with item_2 = "Wave" and current title "Wave",
                        // choosing slot 1 shows the toast, while a title stored under no key is
                        // sent to slot 1.
                        if (owner.prefs.getString("item_1", "").equals(AppState.currentActionTitle) || !(owner.prefs.getString("item_1", "").equals(AppState.currentActionTitle) || owner.prefs.getString("item_2", "").equals(AppState.currentActionTitle) || owner.prefs.getString("item_3", "").equals(AppState.currentActionTitle) || owner.prefs.getString("item_4", "").equals(AppState.currentActionTitle) || owner.prefs.getString("item_5", "").equals(AppState.currentActionTitle))) {
                            // A new CreateActionFragment instance is created for each send, with
                            // the slot number 1 to 5 as its argument.
                            new CreateActionFragment().restartSending(i2);
                        } else {
                            ToastHelper.prepare();
                            ToastHelper.showMessage(owner, "You can only re-save the same action");
                        }
                    } else if (CrtActionSaveNUpld.slot2Filled) {
                        // The same check for slot 2: the title must already be under item_2 or
                        // under none of the five keys.
                        if (owner.prefs.getString("item_2", "").equals(AppState.currentActionTitle) || !(owner.prefs.getString("item_1", "").equals(AppState.currentActionTitle) || owner.prefs.getString("item_2", "").equals(AppState.currentActionTitle) || owner.prefs.getString("item_3", "").equals(AppState.currentActionTitle) || owner.prefs.getString("item_4", "").equals(AppState.currentActionTitle) || owner.prefs.getString("item_5", "").equals(AppState.currentActionTitle))) {
                            new CreateActionFragment().restartSending(i2);
                        } else {
                            ToastHelper.prepare();
                            ToastHelper.showMessage(owner, "You can only re-save the same action");
                        }
                    } else if (CrtActionSaveNUpld.slot3Filled) {
                        // The same check for slot 3, against item_3.
                        if (owner.prefs.getString("item_3", "").equals(AppState.currentActionTitle) || !(owner.prefs.getString("item_1", "").equals(AppState.currentActionTitle) || owner.prefs.getString("item_2", "").equals(AppState.currentActionTitle) || owner.prefs.getString("item_3", "").equals(AppState.currentActionTitle) || owner.prefs.getString("item_4", "").equals(AppState.currentActionTitle) || owner.prefs.getString("item_5", "").equals(AppState.currentActionTitle))) {
                            new CreateActionFragment().restartSending(i2);
                        } else {
                            ToastHelper.prepare();
                            ToastHelper.showMessage(owner, "You can only re-save the same action");
                        }
                    } else if (CrtActionSaveNUpld.slot4Filled) {
                        // The same check for slot 4, against item_4.
                        if (owner.prefs.getString("item_4", "").equals(AppState.currentActionTitle) || !(owner.prefs.getString("item_1", "").equals(AppState.currentActionTitle) || owner.prefs.getString("item_2", "").equals(AppState.currentActionTitle) || owner.prefs.getString("item_3", "").equals(AppState.currentActionTitle) || owner.prefs.getString("item_4", "").equals(AppState.currentActionTitle) || owner.prefs.getString("item_5", "").equals(AppState.currentActionTitle))) {
                            new CreateActionFragment().restartSending(i2);
                        } else {
                            ToastHelper.prepare();
                            ToastHelper.showMessage(owner, "You can only re-save the same action");
                        }
                    } else if (CrtActionSaveNUpld.slot5Filled) {
                        // The same check for slot 5, against item_5.
                        if (owner.prefs.getString("item_5", "").equals(AppState.currentActionTitle) || !(owner.prefs.getString("item_1", "").equals(AppState.currentActionTitle) || owner.prefs.getString("item_2", "").equals(AppState.currentActionTitle) || owner.prefs.getString("item_3", "").equals(AppState.currentActionTitle) || owner.prefs.getString("item_4", "").equals(AppState.currentActionTitle) || owner.prefs.getString("item_5", "").equals(AppState.currentActionTitle))) {
                            new CreateActionFragment().restartSending(i2);
                        } else {
                            ToastHelper.prepare();
                            ToastHelper.showMessage(owner, "You can only re-save the same action");
                        }
                    }
                    // This is reached only after the slot branches above, and with i2 = 0 none of
                    // them ran, so the toast is the only feedback. Both paths return.
                    if (i2 == 0) {
                        ToastHelper.prepare();
                        ToastHelper.showMessage(owner, "Slot not selected");
                        return;
                    }
                    return;
                } else if (i2 != 0) {
                    new CreateActionFragment().restartSending(i2);
                    return;
                } else {
                    ToastHelper.prepare();
                    ToastHelper.showMessage(owner, "Slot not selected");
                    return;
                }
            }
            case 2: {
                // Flips slot 1. The new value picks between selecting it, which also clears the
                // others, and clearing it.
                boolean z = !CrtActionSaveNUpld.slot1Filled;
                CrtActionSaveNUpld.slot1Filled = z;
                if (z) {
                    // A selected slot gets the highlighted background and shows the owner's
                    // actionTitle in place of its stored title.
                    owner.slot1Layout.setBackgroundResource(R.drawable.status_btn_states_save_tips);
                    TextView textView = CrtActionSaveNUpld.slot1Text;
                    textView.setText(owner.actionTitle);
                    // Each other filled slot is unset and restored. Its text goes back to the
                    // prefs value only when that value is non-empty, so otherwise it keeps
                    // whatever it last showed.
                    if (CrtActionSaveNUpld.slot2Filled) {
                        CrtActionSaveNUpld.slot2Filled = !CrtActionSaveNUpld.slot2Filled;
                        owner.slot2Layout.setBackgroundResource(R.drawable.dark_border_box);
                        if (!owner.prefs.getString("item_2", "").isEmpty()) {
                            CrtActionSaveNUpld.slot2Text.setText(owner.prefs.getString("item_2", ""));
                        }
                    }
                    if (CrtActionSaveNUpld.slot3Filled) {
                        CrtActionSaveNUpld.slot3Filled = !CrtActionSaveNUpld.slot3Filled;
                        owner.slot3Layout.setBackgroundResource(R.drawable.dark_border_box);
                        if (!owner.prefs.getString("item_3", "").isEmpty()) {
                            CrtActionSaveNUpld.slot3Text.setText(owner.prefs.getString("item_3", ""));
                        }
                    }
                    if (CrtActionSaveNUpld.slot4Filled) {
                        CrtActionSaveNUpld.slot4Filled = !CrtActionSaveNUpld.slot4Filled;
                        owner.slot4Layout.setBackgroundResource(R.drawable.dark_border_box);
                        if (!owner.prefs.getString("item_4", "").isEmpty()) {
                            CrtActionSaveNUpld.slot4Text.setText(owner.prefs.getString("item_4", ""));
                        }
                    }
                    // All the return statements here leave the case before refreshSlots, so
                    // refreshSlots runs only when a slot is cleared.
                    if (CrtActionSaveNUpld.slot5Filled) {
                        CrtActionSaveNUpld.slot5Filled = !CrtActionSaveNUpld.slot5Filled;
                        owner.slot5Layout.setBackgroundResource(R.drawable.dark_border_box);
                        if (!owner.prefs.getString("item_5", "").isEmpty()) {
                            CrtActionSaveNUpld.slot5Text.setText(owner.prefs.getString("item_5", ""));
                            return;
                        }
                        return;
                    }
                    return;
                }
                // Clearing slot 1 restores its plain background and, if item_1 is non-empty, its
                // stored title, then refreshSlots runs.
                owner.slot1Layout.setBackgroundResource(R.drawable.dark_border_box);
                if (!owner.prefs.getString("item_1", "").isEmpty()) {
                    TextView textView2 = CrtActionSaveNUpld.slot1Text;
                    textView2.setText(owner.prefs.getString("item_1", ""));
                }
                owner.refreshSlots();
                return;
            }
            case 3: {
                // Slot 2 follows the same pattern as slot 1, and turning it on clears slots 1, 3,
                // 4 and 5.
                boolean z2 = !CrtActionSaveNUpld.slot2Filled;
                CrtActionSaveNUpld.slot2Filled = z2;
                if (z2) {
                    owner.slot2Layout.setBackgroundResource(R.drawable.status_btn_states_save_tips);
                    TextView textView3 = CrtActionSaveNUpld.slot2Text;
                    textView3.setText(owner.actionTitle);
                    // Each flag is flipped only when it is true, so this always sets it to false.
                    if (CrtActionSaveNUpld.slot1Filled) {
                        CrtActionSaveNUpld.slot1Filled = !CrtActionSaveNUpld.slot1Filled;
                        owner.slot1Layout.setBackgroundResource(R.drawable.dark_border_box);
                        if (!owner.prefs.getString("item_1", "").isEmpty()) {
                            CrtActionSaveNUpld.slot1Text.setText(owner.prefs.getString("item_1", ""));
                        }
                    }
                    if (CrtActionSaveNUpld.slot3Filled) {
                        CrtActionSaveNUpld.slot3Filled = !CrtActionSaveNUpld.slot3Filled;
                        owner.slot3Layout.setBackgroundResource(R.drawable.dark_border_box);
                        if (!owner.prefs.getString("item_3", "").isEmpty()) {
                            CrtActionSaveNUpld.slot3Text.setText(owner.prefs.getString("item_3", ""));
                        }
                    }
                    if (CrtActionSaveNUpld.slot4Filled) {
                        CrtActionSaveNUpld.slot4Filled = !CrtActionSaveNUpld.slot4Filled;
                        owner.slot4Layout.setBackgroundResource(R.drawable.dark_border_box);
                        if (!owner.prefs.getString("item_4", "").isEmpty()) {
                            CrtActionSaveNUpld.slot4Text.setText(owner.prefs.getString("item_4", ""));
                        }
                    }
                    // Every exit in the selection path returns before refreshSlots.
                    if (CrtActionSaveNUpld.slot5Filled) {
                        CrtActionSaveNUpld.slot5Filled = !CrtActionSaveNUpld.slot5Filled;
                        owner.slot5Layout.setBackgroundResource(R.drawable.dark_border_box);
                        if (!owner.prefs.getString("item_5", "").isEmpty()) {
                            CrtActionSaveNUpld.slot5Text.setText(owner.prefs.getString("item_5", ""));
                            return;
                        }
                        return;
                    }
                    return;
                }
                // Clearing slot 2 restores item_2 when it is non-empty, then refreshSlots runs.
                owner.slot2Layout.setBackgroundResource(R.drawable.dark_border_box);
                if (!owner.prefs.getString("item_2", "").isEmpty()) {
                    TextView textView4 = CrtActionSaveNUpld.slot2Text;
                    textView4.setText(owner.prefs.getString("item_2", ""));
                }
                owner.refreshSlots();
                return;
            }
            case 4: {
                // Slot 3 toggle: turning it on clears slots 1, 2, 4 and 5.
                boolean z3 = !CrtActionSaveNUpld.slot3Filled;
                CrtActionSaveNUpld.slot3Filled = z3;
                if (z3) {
                    owner.slot3Layout.setBackgroundResource(R.drawable.status_btn_states_save_tips);
                    TextView textView5 = CrtActionSaveNUpld.slot3Text;
                    textView5.setText(owner.actionTitle);
                    if (CrtActionSaveNUpld.slot1Filled) {
                        CrtActionSaveNUpld.slot1Filled = !CrtActionSaveNUpld.slot1Filled;
                        owner.slot1Layout.setBackgroundResource(R.drawable.dark_border_box);
                        if (!owner.prefs.getString("item_1", "").isEmpty()) {
                            CrtActionSaveNUpld.slot1Text.setText(owner.prefs.getString("item_1", ""));
                        }
                    }
                    if (CrtActionSaveNUpld.slot2Filled) {
                        CrtActionSaveNUpld.slot2Filled = !CrtActionSaveNUpld.slot2Filled;
                        owner.slot2Layout.setBackgroundResource(R.drawable.dark_border_box);
                        if (!owner.prefs.getString("item_2", "").isEmpty()) {
                            CrtActionSaveNUpld.slot2Text.setText(owner.prefs.getString("item_2", ""));
                        }
                    }
                    if (CrtActionSaveNUpld.slot4Filled) {
                        CrtActionSaveNUpld.slot4Filled = !CrtActionSaveNUpld.slot4Filled;
                        owner.slot4Layout.setBackgroundResource(R.drawable.dark_border_box);
                        if (!owner.prefs.getString("item_4", "").isEmpty()) {
                            CrtActionSaveNUpld.slot4Text.setText(owner.prefs.getString("item_4", ""));
                        }
                    }
                    if (CrtActionSaveNUpld.slot5Filled) {
                        CrtActionSaveNUpld.slot5Filled = !CrtActionSaveNUpld.slot5Filled;
                        owner.slot5Layout.setBackgroundResource(R.drawable.dark_border_box);
                        if (!owner.prefs.getString("item_5", "").isEmpty()) {
                            CrtActionSaveNUpld.slot5Text.setText(owner.prefs.getString("item_5", ""));
                            return;
                        }
                        return;
                    }
                    return;
                }
                // Clearing slot 3 restores item_3 when it is non-empty, then refreshSlots runs.
                owner.slot3Layout.setBackgroundResource(R.drawable.dark_border_box);
                if (!owner.prefs.getString("item_3", "").isEmpty()) {
                    TextView textView6 = CrtActionSaveNUpld.slot3Text;
                    textView6.setText(owner.prefs.getString("item_3", ""));
                }
                owner.refreshSlots();
                return;
            }
            case 5: {
                // Slot 4 toggle: turning it on clears slots 1, 2, 3 and 5.
                boolean z4 = !CrtActionSaveNUpld.slot4Filled;
                CrtActionSaveNUpld.slot4Filled = z4;
                if (z4) {
                    owner.slot4Layout.setBackgroundResource(R.drawable.status_btn_states_save_tips);
                    TextView textView7 = CrtActionSaveNUpld.slot4Text;
                    textView7.setText(owner.actionTitle);
                    if (CrtActionSaveNUpld.slot1Filled) {
                        CrtActionSaveNUpld.slot1Filled = !CrtActionSaveNUpld.slot1Filled;
                        owner.slot1Layout.setBackgroundResource(R.drawable.dark_border_box);
                        if (!owner.prefs.getString("item_1", "").isEmpty()) {
                            CrtActionSaveNUpld.slot1Text.setText(owner.prefs.getString("item_1", ""));
                        }
                    }
                    if (CrtActionSaveNUpld.slot2Filled) {
                        CrtActionSaveNUpld.slot2Filled = !CrtActionSaveNUpld.slot2Filled;
                        owner.slot2Layout.setBackgroundResource(R.drawable.dark_border_box);
                        if (!owner.prefs.getString("item_2", "").isEmpty()) {
                            CrtActionSaveNUpld.slot2Text.setText(owner.prefs.getString("item_2", ""));
                        }
                    }
                    if (CrtActionSaveNUpld.slot3Filled) {
                        CrtActionSaveNUpld.slot3Filled = !CrtActionSaveNUpld.slot3Filled;
                        owner.slot3Layout.setBackgroundResource(R.drawable.dark_border_box);
                        if (!owner.prefs.getString("item_3", "").isEmpty()) {
                            CrtActionSaveNUpld.slot3Text.setText(owner.prefs.getString("item_3", ""));
                        }
                    }
                    if (CrtActionSaveNUpld.slot5Filled) {
                        CrtActionSaveNUpld.slot5Filled = !CrtActionSaveNUpld.slot5Filled;
                        owner.slot5Layout.setBackgroundResource(R.drawable.dark_border_box);
                        if (!owner.prefs.getString("item_5", "").isEmpty()) {
                            CrtActionSaveNUpld.slot5Text.setText(owner.prefs.getString("item_5", ""));
                            return;
                        }
                        return;
                    }
                    return;
                }
                // Clearing slot 4 restores item_4 when it is non-empty, then refreshSlots runs.
                owner.slot4Layout.setBackgroundResource(R.drawable.dark_border_box);
                if (!owner.prefs.getString("item_4", "").isEmpty()) {
                    TextView textView8 = CrtActionSaveNUpld.slot4Text;
                    textView8.setText(owner.prefs.getString("item_4", ""));
                }
                owner.refreshSlots();
                return;
            }
            default: {
                // Slot 5 toggle, reached by any index not handled above: turning it on clears
                // slots 1 to 4.
                boolean z5 = !CrtActionSaveNUpld.slot5Filled;
                CrtActionSaveNUpld.slot5Filled = z5;
                if (z5) {
                    owner.slot5Layout.setBackgroundResource(R.drawable.status_btn_states_save_tips);
                    TextView textView9 = CrtActionSaveNUpld.slot5Text;
                    textView9.setText(owner.actionTitle);
                    if (CrtActionSaveNUpld.slot1Filled) {
                        CrtActionSaveNUpld.slot1Filled = !CrtActionSaveNUpld.slot1Filled;
                        owner.slot1Layout.setBackgroundResource(R.drawable.dark_border_box);
                        if (!owner.prefs.getString("item_1", "").isEmpty()) {
                            CrtActionSaveNUpld.slot1Text.setText(owner.prefs.getString("item_1", ""));
                        }
                    }
                    if (CrtActionSaveNUpld.slot2Filled) {
                        CrtActionSaveNUpld.slot2Filled = !CrtActionSaveNUpld.slot2Filled;
                        owner.slot2Layout.setBackgroundResource(R.drawable.dark_border_box);
                        if (!owner.prefs.getString("item_2", "").isEmpty()) {
                            CrtActionSaveNUpld.slot2Text.setText(owner.prefs.getString("item_2", ""));
                        }
                    }
                    if (CrtActionSaveNUpld.slot3Filled) {
                        CrtActionSaveNUpld.slot3Filled = !CrtActionSaveNUpld.slot3Filled;
                        owner.slot3Layout.setBackgroundResource(R.drawable.dark_border_box);
                        if (!owner.prefs.getString("item_3", "").isEmpty()) {
                            CrtActionSaveNUpld.slot3Text.setText(owner.prefs.getString("item_3", ""));
                        }
                    }
                    if (CrtActionSaveNUpld.slot4Filled) {
                        CrtActionSaveNUpld.slot4Filled = !CrtActionSaveNUpld.slot4Filled;
                        owner.slot4Layout.setBackgroundResource(R.drawable.dark_border_box);
                        if (!owner.prefs.getString("item_4", "").isEmpty()) {
                            CrtActionSaveNUpld.slot4Text.setText(owner.prefs.getString("item_4", ""));
                            return;
                        }
                        return;
                    }
                    return;
                }
                // Clearing slot 5 restores item_5 when it is non-empty, then refreshSlots runs.
                owner.slot5Layout.setBackgroundResource(R.drawable.dark_border_box);
                if (!owner.prefs.getString("item_5", "").isEmpty()) {
                    TextView textView10 = CrtActionSaveNUpld.slot5Text;
                    textView10.setText(owner.prefs.getString("item_5", ""));
                }
                owner.refreshSlots();
                return;
            }
        }
    }
}
