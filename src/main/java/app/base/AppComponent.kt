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

import androidx.hilt.lifecycle.HiltViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.room.Room

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
import dagger.internal.DoubleCheck
import dagger.internal.MapBuilder
import dagger.internal.MemoizedSentinel

import javax.inject.Provider

import app.ads.VibrationHelper
import app.base2.BaseAdActivity
import app.navigation.Navigator
import app.prefs.PreferenceStore

/**
 * Root holder of the singletons; applicationModule supplies the Application through
 * ApplicationContextModule_ProvideApplicationFactory.provideApplication, which every getter that
 * needs a Context reaches directly or through getContext.
 */
class AppComponent(@JvmField val applicationModule: ApplicationContextModule) : ServiceComponentBase() {

    // Each field holds a sentinel until its instance has been created.
    @JvmField @Volatile var preferences: Any = MemoizedSentinel()
    @JvmField @Volatile var database: Any = MemoizedSentinel()
    @JvmField @Volatile var context: Any = MemoizedSentinel()
    @JvmField @Volatile var dataRepository: Any = MemoizedSentinel()
    @JvmField @Volatile var store: Any = MemoizedSentinel()
    @JvmField @Volatile var analytics: Any = MemoizedSentinel()
    @JvmField @Volatile var remoteConfig: Any = MemoizedSentinel()
    @JvmField @Volatile var soundPlayer: Any = MemoizedSentinel()
    @JvmField @Volatile var textToSpeech: Any = MemoizedSentinel()
    @JvmField @Volatile var auth: Any = MemoizedSentinel()
    @JvmField @Volatile var notificationHelper: Any = MemoizedSentinel()
    @JvmField @Volatile var notificationManager: Any = MemoizedSentinel()
    @JvmField @Volatile var alarmManager: Any = MemoizedSentinel()

    /**
     * Only two singletons are handed to the application, but getDataRepository also forces
     * creation of the preferences, database object and context, so all four exist once application
     * injection finishes.
     */
    override fun injectVRApplication(application: VRApplication) {
        application.preferences = getPreferences()
        application.dataRepository = getDataRepository()
    }

    fun getPreferences(): AppPreferences {
        // The first read is unlocked; only when it still sees the sentinel does it lock on that
        // sentinel object and read again, so a thread that waited on the lock picks up the
        // instance the first thread stored instead of creating a second one.
        var instance = preferences
        if (instance is MemoizedSentinel) {
            synchronized(instance) {
                instance = preferences
                if (instance is MemoizedSentinel) {
                    instance = AppPreferences(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationModule))
                    // reentrantCheck throws if the field already holds a different object by now,
                    // which would mean building AppPreferences led back into this getter; only
                    // after that check does the instance replace the sentinel.
                    DoubleCheck.reentrantCheck(preferences, instance)
                    preferences = instance
                }
            }
        }
        return instance as AppPreferences
    }

    fun getDatabase(): VRRoomDatabase {
        var instance = database
        if (instance is MemoizedSentinel) {
            synchronized(instance) {
                instance = database
                if (instance is MemoizedSentinel) {
                    val application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationModule)
                    // The string is the database file name, so changing it makes the app open a
                    // different, empty database. With the fallback options below, Room drops and
                    // recreates the tables when no migration path exists for a version change, and
                    // stored data is lost rather than the open failing.
                    val builder = Room.databaseBuilder(application, VRRoomDatabase::class.java, "chime.db")
                    // destructive migration: no migration required, destructive downgrade allowed
                    builder.fallbackToDestructiveMigration()
                    builder.fallbackToDestructiveMigrationOnDowngrade()
                    instance = builder.build()
                    DoubleCheck.reentrantCheck(database, instance)
                    database = instance
                }
            }
        }
        return instance as VRRoomDatabase
    }

    /**
     * Caches the Application itself, so every getter that asks for a Context receives the
     * application context rather than an activity or service.
     */
    fun getContext(): Context {
        var instance = context
        if (instance is MemoizedSentinel) {
            synchronized(instance) {
                instance = context
                if (instance is MemoizedSentinel) {
                    instance = ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationModule)
                    DoubleCheck.reentrantCheck(context, instance)
                    context = instance
                }
            }
        }
        return instance as Context
    }

    /**
     * Nested getters take their own sentinel locks while this one is held. Example: the very first
     * call locks dataRepository's sentinel, then creates and caches preferences, database and
     * context under their own locks, and only then constructs the repository.
     */
    fun getDataRepository(): DataRepository {
        var instance = dataRepository
        if (instance is MemoizedSentinel) {
            synchronized(instance) {
                instance = dataRepository
                if (instance is MemoizedSentinel) {
                    instance = DataRepository(getPreferences(), getDatabase(), getContext())
                    DoubleCheck.reentrantCheck(dataRepository, instance)
                    dataRepository = instance
                }
            }
        }
        return instance as DataRepository
    }

    /**
     * Store takes no arguments; this single instance goes to every activity inject method and to
     * the group-adding and schedule-adding view models.
     */
    fun getStore(): Store {
        var instance = store
        if (instance is MemoizedSentinel) {
            synchronized(instance) {
                instance = store
                if (instance is MemoizedSentinel) {
                    instance = Store()
                    DoubleCheck.reentrantCheck(store, instance)
                    store = instance
                }
            }
        }
        return instance as Store
    }

    /**
     * Uses the cached application context, so the analytics instance is bound to the application
     * and not to whichever screen asks first.
     */
    fun getAnalytics(): FirebaseAnalytics {
        var instance = analytics
        if (instance is MemoizedSentinel) {
            synchronized(instance) {
                instance = analytics
                if (instance is MemoizedSentinel) {
                    instance = FirebaseAnalytics.getInstance(getContext())
                    DoubleCheck.reentrantCheck(analytics, instance)
                    analytics = instance
                }
            }
        }
        return instance as FirebaseAnalytics
    }

    /**
     * getInstance() takes no context; the cached reference is handed to all eight activity inject
     * methods.
     */
    fun getRemoteConfig(): FirebaseRemoteConfig {
        var instance = remoteConfig
        if (instance is MemoizedSentinel) {
            synchronized(instance) {
                instance = remoteConfig
                if (instance is MemoizedSentinel) {
                    instance = FirebaseRemoteConfig.getInstance()
                    DoubleCheck.reentrantCheck(remoteConfig, instance)
                    remoteConfig = instance
                }
            }
        }
        return instance as FirebaseRemoteConfig
    }

    /**
     * Private because only injectMain reads it.
     */
    private fun getAuth(): FirebaseAuth {
        var instance = auth
        if (instance is MemoizedSentinel) {
            synchronized(instance) {
                instance = auth
                if (instance is MemoizedSentinel) {
                    instance = FirebaseAuth.getInstance()
                    DoubleCheck.reentrantCheck(auth, instance)
                    auth = instance
                }
            }
        }
        return instance as FirebaseAuth
    }

    /**
     * The init listener is empty, so this component never learns whether engine initialization
     * succeeded. The one shared engine goes to MainActivity, DailyScheduleAddingActivity and
     * BellRingerService.
     */
    fun getTextToSpeech(): TextToSpeech {
        var instance = textToSpeech
        if (instance is MemoizedSentinel) {
            synchronized(instance) {
                instance = textToSpeech
                if (instance is MemoizedSentinel) {
                    instance = TextToSpeech(getContext()) { }
                    DoubleCheck.reentrantCheck(textToSpeech, instance)
                    textToSpeech = instance
                }
            }
        }
        return instance as TextToSpeech
    }

    /**
     * Depends on the repository, so a first call here can also build the preferences, database,
     * context and repository in that order.
     */
    fun getSoundPlayer(): SoundPlayer {
        var instance = soundPlayer
        if (instance is MemoizedSentinel) {
            synchronized(instance) {
                instance = soundPlayer
                if (instance is MemoizedSentinel) {
                    instance = SoundPlayer(getContext(), getDataRepository())
                    DoubleCheck.reentrantCheck(soundPlayer, instance)
                    soundPlayer = instance
                }
            }
        }
        return instance as SoundPlayer
    }

    /**
     * "notification" is the value of Context.NOTIFICATION_SERVICE; if getSystemService returned
     * null, the cast to the non-null type would throw.
     */
    private fun getNotificationManager(): NotificationManager {
        var instance = notificationManager
        if (instance is MemoizedSentinel) {
            synchronized(instance) {
                instance = notificationManager
                if (instance is MemoizedSentinel) {
                    instance = getContext().getSystemService("notification") as NotificationManager
                    DoubleCheck.reentrantCheck(notificationManager, instance)
                    notificationManager = instance
                }
            }
        }
        return instance as NotificationManager
    }

    /**
     * Uses the same cached manager that every Notifier from ServiceInjector.getNotifier receives,
     * so notifications from helpers and notifiers go through one NotificationManager.
     */
    fun getNotificationHelper(): NotificationHelper {
        var instance = notificationHelper
        if (instance is MemoizedSentinel) {
            synchronized(instance) {
                instance = notificationHelper
                if (instance is MemoizedSentinel) {
                    instance = NotificationHelper(getContext(), getNotificationManager())
                    DoubleCheck.reentrantCheck(notificationHelper, instance)
                    notificationHelper = instance
                }
            }
        }
        return instance as NotificationHelper
    }

    /**
     * "alarm" is the value of Context.ALARM_SERVICE; this getter is private and only
     * injectAlarmGeneratorService calls it.
     */
    private fun getAlarmManager(): AlarmManager {
        var instance = alarmManager
        if (instance is MemoizedSentinel) {
            synchronized(instance) {
                instance = alarmManager
                if (instance is MemoizedSentinel) {
                    instance = getContext().getSystemService("alarm") as AlarmManager
                    DoubleCheck.reentrantCheck(alarmManager, instance)
                    alarmManager = instance
                }
            }
        }
        return instance as AlarmManager
    }

    /**
     * Returns a new builder on each call; the retained component it builds keeps its own lifecycle
     * cache, while the singletons still come from this outer component.
     */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder {
        return ActivityRetainedComponentBuilder()
    }

    /**
     * Returns a new builder on each call; the ServiceInjector it builds reads every cached object
     * from this outer component.
     */
    override fun serviceComponentBuilder(): ServiceComponentBuilder {
        return ServiceComponentBuilder()
    }

    /**
     * Builder handed out for the service component.
     */
    inner class ServiceComponentBuilder : dagger.hilt.android.internal.builders.ServiceComponentBuilder {
        /**
         * Set by service(); build() reads it with !!, so calling build() before service() throws
         * NullPointerException. The service is passed to ServiceInjector but not kept there.
         */
        var service: Service? = null

        override fun service(service: Service): ServiceComponentBuilder {
            this.service = service
            return this
        }

        override fun build(): ServiceInjector = ServiceInjector(service!!)
    }

    /**
     * ServiceInjector: injects the dependencies of the app's services.
     */
    inner class ServiceInjector(service: Service) : FragmentComponentBase() {

        /**
         * Everything assigned here is an outer cached singleton except the Notifier, which
         * getNotifier creates anew for each call.
         */
        override fun injectAlarmGeneratorService(service: AlarmGeneratorService) {
            service.notifier = getNotifier()
            service.alarmManager = getAlarmManager()
            service.dataRepository = getDataRepository()
            // creates the preferences singleton; the result is not stored
            getPreferences()
        }

        /**
         * Gets the repository first, so its preferences, database and context already exist when
         * getNotifier reads the cached context.
         */
        override fun injectTimeLimitNotifierService(service: TimeLimitNotifierService) {
            service.dataRepository = getDataRepository()
            service.notifier = getNotifier()
        }

        /**
         * The repository call alone already creates preferences, database and context, so the
         * getPreferences call after it only returns the cached object.
         */
        override fun injectRunningIndicatorService(service: RunningIndicatorService) {
            service.notifier = getNotifier()
            // creates the repository singleton; the result is not stored
            getDataRepository()
            service.preferences = getPreferences()
        }

        /**
         * The notificationHelper and notifier extension properties both write the service's
         * notificator field, so the Notifier assigned after the helper is the value the service
         * ends up holding.
         */
        override fun injectBellRingerService(service: BellRingerService) {
            service.dataRepository = getDataRepository()
            service.notificationHelper = getNotificationHelper()
            service.soundPlayer = getSoundPlayer()
            service.notifier = getNotifier()
            service.preferences = getPreferences()
            service.textToSpeech = getTextToSpeech()
        }

        fun getNotifier(): Notifier {
            val context = getContext()

            // a new notifier on every call, sharing the cached notification manager
            return Notifier(context, getNotificationManager())
        }
    }

    /**
     * Builder handed out for the activity-retained component.
     */
    inner class ActivityRetainedComponentBuilder : dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {

        var service: Service? = null

        /**
         * Each build() returns a fresh ActivityRetainedComponent, so the lifecycle cached inside
         * it is not shared with components built earlier.
         */
        override fun build(): ActivityRetainedComponent = ActivityRetainedComponent()
    }

    /**
     * ActivityRetainedComponent: holds the retained lifecycle and hands out activity component builders.
     */
    inner class ActivityRetainedComponent : ActivityRetainedComponentBase() {
        /**
         * Caches this retained component's ActivityRetainedLifecycle; it lives only as long as
         * this inner instance, unlike the outer fields, which live as long as AppComponent.
         */
        @JvmField @Volatile var component: Any = MemoizedSentinel()

        override fun activityComponentBuilder(): ActivityComponentBuilder {
            return ActivityComponentBuilder()
        }

        override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle {
            // Same double-checked pattern as the outer getters, locked on this component's own
            // sentinel, so two retained components never share a lifecycle object.
            var instance = component
            if (instance is MemoizedSentinel) {
                synchronized(instance) {
                    instance = component
                    if (instance is MemoizedSentinel) {
                        instance = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance()
                        DoubleCheck.reentrantCheck(component, instance)
                        component = instance
                    }
                }
            }
            return instance as ActivityRetainedLifecycle
        }

        /**
         * Maps view model class names to the providers that create them.
         */
        inner class ViewModelFactoryComponent(savedStateHandle: SavedStateHandle) : ViewModelComponentBase() {
            /**
             * Null until first use; each private getter below fills its field with a
             * SwitchingProvider once per ViewModelFactoryComponent and returns that same provider
             * afterwards.
             */
            @JvmField @Volatile var groupAddingViewModelProvider: Provider<GroupAddingViewModel>? = null
            @JvmField @Volatile var mainViewModelProvider: Provider<MainViewModel>? = null
            @JvmField @Volatile var scheduleAddingViewModelProvider: Provider<ScheduleAddingViewModel>? = null
            @JvmField @Volatile var scheduleListViewModelProvider: Provider<ScheduleListViewModel>? = null
            @JvmField @Volatile var splashViewModelProvider: Provider<SplashViewModel>? = null

            /**
             * The keys are fully qualified class names and must match, character for character,
             * both the keys list in getHiltInternalFactoryFactory() and the view models' real
             * package paths. A key that is renamed in one place but not the other stops that view
             * model from being found.
             */
            override fun getHiltViewModelMap(): Map<String, Provider<ViewModel>> {
                // Sized for the five entries added below; adding a view model means raising this
                // count along with the list in getHiltInternalFactoryFactory().
                val mapBuilder = MapBuilder.newMapBuilder<String, Provider<ViewModel>>(5)
                // Each value is a provider, not a view model; the view model is only constructed
                // when the factory calls get() on the provider for the requested class name.
                mapBuilder.put("net.zalrenor.app.features.prisatra.group.add.GroupAddingViewModel", getGroupAddingViewModelProvider() as Provider<ViewModel>)
                mapBuilder.put("net.zalrenor.app.features.prisatra.main.MainViewModel", getMainViewModelProvider() as Provider<ViewModel>)
                mapBuilder.put("net.zalrenor.app.features.prisatra.schedule.add.ScheduleAddingViewModel", getScheduleAddingViewModelProvider() as Provider<ViewModel>)
                mapBuilder.put("net.zalrenor.app.features.prisatra.schedule.list.ScheduleListViewModel", getScheduleListViewModelProvider() as Provider<ViewModel>)
                mapBuilder.put("net.zalrenor.app.features.common.splash.SplashViewModel", getSplashViewModelProvider() as Provider<ViewModel>)
                return mapBuilder.build()
            }

            /**
             * The id chosen by the getter below picks the constructor: 0 group adding, 1 main, 2
             * schedule adding, 3 schedule list, 4 splash. Example:
             * getScheduleAddingViewModelProvider makes SwitchingProvider(2), whose get() passes
             * the repository, preferences, store and context to ScheduleAddingViewModel.
             */
            inner class SwitchingProvider<T>(val id: Int) : Provider<T> {
                /**
                 * Builds a new view model on every call from the outer singletons; an id outside 0
                 * to 4 throws AssertionError carrying that id.
                 */
                override fun get(): T {
                    return when (id) {
                        0 -> GroupAddingViewModel(getDataRepository(), getStore()) as T
                        1 -> MainViewModel(getContext(), getDataRepository()) as T
                        2 -> ScheduleAddingViewModel(getDataRepository(), getPreferences(), getStore(), getContext()) as T
                        3 -> ScheduleListViewModel(getDataRepository(), getContext()) as T
                        4 -> SplashViewModel() as T
                        else -> throw AssertionError(id)
                    }
                }
            }

            /**
             * Returns the cached provider, or creates SwitchingProvider(0) and stores it via also,
             * so later map builds reuse the same provider; the id must match this view model's
             * case in SwitchingProvider.get.
             */
            private fun getGroupAddingViewModelProvider(): Provider<GroupAddingViewModel>
                    = groupAddingViewModelProvider
                    ?: SwitchingProvider<GroupAddingViewModel>(0)
                    .also { groupAddingViewModelProvider = it }

            /**
             * Id 1 must stay paired with the MainViewModel case in SwitchingProvider.get.
             */
            private fun getMainViewModelProvider(): Provider<MainViewModel>
                    = mainViewModelProvider
                    ?: SwitchingProvider<MainViewModel>(1)
                    .also { mainViewModelProvider = it }

            /**
             * Id 2 must stay paired with the ScheduleAddingViewModel case in
             * SwitchingProvider.get.
             */
            private fun getScheduleAddingViewModelProvider(): Provider<ScheduleAddingViewModel>
                    = scheduleAddingViewModelProvider
                    ?: SwitchingProvider<ScheduleAddingViewModel>(2)
                    .also { scheduleAddingViewModelProvider = it }

            /**
             * Id 3 must stay paired with the ScheduleListViewModel case in SwitchingProvider.get.
             */
            private fun getScheduleListViewModelProvider(): Provider<ScheduleListViewModel>
                    = scheduleListViewModelProvider
                    ?: SwitchingProvider<ScheduleListViewModel>(3)
                    .also { scheduleListViewModelProvider = it }

            /**
             * Id 4 must stay paired with the SplashViewModel case, which takes no dependencies.
             */
            private fun getSplashViewModelProvider(): Provider<SplashViewModel>
                    = splashViewModelProvider
                    ?: SwitchingProvider<SplashViewModel>(4)
                    .also { splashViewModelProvider = it }
        }

        /**
         * Builder handed out for the activity component.
         */
        inner class ActivityComponentBuilder : dagger.hilt.android.internal.builders.ActivityComponentBuilder {
            /**
             * build() reads this with !!, so activity() must be called before build() or it throws
             * NullPointerException.
             */
            var activity: Activity? = null

            override fun activity(activity: Activity): ActivityComponentBuilder {
                this.activity = activity
                return this
            }

            override fun build(): ActivityInjector = ActivityInjector(activity!!)
        }

        /**
         * ActivityInjector: assigns the required fields of the activities and creates
         * the view model factory for the activity.
         */
        inner class ActivityInjector(@JvmField val activity: Activity) : AppComponentBase() {
            /**
             * Every inject method sets the same five fields (repository, store, preferences,
             * analytics, remote config), and some add screen-specific objects; the
             * this@AppComponent qualifier makes the repository and preferences come from the outer
             * cached getters.
             */
            override fun injectGroupAdding(activity: GroupAddingActivity) {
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
                // Main is the only screen that also receives FirebaseAuth, and getAuth is called
                // nowhere else.
                activity.textToSpeech = getTextToSpeech()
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
                // Not cached: each injection of this screen builds a new VibrationHelper from the
                // application context.
                activity.vibrationHelper = VibrationHelper(getContext())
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
                // Settings additionally gets the shared SoundPlayer, the same instance the
                // schedule-adding screen and BellRingerService receive.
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
             * Runs for each activity: gathers the view model keys, reads the intent extras and
             * builds a saved-state factory around this activity.
             */
            override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory {
                val application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(this@AppComponent.applicationModule)
                val viewModelKeys = ArrayList<String>(5)
                viewModelKeys.add("net.zalrenor.app.features.prisatra.group.add.GroupAddingViewModel")
                viewModelKeys.add("net.zalrenor.app.features.prisatra.main.MainViewModel")
                viewModelKeys.add("net.zalrenor.app.features.prisatra.schedule.add.ScheduleAddingViewModel")
                viewModelKeys.add("net.zalrenor.app.features.prisatra.schedule.list.ScheduleListViewModel")
                viewModelKeys.add("net.zalrenor.app.features.common.splash.SplashViewModel")
                // With the five keys above the last branch runs, giving an unmodifiable copy in a
                // HashSet; the first two branches only apply if the list shrinks to zero or one
                // key.
                val keySet: Set<String> = if (viewModelKeys.isEmpty()) Collections.emptySet()
                        else if (viewModelKeys.size == 1) Collections.singleton(viewModelKeys[0])
                        else Collections.unmodifiableSet(HashSet(viewModelKeys))
                var bundle: Bundle? = null
                val viewModelModuleBuilder = ViewModelModuleBuilder()
                // The cast throws ClassCastException for an activity that is not a
                // ComponentActivity, so only such activities can use this factory.
                val componentActivity = activity as ComponentActivity
                // the intent extras serve as the default arguments of the saved state
                if (activity.intent != null) {
                    bundle = activity.intent.extras
                }
                // The bundle stays null when the intent or its extras are missing, and the factory
                // then starts with no default arguments.
                val savedStateFactory = SavedStateViewModelFactory(application, componentActivity, bundle)
                // Passes the keys, the builder that turns a SavedStateHandle into a
                // ViewModelFactoryComponent, and one HiltViewModelFactory that wraps the
                // saved-state factory with an empty map; the last argument is an empty set.
                return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                    application,
                    keySet,
                    viewModelModuleBuilder,
                    Collections.singleton<ViewModelProvider.Factory>(HiltViewModelFactory(componentActivity, bundle, savedStateFactory, Collections.emptyMap())),
                    Collections.emptySet()
                )
            }
        }

        /**
         * Builder for the view model component.
         */
        inner class ViewModelModuleBuilder : dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
            /**
             * build() reads this with !!, so a SavedStateHandle must be supplied before the view
             * model component is built.
             */
            var handle: SavedStateHandle? = null

            override fun savedStateHandle(handle: SavedStateHandle): ViewModelModuleBuilder {
                this.handle = handle
                return this
            }

            override fun build(): ViewModelFactoryComponent = ViewModelFactoryComponent(handle!!)
        }
    }
}

/*
 * The screens and services hold some of the objects above under other names; these properties
 * let each inject method set a field under the name the screen or service reads it by.
 */
private var BaseAdActivity.store: Navigator
    get() = navigator
    set(value) { navigator = value }

/**
 * Reading or writing preferences on a BaseAdActivity goes to its preferenceHelper member; being
 * private, the name exists only inside this file.
 */
private var BaseAdActivity.preferences: PreferenceStore
    get() = preferenceHelper
    set(value) { preferenceHelper = value }

/**
 * Lets the inject methods write firebaseAnalytics under the name analytics.
 */
private var BaseAdActivity.analytics: FirebaseAnalytics
    get() = firebaseAnalytics
    set(value) { firebaseAnalytics = value }

/**
 * Lets injectDailyScheduleAdding write the tts member under the same textToSpeech name injectMain
 * uses.
 */
private var DailyScheduleAddingActivity.textToSpeech: TextToSpeech
    get() = tts
    set(value) { tts = value }

/**
 * TimeLimitNotifierService keeps its notifier in notificationHelper, while the other two services
 * below keep theirs in notificator.
 */
private var TimeLimitNotifierService.notifier: NotificationHelper
    get() = notificationHelper
    set(value) { notificationHelper = value }

/**
 * Writing notifier on RunningIndicatorService sets its notificator member.
 */
private var RunningIndicatorService.notifier: NotificationHelper
    get() = notificator
    set(value) { notificator = value }

/**
 * Writing preferences on RunningIndicatorService sets its preferenceHelper member.
 */
private var RunningIndicatorService.preferences: PreferenceStore
    get() = preferenceHelper
    set(value) { preferenceHelper = value }

/**
 * Writing notifier on BellRingerService sets its notificator member.
 */
private var BellRingerService.notifier: NotificationHelper
    get() = notificator
    set(value) { notificator = value }

/**
 * Same backing member as notifier above, so on a BellRingerService the two names read and write
 * one value.
 */
private var BellRingerService.notificationHelper: NotificationHelper
    get() = notificator
    set(value) { notificator = value }

/**
 * Writing preferences on BellRingerService sets its preferenceHelper member, as for the other
 * classes above.
 */
private var BellRingerService.preferences: PreferenceStore
    get() = preferenceHelper
    set(value) { preferenceHelper = value }
