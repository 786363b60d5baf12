/*
 * Shows tutorials for the item named by the code_name extra. It clears the shared tutorial lists,
 * sets up a horizontal list over youtubeEmbedModelArrayList, then sends an app_validate request.
 * The reply goes to CallbackAdapter(this, 16) and errors go to TaskDispatcher(this, 22).
 */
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
    public MultiTypeListAdapter adapter;
    public ImageView backButton;
    public String codeName = "";
    public final ArrayList youtubeEmbedModelArrayList = new ArrayList<>();
    public String subtitle = "";
    public String interactiveBloxCodeContent = "";
    /** From the app_validate reply; the tutorials request carries it. */
    public String token = "";
    public final ArrayList youtubeVideoIds = new ArrayList<>();


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.basictutorial);
        // The launching intent must carry extras; code_name also becomes the screen title below.
        codeName = getIntent().getExtras().getString("code_name");
        // Emptied first so that items from an earlier tutorial do not mix with this one's.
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
        adapter = new MultiTypeListAdapter(2);
        new ArrayList<>();
        adapter.context = this;
        // The adapter holds this same list object, so whatever is added to the list later is what
        // it shows.
        adapter.items = youtubeEmbedModelArrayList;
        // Orientation 0 makes the list scroll horizontally.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, 0, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);


        JSONObject params = new JSONObject();
        try {
            params.put("app_name", "bisoft");
            params.put("app_version", "3.0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CallbackAdapter responseListener = new CallbackAdapter(this, 16);
        TaskDispatcher errorListener = new TaskDispatcher(this, 22);
        // The portal server's address is a setting (portal_server_url).
        AppValidateRequest serverRequest = new AppValidateRequest(1, getString(R.string.portal_server_url) + "/webapp/app_validate/", params, responseListener, errorListener, 0);
        l2_2.a(this).a(serverRequest);
    }


}
