package e;

// AppCompatActivity under its shrunk name: a thin class over the served appcompat.

public class i_2 extends androidx.fragment.app.o_2 {
}
