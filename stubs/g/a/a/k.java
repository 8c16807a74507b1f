/*
 * Stand-in for the ringtone picker library the sources call under the shrunk names g.a.a.* (not
 * served). The tabs of the device music part of the picker.
 */
package g.a.a;

public enum k {
    All, Artist, Album, Folder
}
