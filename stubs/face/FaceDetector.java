package face;

import com.google.android.gms.internal.mlkit_vision_face.a5_2;

import common.RefCounter;

import java.util.concurrent.atomic.AtomicBoolean;

// Stand-in for ML Kit's shared face detector internals (no native detector on this JVM): its session, telemetry and model kind.
public class FaceDetector extends RefCounter {
    public static final AtomicBoolean closed = new AtomicBoolean();
    public final Session session;
    public final a5_2 telemetry;
    public final boolean thickModel;

    public FaceDetector(Session session, a5_2 telemetry, boolean thickModel) {
        this.session = session;
        this.telemetry = telemetry;
        this.thickModel = thickModel;
    }

    public interface Session {
        void close();
    }
}
