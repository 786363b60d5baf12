package modebuild;

// Stand-in for one provided part of a ModeResult.
public class ModeOptions {
}
