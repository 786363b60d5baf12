/*
 * Shows a horizontal list of videos from a YouTube playlist. onCreate sets the title from the
 * stored language, binds a VideoAdapter to videoItems and calls fetchVideos once with no page
 * token. fetchVideos builds a playlistItems request URL and queues a BaseJsonRequest whose
 * responses go to TaskDispatcher and Dispatcher objects built with this activity. The back
 * button's ClickHandler reaches the superclass back behaviour through callSuperBackPressed.
 */
package com.quavovex.bisoftsuite.main.landMode.programType.learnMode;

import app.async.TaskDispatcher;
import app.async.AdapterCallback;

import app.ui.listeners.ClickHandler;

import app.video.ui.VideoAdapter;

import app.callbacks.Dispatcher;

import network.BaseJsonRequest;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavovex.bisoftsuite.R;
import com.google.android.gms.internal.mlkit_vision_common.l2_2;

import base.BaseActivity2;

import java.util.ArrayList;

public class LearnActivity extends BaseActivity2 {
    public static final int defaultValue = 0;
    public final String playlistId = "YOUR_YOUTUBE_PLAYLIST_ID";
    public final String apiKey = "YOUR_YOUTUBE_API_KEY";
    /**
     * The adapter's items field is set to this same list in onCreate.
     */
    public final ArrayList videoItems = new ArrayList<>();

    public RecyclerView recyclerView;
    public VideoAdapter adapter;
    public ImageView backButton;
    public RelativeLayout container;
    public TextView titleText;

    // Called by the back button's click handler to run the default back behaviour
    public static void callSuperBackPressed(LearnActivity activity) {
        activity.superOnBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn);
        recyclerView = findViewById(R.id.recyclerView);
        container = findViewById(R.id.container);
        backButton = findViewById(R.id.backBtn);
        titleText = findViewById(R.id.textView30);
        SharedPreferences prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        String currentLang = prefs.getString("selectedLanguage", "English");

        // Only the exact value "Arabic" selects the Arabic title; the "English" default and any
        // other value use the learn string resource.
        if (currentLang.equals("Arabic")) {
            titleText.setText("يتعلم");
        } else {
            titleText.setText(getString(R.string.learn));
        }

        // Orientation 0 is LinearLayoutManager.HORIZONTAL.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, defaultValue, false));
        adapter = new VideoAdapter(defaultValue);
        adapter.items = videoItems;
        adapter.callback =
                new AdapterCallback(this, 6);
        recyclerView.setAdapter(adapter);
        fetchVideos(null);

        backButton.setOnClickListener(new ClickHandler(this, 8));
    }

    public final void fetchVideos(String pageToken) {
        // A null token becomes an empty pageToken parameter. A token taken from an earlier
        // response asks the API for the following page.
        // The YouTube Data API's address is a setting (youtube_api_url).
        String url = getString(R.string.youtube_api_url) + "/playlistItems?part=snippet&playlistId=" + playlistId + "&key=" + apiKey + "&pageToken=" + (pageToken != null ? pageToken : "");
        l2_2 queue = l2_2.a(this);
        // The request's responses are handed to the TaskDispatcher and the Dispatcher, each tied
        // to this activity by a code.
        BaseJsonRequest request = new BaseJsonRequest(0, url, null, new TaskDispatcher(this, 6),
                new Dispatcher(this, 5));
        queue.a(request);
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
