package f0;

// A shrunk library record: c an index, d a flag.
public final class e_2 {
    public int c;
    public boolean d;
}
