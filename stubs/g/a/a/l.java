/*
 * Stand-in for the ringtone picker library the sources call under the shrunk names g.a.a.* (not
 * served). One picked ringtone: h is its uri, i its title.
 */
package g.a.a;

import android.net.Uri;

public final class l {
    public final Uri h;
    public final String i;

    public l(Uri uri, String title) {
        this.h = uri;
        this.i = title;
    }
}
