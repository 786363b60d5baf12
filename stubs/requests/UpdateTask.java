package requests;

// Stand-in for Firebase auth's REST endpoint base: the service URL of a call and the client config it is made with.
public class UpdateTask {
    public final String baseUrl;
    public Object clientConfig;

    public UpdateTask(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String buildUrl(String path, String apiKey) {
        return baseUrl + path + "?key=" + apiKey;
    }
}
