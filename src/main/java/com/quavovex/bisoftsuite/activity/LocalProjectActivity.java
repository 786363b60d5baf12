/*
 * Lists the saved projects of one program type. onCreate reads "p_type", sets up the list and
 * posts a DispatchRunnable, which runs only after onCreate returns. loadProjects rebuilds projects
 * from storage, keeping only the matching type, and then refreshes the adapter. refreshProjects
 * clears the chosen row before it reloads.
 */
package com.quavovex.bisoftsuite.activity;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.mlkit_vision_face.e3_2;
import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.model.Project;

import java.util.ArrayList;

import app.adapter.MultiTypeAdapter;
import app.dispatch.DispatchRunnable;
import app.listeners.LocalProjectClickListener;
import base.BaseActivity2;

/**
 * The projects saved in the Local folder whose program type is "p_type". A row opens
 * ProjectDetailsActivity, where the project is loaded and uploaded.
 */
public class LocalProjectActivity extends BaseActivity2 {
    public static final int NO_FILTER = 0;
    public final ArrayList<Project> projects = new ArrayList<>();
    public String projectType = "";
    /** Handed to the details screen as "codeType"; the same kind as projectType. */
    public String codeType = "";
    /** Row chosen for deleting; -1 when none. */
    public int selectedPosition = -1;
    public RecyclerView projectList;
    public MultiTypeAdapter adapter;
    public LinearLayout refreshLayout;
    public RelativeLayout headerLayout;
    public ToggleButton filterToggle;
    public Dialog loadingDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_project);
        String type = getIntent().getStringExtra("p_type");
        // A missing extra becomes empty text, which matches only projects whose program type is
        // also empty.
        projectType = type == null ? "" : type;
        codeType = projectType;
        headerLayout = findViewById(R.id.header_layout);
        filterToggle = findViewById(R.id.filter_toggle);
        refreshLayout = findViewById(R.id.refresh_layout);
        projectList = findViewById(R.id.project_list);
        findViewById(R.id.back_button).setOnClickListener(new LocalProjectClickListener(this, 0));
        filterToggle.setOnClickListener(new LocalProjectClickListener(this, 1));
        adapter = new MultiTypeAdapter(this, 2);
        projectList.setLayoutManager(new LinearLayoutManager(this));
        projectList.setAdapter(adapter);
        // Posted to this thread's queue, so it runs after the screen has finished being created.
        new Handler().post(new DispatchRunnable(this, 18));
    }

    /** Reads the saved projects and keeps those of this screen's program type. */
    public final void loadProjects() {
        projects.clear();
        // From Android 10 on, the app's own external files folder is read, because scoped storage
        // limits access to the shared one. Earlier versions read the Local folder at the storage
        // root.
        ArrayList<Project> saved = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? e3_2.d(getApplicationContext().getExternalFilesDir("/Local/")) : e3_2.c();
        for (Project project : saved) {
            // Called on projectType, so a project with a null program type does not throw; it
            // simply does not match.
            if (projectType.equals(project.getProgramType())) {
                projects.add(project);
            }
        }
        adapter.refresh();
    }

    /** After a delete. */
    public final void refreshProjects() {
        // Cleared first so no stale selection points at a row that has moved after the reload.
        selectedPosition = -1;
        loadProjects();
    }

    public final H4.l_2 showSnackbar(View view, String text) {
        return H4.l_2.e(view, text, 0);
    }
}
