package k4;

import tasks.CompleteListener;
import tasks.PendingTask;

// The Tasks API's OnCompleteListener under its shrunk name: o receives the finished task.
public interface d_2 extends CompleteListener {

    void o(i_2 task);

    @Override
    default void onComplete(PendingTask task) {
        o((i_2) task);
    }
}
