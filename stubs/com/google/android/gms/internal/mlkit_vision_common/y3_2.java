package com.google.android.gms.internal.mlkit_vision_common;

// XmlBeans' XmlWhitespace under a shrunk name: a applies a whitespace rule (1 preserve, 2 replace, 3 collapse).
public final class y3_2 {

    public static String a(int rule, String text) {
        // A null text is returned as null here, while XmlBeans' own method would throw on it.
        if (rule <= 1 || text == null) {
            return text;
        }
        StringBuilder sb = new StringBuilder(text.length());
        boolean pendingSpace = false;
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            boolean space = ch == ' ' || ch == '\t' || ch == '\n' || ch == '\r';
            if (rule == 2) {
                sb.append(space ? ' ' : ch);
            } else if (space) {
                pendingSpace = sb.length() > 0;
            } else {
                if (pendingSpace) {
                    sb.append(' ');
                    pendingSpace = false;
                }
                sb.append(ch);
            }
        }
        return sb.toString();
    }
}
