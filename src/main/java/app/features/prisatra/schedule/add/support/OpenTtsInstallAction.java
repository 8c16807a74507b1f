/*
 * One-argument Kotlin function that closes a dialog, finishes the activity and then opens the
 * system screen for installing text-to-speech data.
 */
package app.features.prisatra.schedule.add.support;

import android.content.Intent;
import android.speech.tts.TextToSpeech;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import net.zalrenor.app.features.prisatra.schedule.add.DailyScheduleAddingActivity;

public final class OpenTtsInstallAction extends Lambda implements Function1 {
    public final MaterialDialog dialog;
    public final DailyScheduleAddingActivity activity;

    @Override
    public Object invoke(Object o) {
        // The invoke argument is ignored. finish only marks the activity to close, so the
        // startActivity call after it still launches the install screen from this activity.
        dialog.dismiss();
        activity.finish();
        Intent intent = new Intent();
        intent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
        activity.startActivity(intent);
        return Unit.INSTANCE;
    }

    public OpenTtsInstallAction(MaterialDialog dialog, DailyScheduleAddingActivity activity, String text) {
        super(1);
        this.dialog = dialog;
        this.activity = activity;
    }
}
