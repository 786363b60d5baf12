/*
 * Names three strategies for null and blank strings; the constants carry no behaviour of their
 * own, so the code that switches on a value decides what each one does.
 */
package text.formatters;

/**
 * This enumeration describes the alternative ways in which we should handle "blank" data.
 */
public enum BlankHandling {
    RETURN_NULL_AND_BLANK,
    /**
     * The string is returned with no changes if the contents are non-null, but if the
     * result is a blank string, null is returned instead.
     */
    RETURN_BLANK_AS_NULL,

    /**
     * If the source data (for example, of a field) is null, a blank string is returned, but if it is
     * non-null it returned whether it is blank or not.
     */
    CREATE_NULL_AS_BLANK
}
