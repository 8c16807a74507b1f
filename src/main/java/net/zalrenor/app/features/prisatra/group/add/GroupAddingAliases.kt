package net.zalrenor.app.features.prisatra.group.add

import app.base2.BaseAdActivity
import app.prefs.PreferenceStore

/** The names GroupAddingActivity reads the screen's base and preferences by. */
internal fun BaseAdActivity.isFreeUser(): Boolean = isFreeUser

internal fun BaseAdActivity.isAdsBannerEnabled(): Boolean = isAdsBannerEnabled

internal fun PreferenceStore.getBoolean(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)
