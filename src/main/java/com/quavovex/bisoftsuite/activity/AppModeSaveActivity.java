/*
 * Handles the screen that saves an app mode project. onCreate reads the robot folder ("Type") and
 * the serialized AppData ("Saved_obj") from the intent, then wires the text fields and buttons to
 * listeners. saveProject reads the existing project from the data store directory, merging its
 * .meta JSON, .jpg path and .bbd name. It rebuilds a Project with several fields blanked, writes
 * it as metadata.meta and saves the AppData to AppData.bbd, with completion going to a
 * SaveCallback. validation checks the text fields, while loadBitmap and onActivityResult shrink
 * and show a picked image.
 */
package com.quavovex.bisoftsuite.activity;

import app.ui.listeners.ClickHandler;

import app.listeners.SaveCallback;

import app.listeners.SaveClickListener;
import app.listeners.SaveEditorActionListener;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ToggleButton;

import app.assembly.AppData;
import app.assembly.DataStoreManager;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.model.Project;

import com.google.android.gms.internal.mlkit_vision_common.FullScreen;
import com.google.android.gms.internal.mlkit_vision_face.e3_2;

import base.BaseActivity2;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

public class AppModeSaveActivity extends BaseActivity2 {
    public static final int MODE_DEFAULT = Activity.MODE_PRIVATE;
    public ImageView backImage, projectImage;
    public EditText projectName, projectDesc, youtubeLink;
    /**
     * robotFolder starts empty, takes the "Type" extra in onCreate, and may be remapped from the
     * device name in saveProject.
     */
    public String projectNameString, projectDesString, robotFolder = "", deviceName = "";
    public final String openMode = "";
    public RelativeLayout saveLayout, deleteLayout, imageLayout;
    public ToggleButton toggle;
    public Dialog loadingPopup;
    /**
     * Opened in onCreate, then re-opened from the caller's context inside saveProject.
     */
    public SharedPreferences deviceData;


    public AppData saveData;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FullScreen.apply(this);
        setContentView(R.layout.activity_app_mode_save);
        deviceData = getSharedPreferences("device_name",Context.MODE_PRIVATE);
        // The launching intent must carry extras, since getString is called on them directly.
        Bundle extras = getIntent().getExtras();
        robotFolder = extras.getString("Type");
        saveData = (AppData) getIntent().getSerializableExtra("Saved_obj");
        backImage = findViewById(R.id.imageView_app_mode_save_back);
        projectImage = findViewById(R.id.imageView_app_mode_save_image);
        imageLayout = findViewById(R.id.rl_app_mode_save_image);
        projectName = findViewById(R.id.editText_app_mode_save_pname);
        projectDesc = findViewById(R.id.editText_app_mode_save_desc);
        youtubeLink = findViewById(R.id.editText_app_mode_save_youtube);
        toggle = findViewById(R.id.toggle_app_mode_save_public);
        deleteLayout = findViewById(R.id.rl_app_mode_save_delete);
        saveLayout = findViewById(R.id.rl_app_mode_save_save);

        // Editor actions on the three fields go to SaveEditorActionListener with kinds 0, 1 and 2.
        projectName.setOnEditorActionListener(new SaveEditorActionListener(this, 0));
        projectDesc.setOnEditorActionListener(new SaveEditorActionListener(this, 1));
        youtubeLink.setOnEditorActionListener(new SaveEditorActionListener(this, 2));

        backImage.setOnClickListener(new SaveClickListener(this, 0));
        // The image area opens the picker (ClickHandler code 11); save is SaveClickListener kind 1.
        imageLayout.setOnClickListener(new ClickHandler(this, 11));
        saveLayout.setOnClickListener(new SaveClickListener(this, 1));
        // The public toggle is SaveClickListener kind 2.
        toggle.setOnClickListener(new SaveClickListener(this, 2));
    }

    @Override
    public final void onResume() {
        super.onResume();
        FullScreen.apply(this);
    }

    public final void saveProject(AppData obj, Context context) {

        // This constant, not the app_version read from the file, is stored in both Project objects
        // built below.
        final String APP_VERSION = "2.4.8";
        Project metaData = null;
        File directory = DataStoreManager.getDataStoreHandler().getFile();
        try {
            if (directory.exists()) {
                File[] files = directory.listFiles();
                // These accumulate across the loop. With several .meta or .jpg files, the last one
                // visited wins, and listFiles gives no fixed order.
                String name = "", comps = "", description = "", project_id = "", youtubelink = "", quavovexType = "", bbdFile = "", programType = "", projectImg = "", appVersion = "";
                if (files != null) {
                    for (File file : files) {
                        if (file.getName().endsWith(".meta")) {
                            String jsonstring = null;
                            try {
                                FileInputStream fileInputStream = new FileInputStream(file.getPath());
                                BufferedInputStream bufferedInputStream = new BufferedInputStream(fileInputStream);
                                DataInputStream dataInputStream = new DataInputStream(bufferedInputStream);
                                jsonstring = "";
                                // Lines are joined without separators, which is enough because
                                // JSON ignores whitespace between tokens.
                                while (true) {
                                    String line = dataInputStream.readLine();
                                    if (line != null) {
                                        jsonstring = jsonstring + line;
                                    } else {
                                        break;
                                    }
                                }
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // getString throws when a key is missing, so all seven keys are
                            // required and only app_version is optional. Text that fails to parse,
                            // or a missing key, ends in the outer catch: a toast and an early
                            // return.
                            JSONObject obj1 = new JSONObject(jsonstring);
                            name = obj1.getString("project_name");
                            comps = obj1.getString("comps");
                            description = obj1.getString("description");
                            project_id = obj1.getString("project_id");
                            youtubelink = obj1.getString("youtube_url");
                            quavovexType = obj1.getString("quavovex_type");
                            programType = obj1.getString("program_type");
                            if (obj1.has("app_version")) {
                                appVersion = obj1.getString("app_version");
                            }
                        } else if (file.getName().endsWith(".jpg")) {
                            projectImg = file.getPath();
                        } else if (file.getName().endsWith(".bbd")) {
                            bbdFile = file.getName();
                        }
                    }
                    // Built once after the scan, from whatever values the files supplied.
                    metaData = new Project(name, quavovexType, comps, description, projectImg, project_id, youtubelink, directory.getAbsolutePath(), programType, APP_VERSION);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "Error reading project data", Toast.LENGTH_SHORT).show();
            return;
        }

        deviceData = context.getSharedPreferences("device_name", Context.MODE_PRIVATE);
        if (deviceData != null) {
            deviceName = deviceData.getString("name_of_device", "");
        }
        // Remapping applies only when the caller's simple class name is HardwareBaseActivity,
        // ignoring case. The switch itself is case-sensitive: "ZING v3" maps to Ai_Zing, but "zing
        // v3" leaves robotFolder unchanged, as does any unlisted name.
        if (context.getClass().getSimpleName().equalsIgnoreCase("HardwareBaseActivity")) {
            if (!deviceName.isEmpty()) {
                switch (deviceName) {
                    case "ROBOKI":
                        robotFolder = "Ai_Roboki";
                        break;
                    case "ZING ALPHA":
                        robotFolder = "Ai_Zing";
                        break;
                    case "PLAYCOMPUTER V1":
                        robotFolder = "Ai_PeeCee";
                        break;
                    case "KLAW":
                        robotFolder = "Ai_Klaw";
                        break;
                    case "ATR":
                        robotFolder = "Ai_Atr";
                        break;
                    case "CRAWLEE":
                        robotFolder = "Ai_Crawlee";
                        break;
                    case "ZING v3":
                        robotFolder = "Ai_Zing";
                        break;
                    case "PLAYCOMPUTER":
                        robotFolder = "Ai_PeeCee";
                        break;
                    case "ZING BETA":
                        robotFolder = "Ai_Zing";
                        break;
                }
            }
        }
        // The rebuilt Project keeps the name, type, description, id and program type. Comps, image
        // and path are blanked, and the link comes from openMode, blanked when openMode is
        // "Browse".
        metaData = new Project(metaData.getName(), metaData.getQuavovexType(), "", metaData.getDescription(), "", metaData.getProjectId(), openMode.equals("Browse") ? "" : openMode, "", metaData.getProgramType(), APP_VERSION);

        // Write updated data to metadata.meta file
        byte[] writeBytes = metaData.toJsonString().getBytes();
        // getBytes() with no argument encodes with the platform default charset.
        e3_2.f(directory.getAbsolutePath() + "/metadata.meta", writeBytes);
        // The AppData goes into the same directory. SaveCallback receives this activity, the
        // directory, the caller's context and code 4.
        obj.save(directory.getAbsolutePath() + "/AppData.bbd", new SaveCallback(this, directory, context, 4));
    }

    /**
     * Both trimmed strings are stored in fields for later use. Only the name is required, so "   "
     * trims to "" and fails with an error on that field.
     */
    public final boolean validation() {
        boolean result = true;
        projectNameString = projectName.getText().toString().trim();
        projectDesString = projectDesc.getText().toString().trim();
        if ("".equals(projectNameString)) {
            result = false;
            projectName.setError("Required");
        }
        return result;
    }

    public final Bitmap loadBitmap(Uri selectedImage) throws IOException {
        int inSampleSize = 1;

        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size, without allocating pixels.
        options.inJustDecodeBounds = true;
        InputStream inputStream = getContentResolver().openInputStream(selectedImage);

        BitmapFactory.decodeStream(inputStream, null, options);
        inputStream.close();
        int imageHeight = options.outHeight;
        int imageWidth = options.outWidth;

        // Entering needs only one large dimension, but the loop below doubles only while both
        // halves stay large. A 1000x100 image therefore keeps a sample size of 1.
        if (imageHeight > 130 || imageWidth > 260) {
            int halfHeight = imageHeight / 2;
            int halfWidth = imageWidth / 2;

            // Example: for 1040 wide by 520 high, the halves are 520 and 260. The sample size goes
            // 1 to 2 to 4, then stops because 260/4 = 65 < 130, so decoding gives about 260x130.
            while ((halfHeight / inSampleSize) >= 130 && (halfWidth / inSampleSize) >= 260) {
                inSampleSize *= 2;
            }
        }

        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;

        // The stream is opened again because the bounds pass consumed the first one.
        inputStream = getContentResolver().openInputStream(selectedImage);
        Bitmap selectedBitmap = BitmapFactory.decodeStream(inputStream, null, options);
        inputStream.close();

        return selectedBitmap;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request and result codes are not checked; any result that carries a data URI is decoded
        // and shown.
        if (data != null && data.getData() != null) {
            Uri uri = data.getData();
            try {
                Bitmap bitmap = loadBitmap(uri);
                ImageView ProjectImage = findViewById(R.id.imageView_app_mode_save_image);
                ProjectImage.setImageBitmap(bitmap);
            } catch (Exception e) {
                Toast.makeText(AppModeSaveActivity.this, "Error loading image", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public final void hideKeyboard() {
        View view = this.getCurrentFocus();
        // Nothing happens when no view has focus. Otherwise the keyboard is hidden for that view's
        // window, and focus is cleared so it does not reopen.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            view.clearFocus();
        }
    }

}
