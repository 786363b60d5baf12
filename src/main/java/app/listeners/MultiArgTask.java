/*
 * Runs one of three deferred start-ups chosen by mode, each unpacking its untyped fields by cast.
 * Mode 0 starts acknowledgement polling on a Handler. Mode 1 hands a combined future and its
 * completer to an executor through K_2. Any other mode runs i_2 for a camera session holder on an
 * executor. Because the fields are typed Object, a wrong argument type only surfaces as
 * ClassCastException when run is called.
 */
package app.listeners;

import android.content.Context;
import android.os.Handler;

import androidx.camera.camera2.internal.compat.i_2;
import androidx.camera.core.impl.K_2;
import app.async.CombinedFuture;
import app.camera.CameraSessionHolder;
import futures.FutureCompleter;
import com.quavovex.bisoftsuite.activity.ProgramUpdateActivity;
import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;

import java.util.concurrent.Executor;

public final class MultiArgTask implements Runnable {
    public final int mode;
    public final Object owner;
    public final Object callback;
    public final long startTime;
    /**
     * Holds a Handler in mode 0 but a FutureCompleter in the other modes.
     */
    public final Object handler;

    public MultiArgTask(Object owner, Object callback, long startTime, Object handler, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.callback = callback;
        this.startTime = startTime;
        this.handler = handler;
    }

    /**
     * Fixes mode 1 and stores the executor in owner, the future in callback and the completer in
     * handler, the same slots that run reads for mode 1.
     */
    public MultiArgTask(Executor executor, CombinedFuture future, FutureCompleter task, long startTime) {
        this.mode = 1;
        this.owner = executor;
        this.callback = future;
        this.handler = task;
        this.startTime = startTime;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // Starts polling for the upload acknowledgement
                int state = ProgramUpdateActivity.defaultState;
                ProgramUpdateActivity outerActivity = (ProgramUpdateActivity) owner;
                outerActivity.getClass();
                ProgramTypeActivity innerActivity = (ProgramTypeActivity) callback;
                long baseTime = startTime;
                Handler handler = (Handler) this.handler;
                // The polling task gets the caller's startTime, so its 5000 ms window counts from
                // that time, not from this post.
                handler.post(new AckPollingTask(outerActivity, innerActivity, baseTime, handler));
                return;

            case 1:
                long ts = startTime;
                CombinedFuture outerFuture = (CombinedFuture) callback;
                FutureCompleter cameraTask = (FutureCompleter) this.handler;
                final K_2 futureTask = new K_2(outerFuture, cameraTask, ts);
                Executor schedExecutor = (Executor) owner;
                schedExecutor.execute(futureTask);
                return;

            default:
                // The context passed on is read from the holder when run executes, not when this
                // task was built.
                CameraSessionHolder wrapper = (CameraSessionHolder) owner;
                Context context = wrapper.context;
                Executor executor = (Executor) callback;
                final FutureCompleter executorTask = (FutureCompleter) this.handler;
                long derivedTs = startTime;
                executor.execute(new i_2(wrapper, context, executor, executorTask, derivedTs, 1));
                return;
        }
    }
}
