package app.mode;

// Stand-in for the library marker type whose shared constants ModeConstants holds.
public interface ModeMarker {
}
