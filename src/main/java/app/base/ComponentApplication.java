/*
 * Application base that owns the app-wide Hilt component and injects the application into it at
 * startup. The manager builds the component through the supplier on first request and then returns
 * that same instance, so onCreate and generatedComponent work with one component.
 */
package app.base;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

import net.zalrenor.app.VRApplication;

public abstract class ComponentApplication extends Application
        implements GeneratedComponentManager<Object> {

    public final ApplicationComponentManager component = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            // The application-level component, built on this application.
            return new AppComponent(new ApplicationContextModule(ComponentApplication.this));
        }
    });

    @Override
    public final Object generatedComponent() {
        return component.generatedComponent();
    }

    /**
     * Injection runs before super.onCreate(), so injected fields are set before anything else
     * starts; the casts throw ClassCastException unless this object is a VRApplication and the
     * component implements AppInjector.
     */
    @Override
    public void onCreate() {
        ((AppInjector) component.generatedComponent())
                .inject((VRApplication) this);
        super.onCreate();
    }
}
