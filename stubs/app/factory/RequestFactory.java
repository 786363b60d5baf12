package app.factory;

// Stand-in for a Play services factory that makes a request object.
public interface RequestFactory {
    Object createRequest();
}
