/*
 * Loads a saved AppData project from a file path, fills its null fields from a default AppData
 * bundled in the app assets, and hands the result to the calling activity and to shared app state.
 * The asset merge copies top-level null fields directly and descends into nested objects through
 * innervariable. A single lazily created instance also remembers the current project file, which
 * invalidate clears.
 */
package app.assembly;

import android.util.Log;

import app.state.AppState;

import com.quavovex.bisoftsuite.activity.HardwareBaseActivity;
import com.quavovex.bisoftsuite.fragments.appmode.AppSharedState;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class DataStoreManager implements Serializable {

    /**
     * Created on the first getDataStoreHandler call and reused after that.
     */
    private static DataStoreManager dataStoreHandler;
    private File file;

    //Singleton
    public static DataStoreManager getDataStoreHandler() {
        if (dataStoreHandler == null) {
            dataStoreHandler = new DataStoreManager();
        }
        return dataStoreHandler;
    }

    /**
     * Copies each non-null field of appData into asset_appData wherever the target's field is
     * null, recursing into non-primitive, non-array fields that are set on both sides. load passes
     * the asset object first, so the loaded data is the side that gets filled. Only fields
     * declared on appData's own class are visited. For example, asset x=5 and loaded x=null makes
     * the loaded x become 5.
     */
    private void innervariable(Object appData, Object asset_appData, Set<Object> checked) throws IllegalAccessException {
        Field[] fields = appData.getClass().getDeclaredFields();

        for (Field efield : fields) {
            efield.setAccessible(true);
            Object value_1 = efield.get(appData);

            if (value_1 != null) {
                Object value_2 = efield.get(asset_appData);

                if (value_2 == null) {
                    efield.set(asset_appData, value_1);
                } else {
                    // checked records target objects already visited, so a reference cycle ends
                    // the recursion instead of looping.
                    if (!efield.getType().isPrimitive() && !efield.getType().isArray() && !checked.contains(value_2)) {
                        checked.add(value_2);
                        innervariable(value_1, value_2, checked);

                    }
                }
            }
        }
    }


    /**
     * Creates the shared instance if needed before clearing its file.
     */
    public static void invalidate() {

        getDataStoreHandler().setFile(null);
    }

    public File getFile() {
        return file;
    }

    public void load(String filePath, AssemblyHost calling_view) {
        AppData appData = null;

        try {
            FileInputStream fis = new FileInputStream(filePath);
            ObjectInputStream ois = new ProjectLoader.ProjectInputStream(fis);
            Object tempObject = ois.readObject();
            ois.close();

            // Anything other than an AppData leaves appData null, so nothing is applied to the
            // activity and no error is raised.
            if (tempObject != null && tempObject instanceof AppData)
                //assign the deserialized result to data
                appData = (AppData) tempObject;

            try {
                InputStream ims = AppState.assets.open("AppData.bbd");
                ObjectInputStream iss = new ObjectInputStream(ims);
                Object asset_object = iss.readObject();
                AppData asset_appData = null;
                if (asset_object != null && asset_object instanceof AppData)
                    asset_appData = (AppData) asset_object;
                // The asset merge is skipped when countupdate equals 1.
                if (appData != null && asset_appData != null && appData.countupdate != 1) {
                    /*Iterate through all fields in AppData using reflection;
                     * fields that are missing in the loaded appData are filled in from the assets */
                    Field[] fields = AppData.class.getDeclaredFields();

                    for (Field field : fields) {
                        field.setAccessible(true);
                        Object value_1 = field.get(asset_appData);

                        if (value_1 != null) {
                            Object value_2 = field.get(appData);

                            if (value_2 == null) { // use the value from the asset if the original appData is empty
                                field.set(appData, value_1);
                            } else {
                                // Primitive fields come back boxed and are never null, so they are
                                // never replaced from the asset. Arrays that are already set are
                                // kept whole, without merging their elements.
                                if (!field.getType().isPrimitive() && !field.getType().isArray()) {
                                    //  iterate through the inner variable and assign
                                    this.innervariable(value_1, value_2, new HashSet<Object>());
                                }
                            }
                        }
                    }
                }
            } catch (Exception ee) {
                // A failed asset read or merge is only logged. Loading continues with whatever
                // merging had already happened.
                Log.d("dkas", "outside" + ee);
            }


            // programLines, colorNames and faceNames are new lists holding each map's values in
            // that map's iteration order.
            if (appData != null) {
                ((HardwareBaseActivity) calling_view).savedData = appData;
                ((HardwareBaseActivity) calling_view).valueMap = ((HardwareBaseActivity) calling_view).savedData.getspeechHashMap();
                ((HardwareBaseActivity) calling_view).programLines = new ArrayList<>(((HardwareBaseActivity) calling_view).valueMap.values());
                ((HardwareBaseActivity) calling_view).colorMap = ((HardwareBaseActivity) calling_view).savedData.getColorHashMap();
                ((HardwareBaseActivity) calling_view).colorNames = new ArrayList<>(((HardwareBaseActivity) calling_view).colorMap.values());

                ((HardwareBaseActivity) calling_view).faceMap = ((HardwareBaseActivity) calling_view).savedData.getfaceNameHash();
                ((HardwareBaseActivity) calling_view).faceNames = new ArrayList<>(((HardwareBaseActivity) calling_view).faceMap.values());

                // Settings are published through static shared state rather than through the
                // activity.
                AppSharedState.pendingMap = ((HardwareBaseActivity) calling_view).savedData.getsettingsData();
                ((HardwareBaseActivity) calling_view).lastMessage = ((HardwareBaseActivity) calling_view).savedData.getWakeWord();
            }
        } catch (Exception ezee) {
            // Fields assigned to the activity before the failure keep their values. Only savedData
            // is reset.
            ezee.printStackTrace();
            ((HardwareBaseActivity) calling_view).savedData = null;

        }

    }


    /**
     * A non-null path is wrapped without checking that the file exists.
     */
    public void setFile(String path) {
        if (path == null) {
            file = null;
        } else {
            file = new File(path);
        }
    }
}
