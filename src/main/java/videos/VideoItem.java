/*
 * A plain mutable holder whose three fields are null until set.
 */
package videos;

/** A tutorial video of the learn screen's list. */
public final class VideoItem {
    public String title;
    public String videoId;
    public String thumbnailUrl;
}
