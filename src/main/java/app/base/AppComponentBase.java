package app.base;

import app.about.billing.AboutInjector;
import app.settings.di.SettingsInjector;
import app.splash.di.SplashInjector;
import app.troubleshoot.di.TroubleshootInjector;
import app.groupadd.di.GroupAddingInjector;
import app.prisatra.main.coroutines.MainActivityAware;
import app.features.prisatra.schedule.add.support.ActivityInjector;
import app.prisatra.schedule.list.coroutines.ScheduleListInjector;

/**
 * One application-level component that implements every feature injector, so a single object can
 * inject all of those screens.
 */
public abstract class AppComponentBase
        implements

        s.a.a.c.b.a,
        s.a.b.a,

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

}
