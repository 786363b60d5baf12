package app.camera2;

// Stand-in for Glide's DiskCacheStrategy: whether data from a source may go to the disk cache (remote data only, as AUTOMATIC).
public class LoadPolicy {
    public boolean isCacheable(Object dataSource) {
        return "REMOTE".equals(String.valueOf(dataSource));
    }
}
