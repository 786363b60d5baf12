package q1;

import tasks.FailureListener;

// The Tasks API's OnFailureListener under a shrunk name: D receives the task's exception.
public interface a_2 extends FailureListener {

    void D(Exception e);

    @Override
    default void onFailure(Exception e) {
        D(e);
    }
}
