package app.base;

import android.app.Application;

import net.zalrenor.app.VRApplication;

public abstract class ComponentApplication extends Application
        implements s.a.b.b {

    public final s.a.a.c.c.c component = new s.a.a.c.c.c(new s.a.a.c.c.d_2() {
    });

    @Override
    public final Object g() {
        return component.g();
    }

    @Override
    public void onCreate() {
        ((AppInjector) component.g())
                .inject((VRApplication) this);
        // Injection runs before super.onCreate(), so injected fields are already set when the base
        // onCreate runs.
        super.onCreate();
    }
}
