package app.base.util

import app.ads.NotificationHelper

/**
 * The app component's name for the notification helper it hands to each service.
 */
typealias Notifier = NotificationHelper
