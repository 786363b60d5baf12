package androidx.fragment.app;

// A plain Fragment under its shrunk name (m_2 is the app's Fragment).
public class K_2 extends m_2 {
}
