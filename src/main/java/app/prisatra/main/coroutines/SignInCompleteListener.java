package app.prisatra.main.coroutines;

import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;

import net.zalrenor.app.features.prisatra.main.MainActivity;
import net.zalrenor.prisatra.R;

/**
 * Logs the anonymous sign-in result and, on success, records the "user_store" analytics property.
 */
public final class SignInCompleteListener<TResult> implements d.d.b.c.j.c<Object> {
    public final MainActivity activity;

    @Override
    public final void a(d.d.b.c.j.h<Object> task) {
        // The success branch reads the auth object from the activity, so that field must be set
        // before the task completes.
        if (task.l()) {
            StringBuilder builder = new StringBuilder("signInAnonymously:success => ");
            FirebaseAuth auth = activity.firebaseAuth;
            Log.d("VR", builder.append(auth.f).toString());
            FirebaseAnalytics analytics = activity.getFirebaseAnalytics();
            String string = activity.getString(R.string.user_store);
            analytics.a.h(null, "user_store", string, false);
        } else {
            // On failure only a warning is logged; no property is recorded.
            Log.w("MindfulnessBell", "signInAnonymously:failure", task.h());
        }
    }

    public SignInCompleteListener(MainActivity activity) {
        this.activity = activity;
    }
}
