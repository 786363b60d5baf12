package viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

// Stand-in for FirebaseUI's AuthViewModelBase: a view model of the sign-in flow that holds the application.
public class AuthViewModelBase extends AndroidViewModel {

    public AuthViewModelBase(Application application) {
        super(application);
    }
}
