// Stand-in for EasyHttp (com.hjq.http), not the real library: a lifecycle that is always resumed, for app-wide requests.
package com.hjq.http.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public final class ApplicationLifecycle implements LifecycleOwner {
    private static final ApplicationLifecycle INSTANCE = new ApplicationLifecycle();
    private final LifecycleRegistry lifecycle = LifecycleRegistry.createUnsafe(this);

    private ApplicationLifecycle() {
        lifecycle.setCurrentState(Lifecycle.State.RESUMED);
    }

    public static ApplicationLifecycle getInstance() {
        return INSTANCE;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }
}
