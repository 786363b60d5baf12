package f5;

import okhttp3.Request;

// An OkHttp Request under its shrunk name.
public final class b {

    public final Request request;

    public b(Request request) {
        this.request = request;
    }
}
