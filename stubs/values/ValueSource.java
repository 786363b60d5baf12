package values;

// Stand-in for one provided value of a ModeResult.
public class ValueSource {
}
