package text.util;

// Stand-in for a string helper: blank means null, empty or only whitespace.
public final class StringUtils {
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
