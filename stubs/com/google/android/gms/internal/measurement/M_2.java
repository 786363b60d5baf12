package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

// Firebase Analytics' event listener interface (IEventHandlerProxy) under its shrunk name.
public interface M_2 {
    void o(long timestamp, Bundle params, String name, String origin) throws RemoteException;
}
