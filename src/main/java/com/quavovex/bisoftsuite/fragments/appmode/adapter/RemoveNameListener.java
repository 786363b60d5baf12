/*
 * Keeps three stores in step for a single name. The preferences entry is read as JSON, parsed with
 * the AllNamesAdapter$4 token, changed, and written back whole. Only after the stores are updated
 * is the dialog that NameLongClickListener put in owner.data dismissed and the list redrawn.
 */
package com.quavovex.bisoftsuite.fragments.appmode.adapter;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

import com.quavovex.bisoftsuite.fragments.appmode.AppSharedState;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

import app.adapters.ModeAdapter;

/**
 * Removes one name from AppSharedState.modelMap, the owner's list and the stored JSON map, then
 * closes the dialog and refreshes.
 */
public final class RemoveNameListener implements View.OnClickListener {
    public final String name;
    public final ModeAdapter owner;

    public RemoveNameListener(ModeAdapter modeAdapter, String name) {
        super();
        this.owner = modeAdapter;
        this.name = name;
    }

    @Override
    public final void onClick(View view) {
        AppSharedState.modelMap.remove(this.name);
        ((ArrayList)this.owner.items).remove(this.name);
        SharedPreferences preferences = this.owner.context.getSharedPreferences("HashMap", 0);
        SharedPreferences.Editor editor = preferences.edit();
        Gson gson = new Gson();
        Gson reader = new Gson();
        TypeToken token = new AllNamesAdapter$4();
        HashMap emptyMap = new HashMap();
        // The default for a missing entry is the JSON of an empty map, so parsing yields an empty
        // map instead of null and the removal below does nothing.
        String emptyJson = gson.toJson((Object)emptyMap);
        String json = preferences.getString("map", emptyJson);
        Object parsed = reader.fromJson(json, token.getType());
        HashMap map = (HashMap)parsed;
        map.remove(this.name);
        gson = new Gson();
        String updatedJson = gson.toJson(map);
        // The whole map replaces the previous value, and apply saves it asynchronously; a name
        // that is absent leaves every store unchanged.
        editor.putString("map", updatedJson);
        editor.apply();
        ((Dialog)this.owner.data).dismiss();
        this.owner.notifyDataSetChanged();
    }
}
