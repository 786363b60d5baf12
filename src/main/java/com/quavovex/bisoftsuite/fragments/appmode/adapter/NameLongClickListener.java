/*
 * Long-click handler for a name row. It reads the row's name and builds a full-screen translucent
 * dialog, storing it in the ModeAdapter's data field, where RemoveNameListener later dismisses it.
 * The dialog's reset button is wired to remove that name, and its save button gets
 * ActionClickListener kind 5.
 */
package com.quavovex.bisoftsuite.fragments.appmode.adapter;

import android.view.WindowManager;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.fragments.appmode.ActionClickListener;

import app.adapters.ModeAdapter;

public final class NameLongClickListener implements View.OnLongClickListener {
    public final ModeAdapter dialogOwner;
    public final TextViewHolder holder;

    public NameLongClickListener(ModeAdapter modeAdapter, TextViewHolder textViewHolder) {
        super();
        this.dialogOwner = modeAdapter;
        this.holder = textViewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        CharSequence text = this.holder.nameText.getText();
        // The name is captured when the long click happens, so the reset button acts on the text
        // shown then, even if the row is later rebound.
        String name = text.toString();
        ModeAdapter dialogOwner = this.dialogOwner;
        Dialog dialog = new Dialog(dialogOwner.context, android.R.style.Theme_Translucent_NoTitleBar);
        // Overwrites any earlier dialog reference on the adapter; every following step reaches the
        // dialog through this field, so it must be assigned first.
        dialogOwner.data = (Object)dialog;
        ((Dialog)dialogOwner.data).requestWindowFeature(Window.FEATURE_NO_TITLE);
        ((Dialog)dialogOwner.data).getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ((Dialog)dialogOwner.data).setContentView(2131558552);
        // The title feature is requested before setContentView because Android rejects feature
        // requests after content is set.
        Window window = ((Dialog)dialogOwner.data).getWindow();

        android.view.WindowManager.LayoutParams attributes = window.getAttributes();
        Button saveButton = (Button)((Dialog)dialogOwner.data).findViewById(R.id.buttonSettingsListenerSaveSettings);
        Button resetButton = (Button)((Dialog)dialogOwner.data).findViewById(R.id.buttonSettingsListenerResetAllSettings);

        resetButton.setOnClickListener(new RemoveNameListener(dialogOwner, name));
        saveButton.setOnClickListener(new ActionClickListener(dialogOwner, 5));

        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);

        ((Dialog)dialogOwner.data).getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        ((Dialog)dialogOwner.data).show();
        // Returning false leaves the long click unconsumed, so the view's normal click handling
        // may still follow.
        return false;
    }
}
