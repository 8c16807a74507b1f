/*
 * Single-method contract for injecting the application; ComponentApplication casts its component
 * to it in onCreate.
 */
package app.base;

import net.zalrenor.app.VRApplication;

public interface AppInjector {

    void inject(VRApplication application);
}
