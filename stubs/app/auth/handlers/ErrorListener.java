package app.auth.handlers;

import authdata.Result;

// Stand-in for a FirebaseUI view model told the result of a step.
public interface ErrorListener {
    void setResult(Result result);
}
