package analytics;

import java.io.IOException;
import java.util.Map;

// Stand-in for Firebase Analytics' network-response callback: g gets the upload's answer (code, error, body, headers).
public interface ClickListener {
    void g(String name, int code, IOException error, byte[] body, Map headers);
}
