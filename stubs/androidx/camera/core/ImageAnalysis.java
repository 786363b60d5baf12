package androidx.camera.core;

import android.util.Size;

import java.util.concurrent.Executor;

/**
 * CameraX stand-in: the analysis use case. The camera is a device, so frames come from the test
 * through deliver(frame), which runs the analyzer on its executor.
 */
public final class ImageAnalysis extends UseCase {

    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;
    public static final int STRATEGY_BLOCK_PRODUCER = 1;

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    public final Size targetResolution;
    public final int backpressureStrategy;
    public Executor executor;
    public Analyzer analyzer;

    ImageAnalysis(Size targetResolution, int backpressureStrategy) {
        this.targetResolution = targetResolution;
        this.backpressureStrategy = backpressureStrategy;
    }

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    public void clearAnalyzer() {
        this.executor = null;
        this.analyzer = null;
    }

    // Hands a frame to the analyzer; false when none is set.
    public boolean deliver(ImageProxy frame) {
        final Analyzer current = analyzer;
        Executor on = executor;
        if (current == null || on == null) {
            return false;
        }
        // Every delivered frame is queued on the executor whatever backpressureStrategy holds, and
        // the frame is not closed here; CameraX with STRATEGY_KEEP_ONLY_LATEST drops frames that
        // arrive while the analyzer still holds one.
        on.execute(() -> current.analyze(frame));
        return true;
    }

    public static final class Builder {
        private Size targetResolution = new Size(640, 480);
        private int backpressureStrategy = STRATEGY_KEEP_ONLY_LATEST;

        public Builder setTargetResolution(Size size) {
            this.targetResolution = size;
            return this;
        }

        public Builder setBackpressureStrategy(int strategy) {
            this.backpressureStrategy = strategy;
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis(targetResolution, backpressureStrategy);
        }
    }
}
