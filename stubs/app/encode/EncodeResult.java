package app.encode;

// Stand-in for Glide's EncodeStrategy: what a resource encoder writes to the disk cache.
public enum EncodeResult {
    SOURCE, TRANSFORMED, NONE
}
