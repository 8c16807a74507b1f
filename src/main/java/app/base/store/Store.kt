package app.base.store

import app.navigation.Navigator

/**
 * The app component's name for the navigator shared by the screens.
 */
typealias Store = Navigator
