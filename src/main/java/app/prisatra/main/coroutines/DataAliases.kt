package app.prisatra.main.coroutines

import androidx.lifecycle.LiveDataScope
import net.zalrenor.app.features.prisatra.main.MainViewModel

/** Emits, once, whether any reminder is active (ActiveReminderCoroutine). */
suspend fun LiveDataScope<Boolean>.activeReminderCoroutine(viewModel: MainViewModel) =
    ActiveReminderCoroutine(viewModel)(this)
