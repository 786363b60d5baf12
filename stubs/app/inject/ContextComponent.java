package app.inject;

import android.content.Context;

// Stand-in for a Dagger component that holds the app context.
public final class ContextComponent {
    public final Context context;

    public ContextComponent(Context context) {
        this.context = context;
    }
}
