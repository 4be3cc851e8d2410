/*
 * Builds ImagekitUploader instances from a Repository and a Context. get calls provideInstance,
 * which asks each provider for a value and constructs a new uploader. Nothing is cached here, so
 * two get calls give two uploaders. newImagekitUploader does the same with values already in hand.
 */
package com.zendalor.android;

import android.content.Context;

import com.zendalor.android.data.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImagekitUploader_Factory
    implements Factory<ImagekitUploader> {
  private final Provider<Repository> mRepositoryProvider;

  private final Provider<Context> contextProvider;

  public ImagekitUploader_Factory(
      Provider<Repository> mRepositoryProvider,
      Provider<Context> contextProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ImagekitUploader get() {
    return provideInstance(mRepositoryProvider, contextProvider);
  }

  /**
   * The repository provider is read before the context provider, matching the constructor's
   * argument order.
   */
  public static ImagekitUploader provideInstance(
      Provider<Repository> mRepositoryProvider,
      Provider<Context> contextProvider) {
    return new ImagekitUploader(mRepositoryProvider.get(), contextProvider.get());
  }

  public static ImagekitUploader_Factory create(
      Provider<Repository> mRepositoryProvider,
      Provider<Context> contextProvider) {
    return new ImagekitUploader_Factory(mRepositoryProvider, contextProvider);
  }

  public static ImagekitUploader newImagekitUploader(Repository mRepository, Context context) {
    return new ImagekitUploader(mRepository, context);
  }
}
