/*
 * Adapts a no-argument callback into a one-argument function over an ImageView. A handler that
 * receives the tapped view can then run the callback and ignore the view.
 */
package unnamed;

import android.widget.ImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ImageClickAction extends Lambda<Unit> implements Function1<ImageView, Unit> {
    public final Object callback;
    public final int mode;

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(ImageView imageView) {
        // Modes 0 and 1 behave the same way: they check that the view is non-null, then invoke the
        // captured Function0 and return Unit. Any other mode throws a NullPointerException.
        int i = this.mode;
        if (i != 0) {
            if (i == 1) {
                Intrinsics.checkParameterIsNotNull(imageView, "it");
                ((Function0) this.callback).invoke();
                return Unit.INSTANCE;
            }
            throw null;
        }
        Intrinsics.checkParameterIsNotNull(imageView, "it");
        ((Function0) this.callback).invoke();
        return Unit.INSTANCE;
    }

    /**
     * super(1) marks the function as taking one argument; obj must be a Function0.
     */
    public ImageClickAction(int i, Object obj) {
        super(1);
        this.mode = i;
        this.callback = obj;
    }
}
