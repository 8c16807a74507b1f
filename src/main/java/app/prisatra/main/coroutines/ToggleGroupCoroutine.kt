/*
 * Flips a group's activated flag, saves it through the group DAO, launches alarm generation for
 * that group and sets loading to true.
 */
package app.prisatra.main.coroutines

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.zalrenor.app.data.models.Group
import net.zalrenor.app.features.prisatra.main.MainViewModel

class ToggleGroupCoroutine(private val viewModel: MainViewModel, private val group:Group){
    suspend operator fun invoke() {
        group.activated = !group.activated
        viewModel.dataRepository.room.groupDao().update(group)
        val groupId = group.id
        // The separate launch lets invoke return without waiting for alarm generation to finish.
        viewModel.viewModelScope.launch {
            AlarmGenerationCoroutine(viewModel, groupId)()
        }
        viewModel.isLoading.value = true
    }
}
