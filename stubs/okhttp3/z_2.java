package okhttp3;

import java.io.IOException;

// An OkHttp ResponseBody under its shrunk name: d reads it as a string.
public final class z_2 {

    public final ResponseBody body;

    public z_2(ResponseBody body) {
        this.body = body;
    }

    public final String d() throws IOException {
        return body.string();
    }
}
