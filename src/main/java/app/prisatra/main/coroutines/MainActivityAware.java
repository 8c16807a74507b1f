/*
 * Implemented by the generated component; MainActivityInjector calls inject once per activity.
 */
package app.prisatra.main.coroutines;

import net.zalrenor.app.features.prisatra.main.MainActivity;

public interface MainActivityAware {
    void inject(MainActivity activity);
}
