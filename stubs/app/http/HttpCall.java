package app.http;

// Stand-in for engine.io's polling XHR request under the app's name (outside code).

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.images.ImageRequest;

// Stand-in for engine.io's PollingXHR.Request: one HTTP call to the client's address; "success" or "error" listeners hear how it ended.
public class HttpCall {
    public final HttpClient client;
    public final ImageRequest request;
    private final List<Object[]> listeners = new ArrayList<>();

    public interface Listener {
        void call(Object... args);
    }

    public HttpCall(HttpClient client, ImageRequest request) {
        this.client = client;
        this.request = request;
    }

    public void on(String event, Listener listener) {
        listeners.add(new Object[] {event, listener});
    }

    public void start() {
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(client.uri).openConnection();
                connection.setRequestMethod(request.method);
                connection.setConnectTimeout(request.timeout);
                connection.setReadTimeout(request.timeout);
                if (request.body != null) {
                    connection.setDoOutput(true);
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(request.body.getBytes(StandardCharsets.UTF_8));
                    }
                }
                int code = connection.getResponseCode();
                if (code >= 200 && code < 300) {
                    try (InputStream in = connection.getInputStream()) {
                        // The body is read and dropped, so no "data" event is emitted, unlike
                        // engine.io's request, which passes the response body on after "success".
                        while (in.read() != -1) {
                        }
                    }
                    emit("success");
                } else {
                    emit("error", new java.io.IOException(Integer.toString(code)));
                }
            } catch (Exception e) {
                emit("error", e);
            }
        }).start();
    }

    private void emit(String event, Object... args) {
        for (Object[] entry : listeners) {
            if (event.equals(entry[0])) {
                ((Listener) entry[1]).call(args);
            }
        }
    }
}
