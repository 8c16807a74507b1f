/*
 * Implemented by the Hilt component so the base can inject RunningIndicatorService.
 */
package app.reminder.notify;

import net.zalrenor.app.features.prisatra.services.RunningIndicatorService;

public interface RunningIndicatorServiceInjector {
  void injectRunningIndicatorService(RunningIndicatorService runningIndicatorService);
}
