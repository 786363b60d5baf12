package handlers;

import viewmodels.ResultViewModel;

// Stand-in for FirebaseUI's AnonymousSignInHandler.
public class AnonymousAuthHandler extends ResultViewModel {
}
