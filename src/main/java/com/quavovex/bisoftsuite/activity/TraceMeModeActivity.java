/*
 * Runs the trace-me screen: a DrawPathView plays back a drawn path, and direction changes reach
 * sendTraceCommand through the DirectionListener link. sendTraceCommand turns each position into a
 * two-byte command and sends it over the link object from C2_2.c. The play button drives a small
 * playing/paused state machine on top of the view's own animators, and the reset button clears the
 * view and may send the position-0 command. Bluetooth receivers are registered in onResume and
 * unregistered in onPause as a matched pair. The static deviceConnected flag gates every command
 * from sendTraceCommand and decides whether onResume starts BluetoothInitTask.
 */
package com.quavovex.bisoftsuite.activity;

import app.listeners.BluetoothInitTask;
import app.listeners.BluetoothStateReceiver;
import app.listeners.TraceMeClickListener;
import app.state.DirectionListener;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.BaseActivity2;

import broadcast.LocalBroadcast;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.custom.DrawPathView;
import com.quavovex.bisoftsuite.fragments.appmode.hardware.AiModeFragment;
import com.google.android.gms.internal.mlkit_vision_common.C2_2;

import java.util.Arrays;

public class TraceMeModeActivity extends BaseActivity2 implements DirectionListener {

    /**
     * Activity-level play state, kept apart from the view's own running/paused flags; onClickBtn
     * never leaves both true, and both false means idle, the state sendTraceCommand(0) returns to.
     */
    public boolean playing = false, paused = false;

    public ImageView backButton, bluetoothButton;
    public TextView playLabel;
    public DrawPathView drawPathView;

    public C2_2 bluetoothService;
    /**
     * Static, so the value is shared across instances of this screen; this class only reads it, to
     * gate sends and the init task in onResume.
     */
    public static boolean deviceConnected = false;
    /**
     * Both receivers share one class and differ only by the int passed in; the first is registered
     * with LocalBroadcast, the second with the system for ACL connect/disconnect events.
     */
    public final BluetoothStateReceiver bluetoothReceiver1 = new BluetoothStateReceiver(this, 0);
    public final BluetoothStateReceiver bluetoothReceiver2 = new BluetoothStateReceiver(this, 1);

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Only request code 0 is handled, and only by logging; no state changes for either result
        // code.
        switch (requestCode) {
            case 0:
                switch (resultCode) {
                    case RESULT_OK:
                        Log.d("result_back", "Fail");
                        break;
                    case RESULT_CANCELED:

                        Log.d("result_back", "Success");
                        break;
                }
                break;
        }

    }

    /**
     * Matched by view id; any id other than reset and play falls through with no effect.
     */
    public void onClickBtn(View v) {
        switch (v.getId()) {
            case R.id.lyt_3_reset:
                DrawPathView pathView = this.drawPathView;
                // Animators are stopped first so they are not left running against the paths and
                // point list cleared below.
                pathView.angleAnimator.cancel();
                pathView.phaseAnimator.cancel();
                pathView.finished = false;
                pathView.running = false;
                pathView.paused = false;
                pathView.currentPointArray.clear();
                pathView.drawingPath.reset();
                pathView.measurePath.reset();
                // wipe the drawing surface back to white
                Paint paint = new Paint();
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                pathView.canvasArea.drawPaint(paint);
                pathView.canvasArea.drawColor(-1);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                pathView.invalidate();
                DirectionListener listener = pathView.directionListener;
                // A reset while the direction is already 0 sends nothing and leaves the play label
                // alone; direction is zeroed before the call so the view and the command agree.
                if (listener != null && pathView.direction != 0) {
                    pathView.direction = 0;
                    ((TraceMeModeActivity) listener).sendTraceCommand(0);
                }
                break;
            case R.id.lyt_3_play:
                // Three-way choice: playing goes to paused (label Play), paused resumes (label
                // Pause), otherwise playback starts from the beginning, but only when the view has
                // a finished path that is not running; with an unfinished drawing the tap does
                // nothing.
                if (playing) {
                    drawPathView.togglePause();
                    playLabel.setText("Play");
                    playing = false;
                    paused = true;
                } else if (paused) {
                    paused = false;
                    drawPathView.togglePause();
                    playLabel.setText("Pause");
                    playing = true;
                } else if (drawPathView.finished && !drawPathView.running) {
                    // Duration is three times the path length, truncated to long, e.g. a
                    // pathLength of 200.5 gives (long) 601.5 = 601.
                    drawPathView.phaseAnimator.setDuration((long) (drawPathView.pathLength * 3.0));
                    drawPathView.running = true;
                    drawPathView.paused = false;
                    drawPathView.phaseAnimator.start();
                    playLabel.setText("Pause");
                    playing = true;
                }
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trace_me_mode);

        this.backButton = (ImageView) findViewById(R.id.btn_back);
        this.bluetoothButton = (ImageView) findViewById(R.id.btn_bluetooth_status);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.lyt_3_erase);
        LinearLayout linearLayout2 = (LinearLayout) findViewById(R.id.lyt_3_reset);
        LinearLayout linearLayout3 = (LinearLayout) findViewById(R.id.lyt_3_play);
        final DrawPathView witab = (DrawPathView) findViewById(R.id.witab);
        this.drawPathView = witab;
        this.playLabel = (TextView) findViewById(R.id.play_label);

        this.backButton.setOnClickListener(new TraceMeClickListener(this, 0));
        // Set before any click can arrive, because the reset branch reads
        // pathView.directionListener and casts it back to this activity.
        this.drawPathView.setDirectionListener(this);

        // Kept for sendBytes and onStop; when it is null, sendBytes broadcasts a disconnect
        // instead of sending.
        this.bluetoothService = C2_2.c(this);

        BluetoothAdapter.getDefaultAdapter();
        this.bluetoothButton.setOnClickListener(new TraceMeClickListener(this, 1));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Must mirror onResume: each receiver is removed from the same registry it was added to,
        // local for the first and system for the second.
        LocalBroadcast.getInstance(this).unregisterReceiver(this.bluetoothReceiver1);
        unregisterReceiver(this.bluetoothReceiver2);
    }

    @Override
    public final void onResume() {
        super.onResume();
        Log.e("DrawLineActivity", "onResume");
        LocalBroadcast.getInstance(this).registerReceiver(this.bluetoothReceiver1, AiModeFragment.createBluetoothFilter());
        BluetoothStateReceiver bluetoothStateReceiver = this.bluetoothReceiver2;
        IntentFilter intentFilter2 = new IntentFilter();
        intentFilter2.addAction("android.bluetooth.device.action.ACL_CONNECTED");
        intentFilter2.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
        registerReceiver(bluetoothStateReceiver, intentFilter2);
        // While deviceConnected stays false, every resume starts a new init task.
        if (!deviceConnected) {
            new BluetoothInitTask(this, 0).execute();
        }
    }

    @Override
    public final void onStop() {
        // The field may be null, as sendBytes also allows, so b() is only called on an existing
        // link.
        C2_2 bluetoothLink = this.bluetoothService;
        if (bluetoothLink != null) {
            bluetoothLink.b();
        }
        super.onStop();
    }

    /**
     * Maps positions 0 to 6 to two-byte commands that share the first byte and differ in the
     * second; other positions are ignored, and nothing is sent while deviceConnected is false.
     * Position 0 also resets the label and both play flags even when not connected, and the
     * boolean from sendBytes is not used.
     */
    public final void sendTraceCommand(int position) {
        switch (position) {
            case 0:
                playLabel.setText("Play");
                playing = false;
                paused = false;
                byte[] reset = new byte[]{84, 0x30};
                if (deviceConnected) sendBytes(reset);
                break;
            case 1:
                byte[] one = new byte[]{84, 0x31};
                if (deviceConnected) sendBytes(one);
                break;
            case 2:
                byte[] two = new byte[]{84, 0x32};
                if (deviceConnected) sendBytes(two);
                break;
            case 3:
                byte[] three = new byte[]{84, 0x33};
                if (deviceConnected) sendBytes(three);
                break;
            case 4:
                byte[] four = new byte[]{84, 0x34};
                if (deviceConnected) sendBytes(four);
                break;
            case 5:
                byte[] five = new byte[]{84, 0x35};
                if (deviceConnected) sendBytes(five);
                break;
            case 6:
                byte[] six = new byte[]{84, 0x36};
                if (deviceConnected) sendBytes(six);
                break;
        }
    }


    /**
     * Logs the bytes, then either broadcasts the local BLUETOOTH_DISCONNECTED intent and returns
     * false when there is no link, or returns whatever the link's e() call returns.
     */
    public final boolean sendBytes(byte[] values) {
        Log.d("printb", Arrays.toString(values));
        if (this.bluetoothService == null) {
            LocalBroadcast.getInstance(this).sendBroadcast(new Intent("com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED"));
            return false;
        }
        return this.bluetoothService.e(values);
    }
}
