package app.images;

// Stand-in for CameraX's MeteringRepeatingSession as a use case record: its name.
public class ImageRecord {
    public final String name;

    public ImageRecord(String name) {
        this.name = name;
    }
}
