package feed;

import java.util.ArrayList;
import java.util.List;

// Stand-in for an XML-bound Atom feed element: its child lists; beforeChange() is called before each change.
public class FeedModel {
    public final List authors = new ArrayList();
    public final List contributors = new ArrayList();
    public final List categories = new ArrayList();
    public final List generators = new ArrayList();
    public final List ids = new ArrayList();
    public final List links = new ArrayList();
    public final List rights = new ArrayList();
    public final List sources = new ArrayList();
    public final List titles = new ArrayList();
    public final List updates = new ArrayList();
    public int changeCount;

    public void beforeChange() {
        changeCount++;
    }
}
