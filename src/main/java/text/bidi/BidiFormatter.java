/*
 * Wraps text in Unicode direction marks and embedding characters for a surrounding paragraph whose
 * direction is fixed per instance. unicodeWrap asks DirectionHeuristics.ltrDetect for the text's
 * direction, may add a leading mark, and wraps the text in an embedding when that direction
 * differs from the context. It then may add a trailing mark. firstStrongDirection scans forward
 * from the start and lastStrongDirection scans backward from the end, each tracking embedding
 * depth; their results choose the marks. The shared LTR and RTL instances cover the two context
 * directions.
 */
package text.bidi;

import android.text.SpannableStringBuilder;

import common.Loader;

public final class BidiFormatter {
    /**
     * Left-to-right mark, U+200E, used as the leading or trailing mark in an LTR context.
     */
    public static final String ltrMark = Character.toString('\u200e');
    public static final BidiFormatter LTR;
    /**
     * Right-to-left mark, U+200F, used as the leading or trailing mark in an RTL context.
     */
    public static final String rtlMark = Character.toString('\u200f');
    public static final BidiFormatter RTL;
    /**
     * Context direction, true for a right-to-left paragraph; unicodeWrap compares it with the
     * text's own direction.
     */
    public final boolean isRtl;
    /**
     * The only constructor sets this to 2, so the leading-mark step in unicodeWrap runs for every
     * instance.
     */
    public final int flags;
    public final Loader textDirectionHeuristic;

    static {
        Loader heuristic = DirectionHeuristics.ltrDetect;
        LTR = new BidiFormatter(false);
        RTL = new BidiFormatter(true);
    }

    public BidiFormatter(boolean isRtl) {
        int i = 2;
        Loader heuristic = DirectionHeuristics.ltrDetect;
        this.isRtl = isRtl;
        this.flags = i;
        this.textDirectionHeuristic = heuristic;
    }

    // Direction at the start of the text: -1 for LTR, 1 for RTL, 0 if unknown.
    public static int firstStrongDirection(CharSequence charSequence) {
        // The scan state holds the text, its length and a cursor pos; previousDirectionality() is
        // used later to walk pos back.
        DelayedAction2 state = new DelayedAction2(charSequence);
        state.pos = 0;
        int firstNonEmptyLevel = 0;
        int embeddingDirection = 0;
        int embeddingLevel = 0;
        // The scan ends at the end of the text, or once firstNonEmptyLevel is set by content found
        // inside an embedding.
        while (state.pos < state.length && firstNonEmptyLevel == 0) {
            byte direction;
            // A surrogate pair is read as one code point and pos moves by its char count; other
            // chars below U+0700 come from LOW_TABLE, the rest from Character.getDirectionality.
            if (Character.isHighSurrogate(state.curChar = state.text.charAt(state.pos))) {
                int codePointAt = Character.codePointAt(state.text, state.pos);
                state.pos += Character.charCount(codePointAt);
                direction = Character.getDirectionality(codePointAt);
            } else {
                state.pos += 1;
                char c = state.curChar;
                if (c < '\u0700') {
                    direction = DelayedAction2.LOW_TABLE[c];
                } else {
                    direction = Character.getDirectionality(c);
                }
            }
            // Codes are Character.DIRECTIONALITY_* values: 0 is L, 1 and 2 are R and AL, 9 is
            // boundary neutral and is skipped, 14/15 are LRE/LRO, 16/17 are RLE/RLO, 18 is PDF. A
            // strong char at depth 0 decides at once.
            if (direction == 0) {
                if (embeddingLevel == 0) {
                    return -1;
                }
                firstNonEmptyLevel = embeddingLevel;
            } else if (direction == 1 || direction == 2) {
                if (embeddingLevel == 0) {
                    return 1;
                }
                firstNonEmptyLevel = embeddingLevel;
            } else if (direction != 9) {
                switch (direction) {
                    case 14:
                    case 15:
                        embeddingLevel++;
                        embeddingDirection = -1;
                        break;
                    case 16:
                    case 17:
                        embeddingLevel++;
                        embeddingDirection = 1;
                        break;
                    case 18:
                        embeddingLevel--;
                        embeddingDirection = 0;
                        break;
                    default:
                        // Any other class, such as a digit or space, marks the current depth as
                        // holding content; at depth 0 this leaves the value 0, so the scan goes
                        // on.
                        firstNonEmptyLevel = embeddingLevel;
                        break;
                }
            }
        }
        if (firstNonEmptyLevel == 0) {
            return 0;
        }
        // embeddingDirection holds the direction of the most recent opener, and a PDF resets it to
        // 0. Example: RLE then 'a' gives depth 1, 'a' sets firstNonEmptyLevel to 1, and 1 is
        // returned.
        if (embeddingDirection != 0) {
            return embeddingDirection;
        }
        // Otherwise walk back toward the start to find the opener at the content's depth; going
        // back, a PDF raises the depth and an opener lowers it.
        while (state.pos > 0) {
            switch (state.previousDirectionality()) {
                case 14:
                case 15:
                    if (firstNonEmptyLevel == embeddingLevel) {
                        return -1;
                    }
                    embeddingLevel--;
                    break;
                case 16:
                case 17:
                    if (firstNonEmptyLevel == embeddingLevel) {
                        return 1;
                    }
                    embeddingLevel--;
                    break;
                case 18:
                    embeddingLevel++;
                    break;
                default:
                    break;
            }
        }
        // No opener matched the content's depth, so the direction is unknown.
        return 0;
    }

    // Direction at the end of the text: -1 for LTR, 1 for RTL, 0 if unknown.
    public static int lastStrongDirection(CharSequence charSequence) {
        DelayedAction2 state = new DelayedAction2(charSequence);
        // Start past the last char; previousDirectionality() steps pos backward.
        state.pos = state.length;
        int embeddingLevel = 0;
        int lastNonEmptyLevel = 0;
        while (state.pos > 0) {
            byte previousDirectionality = state.previousDirectionality();
            // A strong char outside any embedding decides at once; inside one, only the depth of
            // the last content is kept.
            if (previousDirectionality == 0) {
                if (embeddingLevel == 0) {
                    return -1;
                }
                if (lastNonEmptyLevel == 0) {
                    lastNonEmptyLevel = embeddingLevel;
                }
            } else if (previousDirectionality == 1 || previousDirectionality == 2) {
                if (embeddingLevel == 0) {
                    return 1;
                }
                if (lastNonEmptyLevel == 0) {
                    lastNonEmptyLevel = embeddingLevel;
                }
            } else if (previousDirectionality != 9) {
                // Going backward, a PDF enters an embedding and an opener leaves it. An opener at
                // the kept content depth decides. Example: "a", RLE, "x", PDF gives depth 1 at the
                // PDF, then "x" keeps 1, then RLE returns 1.
                switch (previousDirectionality) {
                    case 14:
                    case 15:
                        if (lastNonEmptyLevel == embeddingLevel) {
                            return -1;
                        }
                        embeddingLevel--;
                        break;
                    case 16:
                    case 17:
                        if (lastNonEmptyLevel == embeddingLevel) {
                            return 1;
                        }
                        embeddingLevel--;
                        break;
                    case 18:
                        embeddingLevel++;
                        break;
                    default:
                        if (lastNonEmptyLevel == 0) {
                            lastNonEmptyLevel = embeddingLevel;
                        }
                        break;
                }
            }
        }
        // Reached the start with no decision.
        return 0;
    }

    public final SpannableStringBuilder unicodeWrap(CharSequence charSequence) {
        Loader heuristic = DirectionHeuristics.ltrDetect;
        // Null in gives null out.
        if (charSequence == null) {
            return null;
        }
        // Direction of the whole text, from the shared ltrDetect heuristic.
        boolean textIsRtl = heuristic.isRtl(charSequence, charSequence.length());
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String str = "";
        if ((this.flags & 2) != 0) {
            boolean contextIsRtl = this.isRtl;
            String markBefore = ltrMark;
            // A second query to rtlAlways or ltrAlways, picked by textIsRtl, gives startsRtl for
            // the leading-mark choice.
            if (textIsRtl) {
                heuristic = DirectionHeuristics.rtlAlways;
            } else {
                heuristic = DirectionHeuristics.ltrAlways;
            }
            boolean startsRtl = heuristic.isRtl(charSequence, charSequence.length());
            // LTR context: the LRM is kept only when startsRtl is set or the text starts RTL. RTL
            // context: an RLM is used when startsRtl is unset or the text starts LTR. In every
            // other case no mark is added.
            if (contextIsRtl || (!startsRtl && firstStrongDirection(charSequence) != 1)) {
                if (contextIsRtl && (!startsRtl || firstStrongDirection(charSequence) == -1)) {
                    markBefore = rtlMark;
                } else {
                    markBefore = "";
                }
            }
            spannableStringBuilder.append(markBefore);
        }
        // When the text's direction differs from the context, it goes inside an RLE or LRE
        // embedding closed by PDF; otherwise it is appended as is.
        if (textIsRtl != this.isRtl) {
            char c = textIsRtl ? '\u202b' : '\u202a';
            spannableStringBuilder.append(c);
            spannableStringBuilder.append(charSequence);
            spannableStringBuilder.append('\u202c');
        } else {
            spannableStringBuilder.append(charSequence);
        }
        boolean contextIsRtl = this.isRtl;
        String markAfter = ltrMark;
        if (textIsRtl) {
            heuristic = DirectionHeuristics.rtlAlways;
        } else {
            heuristic = DirectionHeuristics.ltrAlways;
        }
        boolean endsRtl = heuristic.isRtl(charSequence, charSequence.length());
        // The trailing mark follows the leading-mark rule, using endsRtl and lastStrongDirection
        // in place of startsRtl and firstStrongDirection.
        if (contextIsRtl || (!endsRtl && lastStrongDirection(charSequence) != 1)) {
            if (contextIsRtl) {
                if (!endsRtl || lastStrongDirection(charSequence) == -1) {
                    str = rtlMark;
                }
            } else {
                str = "";
            }
            markAfter = str;
        }
        spannableStringBuilder.append(markAfter);
        return spannableStringBuilder;
    }
}
