package r3;

// A shrunk library value made by kind.
public final class b {
    public final int kind;

    public b(int kind) {
        this.kind = kind;
    }
}
