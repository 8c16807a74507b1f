package net.zalrenor.app.features.prisatra.group.add

import app.base2.BaseAdActivity

/** The names GroupAddingActivity reads the screen's base by. */
internal fun BaseAdActivity.isFreeUser(): Boolean = isFreeUser

/**
 * Same value as the property, in call form.
 */
internal fun BaseAdActivity.isAdsBannerEnabled(): Boolean = isAdsBannerEnabled
