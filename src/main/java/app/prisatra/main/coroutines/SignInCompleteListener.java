/*
 * Completion handler for a sign-in task on the main activity. On success, it logs the current user
 * and sets the user_store analytics user property. On failure, it logs a warning with the task's
 * exception.
 */
package app.prisatra.main.coroutines;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;

import net.zalrenor.app.features.prisatra.main.MainActivity;
import net.zalrenor.prisatra.R;

public final class SignInCompleteListener<TResult> implements OnCompleteListener<TResult> {
    public final MainActivity activity;

    @Override
    public final void onComplete(Task<TResult> task) {
        // The task's result value is ignored. The user is read from the activity's FirebaseAuth at
        // completion time, and the property value comes from the user_store string resource.
        if (task.isSuccessful()) {
            StringBuilder builder = new StringBuilder("signInAnonymously:success => ");
            FirebaseAuth auth = activity.firebaseAuth;
            Log.d("VR", builder.append(auth.getCurrentUser()).toString());
            FirebaseAnalytics analytics = activity.getFirebaseAnalytics();
            String string = activity.getString(R.string.user_store);
            analytics.setUserProperty("user_store", string);
        } else {
            Log.w("MindfulnessBell", "signInAnonymously:failure", task.getException());
        }
    }

    public SignInCompleteListener(MainActivity activity) {
        this.activity = activity;
    }
}
