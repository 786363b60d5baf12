package screens;

// Stand-in for FirebaseUI's ProgressView.
public interface ProgressScreen {
    void hideProgress();
}
