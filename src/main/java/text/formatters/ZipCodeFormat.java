/*
 * Formats a number as a five-four zip string by zero-padding it to nine digits and inserting a
 * hyphen after the fifth digit; the Format overrides wrap the static method and the digit pattern.
 */
package text.formatters;

import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

/**
 * This class provides instances that can be used to format and parse a U.S.
 * zip code.
 *
 * The full zip code will look like this -- 12345-6789
 */
public final class ZipCodeFormat
        extends Format {
    public static final Format instance = new ZipCodeFormat();

    private static final DecimalFormat decimalFormat =
            DecimalFormats.create("000000000");

    public static String format(final Number zipCode) {
        final String text = decimalFormat.format(zipCode);

        // Padding is added on the left, so 12345 prints as 00001-2345; a five-digit code needs its
        // four extra digits, as 123456789 gives 12345-6789.
        return text.substring(0, 5) + '-' + text.substring(5, 9);
    }

    @Override
    public StringBuffer format(
            final Object number,
            final StringBuffer stringBuffer,
            final FieldPosition fieldPosition) {
        stringBuffer.append(format((Number) number));

        return stringBuffer;
    }

    @Override
    public Object parseObject(
            final String number,
            final ParsePosition parsePosition) {
        return decimalFormat.parseObject(number, parsePosition);
    }

    private ZipCodeFormat() { }
}
