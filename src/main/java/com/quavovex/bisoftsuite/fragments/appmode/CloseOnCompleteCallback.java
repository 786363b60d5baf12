/*
 * Closes the held S_2 resource whenever o or y is called, and ignores results passed to f. Any
 * error thrown by close() is rethrown unchanged through sneakyThrow.
 */
package com.quavovex.bisoftsuite.fragments.appmode;

import w.S_2;

public final class CloseOnCompleteCallback implements k4.d_2, A.c {

    public final S_2 resource;

    public CloseOnCompleteCallback(S_2 resource) {
        this.resource = resource;
    }

    @Override
    public void f(Object result) {
    }

    @Override
    public void o(k4.i_2 subscription) {
        try {
            resource.close();
        } catch (Throwable closeError) {
            throw sneakyThrow(closeError);
        }
    }

    @Override
    public void y(Throwable error) {
        try {
            resource.close();
        } catch (Throwable closeError) {
            throw sneakyThrow(closeError);
        }
    }

    // Rethrows whatever close() throws without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates as is. The
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
