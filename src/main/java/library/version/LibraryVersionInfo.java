/*
 * Holds a CallbackAdapter together with a text form of a set of library versions, formatted once
 * at construction. Each entry is written as name/version, with single spaces between entries, in
 * the set's iteration order. For example, entries (a, 1) and (b, 2) give "a/1 b/2", and an empty
 * set gives "".
 */
package library.version;

import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionInfo {
   public final CallbackAdapter source;
   public final String versions;

   public LibraryVersionInfo(Set versionSet, CallbackAdapter adapter) {
      this.versions = formatVersions(versionSet);
      this.source = adapter;
   }

   public static String formatVersions(Set versionSet) {
      StringBuilder builder = new StringBuilder();
      Iterator iterator = versionSet.iterator();

      while(iterator.hasNext()) {
         // Every element must be a LibraryVersion, or the cast throws ClassCastException.
         LibraryVersion libraryVersion = (LibraryVersion)iterator.next();
         builder.append(libraryVersion.libraryName);
         builder.append('/');
         builder.append(libraryVersion.version);
         // The space is added only when another entry follows, so there is no trailing space.
         if (iterator.hasNext()) {
            builder.append(' ');
         }
      }

      return builder.toString();
   }
}
