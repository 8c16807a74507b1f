/*
 * Base for the main activity that owns its dependency component. The constructor registers a
 * MainActivityInjector, which, once a context is available, pulls the lazily built component and
 * injects the activity. The injected flag keeps that injection to a single run.
 */
package app.prisatra.main.coroutines;

import androidx.lifecycle.ViewModelProvider;

import app.base2.BaseAdActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class MainActivityBase extends BaseAdActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager component;
    public final Object lock = new Object();
    public boolean injected = false;

    public MainActivityBase() {
        addOnContextAvailableListener(new MainActivityInjector(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked check see only a fully
        // built manager, and the lock keeps racing threads from creating two.
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = new ActivityComponentManager(this);
                }
            }
        }
        return component.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this);
    }
}
