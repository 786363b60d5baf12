package Q3;

// Play services' DynamiteModule.VersionPolicy.SelectionResult under its shrunk name: a local, b remote version, c the choice (1 remote, -1 local, 0 none).
public final class d_2 {
    public int a;
    public int b;
    public int c;
}
