/*
 * Runs speech before sound for a schedule. When the engine reports the tracked utterance done, the
 * listener removes itself and asks BellRingerService to play the schedule's sound. Completions of
 * other utterances are ignored and start events do nothing. Errors are only logged, so an error in
 * this utterance plays no sound.
 */
package app.reminder.notify;

import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import net.zalrenor.app.data.models.Schedule;
import net.zalrenor.app.features.prisatra.services.BellRingerService;

public final class SpeakThenSoundListener extends UtteranceProgressListener {
    public final Schedule schedule;
    public final String utteranceId;
    public final BellRingerService service;

    @Override
    public void onDone(String id) {
        // Once our utterance is spoken, detach the listener and play the sound
        if (Intrinsics.areEqual(id, this.utteranceId)) {
            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append("speakThenSound: done speak");
            String TAG = "VR";
            Log.e(TAG, sb.toString());

            // Detaching before playSound keeps any later utterance from reaching this listener and
            // playing the sound again. An unset tts raises UninitializedPropertyAccessException
            // instead.
            TextToSpeech textToSpeech = this.service.textToSpeech;
            if (textToSpeech != null) {
                textToSpeech.setOnUtteranceProgressListener(null);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("tts");
                throw null;
            }

            BellRingerService.playSound(this.service, this.schedule);
        }
    }

    @Override
    public void onError(String id) {
        Log.e("VR", "onError tts");
    }

    @Override
    public void onStart(String id) {
    }

    public SpeakThenSoundListener(BellRingerService service, String utteranceId, Schedule schedule) {
        this.service = service;
        this.utteranceId = utteranceId;
        this.schedule = schedule;
    }
}
