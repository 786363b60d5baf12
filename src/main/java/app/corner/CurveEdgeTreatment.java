package app.corner;

import androidx.annotation.NonNull;

import com.google.android.material.shape.ShapePath;

/**
 * A treatment that starts the path at the scaled size and draws a straight line to the scaled corner point.
 */
public final class CurveEdgeTreatment extends com.google.android.gms.internal.mlkit_vision_common.r_2 {
  /**
   * Starts the path, then adds a line scaled by both factors.
   */
  @Override
  public void a(
      @NonNull ShapePath shapePath, float shapeInterpolation, float edgeLength) {
    shapePath.reset(0f, shapeInterpolation * edgeLength, 180f, 90f);
    // sin 90° is 1 and sin 0° is 0, so the line ends at (edgeLength * shapeInterpolation, 0). For
    // example, 10 * 0.5 gives (5, 0).
    double sine = Math.sin(Math.toRadians(90));
    double x = sine * edgeLength * shapeInterpolation;
    double y = Math.sin(Math.toRadians(0)) * edgeLength * shapeInterpolation;
    shapePath.lineTo((float) x, (float) y);
  }
}
