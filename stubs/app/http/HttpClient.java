package app.http;

import app.images.ImageRequest;

// Stand-in for engine.io's PollingXHR transport: the address it polls, its timeout, and the last error it heard.
public class HttpClient {
    public String uri;
    public int timeout;
    public Exception lastError;

    public HttpCall newCall(ImageRequest request) {
        return new HttpCall(this, request);
    }
}
