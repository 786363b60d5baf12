package version;

// Stand-in for Play services' DynamiteModule.VersionPolicy.SelectionResult.
public final class VersionResult {
    public int installedVersion;
    public int targetVersion;
    public int comparison;
}
