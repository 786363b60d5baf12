/*
 * Formats a number as a phone string by cutting its digit text from the right into a four-digit
 * suffix, a prefix of up to three digits and an area code of up to three digits. The static format
 * does the work, and the Format override appends its result to a buffer. Parsing delegates to the
 * same digit pattern. The constructor is private, so only the shared instance and the static
 * method are usable.
 */
package text.formatters;

import text.util.StringUtils;

import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

/**
 * This class provides methods and instances that can be used to format and
 * parse a U.S. phone number.
 *
 * The fully formatted phone number can be produced in either of the following order:
 * (<area-code>) <prefix>-<suffix>
 * <prefix>-<suffix>
 *
 * Numbers of up to four digits are returned unchanged.
 *
 * Formatting examples:
 *
 *      1234567 ==> 123-4567
 *   1234567890 ==> (123) 456-7890
 */
public final class PhoneNumberFormat
        extends Format {
    public static final Format instance = new PhoneNumberFormat();

    /**
     * The # pattern adds no leading zeros, so a number's text is only as long as its digits.
     */
    private static final DecimalFormat decimalFormat =
            DecimalFormats.create("##########");

    public static String format(final Number phoneNumber) {
        final String text = decimalFormat.format(phoneNumber);
        final StringBuilder builder = new StringBuilder();
        final int length = text.length();

        if (length > 4) {
            final int suffixEnd = length;
            final int suffixStart = suffixEnd - 4;
            final String suffix = text.substring(suffixStart, suffixEnd);

            final int prefixEnd = suffixStart;
            final int prefixStart = prefixEnd - 3;
            final String prefix =
                    text.substring(Math.max(0, prefixStart), prefixEnd);

            // Each span start is clamped at 0, so short input leaves these parts empty. For
            // example, 12345 gives suffix 2345, prefix 1 from max(0, -2) to 1, and an empty area
            // code from 0 to 0, so the result is 1-2345 with no parentheses.
            final int areaCodeEnd = prefixStart;
            final int areaCodeStart = areaCodeEnd - 3;
            final String areaCode =
                    text.substring(
                            Math.max(0, areaCodeStart),
                            Math.max(0, areaCodeEnd));

            if (!StringUtils.isBlank(areaCode)) {
                builder.append('(');
                builder.append(areaCode);
                builder.append(')');
                builder.append(' ');
            }
            if (!StringUtils.isBlank(prefix)) {
                builder.append(prefix);
                builder.append('-');
            }
            builder.append(suffix);

            return builder.toString();
        } else {
            return text;
        }
    }

    @Override
    public StringBuffer format(
            final Object number,
            final StringBuffer stringBuffer,
            final FieldPosition fieldPosition) {
        // Throws ClassCastException for a non-Number argument; fieldPosition is not updated.
        stringBuffer.append(format((Number) number));

        return stringBuffer;
    }

    @Override
    public Object parseObject(
            final String number,
            final ParsePosition parsePosition) {
        // Expects the plain digit string rather than the punctuated text that format produces.
        return decimalFormat.parseObject(number, parsePosition);
    }

    private PhoneNumberFormat() { }
}
