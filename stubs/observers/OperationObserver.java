package observers;

import androidx.lifecycle.x_2;

import authbase.AuthFragmentBase;
import authdata.Result;
import authdata.ResultState;

// Stand-in for FirebaseUI's ResourceObserver: shows the screen's progress while a result is loading and hides it after.
public class OperationObserver implements x_2 {
    public final AuthFragmentBase fragment;
    public final AuthFragmentBase progressView;
    public final int message;

    public OperationObserver(AuthFragmentBase fragment, AuthFragmentBase progressView, int message) {
        this.fragment = fragment;
        this.progressView = progressView;
        this.message = message;
    }

    @Override
    public void b(Object value) {
        if (((Result) value).state == ResultState.LOADING) {
            progressView.showLoading(message);
        } else {
            // Only hides progress; FirebaseUI's observer also hands successes and failures on.
            progressView.hideLoading();
        }
    }
}
