package options;

// A set of display options of the sensor monitor.
public final class OptionSet {
}
