package androidx.fragment.app;

import androidx.appcompat.app.AppCompatActivity;

// FragmentActivity under its shrunk name (over AppCompatActivity, which the screens use).
public class o_2 extends AppCompatActivity {

    public final z_2 u() {
        return new z_2(getSupportFragmentManager());
    }
}
