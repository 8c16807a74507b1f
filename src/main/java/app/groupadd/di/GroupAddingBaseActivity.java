package app.groupadd.di;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import app.base2.BaseAdActivity;

/**
 * Gives the group-adding activity a Hilt component manager, created lazily and then reused. The
 * constructor registers a listener that injects the activity once a context exists, and view
 * models come from Hilt's activity factory.
 */
public abstract class GroupAddingBaseActivity extends BaseAdActivity implements GeneratedComponentManager {
    /**
     * Volatile so that the unlocked first check sees a manager that another thread has fully
     * built.
     */
    public volatile ActivityComponentManager component;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public GroupAddingBaseActivity() {
        addOnContextAvailableListener(new GroupAddingContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.component == null) {
            synchronized (this.componentLock) {
                // Rechecked under the lock, so racing threads still build only one manager.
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
