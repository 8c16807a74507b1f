/*
 * Generates group data through the repository and, once that suspending call returns, asks the
 * alarm generator service to generate all alarms.
 */
package app.prisatra.main.coroutines

import net.zalrenor.app.features.prisatra.main.MainViewModel
import net.zalrenor.app.features.prisatra.services.AlarmGeneratorService

class GenerateDataCoroutine(private val viewModel: MainViewModel) {

    suspend operator fun invoke() {
        viewModel.dataRepository.generateGroupData()
        AlarmGeneratorService.generateAllAlarms(viewModel.context)
    }
}
