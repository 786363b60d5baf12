package http;

import io.socket.emitter.Emitter;

// Stand-in for engine.io's PollingXHR.Request: emits the events of one HTTP exchange and keeps its response.
public class HttpRequest extends Emitter {
    public okhttp3.y_2 response;
}
