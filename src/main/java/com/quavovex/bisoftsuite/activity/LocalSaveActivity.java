/*
 * Provides a project save screen and a static routine that rewrites a stored project's files.
 * saveProject reads the .meta JSON and the .jpg path from the directory supplied by
 * ProjectLoader's load manager. It rebuilds the metadata with a materials list taken from the
 * FlowProject's hardware components, writes it back as metadata.meta, and then saves the
 * FlowProject beside it. onCreate takes the project type and the serialized FlowProject from the
 * intent, shows a snapshot of the current editor view as the banner, and wires the keyboard, image
 * picker, toggle and save handlers. The save handler goes ahead only after readAndValidateInputs
 * has copied the trimmed inputs into fields and found a non-empty name.
 */
package com.quavovex.bisoftsuite.activity;

import callbacks.Wire;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import app.assembly.FlowProject;
import app.assembly.ProjectLoader;
import app.listeners.LocalSaveClickListener;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.data.Component;
import com.quavovex.bisoftsuite.data.ComponentList;
import com.quavovex.bisoftsuite.fragments.appmode.AppSharedState;
import com.quavovex.bisoftsuite.model.Project;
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

public class LocalSaveActivity extends BaseActivity2 {
    public EditText nameInput, descriptionInput, youtubeInput;
    public ImageView bannerImage, backButton;
    /**
     * Only readAndValidateInputs sets these, so they stay null until it first runs.
     */
    public String name, description, materialsText;
    public static final int DEFAULT_VALUE = 0;
    public RelativeLayout imagePickerLayout, materialsLayout;
    public Dialog dialog;
    /**
     * Built in onCreate from the saved project and still prefixed with the "Materials used :\n"
     * header; it stays empty when the intent carried no project.
     */
    public String materialsSummary = "";
    /**
     * Set from the "Type" extra; captureBanner uses it to choose which editor view to snapshot.
     */
    public String projectType = "";
    public FlowProject savedProject;
    public ComponentList hardwareComponents;

    public RelativeLayout actionLayout;

    public String youtubeUrl = "";
    public ToggleButton featureToggle;

    /**
     * Static, so it uses none of the screen's fields. The local materialsSummary below shadows the
     * instance field.
     */
    public static void saveProject(FlowProject flowProject, Context activity){

        // Directory that holds the project's files; metadata.meta and AppData.bbd are written back
        // into it.
        File metadataFile = ProjectLoader.getLoadManager().getFile();

        Project metadataProject = null;
        try
        {
            // If the directory is missing or cannot be listed, metadataProject stays null and the
            // method returns without writing anything.
            if (metadataFile.exists()) {
                File[] files = metadataFile.listFiles();
                if (files != null) {
                    String metadataFilename = "";
                    String metadatadescr = "";
                    String metadataprojectCorrect = "";
                    String metaProgramType = "";
                    String metaData_botType = "";
                    String metadataComps = "";
                    String metadataproject_id = "";
                    String metadataYoutube_url = "";
                    String imagefilename = "";

                    // When several .meta or .jpg files exist, the last one in listFiles order
                    // wins, and that order is not specified.
                    for (File file : files) {


                    /*File containing metadata info*/
                        if (file.getName().endsWith(".meta")) {
                            metadataFilename = file.getPath();
                            String metadataJSonStr = null;
                            try {
                                FileInputStream fis = new FileInputStream(metadataFilename);
                                BufferedInputStream fis1 = new BufferedInputStream(fis);
                                DataInputStream in = new DataInputStream(fis1);
                                metadataJSonStr = "";

                                String line;
                                // Lines are joined with no separator, which JSON tolerates because
                                // line breaks between tokens are only whitespace.
                                while ((line = in.readLine()) != null) {
                                    metadataJSonStr += line;

                                }
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        /* parsing the metadata json file */

                            JSONObject obj = new JSONObject(metadataJSonStr);
                            // getString throws JSONException for any missing key, and a failed
                            // parse also throws. The outer catch then leaves metadataProject null,
                            // so nothing is written.
                            metadataprojectCorrect = obj.getString("project_name");
                            metadataComps = obj.getString("comps");
                            metadatadescr = obj.getString("description");
                            metadataproject_id = obj.getString("project_id");
                            metadataYoutube_url = obj.getString("youtube_url");
                            metaData_botType = obj.getString("quavovex_type");
                            metaProgramType = obj.getString("program_type");

                            if (obj.has("app_version")) {
                                obj.getString("app_version");
                            }

                        } else if (file.getName().endsWith(".jpg")) {
                            imagefilename = file.getPath();

                        }

                    }


                    // Built even when no .meta file was found; in that case every text field is an
                    // empty string.
                    metadataProject = new Project(metadataprojectCorrect,
                            metaData_botType, metadataComps, metadatadescr, imagefilename,
                            metadataproject_id, metadataYoutube_url, metadataFile.getAbsolutePath(), metaProgramType, "2.4.8");



                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        if (metadataProject == null) {
            return;
        }

        String materialsSummary = "";
        if (flowProject != null) {
            StyleSpan iss = new StyleSpan(Typeface.ITALIC); //Span to make text italic
            final SpannableStringBuilder comps = new SpannableStringBuilder("Materials used :\n");
            // The range 0–17 covers exactly the 17-character header. The italic span is lost once
            // the builder is turned into a String below.
            comps.setSpan(iss, 0, 17, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ComponentList hardwareComponents = flowProject.getHardwareComponents();
            if(hardwareComponents != null && hardwareComponents.getComponents() != null) {
                for (int i = 0; i < hardwareComponents.getComponents().size(); i++) {
                    // i + 1 is added as an int before the string joins it. Components "Motor" and
                    // "Sensor" therefore give "1. Motor, 2. Sensor " with a trailing space.
                    comps.append(i + 1 + ". " + ((Component) hardwareComponents.getComponents().get(i)).getComponentName());
                    if (i < hardwareComponents.getComponents().size() - 1)
                        comps.append(", ");
                    else
                        comps.append(" ");
                }
            }

            materialsSummary = String.valueOf(comps);

        }
        // Strips the header and trims. The example becomes "1. Motor, 2. Sensor", and with a null
        // flowProject the result stays "".
        materialsSummary = materialsSummary.replace("Materials used :\n", "").trim();

        // Keeps the name, type, description, id and program type from the old metadata. It takes
        // the materials from the FlowProject and passes empty strings for the image path, YouTube
        // URL and project path.
        Project tempProject = new Project(metadataProject.getName(), metadataProject.getQuavovexType(), materialsSummary, metadataProject.getDescription(), "",
                metadataProject.getProjectId(), "", "", metadataProject.getProgramType(), "2.4.8");
        byte[] data = null;
        String json = tempProject.toJsonString();
        data = json.getBytes();


        // Receives the JSON bytes and a fixed metadata.meta path in the project directory,
        // whatever name the .meta file that was read had.
        e3_2.f(metadataFile.getAbsolutePath() + "/metadata.meta", data);
        // Runs only while AppSharedState.readyFlag is false.
        if(!AppSharedState.readyFlag){
            e3_2.e(null, metadataFile.getAbsolutePath() + "/app_banner_image");
        }

        // The metadata has already been written at this point; the flow data goes to AppData.bbd
        // only when a FlowProject was given.
        if (flowProject != null) {
            flowProject.save(metadataFile.getAbsolutePath() +  "/AppData.bbd", new Wire(2,metadataFile, activity));
        }



    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_save);
        getSharedPreferences("device_name",MODE_PRIVATE);
        // The launching intent must carry extras; if getExtras() returned null, this line would
        // throw.
        projectType = getIntent().getExtras().getString("Type");
        // May be null, in which case materialsSummary stays empty.
        savedProject = (FlowProject) getIntent().getSerializableExtra("Saved_obj");
        backButton = (ImageView) findViewById(R.id.local_save_back);
        bannerImage = (ImageView) findViewById(R.id.local_save_banner);
        imagePickerLayout = (RelativeLayout) findViewById(R.id.image_picker_layout);
        nameInput = (EditText) findViewById(R.id.local_save_text_project_name);
        descriptionInput = (EditText) findViewById(R.id.local_save_description_name);
        youtubeInput = (EditText) findViewById(R.id.local_save_youtube_name);
        featureToggle = (ToggleButton) findViewById(R.id.app_project_status);
        actionLayout = (RelativeLayout) findViewById(R.id.common_project_layout);
        materialsLayout = (RelativeLayout) findViewById(R.id.material_layout);
        // Must follow the projectType assignment, because captureBanner compares projectType
        // against the Hex type names.
        bannerImage.setImageBitmap(captureBanner());

        // Returning false lets the editor's default action handling still run after the keyboard
        // is hidden. The same applies to the two listeners below.
        nameInput.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard();
                }
                return false;
            }
        });
        descriptionInput.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard();
                }
                return false;
            }
        });
        youtubeInput.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard();
                }
                return false;
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imagePickerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // The chosen image comes back through onActivityResult, which replaces the banner.
                startActivityForResult(Intent.createChooser(intent, "Select Picture"),0);
            }
        });

        if(savedProject != null){


            StyleSpan iss = new StyleSpan(Typeface.ITALIC); //Span to make text italic
            final SpannableStringBuilder comps_summary = new SpannableStringBuilder("Materials used :\n");
            comps_summary.setSpan(iss, 0, 17, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // Also kept in the hardwareComponents field, not only in the summary text.
            hardwareComponents = savedProject.getHardwareComponents();
            if(hardwareComponents != null && hardwareComponents.getComponents() != null) {
                for (int i = 0; i < hardwareComponents.getComponents().size(); i++) {
                    comps_summary.append(i + 1 + ". " + ((Component) hardwareComponents.getComponents().get(i)).getComponentName());
                    if (i < hardwareComponents.getComponents().size() - 1)
                        comps_summary.append(", ");
                    else
                        comps_summary.append(" ");
                }
            }

            // Uses the same format as saveProject; the header is kept here and stripped in
            // readAndValidateInputs.
            materialsSummary = String.valueOf(comps_summary);
        }

        materialsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is saved unless a project name has been entered. The screen saves a new
                // project under the entered name (an open project is saved by saveProject directly).
                if (readAndValidateInputs()) {
                    hideKeyboard();
                    new LocalSaveClickListener(LocalSaveActivity.this, 1).onClick(v);
                }
            }
        });
        featureToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // flip the activated state instead of the checked state
                boolean isActivated=featureToggle.isActivated();
                featureToggle.setActivated(!isActivated);
            }
        });

    }

    /**
     * Does nothing when no view has focus. Clearing focus moves the cursor out of the field once
     * the keyboard is hidden.
     */
    public final void hideKeyboard() {
        View v = this.getCurrentFocus();
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            v.clearFocus();
        }
    }

    /**
     * Trims every input before checking. Only the name is required, so a name of "   " becomes ""
     * and fails, while an empty description or URL passes.
     */
    public final boolean readAndValidateInputs() {
        name = nameInput.getText().toString().trim();
        description = descriptionInput.getText().toString().trim();
        materialsText = materialsSummary.replace("Materials used :\n", "").trim();
        youtubeUrl = youtubeInput.getText().toString().trim();

        if ("".equals(name)) {
            nameInput.setError("Required");
            return false;
        }
        return true;
    }
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data !=null && data.getData() != null) {
            try
            {
                // Any decode or stream failure shows a toast and leaves the current banner in
                // place.
                Bitmap bitmap = loadSampledBitmap(data.getData());
                ImageView myImage = (ImageView) findViewById(R.id.local_save_banner);
                myImage.setImageBitmap(bitmap);

            }
            catch (Exception e) {
                Toast.makeText(LocalSaveActivity.this, "Error loading image", Toast.LENGTH_SHORT).show();

            }
        }
    }
    /**
     * Decodes in two passes: first only the bounds, then the pixels with a power-of-two sample
     * size chosen for a 260×130 target.
     */
    public final Bitmap loadSampledBitmap(Uri imageUri) throws IOException {
        // decode image bounds only
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream inputStream = getContentResolver().openInputStream(imageUri);
        BitmapFactory.decodeStream(inputStream, null, options);
        inputStream.close();

        // calculate the size/sample
        final int reqHeight = 130;
        final int reqWidth = 260;
        int inSampleSize = 1;

        // Example with a 2000×1000 image: halves 1000 and 500. Size 1 passes (500≥130, 1000≥260) →
        // 2; 250≥130 and 500≥260 → 4; 125<130 stops it, so the decoded bitmap is 500×250.
        if (options.outHeight > reqHeight || options.outWidth > reqWidth) {

            final int halfHeight = options.outHeight / 2;
            final int halfWidth = options.outWidth / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        // now decode with the sample size
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;

        // Opened again because the bounds pass consumed and closed the first stream.
        inputStream = getContentResolver().openInputStream(imageUri);
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
        inputStream.close();

        return bitmap;
    }
    /**
     * Snapshots the editor view behind the save screen to use as the default banner. It returns
     * null when any step throws.
     */
    public final Bitmap captureBanner()
    {
        Bitmap returnedBitmap = null;

        try {
            // Types in this Hex list take their snapshot from the load manager's Quavovex view;
            // all other types use the logic view.
            if(projectType.equals("Hex_v1") || projectType.equals("Hex") || projectType.equals("Hex_zing") || projectType.equals("Hex_zing_v1") || projectType.equals("Hex_zing_v2")
              || projectType.equals("Hex_zing_v3") || projectType.equals("Hex_klaw") || projectType.equals("Hex_crawlee") || projectType.equals("Hex_crawlee_v1") || projectType.equals("Hex_toki")
              || projectType.equals("Hex_toki_old") || projectType.equals("Hex_atr")|| projectType.equals("Hex_moki")|| projectType.equals("Hex_roboki")|| projectType.equals("Hex_tern")  ) {
                // The overlay layout is detached so that it is left out of the drawing cache, then
                // added back after the copy.
                View pictureLayout = ProjectLoader.getLoadManager().getQuavovexView().findViewById(R.id.quavovex_ui_layout);
                ProjectLoader.getLoadManager().getQuavovexView().removeView(pictureLayout);

                ProjectLoader.getLoadManager().getQuavovexView().setDrawingCacheEnabled(true);
                ProjectLoader.getLoadManager().getQuavovexView().setDrawingCacheBackgroundColor(Color.TRANSPARENT);

                // Copies the drawing cache so the banner keeps its own bitmap.
                returnedBitmap = Bitmap.createBitmap(ProjectLoader.getLoadManager().getQuavovexView().getDrawingCache());
                ProjectLoader.getLoadManager().getQuavovexView().addView(pictureLayout);
                ProjectLoader.getLoadManager().getQuavovexView().invalidate();
            } else {
                // Others

                // In order to remove the picture overlay layer
                // ---------------------------------------------------------------------------------------
                View pictureLayout = ProjectLoader.getLoadManager().getLogicView().findViewById(R.id.component_layout);
                ProjectLoader.getLoadManager().getLogicView().removeView(pictureLayout);

                //-----------------------------------------------------------------------------
                // Creation of the Bitmap to be saved
                // -------------------------------------------------------------------------
                ProjectLoader.getLoadManager().getLogicView().setDrawingCacheEnabled(true);
                ProjectLoader.getLoadManager().getLogicView().setDrawingCacheBackgroundColor(Color.TRANSPARENT);

                // Example: at density 2.0 this gives 300 px. On a 1080 px wide view the width is
                // 780, and the crop starts at x = 300.
                int pixelReduce = (int) (150 * getResources().getDisplayMetrics().density);
                int width = ProjectLoader.getLoadManager().getLogicView().getWidth()-pixelReduce;
                Bitmap screenShot = ProjectLoader.getLoadManager().getLogicView().getDrawingCache();
                // Drops the left strip of pixelReduce pixels and keeps the full height.
                returnedBitmap = Bitmap.createBitmap(screenShot, pixelReduce, 0, width, screenShot.getHeight());

                ProjectLoader.getLoadManager().getLogicView().addView(pictureLayout);
                ProjectLoader.getLoadManager().getLogicView().invalidate();
            }

        } catch(Exception e) {
            e.printStackTrace();
        }
        // Null on failure; onCreate passes it to setImageBitmap unchecked, which leaves the banner
        // empty.
        return returnedBitmap;
    }
}
