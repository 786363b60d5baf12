package di;

import java.util.Set;

import inject.Provider;

// Stand-in for Firebase components' ComponentContainer: a component, all of a set, or a provider of one.
public interface ActionAdapter {
    Object get(Class<?> type);

    Set getAll(Class<?> type);

    Provider getProvider(Class<?> type);
}
