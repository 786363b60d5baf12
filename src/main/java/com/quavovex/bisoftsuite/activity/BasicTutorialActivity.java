package com.quavovex.bisoftsuite.activity;

import app.async.TaskDispatcher;

import app.calnelix.ui.ClickDispatcher;
import app.calnelix.ui.MultiTypeListAdapter;

import app.listeners.AppValidateRequest;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.state.AppState;

import com.quavovex.bisoftsuite.R;
import com.google.android.gms.internal.mlkit_vision_common.l2_2;

import base.BaseActivity2;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import library.version.CallbackAdapter;

public class BasicTutorialActivity extends BaseActivity2 {

    public RecyclerView recyclerView;
    public MultiTypeListAdapter listAdapter;
    public ImageView backButton;
    public String codeName = "";
    public final ArrayList items = new ArrayList<>();
    public String subtitle = "";
    public String description = "";
    public final ArrayList extraItems = new ArrayList<>();


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.basictutorial);
        codeName = getIntent().getExtras().getString("code_name");
        AppState.tutorialImages.clear();
        AppState.tutorialCodes.clear();
        AppState.tutorialVideos.clear();
        AppState.tutorialDescriptions.clear();
        AppState.tutorialTitles.clear();
        backButton = findViewById(R.id.backButton);
        recyclerView = findViewById(R.id.recyclerview1);
        TextView textView = findViewById(R.id.activity_name);
        textView.setText(codeName);
        backButton.setOnClickListener(new ClickDispatcher(this, 7));
        listAdapter = new MultiTypeListAdapter(2);
        new ArrayList<>();
        listAdapter.context = this;
        listAdapter.items = items;
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(0);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(listAdapter);


        JSONObject params = new JSONObject();
        try {
            params.put("app_name", "bisoft");
            params.put("app_version", "3.0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CallbackAdapter responseListener = new CallbackAdapter(this, 16);
        TaskDispatcher errorListener = new TaskDispatcher(this, 22);
        AppValidateRequest serverRequest = new AppValidateRequest(1, "http://portal.example:33066/webapp/app_validate/", params, responseListener, errorListener, 0);
        l2_2.a(this).a(serverRequest);
    }


}
