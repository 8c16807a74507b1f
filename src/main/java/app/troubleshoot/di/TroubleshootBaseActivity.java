/*
 * Gives the troubleshoot activity a Hilt component manager, built lazily on first request and
 * reused afterwards. The constructor registers a listener that injects the activity once a context
 * exists, and view models come from Hilt's activity factory.
 */
package app.troubleshoot.di;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import app.base2.BaseAdActivity;

public abstract class TroubleshootBaseActivity extends BaseAdActivity implements GeneratedComponentManager {
    /**
     * Volatile so that the unlocked first check sees a manager that another thread has fully
     * built.
     */
    public volatile ActivityComponentManager component;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public TroubleshootBaseActivity() {
        addOnContextAvailableListener(new TroubleshootContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.component == null) {
            synchronized (this.componentLock) {
                // Checked again under the lock, so threads that both saw null still create one
                // manager.
                if (this.component == null) {
                    this.component = new ActivityComponentManager(this);
                }
            }
        }
        return this.component.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this);
    }
}
