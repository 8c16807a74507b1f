/*
 * Builds a parcelable settings object and passes it, with a title, to a fragment dialog through
 * its arguments Bundle. It then shows that dialog on the activity's support fragment manager.
 */
package app.features.prisatra.schedule.add.support;

import android.media.RingtoneManager;
import android.os.Bundle;
import android.view.View;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

import net.zalrenor.app.features.prisatra.schedule.add.DailyScheduleAddingActivity;

public final class OpenSettingsDialogClickListener implements View.OnClickListener {
    public final DailyScheduleAddingActivity activity;

    @Override
    public final void onClick(View view) {
        // The settings object is built anew on each click. Its set holds only
        // RingtoneManager.TYPE_NOTIFICATION, and its list keeps the order All, Artist, Album,
        // Folder.
        g.a.a.n settings = new g.a.a.n(null, false, 0,
                new g.a.a.o(new g.a.a.o.b(false, false, false, 7), new g.a.a.o.c(false, null, null, null, 15),
                SetsKt.setOf(RingtoneManager.TYPE_NOTIFICATION)),
                new g.a.a.j(CollectionsKt.listOf(new g.a.a.k[]{g.a.a.k.All, g.a.a.k.Artist, g.a.a.k.Album, g.a.a.k.Folder}), false,
                2), 7);
        g.a.a.a dialog = new g.a.a.a();
        Bundle b = new Bundle();
        b.putParcelable("settings", settings);
        b.putCharSequence("title", "Dialog!");
        // The arguments are set before show so the fragment can read them once it is created. The
        // null tag means each click adds another dialog that cannot be found by tag.
        dialog.setArguments(b);
        dialog.show(activity.getSupportFragmentManager(), null);
    }

    public OpenSettingsDialogClickListener(DailyScheduleAddingActivity activity) {
        this.activity = activity;
    }
}
