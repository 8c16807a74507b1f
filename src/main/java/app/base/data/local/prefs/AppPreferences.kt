package app.base.data.local.prefs

import app.prefs.PreferenceStore

/**
 * The app component's name for the preference store.
 */
typealias AppPreferences = PreferenceStore
