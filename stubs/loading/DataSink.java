package loading;

import java.util.List;

// Stand-in for a list of keyframes: the items, and whether there is just one ready item.
public interface DataSink {
    List getItems();

    boolean isSingle();
}
