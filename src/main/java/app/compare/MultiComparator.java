/*
 * Orders objects of one of several types, picked by the integer mode fixed at construction: names,
 * entries, face-keyed labels, colour-keyed labels, files and sizes. The comparator is raw, so
 * compare casts both arguments to the type its mode expects and throws ClassCastException on a
 * mismatch, meaning one sort may only pass values of that one type.
 */
package app.compare;

import app.state.AppState;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.DecisionComponent;

import entries.NamedEntry;

import naming.NameConstants;

import java.util.Comparator;

/**
 * {@link Comparator} whose ordering is chosen by the mode passed to the constructor.
 */
public final class MultiComparator implements Comparator {
  /**
   * Modes 0 to 6 select a case; any other value, negatives included, takes the default size
   * ordering.
   */
  public final int mode;

  public MultiComparator(int mode) {
    this.mode = mode;
  }

  @Override
  public final int compare(Object left, Object right) {
    switch (mode) {
      case 0:
        return DecisionComponent.compareNames((String) left, (String) right);
      case 1: {
        NamedEntry o1 = (NamedEntry) left;
        NamedEntry o2 = (NamedEntry) right;
        return o1.name.compareTo(o2.name);
      }
      case 2: {
        androidx.camera.core.impl.c vl = (androidx.camera.core.impl.c) left;
        androidx.camera.core.impl.c vr = (androidx.camera.core.impl.c) right;
        return vl.a.compareTo(vr.a);
      }
      case 3: {
        String o1 = (String) left;
        String o2 = (String) right;

        // Strip the labels and take the part before "'s" as the face key
        String name1 = o1.replace("AI - ", "").replace("Position X", "").replace("Position Y", "").trim();
        // For example "AI - Ann's Position X" loses its labels, leaving "Ann's", so the key is
        // "Ann"; a label with no "'s" gets the empty key.
        String personKey1 = name1.contains("'s") ? name1.split("'s")[0].trim() : "";

        String name2 = o2.replace("AI - ", "").replace("Position X", "").replace("Position Y", "").trim();
        String personKey2 = name2.contains("'s") ? name2.split("'s")[0].trim() : "";

        // Rank follows the iteration order of AppState.mapM1's values, copied on every comparison;
        // a key not found gets index -1 and sorts ahead of every listed face.
        java.util.List<?> assetOrder = new java.util.ArrayList<>(AppState.mapM1.values());

        int index1 = assetOrder.indexOf(personKey1);
        int index2 = assetOrder.indexOf(personKey2);

        android.util.Log.d("SORT_DEBUG",
            "Comparing: " + o1 + " (face: " + personKey1 + ", index " + index1 + ") vs "
                + o2 + " (face: " + personKey2 + ", index " + index2 + ")");

        if (index1 != index2) {
          return Integer.compare(index1, index2);
        }

        // Within one face, a label holding an X in either case sorts before one without, so the X
        // entry precedes the Y entry.
        boolean hasX1 = o1.toUpperCase().contains("X");
        boolean hasX2 = o2.toUpperCase().contains("X");
        if (hasX1 && !hasX2) return -1;
        if (!hasX1 && hasX2) return 1;
        return 0;
      }
      case 4: {
        String o1 = (String) left;
        String o2 = (String) right;

        // Red is tested first, so a label naming both Red and Green ranks 0; "Green X" sorts
        // before "Blue Y" since 1 < 2.
        int color1 = o1.contains("Red") ? 0 : o1.contains("Green") ? 1 : 2;
        int color2 = o2.contains("Red") ? 0 : o2.contains("Green") ? 1 : 2;

        if (color1 != color2) return color1 - color2;

        // Unlike mode 3, this X test is case-sensitive.
        boolean hasX1 = o1.contains("X");
        boolean hasX2 = o2.contains("X");
        if (hasX1 && !hasX2) return -1;
        if (!hasX1 && hasX2) return 1;
        return 0;
      }
      case 5: {
        java.io.File o1 = (java.io.File) left;
        java.io.File o2 = (java.io.File) right;
        // Arguments are swapped, giving descending name order.
        return o2.getName().compareTo(o1.getName());
      }
      case 6: {
        java.io.File o1 = (java.io.File) left;
        java.io.File o2 = (java.io.File) right;

        String name1 = o1.getName();
        String name2 = o2.getName();

        // Both names need at least NameConstants.prefixLength characters or substring throws;
        // files sharing the prefix compare equal.
        String prefix1 = name1.substring(0, NameConstants.prefixLength);
        String prefix2 = name2.substring(0, NameConstants.prefixLength);

        return prefix1.compareTo(prefix2);
      }
      default: {
        android.util.Size sl = (android.util.Size) left;
        android.util.Size sr = (android.util.Size) right;
        // Areas are multiplied as long so large sizes cannot overflow int; 1920x1080 (2073600)
        // against 1280x720 (921600) gives signum 1.
        return java.lang.Long.signum(
            (long) sl.getWidth() * sl.getHeight() - (long) sr.getWidth() * sr.getHeight());
      }
    }
  }
}
