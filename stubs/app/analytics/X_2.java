package app.analytics;

// A shrunk Firebase Analytics component handed to a callback (nothing of it is read).
public class X_2 {
}
