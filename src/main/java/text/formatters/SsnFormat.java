/*
 * Formats a number as a three-two-four grouped string by zero-padding its digits to nine places
 * and cutting them at fixed offsets; parsing delegates to the same pattern.
 */
package text.formatters;

import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

/**
 * This class provides instances that can be used to format and parse a U.S.
 * Social Security number (SSN).
 *
 * Formatted SSN's will look like this:
 *
 *   123-45-6789
 *
 * If an SSN is set to the default value ("0"), it will be formatted into this:
 *
 *   000-00-0000
 */
public final class SsnFormat
        extends Format {
    public static final Format instance = new SsnFormat();

    /**
     * The zero digits pad short numbers: 12345 becomes 000012345, which format then turns into
     * 000-01-2345.
     */
    private static final DecimalFormat decimalFormat =
            DecimalFormats.create("000000000");

    public static String format(final Number ssn) {
        final String text = decimalFormat.format(ssn);

        return text.substring(0, 3) + '-'
                + text.substring(3, 5) + '-'
                + text.substring(5, 9);
    }

    @Override
    public StringBuffer format(
            final Object number,
            final StringBuffer stringBuffer,
            final FieldPosition fieldPosition) {
        // Throws ClassCastException for a non-Number argument; fieldPosition is ignored.
        stringBuffer.append(format((Number) number));

        return stringBuffer;
    }

    @Override
    public Object parseObject(
            final String number,
            final ParsePosition parsePosition) {
        // Reads the plain digit string, not the hyphenated form.
        return decimalFormat.parseObject(number, parsePosition);
    }

    private SsnFormat() { }
}
