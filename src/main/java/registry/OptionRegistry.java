/*
 * One static slot, null until some code assigns the default options.
 */
package registry;

import options.OptionSet;

// Holds the default display options once they are made.
public final class OptionRegistry {

    public static OptionSet defaultOptions;
}
