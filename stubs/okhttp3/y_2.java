package okhttp3;

import java.util.List;
import java.util.Map;

// An OkHttp Response under its shrunk name: C the code, B the message, E the headers, F the body.
public final class y_2 {

    // Headers under its shrunk name: k gives them as a map.
    public static final class HeadersView {
        public final Headers headers;

        public HeadersView(Headers headers) {
            this.headers = headers;
        }

        public final Map<String, List<String>> k() {
            return headers.toMultimap();
        }
    }

    public final Response response;
    public final int C;
    public final String B;
    public final HeadersView E;
    public final z_2 F;

    public y_2(Response response) {
        this.response = response;
        this.C = response.code();
        this.B = response.message();
        this.E = new HeadersView(response.headers());
        this.F = response.body() == null ? null : new z_2(response.body());
    }

    public final void close() {
        response.close();
    }
}
