package text.bidi;

// Stand-in for AndroidX BidiFormatter's DirectionalityEstimator: a cursor over the text with cached directionality of the low code points.
final class DelayedAction2 {
    static final byte[] LOW_TABLE = new byte[0x700];

    static {
        for (int i = 0; i < LOW_TABLE.length; i++) {
            LOW_TABLE[i] = Character.getDirectionality(i);
        }
    }

    final CharSequence text;
    final int length;
    int pos;
    char curChar;

    DelayedAction2(CharSequence text) {
        this.text = text;
        this.length = text.length();
    }

    // Steps back over one character (a surrogate pair counts as one) and gives its directionality.
    byte previousDirectionality() {
        curChar = text.charAt(pos - 1);
        if (Character.isLowSurrogate(curChar)) {
            int codePoint = Character.codePointBefore(text, pos);
            pos -= Character.charCount(codePoint);
            return Character.getDirectionality(codePoint);
        }
        pos--;
        // Unlike AndroidX's estimator, there is no HTML mode here, so a '>' or ';' is never
        // treated as the end of a tag or entity to skip.
        return curChar < 0x700 ? LOW_TABLE[curChar] : Character.getDirectionality(curChar);
    }
}
