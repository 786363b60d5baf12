/*
 * Copies the edited text into the state that kind names once each edit has been applied. The
 * before-change and on-change hooks are empty, so all the work happens in afterTextChanged. Most
 * kinds store trimmed text, while the kit search rebuilds the category list on every edit. A
 * holder of the wrong type for its kind throws ClassCastException.
 */
package app.calnelix.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Spinner;

import app.device.DeviceEntry;

import com.quavovex.bisoftsuite.fragments.appmode.AppSharedState;
import com.quavovex.bisoftsuite.fragments.appmode.adapter.NameViewHolder;
import com.quavovex.bisoftsuite.fragments.appmode.hardware.FaceSettingsFragment;
import com.quavovex.bisoftsuite.fragments.appmode.hardware.SpeechSettingsFragment;
import com.quavovex.bisoftsuite.main.landMode.calneLix.CalneLixActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * One text watcher for many fields; kind picks the field and holder must be of the type that kind
 * casts to. 0 the kit search of CalneLixActivity, 5 an image name row of AICode (holder is the
 * row's spinner, tagged with the row number), 6 a name row of MultiTypeAdapter, 7 the face name of
 * FaceSettingsFragment, 8 the wake word of SpeechSettingsFragment.
 */
public final class ItemTextWatcher implements TextWatcher {

    public final Object holder;
    public final int kind;

    public ItemTextWatcher(Object holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        String text = s.toString();
        switch (kind) {
            case 0: {
                CalneLixActivity activity = (CalneLixActivity) holder;
                // Case and outer spaces are ignored, so typing " LED " searches for "led".
                String query = text.trim().toLowerCase();
                // An empty query shows the first category again.
                if (query.isEmpty()) {
                    activity.setupAdapters();
                    return;
                }
                // Kits of every category whose name contains the query.
                List<DeviceEntry> found = new ArrayList<>();
                List[] lists = {activity.topItemList1, activity.secondaryItems, activity.tertiaryItems,
                        activity.quaternaryItems, activity.quinaryItems};
                for (List list : lists) {
                    if (list == null) continue;
                    for (Object item : list) {
                        DeviceEntry entry = (DeviceEntry) item;
                        if (entry.name.toLowerCase().contains(query)) {
                            found.add(entry);
                        }
                    }
                }
                // A new adapter is built on every edit instead of filtering the old one.
                activity.categoryAdapter = new MultiTypeListAdapter(activity, found);
                activity.categoryList.setAdapter(activity.categoryAdapter);
                return;
            }
            case 5:
                // The row's tag must be an Integer, and each edit replaces the name stored for
                // that row.
                AppSharedState.nameMap.put((Integer) ((Spinner) holder).getTag(), text.trim());
                return;
            case 6: {
                NameViewHolder row = (NameViewHolder) holder;
                // getAdapterPosition returns -1 while the row is not bound, so the range check
                // skips such edits; this kind stores the text untrimmed.
                int position = row.getAdapterPosition();
                List names = (List) row.adapter.host;
                if (position >= 0 && position < names.size()) {
                    names.set(position, text);
                }
                return;
            }
            case 7: {
                FaceSettingsFragment fragment = (FaceSettingsFragment) holder;
                List<String> names = fragment.hardwareActivity.faceNames;
                // An index outside the list, such as -1, drops the edit.
                if (fragment.selectedIndex >= 0 && fragment.selectedIndex < names.size()) {
                    names.set(fragment.selectedIndex, text.trim());
                }
                return;
            }
            case 8:
                ((SpeechSettingsFragment) holder).hardwareActivity.lastMessage = text.trim();
                return;
            default:
                return;
        }
    }
}
