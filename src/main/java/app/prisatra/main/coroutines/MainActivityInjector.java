/*
 * Context-available callback that injects the activity's dependencies the first time it fires.
 */
package app.prisatra.main.coroutines;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import net.zalrenor.app.features.prisatra.main.MainActivity;

public class MainActivityInjector implements OnContextAvailableListener {
    public final MainActivityBase activity;

    @Override
    public void onContextAvailable(Context context) {
        MainActivityBase activity = this.activity;
        if (!activity.injected) {
            // The flag is set before injecting, so a later callback skips the work. The cast to
            // MainActivity throws for any other MainActivityBase subclass.
            activity.injected = true;
            ((MainActivityAware) activity.generatedComponent()).inject((MainActivity) activity);
        }
    }

    public MainActivityInjector(MainActivityBase activity) {
        this.activity = activity;
    }
}
