package text.formatters;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

// Stand-in for POI DataFormatter's createIntegerOnlyFormat: a locale-neutral DecimalFormat that parses whole numbers only.
final class DecimalFormats {
    static DecimalFormat create(String pattern) {
        DecimalFormat format = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.ROOT));
        format.setParseIntegerOnly(true);
        return format;
    }
}
