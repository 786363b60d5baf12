package emaillink;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.w_2;

import A2.d_2;
import authdata.Result;

// Stand-in for FirebaseUI's e-mail link sign-in view model (no auth server: sending the link fails).
public class EmailLinkViewModel extends ViewModel {
    public final w_2 operation = new w_2();
    public d_2 params;

    public void init(d_2 params) {
        this.params = params;
    }

    public void setResult(Result result) {
        operation.j(result);
    }

    public void submitEmail(String email, Object response) {
        setResult(Result.forFailure(new IllegalStateException("Firebase auth is not available")));
    }
}
