/*
 * Implemented by the Hilt component so the base can inject TimeLimitNotifierService.
 */
package app.reminder.notify;

import net.zalrenor.app.features.prisatra.services.TimeLimitNotifierService;

public interface TimeLimitNotifierServiceInjector {
  void injectTimeLimitNotifierService(TimeLimitNotifierService timeLimitNotifierService);
}
