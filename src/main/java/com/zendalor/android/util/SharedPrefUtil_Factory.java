/*
 * Creates SharedPrefUtil objects from a Context provider. Each get builds a new instance.
 * DaggerUtilComponent wraps this factory in DoubleCheck, so only one instance is made there.
 */
package com.zendalor.android.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedPrefUtil_Factory implements Factory<SharedPrefUtil> {
  private final Provider<Context> contextProvider;

  public SharedPrefUtil_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPrefUtil get() {
    return provideInstance(contextProvider);
  }

  /**
   * Reads the context provider on each call. With ContextModule_ProvideContextFactory, that means
   * calling the module's provideContext again.
   */
  public static SharedPrefUtil provideInstance(Provider<Context> contextProvider) {
    return new SharedPrefUtil(contextProvider.get());
  }

  public static SharedPrefUtil_Factory create(Provider<Context> contextProvider) {
    return new SharedPrefUtil_Factory(contextProvider);
  }

  public static SharedPrefUtil newSharedPrefUtil(Context context) {
    return new SharedPrefUtil(context);
  }
}
