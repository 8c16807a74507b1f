/*
 * Abstract base that joins Hilt's activity-retained and service component builder entry points
 * with AppInjector. It meets inject(VRApplication) by forwarding to the abstract
 * injectVRApplication, which a concrete component must implement.
 */
package app.base;

import net.zalrenor.app.VRApplication;

public abstract class ServiceComponentBase
    implements
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent,
        AppInjector
{

    // The component writes the application's injection as injectVRApplication.
    @Override
    public void inject(VRApplication application) {
        injectVRApplication(application);
    }

    public abstract void injectVRApplication(VRApplication application);
}
