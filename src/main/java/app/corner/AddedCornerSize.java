/*
 * Wraps another corner size and adds an offset to what it reports for the given bounds; nested
 * wrappers are collapsed into one at construction.
 */
package app.corner;

import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;

/**
 * A {@link CornerSize} that adds an offset to a given wrapped {@link CornerSize},
 * never going below zero.
 */

public final class AddedCornerSize implements CornerSize {

  public final float offset;
  public final CornerSize cornerSize;

  public AddedCornerSize(float offset, @NonNull CornerSize cornerSize) {
    // Flattens chains so the offsets sum into one wrapper around the innermost size: offset 2
    // around (offset 3 around a size) becomes offset 5 around that size, and equals compares this
    // flattened form.
    while (cornerSize instanceof AddedCornerSize) {
      offset += ((AddedCornerSize) cornerSize).offset;
      cornerSize = ((AddedCornerSize) cornerSize).cornerSize;
    }

    this.cornerSize = cornerSize;
    this.offset = offset;
  }

  @Override
  public float getCornerSize(@NonNull RectF bounds) {
    // E.g. a wrapped size of 4 with offset -6 gives 0, and with offset 2 gives 6.
    return Math.max(0, cornerSize.getCornerSize(bounds) + offset);
  }

  @Override
  public boolean equals(@Nullable Object object) {
    if (this == object) {
      return true;
    }
    if (!(object instanceof AddedCornerSize)) {
      return false;
    }
    AddedCornerSize that = (AddedCornerSize) object;
    return cornerSize.equals(that.cornerSize) && offset == that.offset;
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(new Object[] {cornerSize, offset});
  }
}
