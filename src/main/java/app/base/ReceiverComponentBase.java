/*
 * Memberless abstract base joining Hilt's view-model factories entry point with the
 * GeneratedComponent marker.
 */
package app.base;

public abstract class ReceiverComponentBase
        implements
        dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        dagger.hilt.internal.GeneratedComponent
{
}
