/*
 * Runs the mid-level main screen, which holds the saved assembly project and the hardware
 * component list and shows them in an AccessoriesFragment. onCreate turns on full screen and
 * keep-screen-on, registers the activity in AppState.hostActivity, and reads any saved .bbd files
 * from the folder ProjectLoader reports. The loader is given this activity as its DataCallback, so
 * accept fills assemblyData and hardwareComponents, and those fields then go into the fragment's
 * bundle. Back press opens a confirmation dialog instead of leaving at once; resetAppState takes
 * the activity and that dialog, clears device preferences and global AppState, and then runs the
 * default back action through superOnBackPressed. parseFileList separately turns a byte reply into
 * the list of file names held in AppState.listC8.
 */
package com.quavovex.bisoftsuite.activity;

import core.AppContext;

import app.calnelix.ui.ClickHandler;
import app.calnelix.ui.DismissClickListener;

import app.connection.MultiComponentHelper;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.fragment.app.a_2;
import androidx.fragment.app.FragmentManager;

import app.state.AppState;

import app.assembly.DataCallback;
import app.assembly.FlowProject;
import app.assembly.ProjectLoader;
import app.assembly.AssemblyHost;
import app.assembly.FileMarker;
import app.assembly.FileRegistry;

import app.bluetooth.receiver.UiHelper;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.data.ComponentList;
import com.quavovex.bisoftsuite.fragments.AccessoriesFragment;
import com.google.android.gms.internal.mlkit_vision_common.FullScreen;

import base.BaseActivity2;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Acts as the DataCallback that receives loaded projects and as the AssemblyHost, and keeps static
 * AppState references pointing at itself while it is alive.
 */
public class MidLevelMainActivity extends BaseActivity2 implements DataCallback, AssemblyHost {
    public final static int DEFAULT_MODE = 0;
    /**
     * Stays null until accept runs; whatever it holds when onCreate builds the bundle is what the
     * fragment receives under "assemblydata".
     */
    public FlowProject assemblyData;
    /**
     * Starts as an empty list so the "Local" branch always has a non-null value to serialize;
     * accept replaces it with the loaded project's components.
     */
    public ComponentList hardwareComponents = new ComponentList();


    public AccessoriesFragment componentsFragment;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The base class must finish its setup before full screen is applied and the layout is
        // set.
        super.onCreate(savedInstanceState);
        FullScreen.apply(this);
        setContentView(R.layout.mid_main_page);


        // Keeps the display awake for as long as this window is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Stays set until onDestroy clears it, and onResume sets it again each time the screen
        // comes back.
        AppState.hostActivity = this;

        // Loading runs only when the loader has a folder, and it runs before the bundle is built
        // so that values already stored by accept are the ones passed on; any exception is only
        // printed, so the fragment is still created.
        if(ProjectLoader.getLoadManager().getFile() != null) {
            try {
                loadSavedAssemblies();
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }

        // With the "Local" token the bundle carries both the component list and the project, and
        // the transaction comes from UiHelper; any other token passes only the project and builds
        // the transaction directly.
        if(AppState.token.equals("Local")){
            componentsFragment = AccessoriesFragment.newInstance();
            FragmentManager fm = getSupportFragmentManager();
            a_2 fragmentTransaction = UiHelper.newFragmentTransaction(fm, fm);
            Bundle bundle = new Bundle();
            // The list is stored as a Serializable, so the fragment reads it back under the key
            // "compsList".
            bundle.putSerializable("compsList", hardwareComponents);
            bundle.putSerializable("assemblydata", assemblyData);
            componentsFragment.d0(bundle);
            fragmentTransaction.l(R.id.fragment_container, componentsFragment, null);
            fragmentTransaction.e(false);
        }
        else{
            componentsFragment = AccessoriesFragment.newInstance();
            FragmentManager fm = getSupportFragmentManager();
            Bundle bundle = new Bundle();
            bundle.putSerializable("assemblydata", assemblyData);
            componentsFragment.d0(bundle);
            a_2 fragmentTransaction = new a_2(fm);
            fragmentTransaction.l(R.id.fragment_container, componentsFragment, null);
            fragmentTransaction.e(false);
        }
    }





    /**
     * super.onBackPressed is not called here, so pressing back on its own never leaves the screen;
     * the default action runs only from resetAppState through superOnBackPressed.
     */
    @Override
    public final void onBackPressed() {
        // The translucent, title-less theme and the full-screen flag let the dialog's layout cover
        // the whole window.
        Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.backbutton_dialog);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Button yes = (Button) dialog.findViewById(R.id.YES);
        Button no = (Button) dialog.findViewById(R.id.NO);
       lp.gravity = Gravity.CENTER;
       // Both sizes are MATCH_PARENT, and the dialog is shown here only when the helper returns
       // false.
       boolean visible = UiHelper.applyDialogLayout(dialogWindow, lp, dialog, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
       if (!visible)
     {
            dialog.show();
     }

        // ClickHandler gets code 11 together with this activity and the dialog, the same pair that
        // resetAppState takes.
        yes.setOnClickListener(new ClickHandler(11, MidLevelMainActivity.this, dialog));

        // The No button gets a DismissClickListener built from the same dialog and code 9.
        no.setOnClickListener(new DismissClickListener(dialog, 9));


    }

    /**
     * Works in two stages: first, for each device family, it opens that family's preferences file
     * and writes "null" and "false" into the keys that match AppState.deviceName; then it clears
     * the global AppState fields and lists, dismisses the dialog and runs the default back action.
     * Every editor is applied even when no key matched, which writes nothing.
     */
    public static void resetAppState(MidLevelMainActivity activity, Dialog dialog){
        // ZERO is passed as the mode, which is the value of Context.MODE_PRIVATE.
        SharedPreferences defaultScreen = activity.getSharedPreferences("concept_screen",ZERO);
        SharedPreferences.Editor defaultScreenEdit=defaultScreen.edit();
        if(AppState.deviceName.equals("PLAYCOMPUTER")){
            defaultScreenEdit.putString("concept_save","null");
            defaultScreenEdit.putString("concept_bool","false");
        } else if(AppState.deviceName.equals("PLAYCOMPUTER V1")){
            defaultScreenEdit.putString("concept_save_v1","null");
            defaultScreenEdit.putString("concept_bool_v1","false");
        }
        defaultScreenEdit.apply();

        SharedPreferences zingScreen = activity.getSharedPreferences("zing_concept_screen",ZERO);
        SharedPreferences.Editor zingScreenEdit=zingScreen.edit();
        if(AppState.deviceName.equals("ZING ALPHA")){
            zingScreenEdit.putString("concept_save","null");
            zingScreenEdit.putString("concept_bool","false");
        } else if(AppState.deviceName.equals("ZING BETA")){
            // The firmware's first character picks between two key sets: a version string such as
            // "2.1" clears the _zing_s3 keys, while "1.4" clears the _zing_beta keys.
            if (AppState.firmwareVersion.charAt(0) == '2'){
                zingScreenEdit.putString("concept_save_zing_s3","null");
                zingScreenEdit.putString("concept_bool_zing_s3","false");
            }else {
                zingScreenEdit.putString("concept_save_zing_beta","null");
                zingScreenEdit.putString("concept_bool_zing_beta","false");
            }
        }else if(AppState.deviceName.equals("ZING v3")){
            zingScreenEdit.putString("concept_save_zing_v3","null");
            zingScreenEdit.putString("concept_bool_zing_v3","false");
        }
        zingScreenEdit.apply();

        SharedPreferences crawleeScreen = activity.getSharedPreferences("crawlee_concept_screen",ZERO);
        SharedPreferences.Editor crawleeScreenEdit=crawleeScreen.edit();
        if(AppState.deviceName.equals("CRAWLEE")){
            crawleeScreenEdit.putString("concept_save_crawlee","null");
            crawleeScreenEdit.putString("concept_bool_crawlee","false");
        }
        crawleeScreenEdit.apply();

        SharedPreferences robokiScreen = activity.getSharedPreferences("roboki_concept_screen",ZERO);
        SharedPreferences.Editor robokiScreenEdit=robokiScreen.edit();
        if(AppState.deviceName.equals("ROBOKI")){
            robokiScreenEdit.putString("concept_save_roboki","null");
            robokiScreenEdit.putString("concept_bool_roboki","false");
        }
        robokiScreenEdit.apply();


        // This opens the same "concept_screen" file as the first block, so this device's keys have
        // the same names as the first case there.
        SharedPreferences klawScreen = activity.getSharedPreferences("concept_screen",ZERO);
        SharedPreferences.Editor klawScreenEdit=klawScreen.edit();
        if(AppState.deviceName.equals("KLAW")){
            klawScreenEdit.putString("concept_save","null");
            klawScreenEdit.putString("concept_bool","false");
        }
        klawScreenEdit.apply();


        SharedPreferences tokiScreen = activity.getSharedPreferences("toki_concept_screen",ZERO);
        SharedPreferences.Editor tokiScreenEdit=tokiScreen.edit();
        if(AppState.deviceName.equals("TOKI+")){
            tokiScreenEdit.putString("concept_save_toki","null");
            tokiScreenEdit.putString("concept_bool_toki","false");
        }
        tokiScreenEdit.apply();

        SharedPreferences tokioldScreen = activity.getSharedPreferences("toki_old_concept_screen",ZERO);
        SharedPreferences.Editor tokioldScreenEdit=tokioldScreen.edit();
        if(AppState.deviceName.equals("TOKI")){
            tokioldScreenEdit.putString("concept_save_toki_old","null");
            tokioldScreenEdit.putString("concept_bool_toki_old","false");
        }
        tokioldScreenEdit.apply();

        SharedPreferences atrScreen = activity.getSharedPreferences("atr_concept_screen",ZERO);
        SharedPreferences.Editor atrScreenEdit=atrScreen.edit();
        if(AppState.deviceName.equals("ATR")){
            atrScreenEdit.putString("concept_save_atr","null");
            atrScreenEdit.putString("concept_bool_atr","false");
        }
        atrScreenEdit.apply();

        SharedPreferences mokiScreen = activity.getSharedPreferences("moki_concept_screen",ZERO);
        SharedPreferences.Editor mokiScreenEdit=mokiScreen.edit();
        if(AppState.deviceName.equals("MOKI")){
            mokiScreenEdit.putString("concept_save_moki","null");
            mokiScreenEdit.putString("concept_bool_moki","false");
        }
        mokiScreenEdit.apply();

        SharedPreferences ternScreen = activity.getSharedPreferences("tern_concept_screen",ZERO);
        SharedPreferences.Editor ternScreenEdit=ternScreen.edit();
        if(AppState.deviceName.equals("QUAVOVEX TERN")){
            ternScreenEdit.putString("concept_save_tern","null");
            ternScreenEdit.putString("concept_bool_tern","false");
        }
        ternScreenEdit.apply();






        // After the preferences, the shared state is cleared: the active device in AppContext is
        // dropped and ProjectLoader is invalidated.
        AppState.flagL8=false;
        AppContext.activeDevice = null;
        ProjectLoader.invalidate();

        AppState.flagZ8=false;
        AppState.flagD8=false;
        AppState.flagE8 = false;

        AppState.flagY6Boxed=false;
        AppState.flagA3=false;
        AppState.flagB3=false;
        AppState.flagC3=false;
        AppState.flagD3 = false;
        AppState.flagE3 = false;
        AppState.flagF3 = false;
        AppState.flagG3 = false;
        AppState.flagH3 = false;
        AppState.flagI3 =false;
        AppState.flagJ3 = false;
        AppState.flagK3 = false;
        AppState.flagL3 = false;
        AppState.flagM3 = false;
        AppState.flagR3 = false;
        AppState.flagS3 = false;
        AppState.flagT3 = false;
        AppState.flagU3 = false;
        AppState.flagV3 = false;
        AppState.flagW3 = false;
        AppState.flagB3Upper = false;
        AppState.flagN3 = false;
        AppState.flagO3 = false;
        AppState.flagP3 = false;
        AppState.flagQ3 = false;
        if (AppState.rectC3 != null) {
            AppState.rectC3 = null;
        }

        AppState.flagJ3Upper = false;
        AppState.flagK3Upper = false;
        AppState.flagL3Upper = false;
        AppState.flagM3Upper = false;
        AppState.flagN3Upper = false;
        AppState.flagO3Upper = false;
        AppState.flagP3Upper = false;
        AppState.flagQ3Upper = false;
        AppState.flagR3Upper = false;
        AppState.flagS3Upper = false;
        AppState.flagT3Upper = false;
        AppState.flagU3Upper = false;
        AppState.flagV3Upper = false;
        AppState.additionalConnections.clear();

        AppState.flagL = false;
        AppState.flagM = false;
        AppState.flagN =false;
        AppState.flagO = false;
        AppState.flagP = false;
        AppState.flagQBool = false;
        AppState.flagR = false;
        AppState.flagS = false;
        AppState.flagT = false;
        AppState.flagU = false;
        AppState.flagV = false;
        AppState.flagW = false;
        AppState.flagX = false;
        AppState.flagY = false;
        AppState.flagZ = false;
        AppState.flagA0 = false;
        AppState.flagB0 = false;

        // The server address goes back to an empty string and the shared lists and maps are
        // cleared in place, so anything holding references to them sees them empty.
        AppState.serverUrl="";
        AppState.listP.clear();
        AppState.listR.clear();
        AppState.additionalConnections.clear();
        AppState.fourInOneSensors.clear();
        AppState.textM0 = "";
        AppState.flagF8 = false;

        AppState.flagZ3 = false;
        AppState.flagG2 = false;
        AppState.flagE2 = false;
        AppState.flagI2 = false;
        AppState.flagH2 = false;
        AppState.flagF2 = false;
        AppState.flagB2 = false;
        AppState.flagC2 = false;
        AppState.flagD2 = false;
        AppState.flagW2 = false;
        AppState.flagV22 = false;
        AppState.flagU2 = false;
        AppState.flagT2 = false;
        AppState.flagM2 = false;
        AppState.flagN2 = false;
        AppState.flagO2 = false;
        AppState.flagQ2 = false;
        AppState.flagP2 = false;
        AppState.flagR2 = false;
        AppState.flagS2 = false;

        AppState.flagJ2 = false;
        AppState.flagK2 = false;
        AppState.flagL2 = false;
        AppState.flagX2 = false;
        AppState.flagY2 = false;
        AppState.flagZ2 = false;
        AppState.flagA2Upper = false;
        AppState.flagB2Upper = false;
        AppState.flagC2Upper = false;
        AppState.flagD2Upper = false;
        AppState.flagE2Upper = false;
        AppState.flagF2Upper = false;
        AppState.flagG2Upper = false;
        AppState.flagH2Upper = false;
        AppState.flagI2Upper = false;
        AppState.flagJ2Upper = false;
        AppState.flagK2Upper = false;
        AppState.flagL2Upper = false;
        AppState.flagM2Upper = false;
        AppState.flagN2Upper = false;
        AppState.flagO2Upper = false;
        AppState.mapT6.clear();

        AppState.flagN7 = false;
        AppState.flagO7 = false;
        AppState.flagP7 =false;
        AppState.flagQ7 = false;
        AppState.flagR7 = false;
        AppState.flagS7 = false;
        AppState.flagT7 = false;
        AppState.flagU7 = false;
        AppState.flagV7 = false;
        AppState.flagW7 = false;
        AppState.flagX7 = false;
        AppState.flagY7 = false;
        AppState.flagZ7 = false;
        AppState.flagA7 = false;
        AppState.flagB7Upper = false;
        AppState.flagC7Upper = false;
        AppState.flagD7Upper = false;
        AppState.flagK = false;
        AppState.flagJ = false;
        AppState.flagI = false;

        AppState.flagD3Upper = false;
        if (AppState.rectE3 != null) {
            AppState.rectE3 = null;
        }
        AppState.flagF3Upper = false;
        if (AppState.rectG3 != null) {
            AppState.rectG3 = null;
        }
        AppState.flagH3Upper = false;
        if (AppState.rectI3 != null) {
            AppState.rectI3 = null;
        }
        AppState.flagW3Upper = false;
        AppState.flagX3Upper = false;
        AppState.flagY3Upper = false;
        AppState.flagZ3Upper = false;
        AppState.flagA4 = false;
        AppState.flagB4 = false;
        AppState.flagC4 = false;
        AppState.flagD4 = false;
        AppState.flagE4 = false;
        AppState.flagF4 = false;
        AppState.flagG4 = false;
        AppState.flagH4 = false;
        AppState.flagI4 = false;
        AppState.flagJ4 = false;
        AppState.flagK4 = false;
        AppState.flagX3 = false;
        AppState.flagY3 = false;


        AppState.flagE0Upper =false;
        AppState.flagF0Upper =false;
        AppState.flagG0Upper =false;
        AppState.flagH0Upper =false;
        AppState.flagI0Upper =false;
        AppState.flagJ0Upper =false;

        // This field gets a new empty list instead of being cleared, and numberO8 is set back to
        // 30, not zero.
        AppState.dataD2 = new ComponentList();
        AppState.numberO8 = 30;

        AppState.flagA = false;
        AppState.flagB = false;
        AppState.flagC = false;
        AppState.flagD = false;
        AppState.flagE = false;
        AppState.flagF = false;
        AppState.flagP8 = false;
        AppState.flagQ8 = false;
        AppState.flagR8 = false;
        AppState.flagS8 =false;
        AppState.flagT8 = false;
        AppState.flagU8 = false;
        AppState.flagV8 = false;
        AppState.flagW8 = false;
        AppState.flagX8 = false;
        AppState.flagY8 = false;




        // The dialog is dismissed before the default back action runs, so it does not outlive the
        // activity's window.
        dialog.dismiss();
        activity.superOnBackPressed();
    }

    @Override
    public final void onDestroy() {
        // AppState stops holding this activity before the base class tears it down.
        AppState.hostActivity=null;
        super.onDestroy();
    }


    /**
     * Serves as the preferences mode in resetAppState and as the zero compared with header bytes
     * in parseFileList.
     */
    public final static int ZERO = 0;

    @Override
    public final void onResume() {
        // Resuming sets the host reference and full screen again, then passes the current
        // configuration straight to onConfigurationChanged so layout-dependent handling runs
        // again.
        super.onResume();
        AppState.hostActivity=this;
        FullScreen.apply(this);
        onConfigurationChanged(getResources().getConfiguration());
    }


    /**
     * Registers this activity with FileRegistry, then checks every .bbd file in the loader's
     * folder by reading only its first serialized object. If that object is not a FileMarker, the
     * file's path goes to the load manager with this activity as the callback, which leads to
     * accept; a FileMarker file goes to FileRegistry.readFile instead. Each file has its own try,
     * so one unreadable file is logged and skipped without stopping the rest.
     */
    public final void loadSavedAssemblies(){
        new FileRegistry();
        FileRegistry.addEntry(this);

        File folder = ProjectLoader.getLoadManager().getFile();


        // A folder that does not exist loads nothing and leaves assemblyData null.
        if (folder.exists()) {
            File[] listOfFiles = folder.listFiles();


            for (File file : listOfFiles) {
                // The suffix check is case-sensitive, so a name ending in ".BBD" is skipped.
                if (file.getName().endsWith(".bbd")) {
                    try {

                    AppState.assets = getAssets();
                    FileInputStream fileInputStream = new FileInputStream(new File(file.getAbsolutePath()));

                    // ProjectLoader's own ObjectInputStream subclass is used for the first object;
                    // the stream is closed before either branch, and both branches are given the
                    // path rather than this stream.
                    ObjectInputStream inputStream = new ProjectLoader.ProjectInputStream(fileInputStream);

                    Log.d("dkas", "inside");

                    Object res = inputStream.readObject();
                    inputStream.close();

                    // instanceof is already false for null, so a null first object also goes to
                    // the load manager.
                    if (res == null || !(res instanceof FileMarker)) {
                        ProjectLoader.getLoadManager().load(file.getAbsolutePath(), this);
                        Log.d("dkas", "inside load");
                    }else {
                        FileMarker fMarker = (FileMarker) res;

                        FileRegistry.readFile(file.getAbsolutePath());
                        }
                    }catch (Exception e) {
                        e.printStackTrace();
                        Log.d("dkas", "outside main");
                    }
                }
            }
        }
    }

    @Override
    public final void accept(FlowProject data) {
        AppContext.getInstance().boardType=data.getQuavovexType();
        this.hardwareComponents=data.getHardwareComponents();
        ((MultiComponentHelper)AppContext.getInstance().connectionHelper).connections=data.getConnections();
        assemblyData = data;
    }

    /**
     * Treats bytes 0 to 4 as a header and the rest, minus its last three bytes, as
     * newline-separated text. For example, a 12-byte buffer copies indices 5 to 8, and if those
     * bytes read "a\nb" the result is ["a","b"]. A buffer shorter than 8 bytes makes copyOfRange
     * throw IllegalArgumentException, because the start would be past the end.
     */
    public static void parseFileList(byte[]buffer){
        byte[]c5 = Arrays.copyOfRange(buffer, 5, buffer.length - 3);
        // The payload is decoded with the platform's default charset.
        String fileListString = new String(c5);
        final String[] filesArray=fileListString.split("\n");
        Log.d("filesArray_log",Arrays.toString(filesArray));
        Log.d("mp3",Arrays.toString(buffer));
        // The names are logged for every buffer, but AppState changes only when byte 4 equals 28.
        if(buffer[4]==28){
            // flagF8 becomes false only when bytes 2 and 3 are both zero; any other value in
            // either byte makes it true.
            if(buffer[2]==ZERO&&buffer[3]==ZERO){
                Log.d("false_mp3","");
                AppState.flagF8 =false;
            }else{
                AppState.flagF8 =true;
            }
            // The list is wrapped in a new ArrayList, so it does not stay tied to filesArray.
            AppState.listC8 =new ArrayList<>(Arrays.asList(filesArray));
            Log.d("mp3_audio",String.valueOf(AppState.listC8));
        }
    }

    // Lets the static reset helper run the default back behaviour without showing the dialog again.
    private void superOnBackPressed() {
        super.onBackPressed();
    }

}
