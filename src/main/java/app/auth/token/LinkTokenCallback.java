/*
 * Forwards the outcome of an auth task to an AuthCallback. A success is cast to AuthResponse and
 * passed to onResult, a failure goes to onError, and both then run util.Loader.cleanup with the
 * stored context.
 */
package app.auth.token;

import android.content.Context;

public final class LinkTokenCallback implements tasks.SuccessListener, tasks.FailureListener {

    @Override
    public final void onSuccess(Object authResult) {
        tasks.AuthCallback mcallback = callback;
        AuthResponse result = (AuthResponse) authResult;
        mcallback.onResult(result);
        util.Loader.cleanup(context);
    }

    public LinkTokenCallback(tasks.AuthCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void onFailure(Exception e) {
        tasks.AuthCallback mcallback = callback;
        mcallback.onError(e);
        util.Loader.cleanup(context);
    }

    public final tasks.AuthCallback callback;
    public final Context context;
}
