/*
 * Holds one of two kinds of state, chosen by the constructor: a sound player (y is a SoundPool) or
 * two mode lists (y the available modes, B all of them). For sound, j loads a raw resource on its
 * first request and records the returned sample id. The load-complete listener then plays that
 * sample once loading finishes, and later requests play the recorded id directly.
 */
package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.List;

/**
 * Two holders under one name. Kind 25: the sound player of the play screens, y its SoundPool, j plays
 * a raw sound. Kind 6: the play menu's modes, y the modes this robot has, B all modes.
 */
public final class g1_2 {

    public final int kind;
    public Object y;
    public Object B;
    public Context context;
    // raw resource -> loaded sound id
    public final HashMap<Integer, Integer> soundIds = new HashMap<>();

    public g1_2(Context context, int kind) {
        this.kind = kind;
        this.context = context;
        // At most five streams play at the same time.
        SoundPool pool = new SoundPool.Builder().setMaxStreams(5).build();
        // a sound loaded for the first time plays once it is loaded
        pool.setOnLoadCompleteListener((soundPool, sampleId, status) -> {
            // Status 0 means the load succeeded; after a failed load nothing plays, though the id
            // still stays in soundIds.
            if (status == 0) {
                soundPool.play(sampleId, 1.0f, 1.0f, 1, 0, 1.0f);
            }
        });
        this.y = pool;
    }

    public g1_2(List<?> available, List<?> all, int kind, boolean unused) {
        this.kind = kind;
        this.y = available;
        this.B = all;
    }

    // Plays the raw sound; nothing once the pool has been released.
    public final void j(int rawRes) {
        SoundPool pool = (SoundPool) y;
        if (pool == null) {
            return;
        }
        // A sound's first request only stores the id that load returns and leaves playing to the
        // listener. Every later request plays at full volume on both channels, priority 1, no loop
        // and normal rate.
        Integer id = soundIds.get(rawRes);
        if (id == null) {
            soundIds.put(rawRes, pool.load(context, rawRes, 1));
        } else {
            pool.play(id, 1.0f, 1.0f, 1, 0, 1.0f);
        }
    }
}
