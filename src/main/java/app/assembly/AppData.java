/*
 * Holds the app's saved settings, speech and face name maps, colour lists and wake word as one
 * serializable object. It is filled only through AppDataBuilder and written to disk by save, and
 * DataStoreManager.load reads such files back.
 */
package app.assembly;

import com.quavovex.bisoftsuite.data.Seeker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public final class AppData implements Serializable {

    /**
     * Kept fixed so that files written by save stay readable by readObject after compatible
     * changes to this class.
     */
    private static final long serialVersionUID = -751567896543573929L;
    /**
     * DataStoreManager.load merges in the asset defaults only when this differs from 1; the field
     * is public and AppDataBuilder never sets it.
     */
    public long countupdate = 1;
    private HashMap<String, Boolean> settings;
    private LinkedHashMap<Integer, String> faceNameList, speechList;
    private LinkedHashMap<Integer, List<Seeker>> colorHashMap;
    private String wakeWord;

    AppData(AppDataBuilder builder) {

        this.settings = builder.settings;
        this.faceNameList = builder.faceNameList;
        this.speechList = builder.speechList;
        this.colorHashMap = builder.colorHashMap;
        this.wakeWord = builder.wakeWord;
    }

    public LinkedHashMap<Integer, List<Seeker>> getColorHashMap() {
        return this.colorHashMap;
    }

    public String getWakeWord() {
        return this.wakeWord;
    }

    public LinkedHashMap<Integer, String> getfaceNameHash() {
        return this.faceNameList;
    }

    public HashMap<String, Boolean> getsettingsData() {
        return this.settings;
    }

    public LinkedHashMap<Integer, String> getspeechHashMap() {
        return this.speechList;
    }


    /**
     * Serializes the whole object graph, so every value held in the maps must itself be
     * serializable; any failure is only printed, and onSaveComplete is called either way.
     */
    public void save(String filePath, BoardPanel boardPanelCallback) {
        FileOutputStream outStream = null;
        ObjectOutputStream objectOutputStream;
        try {
            outStream = new FileOutputStream(new File(filePath));
            objectOutputStream = new ObjectOutputStream(outStream);
            objectOutputStream.writeObject(this);
            objectOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        boardPanelCallback.onSaveComplete();
    }
}
