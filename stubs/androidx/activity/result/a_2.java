package androidx.activity.result;

import android.content.Intent;

// ActivityResult under its shrunk name: x the result code, y the data.
public final class a_2 {

    public final int x;
    public final Intent y;

    public a_2(int resultCode, Intent data) {
        this.x = resultCode;
        this.y = data;
    }
}
