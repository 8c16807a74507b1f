/*
 * Injects the troubleshoot activity when its context first becomes available, by casting the
 * generated component to the troubleshoot injector.
 */
package app.troubleshoot.di;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import net.zalrenor.app.features.common.troubleshoot.TroubleshootActivity;

public class TroubleshootContextListener implements OnContextAvailableListener {
    public final TroubleshootBaseActivity component;

    public TroubleshootContextListener(TroubleshootBaseActivity component) {
        this.component = component;
    }

    @Override
    public void onContextAvailable(Context context) {
        TroubleshootBaseActivity troubleshootActivity = this.component;
        // Setting the flag before injecting ensures a repeated callback does not inject twice.
        if (!troubleshootActivity.injected) {
            troubleshootActivity.injected = true;
            ((TroubleshootInjector) troubleshootActivity.generatedComponent()).injectTroubleshoot((TroubleshootActivity) troubleshootActivity);
        }
    }
}
