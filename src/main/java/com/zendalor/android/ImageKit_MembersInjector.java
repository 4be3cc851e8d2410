/*
 * Fills the two injected fields of an ImageKit. The injector object holds one provider per field,
 * and injectMembers pulls a value from each provider on every call. The static inject methods only
 * assign a given value. DaggerUtilComponent calls those static methods directly with its own
 * values, so it bypasses the providers.
 */
package com.zendalor.android;

import com.zendalor.android.util.SharedPrefUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageKit_MembersInjector implements MembersInjector<ImageKit> {
  private final Provider<SharedPrefUtil> mSharedPrefUtilProvider;

  private final Provider<ImagekitUploader> mImagekitUploaderProvider;

  public ImageKit_MembersInjector(
      Provider<SharedPrefUtil> mSharedPrefUtilProvider,
      Provider<ImagekitUploader> mImagekitUploaderProvider) {
    this.mSharedPrefUtilProvider = mSharedPrefUtilProvider;
    this.mImagekitUploaderProvider = mImagekitUploaderProvider;
  }

  public static MembersInjector<ImageKit> create(
      Provider<SharedPrefUtil> mSharedPrefUtilProvider,
      Provider<ImagekitUploader> mImagekitUploaderProvider) {
    return new ImageKit_MembersInjector(mSharedPrefUtilProvider, mImagekitUploaderProvider);
  }

  /**
   * Writes the field directly, with no null check, so the field must be reachable from this
   * package.
   */
  public static void injectMImagekitUploader(
      ImageKit instance, ImagekitUploader mImagekitUploader) {
    instance.mImagekitUploader = mImagekitUploader;
  }

  public static void injectMSharedPrefUtil(
      ImageKit instance, SharedPrefUtil mSharedPrefUtil) {
    instance.mSharedPrefUtil = mSharedPrefUtil;
  }

  @Override
  public void injectMembers(ImageKit instance) {
    // The SharedPrefUtil is assigned before the uploader. Each call asks both providers again, so
    // whether a reused or a fresh instance arrives depends on the provider passed in.
    injectMSharedPrefUtil(instance, mSharedPrefUtilProvider.get());
    injectMImagekitUploader(instance, mImagekitUploaderProvider.get());
  }
}
