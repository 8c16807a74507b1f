/*
 * Asks the repository whether any reminder is active and emits that answer into a LiveData builder
 * scope.
 */
package app.prisatra.main.coroutines

import androidx.lifecycle.LiveDataScope
import net.zalrenor.app.features.prisatra.main.MainViewModel

class ActiveReminderCoroutine(private val viewModel: MainViewModel){

    suspend operator fun invoke(scope: LiveDataScope<Boolean>){
        scope.emit(
            viewModel.dataRepository.isAnyActiveReminder()
        )
    }
}
