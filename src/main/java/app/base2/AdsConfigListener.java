package app.base2;

import d.d.b.c.j.c;
import d.d.b.c.j.h;
import d.d.d.a0.q.m;

import app.prefs.PreferenceStore;

import u.p.c.k;

/**
 * Copies the fetched remote ad flags into local preferences so later reads work offline.
 */
public final class AdsConfigListener<TResult>
        implements c<Boolean> {

    public final BaseAdActivity activity;

    public AdsConfigListener(BaseAdActivity baseAdActivity) {
        this.activity = baseAdActivity;
    }

    @Override
    public final void a(h<Boolean> task) {
        k.e(task, "task");
        // On a failed fetch nothing is written, so the previously stored values remain.
        if (task.l()) {
            this.activity.getPreferenceHelper().put("ads_interstitial", this.activity.getRemoteConfig().a("ads_interstitial"));
            this.activity.getPreferenceHelper().put("ads_app_open", this.activity.getRemoteConfig().a("ads_app_open"));
            this.activity.getPreferenceHelper().put("ads_banner", this.activity.getRemoteConfig().a("ads_banner"));

            this.activity.getPreferenceHelper().put("ads_banner_home", this.activity.getRemoteConfig().a("ads_banner_home"));
            this.activity.getPreferenceHelper().put("ads_banner_troubleshoot", this.activity.getRemoteConfig().a("ads_banner_troubleshoot"));
            this.activity.getPreferenceHelper().put("ads_banner_settings", this.activity.getRemoteConfig().a("ads_banner_settings"));
            this.activity.getPreferenceHelper().put("ads_banner_about", this.activity.getRemoteConfig().a("ads_banner_about"));
            this.activity.getPreferenceHelper().put("ads_banner_group_adding", this.activity.getRemoteConfig().a("ads_banner_group_adding"));
            this.activity.getPreferenceHelper().put("ads_banner_group_listing", this.activity.getRemoteConfig().a("ads_banner_group_listing"));
            this.activity.getPreferenceHelper().put("ads_banner_schedule_adding", this.activity.getRemoteConfig().a("ads_banner_schedule_adding"));
            this.activity.getPreferenceHelper().put("ads_banner_schedule_listing", this.activity.getRemoteConfig().a("ads_banner_schedule_listing"));

            // The lookup order is active config, then defaults, then 0. Only a hit in the active
            // config records an entry through handler.a.
            PreferenceStore prefStore = this.activity.getPreferenceHelper();
            // Long value from the active config, else from the defaults, else 0
            m handler = this.activity.getRemoteConfig().h;
            Long activeValue = m.c(handler.c, "sale_tier");
            long saleTier;
            if (activeValue != null) {
                handler.a("sale_tier", m.b(handler.c));
                saleTier = activeValue;
            } else {
                Long defaultValue = m.c(handler.d_5, "sale_tier");
                if (defaultValue != null) {
                    saleTier = defaultValue;
                } else {
                    m.d("sale_tier", "Long");
                    saleTier = 0L;
                }
            }
            prefStore.put("sale_tier", saleTier);
        }
    }
}
