package lottiecache;

import android.content.Context;

// Stand-in for Lottie's network cache provider: the context whose cache dir holds downloads.
public final class CacheDirProvider {
    public final Context context;

    public CacheDirProvider(Context context) {
        this.context = context;
    }
}
