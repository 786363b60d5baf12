package okhttp3;

import java.io.IOException;

import okhttp3.internal.connection.g_2;

// OkHttp's Callback under its shrunk name: c on failure, h on a response.
public interface e_2 {

    void c(g_2 call, IOException e);

    void h(g_2 call, y_2 response) throws IOException;
}
