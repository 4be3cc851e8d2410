/*
 * Exposes the ContextModule's Context as a factory. DaggerUtilComponent uses it in two ways: as a
 * provider feeding SharedPrefUtil_Factory, and through the static proxy when building a Repository
 * or an uploader.
 */
package com.zendalor.android.injection.module;

import android.content.Context;

import com.facebook.f;

import dagger.internal.Factory;

public final class ContextModule_ProvideContextFactory implements Factory<Context> {
  private final ContextModule module;

  public ContextModule_ProvideContextFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideInstance(module);
  }

  public static Context provideInstance(ContextModule module) {
    return proxyProvideContext(module);
  }

  public static ContextModule_ProvideContextFactory create(ContextModule module) {
    return new ContextModule_ProvideContextFactory(module);
  }

  /**
   * A non-null Context is returned as is. Otherwise the method calls f.f and returns null, and
   * provideContext is asked afresh on each call.
   */
  public static Context proxyProvideContext(ContextModule instance) {
    Context context = instance.provideContext();
    if (context != null) {
      return context;
    }
    f.f("Cannot return null from a non-@Nullable @Provides method");
    return null;
  }
}
