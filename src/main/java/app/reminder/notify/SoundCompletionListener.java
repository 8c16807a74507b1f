/*
 * Chains speech after a bell sound. When the MediaPlayer finishes, it logs a line and asks
 * BellRingerService to speak for the stored schedule.
 */
package app.reminder.notify;

import android.media.MediaPlayer;
import android.util.Log;

import net.zalrenor.app.data.models.Schedule;
import net.zalrenor.app.features.prisatra.services.BellRingerService;

public final class SoundCompletionListener implements MediaPlayer.OnCompletionListener {
    public final BellRingerService service;
    public final Schedule schedule;

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append("sound finished, speak now");
        String TAG = "VR";
        Log.e(TAG, sb.toString());

        // The finished player is not used. Only the service and schedule captured at construction
        // are passed on.
        BellRingerService.speak(service, schedule);
    }

    public SoundCompletionListener(BellRingerService service, Schedule schedule) {
        this.service = service;
        this.schedule = schedule;
    }
}
