package app.common;

// A pair of values (first, second), as the code names it.
public class Logger {
    public Object first;
    public Object second;
}
