package app.assembly;

/**
 * A screen that takes the project or app data read from a file (FileRegistry, DataStoreManager).
 */
public interface AssemblyHost {
}
