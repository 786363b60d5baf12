package modebuild;

// Stand-in for the handler part a dependency-injection factory hands to a ModeResult.
public class AppModeHandler {
}
