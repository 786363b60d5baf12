package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// Firebase transport's alarm receiver (stand-in, nothing is uploaded); a is its marker field.
public class AlarmManagerSchedulerBroadcastReceiver extends BroadcastReceiver {
    public static int a;

    /**
     * Empty; the library's receiver starts an upload.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
