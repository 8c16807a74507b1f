/*
 * Stand-in for the ringtone picker library the sources call under the shrunk names g.a.a.* (not
 * served). The picker's settings, handed to the dialog as the "settings" argument: a text, a flag, a
 * number, the system ringtone settings (o) and the device music settings (j); the last argument
 * is the caller's mask of arguments left at their defaults.
 */
package g.a.a;

import android.os.Parcel;
import android.os.Parcelable;

public final class n implements Parcelable {
    final String text;
    final boolean flag;
    final int number;
    final o system;
    final j device;

    public n(String text, boolean flag, int number, o system, j device, int defaultsMask) {
        this.text = text;
        this.flag = flag;
        this.number = number;
        this.system = system;
        this.device = device;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeInt(flag ? 1 : 0);
        dest.writeInt(number);
        dest.writeSerializable(system);
        dest.writeSerializable(device);
    }

    public static final Creator<n> CREATOR = new Creator<n>() {
        @Override
        public n createFromParcel(Parcel in) {
            return new n(in.readString(), in.readInt() != 0, in.readInt(),
                    (o) in.readSerializable(), (j) in.readSerializable(), 0);
        }

        @Override
        public n[] newArray(int size) {
            return new n[size];
        }
    };
}
