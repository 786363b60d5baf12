package androidx.fragment.app;

// FragmentActivity under its shrunk name (over AppCompatActivity, which the screens use, through g_2).
public class o_2 extends androidx.activity.g_2 {

    public final z_2 u() {
        return new z_2(getSupportFragmentManager());
    }
}
