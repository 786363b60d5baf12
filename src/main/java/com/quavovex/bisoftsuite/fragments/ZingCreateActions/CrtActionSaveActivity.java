/*
 * Lets the user name a newly built action and store it as a project folder holding a metadata
 * file, a banner bitmap captured from the editor view and the project data, or rewrite an existing
 * folder through resaveAction. onCreate reads the intent extras and chooses which save buttons to
 * show from the first character of AppState.firmwareVersion. saveAction validates the inputs and
 * writes the files. resaveAction also sends a framed byte message to the connected board through
 * ProgramTypeActivity. Device replies come back into handleDeviceResponse, which retries after an
 * error reply and posts a status update after a success reply. The Bluetooth receiver is attached
 * in onResume and removed in onPause and onDestroy.
 */
package com.quavovex.bisoftsuite.fragments.ZingCreateActions;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.data.ComponentList;
import com.quavovex.bisoftsuite.fragments.ActionRunnable;
import com.quavovex.bisoftsuite.model.Project;
import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;
import app.assembly.FlowProject;
import app.assembly.ProjectLoader;
import base.BaseActivity2;
import broadcast.LocalBroadcast;
import core.AppContext;
import app.model.BoardType;
import app.compat.PermissionHelper;
import app.state.AppState;
import app.state.StoragePaths;
import app.bluetooth.receiver.BluetoothEventReceiver;
import app.bluetooth.receiver.UiHelper;
import app.util.ByteArrayConverter;
import com.google.android.gms.internal.mlkit_vision_face.W2_2;
import com.google.android.gms.internal.mlkit_vision_face.e3_2;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

import org.json.JSONObject;

public class CrtActionSaveActivity extends BaseActivity2
{
    public Dialog dialog;
    public ImageView backButton;
    public ImageView bannerImage;
    public RelativeLayout saveLayout;
    public RelativeLayout saveAndUploadLayout;
    public RelativeLayout uploadLayout;
    public String actionType;
    public String actionName;
    public String actionDescription;
    /**
     * Plain text of the materials header followed by the numbered component list, built in
     * onCreate; validateInput strips the header from it to get materialsText.
     */
    public String materialsUsedText;
    public EditText nameInput;
    public EditText descriptionInput;
    public String materialsText;
    public ToggleButton toggleButton;
    public RelativeLayout toggleLayout;
    public ComponentList hardwareComponents;
    public FlowProject savedProject;
    /**
     * Final and set to an empty string in the constructor, so the program-type argument that
     * saveAction and resaveAction pass to Project is always empty.
     */
    public final String programType;
    public boolean hasChanges = false;
    public static final int NO_REQUEST = 0;
    public static final int initMarker = 0;
    /**
     * Counts the frames built and sent in resaveAction; it goes up whatever sendBytesToProgram
     * returns.
     */
    public int saveCount = 0;
    /**
     * Number of retries scheduled by handleDeviceResponse after error replies; it stops growing at
     * 10, and nothing in this class sets it back.
     */
    public int retryCount =0;
    /**
     * Bound to the looper of the thread that constructs the activity, which is the main thread, so
     * the retries posted from handleDeviceResponse run there.
     */
    public final Handler handler = new Handler();
    public int pendingCount = 0;
    /**
     * Built with this activity and the value 15; it only receives broadcasts between onResume and
     * onPause.
     */
    public final BluetoothEventReceiver bluetoothReceiver;


    //Constructor
    public  CrtActionSaveActivity() {
        actionType = "";
        materialsUsedText = "";
        programType = "";

        // Broadcast Receiver
        bluetoothReceiver = new BluetoothEventReceiver(this, 15);


    }

    // capture the activity view
    public static Bitmap captureQuavovexView(){
        /*
        * capture the view of quavovex view(load manager)/screen
        * */
        Bitmap bitmap=null;
        // The child with id hbcontainer is taken out before the capture so that it is not drawn
        // into the bitmap, and is put back afterwards; any exception is printed and null is
        // returned, which onCreate then passes to setImageBitmap.
        try {
            View v1 = ProjectLoader.getLoadManager().getQuavovexView().findViewById(R.id.hbcontainer);
            ProjectLoader.getLoadManager().getQuavovexView().removeView(v1);
            ProjectLoader.getLoadManager().getQuavovexView().setDrawingCacheEnabled(true);
            ProjectLoader.getLoadManager().getQuavovexView().setDrawingCacheBackgroundColor(Color.TRANSPARENT);

            // The whole view, drawn with a transparent cache background, becomes the banner
            // bitmap.
            bitmap = Bitmap.createBitmap(ProjectLoader.getLoadManager().getQuavovexView().getDrawingCache());//get the whole quavovex view
            // addView puts v1 back as the last child of the view.
            ProjectLoader.getLoadManager().getQuavovexView().addView(v1);//put the removed view back
            ProjectLoader.getLoadManager().getQuavovexView().invalidate();

        }
        catch (Exception e){e.printStackTrace();}
        return bitmap;
    }


    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Clearing the shared reference means AppState no longer points at this closing screen.
        AppState.hostActivity = null;// Called When the user hit the back button
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_action_save_fragment);
        // AppState.hostActivity and AppState.saveActivityAction both point at this instance;
        // handleDeviceResponse posts its UI updates through saveActivityAction.
        AppState.hostActivity=this;
        // The launching intent must carry extras: Type is kept, Title and Desc are read but not
        // stored, and Saved_obj supplies the FlowProject that saveAction writes.
        Bundle extras= getIntent().getExtras();
        actionType= extras.getString("Type");
        extras.getString("Title");
        extras.getString("Desc");
        savedProject = (FlowProject) getIntent().getSerializableExtra("Saved_obj");
        AppState.saveActivityAction =this;

        //initializing
        backButton = findViewById(R.id.btnBackSave);
        bannerImage = findViewById(R.id.banner_image);
        saveLayout = findViewById(R.id.layoutSave);
        saveAndUploadLayout = findViewById(R.id.layoutSaveAndUpload);
        uploadLayout = findViewById(R.id.layoutUpload);
        nameInput = findViewById(R.id.action_name_layout);
        descriptionInput = findViewById(R.id.action_description_input);

        // an action being edited keeps its name and description
        if(AppState.editingAction) {
            nameInput.setText(AppState.currentActionTitle); // filled up name
            nameInput.setEnabled(false);
            descriptionInput.setEnabled(false);
        }


        // Both listeners get this activity; the index is 0 for the name field and 1 for the
        // description field.
        nameInput.setOnEditorActionListener(new EditorActionListener(this, 0));
        descriptionInput.setOnEditorActionListener(new EditorActionListener(this, 1));

        findViewById(R.id.actionIcons);
        toggleButton =  findViewById(R.id.toggleButton);
        toggleLayout =  findViewById(R.id.toggle);


        // Shows the editor view as it looks at this moment, or no image if the capture fails.
        bannerImage.setImageBitmap(captureQuavovexView());

        backButton.setOnClickListener(new SaveActionClickListener(this, 0));

        // A firmware version starting with '0' shows Save and a dimmed, disabled Save-and-upload;
        // any other version shows only Upload. With an empty version, none of the three
        // visibilities is changed here.
        if(!AppState.firmwareVersion.equals("")) {
            if (AppState.firmwareVersion.charAt(0) == '0') {
                saveLayout.setVisibility(View.VISIBLE);
                saveAndUploadLayout.setVisibility(View.VISIBLE);
                uploadLayout.setVisibility(View.GONE);

                saveAndUploadLayout.setAlpha(0.3f);
                saveAndUploadLayout.setEnabled(false);
            }
            else {
                uploadLayout.setVisibility(View.VISIBLE);
                saveLayout.setVisibility(View.GONE);
                saveAndUploadLayout.setVisibility(View.GONE);
            }
        }
        saveAndUploadLayout.setOnClickListener(new SaveActionClickListener(this, 1));

        saveLayout.setOnClickListener(new SaveActionClickListener(this, 2));

        uploadLayout.setOnClickListener(new SaveActionClickListener(this, 3));


        if(savedProject!=null){
            SpannableStringBuilder mtrl = new SpannableStringBuilder("Materials used :\n");
            StyleSpan bi = new StyleSpan(Typeface.ITALIC);
            // The header "Materials used :\n" is 17 characters long, which is where the italic
            // span ends; with components A and B the text becomes the header followed by "1. A, 2.
            // B ".
            mtrl.setSpan(bi, 0, 17, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            hardwareComponents = savedProject.getHardwareComponents();
            if (hardwareComponents != null && hardwareComponents.getComponents() != null)
                for (int i = 0; i < hardwareComponents.getComponents().size(); i++) {
                    mtrl.append((i + 1) + ". " + hardwareComponents.getComponents().get(i).getComponentName());
                    mtrl.append(i < hardwareComponents.getComponents().size() - 1 ? ", " : " ");
                }
            // String.valueOf keeps only the characters, so the italic span is not carried into
            // materialsUsedText.
            materialsUsedText = String.valueOf(mtrl);
        }


        toggleButton.setOnClickListener(new SaveActionClickListener(this, 4));

    }

    @Override
    public final void onDestroy() {
        // Unregister the broadcast receiver
        LocalBroadcast.getInstance(this).unregisterReceiver(bluetoothReceiver);
        super.onDestroy();
        AppState.hostActivity = null;
    }

    @Override
    public final void onPause() {
        // Stop receiving Bluetooth events while paused; onResume registers again
        LocalBroadcast.getInstance(this).unregisterReceiver(bluetoothReceiver);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Register for local broadcasts of Bluetooth events
        LocalBroadcast broadcast = LocalBroadcast.getInstance(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.evobibibox.bisoft.BLUETOOTH_CONNECTED");
        filter.addAction("com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED");
        filter.addAction("com.evobibibox.bisoft.BLUETOOTH_SENDINIG_COMPLETE");
        filter.addAction("com.evobibibox.bisoft.BLUETOOTH_SENDINIG_INTERRUPTED");
        filter.addAction("com.evobibibox.bisoft.BLUETOOTH_SERVICES_DISCOVERED");
        filter.addAction("com.evobibibox.bisoft.BLUETOOTH_DISCOVER_FINISHED");
        filter.addAction("com.evobibibox.bisoft.BLUETOOTH_DEVICE_NOT_IN_RANGE");
        filter.addAction("com.evobibibox.bisoft.BLUETOOTH_SERVICES_NOT_SUPPORTED");
        filter.addAction("com.evobibibox.bisoft.BLUETOOTH_WRITE_PROGRESS");
        filter.addAction("android.bluetooth.device.action.ACL_CONNECTED");
        filter.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
        // Every action added above reaches bluetoothReceiver until onPause unregisters it.
        broadcast.registerReceiver(bluetoothReceiver, filter);
    }

    /*
     * Checks whether the action name is already taken or not
     * returns True if name is not taken else False
     */

    public final boolean isNameAvailable(ArrayList projectsList) {
        // Only projects whose program type matches the current board are compared: on ZING against
        // create_action_zing projects, on CRAWLEE against create_action_crawlee ones. With any
        // other board, or no board, the result is true. Names compare exactly after the input is
        // trimmed, so "Walk" and "walk" do not clash. The method also stores the trimmed name in
        // actionName.
        BoardType boardType = (BoardType) AppContext.getSession().boardType;
        actionName = nameInput.getText().toString().trim();
        if (boardType!=null) {
            // The list is cast without a check, so each element must be a Project.
            for (Project item : (ArrayList<Project>) projectsList) {
                if (boardType.toString().equals("ZING")) {
                    if (item.getProgramType().equals("create_action_zing")) {
                        if (item.getName().equals(actionName)) {
                            return false;
                        }
                    }
                } else if (boardType.toString().equals("CRAWLEE")) {
                    if (item.getProgramType().equals("create_action_crawlee")) {
                        if (item.getName().equals(actionName)) {
                            return false;
                        }
                    }
                }

            }
        }

        return true;
    }

    /*
     * Checks the entered action name against the locally saved projects
     */
    public final boolean isActionNameAvailable() {
        // Below Android 10 without read permission (0 is PackageManager.PERMISSION_GRANTED), no
        // list is read and the name counts as taken.
        Boolean available = Boolean.FALSE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            available = isNameAvailable(e3_2.d(getApplicationContext().getExternalFilesDir("/Local/")));
        } else if (PermissionHelper.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == 0) {
            available = isNameAvailable(e3_2.c());
        }
        return available;
    }

    public final void saveAction(){
        /*
         * Saves the action as a new project folder.
         */

        int sdkVersion = Build.VERSION.SDK_INT;

        // Android 10 and above writes into the app-specific external folder Local/<uuid>; older
        // versions write under StoragePaths.basePath.
        if (sdkVersion >= Build.VERSION_CODES.Q ) {// For android 10 or above
            if (validateInput()) {
                String uuid = String.valueOf(UUID.randomUUID());// random string value to use as folder name

                File file = getApplicationContext().getExternalFilesDir("/Local/".concat(uuid));// getting the app's external folder

                /* creating folder if the not exists*/
                if (!file.exists()){
                    try {
                        file.mkdirs();
                    }

                    catch (Exception e){
                        e.printStackTrace();
                    }
                }
                Project current_project;
                // Built after validateInput, so actionName, actionDescription and materialsText
                // hold the current inputs; the session board type must be set for the cast and
                // toString.
                current_project = new Project(actionName,
                        ((BoardType) AppContext.getSession().boardType).toString(),
                        materialsText,
                        actionDescription,
                        "",
                        uuid,
                        programType.equals("Browse")?"":programType,
                        "",
                        actionType,
                        "2.4.8"
                );
                // getBytes uses the platform default charset, which is UTF-8 on Android.
                byte[] data = current_project.toJsonString().getBytes();
                e3_2.f(file.getAbsolutePath() + "/metadata.meta", data);// .meta file creating and saving at the given folder
                e3_2.e(captureQuavovexView(), file.getAbsolutePath() + "/app_banner_image");//capture the view and passing bitmap img and path to save
                // Files are written in the order metadata, banner, project data;
                // ActionSaveCallback receives this activity, the folder and the value 26 for the
                // result of the save.
                savedProject.save(file.getAbsolutePath() + "/AppData.bbd",
                        new ActionSaveCallback(this, file, 26)
                );
            }


        }
        else {// for below Android 10
            if (validateInput()) {
                if ((W2_2.a(this))) {
                    File file = new File(StoragePaths.basePath);
                    String uuid = String.valueOf(UUID.randomUUID());// random id value for folder name
                    String mPath = UiHelper.concat(StoragePaths.basePath, uuid);// custom folder path
                    File directory = new File(mPath);
                    if (!file.exists()){
                        file.mkdirs();
                    }
                    if (!directory.exists()) {
                        directory.mkdirs();
                    }//folder didnot exits so just create a folder
                    else {
                        // If the uuid folder already exists, numbers are appended until a free
                        // name is found: with uuid and uuid1 taken, uuid2 is created.
                        int i = 1;
                        do {
                            directory = new File(mPath + i++);
                        } while (directory.exists());
                        directory.mkdirs();
                    }
                    Project current_project;
                    current_project = new Project(actionName,
                            ((BoardType) AppContext.getSession().boardType).toString(),
                            materialsText,
                            actionDescription,
                            "",
                            uuid,
                            programType.equals("Browse")?"":programType,
                            "",
                            actionType,
                            "2.4.8"
                    );
                    byte[] data = current_project.toJsonString().getBytes(); // string data to store into meta
                    e3_2.f(directory.getAbsolutePath() + "/metadata.meta", data);//store current project meta data at .meta file
                    e3_2.e(captureQuavovexView(), directory.getAbsolutePath() + "/app_banner_image");

                    savedProject.save(directory.getAbsolutePath() + "/AppData.bbd" , new ActionSaveCallback(this, directory, 26));

                }

                    else    W2_2.b(this);

            }
        }

    }


    public final void resaveAction(FlowProject appData, Context context){
        // Rewrites the project folder that ProjectLoader has open: the folder's metadata file is
        // parsed for name, description, id and types, and then new metadata, a new banner and the
        // app data are written back into the same folder.
        File projFile = ProjectLoader.getLoadManager().getFile();//obtain root directory
        Project projectobject = null;

        try {
            if(projFile.exists()) {
                File[] files =  projFile.listFiles();
                if (files != null ) {
                    String projectName = "";
                    String projectsCompnents = "";
                    String projectsdescription = "";
                    String projectBoardType = "";
                    String projectID = "";
                    String projectThumpPath = "";
                    String projectyoutubeLink = "";
                    String projectProgramType = "";
                    // Every .meta entry is parsed, so when there are several, the last one read
                    // wins; .jpg entries only give a thumbnail path. With no .meta file, the
                    // project is built from empty strings.
                    for (final File extractedFiles : files)
                        if (extractedFiles.getName().endsWith(".meta")) {
                            String tContents = null;
                            try {
                                FileInputStream is = new FileInputStream(extractedFiles.getPath());
                                BufferedInputStream bis = new BufferedInputStream(is);
                                BufferedReader dis = new BufferedReader(new InputStreamReader(bis, StandardCharsets.UTF_8));
                                tContents = "";
                                String line;
                                // JSON allows line breaks only between tokens, so joining the
                                // lines without separators still parses.
                                while ((line = dis.readLine()) != null) {
                                    tContents = tContents.concat(line);
                                }
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // A missing key makes getString throw, and unreadable content leaves
                            // tContents null, which also throws; the outer catch prints it and
                            // leaves projectobject null, so the method returns without writing
                            // anything.
                            JSONObject json = new JSONObject(tContents);
                            projectName = json.getString("project_name");
                            projectsCompnents = json.getString("comps");
                            projectsdescription = json.getString("description");
                            projectID = json.getString("project_id");
                            projectyoutubeLink = json.getString("youtube_url");
                            projectBoardType = json.getString("quavovex_type");
                            projectProgramType = json.getString("program_type");
                            if(json.has("app_version")) {
                                json.getString("app_version");
                            }
                        } else if (extractedFiles.getName().endsWith(".jpg")) {
                            // so its an IMAGE
                            projectThumpPath = extractedFiles.getPath();

                        } else if (extractedFiles.getName().endsWith(".bbd")) {
                            // the app data file is not read here
                        }
                    projectobject = new Project(projectName, // send the parsed data to the project object
                            projectBoardType,
                            projectsCompnents,
                            projectsdescription,
                            projectThumpPath,
                            projectID,
                            projectyoutubeLink,
                            projFile.getAbsolutePath(),
                            projectProgramType,
                            "2.4.8");
                }
            }
        }catch (Exception e){e.printStackTrace();}
        if (projectobject == null) {
            return;
        }

        // Only firmware that does not start with '0' gets the frame sent here; firmware starting
        // with '0' opens the slot screen at the end instead.
        if(!AppState.firmwareVersion.equals( "")) {
            if (AppState.firmwareVersion.charAt(0) != '0') {
                // Frame layout: two header bytes, the name length in one byte, one byte per name
                // character, a two-byte big-endian count, each component's hex bytes, then two
                // trailer bytes. For the name "Walk" and 300 actions, the middle reads 4, then W a
                // l k, then 0x01, 0x2C.
                ArrayList<Byte> data = new ArrayList<Byte>();
                data.add((byte) 71);
                data.add((byte) 82);  // G R

                char[] x = projectobject.getName().trim().toCharArray();
                // The length is cast to one byte, so names longer than 127 characters give a
                // negative length byte and names longer than 255 lose their high bits; each
                // character likewise keeps only its low 8 bits.
                data.add((byte) x.length);
                for (int i = 0; i < x.length; i++) {
                    data.add((byte) x[i]);
                }
                byte[] values = new byte[2];
                // Counts above 65535 keep only their low 16 bits.
                values[0] = (byte) ((AppState.actionList.size() >> 8) & 0xFF); // split int to byte and store
                values[1] = (byte) (AppState.actionList.size() & 0xFF);
                data.add(values[0]);
                data.add(values[1]);
                for (int j = 0; j < AppState.actionComponentMap.size(); j++) {
                    data.addAll(((BaseComponent) AppState.actionComponentMap.get(j)).getHexBytes());
                }
                data.add((byte) 69);
                data.add((byte) 82);  // E R

                Byte[] bytes = new Byte[data.size()]; // get the arraylist size Byte object array

                // ByteArrayConverter turns the boxed Byte list into the primitive byte[] that the
                // write call takes.
                byte[] pBytes = ByteArrayConverter.toPrimitiveBytes(data.toArray(bytes));
                sendBytesToProgram(pBytes);

                saveCount += 1;
                // After the frame is sent, each component's output list is reset.
                for (int j = 0; j < AppState.actionComponentMap.size(); j++) {
                    ((OutputAction) AppState.actionComponentMap.get(j)).reset_output_list();
                }
            }

        }
        String mtrl = "";
        if(appData!= null) {
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            StyleSpan bi = new StyleSpan(Typeface.ITALIC);
            stringBuilder.append("Materials used :\n");
            stringBuilder.setSpan(bi, 0, 17, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            hardwareComponents = appData.getHardwareComponents();
            if (hardwareComponents != null && hardwareComponents.getComponents() != null)
                for (int i = 0; i < hardwareComponents.getComponents().size(); i++) {
                    stringBuilder.append((i + 1) + ". " + hardwareComponents.getComponents().get(i).getComponentName());
                    stringBuilder.append(i < hardwareComponents.getComponents().size() - 1 ? ", " : " ");
                }
            mtrl = String.valueOf(stringBuilder);
        }
        // Strips the header and trims the rest, giving for example "1. A, 2. B" as the components
        // text in the metadata.
        String usedComponents = mtrl.replace("Materials used :" + "\n", "");
        usedComponents = usedComponents.trim();// getting the component values to send to the .meta file
         Project project;
        // Name, description, id and program type come from the parsed metadata; only the
        // components text is rebuilt.
        project = new Project(projectobject.getName(),
                projectobject.getQuavovexType(),        // saving the project data to the project class object and sending to resave it
                usedComponents,
                projectobject.getDescription(),
                "" ,
                projectobject.getProjectId(),
                programType.equals("Browse")?"":programType ,
                "",
                projectobject.getProgramType(),
                "2.4.8");

        byte[] data = project.toJsonString().getBytes();//converting string data type into bytes so that can write into the file
        e3_2.f(projFile.getAbsolutePath() + "/metadata.meta" , data);//writting the bytes to meta file
        e3_2.e(captureQuavovexView(), projFile.getAbsolutePath() + "/app_banner_image");

        // The editor calls this on an instance of its own that was never started, so the toast
        // goes to the caller's screen.
        appData.save(projFile.getAbsolutePath() + "/AppData.bbd", new ActionSaveCallback(context, projFile, 27));


        // With firmware starting with '0', the slot screen opens with Save_Type ReSave and the
        // current action title, and this instance finishes.
        if(!AppState.firmwareVersion.equals( "")) {
            if (AppState.firmwareVersion.charAt(0) == '0') {
                Intent intent = new Intent(context, CrtActionSaveNUpld.class);
                intent.putExtra("Type", actionType);
                intent.putExtra("Title", AppState.currentActionTitle);
                intent.putExtra("Desc", actionDescription);
                intent.putExtra("Save_Type", "ReSave");
                context.startActivity(intent);
                finish();
            }
        }



    }

    public final boolean validateInput() {
        // Reads the inputs; the action name must not be empty
        actionName = nameInput.getText().toString().trim();
        // Also derives materialsText from materialsUsedText, so saveAction must call this before
        // it builds the Project; the description may be empty.
        actionDescription = descriptionInput.getText().toString().trim();
        materialsText =  materialsUsedText.replace( "Materials used :" + "\n",  "");
        materialsText =materialsText.trim();


        if ("".equals((actionName)) ) {//name cannot be empty so check
            nameInput.setError("Required" );
            return false;
        } else {
            return true;
        }
    }

    /**
     * Sends the byte array to the open program type activity
     *
     * @param payload payload byte array
     */
    public final boolean sendBytesToProgram(byte[] payload) {
        // Logs the payload as a list of signed byte values.
        Log.d("printb", Arrays.toString(payload));
        // Returns false when no ProgramTypeActivity is registered in AppState, otherwise the
        // result of writeDataWithResponse.
        ProgramTypeActivity programTypeActivity = AppState.programTypeActivity;
        if (programTypeActivity != null) {
            boolean hasWroteWithData = programTypeActivity.writeDataWithResponse(payload);
            return hasWroteWithData;
        }
        return false;
    }

    /*
    * Handles a reply from the device: retries after an error reply and reports a saved reply.
    */
    public final void handleDeviceResponse(byte[]data) {
        // The length checks come first, so the byte comparisons never index past the reply. Each
        // five-byte error reply schedules ActionRunnable with 11 after 500 ms, for at most 10
        // replies; later error replies are ignored.
        if (data.length == 5) {
            if ((data[0] == 71 && data[1] == 82 && data[2] == 69 && data[3] == 82 && data[4] == 82)) { // G R E R R
                if(retryCount<10) {
                    retryCount++;
                    handler.postDelayed(new ActionRunnable(11),500);
                }
            }
        }

        if (data.length == 4) {
            // Either success reply, this four-byte one or the five-byte one below, posts
            // UploadStatusRunnable with this activity and 1 onto the UI thread of
            // AppState.saveActivityAction, which onCreate set.
            if ((data[0] == 71 && data[1] == 82 && data[2] == 83 && data[3] == 86  )) {           // G R S V
                AppState.saveActivityAction.runOnUiThread(new UploadStatusRunnable(this,1));
            }
        }
        if (data.length == 5) {
            if ((data[0] == 83 && data[1] == 65 && data[2] == 86 && data[3] == 69 && data[4] == 68  )) { //SAVED s,a,v,e,d
                AppState.saveActivityAction.runOnUiThread(new UploadStatusRunnable(this,1));
            }
        }

    }

}
