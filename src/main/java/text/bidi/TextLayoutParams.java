/*
 * Holds the settings that shape text layout: a TextPaint, a direction heuristic, a break strategy
 * and a hyphenation frequency. It gives them value-style equality, hashing and a readable dump.
 * One constructor takes the parts directly; the other copies them out of a platform
 * PrecomputedText.Params. Equality reads attributes inside the paint rather than comparing paint
 * objects, so two distinct TextPaint instances with matching settings can compare equal.
 */
package text.bidi;

import android.graphics.Typeface;
import android.os.Build;
import android.os.LocaleList;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.Objects;

public final class TextLayoutParams {
    public final int breakStrategy;
    public final int hyphenationFrequency;
    public final TextPaint textPaint;
    public final TextDirectionHeuristic textDirection;

    public TextLayoutParams(TextPaint paint, TextDirectionHeuristic direction, int breakStrategy, int hyphenationFrequency) {
        // On API 29 and later the arguments also go through a PrecomputedText.Params builder. The
        // built object is not kept, and the fields below are set the same way on every version.
        if (Build.VERSION.SDK_INT >= 29) {
            PrecomputedTextHelper.buildParams(
                    new PrecomputedText.Params.Builder(paint)
                            .setBreakStrategy(breakStrategy)
                            .setHyphenationFrequency(hyphenationFrequency)
                            .setTextDirection(direction));
        }
        // The paint is stored by reference, so later changes to it show up in equals, hashCode and
        // toString.
        this.textPaint = paint;
        this.textDirection = direction;
        this.breakStrategy = breakStrategy;
        this.hyphenationFrequency = hyphenationFrequency;
    }

    /**
     * Copies all four values out of the platform Params; a null params throws
     * NullPointerException.
     */
    public TextLayoutParams(PrecomputedText.Params params) {
        this.textPaint = params.getTextPaint();
        this.textDirection = params.getTextDirection();
        this.breakStrategy = params.getBreakStrategy();
        this.hyphenationFrequency = params.getHyphenationFrequency();
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TextLayoutParams)) {
            return false;
        }
        TextLayoutParams params = (TextLayoutParams) o;
        // The cheap int checks run first. Paint size, scale and skew, letter spacing, feature
        // settings, flags, locales, typeface and direction follow, and any mismatch returns false.
        if (this.breakStrategy == params.breakStrategy) {
            if (this.hyphenationFrequency == params.hyphenationFrequency) {
                TextPaint textPaint = this.textPaint;
                float size = textPaint.getTextSize();
                TextPaint compareTo = params.textPaint;
                if (!(size != compareTo.getTextSize() || textPaint.getTextScaleX() != compareTo.getTextScaleX() || textPaint.getTextSkewX() != compareTo.getTextSkewX())) {
                    // TextUtils.equals treats two null feature-setting strings as equal.
                    if (textPaint.getLetterSpacing() != compareTo.getLetterSpacing() || !TextUtils.equals(textPaint.getFontFeatureSettings(), compareTo.getFontFeatureSettings())) {
                        return false;
                    }
                    if (textPaint.getFlags() != compareTo.getFlags()) {
                        return false;
                    }
                    if (!textPaint.getTextLocales().equals(compareTo.getTextLocales())) {
                        return false;
                    }
                    // Either typeface may be null, so the null case is handled before equals.
                    if (textPaint.getTypeface() == null) {
                        if (compareTo.getTypeface() != null) return false;
                    } else if (!textPaint.getTypeface().equals(compareTo.getTypeface())) {
                        return false;
                    }
                    // Direction heuristics are compared by identity, not with equals.
                    if (this.textDirection == params.textDirection) {
                        return true;
                    }
                    return false;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The values are read from the paint at call time, and Objects.hash boxes them; the hash
        // follows later changes to the paint.
        float textSize = this.textPaint.getTextSize();
        float textScaleX = this.textPaint.getTextScaleX();
        float textSkewX = this.textPaint.getTextSkewX();
        float letterSpacing = this.textPaint.getLetterSpacing();
        int flags = this.textPaint.getFlags();
        LocaleList textLocales = this.textPaint.getTextLocales();
        Typeface typeface = this.textPaint.getTypeface();
        boolean isElegantTextHeight = this.textPaint.isElegantTextHeight();
        Integer breakStrategy = this.breakStrategy;
        Integer hyphenation = this.hyphenationFrequency;
        return Objects.hash(new Object[]{textSize, textScaleX, textSkewX, letterSpacing, flags, textLocales, typeface, isElegantTextHeight, this.textDirection, breakStrategy, hyphenation});
    }

    @Override
    public final String toString() {
        // Writes paint attributes, direction, break strategy and hyphenation frequency as
        // {key=value, ...}.
        StringBuilder stringBuilder = new StringBuilder("{textSize=");
        TextPaint textPaint = this.textPaint;
        stringBuilder.append(textPaint.getTextSize());
        stringBuilder.append(", textScaleX=");
        stringBuilder.append(textPaint.getTextScaleX());
        stringBuilder.append(", textSkewX=");
        stringBuilder.append(textPaint.getTextSkewX());
        stringBuilder.append(", letterSpacing=");
        stringBuilder.append(textPaint.getLetterSpacing());
        stringBuilder.append(", elegantTextHeight=");
        stringBuilder.append(textPaint.isElegantTextHeight());
        stringBuilder.append(", textLocale=");
        stringBuilder.append(textPaint.getTextLocales());
        stringBuilder.append(", typeface=");
        stringBuilder.append(textPaint.getTypeface());
        stringBuilder.append(", variationSettings=");
        stringBuilder.append(textPaint.getFontVariationSettings());
        stringBuilder.append(", textDir=");
        stringBuilder.append(this.textDirection);
        stringBuilder.append(", breakStrategy=");
        stringBuilder.append(this.breakStrategy);
        stringBuilder.append(", hyphenationFrequency=");
        stringBuilder.append(this.hyphenationFrequency);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
