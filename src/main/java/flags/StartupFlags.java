/*
 * A single mutable static int shared by every reader, with no synchronization.
 */
package flags;

// The start-up flag the graph screens read when their class loads (0 unless set).
public final class StartupFlags {

    public static int value;
}
