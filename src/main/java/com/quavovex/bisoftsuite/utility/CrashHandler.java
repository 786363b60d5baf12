package com.quavovex.bisoftsuite.utility;

import android.content.Context;
import android.content.Intent;

import com.quavovex.bisoftsuite.main.landMode.calneLix.CalneLixActivity;

/*
 * 처리되지 않은 예외가 발생하면 CalneLixActivity 를 다시 띄우고 프로세스를 종료하는 클래스.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {

	public final Context context;

	public CrashHandler(Context context) {
		this.context = context;
	}


	@Override
	final public void uncaughtException(Thread thread, Throwable ex) {

        Intent intent = new Intent(context, CalneLixActivity.class);
        // NEW_TASK is needed to start an activity from a non-activity context; CLEAR_TOP drops
        // activities above an existing CalneLixActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        
        // The process ends with status 2, and the exception is neither logged nor passed on.
        System.exit(2);

	}
	

}
