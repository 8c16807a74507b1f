/*
 * Gives the about screen's activity a Hilt component manager, built on first request and reused
 * afterwards. The constructor registers a listener that injects the activity once a context
 * exists, and view models come from Hilt's activity factory.
 */
package app.about.billing;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import app.base2.BaseAdActivity;

public abstract class AboutBaseActivity extends BaseAdActivity implements GeneratedComponentManager {
    /**
     * Volatile so that the unlocked first check sees a manager that another thread has fully
     * built.
     */
    public volatile ActivityComponentManager component;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public AboutBaseActivity() {
        addOnContextAvailableListener(new AboutContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.component == null) {
            synchronized (this.componentLock) {
                // Checked again under the lock, so two threads that both pass the first check
                // still create only one manager.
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
