/*
 * Declares the call that injects dependencies into an about activity.
 */
package app.about.billing;

import net.zalrenor.app.features.common.about.AboutActivity;

public interface AboutInjector {
    void injectAbout(AboutActivity aboutActivity);
}
