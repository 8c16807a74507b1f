/*
 * Stand-in for the ringtone picker library the sources call under the shrunk names g.a.a.* (not
 * served). Settings of the device music part: the tabs to show and a flag; the last argument is the
 * caller's mask of arguments left at their defaults.
 */
package g.a.a;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class j implements Serializable {
    final ArrayList<k> tabs;
    final boolean flag;

    public j(List<k> tabs, boolean flag, int defaultsMask) {
        this.tabs = new ArrayList<>(tabs);
        this.flag = flag;
    }
}
