/*
 * Stand-in for the ringtone picker library the sources call under the shrunk names g.a.a.* (not
 * served). The picker dialog: lists the device's ringtones of the types in its "settings" argument
 * through RingtoneManager and hands the picked one back to the host activity's listener (m).
 */
package g.a.a;

import android.app.AlertDialog;
import android.app.Dialog;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class a extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        n settings = args.getParcelable("settings");
        final List<l> ringtones = new ArrayList<>();
        if (settings != null && settings.system != null) {
            for (Integer type : settings.system.types) {
                RingtoneManager manager = new RingtoneManager(requireContext());
                manager.setType(type);
                Cursor cursor = manager.getCursor();
                while (cursor != null && cursor.moveToNext()) {
                    Uri uri = manager.getRingtoneUri(cursor.getPosition());
                    ringtones.add(new l(uri, cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX)));
                }
            }
        }
        CharSequence[] titles = new CharSequence[ringtones.size()];
        for (int i = 0; i < titles.length; i++) titles[i] = ringtones.get(i).i;
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getCharSequence("title"))
                .setItems(titles, (dialog, which) -> {
                    if (getActivity() instanceof m) {
                        ((m) getActivity()).v(Collections.singletonList(ringtones.get(which)));
                    }
                })
                .create();
    }
}
