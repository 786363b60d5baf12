package k4;

import java.util.concurrent.Executor;

import tasks.TaskExecutors;

// The Tasks API's TaskExecutors under its shrunk name: a runs on the main thread.
public final class k_2 {

    public static final Executor a = TaskExecutors.MAIN_THREAD;
}
