/*
 * Shows a full-screen help dialog over a screen and lets the user page through the given adapter
 * one page at a time, with dot indicators. The caller's layout is hidden before the dialog is
 * built. The dismiss listener is the only place that makes the layout visible again and unchecks
 * the toggle.
 */
package com.google.android.gms.internal.mlkit_vision_common;

import android.view.WindowManager;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.quavovex.bisoftsuite.R;

import me.relex.circleindicator.CircleIndicator2;

/**
 * Shows a screen's help pages: a full-screen dialog that pages through the adapter, with dots
 * below. The screen's layout is hidden while it shows; closing it brings the layout back and
 * unchecks the help toggle.
 */
public final class HelpDialog {

    public static void show(Activity activity, ToggleButton toggle, View layout, RecyclerView.Adapter<?> adapter) {
        // Hidden first so only the dialog shows; it comes back only through the dismiss listener.
        layout.setVisibility(View.INVISIBLE);
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.dialog_help);
        // A dismiss comes from either the close button or the back key, so the restore runs
        // however the dialog is closed.
        dialog.setOnDismissListener(d -> {
            layout.setVisibility(View.VISIBLE);
            toggle.setChecked(false);
        });
        ImageView close = (ImageView) dialog.findViewById(R.id.close_bt);
        close.setOnClickListener(v -> dialog.dismiss());
        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.viewPager);
        recyclerView.setAdapter(adapter);
        // With a horizontal list and PagerSnapHelper, each fling settles on exactly one page.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        CircleIndicator2 indicator = (CircleIndicator2) dialog.findViewById(R.id.indicator);
        // The indicator takes the same snap helper so its dots follow the page the list snapped
        // to.
        indicator.attachToRecyclerView(recyclerView, snapHelper);
        dialog.show();
    }
}
