/*
 * Completion callback for a remote-config task that copies ad settings from the activity's remote
 * config into its preference store. On success it stores eleven boolean flags, each under the same
 * key it was read from, and then one long sale tier. A failed task leaves every stored value as it
 * was. The listener keeps only the activity, which supplies both the config and the store.
 */
package app.base2;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

import app.prefs.PreferenceStore;

import kotlin.jvm.internal.Intrinsics;

public final class AdsConfigListener<TResult>
        implements OnCompleteListener<Boolean> {

    public final BaseAdActivity activity;

    public AdsConfigListener(BaseAdActivity baseAdActivity) {
        this.activity = baseAdActivity;
    }

    @Override
    public final void onComplete(Task<Boolean> task) {
        Intrinsics.checkNotNullParameter(task, "task");
        if (task.isSuccessful()) {
            // Each put commits to disk on its own, so this block performs one synchronous write
            // per flag.
            this.activity.getPreferenceHelper().put("ads_interstitial", this.activity.getRemoteConfig().getBoolean("ads_interstitial"));
            this.activity.getPreferenceHelper().put("ads_app_open", this.activity.getRemoteConfig().getBoolean("ads_app_open"));
            this.activity.getPreferenceHelper().put("ads_banner", this.activity.getRemoteConfig().getBoolean("ads_banner"));

            // Per-screen banner flags follow, one key for each screen.
            this.activity.getPreferenceHelper().put("ads_banner_home", this.activity.getRemoteConfig().getBoolean("ads_banner_home"));
            this.activity.getPreferenceHelper().put("ads_banner_troubleshoot", this.activity.getRemoteConfig().getBoolean("ads_banner_troubleshoot"));
            this.activity.getPreferenceHelper().put("ads_banner_settings", this.activity.getRemoteConfig().getBoolean("ads_banner_settings"));
            this.activity.getPreferenceHelper().put("ads_banner_about", this.activity.getRemoteConfig().getBoolean("ads_banner_about"));
            this.activity.getPreferenceHelper().put("ads_banner_group_adding", this.activity.getRemoteConfig().getBoolean("ads_banner_group_adding"));
            this.activity.getPreferenceHelper().put("ads_banner_group_listing", this.activity.getRemoteConfig().getBoolean("ads_banner_group_listing"));
            this.activity.getPreferenceHelper().put("ads_banner_schedule_adding", this.activity.getRemoteConfig().getBoolean("ads_banner_schedule_adding"));
            this.activity.getPreferenceHelper().put("ads_banner_schedule_listing", this.activity.getRemoteConfig().getBoolean("ads_banner_schedule_listing"));

            // The lookup order is active config, then defaults, then 0.
            PreferenceStore prefStore = this.activity.getPreferenceHelper();
            // Long value from the active config, else from the defaults, else 0
            FirebaseRemoteConfigValue saleTierValue = this.activity.getRemoteConfig().getValue("sale_tier");
            // Only a value whose source is the fetched remote config counts here. For example, a
            // fetched "3" gives saleTier 3, while a key that exists only as an in-app default of 1
            // falls through to the default branch and gives 1.
            Long activeValue = saleTierValue.getSource() == FirebaseRemoteConfig.VALUE_SOURCE_REMOTE ? saleTierValue.asLong() : null;
            long saleTier;
            if (activeValue != null) {
                saleTier = activeValue;
            } else {
                Long defaultValue = saleTierValue.getSource() == FirebaseRemoteConfig.VALUE_SOURCE_DEFAULT ? saleTierValue.asLong() : null;
                if (defaultValue != null) {
                    saleTier = defaultValue;
                } else {
                    saleTier = 0L;
                }
            }
            // Stored as a Long, so PreferenceStore.put takes its putLong branch and readers must
            // pass a Long default to get it back.
            prefStore.put("sale_tier", saleTier);
        }
    }
}
