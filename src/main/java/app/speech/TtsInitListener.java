/*
 * Text-to-speech init callback that only logs the status code it receives; it keeps no state, so
 * one shared instance is enough.
 */
package app.speech;

import android.speech.tts.TextToSpeech;
import android.util.Log;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public static final TtsInitListener INSTANCE = new TtsInitListener();

    @Override // android.speech.tts.TextToSpeech.OnInitListener
    public final void onInit(int it) {
        Log.e("VR", "TTS init-ed " + it);
    }
}
