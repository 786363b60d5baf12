/*
 * Builds q_2 tasks that are already complete, for handing back a known result or failure without
 * running any work.
 */
package com.google.android.gms.internal.mlkit_vision_common;

import k4.q_2;

// Finished tasks: d one that failed with the exception, e one that succeeded with the result.
public final class N3_2 {

    public static q_2 d(Exception e) {
        q_2 task = new q_2();
        task.setException(e);
        return task;
    }

    public static q_2 e(Object result) {
        q_2 task = new q_2();
        task.setResult(result);
        return task;
    }
}
