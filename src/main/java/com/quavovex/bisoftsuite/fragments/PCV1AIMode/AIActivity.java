/*
 * Builds the AI screen. It wires four buttons to AiClickListener and loads the AI page into a
 * JavaScript-enabled web view that exposes AiWebBridge. It prepares a free-form speech recognizer
 * and a media player, then opens a socket.io connection whose connect, reply and disconnect events
 * go to AiCallbackListener. A Bluetooth broadcast receiver is registered last, and onDestroy tears
 * everything down. The listeners hold this activity and do the work, so the public fields are what
 * they share.
 */
package com.quavovex.bisoftsuite.fragments.PCV1AIMode;

import base.BaseActivity2;
import app.bluetooth.receiver.BluetoothEventReceiver;
import app.listeners.SpeechRecognitionListener;
import app.state.AppState;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.util.Log;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.fragments.appmode.hardware.AiModeFragment;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URISyntaxException;

import ui.handlers.AiCallbackListener;
import ui.handlers.AiClickListener;
import ui.handlers.AiPlaybackCompletionListener;
import ui.handlers.AiWebBridge;

/**
 * The talking AI screen: speech is recognised, the text goes to the AI server over the socket, the
 * page in the web view shows the listening and idle states and the replies are played back.
 */
public class AIActivity extends BaseActivity2 {
    public WebView webView;
    public ImageView speakerImage, stopImage, micOnImage, cameraButtonIcon, listenButton;
    public TextView statusText;
    public SpeechRecognizer speechRecognizer;
    public Intent recognizerIntent;
    public final MediaPlayer mediaPlayer = new MediaPlayer();
    public Socket socket;
    /**
     * Registered at the end of onCreate through LocalBroadcastManager with AiModeFragment's
     * filter, and unregistered in onDestroy.
     */
    public final BluetoothEventReceiver bluetoothReceiver = new BluetoothEventReceiver(this, 25);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai_pcv1);
        webView = findViewById(R.id.webView);
        speakerImage = findViewById(R.id.speakerImage);
        stopImage = findViewById(R.id.stopImage);
        micOnImage = findViewById(R.id.micOnImage);
        statusText = findViewById(R.id.statusText);
        cameraButtonIcon = findViewById(R.id.connect_btn);
        listenButton = findViewById(R.id.listenButton);
        // Shows the connected icon only when a link already exists as the screen opens.
        if (AppState.bluetoothConnected) {
            cameraButtonIcon.setImageResource(R.drawable.connection_active);
        }
        // The number picks which action AiClickListener runs, so one listener class serves all
        // four buttons.
        findViewById(R.id.uploadButton).setOnClickListener(new AiClickListener(this, 0));
        findViewById(R.id.back_btn).setOnClickListener(new AiClickListener(this, 1));
        cameraButtonIcon.setOnClickListener(new AiClickListener(this, 2));
        listenButton.setOnClickListener(new AiClickListener(this, 3));

        webView.getSettings().setJavaScriptEnabled(true);
        // The page reaches AiWebBridge under the JavaScript name Android, which needs JavaScript
        // enabled first.
        webView.addJavascriptInterface(new AiWebBridge(this), "Android");
        webView.loadUrl(getString(R.string.ai_page_url));

        // Created once per activity; recognition results go to SpeechRecognitionListener in mode
        // 1.
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
        speechRecognizer.setRecognitionListener(new SpeechRecognitionListener(this, 1));
        recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // The player is final and reused; AiPlaybackCompletionListener runs when each playback
        // ends.
        mediaPlayer.setOnCompletionListener(new AiPlaybackCompletionListener(this));

        // The server address is a setting (127.0.0.1 in the shipped one).
        try {
            socket = IO.socket(getString(R.string.ai_server_url));
        } catch (URISyntaxException e) {
            Log.e("AIActivity", "bad server address", e);
            // A bad address stops onCreate here: there is no socket, no event handlers and no
            // Bluetooth receiver.
            return;
        }
        AiCallbackListener connected = new AiCallbackListener(this, 0);
        AiCallbackListener reply = new AiCallbackListener(this, 1);
        AiCallbackListener disconnected = new AiCallbackListener(this, 2);
        // Each lambda forwards to a listener made with its own mode: 0 for connect, 1 for the
        // server's reply event, 2 for disconnect.
        socket.on(Socket.EVENT_CONNECT, args -> connected.onCallback(args));
        socket.on("reply", args -> reply.onCallback(args));
        socket.on(Socket.EVENT_DISCONNECT, args -> disconnected.onCallback(args));
        // socket.io connects in the background; the connect handler fires once the connection
        // succeeds.
        socket.connect();
        LocalBroadcastManager.getInstance(this).registerReceiver(bluetoothReceiver, AiModeFragment.createBluetoothFilter());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(bluetoothReceiver);
        speechRecognizer.destroy();
        mediaPlayer.release();
        // socket stays null when the address could not be parsed.
        if (socket != null) {
            socket.disconnect();
        }
    }
}
