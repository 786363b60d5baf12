package com.google.android.gms.internal.mlkit_vision_common;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

/**
 * A shrunk library holder: as a pair it keeps x and y_3; as Firebase's cross-process lock, e takes
 * a lock on a file in the app's files folder (null when that fails) and q lets it go.
 */
public final class f4_2 {
    public Object x;
    public Object y_3;
    public FileChannel channel;
    public FileLock lock;

    public static f4_2 e(Context context) {
        try {
            FileChannel channel = new RandomAccessFile(new File(context.getFilesDir(), "generatefid.lock"), "rw").getChannel();
            f4_2 holder = new f4_2();
            holder.channel = channel;
            holder.lock = channel.lock();
            return holder;
        } catch (IOException | Error e) {
            return null;
        }
    }

    public void q() {
        try {
            lock.release();
            channel.close();
        } catch (IOException e) {
            // the lock goes with the channel
        }
    }
}
