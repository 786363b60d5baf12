package loader;

/** Type of PortSettingsFragment.flasher; the program never sets or reads that field, so it has no members. */
public final class FlashLoader {
}
