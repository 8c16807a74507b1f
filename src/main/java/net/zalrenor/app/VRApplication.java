package net.zalrenor.app;

import app.ads.InterstitialAdManager;
import app.base.ComponentApplication;
import app.data.repositories.DataRepository;
import app.prefs.PreferenceStore;

import net.zalrenor.app.utils.AppOpenManager;

/**
 * The application: builds the app component and receives its own fields from it in onCreate.
 */
public class VRApplication extends ComponentApplication {
    public PreferenceStore preferences;
    public DataRepository dataRepository;

    @Override
    public void onCreate() {
        // Must come first. It fills dataRepository and preferences, which the ad helpers below
        // take.
        super.onCreate();
        // The ad helpers live as long as the app; they show ads only to a free user whose flag is on.
        InterstitialAdManager.instance = new InterstitialAdManager(this, dataRepository, preferences);
        InterstitialAdManager.instance.fetchAd();
        // Not stored here. It lives on through the lifecycle callbacks it registers on the
        // application.
        new AppOpenManager(this, dataRepository, preferences);
    }
}
