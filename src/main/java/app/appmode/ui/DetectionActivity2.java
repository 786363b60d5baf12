/*
 * Base camera screen that takes frames from either a Camera2 ImageReader or a legacy camera
 * preview callback. The processingFrame flag keeps only one frame in work at a time. For each
 * frame it stores the YUV data and stride and sets imageConverter and postProcessTask, then calls
 * the subclass's processFrame. It also builds 7-byte commands and sends them over the Bluetooth
 * link held in shared app state, and it schedules matched images when incoming bytes hit
 * configured values. Bluetooth receivers and the "inference" background thread follow the
 * lifecycle: onResume sets both up, onPause stops the thread and onStop drops the receivers.
 */
package app.appmode.ui;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import tasks.FragmentArgs;
import tasks.LightNode;

import base.BaseActivity2;

import app.controls.ComponentRunnable;
import app.calnelix.ui.ItemSelectListener;
import app.state.AppState;

import actions.PcReceiveAction;
import actions.PcSendAction;

import android.app.Dialog;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.Image;
import android.media.ImageReader;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Trace;
import android.speech.SpeechRecognizer;
import android.util.Log;
import android.util.Size;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.fragments.appmode.AppSharedState;
import com.quavovex.bisoftsuite.fragments.appmode.DetectionAndTracking;
import com.quavovex.bisoftsuite.fragments.appmode.DetectionHolder;
import com.quavovex.bisoftsuite.fragments.appmode.hardware.AiModeFragment;
import com.google.android.gms.internal.mlkit_vision_common.FullScreen;

import data.observers.ViewTaskRunnable;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class DetectionActivity2 extends BaseActivity2 implements ImageReader.OnImageAvailableListener, Camera.PreviewCallback, CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    /**
     * Mode passed to connectedReceiver, which makes it handle the app's own Bluetooth actions.
     */
    public static final int defaultMode = 0;
    public Boolean isProcessingBluetooth = false;
    public SpeechRecognizer speechRecognizer;
    public int previewWidth = 0;
    public int previewHeight = 0;
    public boolean sendingFlag = false;
    /**
     * Created on the thread that builds the activity. onResume replaces it with a handler on the
     * inference thread and onPause sets it to null.
     */
    public Handler backgroundHandler = new Handler();
    /**
     * True while a frame is being handled; both frame callbacks drop new frames until it is
     * cleared.
     */
    public boolean processingFrame = false;
    /**
     * One array per image plane; the legacy path fills only slot 0, with the whole preview buffer.
     */
    public final byte[][] yuvPlanes = new byte[3][];

    /**
     * Sized previewWidth*previewHeight on first use; in onPreviewFrame a null value also marks the
     * first frame, when the preview size is read.
     */
    public int[] rgbPixels = null;
    /**
     * Row stride of the luma plane: the plane's own stride for ImageReader frames, the preview
     * width for legacy frames.
     */
    public int yRowStride;
    /**
     * Set per frame alongside imageConverter, for the subclass to run.
     */
    public Runnable postProcessTask;
    public Bitmap overlayBitmap;
    public Button hiddenButton;

    public CameraPreviewFragment cameraFragment;
    public Dialog cameraDialog;
    public ToggleButton toggleButton;
    public Button connectButton;
    public ImageView dialogImage;
    public EditText labelEdit;
    public TextView dialogText;
    public RelativeLayout controlsLayout;
    public ImageView previousButtonImage;
    public ImageView nextButtonImage;
    public ImageView handImage;
    public TextView infoText;
    public LinearLayout bottomBar;
    public TextView statusLabel;
    public TextView titleText;
    public TextView headerText;
    public TextView footerText;
    public Spinner modeSpinner;
    public Dialog settingsDialog;
    public Integer selectedIndex;
    public String selectedLabel;
    public HandlerThread backgroundThread;
    public ImageView bluetoothIcon;
    public final Handler mainHandler = new Handler();
    public int frameCount=0;

    public final BluetoothEventReceiver connectedReceiver = new BluetoothEventReceiver(this, defaultMode);
    /**
     * Mode 1 makes it handle the system ACL connect and disconnect actions.
     */
    public final BluetoothEventReceiver disconnectedReceiver = new BluetoothEventReceiver(this, 1);

    public FrameLayout cameraContainer;

    /**
     * Maps a spinner label to 0..4 by its place among the five shared labels, checking them in
     * order. Any other label, such as "Text", gives -1, and a null label throws.
     */
    public static Integer labelToIndex(String txt) {
        if (txt.equals(AppSharedState.pcReceivedBtTx1)) return 0;
        if (txt.equals(AppSharedState.pcReceivedBtTx2)) return 1;
        if (txt.equals(AppSharedState.pcReceivedBtTx3)) return 2;
        if (txt.equals(AppSharedState.pcReceivedBtTx4)) return 3;
        if (txt.equals(AppSharedState.pcReceivedBtTx5)) return 4;
        return -1;
    }

    /**
     * Acts only when the name map is non-empty and holds an entry at pos. It then copies the
     * registry entry and the name into the activity and posts two UI tasks.
     */
    public static void selectItem(DetectionActivity2 a, int pos) {
        if (AppSharedState.nameMap.size() > 0 && AppSharedState.nameMap.get(pos) != null) {
            a.selectedIndex = (Integer) AppSharedState.registry.get(pos);
            a.selectedLabel = (String) AppSharedState.nameMap.get(pos);
            a.runOnUiThread(new UiUpdateTask(a,0));
            a.runOnUiThread(new LightNode(a, pos,7));
        }
    }

    /**
     * For each configured receive action, the byte at its rxnum is read unsigned and compared to
     * its value, so a byte of -1 matches 255. Each match posts a holder with the cached Uri and
     * decoded image, delayed 100 ms times its match count, so matches show 100, 200, 300 ms apart.
     * Nothing is posted once onPause has cleared the handler.
     */
    public final void showMatchedImages(byte[] data) {
        int i=0;
        for(Integer key : AppSharedState.idMap.keySet()){
            PcReceiveAction action = AppSharedState.idMap.get(key);
            int rxnum =  action.getRxnum() ;
            Integer val =  action.getVal() ;
            // Every rxnum must lie within data, or this line throws.
            if(Integer.valueOf(data[rxnum] & 0xFF).equals(val)) {
                Uri txt = null;
                Bitmap img = null;

                // Slot 0 of a cache row holds a Uri string and slot 1 holds image bytes; either
                // may be null.
                if (AppSharedState.tableCache[key][0] != null) {
                    txt = Uri.parse((String) AppSharedState.tableCache[key][0]);
                }
                if (AppSharedState.tableCache[key][1] != null) {
                    byte[] bImg = (byte[]) AppSharedState.tableCache[key][1];
                    img = BitmapFactory.decodeByteArray(bImg, 0,  bImg .length);
                }

                i++;
                if (backgroundHandler != null) {
                    backgroundHandler.postDelayed(new DetectionHolder(this, txt, img,key,3),
                            (i )* 100);
                }
            }
        }
    }

    public abstract void setupPreview(Size size);

    public abstract void processFrame();

    /**
     * Builds a 7-byte frame: 'B', 76, then the values of the send actions mapped to cmd, each at
     * an offset given by its txid. Bytes that no action sets stay 0.
     */
    public final void sendCommand(int cmd) {
        byte[] command = new byte[7];
        command[0] = 'B';
        command[1]= (byte) 76;
        // With the flag set and an item selected, byte 2 carries the selected index and txids
        // start at byte 3, so txids 0..3 fit. Otherwise txids start at byte 2, so 0..4 fit.
        // Example: txid 1 with value 300 lands in byte 4 as 300 & 0xFF = 44.
        if(AppSharedState.enabledFlag&& AppSharedState.selectedIndex!=-1) {
            command[2] = (byte) AppSharedState.selectedIndex;
            PcSendAction[] actions = AppSharedState.listenerMap.get(cmd);
            if (actions != null) {
                for (PcSendAction action : actions) {
                    if (action != null) {
                        int route = action.getTxid();
                        int value = action.getVal();

                        // A later action with the same txid overwrites an earlier one.
                        command[route + 3] = (byte) (value & 0xFF);
                    }
                }
            }
        }else {
            PcSendAction[] actions = AppSharedState.listenerMap.get(cmd);
            if (actions != null) {
                for (PcSendAction action : actions) {
                    if (action != null) {
                        int route = action.getTxid();
                        int value = action.getVal();

                        command[route + 2] = (byte) (value & 0xFF);
                    }
                }
            }
        }
        Log.d("SendBytes", Arrays.toString(command));
        // The send result is not checked; the follow-up task runs a second later either way.
        sendBytes(command);
        Integer selectedModeIndex= labelToIndex(modeSpinner.getSelectedItem().toString());
        // The Handler binds to the calling thread's looper, so this must run on a thread that has
        // one.
        new Handler().postDelayed(new ComponentRunnable(28,this,selectedModeIndex),
                1000);
    }

    /**
     * Click codes 0, 1 and 2 go to the previous, next and camera container views. Called only once
     * camera permission is held.
     */
    public final void setupControls() {
        previousButtonImage.setOnClickListener(new ButtonClickHandler(this,0));
        nextButtonImage.setOnClickListener(new ButtonClickHandler(this,1));
        cameraContainer.setOnClickListener(new ButtonClickHandler(this,2));
    }


    /**
     * Highlights the first tab with the selected border and gives the other two the light
     * background, all with the same text color. The locals named bottomBar and headerText are tab
     * views and shadow the fields of the same names.
     */
    public final void applyTheme() {
        findViewById(R.id.back).setOnClickListener(this);
        TextView bottomBar =findViewById(R.id.tabSecond);
        TextView headerText =findViewById(R.id.tabThird);
        TextView bottomBarText =findViewById(R.id.tabFirst);
        bottomBar.setBackgroundResource(R.color.bg_lite);
        headerText.setBackgroundResource(R.color.bg_lite);
        bottomBarText.setBackgroundResource(R.drawable.selected_border);
        headerText.setTextColor(getColor(R.color.DarkTextSoftWhite));
        bottomBar.setTextColor(getColor(R.color.DarkTextSoftWhite));
        bottomBarText.setTextColor(getColor(R.color.DarkTextSoftWhite));
    }

    /**
     * Returns false when no program activity is set, otherwise whatever its write reports.
     */
    public final boolean sendBytes(byte[] data) {
        Log.d("printb", Arrays.toString(data));
        if (AppState.programTypeActivity != null)
            return AppState.programTypeActivity.writeData(data);
        return false;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.back) {
            // Clears the shared reference set in onCreate before closing.
            AppSharedState.cameraScreen = null;
            finish();
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Passing null drops any saved state, so the screen always starts fresh.
        super.onCreate(null);
        FullScreen.apply(this);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_camera_pc);
        previousButtonImage = findViewById(R.id.previousButton);
        nextButtonImage=findViewById(R.id.nextButton);
        modeSpinner = findViewById(R.id.spinnerImageTypes);
        handImage =findViewById(R.id.imageView2);
        titleText = findViewById(R.id.tvTitle);
        labelEdit = findViewById(R.id.LabelEdit);
        bottomBar = findViewById(R.id.bottomBar);
        infoText = findViewById(R.id.infoText);
        bluetoothIcon = findViewById(R.id.toolbar).findViewById(R.id.ivTheme);
        cameraContainer = findViewById(R.id.cameraContainer);
        statusLabel = findViewById(R.id.statusLabel);
        headerText = findViewById(R.id.headerText);
        footerText = findViewById(R.id.footerText);

        // Runs after onCreate returns, by which time all the views below have been found.
        mainHandler.postDelayed(new UiUpdateTask(this, 1), 10L);
        toggleButton = findViewById(R.id.toggleButton);
        connectButton = findViewById(R.id.connectButton);
        controlsLayout = findViewById(R.id.bottomLayout);
        hiddenButton = findViewById(R.id.sendButton);
        hiddenButton.setVisibility(View.INVISIBLE);
        cameraDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        cameraDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        cameraDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        cameraDialog.setContentView(R.layout.dialoglayout);
        dialogImage = cameraDialog.findViewById(R.id.dialogImage);
        dialogText = cameraDialog.findViewById(R.id.dialogText);
        List<String> items = new ArrayList<>();
        items.add("Text");
        // The spinner lists "Text", plus the five shared labels when the "pc" entry is true; a
        // missing entry throws on unboxing.
        if(AppSharedState.pendingMap.get("pc")) {
            items.add(AppSharedState.pcReceivedBtTx1);
            items.add(AppSharedState.pcReceivedBtTx2);
            items.add(AppSharedState.pcReceivedBtTx3);
            items.add(AppSharedState.pcReceivedBtTx4);
            items.add(AppSharedState.pcReceivedBtTx5);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_item, items);
        modeSpinner.setAdapter(adapter);
        modeSpinner.setOnItemSelectedListener(new ItemSelectListener(this,8));
        // Shared reference to this screen; the back button clears it.
        AppSharedState.cameraScreen =this;
        if(AppState.bluetoothConnected){
            bluetoothIcon.setImageResource(R.drawable.fa_bluetooth);
        }
        // Without the permission, theme and controls wait for onRequestPermissionsResult with
        // request code 1.
        if (checkSelfPermission("android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
            applyTheme();
            setupControls();
        } else {
            if (shouldShowRequestPermissionRationale("android.permission.CAMERA")) {
                Toast.makeText(this,
                        "Camera permission is required for this demo", Toast.LENGTH_LONG).show();
            }
            requestPermissions(new String[]{"android.permission.CAMERA"}, 1);
        }
        // These listeners are set whether or not the permission is held.
        toggleButton.setOnClickListener(new ButtonClickHandler(this,4));
        connectButton.setOnClickListener(new ButtonClickHandler(this,5));
        bluetoothIcon.setOnClickListener(new ButtonClickHandler(this,6));

    }


    public final void showCameraFragment() {
        // Passes this activity as the preview callback, so frames reach onPreviewFrame.
        cameraFragment = new CameraPreviewFragment(this,
                DetectionAndTracking.PREVIEW_SIZE);
        getFragmentManager().beginTransaction().replace(R.id.container, cameraFragment).commit();
    }


    @Override
    public final synchronized void onDestroy() {
        super.onDestroy();
        // Drops pending main-handler tasks, including the delayed UI update from onCreate if it
        // has not run yet.
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onImageAvailable(ImageReader reader) {
        // Frames are ignored until the preview size is known.
        if (previewWidth == 0 || previewHeight == 0) {
            return;
        }
        if (rgbPixels == null) {
            rgbPixels = new int[ previewWidth * previewHeight];
        }

        boolean claimed = false;
        try {
            final Image image = reader.acquireLatestImage();
            if (image == null) {
                return;
            }

            // While another frame is in work this one is dropped, and the image is closed so the
            // reader can reuse it.
            if (processingFrame) {
                image.close();
                return;
            }
            processingFrame = true;
            // Records that this call set the busy flag, so the catch block clears the flag only in
            // that case.
            claimed = true;
            Trace.beginSection("imageAvailable");
            final Image.Plane[] planes = image.getPlanes();
            for (int i = 0; i < planes.length; ++i) {
                final ByteBuffer buffer = planes[i].getBuffer();
                // Plane arrays are sized from the first frame's buffers and reused afterwards.
                if (yuvPlanes[i] == null) {
                    yuvPlanes[i] = new byte[buffer.capacity()];
                }
                buffer.get(yuvPlanes[i]);
            }
            yRowStride = planes[0].getRowStride();
            final int uvRowStride = planes[1].getRowStride();
            final int uvPixelStride = planes[1].getPixelStride();
            // The converter gets the chroma strides; the post-process task receives the image
            // itself.
            imageConverter =
                    new YuvToRgbTask(this,uvRowStride,uvPixelStride);
            postProcessTask=new ViewTaskRunnable(27,this,image);
            processFrame();
        } catch (final Exception e) {
            if (claimed) {
                processingFrame = false;
            }
            Trace.endSection();
            return;
        }
        Trace.endSection();
    }

    public Runnable imageConverter;

    @Override
    public final synchronized void onPause() {

        AppSharedState.isRunning = false;
        // backgroundThread is set by onResume, which always runs before this.
        backgroundThread.quitSafely();
        try {
            backgroundThread.join();
            backgroundThread = null;
            // With the handler null, showMatchedImages stops posting.
            backgroundHandler = null;
        } catch (InterruptedException e) {
        }
        super.onPause();
    }


    @Override
    public final void onPreviewFrame(byte[] bytes, Camera camera) {
        // Frames are dropped while one is in work.
        if (processingFrame) {
            return;
        }

        try {
            // Allocate the pixel buffer once the preview resolution is known.
            if (rgbPixels == null) {
                Camera.Parameters parameters = camera.getParameters();
                Camera.Size size = parameters.getPreviewSize();
                previewHeight = size.height;
                previewWidth = size.width;
                rgbPixels = new int[previewWidth * previewHeight];
                Log.d("onPreviewSizeChosen", "");
                // setupPreview runs once, on the first frame, with the camera's actual preview
                // size.
                setupPreview(new Size(size.width, size.height));
            }
        } catch (final Exception e) {
            // If reading the size fails, the frame is skipped without claiming the busy flag.
            Log.d("onPreviewSizeChosen", "");
            return;
        }
        processingFrame = true;
        yuvPlanes[0] = bytes;
        // The legacy buffer holds the luma plane packed, so its stride equals the width.
        yRowStride = previewWidth;
        // The converter and the post-process task both get the raw bytes; the post-process task
        // also gets the camera.
        imageConverter =
                new ViewTaskRunnable(29,this,bytes);
        postProcessTask = new FragmentArgs(this,camera,bytes,19);
        processFrame();
    }

    @Override
    public final void onRequestPermissionsResult(
            final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            boolean allGranted = true;
            // An empty result array leaves allGranted true.
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }

            if (allGranted) {
                applyTheme();
                setupControls();
            } else {
                // After a denial that may still be asked again, the permission is requested again
                // straight away.
                if (shouldShowRequestPermissionRationale("android.permission.CAMERA")) {
                    Toast.makeText(this,
                            "Camera permission is required for this demo", Toast.LENGTH_LONG).show();
                    requestPermissions(new String[]{"android.permission.CAMERA"}, 1);
                }
            }
        }
    }



    @Override
    public final synchronized void onResume() {
        super.onResume();
        FullScreen.apply(this);
        // The local broadcast registration pairs with mode 0 and the system one with mode 1;
        // onStop undoes both.
        LocalBroadcastManager.getInstance(this).registerReceiver(connectedReceiver, AiModeFragment.createBluetoothFilter());
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.bluetooth.device.action.ACL_CONNECTED");
        filter.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
        registerReceiver(disconnectedReceiver, filter);
        // The receivers are registered a second time only when a re-register is pending and the
        // device lists are not both empty. The flag is cleared first so this happens once.
        if(((AppState.connectedDevices!=null && AppState.connectedDevices.size()!=0) || (AppState.selectedDevices!=null && AppState.selectedDevices.size()!=0)) &&AppState.reregisterPending) {
            AppState.reregisterPending =false;
            LocalBroadcastManager.getInstance(this).registerReceiver(connectedReceiver, AiModeFragment.createBluetoothFilter());
            IntentFilter filter1 = new IntentFilter();
            filter1.addAction("android.bluetooth.device.action.ACL_CONNECTED");
            filter1.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
            registerReceiver(disconnectedReceiver, filter1);
        }

        if(AppState.bluetoothConnected ){
            bluetoothIcon.setImageResource(R.drawable.fa_bluetooth);

        }
        // A new inference thread is started on each resume, and onPause stops it.
        backgroundThread = new HandlerThread("inference");
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());

    }

    @Override
    public final synchronized void onStart() {
        super.onStart();
    }


    @Override
    public final synchronized void onStop() {
        AppSharedState.isRunning = false;
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException; if
            // the first call throws, the second is skipped.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(connectedReceiver);
            unregisterReceiver(disconnectedReceiver);
        }catch(IllegalArgumentException e){
            e.printStackTrace();
        }
        super.onStop();
    }

}
