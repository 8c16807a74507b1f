package app.prisatra.main.coroutines;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import net.zalrenor.app.features.prisatra.main.MainViewModel;

/**
 * Launch block of the view model's data generation: seeds the default groups and schedules, then
 * generates all alarms (GenerateDataCoroutine).
 */
public final class RunModelTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final MainViewModel model;

    public RunModelTask(MainViewModel model) {
        this.model = model;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // The scope goes unused. Passing the continuation runs the work inside the launching
        // coroutine, which waits until the work is done.
        return new GenerateDataCoroutine(model).invoke(continuation);
    }
}
