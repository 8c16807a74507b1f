/*
 * Abstract base with no members that joins Hilt's service component and the GeneratedComponent
 * marker with the injector interfaces of four reminder notification services.
 */
package app.base;

import app.reminder.notify.AlarmGeneratorServiceInjector;
import app.reminder.notify.BellRingerServiceInjector;
import app.reminder.notify.RunningIndicatorServiceInjector;
import app.reminder.notify.TimeLimitNotifierServiceInjector;

public abstract class FragmentComponentBase
    implements

        dagger.hilt.android.components.ServiceComponent,
        dagger.hilt.internal.GeneratedComponent,

        AlarmGeneratorServiceInjector,
        BellRingerServiceInjector,
        RunningIndicatorServiceInjector,
        TimeLimitNotifierServiceInjector
{

}
