package modules;

// Stand-in for Play services' DynamiteModule.VersionPolicy.SelectionResult: the local and remote versions and which one to use.
public class ButtonClickListener2 {
    public int localVersion;
    public int remoteVersion;
    public int selection;
}
