package loading;

// Stand-in for a holder of the loading overlay shown while something loads.
public class OverlayHolder {
    public Object overlay;
}
