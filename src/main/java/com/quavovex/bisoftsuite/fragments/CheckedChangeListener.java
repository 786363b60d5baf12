/*
 * Reacts to a compound button's checked state in one of two roles chosen by mode. In mode 0 it
 * links a port toggle to the port settings screen: checking it clears the port's text value and
 * locks the port spinner, and unchecking it unlocks the spinner only when the companion mode
 * button is checked. In any other mode, checking a row makes it the single selected entry of the
 * shared AppState.actionList, highlights the row and rebuilds the adapter's connection views for
 * that position. The Object fields are cast per mode, so the constructor arguments must match the
 * mode passed.
 */
package com.quavovex.bisoftsuite.fragments;

import android.widget.ArrayAdapter;
import android.widget.CompoundButton;

import com.quavovex.bisoftsuite.data.Connection;
import com.quavovex.bisoftsuite.data.OutputBlock;
import com.quavovex.bisoftsuite.fragments.ZingCreateActions.ActionItem;
import com.quavovex.bisoftsuite.fragments.ZingCreateActions.ActionRowHolder;
import com.quavovex.bisoftsuite.fragments.ZingCreateActions.ZingActionsAdapter;
import recycler.ViewHolderBase;
import app.state.AppState;

import java.io.Serializable;
import java.util.Iterator;

/** Mode 0 handles a port settings toggle, any other mode selects an action row. */
public final class CheckedChangeListener
        implements CompoundButton.OnCheckedChangeListener {
    /**
     * Arguments must match mode. For 0, fragment is a PortSettingsFragment, owner an OutputBlock,
     * adapter an ArrayAdapter and component a Connection. Otherwise fragment is a
     * ZingActionsAdapter, owner an ActionRowHolder, adapter a ViewHolderBase and component an
     * ActionItem. Any other combination makes the casts in onCheckedChanged throw
     * ClassCastException.
     */
    public CheckedChangeListener(int mode, Serializable component, Object fragment, Object owner, Object adapter) {
        this.mode = mode;
        this.fragment = fragment;
        this.owner = owner;
        this.component = component;
        this.adapter = adapter;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        Serializable item = this.component;
        Object target = this.fragment;
        switch (this.mode) {
            case 0:
                if (isChecked) {
                    boolean debug = AppState.isDebug;
                    OutputBlock outputBlock = (OutputBlock) this.owner;
                    // The index comes from the connection's port type, so only this connection's
                    // text value is removed.
                    outputBlock.removeTextValue(((PortSettingsFragment) target).componentMapper.getPortIndex(((Connection) item).getPortType()));
                    ((PortSettingsFragment) target).portSpinner.setAdapter((ArrayAdapter) this.adapter);
                    ((PortSettingsFragment) target).portSpinner.setEnabled(false);
                    // Each return in case 0 keeps the port toggle from falling through into the
                    // action-row code below.
                    return;
                }
                // 102 is passed to removePort directly, not looked up through componentMapper; if
                // the mode button is unchecked too, nothing changes.
                if (((PortSettingsFragment) target).modeButtonX.isChecked()) {
                    ((OutputBlock) this.owner).removePort(102);
                    boolean debug = AppState.isDebug;
                    ((PortSettingsFragment) target).portSpinner.setEnabled(true);
                    return;
                }
                return;
            default:
                break;
        }
        // suppressCheckEvents lets the adapter set check states itself without running this
        // selection logic; unchecking a row does nothing here.
        if (isChecked && !((ZingActionsAdapter) target).suppressCheckEvents) {
            ((ActionRowHolder) this.owner).titleText.setBackgroundResource(2131231101);
            ((ActionRowHolder) this.owner).titleText.setTextColor(-1);
            // Clearing every Selected flag before setting this item's flag leaves no other entry
            // of the shared list marked as selected.
            Iterator<ActionItem> iterator = AppState.actionList.iterator();
            while (iterator.hasNext())
                ((ActionItem) iterator.next()).Selected = false;
            ((ActionItem) item).Selected = true;
            ((ZingActionsAdapter) target).container.removeAllViews();
            ((ZingActionsAdapter) target).selectMapEntry(((ViewHolderBase) this.adapter).getAdapterPosition());
            // selectMapEntry is keyed by the holder's current adapter position, and connection
            // views are added only when that leaves a selectedComponent.
            if (((ZingActionsAdapter) target).selectedComponent != null) {
                ((ZingActionsAdapter) target).addConnectionViews();
            }
            ((ZingActionsAdapter) target).recyclerView.post(new androidx.activity.KindRunnable(this, 14));
        }
    }

    /**
     * 0 picks the port settings toggle branch; any other value picks the action-row branch.
     */
    public final int mode;
    public final Object fragment;
    public final Object owner;
    public final Serializable component;
    public final Object adapter;
}
