package factories;

import handlers.AppContext;

// Stand-in for a factory that makes one instance from its input.
public interface InstanceFactory {
    AppContext create(Object input);
}
