/*
 * Links one LoaderController to the lifecycle-aware base class by registering itself as the
 * controller's only listener. The g and h overrides turn the controller's started flag on and off.
 * The g override also replaces the controller's task and runs it. The i override forgets the
 * stored owner and loader. The j override resets and drops any pending controller. reattach
 * re-registers the stored loader with the stored owner without losing either reference.
 */
package app.loader;

import android.os.Bundle;

import androidx.lifecycle.o_2;
import androidx.lifecycle.w_2;
import androidx.lifecycle.x_2;

import app.support.LoaderController;

import com.google.android.gms.internal.mlkit_vision_common.D3;

import app.observer.Loader;

import app.task.LoaderTask;

public final class LoaderInfo extends w_2 {

    public final int loaderId;

    public final Bundle arguments;

    public final LoaderController loaderSession;

    public o_2 lifecycleOwner;

    public Loader loader;

    public LoaderController pendingSession;

    /**
     * Claims the controller's single listener slot and fixes its id at 0, so a controller can back
     * only one LoaderInfo; a second registration throws IllegalStateException.
     */
    public LoaderInfo(LoaderController loaderController) {
        loaderId = 0;

        arguments = null;
        loaderSession = loaderController;
        pendingSession = null;
        LoaderController session = loaderSession;
        LoaderInfo info = session.listener;
        if (info != null) {
            throw new IllegalStateException("There is already a listener registered");
        }
        session.listener = this;
        session.id = 0;
    }

    @Override
    public final void g() {
            LoaderController session = loaderSession;
            session.started = true;
            session.reset = false;
            session.abandoned = false;
            session.permits.drainPermits();
            session.cancelLoad();

            session.task = new LoaderTask(session);
            session.executePendingTask();

    }

    @Override
    public final void h() {
        loaderSession.started = false;
    }

    @Override
    public final void i(x_2 observer) {
        // Nulling both fields afterwards makes reattach a no-op until they are set again.
        super.i(observer);
        lifecycleOwner = null;
        loader = null;
    }

    @Override
    public final void j(Object obj) {
        super.j(obj);
        LoaderController oldLoaderSession = pendingSession;
        if (oldLoaderSession != null) {
            oldLoaderSession.reset = true;
            oldLoaderSession.started = false;
            oldLoaderSession.abandoned = false;
            oldLoaderSession.contentChanged = false;
            pendingSession = null;
        }
    }

    /**
     * Calls super.i rather than this.i so that the override does not null lifecycleOwner and
     * loader before e needs them.
     */
    public final void reattach() {
        o_2 owner = lifecycleOwner;
        Loader observer = loader;
        if (!(owner == null || observer == null)) {
            super.i(observer);
            e(owner, observer);
        }
    }

    @Override
    public final String toString() {
        // Produces text such as LoaderInfo{1a2b3c #0 : ...}}.
        StringBuilder sb2 = new StringBuilder(64);
        sb2.append("LoaderInfo{");
        sb2.append(Integer.toHexString(System.identityHashCode(this)));
        sb2.append(" #");
        sb2.append(loaderId);
        sb2.append(" : ");
        D3.a(loaderSession, sb2);
        sb2.append("}}");
        return sb2.toString();

    }
}
