/*
 * Wires the utility graph from a ContextModule. The Builder must be given a module before build,
 * which then runs initialize once. Context always comes from the module. SharedPrefUtil is created
 * lazily once and then reused. Each inject(ImageKit) call builds a new Repository and a new
 * ImagekitUploader, and both reuse that single SharedPrefUtil.
 */
package com.zendalor.android.injection.component;

import com.zendalor.android.ImageKit;
import com.zendalor.android.ImageKit_MembersInjector;
import com.zendalor.android.ImagekitUploader;
import com.zendalor.android.ImagekitUrlConstructor;
import com.zendalor.android.data.Repository;
import com.zendalor.android.injection.module.ContextModule;
import com.zendalor.android.injection.module.ContextModule_ProvideContextFactory;
import com.zendalor.android.util.SharedPrefUtil;
import com.zendalor.android.util.SharedPrefUtil_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerUtilComponent implements UtilComponent {
  private ContextModule contextModule;

  private Provider<SharedPrefUtil> sharedPrefUtilProvider;

  private ContextModule_ProvideContextFactory provideContextProvider;

  private DaggerUtilComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * DoubleCheck caches the first SharedPrefUtil it creates. The ImageKit field and every
   * Repository therefore hold the same instance, while Repository and ImagekitUploader themselves
   * are built anew each time.
   */
  private void initialize(final Builder builder) {
    this.provideContextProvider = ContextModule_ProvideContextFactory.create(builder.contextModule);
    this.sharedPrefUtilProvider = DoubleCheck.provider(SharedPrefUtil_Factory.create(provideContextProvider));
    this.contextModule = builder.contextModule;
  }

  /**
   * Calls the module's context method through the static proxy on each construction, instead of
   * going through provideContextProvider.
   */
  private ImagekitUploader getImagekitUploader() {
    return new ImagekitUploader(
        getRepository(),
        ContextModule_ProvideContextFactory.proxyProvideContext(contextModule));
  }

  @Override
  public void inject(ImagekitUrlConstructor imagekitUrlConstructor) {

  }

  @Override
  public void inject(ImageKit imageKit) {
    injectImageKit(imageKit);
  }

  private Repository getRepository() {
    return new Repository(
        ContextModule_ProvideContextFactory.proxyProvideContext(contextModule),
        sharedPrefUtilProvider.get());
  }

  /**
   * Assigns SharedPrefUtil first and then the uploader. The uploader builds its own Repository,
   * which reads the same cached SharedPrefUtil.
   */
  private ImageKit injectImageKit(ImageKit imageKit) {
    ImageKit_MembersInjector.injectMSharedPrefUtil(imageKit, sharedPrefUtilProvider.get());
    ImageKit_MembersInjector.injectMImagekitUploader(imageKit, getImagekitUploader());
    return imageKit;
  }

  public static final class Builder {
    private ContextModule contextModule;

    private Builder() {
    }

    public Builder contextModule(ContextModule contextModule) {
      // A null module fails here at once, rather than later at build.
      this.contextModule = Preconditions.checkNotNull(contextModule);
      return this;
    }

    public UtilComponent build() {
      // Guards the case where contextModule was never called, because initialize would otherwise
      // hand a null module to the context factory.
      if (contextModule == null) {
        throw new IllegalStateException(ContextModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerUtilComponent(this);
    }
  }
}
