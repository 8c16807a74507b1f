package app.prisatra.main.coroutines;

import android.view.View;

import net.zalrenor.app.features.prisatra.main.MainActivity;
import net.zalrenor.app.features.prisatra.main.MainViewModel;

/** Starts the view model's task in its scope on click. */
public final class RunModelActionClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        MainViewModel model = activity.getViewModel();
        // The task is launched in the view model's own scope, so it is tied to the model's
        // lifetime rather than the view's.
        d.d.b.d.a.u0(r.i.b.e.B(model), null, null, new RunModelTask(model, null), 3, null);
    }

    public RunModelActionClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
