package viewmodels;

// Three values handed on together.
public class TripleHolder {
    public Object first;
    public Object second;
    public Object third;
}
