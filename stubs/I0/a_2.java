package I0;

import okhttp3.Request;

// OkHttp's Request.Builder under its shrunk name: p sets the URL, a adds a header, h builds.
public final class a_2 {

    public final Request.Builder builder = new Request.Builder();

    public final a_2 p(String url) {
        builder.url(url);
        return this;
    }

    public final a_2 a(String name, String value) {
        builder.addHeader(name, value);
        return this;
    }

    public final f5.b h() {
        return new f5.b(builder.build());
    }
}
