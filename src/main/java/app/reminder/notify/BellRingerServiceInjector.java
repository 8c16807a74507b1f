/*
 * Implemented by the Hilt component to inject a BellRingerService.
 */
package app.reminder.notify;

import net.zalrenor.app.features.prisatra.services.BellRingerService;

public interface BellRingerServiceInjector {
  void injectBellRingerService(BellRingerService bellRingerService);
}
