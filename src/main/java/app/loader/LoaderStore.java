/*
 * Owns every LoaderInfo in an indexed list and tears them all down in one pass in a. For each
 * entry it stops the controller's load, detaches the observing loader, and unregisters the entry
 * as the controller's listener. It then puts the controller into the reset state. Finally it
 * empties the list, so the store holds no entries afterwards.
 */
package app.loader;

import app.collection.IndexedList;

import app.observer.Loader;

import androidx.lifecycle.H_2;

import app.locks.LoaderLock;

import app.delegate.LoaderDelegate;

import app.support.LoaderController;

public final class LoaderStore extends H_2 {

    /**
     * Static, so this single lock is shared by every store.
     */
    public static final LoaderLock lock = new LoaderLock();

    public final IndexedList loaders = new IndexedList();

    public boolean started = false;

    @Override
    public final void a() {
            IndexedList loaderInfos = loaders;
            int size = loaderInfos.size();

            for (int index = 0; index < size; index++) {

                LoaderInfo info = (LoaderInfo)loaderInfos.valueAt(index);
                LoaderController controller = info.loaderSession;
                // Load is cancelled and marked abandoned before the observer is detached, so a
                // finishing load sees the abandoned flag.
                controller.cancelLoad();
                controller.abandoned = true;
                Loader loader = info.loader;
                if (loader != null) {

                    // Calls the LoaderInfo override, which also clears the info's lifecycleOwner
                    // and loader fields.
                    info.i(loader);
                    if (loader.deliveredData) {

                        LoaderDelegate observer = (LoaderDelegate)loader.callback;
                        observer.getClass();

                    }
                }

                LoaderInfo oldListener = controller.listener;
                // A controller whose listener is missing or belongs to another entry throws here,
                // leaving later entries and the list itself untouched.
                if (oldListener == null) {
                    throw new IllegalStateException("No listener register");
                }
                if (oldListener != info) {
                    throw new IllegalArgumentException("Attempting to unregister the wrong listener");
                }

                controller.listener = null;

                if (loader != null) {
                    boolean delivered = loader.deliveredData;
                }
                controller.reset = true;
                controller.started = false;
                controller.abandoned = false;
                controller.contentChanged = false;
            }

            // Nulls each used slot so the removed entries are no longer referenced, then marks the
            // list empty and not dirty.
            int size2 = loaderInfos.count;
            Object[] objArr = loaderInfos.values;
            for (int i = 0; i < size2; i++) {
                objArr[i] = null;
            }
            loaderInfos.count = 0;
            loaderInfos.dirty = false;
    }
}
