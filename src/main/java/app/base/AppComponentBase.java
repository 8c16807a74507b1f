/*
 * Abstract base that joins Hilt's activity component and its default view-model factory entry
 * point with the injector interfaces of eight features, so one component type can inject each
 * listed screen. Three of those interface methods are implemented here by forwarding to abstract
 * methods with screen-specific names. A concrete subclass supplies injectMain,
 * injectDailyScheduleAdding and injectScheduleList, along with whatever the remaining injector
 * interfaces declare.
 */
package app.base;

import app.about.billing.AboutInjector;
import app.settings.di.SettingsInjector;
import app.splash.di.SplashInjector;
import app.troubleshoot.di.TroubleshootInjector;
import app.groupadd.di.GroupAddingInjector;
import app.prisatra.main.coroutines.MainActivityAware;
import app.features.prisatra.schedule.add.support.ActivityInjector;
import app.prisatra.schedule.list.coroutines.ScheduleListInjector;

import net.zalrenor.app.features.prisatra.main.MainActivity;
import net.zalrenor.app.features.prisatra.schedule.add.DailyScheduleAddingActivity;
import net.zalrenor.app.features.prisatra.schedule.list.ScheduleListActivity;

public abstract class AppComponentBase
        implements

        dagger.hilt.android.components.ActivityComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.internal.GeneratedComponent,

        /** injectors (Features) */
        AboutInjector,
        SettingsInjector,
        SplashInjector,
        TroubleshootInjector,
        GroupAddingInjector,
        MainActivityAware,
        ActivityInjector,
        ScheduleListInjector
{

    // The component writes these three injections under the screens' own names.
    @Override
    public void inject(MainActivity activity) {
        injectMain(activity);
    }

    @Override
    public void injectActivity(DailyScheduleAddingActivity activity) {
        injectDailyScheduleAdding(activity);
    }

    /**
     * The two injectActivity overloads are chosen by the static type of the screen at the call
     * site.
     */
    @Override
    public void injectActivity(ScheduleListActivity activity) {
        injectScheduleList(activity);
    }

    /**
     * Must perform the real injection of the main screen; inject(MainActivity) reaches the
     * component only through this method.
     */
    public abstract void injectMain(MainActivity activity);

    public abstract void injectDailyScheduleAdding(DailyScheduleAddingActivity activity);

    public abstract void injectScheduleList(ScheduleListActivity activity);
}
