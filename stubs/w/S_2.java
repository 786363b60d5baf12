package w;

// A shrunk closeable resource.
public interface S_2 extends AutoCloseable {
}
