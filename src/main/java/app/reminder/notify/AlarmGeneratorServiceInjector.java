/*
 * Implemented by the Hilt component so the base can inject AlarmGeneratorService.
 */
package app.reminder.notify;

import net.zalrenor.app.features.prisatra.services.AlarmGeneratorService;

public interface AlarmGeneratorServiceInjector {
  void injectAlarmGeneratorService(AlarmGeneratorService alarmGeneratorService);
}
