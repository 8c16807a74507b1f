/*
 * Stand-in for the ringtone picker library the sources call under the shrunk names g.a.a.* (not
 * served). The host of the picker dialog implements this listener and gets the picked ringtones.
 */
package g.a.a;

import java.util.List;

public interface m {
    void v(List<l> ringtones);
}
