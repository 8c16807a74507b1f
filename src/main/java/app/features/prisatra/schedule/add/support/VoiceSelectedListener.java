/*
 * Handles a voice picked in a spinner. It looks up the name at the picked position and finds the
 * first Voice with exactly that name. It saves that voice in preferences as the last voice and
 * stores it on the view model's schedule.
 */
package app.features.prisatra.schedule.add.support;

import android.speech.tts.Voice;
import android.util.Log;
import android.view.View;

import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

import net.zalrenor.app.data.models.Schedule;
import net.zalrenor.app.features.prisatra.schedule.add.DailyScheduleAddingActivity;
import net.zalrenor.app.features.prisatra.schedule.add.ScheduleAddingViewModel;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;

public final class VoiceSelectedListener implements OnSpinnerItemSelectedListener {
    public final DailyScheduleAddingActivity activity;
    /**
     * voiceNames is indexed by spinner position. voices is iterated as Voice objects, so any other
     * element type throws ClassCastException.
     */
    public final List voiceNames;
    public final List voices;

    @Override
    public final void onItemSelected(NiceSpinner spinner, View view, int position, long id) {
        Log.e("VR", "Set TTS voice -> " + (String) voiceNames.get(position) + "]");
        ScheduleAddingViewModel model = activity.getViewModel();
        // The search is linear in list order, so with duplicate names the first match wins.
        // Objects.equals lets a null name match a null entry.
        for (Voice voice : (List<Voice>) voices) {
            if (Objects.equals(voice.getName(), (String) voiceNames.get(position))) {
                String voiceInside = voice.getName();
                Log.e("xxx", "setScheduleTtsVoice");
                // The preference is written even when the view model holds no schedule, and the
                // method returns right after the first match.
                model.preferenceHelper.put("last_voice", voiceInside);
                Schedule schedule = model.schedule.getValue();
                if (schedule != null) {
                    schedule.setTtsVoice(voiceInside);
                }
                return;
            }
        }
        // This is reached only when no voice carries the selected name. A position outside
        // voiceNames fails earlier, with IndexOutOfBoundsException from List.get in the log line.
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    public VoiceSelectedListener(DailyScheduleAddingActivity activity, List voiceNames, List voices) {
        this.activity = activity;
        this.voiceNames = voiceNames;
        this.voices = voices;
    }
}
