package app.analytics;

// A Firebase Analytics config source under a shrunk name (holds nothing here).
public class a0_2 {
}
