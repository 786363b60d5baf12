/*
 * Holds one fixed corner size that getCornerSize returns unchanged whatever bounds are passed;
 * equality and hashing use only that float.
 */
package app.corner;

import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;

/**
 * A {@link CornerSize} that returns an absolute size.
 */

public final class AbsoluteCornerSize implements CornerSize {

  public final float size;

  public AbsoluteCornerSize(float size) {
    this.size = size;
  }

  @Override
  public float getCornerSize(@NonNull RectF bounds) {
    return size;
  }

  @Override
  public boolean equals(@Nullable Object object) {
    if (this == object) {
      return true;
    }
    if (!(object instanceof AbsoluteCornerSize)) {
      return false;
    }
    AbsoluteCornerSize that = (AbsoluteCornerSize) object;
    // Exact float comparison, so 4.0f and 4.0001f count as different sizes.
    return this.size == that.size;
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(new Object[] {size});
  }
}
