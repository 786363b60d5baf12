package timing;

// Stand-in for Firebase's clock: the current time in milliseconds.
public interface Clock {
    long getTime();
}
