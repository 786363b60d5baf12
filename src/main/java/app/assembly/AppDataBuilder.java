/*
 * Collects the five AppData values through chained setters, then hands itself to the AppData
 * constructor, which reads these package-private fields directly.
 */
package app.assembly;

import com.quavovex.bisoftsuite.data.Seeker;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Builder for {@link AppData}. It does not check the values it is given.
 */
public final class AppDataBuilder implements Serializable {

    LinkedHashMap<Integer, List<Seeker>> colorHashMap;
    String wakeWord;
    LinkedHashMap<Integer, String> faceNameList;
    HashMap<String, Boolean> settings;
    LinkedHashMap<Integer, String> speechList;

    /**
     * Each call makes a new AppData that shares the same map instances; any field that was never
     * set stays null.
     */
    public AppData build() {
        return new AppData(this);
    }
    /**
     * Stores the map reference itself, so later changes by the caller show up in every AppData
     * built from this builder.
     */
    public AppDataBuilder setColorHashMap(LinkedHashMap<Integer, List<Seeker>> hash_map) {
        this.colorHashMap = hash_map;
        return this;
    }

    public AppDataBuilder setWakeWord(String data) {
        this.wakeWord = data;
        return this;
    }

    public AppDataBuilder setfaceNameHash(LinkedHashMap<Integer, String> faceNameHash) {
        this.faceNameList = faceNameHash;
        return this;
    }
    public AppDataBuilder setsettingsData(HashMap<String, Boolean> settingsData) {
        this.settings = settingsData;
        return this;
    }
    public AppDataBuilder setspeechHashMap(LinkedHashMap<Integer, String> speechHashMap) {
        this.speechList=speechHashMap;
        return this;
    }



}
