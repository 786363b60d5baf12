/*
 * A ViewHolder for one project row. It looks up the icon and name views once and attaches the
 * click and long-press handlers in the constructor, so they are set once per holder rather than on
 * every bind.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.LocalProjectActivity;

import app.ui.listeners.ClickHandler;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of LocalProjectActivity's project list; a click opens the project (ClickHandler 13), a long
 * press asks whether to delete it (ConfirmDialogListener2 0 deletes the row at selectedPosition).
 */
public final class LocalProjectHolder extends RecyclerView.ViewHolder {
    public final LocalProjectActivity activity;
    public final View rootView;
    public final ImageView icon;
    public final TextView nameView;

    public LocalProjectHolder(LocalProjectActivity activity, View view) {
        super(view);
        this.activity = activity;
        this.rootView = view;
        this.icon = (ImageView) view.findViewById(R.id.icon_imageView);
        this.nameView = (TextView) view.findViewById(R.id.name_text);
        view.setOnClickListener(new ClickHandler(this, 13));
        view.setOnLongClickListener(v -> {
            // The row's position is parsed from the view's tag, so binding code must set the tag
            // to the position as a string; a missing tag throws on toString().
            activity.selectedPosition = Integer.parseInt(v.getTag().toString());
            new AlertDialog.Builder(activity)
                    .setMessage("Delete Project '" + activity.projects.get(activity.selectedPosition).getName() + "' ?")
                    .setPositiveButton("Delete", new ConfirmDialogListener2(activity, 0))
                    .setNegativeButton("cancel", new DismissDialogListener())
                    .show();
            // Returning true consumes the long press, so no click follows it.
            return true;
        });
    }
}
