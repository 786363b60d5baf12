package app.analytics;

import java.io.IOException;
import java.util.Map;

/**
 * Firebase Analytics' upload service under a shrunk name (stand-in: nothing is uploaded). Its components count
 * themselves: f1 those created, e1 those initialized; k records the last upload reply.
 */
public class a1 {
    public W_2 Z_3;
    public f4.l_2 B;
    public a0_2 x = new a0_2();
    public P0_2 X;
    public f4.b E;
    public O_2 G;
    public V0 D;
    public P_2 C;
    public Integer e1 = 0;
    public Integer f1 = 0;
    public boolean a1;
    public String lastName;
    public int lastStatus;
    public IOException lastError;
    private final f4.g_2 config = new f4.g_2();
    private final K_2 logger = new K_2();
    private final Worker worker = new Worker();

    // the upload worker
    public Worker c() {
        return worker;
    }

    // the upload config
    public f4.g_2 J() {
        return config;
    }

    // the logger
    public K_2 f() {
        return logger;
    }

    // the clock
    public long h() {
        return System.currentTimeMillis();
    }

    // one upload round: there is nothing to send here
    public void C() {
    }

    public void k(String name, int status, IOException error, byte[] body, Map headers) {
        lastName = name;
        lastStatus = status;
        lastError = error;
    }

    // a component must exist before it is used
    public static void H(f4.l_2 component) {
        if (component == null) {
            throw new IllegalStateException("Upload Component not created");
        }
    }

    // the worker thread check (work runs on whatever thread calls it here)
    public static final class Worker {
        public void C() {
        }
    }
}
