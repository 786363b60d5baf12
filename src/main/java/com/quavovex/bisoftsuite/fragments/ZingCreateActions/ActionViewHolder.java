/*
 * Binds one saved action row. A plain click goes through ClickDispatcher code 28. A long press
 * records the row's position on the activity and opens a one-item popup whose Delete choice is
 * forwarded to CallbackAdapter code 0.
 */
package com.quavovex.bisoftsuite.fragments.ZingCreateActions;

import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.quavovex.bisoftsuite.R;

import app.calnelix.ui.ClickDispatcher;
import library.version.CallbackAdapter;
import recycler.ViewHolderBase;

/**
 * One saved action in CrtActionPrjActivity's list. A click opens its details; a long press offers
 * to delete it. The row's tag holds its position.
 */
public final class ActionViewHolder extends ViewHolderBase {
    public final CrtActionPrjActivity activity;
    public final View rootView;
    public final TextView nameText;

    public ActionViewHolder(CrtActionPrjActivity activity, View view) {
        super(view);
        this.activity = activity;
        this.rootView = view;
        this.nameText = view.findViewById(R.id.name_text);
        rootView.setOnClickListener(new ClickDispatcher(this, 28));
        rootView.setOnLongClickListener(v -> {
            // The tag must hold the position as decimal text, or parseInt throws. Keeping it in
            // requestCode is how the later delete choice knows which row was pressed.
            activity.requestCode = Integer.parseInt(v.getTag().toString());
            PopupMenu menu = new PopupMenu(activity, v);
            menu.getMenu().add(0, R.id.id_0478, 0, "Delete");
            menu.setOnMenuItemClickListener(item -> {
                new CallbackAdapter(activity, 0).onMenuItemClick(item);
                return true;
            });
            menu.show();
            // Returning true consumes the long press, so the plain click listener does not fire as
            // well.
            return true;
        });
    }
}
