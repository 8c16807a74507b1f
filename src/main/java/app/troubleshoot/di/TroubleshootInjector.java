/*
 * Declares the call that injects dependencies into a troubleshoot activity.
 */
package app.troubleshoot.di;

import net.zalrenor.app.features.common.troubleshoot.TroubleshootActivity;

public interface TroubleshootInjector {
    void injectTroubleshoot(TroubleshootActivity troubleshootActivity);
}
