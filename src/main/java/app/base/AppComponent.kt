package app.base

import android.app.Activity
import android.app.AlarmManager
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.os.Bundle
import android.speech.tts.TextToSpeech

import androidx.activity.ComponentActivity

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth

import java.util.ArrayList
import java.util.Collections
import java.util.HashSet

import net.zalrenor.app.VRApplication
import net.zalrenor.app.data.local.room.VRRoomDatabase
import net.zalrenor.app.features.common.about.AboutActivity
import net.zalrenor.app.features.common.settings.SettingsActivity
import net.zalrenor.app.features.common.splash.SplashActivity
import net.zalrenor.app.features.common.splash.SplashViewModel
import net.zalrenor.app.features.common.troubleshoot.TroubleshootActivity
import net.zalrenor.app.features.prisatra.group.add.GroupAddingActivity
import net.zalrenor.app.features.prisatra.group.add.GroupAddingViewModel
import net.zalrenor.app.features.prisatra.main.MainActivity
import net.zalrenor.app.features.prisatra.main.MainViewModel
import net.zalrenor.app.features.prisatra.schedule.add.DailyScheduleAddingActivity
import net.zalrenor.app.features.prisatra.schedule.add.ScheduleAddingViewModel
import net.zalrenor.app.features.prisatra.schedule.list.ScheduleListActivity
import net.zalrenor.app.features.prisatra.schedule.list.ScheduleListViewModel
import net.zalrenor.app.features.prisatra.services.AlarmGeneratorService
import net.zalrenor.app.features.prisatra.services.BellRingerService
import net.zalrenor.app.features.prisatra.services.RunningIndicatorService
import net.zalrenor.app.features.prisatra.services.TimeLimitNotifierService

import app.base.data.local.prefs.AppPreferences
import app.data.repositories.DataRepository
import app.base.store.Store
import app.ads.NotificationHelper
import app.base.util.Notifier
import app.ads.SoundPlayer

import r.q.m0
import r.q.n0
import r.q.r0
import r.u.s_2

/**
 * Dependency graph for the application: one lazily created instance per field, shared by every
 * activity, service and view model that asks for it. Each getter here follows the same pattern, so
 * a change to one usually belongs in all of them.
 */
class AppComponent(@JvmField val applicationModule: s.a.a.c.d.a) : ServiceComponentBase() {

    // Each field holds a sentinel until its instance has been created.
    @JvmField @Volatile var preferences: Any = s.b.c()
    @JvmField @Volatile var database: Any = s.b.c()
    @JvmField @Volatile var context: Any = s.b.c()
    @JvmField @Volatile var dataRepository: Any = s.b.c()
    @JvmField @Volatile var store: Any = s.b.c()
    @JvmField @Volatile var analytics: Any = s.b.c()
    @JvmField @Volatile var remoteConfig: Any = s.b.c()
    @JvmField @Volatile var soundPlayer: Any = s.b.c()
    @JvmField @Volatile var textToSpeech: Any = s.b.c()
    @JvmField @Volatile var auth: Any = s.b.c()
    @JvmField @Volatile var notificationHelper: Any = s.b.c()
    @JvmField @Volatile var notificationManager: Any = s.b.c()
    @JvmField @Volatile var alarmManager: Any = s.b.c()

    override fun injectVRApplication(application: VRApplication) {
        application.preferences = getPreferences()
        application.dataRepository = getDataRepository()
    }

    fun getPreferences(): AppPreferences {
        var instance = preferences
        if (instance is s.b.c) {
            // Double-checked locking: the field is read once without the lock, then again under
            // the lock, so that only one thread builds the instance. The lock is the sentinel
            // object itself, which is why the field stays @Volatile.
            synchronized(instance) {
                instance = preferences
                if (instance is s.b.c) {
                    // The preferences are built on the application object taken from the
                    // application module, not on an activity context, so they can outlive any one
                    // screen.
                    instance = AppPreferences(d.d.b.d.a.E0(applicationModule))
                    // Runs before the field is overwritten, while the field still holds the
                    // sentinel; it receives the old field value and the new instance.
                    s.b.a.a(preferences, instance)
                    preferences = instance
                }
            }
        }
        return instance as AppPreferences
    }

    fun getDatabase(): VRRoomDatabase {
        var instance = database
        if (instance is s.b.c) {
            synchronized(instance) {
                instance = database
                if (instance is s.b.c) {
                    val application = d.d.b.d.a.E0(applicationModule)
                    // The database file name is fixed. Renaming it makes the app open a new, empty
                    // database, and rows in the old file are no longer read.
                    val builder = s_2.k(application, VRRoomDatabase::class.java, "chime.db")
                    // destructive migration: no migration required, destructive downgrade allowed
                    builder.h = false
                    builder.i = true
                    instance = builder.b() as VRRoomDatabase
                    s.b.a.a(database, instance)
                    database = instance
                }
            }
        }
        return instance as VRRoomDatabase
    }

    fun getContext(): Context {
        var instance = context
        if (instance is s.b.c) {
            synchronized(instance) {
                instance = context
                if (instance is s.b.c) {
                    instance = d.d.b.d.a.E0(applicationModule)
                    s.b.a.a(context, instance)
                    context = instance
                }
            }
        }
        return instance as Context
    }

    fun getDataRepository(): DataRepository {
        var instance = dataRepository
        if (instance is s.b.c) {
            synchronized(instance) {
                instance = dataRepository
                if (instance is s.b.c) {
                    // Takes preferences, database and context through their own getters while
                    // holding this lock. Two getters must never call each other, or two threads
                    // could each wait on a lock the other holds.
                    instance = DataRepository(getPreferences(), getDatabase(), getContext())
                    s.b.a.a(dataRepository, instance)
                    dataRepository = instance
                }
            }
        }
        return instance as DataRepository
    }

    fun getStore(): Store {
        var instance = store
        if (instance is s.b.c) {
            synchronized(instance) {
                instance = store
                if (instance is s.b.c) {
                    instance = Store()
                    s.b.a.a(store, instance)
                    store = instance
                }
            }
        }
        return instance as Store
    }

    fun getAnalytics(): FirebaseAnalytics {
        var instance = analytics
        if (instance is s.b.c) {
            synchronized(instance) {
                instance = analytics
                if (instance is s.b.c) {
                    // Built on the application context from getContext(), so it does not hold a
                    // reference to an activity.
                    instance = FirebaseAnalytics.getInstance(getContext())
                    s.b.a.a(analytics, instance)
                    analytics = instance
                }
            }
        }
        return instance as FirebaseAnalytics
    }

    fun getRemoteConfig(): d.d.d.a0.g_2 {
        var instance = remoteConfig
        if (instance is s.b.c) {
            synchronized(instance) {
                instance = remoteConfig
                if (instance is s.b.c) {
                    instance = d.d.b.d.a.F0()
                    s.b.a.a(remoteConfig, instance)
                    remoteConfig = instance
                }
            }
        }
        return instance as d.d.d.a0.g_2
    }

    private fun getAuth(): FirebaseAuth {
        var instance = auth
        if (instance is s.b.c) {
            synchronized(instance) {
                instance = auth
                if (instance is s.b.c) {
                    instance = FirebaseAuth.getInstance()
                    s.b.a.a(auth, instance)
                    auth = instance
                }
            }
        }
        return instance as FirebaseAuth
    }

    fun getTextToSpeech(): TextToSpeech {
        var instance = textToSpeech
        if (instance is s.b.c) {
            synchronized(instance) {
                instance = textToSpeech
                if (instance is s.b.c) {
                    // The init listener is empty, so no caller is told when the engine is ready.
                    // Text spoken before the engine has initialised can be dropped.
                    instance = TextToSpeech(getContext()) { }
                    s.b.a.a(textToSpeech, instance)
                    textToSpeech = instance
                }
            }
        }
        return instance as TextToSpeech
    }

    fun getSoundPlayer(): SoundPlayer {
        var instance = soundPlayer
        if (instance is s.b.c) {
            synchronized(instance) {
                instance = soundPlayer
                if (instance is s.b.c) {
                    // The first call also builds the data repository, and through it the
                    // preferences and the database, because the player needs the repository.
                    instance = SoundPlayer(getContext(), getDataRepository())
                    s.b.a.a(soundPlayer, instance)
                    soundPlayer = instance
                }
            }
        }
        return instance as SoundPlayer
    }

    private fun getNotificationManager(): NotificationManager {
        var instance = notificationManager
        if (instance is s.b.c) {
            synchronized(instance) {
                instance = notificationManager
                if (instance is s.b.c) {
                    // "notification" and "alarm" are the values of Context.NOTIFICATION_SERVICE
                    // and Context.ALARM_SERVICE. The cast fails if the name does not match the
                    // manager type.
                    instance = getContext().getSystemService("notification") as NotificationManager
                    s.b.a.a(notificationManager, instance)
                    notificationManager = instance
                }
            }
        }
        return instance as NotificationManager
    }

    fun getNotificationHelper(): NotificationHelper {
        var instance = notificationHelper
        if (instance is s.b.c) {
            synchronized(instance) {
                instance = notificationHelper
                if (instance is s.b.c) {
                    instance = NotificationHelper(getContext())
                    s.b.a.a(notificationHelper, instance)
                    notificationHelper = instance
                }
            }
        }
        return instance as NotificationHelper
    }

    private fun getAlarmManager(): AlarmManager {
        var instance = alarmManager
        if (instance is s.b.c) {
            synchronized(instance) {
                instance = alarmManager
                if (instance is s.b.c) {
                    instance = getContext().getSystemService("alarm") as AlarmManager
                    s.b.a.a(alarmManager, instance)
                    alarmManager = instance
                }
            }
        }
        return instance as AlarmManager
    }

    override fun a(): s.a.a.c.a.c {
        return ActivityRetainedComponentBuilder()
    }

    override fun c(): s.a.a.c.a.b {
        return ServiceComponentBuilder()
    }

    /**
     * Builder handed out for the service component.
     */
    inner class ServiceComponentBuilder : s.a.a.c.a.b

    /**
     * ServiceInjector: injects the dependencies of the app's services.
     */
    inner class ServiceInjector(service: Service) : FragmentComponentBase() {

        /**
         * Injection order follows the service's fields. Each getter creates its singleton on first
         * use, so the call order also decides when each one is built.
         */
        override fun injectAlarmGeneratorService(service: AlarmGeneratorService) {
            service.notifier = getNotifier()
            service.alarmManager = getAlarmManager()
            service.dataRepository = getDataRepository()
            // creates the preferences singleton; the result is not stored
            getPreferences()
        }

        override fun injectTimeLimitNotifierService(service: TimeLimitNotifierService) {
            service.dataRepository = getDataRepository()
            service.notifier = getNotifier()
        }

        override fun injectRunningIndicatorService(service: RunningIndicatorService) {
            service.notifier = getNotifier()
            // creates the repository singleton; the result is not stored
            getDataRepository()
            service.preferences = getPreferences()
        }

        override fun injectBellRingerService(service: BellRingerService) {
            service.dataRepository = getDataRepository()
            service.notificationHelper = getNotificationHelper()
            service.soundPlayer = getSoundPlayer()
            service.notifier = getNotifier()
            service.preferences = getPreferences()
            service.textToSpeech = getTextToSpeech()
        }

        /**
         * Not cached: each service gets its own Notifier instance, while all of them share one
         * NotificationManager.
         */
        fun getNotifier(): Notifier {
            val context = getContext()

            // a new notifier on every call, sharing the cached notification manager
            return Notifier(context, getNotificationManager())
        }
    }

    /**
     * Builder handed out for the activity-retained component.
     */
    inner class ActivityRetainedComponentBuilder : s.a.a.c.a.c {

        var service: Service? = null
    }

    /**
     * ActivityRetainedComponent: holds the retained lifecycle and hands out activity component builders.
     */
    inner class ActivityRetainedComponent : ActivityRetainedComponentBase() {
        @JvmField @Volatile var component: Any = s.b.c()

        override fun a(): s.a.a.c.a.a {
            return ActivityComponentBuilder()
        }

        /**
         * Lazily builds a single object for this retained component, using the same double-checked
         * sentinel pattern as the app-level getters.
         */
        override fun b(): s.a.a.a {
            var instance = component
            if (instance is s.b.c) {
                synchronized(instance) {
                    instance = component
                    if (instance is s.b.c) {
                        instance = s.a.a.c.c.b.e()
                        s.b.a.a(component, instance)
                        component = instance
                    }
                }
            }
            return instance as s.a.a.a
        }

        /**
         * Maps view model class names to the providers that create them.
         */
        inner class ViewModelFactoryComponent(savedStateHandle: m0) : ViewModelComponentBase() {
            @JvmField @Volatile var groupAddingViewModelProvider: t.a.a<GroupAddingViewModel>? = null
            @JvmField @Volatile var mainViewModelProvider: t.a.a<MainViewModel>? = null
            @JvmField @Volatile var scheduleAddingViewModelProvider: t.a.a<ScheduleAddingViewModel>? = null
            @JvmField @Volatile var scheduleListViewModelProvider: t.a.a<ScheduleListViewModel>? = null
            @JvmField @Volatile var splashViewModelProvider: t.a.a<SplashViewModel>? = null

            /**
             * The keys are fully qualified class names and must match, character for character,
             * both the keys list in d() and the view models' real package paths. A key that is
             * renamed in one place but not the other stops that view model from being found.
             */
            override fun a(): Map<String, t.a.a<r0>> {
                // Sized for the five entries added below; adding a view model means raising this
                // count along with the list in d().
                val mapBuilder = s.b.b<String, t.a.a<r0>>(5)
                mapBuilder.a.put("net.zalrenor.app.features.prisatra.group.add.GroupAddingViewModel", getGroupAddingViewModelProvider() as t.a.a<r0>)
                mapBuilder.a.put("net.zalrenor.app.features.prisatra.main.MainViewModel", getMainViewModelProvider() as t.a.a<r0>)
                mapBuilder.a.put("net.zalrenor.app.features.prisatra.schedule.add.ScheduleAddingViewModel", getScheduleAddingViewModelProvider() as t.a.a<r0>)
                mapBuilder.a.put("net.zalrenor.app.features.prisatra.schedule.list.ScheduleListViewModel", getScheduleListViewModelProvider() as t.a.a<r0>)
                mapBuilder.a.put("net.zalrenor.app.features.common.splash.SplashViewModel", getSplashViewModelProvider() as t.a.a<r0>)
                // Read-only map: callers cannot register further providers through it.
                return if (mapBuilder.a.isEmpty()) Collections.emptyMap() else Collections.unmodifiableMap(mapBuilder.a)
            }

            /**
             * One provider class serves every view model; the id picks the constructor. Ids 0 to 4
             * must agree with the getters below, and any other id throws AssertionError.
             */
            inner class SwitchingProvider<T>(val id: Int) : t.a.a<T> {
                override fun get(): T {
                    return when (id) {
                        // Every call returns a new view model. Keeping one alive across
                        // configuration changes is left to the ViewModelStore that calls this
                        // provider, not to the provider.
                        0 -> GroupAddingViewModel(getDataRepository(), getStore()) as T
                        1 -> MainViewModel(getContext(), getDataRepository()) as T
                        2 -> ScheduleAddingViewModel(getDataRepository(), getPreferences(), getStore(), getContext()) as T
                        3 -> ScheduleListViewModel(getDataRepository(), getContext()) as T
                        // Takes no dependencies, so it needs none of the singletons built above.
                        4 -> SplashViewModel() as T
                        else -> throw AssertionError(id)
                    }
                }
            }

            /**
             * No lock here: two threads can race and create two providers. That is harmless,
             * because each provider holds only an id.
             */
            private fun getGroupAddingViewModelProvider(): t.a.a<GroupAddingViewModel>
                    = groupAddingViewModelProvider
                    ?: SwitchingProvider<GroupAddingViewModel>(0)
                    .also { groupAddingViewModelProvider = it }

            private fun getMainViewModelProvider(): t.a.a<MainViewModel>
                    = mainViewModelProvider
                    ?: SwitchingProvider<MainViewModel>(1)
                    .also { mainViewModelProvider = it }

            private fun getScheduleAddingViewModelProvider(): t.a.a<ScheduleAddingViewModel>
                    = scheduleAddingViewModelProvider
                    ?: SwitchingProvider<ScheduleAddingViewModel>(2)
                    .also { scheduleAddingViewModelProvider = it }

            private fun getScheduleListViewModelProvider(): t.a.a<ScheduleListViewModel>
                    = scheduleListViewModelProvider
                    ?: SwitchingProvider<ScheduleListViewModel>(3)
                    .also { scheduleListViewModelProvider = it }

            private fun getSplashViewModelProvider(): t.a.a<SplashViewModel>
                    = splashViewModelProvider
                    ?: SwitchingProvider<SplashViewModel>(4)
                    .also { splashViewModelProvider = it }
        }

        /**
         * Builder handed out for the activity component.
         */
        inner class ActivityComponentBuilder : s.a.a.c.a.a {
            var activity: Activity? = null
        }

        /**
         * ActivityInjector: assigns the required fields of the activities and creates
         * the view model factory for the activity.
         */
        inner class ActivityInjector(@JvmField val activity: Activity) : ActivityComponentBase() {
            override fun injectGroupAdding(activity: GroupAddingActivity) {
                // Qualified with AppComponent because the inner component classes are also checked
                // when an unqualified name is looked up; this pins the call to the app-level
                // singleton.
                activity.dataRepository = this@AppComponent.getDataRepository()
                activity.store = getStore()
                activity.preferences = this@AppComponent.getPreferences()
                activity.analytics = getAnalytics()
                activity.remoteConfig = getRemoteConfig()
            }

            override fun injectSplash(activity: SplashActivity) {
                activity.dataRepository = this@AppComponent.getDataRepository()
                activity.store = getStore()
                activity.preferences = this@AppComponent.getPreferences()
                activity.analytics = getAnalytics()
                activity.remoteConfig = getRemoteConfig()
            }

            override fun injectMain(activity: MainActivity) {
                activity.dataRepository = this@AppComponent.getDataRepository()
                activity.store = getStore()
                activity.preferences = this@AppComponent.getPreferences()
                activity.analytics = getAnalytics()
                activity.remoteConfig = getRemoteConfig()
                activity.textToSpeech = getTextToSpeech()
                // Only the main screen receives FirebaseAuth; getAuth() is private, so other
                // screens cannot reach it through this component.
                activity.firebaseAuth = getAuth()
            }

            override fun injectDailyScheduleAdding(activity: DailyScheduleAddingActivity) {
                activity.dataRepository = this@AppComponent.getDataRepository()
                activity.store = getStore()
                activity.preferences = this@AppComponent.getPreferences()
                activity.analytics = getAnalytics()
                activity.remoteConfig = getRemoteConfig()
                activity.textToSpeech = getTextToSpeech()
                activity.soundPlayer = getSoundPlayer()
                activity.notificationHelper = getNotificationHelper()
            }

            override fun injectAbout(activity: AboutActivity) {
                activity.dataRepository = this@AppComponent.getDataRepository()
                activity.store = getStore()
                activity.preferences = this@AppComponent.getPreferences()
                activity.analytics = getAnalytics()
                activity.remoteConfig = getRemoteConfig()
            }

            override fun injectScheduleList(activity: ScheduleListActivity) {
                activity.dataRepository = this@AppComponent.getDataRepository()
                activity.store = getStore()
                activity.preferences = this@AppComponent.getPreferences()
                activity.analytics = getAnalytics()
                activity.remoteConfig = getRemoteConfig()
            }

            override fun injectSettings(activity: SettingsActivity) {
                activity.dataRepository = this@AppComponent.getDataRepository()
                activity.store = getStore()
                activity.preferences = this@AppComponent.getPreferences()
                activity.analytics = getAnalytics()
                activity.remoteConfig = getRemoteConfig()
                activity.soundPlayer = getSoundPlayer()
            }
            override fun injectTroubleshoot(activity: TroubleshootActivity) {
                activity.dataRepository = this@AppComponent.getDataRepository()
                activity.store = getStore()
                activity.preferences = this@AppComponent.getPreferences()
                activity.analytics = getAnalytics()
                activity.remoteConfig = getRemoteConfig()
            }

            /**
             * Builds the factory that the activity uses for view models. The keySet names which
             * view model classes are supplied through this graph.
             */
            override fun d(): s.a.a.c.b.b {
                val application = d.d.b.d.a.E0(this@AppComponent.applicationModule)
                val viewModelKeys = ArrayList<String>(5)
                viewModelKeys.add("net.zalrenor.app.features.prisatra.group.add.GroupAddingViewModel")
                viewModelKeys.add("net.zalrenor.app.features.prisatra.main.MainViewModel")
                viewModelKeys.add("net.zalrenor.app.features.prisatra.schedule.add.ScheduleAddingViewModel")
                viewModelKeys.add("net.zalrenor.app.features.prisatra.schedule.list.ScheduleListViewModel")
                viewModelKeys.add("net.zalrenor.app.features.common.splash.SplashViewModel")
                // Five keys always reach the last branch here. The empty and single-element
                // branches keep the code correct if the list is ever trimmed.
                val keySet: Set<String> = if (viewModelKeys.isEmpty()) Collections.emptySet()
                        else if (viewModelKeys.size == 1) Collections.singleton(viewModelKeys[0])
                        else Collections.unmodifiableSet(HashSet(viewModelKeys))
                var bundle: Bundle? = null
                val viewModelModuleBuilder = ViewModelModuleBuilder()
                val defaultApplication = d.d.b.d.a.E0(this@AppComponent.applicationModule)
                // Throws ClassCastException for an activity that is not a ComponentActivity, which
                // the saved-state factory needs.
                val componentActivity = activity as ComponentActivity
                // the intent extras serve as the default arguments of the saved state
                if (activity.intent != null) {
                    // A null intent, or one without extras, leaves the bundle null, and the saved
                    // state then starts with no defaults.
                    bundle = activity.intent.extras
                }
                val savedStateFactory = n0(defaultApplication, componentActivity, bundle)
                return s.a.a.c.b.b(
                    application,
                    keySet,
                    viewModelModuleBuilder,
                    Collections.singleton(r.n.a.a(componentActivity, bundle, savedStateFactory, Collections.emptyMap())),
                    Collections.emptySet()
                )
            }
        }

        /**
         * Builder for the view model component.
         */
        inner class ViewModelModuleBuilder : s.a.a.c.a.d_2 {
            var handle: m0? = null
        }
    }
}
