package signin;

import authdata.Result;

// Stand-in for FirebaseUI's LinkingSocialProviderResponseHandler: holds the result.
public class LinkingHandler {
    public Result result;

    public void setResult(Result result) {
        this.result = result;
    }
}
