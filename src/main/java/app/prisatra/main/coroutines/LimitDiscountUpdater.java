/*
 * Runnable that fills the limit and discount labels on the main activity and makes the separator
 * view visible. Because it touches views, it must run on the main thread.
 */
package app.prisatra.main.coroutines;

import android.view.View;
import android.widget.TextView;

import net.zalrenor.app.features.prisatra.main.MainActivity;

public final class LimitDiscountUpdater implements Runnable {
    public final MainActivity activity;
    public final String text;

    public LimitDiscountUpdater(MainActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void run() {
        TextView tvLimit = MainActivity.getViews(this.activity).tvLimit;
        tvLimit.setText(text);
        View ivSeparator = MainActivity.getViews(this.activity).ivSeparator;
        ivSeparator.setVisibility(View.VISIBLE);
        TextView tvDiscount = MainActivity.getViews(this.activity).tvDiscount;
        // The sale tier is shown as a negative percentage, so a tier of 20 reads "-20%".
        tvDiscount.setText("-" + this.activity.getDataRepository().getSaleTier() + "%");
    }
}
