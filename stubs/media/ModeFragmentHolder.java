package media;

// Stand-in for a library callback told when something opens.
public interface ModeFragmentHolder {
    void onOpen();
}
