/*
 * Abstract type with no members that gathers Hilt's activity-retained component, its
 * retained-lifecycle and activity-component builder entry points, and the GeneratedComponent
 * marker into one type.
 */
package app.base;

public abstract class ActivityComponentBase
        implements
        dagger.hilt.android.components.ActivityRetainedComponent,
        dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        dagger.hilt.internal.GeneratedComponent
{

}
