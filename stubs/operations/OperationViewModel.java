package operations;

import authdata.Result;

// Stand-in for FirebaseUI's OperableViewModel: keeps the latest result of its operation.
public class OperationViewModel {
    public Result result;

    /**
     * Only stores the result in this stub; FirebaseUI's view model sets it on LiveData, which
     * notifies its observers.
     */
    public void setResult(Result result) {
        this.result = result;
    }
}
