/*
 * Stand-in for the ringtone picker library the sources call under the shrunk names g.a.a.* (not
 * served). Settings of the system ringtone part: two groups of options and the RingtoneManager types
 * (TYPE_RINGTONE 1, TYPE_NOTIFICATION 2, TYPE_ALARM 4) whose sounds are listed.
 */
package g.a.a;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public final class o implements Serializable {
    final b options;
    final c defaults;
    final HashSet<Integer> types;

    public o(b options, c defaults, Set<Integer> types) {
        this.options = options;
        this.defaults = defaults;
        this.types = new HashSet<>(types);
    }

    /** Three option flags; the last argument is the caller's mask of arguments left at their defaults. */
    public static final class b implements Serializable {
        final boolean first;
        final boolean second;
        final boolean third;

        public b(boolean first, boolean second, boolean third, int defaultsMask) {
            this.first = first;
            this.second = second;
            this.third = third;
        }
    }

    /** A flag and three texts; the last argument is the caller's mask of arguments left at their defaults. */
    public static final class c implements Serializable {
        final boolean flag;
        final String first;
        final String second;
        final String third;

        public c(boolean flag, String first, String second, String third, int defaultsMask) {
            this.flag = flag;
            this.first = first;
            this.second = second;
            this.third = third;
        }
    }
}
