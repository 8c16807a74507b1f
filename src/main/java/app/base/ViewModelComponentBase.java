package app.base;

/**
 * View model component base: supplies the map of view model providers.
 */
public abstract class ViewModelComponentBase extends ReceiverComponentBase
        implements dagger.hilt.android.components.ViewModelComponent {

}
