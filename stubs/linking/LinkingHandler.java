package linking;

import credentials.AuthCredential;
import authdata.Result;

// Stand-in for FirebaseUI's linking handler: a credential to link, or the result.
public interface LinkingHandler {
    void handleCredential(AuthCredential credential);

    void onResult(Result result);
}
