package viewmodels;

import authdata.Result;

// Stand-in for a FirebaseUI view model that takes a sign-in result.
public interface ResultReceiver {
    void onResult(Result result);
}
