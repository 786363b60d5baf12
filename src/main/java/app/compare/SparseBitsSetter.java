package app.compare;

import com.zaxxer.sparsebits.SparseBitSet;

import java.util.function.ObjIntConsumer;

/**
 * {@link ObjIntConsumer} that sets the given bit in a {@link SparseBitSet}.
 */
public final class SparseBitsSetter implements ObjIntConsumer {
  /**
   * Sets bit index in bits and leaves all other bits as they are.
   */
  @Override
  public final void accept(Object bits, int index) {
    ((SparseBitSet)bits).set(index);
  }
}
