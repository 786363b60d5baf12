package j;

import android.content.Context;
import android.view.View;

// A shrunk AppCompat view: d1 the state it draws from; drawableStateChanged refreshes it.
public class Z_2 extends View {
    public Object d1;

    public Z_2(Context context) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }
}
