package app.analytics;

import java.io.IOException;
import java.util.Map;

// Firebase Analytics' network callback under a shrunk name: g gets the reply (status, error, body, headers) of a named upload.
public interface d1_2 {
    void g(String name, int status, IOException error, byte[] body, Map headers);
}
