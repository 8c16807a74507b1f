/*
 * Logs the message it receives, then finishes the activity reached through its parent ad action.
 */
package app.groupadd.di;

import android.util.Log;

import app.ads.StringConsumer;

public final class AdDismissHandler implements StringConsumer {
    public final GroupSaveObserver.AdAction parent;

    public AdDismissHandler(GroupSaveObserver.AdAction parent) {
        this.parent = parent;
    }

    @Override
    public void accept(String message) {
        Log.e("Ads", "ad closed -> " + message);
        this.parent.this$1.this$0.finish();
    }
}
