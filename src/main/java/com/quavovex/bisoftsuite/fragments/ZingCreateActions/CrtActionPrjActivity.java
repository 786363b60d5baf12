/*
 * Lists the saved created-action projects whose kind matches the "p_type" extra. onCreate wires
 * the views and the adapter, and every onResume calls refreshList. refreshList rebuilds actionList
 * from the saved projects, keeps those whose program type equals programType, clears requestCode
 * and refreshes the adapter, so returning from another screen always shows the current files. The
 * info toggle opens a full-screen dialog whose close button is handled through ClickDispatcher
 * code 27.
 */
package com.quavovex.bisoftsuite.fragments.ZingCreateActions;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.mlkit_vision_face.e3_2;
import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.model.Project;

import java.util.ArrayList;

import app.adapter.MultiTypeAdapter;
import app.calnelix.ui.ClickDispatcher;
import base.BaseActivity2;

/**
 * The saved created-action projects of one kind ("p_type": create_action_zing or
 * create_action_crawlee), read from the Local folder.
 */
public class CrtActionPrjActivity extends BaseActivity2 {
    public final ArrayList<Project> actionList = new ArrayList<>();
    public String programType = "";
    /** Position of the row whose menu was opened; -1 when none. */
    public int requestCode = -1;
    public RecyclerView recyclerView;
    public MultiTypeAdapter adapter;
    public RelativeLayout emptyLayout;
    public ToggleButton openToggle;
    public Dialog progressDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crt_action_prj);
        String type = getIntent().getStringExtra("p_type");
        // A missing extra becomes the empty string, so only projects whose type is exactly empty
        // would match.
        programType = type == null ? "" : type;
        emptyLayout = findViewById(R.id.empty_layout);
        openToggle = findViewById(R.id.open_toggle);
        recyclerView = findViewById(R.id.action_list);
        ((ImageView) findViewById(R.id.back_button)).setOnClickListener(v -> onBackPressed());
        openToggle.setOnClickListener(v -> showInfo());
        adapter = new MultiTypeAdapter(this, 5);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Loading here rather than in onCreate also covers the first display, since onResume
        // follows onCreate, and it picks up saves and deletes made on other screens.
        refreshList();
    }

    /** Reads the saved projects again and keeps those of this screen's kind. */
    public final void refreshList() {
        actionList.clear();
        // From Android Q on, the projects are read from this app's own external "/Local/" folder;
        // older versions take the other branch.
        ArrayList<Project> saved = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? e3_2.d(getApplicationContext().getExternalFilesDir("/Local/")) : e3_2.c();
        for (Project project : saved) {
            // programType is the receiver of equals, so a project whose getProgramType returns
            // null is skipped instead of throwing.
            if (programType.equals(project.getProgramType())) {
                actionList.add(project);
            }
        }
        // Positions can shift after a reload, so a position kept from an earlier long press is
        // dropped.
        requestCode = -1;
        adapter.refresh();
    }

    /** After a delete. */
    public final void reloadActions() {
        refreshList();
    }

    public final H4.l_2 showSnackbar(View view, String text) {
        return H4.l_2.e(view, text, 0);
    }

    /** The help dialog; its close button gives the header and toggle back (ClickDispatcher 27). */
    public final void showInfo() {
        openToggle.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.INVISIBLE);
        // A translucent, title-less, full-screen dialog. Each call replaces the reference held in
        // progressDialog.
        progressDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        progressDialog.setContentView(R.layout.dialog_zp1_pgs_info);
        // The dispatcher reaches this screen only through the ActionTargetHolder.
        progressDialog.findViewById(R.id.dialog_button_info).setOnClickListener(new ClickDispatcher(new ActionTargetHolder(this), 27));
        progressDialog.show();
    }
}
