/*
 * Sequences sound and speech: MediaPlayer fires this when playback reaches its end, and only then
 * is the schedule captured at construction handed to the activity's speak method.
 */
package app.features.prisatra.schedule.add.support;

import android.media.MediaPlayer;
import android.util.Log;

import net.zalrenor.app.data.models.Schedule;
import net.zalrenor.app.features.prisatra.schedule.add.DailyScheduleAddingActivity;

/** Speaks the schedule once the sound has finished playing. */
public final class SpeakScheduleOnCompletionListener implements MediaPlayer.OnCompletionListener {
    public final DailyScheduleAddingActivity activity;
    /**
     * The schedule reference is fixed at construction, while later changes to that object's fields
     * are still seen when playback ends.
     */
    public final Schedule schedule;

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        Log.e("VR", "sound finished, speak now");
        activity.speak(schedule);
    }

    public SpeakScheduleOnCompletionListener(DailyScheduleAddingActivity activity, Schedule schedule) {
        this.activity = activity;
        this.schedule = schedule;
    }
}
