/*
 * Builds Repository objects from a Context and a SharedPrefUtil. get routes through
 * provideInstance, which reads both providers and constructs a new Repository on each call. create
 * wraps the providers. newRepository skips them and takes ready values.
 */
package com.zendalor.android.data;

import android.content.Context;

import com.zendalor.android.util.SharedPrefUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Repository_Factory implements Factory<Repository> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPrefUtil> sharedPrefUtilProvider;

  public Repository_Factory(
      Provider<Context> contextProvider,
      Provider<SharedPrefUtil> sharedPrefUtilProvider) {
    this.contextProvider = contextProvider;
    this.sharedPrefUtilProvider = sharedPrefUtilProvider;
  }

  @Override
  public Repository get() {
    return provideInstance(contextProvider, sharedPrefUtilProvider);
  }

  /**
   * Nothing is cached here. Each call both creates a Repository and reads both providers again, so
   * any reuse has to come from the providers themselves.
   */
  public static Repository provideInstance(
      Provider<Context> contextProvider,
      Provider<SharedPrefUtil> sharedPrefUtilProvider) {
    return new Repository(contextProvider.get(), sharedPrefUtilProvider.get());
  }

  public static Repository_Factory create(
      Provider<Context> contextProvider,
      Provider<SharedPrefUtil> sharedPrefUtilProvider) {
    return new Repository_Factory(contextProvider, sharedPrefUtilProvider);
  }

  public static Repository newRepository(Context context, SharedPrefUtil sharedPrefUtil) {
    return new Repository(context, sharedPrefUtil);
  }
}
