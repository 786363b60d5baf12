package q;

import com.google.android.gms.internal.firebase_auth_api.T1_2;

// A shrunk CameraX use case: b the registry it is in, m releases it.
public class c0_2 {
    public T1_2 b;
    public boolean released;

    public void m() {
        released = true;
    }
}
