package androidx.activity.result;

// ActivityResultCallback under its shrunk name: e receives the result.
public interface b {

    void e(Object result);
}
