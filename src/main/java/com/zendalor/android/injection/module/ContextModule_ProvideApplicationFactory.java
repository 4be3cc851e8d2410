/*
 * Exposes the ContextModule's Application as a factory. get and provideInstance both end in
 * proxyProvideApplication, which calls provideApplication on the module each time and does not
 * cache the result.
 */
package com.zendalor.android.injection.module;

import android.app.Application;

import com.facebook.f;

import dagger.internal.Factory;

public final class ContextModule_ProvideApplicationFactory implements Factory<Application> {
  private final ContextModule module;

  public ContextModule_ProvideApplicationFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return provideInstance(module);
  }

  public static Application provideInstance(ContextModule module) {
    return proxyProvideApplication(module);
  }

  public static ContextModule_ProvideApplicationFactory create(ContextModule module) {
    return new ContextModule_ProvideApplicationFactory(module);
  }

  /**
   * A non-null Application is returned as is. Otherwise the method calls f.f with the message and
   * returns null.
   */
  public static Application proxyProvideApplication(ContextModule instance) {
    Application application = instance.provideApplication();
    if (application != null) {
      return application;
    }
    f.f("Cannot return null from a non-@Nullable @Provides method");
    return null;
  }
}
