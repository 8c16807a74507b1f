// Stand-in for Firebase Remote Config's FirebaseRemoteConfigValue: a value's text and where it
// came from (static default, in-app default or fetched); an empty text reads as false / 0.
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfigValue {
    private final String value;
    private final int source;

    FirebaseRemoteConfigValue(String value, int source) {
        this.value = value;
        this.source = source;
    }

    public int getSource() {
        return source;
    }

    public boolean asBoolean() {
        // Only "true" and "1" read as true and anything else as false; the real one also takes t,
        // yes, y and on, and throws on text it cannot read.
        return value.equalsIgnoreCase("true") || value.equals("1");
    }

    public long asLong() {
        return value.isEmpty() ? 0L : Long.parseLong(value.trim());
    }
}
