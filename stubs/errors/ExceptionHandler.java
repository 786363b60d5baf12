package errors;

// Stand-in for a Firebase callback that takes an exception.
public interface ExceptionHandler {
    void onException(Exception e);
}
