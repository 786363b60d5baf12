/*
 * Subclass of AuthViewModelBase that only passes the Application through to the base constructor.
 */
package app.auth;

import android.app.Application;

import viewmodel.AuthViewModelBase;

public final class AuthViewModelFactory extends AuthViewModelBase {

    public AuthViewModelFactory(Application application) {
        super(application);
    }

}
