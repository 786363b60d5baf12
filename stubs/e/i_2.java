package e;

public class i_2 extends androidx.fragment.app.o_2 {
}
