package app.http;

// Stand-in for engine.io's PollingXHR write-error listener: keeps the error on its client.
public final class HttpErrorListener implements HttpCall.Listener {
    public final HttpClient client;
    public final int kind;

    public HttpErrorListener(HttpClient client, int kind) {
        this.client = client;
        this.kind = kind;
    }

    @Override
    public void call(Object... args) {
        client.lastError = args.length > 0 && args[0] instanceof Exception ? (Exception) args[0] : null;
    }
}
