/*
 * Replays a MediaPlayer a set number of times by restarting it on each completion, counting plays
 * in a shared counter. After the last play it tells the SoundPlayer's completion listener and
 * releases the player.
 */
package app.ads;

import android.media.MediaPlayer;
import android.util.Log;

import kotlin.jvm.internal.Ref;

public final class RepeatingSoundCompletionListener implements MediaPlayer.OnCompletionListener {
    public final SoundPlayer service;
    public final Ref.IntRef counter;
    public final int repeatCount;

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append("55555");
        String TAG = "VR";
        Log.e(TAG, sb.toString());

        // The counter counts finished plays. Starting from 0 with repeatCount 3, the sound
        // restarts after plays 1 and 2 and stops after play 3. A repeatCount of 1 or less stops
        // after the first play.
        ++this.counter.element;
        if (this.counter.element < this.repeatCount) {

            mediaPlayer.start();

        } else {

            // All repetitions played: notify the outer listener and free the player
            MediaPlayer.OnCompletionListener completionListener = service.onCompletionListener;
            if (completionListener != null) {
                // The outer listener receives null rather than this player, which is released
                // next.
                completionListener.onCompletion((MediaPlayer)null);
            }

            mediaPlayer.release();
        }

    }

    public RepeatingSoundCompletionListener(SoundPlayer service, Ref.IntRef counter, int repeatCount) {
        this.service = service;
        this.counter = counter;
        this.repeatCount = repeatCount;
    }
}
