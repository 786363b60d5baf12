/*
 * Wraps an Android LocaleList and delegates equality, hashing and text form to it, so two wrappers
 * are equal exactly when their lists are equal.
 */
package app.sync.core;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListWrapper {

    static {
        new LocaleList(new Locale[0]);
    }

    public final LocaleList value;

    public LocaleListWrapper(LocaleList value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        // An object of any other type, or null, is unequal.
        if (!(other instanceof LocaleListWrapper))
            return false;
        LocaleList otherList = ((LocaleListWrapper) other).value;
        return value.equals(otherList);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
