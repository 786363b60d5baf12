package authdata;

import java.util.ArrayList;
import java.util.List;

// Stand-in for FirebaseUI's FlowParameters: the configured sign-in providers.
public class FlowSettings {
    public final List providers = new ArrayList();
}
