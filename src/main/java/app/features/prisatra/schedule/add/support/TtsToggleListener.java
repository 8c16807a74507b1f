/*
 * Reacts to the TTS switch. It stores the checked state on the view model's schedule, then shows
 * or hides the TTS settings container. When the activity's schedule has TTS enabled, it also has
 * the activity set up text-to-speech.
 */
package app.features.prisatra.schedule.add.support;

import android.util.Log;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import java.util.Objects;

import net.zalrenor.app.data.models.Schedule;
import net.zalrenor.app.features.prisatra.schedule.add.DailyScheduleAddingActivity;
import net.zalrenor.app.features.prisatra.schedule.add.ScheduleAddingViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class TtsToggleListener implements CompoundButton.OnCheckedChangeListener {
  public final DailyScheduleAddingActivity activity;

  public TtsToggleListener(DailyScheduleAddingActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
    int i = DailyScheduleAddingActivity.DEFAULT_SPINNER_INDEX;

    ScheduleAddingViewModel vm = activity.getViewModel();
    Objects.requireNonNull(vm);
    Log.e("xxx", "setScheduleTtsEnable");
    Schedule it = vm.mutableSchedule.getValue();
    if (it != null) {
      it.setTtsEnabled(isChecked);
    }

    LinearLayout container = DailyScheduleAddingActivity.access$getViews$p(activity).laTTS;
    Intrinsics.checkNotNullExpressionValue(container, "views.laTTS");
    // Visibility follows the schedule held by the activity, not the isChecked argument. 0 is
    // View.VISIBLE and 8 is View.GONE, so an enabled schedule shows laTTS and a disabled one
    // removes it from the layout.
    container.setVisibility(DailyScheduleAddingActivity.access$getSchedule$p(activity).getTtsEnabled() ? 0 : 8);
    if (DailyScheduleAddingActivity.access$getSchedule$p(activity).getTtsEnabled()) {
      // setupTts runs each time the switch leads to an enabled schedule, not only the first time.
      activity.setupTts();
    }
  }
}
