/*
 * Watches text-to-speech progress for one utterance and detaches itself from the service's
 * TextToSpeech when that utterance finishes. After that, later speech is no longer reported here.
 * Start events are ignored and errors are only logged.
 */
package app.reminder.notify;

import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import net.zalrenor.app.features.prisatra.services.BellRingerService;

public final class SpeakOnlyListener extends UtteranceProgressListener {

    public final BellRingerService service;
    public final String utteranceId;

    @Override
    public void onStart(String id) {
    }

    @Override
    public void onError(String id) {
        Log.e("VR", "onError tts");
    }

    @Override
    public void onDone(String id) {
        StringBuilder s = new StringBuilder();
        s.append("");
        s.append("speakOnly: done");
        String TAG = "VR";
        Log.e(TAG, s.toString());


        // Detach the listener once our own utterance has finished
        if (Intrinsics.areEqual(id, utteranceId)) {
            TextToSpeech textToSpeech = service.textToSpeech;
            // A null engine means the service's lateinit tts was never set, which raises
            // UninitializedPropertyAccessException. The throw after it is never reached.
            if (textToSpeech == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tts");
                throw null;
            }

            textToSpeech.setOnUtteranceProgressListener((UtteranceProgressListener)null);
        }

    }

    public SpeakOnlyListener(BellRingerService service, String utteranceId) {
        this.service = service;
        this.utteranceId = utteranceId;
    }
}
