/*
 * Runs face recognition on a camera preview screen and turns a recognized face into Bluetooth
 * program output. CameraX binds a preview and a latest-frame-only analyzer. recognizeFace
 * normalizes a 112 by 112 face bitmap into a float buffer and hands it with the embeddings array
 * to tfliteInterpreter. It then finds the nearest stored face by Euclidean distance; below 0.6 it
 * shows the program image and info, sends a seven-byte frame and restarts a five-second timer.
 * Most state is shared through static AppSharedState and AppState maps and flags.
 * tfliteInterpreter, faceDetector and faceDatabase must be filled before frames or picked images
 * arrive.
 */
package com.quavovex.bisoftsuite.fragments.appmode;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.core.app.ActivityCompat;

import base.BaseActivity2;
import app.controls.ComponentRunnable;
import app.emotion.EmotionClassifier;
import app.calnelix.ui.ItemSelectListener;
import app.listeners.TimeoutCountDownTimer;
import app.state.AppState;
import app.support.Holder;
import data.observers.ViewTaskRunnable;
import tasks.ProgramInfoRunnable;
import actions.PcReceiveAction;
import actions.PcSendAction;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.speech.SpeechRecognizer;
import android.util.Log;
import android.util.Pair;
import android.util.Size;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.cardview.widget.CardView;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.fragments.appmode.hardware.AiModeFragment;
import com.google.android.gms.internal.mlkit_vision_common.E3_2;
import com.google.android.gms.internal.mlkit_vision_face.s0_2;
import com.google.gson.reflect.TypeToken;
import com.google.mlkit.vision.face.internal.FaceDetectorImpl;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * The activity registers itself as AppSharedState.detectionScreen in onCreate, and only
 * onBackPressed clears it again.
 */
public class DetectionActivity extends BaseActivity2 {

    public Dialog overlayDialog;
    public Dialog resultDialog;
    public TextView nameLabel, timeLabel, dateLabel, resultLabel;
    public LinearLayout bottomPanel;
    public TextView statusText;
    public String currentProgramName;
    public ToggleButton micToggle;
    public FrameLayout captureLayout;
    public FrameLayout cameraContainer;
    public Button startButton, retryButton;
    public ImageView dialogImage;
    public TextView dialogText;
    public SpeechRecognizer speechRecognizer;
    public ImageView leftArrow, rightArrow;
    public ImageView backIcon, cameraSwitchIcon;
    public EditText searchInput;
    public PreviewView previewView;
    public CardView previewCard;
    public Spinner modeSpinner;
    public CameraSelector cameraSelector;
    public ListenableFuture<ProcessCameraProvider> cameraProviderFuture;
    public boolean programTriggered;
    /**
     * Pixel scratch array, reallocated on every recognizeFace call at inputSize * inputSize ints.
     */
    public int[] intValues;
    public int frameCount;
    // 1 selects the back camera
    public int lensFacing = 1;
    /**
     * Holds the output of the latest recognizeFace run, shaped [1][mel]; it is replaced on every
     * call, so readers only ever see the most recent embedding.
     */
    public float[][] embeddings;
    public CountDownTimer timeoutTimer;
    public CountDownTimer pauseTimer;
    public boolean autoCapture = true;
    public boolean faceLocked = false;
    // Set when adding a face from a picked image fails.
    public boolean addFailed;
    public RelativeLayout rootLayout;

    public ImageView statusIcon;
    public ProcessCameraProvider cameraProvider;
    public final DetectionActivity selfActivity = this;

    public static final int defaultMode = 0;

    /**
     * onActivityResult passes the picked image to it, so it must be assigned before a picked image
     * comes back.
     */
    public FaceDetectorImpl faceDetector;
    /**
     * A Handler built without a Looper binds to the constructing thread's looper, which is the
     * main thread for an activity, so runnables posted here run on the main thread.
     */
    public final Handler mainHandler = new Handler();
    public Bitmap lastBitmap;
    /**
     * onActivityResult acts only on results carrying this request code with RESULT_OK; all other
     * results are ignored.
     */
    private static final int IMAGE_LIST_REQUEST_CODE = 1;

    /**
     * Side length of the square model input: 112 * 112 pixels * 3 channels * 4 bytes gives a
     * 150528-byte input buffer.
     */
    public final int inputSize = 112;
    /**
     * With mean and stdNorm both 128, a channel value v becomes (v - 128) / 128, so 0 maps to
     * -1.0, 128 to 0.0 and 255 to 0.9921875.
     */
    public final float mean = 128.0f;
    public final float stdNorm = 128.0f;
    /**
     * Embedding length; both recognizeFace and loadFaceDatabase size their rows with it, so stored
     * and fresh embeddings compare element by element.
     */
    public final int mel = 192;
    /**
     * Starts with a slash because loadModelFile appends the file name directly to the directory
     * path without a separator.
     */
    public final String getMelPlus = "/mobile_face_net.tflite";
    /**
     * recognizeFace hands it the input buffer and an output map holding embeddings at index 0, so
     * it must be set before the first call.
     */
    public org.tensorflow.lite.a_2 tfliteInterpreter;

    /**
     * Bound to the main looper like mainHandler; recognizeFace and showMatchedEntries post image
     * display work through it with increasing delays.
     */
    public Handler uiHandler = new Handler();
    /**
     * Maps a name to a RecognitionResult; recognizeFace reads features as float[][], so entries
     * must first be converted the way loadFaceDatabase does.
     */
    public HashMap faceDatabase = new HashMap<>();

    // Unused handler instance
    {
        new Handler();
    }

    /**
     * Set by showProgramInfo from AppSharedState.registry for the index being shown.
     */
    public Integer currentIndex;
    public Boolean hasFace = false;

    /**
     * Reads the JSON stored under key "map" in the "HashMap" preferences, falling back to a
     * serialized empty map. Gson gives features back as nested ArrayLists of Double, so the loop
     * rebuilds the first inner list as a float[1][mel]. For example, [[0.5, -0.25, ...]] becomes
     * output2[0] = {0.5f, -0.25f, ...}. Entries whose features are null or empty stay as Gson
     * produced them. An inner list longer than mel overruns output2, and a shorter one leaves
     * trailing zeros.
     */
    public static HashMap loadFaceDatabase(DetectionActivity activity) {
        SharedPreferences sp = activity.getSharedPreferences("HashMap", MODE_PRIVATE);
        String defValue = new com.google.gson.k_2().e(new HashMap<String, RecognitionResult>());
        String json = sp.getString("map", defValue);
        TypeToken<HashMap<String, RecognitionResult>> token = new HashMapTypeToken();
        HashMap<String, RecognitionResult> retrievedMap = (HashMap<String, RecognitionResult>) new com.google.gson.k_2().b(json, token.getType());

        for (Map.Entry<String, RecognitionResult> stringRecognitionResultEntry : retrievedMap.entrySet()) {
            float[][] output2 = new float[1][activity.mel];
            ArrayList arrayOutput2 = (ArrayList) stringRecognitionResultEntry.getValue().features;

            if (arrayOutput2 != null && arrayOutput2.size() > 0) {
                arrayOutput2 = (ArrayList) arrayOutput2.get(0);

                for (int counter = 0; counter < arrayOutput2.size(); counter++) {
                    output2[0][counter] = ((Double) arrayOutput2.get(counter)).floatValue();
                }
                stringRecognitionResultEntry.getValue().features = output2;
            }
        }
        return retrievedMap;
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.google.android.gms.internal.mlkit_vision_common.FullScreen.apply(this);
        setContentView(R.layout.activity_detection);
      getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Audio uses request code 1 and camera uses 100; onRequestPermissionsResult reacts only to
        // code 100.
        if (Z.a_2.b(DetectionActivity.this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
        }
        if (checkSelfPermission(Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(
                    new String[]{Manifest.permission.CAMERA}, 100);
        }
        cameraContainer = findViewById(R.id.cameraContainer);
        backIcon = findViewById(R.id.backIcon);
        Button start = findViewById(R.id.start);
        retryButton = findViewById(R.id.retry);
        retryButton.setVisibility(View.INVISIBLE);
        leftArrow = findViewById(R.id.leftArrow);
        rightArrow = findViewById(R.id.rightArrow);
        modeSpinner = findViewById(R.id.modeSpinner);
        bottomPanel = findViewById(R.id.bottomPanel);
        cameraSwitchIcon = findViewById(R.id.cameraSwitchIcon);
        nameLabel = findViewById(R.id.nameLabel);
        searchInput = findViewById(R.id.searchInput);
        timeLabel = findViewById(R.id.timeLabel);
        resultLabel = findViewById(R.id.resultLabel);
        dateLabel = findViewById(R.id.dateLabel);
        captureLayout = findViewById(R.id.captureLayout);
        statusText = findViewById(R.id.statusText);
        micToggle = findViewById(R.id.mic);
        startButton = findViewById(R.id.startButton);
        rootLayout = findViewById(R.id.main);
        // Position 0 is always "Text"; in pc mode the five codes follow, and codeToIndex maps them
        // to 0..4 while "Text" maps to -1.
        List<String> modeList = new ArrayList<>();
        modeList.add("Text");
        // pendingMap must contain a "pc" entry; unboxing a missing one throws.
        if ((boolean) AppSharedState.pendingMap.get("pc")) {
            modeList.add(AppSharedState.pcReceivedBtTx1);
            modeList.add(AppSharedState.pcReceivedBtTx2);
            modeList.add(AppSharedState.pcReceivedBtTx3);
            modeList.add(AppSharedState.pcReceivedBtTx4);
            modeList.add(AppSharedState.pcReceivedBtTx5);
        }

        ArrayAdapter<String> modeAdapter = new ArrayAdapter<>(this,
                R.layout.spinner_item, modeList);
        modeSpinner.setAdapter(modeAdapter);
        modeSpinner.setOnItemSelectedListener(new ItemSelectListener(this,6));
        previewView = findViewById(R.id.previewView);
        previewCard = findViewById(R.id.previewContainer);
        // Full-screen translucent dialog without a title; its image and text views are kept in
        // dialogImage and dialogText for later updates.
        overlayDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        overlayDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        overlayDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overlayDialog.setContentView(R.layout.dialog_overlay);
        dialogImage = overlayDialog.findViewById(R.id.dialogImage);
        dialogText = overlayDialog.findViewById(R.id.dialogText);

        // Every control gets its own AppModeButtonClickListener built with this activity and a
        // distinct integer code from 0 to 6.
        micToggle.setOnClickListener(new AppModeButtonClickListener(this,0));
        startButton.setOnClickListener(new AppModeButtonClickListener(this,1));
        leftArrow.setOnClickListener(new AppModeButtonClickListener(this,2));
        rightArrow.setOnClickListener(new AppModeButtonClickListener(this,3));
        backIcon.setOnClickListener(new AppModeButtonClickListener(this,4));
        TextView nameValue = findViewById(R.id.nameValue);
        TextView timeValue = findViewById(R.id.timeValue);
        TextView dateValue = findViewById(R.id.dateValue);
        nameValue.setBackgroundResource(R.color.custom_border);
        timeValue.setBackgroundResource(R.color.custom_border);
        dateValue.setBackgroundResource(R.drawable.scan_icon_border);
        nameValue.setTextColor(getColor(R.color.black));
        timeValue.setTextColor(getColor(R.color.black));
        dateValue.setTextColor(getColor(R.color.black));
        View statusLayout = findViewById(R.id.logicRowContainer);
        statusIcon = statusLayout.findViewById(R.id.statusIcon);
        // The icon is refreshed again in onResume, so a connection made while the screen was
        // stopped still shows.
        if (AppState.bluetoothConnected) {
            statusIcon.setImageResource(R.drawable.connect_icon);
        }
        statusIcon.setOnClickListener(new AppModeButtonClickListener(this,5));
        captureLayout.setOnClickListener(new AppModeButtonClickListener(this,6));
        AppSharedState.detectionScreen = this;
    }


    /**
     * Maps a spinner entry to its pc slot, checking the five codes in order so a duplicate code
     * resolves to the first match. For example, the pcReceivedBtTx3 string gives 2, and "Text" or
     * any other string gives -1; a null argument throws.
     */
    public static Integer codeToIndex(String s) {
        if ( s.equals(AppSharedState.pcReceivedBtTx1)) return 0;
        if ( s.equals(AppSharedState.pcReceivedBtTx2)) return 1;
        if ( s.equals(AppSharedState.pcReceivedBtTx3)) return 2;
        if ( s.equals(AppSharedState.pcReceivedBtTx4)) return 3;
        if ( s.equals(AppSharedState.pcReceivedBtTx5)) return 4;
        return -1;

    }
    /**
     * The matrix rotates first and then mirrors horizontally when flip is set. Bitmap.createBitmap
     * can hand back the source itself for an identity transform (rotation 0, no flip), so the
     * input is recycled only when a new bitmap was made.
     */
    public static Bitmap rotateAndFlip(Bitmap b, int rotationDegrees, boolean flip) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotationDegrees);
        matrix.postScale(flip ? -1.0f : 1.0f, 1.0f);
        Bitmap rotatedBitmap = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, true);
        if (rotatedBitmap != b) b.recycle();
        return rotatedBitmap;
    }
    /**
     * Builds a bitmap the size of the box, truncated to whole pixels, fills it white, then draws
     * the source shifted so the box's top-left lands at (0,0). For example, box (50,30,150,130)
     * gives a 100 by 100 result whose (0,0) is source pixel (50,30). Parts of the box outside the
     * source stay white. The input is recycled, so callers must not use it afterwards.
     */
    public static Bitmap cropBitmap(Bitmap b, RectF boundingBox) {
        Bitmap croppedBitmap = Bitmap.createBitmap((int) boundingBox.width(), (int) boundingBox.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(croppedBitmap);

        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColor(Color.WHITE); // Background color
        canvas.drawRect(new RectF(0, 0, boundingBox.width(), boundingBox.height()), paint);

        Matrix matrix = new Matrix();
        matrix.postTranslate(-boundingBox.left, -boundingBox.top);
        canvas.drawBitmap(b, matrix, paint);

        if (b != null && !b.isRecycled()) {
            b.recycle();
        }

        return croppedBitmap;
    }

    /**
     * Despite its name, imageAnalysis is the Preview use case feeding previewView, and imageA is
     * the actual analyzer. unbindAll runs before binding, so calling this again, for example after
     * changing lensFacing, replaces the old use cases instead of adding to them.
     */
    public final void bindCameraUseCases(ProcessCameraProvider cameraProvider) {
        Preview imageAnalysis = new Preview.Builder().build();

        E3_2.f("The specified lens facing is invalid.", lensFacing != -1);
        cameraSelector = new CameraSelector.Builder().requireLensFacing(lensFacing).build();
        imageAnalysis.setSurfaceProvider(previewView.getSurfaceProvider());
        // Analysis frames are requested at 640 x 480, and only the latest frame is kept.
        Size resolution = new Size(640, 480);
        ImageAnalysis imageA = new ImageAnalysis.Builder()
                .setTargetResolution(resolution)
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build();
        // A new single-thread executor is created on each bind, so frame analysis runs off the
        // main thread and frames are handled one at a time.
        imageA.setAnalyzer(Executors.newSingleThreadExecutor(),  new androidx.camera.camera2.internal.compat.SharedCallback(this,4));
        cameraProvider.unbindAll();
        cameraProvider.bindToLifecycle(DetectionActivity.this, cameraSelector, imageA, imageAnalysis);

    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == IMAGE_LIST_REQUEST_CODE) {
            Uri imageUri = data.getData();
            try {
                ParcelFileDescriptor parcelFileDescriptor = getContentResolver().openFileDescriptor(imageUri, "r");
                FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                Bitmap image = BitmapFactory.decodeFileDescriptor(fileDescriptor);
                parcelFileDescriptor.close();
                long loadTime = SystemClock.elapsedRealtime();
                L5.a_2 visionImage = new L5.a_2(image);
                L5.a_2.b(-1,1, loadTime, image.getHeight(), image.getWidth(), image.getAllocationByteCount(),0);
                k4.q_2 task = faceDetector
                        .b(visionImage);
                Holder success = new Holder(this, imageUri,26,false);
                task.b(k4.k_2.a,success);
                task.j(new EmotionClassifier(this,2));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        AppSharedState.detectionScreen = null;
    }

    /**
     * The context argument is only null-checked; the path always comes from the application
     * context's external "AppMode/tffiles" directory with filename appended. The mapping is
     * read-only and, as with any FileChannel mapping, stays valid after the stream is closed by
     * try-with-resources.
     */
    public final MappedByteBuffer loadModelFile(Context context, String filename) throws IOException {
        s0_2.b(context, "Context should not be null.");
        s0_2.b(filename, "File path cannot be null.");
          File fff = new File(getApplicationContext().getExternalFilesDir("/AppMode/tffiles")+filename);
        try (FileInputStream inputStream = new FileInputStream(fff)) {
            FileChannel fileChannel = inputStream.getChannel();
            return fileChannel.map(FileChannel.MapMode.READ_ONLY, 0, fff.length());
        }
    }

    /**
     * getPixels reads the whole bitmap with its own width as stride into a 112 * 112 array, and
     * the loop indexes i * inputSize + j. So the bitmap must be exactly inputSize by inputSize, as
     * scaleBitmap produces.
     */
    public final void recognizeFace(Bitmap bitmap) {
        intValues = new int[inputSize * inputSize];
        ByteBuffer imgData = ByteBuffer.allocateDirect(3 * inputSize * inputSize * Float.BYTES);
        imgData.order(ByteOrder.nativeOrder());
        bitmap.getPixels(intValues, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        imgData.rewind();
        // Writes pixels row by row as interleaved r, g, b floats. For example, pixel 0xFF804000
        // gives r = 0.0, g = -0.5 and b = -1.0.
        for (int i = 0; i < inputSize; ++i) {
            for (int j = 0; j < inputSize; ++j) {
                int pixels = intValues[i * inputSize + j];
                float r = (((pixels >> 16) & 0xFF) - mean) / stdNorm;
                float g = (((pixels >> 8) & 0xFF) - mean) / stdNorm;
                float b = ((pixels & 0xFF) - mean) / stdNorm;
                imgData.putFloat(r);
                imgData.putFloat(g);
                imgData.putFloat(b);
            }
        }
        Object[] inputArray = {imgData};
        Map<Integer, Object> outputMap = new HashMap<>();

        // The output map sends model output 0 into embeddings, so embeddings[0] holds the fresh
        // mel-length vector after the run.
        embeddings = new float[1][mel];

        outputMap.put(0, embeddings);


        tfliteInterpreter.c(inputArray, outputMap);
        // With an empty database nothing is compared or sent, and only the embedding is updated.
        if(faceDatabase.size()>0) {


            Pair<String, Float> res;
            float[] emb = embeddings[0];
            res = null;
            for (Map.Entry<String, RecognitionResult> entry : (Set<Map.Entry<String, RecognitionResult>>) faceDatabase.entrySet()) {
                String name = entry.getKey();
                float[] knownEmb = ((float[][]) entry.getValue().features)[0];

                // Euclidean distance between the fresh and stored vectors. For example, a
                // difference of 0.3 in two dimensions and 0 elsewhere gives sqrt(0.18), about
                // 0.42.
                float distance = 0;
                for (int i = 0; i < emb.length; i++) {
                    float diff = emb[i] - knownEmb[i];
                    distance += diff * diff;
                }
                distance = (float) Math.sqrt(distance);
                // Keeps the smallest distance seen; on a tie the first entry met in HashMap
                // iteration order wins, and that order is not defined.
                if (res == null || distance < res.second) {
                    res = new Pair<>(name, distance);
                }
            }
            Log.d("faceacc", res.first + " " + res.second);
            String name = res.first;


            // A match needs a distance under 0.6 and a non-null paramMap; otherwise only the log
            // line above records the result.
            if(res.second<0.6f&&AppSharedState.paramMap!=null){
                List<String> nameList = new ArrayList<String>(AppSharedState.paramMap.values());
                int delay = 0;
                for (int i = 0; i < nameList.size(); i++) {
                    // This is a substring test, but the inner loop acts only on names equal to the
                    // match. The inner loop and the timer restart repeat once for every paramMap
                    // value containing the name.
                    if(nameList.get(i).contains(name)) {
                        getApplicationContext().getContentResolver();
                        for (Map.Entry<Integer, String> entry : (Set<Map.Entry<Integer, String>>) AppSharedState.paramMap.entrySet()) {
                            if (entry.getValue().equals(name)) {
                                // Column 1 of a tableCache row holds encoded image bytes; keys
                                // beyond the array length are skipped.
                                if(AppSharedState.tableCache.length>entry.getKey()&&AppSharedState.tableCache[entry.getKey()][1]!=null) {
                                    byte[] programImageData = (byte[]) AppSharedState.tableCache[entry.getKey()][1];
                                    Bitmap programImage = BitmapFactory.decodeByteArray(programImageData, 0, programImageData.length);
                                    // Each decoded image is posted 100 ms after the previous one,
                                    // so three matching keys display at 100, 200 and 300 ms.
                                    delay += 100;
                                    if (uiHandler != null) {
                                        uiHandler.postDelayed(new ViewTaskRunnable(6,this, programImage), delay);
                                    }
                                }
                                if (uiHandler != null) {
                                    showProgramInfo(entry.getKey());
                                }
                                // Unboxing requires pendingMap to hold a "pc" entry. Sending
                                // cancels pauseTimer and marks a program as triggered.
                                if((boolean) AppSharedState.pendingMap.get("pc")) {
                                    sendProgramCode(entry.getKey());
                                    if(pauseTimer!=null) {
                                        pauseTimer.cancel();
                                        pauseTimer = null;
                                    }
                                    programTriggered = true;
                                }
                            }
                        }
                        if (timeoutTimer != null) {
                            timeoutTimer.cancel();
                            timeoutTimer = null;
                        }

                        // Restarts the 5000 ms timeout, cancelling any earlier one, so repeated
                        // matches keep extending it.
                        timeoutTimer = new TimeoutCountDownTimer(this,5000).start();

                    }
                }
            }
                    }

                }

    /**
     * Builds a 7-byte frame: 'B', 'L', then five slots at bytes 2 to 6. Each non-null action
     * writes the low byte of its value at 2 + txid, so txid must lie in 0..4, and slots with no
     * action stay 0. For example, txid 1 with value 300 puts 44 at byte 3. After sending, a
     * ComponentRunnable (code 23) carrying the spinner's slot index is posted for 1000 ms later.
     */
    public final void sendProgramCode(int p){
        byte[] bytesData = new byte[7];
        bytesData[0] = (byte) 'B';
        bytesData[1] = (byte) 'L';
        PcSendAction[] actions = (PcSendAction[]) AppSharedState.listenerMap.get(p);

        if(actions!=null) {
            for(int l =0;l< actions.length;l++){
                if(actions[l]!=null)
                bytesData[2+actions[l].getTxid()] = (byte) (actions[l].getVal() & 0xFF);

            }
        }

        Log.d("speech_bytes", Arrays.toString(bytesData));
         sendBytesToProgram(bytesData);
        // Gives -1 while the spinner shows "Text" and 0..4 for a pc code.
        Integer expectedProgramId = codeToIndex(modeSpinner.getSelectedItem().toString());

        new Handler().postDelayed(new ComponentRunnable(23,this,expectedProgramId), 1000);

    }

    /**
     * Returns the result of writeData on the current program activity, or false when none is set.
     */
    public final boolean sendBytesToProgram(byte[] bytes) {

        Log.d("printb", Arrays.toString(bytes));
        if (AppState.programTypeActivity != null) {
            return AppState.programTypeActivity.writeData(bytes);
        }
        return false;
    }


    /**
     * Scales each axis on its own by 112 / width and 112 / height, so the aspect ratio is not
     * kept. For example, 224 by 448 uses factors 0.5 and 0.25. Filtering is off, and the input
     * bitmap is recycled.
     */
    public final Bitmap scaleBitmap(Bitmap bitmap) {
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        float resolution = 112;


        // Calculate scaling factors
        float targetSize = resolution;
        float scaleWidth = targetSize / width;
        float scaleHeight = targetSize / height;

        // Scale the image using Matrix
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        // Create scaled Bitmap
        Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
        bitmap.recycle();

        return scaledBitmap;
    }


    /**
     * Checks every idMap entry against the received bytes: the byte at the entry's rxnum, read
     * unsigned, must equal its value. m must therefore be long enough for every rxnum. Each match
     * schedules a DetectionHolder with the cached audio URI, image and key, spaced 100 ms apart.
     */
    public final void showMatchedEntries(byte[] m) {
        Uri programAudioURI;
        int delay = 0;
      for(Integer intKey:(Set<Integer>) AppSharedState.idMap.keySet()){
          PcReceiveAction action = (PcReceiveAction) AppSharedState.idMap.get(intKey);

          Integer indexVal = action.getRxnum();
          Integer expectedValue = action.getVal();
          // Masking with 0xFF reads the byte unsigned, so a byte of -56 compares as 200.
          if (Integer.valueOf(m[indexVal] & 0xFF).equals(expectedValue)) {
              // Column 0 of a tableCache row holds an audio URI string and column 1 image bytes;
              // either may be null.
              programAudioURI = AppSharedState.tableCache[intKey][0] == null ? null : Uri.parse((String) AppSharedState.tableCache[intKey][0]);
              Bitmap programImage = null;
              if(AppSharedState.tableCache[intKey][1]!=null){
                  byte[] programImageData = (byte[]) AppSharedState.tableCache[intKey][1];
                  programImage = BitmapFactory.decodeByteArray(programImageData, 0, programImageData.length);
              }
              delay++;
              if(uiHandler!=null) {
                  uiHandler.postDelayed(new DetectionHolder(this,programAudioURI, programImage,intKey,0), 100*delay);
              }
          }
        }
    }


    /**
     * Stores the registry entry and program name for index before posting the two UI runnables, so
     * both find the fields already set. They are queued in order: KindRunnable (23), then
     * ProgramInfoRunnable (3).
     */
    public final void showProgramInfo(int index) {
        // Does nothing when nameMap is empty or has no entry at index.
        if (AppSharedState.nameMap.size()>0&&AppSharedState.nameMap.get(index)!=null) {
            currentIndex = (Integer) AppSharedState.registry.get(index);
            currentProgramName = (String) AppSharedState.nameMap.get(index);

            runOnUiThread(new androidx.activity.KindRunnable(this, 23));
            runOnUiThread(new ProgramInfoRunnable( this,index,3));
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "camera permission granted", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, "camera permission denied", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override

    public final void onPause() {
        super.onPause();
        AppSharedState.isRunning=false;
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // pendingMap must contain a "mic" entry. The recognizer is destroyed only while speech
        // is active.
        if ((boolean) AppSharedState.pendingMap.get("mic")) {
            if(speechRecognizer!=null&&AppSharedState.busyFlag) {
                speechRecognizer.destroy();
            }

        }



    }

    @Override
    public final void onStop() {
        super.onStop();
        AppSharedState.isRunning=false;
        try {
          LocalBroadcastManager.getInstance(this).unregisterReceiver(writeProgressReceiver);
            unregisterReceiver(aclReceiver);
        } catch (java.lang.IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResume() {

        super.onResume();

        com.google.android.gms.internal.mlkit_vision_common.FullScreen.apply(this);
        IntentFilter writeFilter = AiModeFragment.createBluetoothFilter();
        writeFilter.addAction("com.evobibibox.bisoft.BLUETOOTH_WRITE_PROGRESS");
       LocalBroadcastManager.getInstance(this).registerReceiver(writeProgressReceiver, writeFilter);
         final IntentFilter aclFilter = new IntentFilter();
        aclFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        aclFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        registerReceiver(aclReceiver, aclFilter);
        if(AppState.connectedDevices!=null||AppState.selectedDevices!=null) {
            if((AppState.connectedDevices!=null&&AppState.connectedDevices.size()!=0)||(AppState.selectedDevices!=null&&AppState.selectedDevices.size()!=0)) {
                if (AppState.reregisterReceivers) {
                    AppState.reregisterReceivers = false;
                    IntentFilter writeFilter2 = AiModeFragment.createBluetoothFilter();
                    writeFilter2.addAction("com.evobibibox.bisoft.BLUETOOTH_WRITE_PROGRESS");
                    LocalBroadcastManager.getInstance(this).registerReceiver(writeProgressReceiver, writeFilter2);
                    final IntentFilter aclFilter2 = new IntentFilter();
                    aclFilter2.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
                    aclFilter2.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
                    registerReceiver(aclReceiver, aclFilter2);

                }
            }
        }
        if (AppState.bluetoothConnected) {

            statusIcon.setImageResource(R.drawable.connect_icon);

        }



    }
    /**
     * Both receivers share one class and differ by code, 0 for write progress and 1 for ACL
     * events. As field initializers they exist before onCreate, so onResume and onStop can always
     * reference them.
     */
    public final BluetoothStateReceiver2 writeProgressReceiver = new BluetoothStateReceiver2(this,0);

    public final BluetoothStateReceiver2 aclReceiver = new BluetoothStateReceiver2(this,1);

}
