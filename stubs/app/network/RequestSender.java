package app.network;

// Stand-in for engine.io's polling write: sends one request body.
public interface RequestSender {
    void postRequest(Object requestParams);
}
