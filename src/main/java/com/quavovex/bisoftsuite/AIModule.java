/*
 * Runs the AI module screen. On create it starts a ripple animation, reads the stored user name,
 * email and id, builds a token from them and hands it to ComponentType, and, when Bluetooth is
 * already connected, posts a ModuleSendTask 50 ms later. While the screen is resumed, a
 * BluetoothEventReceiver is registered through LocalBroadcast, and it is unregistered on pause. On
 * resume a ModuleSendTask is posted again unless isRippleDelayedBySecondActivity asks to skip it
 * once. computeChecksum is a CRC-8 helper, and sendBytes forwards a packet through the
 * ProgramTypeActivity held in AppState.
 */
package com.quavovex.bisoftsuite;

import app.bluetooth.receiver.BluetoothEventReceiver;
import app.bluetooth.receiver.ProgramTypeUiTask;

import app.aimodule.AIModuleClickListener;
import aimodule.ComponentType;
import app.aimodule.ModuleSendTask;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.state.AppState;

import com.quavovex.bisoftsuite.custom.RippleBackground;
import com.quavovex.bisoftsuite.fragments.appmode.hardware.AiModeFragment;
import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;
import com.google.android.gms.internal.mlkit_vision_common.FullScreen;
import com.google.android.gms.internal.mlkit_vision_common.o2_2;

import base.BaseActivity2;

import java.util.Arrays;

import okhttp3.u_2;

import org.json.JSONObject;

import actions.DelayedAction2;

import broadcast.LocalBroadcast;

public class AIModule extends BaseActivity2 {
    public static final int MODE_DEFAULT = Activity.MODE_PRIVATE;
    public ImageView back,connectIcon;
    public RippleBackground rippleBackground;
    public Dialog dialog;
    public ProgressBar progressBar;
    public LinearLayout searchLayout;
    public RecyclerView recyclerView;
    public String currentMode;
    /**
     * When true, the next connected onResume skips posting ModuleSendTask, then the flag is
     * cleared there.
     */
    public boolean isRippleDelayedBySecondActivity = false;

    /**
     * Registered in onResume and unregistered in onPause, so it only receives events while the
     * screen is in the foreground.
     */
    public final BluetoothEventReceiver broadcastReceiver = new BluetoothEventReceiver(this, 9);

    public DelayedAction2 jwtSession;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before the layout is set, and again on every resume.
        FullScreen.apply(this);
        setContentView(R.layout.activity_ai_module);


        back=findViewById(R.id.imageView_aimodule_back);
        rippleBackground=findViewById(R.id.content_aimodule);
        searchLayout=findViewById(R.id.layout_aimodule_search);
        progressBar=findViewById(R.id.progressBar_aimodule);
        // The animation starts at once, before any Bluetooth or user-detail check.
        rippleBackground.startRippleAnimation();
        connectIcon=findViewById(R.id.imageView_aimodule_freeze);
        ImageView zap=findViewById(R.id.imageView_aimodule_smile);
        recyclerView=findViewById(R.id.recyclerView_popup);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);



        back.setOnClickListener(new AIModuleClickListener(this, 1));

        jwtSession = new DelayedAction2();
        new u_2();
        // Retrieve user details from SharedPreferences
        SharedPreferences sharedPreferences = getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);

        // All three values must be present; if any is missing, the user gets a toast and the
        // connect icon gets no click listener.
        String email = sharedPreferences.getString("email", null);
        String id = sharedPreferences.getString("id", null);
        String name = sharedPreferences.getString("name", null);

        // Check if user details are available
        if (email != null && id != null && name != null) {
            // Log that the details are available
            Log.d("user_details", "User details available");

            // Generate JWT token
            try {
                // This JSON is not used further; the token call below takes the three raw strings.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("user_name", name);
                jsonObject.put("email", email);
                jsonObject.put("ref_id", id);
                String jsonPayload = jsonObject.toString();
                Log.d("jsonPayload", "JSON payload built, length " + jsonPayload.length());

                // The token is built from the three raw strings. Any exception is only printed, so
                // the connection setup below still runs even if the token was not set.
                String jwtToken = o2_2.a(name, email, id);
                Log.d("Generated JWT", "JWT generated");

                ComponentType.setToken(jwtToken);
            } catch (Exception e) {
                e.printStackTrace();
            }




            // Remaining initialization code
            if (AppState.bluetoothConnected) {
                // Only when already connected: the icon switches, and ModuleSendTask (code 3) runs
                // 50 ms later on this thread's Handler, which is also passed to the task.
                connectIcon.setImageResource(R.drawable.connect_ai1);
                Handler h =new Handler();
                h.postDelayed(new ModuleSendTask(this, h, 3),50);
            }
            // This listener is attached only in the branch where the user details were found.
            connectIcon.setOnClickListener(new AIModuleClickListener(this, 2));

        } else {
            Toast.makeText(this, "Missing user details", Toast.LENGTH_SHORT).show();
        }


    }




    @Override
    public final void onPause() {
        super.onPause();
        try {
            // Pairs with the registration in onResume. IllegalArgumentException is caught so the
            // pause completes even if the receiver is not registered.
            LocalBroadcast.getInstance(this).unregisterReceiver(broadcastReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        FullScreen.apply(this);
        // Registered on every resume, because onPause unregisters it.
        LocalBroadcast.getInstance(this).registerReceiver(broadcastReceiver, AiModeFragment.createBluetoothFilter());
        // Re-registers only when at least one device list is non-empty and a refresh is pending. The
        // flag is cleared first, so each pending request triggers this once.
        if ((AppState.connectedDevices != null || AppState.selectedDevices != null) && !(AppState.connectedDevices.size() == 0 && AppState.selectedDevices.isEmpty()) && AppState.receiverRefreshPending) {
            AppState.receiverRefreshPending = false;
            LocalBroadcast.getInstance(this).registerReceiver(broadcastReceiver, AiModeFragment.createBluetoothFilter());
        }
        if (AppState.bluetoothConnected){
            connectIcon.setImageResource(R.drawable.connect_ai1);
            // A pending skip suppresses exactly one send; otherwise code 4 is posted after 50 ms.
            if (!isRippleDelayedBySecondActivity) {
                Handler h = new Handler();
                h.postDelayed(new ModuleSendTask(this, h, 4), 50);
            }
            // Cleared only inside the connected branch, so a skip set while disconnected waits for
            // the next connected resume.
            isRippleDelayedBySecondActivity = false;
        }
    }

    // CRC-8 (polynomial 0x07) over the bytes from index 2 up to, but not including, the last byte
    public final byte computeChecksum(byte[] bytes) {
        // A null buffer is rejected with IllegalArgumentException.
        if (bytes == null) {
            throw new IllegalArgumentException("Invalid buffer or length");
        }

        int crc = 0;

        // Bytes 0 and 1 and the last byte are excluded. A 3-byte array runs no iterations and
        // returns 0, and a 4-byte array uses index 2 alone.
        for (int i = 2; i < bytes.length - 1; i++) {
            crc ^= bytes[i];

            for (int j = 0; j < 8; j++) {
                if ((crc & 0x80) != 0) {
                    // Example: a lone byte 0x01 shifts left seven times to 0x80. On the eighth
                    // step the top bit is set, so (0x100 ^ 0x07) cast to byte gives 0x07.
                    crc = (byte) ((crc << 1) ^ 0x07);
                } else {
                    crc <<= 1;
                }
            }
        }

        return (byte) crc;
    }

    public final void sendBytes(byte[] sendBytes) {
        Log.d("printBytes", Arrays.toString(sendBytes));
        ProgramTypeActivity programTypeActivity = AppState.programTypeActivity;
        // AppState.programTypeActivity must already be set; the actual send goes through that
        // activity.
        programTypeActivity.sendBytes(sendBytes);
        // One second after sending, ProgramTypeUiTask with code 8 is posted for that same
        // activity, on a Handler of the calling thread.
        new Handler().postDelayed(new ProgramTypeUiTask(programTypeActivity, 8),1000);
    }
}
