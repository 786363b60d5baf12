package authdata;

// Stand-in for FirebaseUI's data.model.State of a Resource.
public enum ResultState {
    SUCCESS,
    FAILURE,
    LOADING
}
