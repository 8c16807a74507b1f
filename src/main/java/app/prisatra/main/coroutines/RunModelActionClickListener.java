/*
 * Each click starts its own RunModelTask in the main view model's scope, so quick repeated clicks
 * start several tasks.
 */
package app.prisatra.main.coroutines;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import net.zalrenor.app.features.prisatra.main.MainActivity;
import net.zalrenor.app.features.prisatra.main.MainViewModel;

/** Starts the view model's task in its scope on click. */
public final class RunModelActionClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        MainViewModel model = activity.getViewModel();
        // The task is cancelled along with viewModelScope when the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RunModelTask(model));
    }

    public RunModelActionClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
