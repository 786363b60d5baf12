package smartlock;

import authdata.Result;

// Stand-in for FirebaseUI's SmartLockHandler: the response to save and the result.
public class SmartLockHandler {
    public Object response;
    public Result result;

    public void setResult(Result result) {
        this.result = result;
    }
}
