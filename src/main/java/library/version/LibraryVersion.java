/*
 * Immutable pair of a library name and a version string, compared, hashed and printed by both
 * fields. The constructor rejects a null version with NullPointerException("Null version"). The
 * name is not checked there, but equals and hashCode call methods on it, so it needs to be
 * non-null as well.
 */
package library.version;

import app.graph.ui.StringHelpers;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        if (version != null) {
            this.version = version;
            return;
        }
        throw new NullPointerException("Null version");
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LibraryVersion)) {
            return false;
        }
        LibraryVersion libVersion = (LibraryVersion) obj;
        String otherLibName = libVersion.libraryName;
        // Equal only when both name and version match exactly.
        return !this.libraryName.equals(otherLibName) || !this.version.equals(libVersion.version) ? false : z;
    }

    @Override
    public final int hashCode() {
        // Combines the name hash and the version hash, mixing each step with XOR and the constant
        // 1000003.
        return (((1000003 ^ this.libraryName.hashCode()) * 1000003) ^ this.version.hashCode());
    }

    @Override
    public final String toString() {
        // Builds the prefix with the name and the version label, then hands the version and the
        // closing brace to StringHelpers to append.
        return StringHelpers.appendTwoStrings(new StringBuilder("LibraryVersion{libraryName=").append(this.libraryName).append(", version="), this.version, "}");
    }
}
