/*
 * Bundles eight component factories in one class: each shared instance keeps a type that picks
 * what create() builds from the container. Some branches look up instances or providers in the
 * container first. One branch starts a daemon cleaner thread over a reference queue, and another
 * lazily creates a shared x_2 entry under a class lock before returning a device client.
 */
package app.components;

import registry.BarGraphFragment;
import registry.ColorIconUpdater;

import common.ComponentType;
import common.DecisionComponent;
import common.DialogClickListener;
import common.HandleRegistry;
import common.ProviderWrapper;
import common.ReferenceHolder;

import di.ActionAdapter;
import di.ButtonClickListener2;

import app.async.DispatchTask;
import app.device.DeviceServiceClient;
import inject.Provider;
import app.util.CompatHelper;

import com.google.android.gms.internal.mlkit_common.t_2;
import com.google.android.gms.internal.mlkit_common.v_2;
import com.google.android.gms.internal.mlkit_common.w_2;
import com.google.android.gms.internal.mlkit_common.x_2;

import java.lang.ref.ReferenceQueue;
import java.util.Set;

public final class ComponentFactory implements ButtonClickListener2 {
    /**
     * Instance order matches type, so FIRST builds case 0 and EIGHTH, type 7, falls to the default
     * branch.
     */
    public static final ComponentFactory FIRST = new ComponentFactory(0);
    public static final ComponentFactory SECOND = new ComponentFactory(1);
    public static final ComponentFactory THIRD = new ComponentFactory(2);
    public static final ComponentFactory FOURTH = new ComponentFactory(3);
    public static final ComponentFactory FIFTH = new ComponentFactory(4);
    public static final ComponentFactory SIXTH = new ComponentFactory(5);
    public static final ComponentFactory SEVENTH = new ComponentFactory(6);
    public static final ComponentFactory EIGHTH = new ComponentFactory(7);
    public final int type;

    public ComponentFactory(int type) {
        this.type = type;
    }

    @Override
    public final Object create(ActionAdapter container) {
        switch (type) {
            case 0: {
                ComponentType componentType = (ComponentType) container.get(ComponentType.class);
                return new CompatHelper(0);
            }
            case 1: {
                return new DecisionComponent();
            }
            case 2: {
                // Every BarGraphFragment registered in the container is gathered into the set
                // given to the updater.
                Set aSet = container.getAll(BarGraphFragment.class);
                return new ColorIconUpdater(aSet);
            }
            case 3: {
                Provider providerForClass = container.getProvider(DecisionComponent.class);
                // The wrapper receives a provider for DecisionComponent instead of an instance.
                return new ProviderWrapper(providerForClass);
            }
            case 4: {
                ReferenceHolder referenceHolder = new ReferenceHolder();
                ReferenceQueue<? super Object> referenceQueue = referenceHolder.queue;
                Set<DialogClickListener> set = referenceHolder.references;
                // The holder's own listener is added to its reference set before the cleaner
                // starts, so the thread sees it from the first pass.
                set.add(new DialogClickListener(referenceHolder, referenceQueue, set));
                DispatchTask dispatchTask = new DispatchTask(3, referenceQueue, set);
                Thread thread = new Thread(dispatchTask, "MlKitCleaner");
                // As a daemon, the MlKitCleaner thread does not keep the JVM alive; it runs a
                // DispatchTask over the same queue and set the holder keeps.
                thread.setDaemon(true);
                thread.start();
                return referenceHolder;
            }
            case 5: {
                ReferenceHolder referenceHolder = (ReferenceHolder) container.get(ReferenceHolder.class);
                return new HandleRegistry();
            }
            case 6: {
                ComponentType componentType = (ComponentType) container.get(ComponentType.class);
                synchronized (x_2.class) {
                    // Both required option flags are set, so the check below always passes.
                    byte flags = (byte) ((byte) 1 | 2);
                    if (flags != 3) {
                        StringBuilder missing = new StringBuilder();
                        if ((flags & 1) == 0) {
                            missing.append(" enableFirelog");
                        }
                        if ((flags & 2) == 0) {
                            missing.append(" firelogEventType");
                        }
                        throw new IllegalStateException("Missing required properties:".concat(missing.toString()));
                    }
                    t_2 settings = new t_2();
                    // Java monitors are reentrant, so locking x_2.class again inside the outer
                    // block does not deadlock.
                    synchronized (x_2.class) {
                        // x_2.a is created once under the class lock, and later calls reuse that
                        // same w_2.
                        if (x_2.a == null) {
                            x_2.a = new w_2(0);
                        }
                        v_2 entry = (v_2) x_2.a.u(settings);
                    }
                }
                return new DeviceServiceClient();
            }
            default: {
                // The default branch takes type 7 and any other value, giving BarGraphFragment a
                // provider of DeviceServiceClient.
                Provider providerForClass = container.getProvider(DeviceServiceClient.class);
                return new BarGraphFragment(providerForClass);
            }
        }
    }
}
