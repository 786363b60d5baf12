package app.images;

// Stand-in for engine.io's PollingXHR.Request.Options: method, body and timeout of one request.
public class ImageRequest {
    public final int kind;
    public String method = "GET";
    public String body;
    public int timeout;

    public ImageRequest(int kind) {
        this.kind = kind;
    }
}
