package app.camera2;

// Stand-in for Glide's Resource: the object it holds.
public class ResourceHolder {
    public final Object value;

    public ResourceHolder(Object value) {
        this.value = value;
    }

    public Object get() {
        return value;
    }
}
