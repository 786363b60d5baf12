package handlers;

import authdata.Result;

// Stand-in for a FirebaseUI handler that takes the result of a dialog's operation.
public interface DialogClickListener {
    void setResult(Result result);
}
