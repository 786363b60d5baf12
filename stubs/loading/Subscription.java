package loading;

// Stand-in for Glide's ModelLoader (a loader of one model class into one data class).
public interface Subscription {
}
