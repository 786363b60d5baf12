package apiclient;

import android.content.Context;

// Stand-in for Play services' job that cancels the "update Play services" notification.
public final class NotificationTask {
    public final Context context;

    public NotificationTask(Context context) {
        this.context = context;
    }
}
