/*
 * Acts as a single Function0 whose constructor id selects what invoke builds or returns: kotlinx
 * JSON serializers, Compose defaults and composition-local fallbacks, OkHttp clients, Retrofit
 * endpoint interfaces, a Gson instance, a serial descriptor, or Unit for no-op cases. Nothing is
 * cached here; every call runs its case again, so repeated calls create new clients, UUIDs and
 * grid states. Case 21 reads two lazy values on NetworkModule, so those must be able to produce a
 * client and a Gson instance. Ids with no case, such as 10, negatives or anything above 28, fall
 * to the default and yield a new OverscrollConfiguration.
 */
package unnamed;

import android.content.Context;

import androidx.compose.foundation.OverscrollConfiguration;
import androidx.compose.foundation.OverscrollConfiguration_androidKt;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState;
import androidx.compose.material3.DefaultNavigationBarOverride;
import androidx.compose.material3.DefaultNavigationRailOverride;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.NavigationBarKt;
import androidx.compose.material3.NavigationRailKt;
import androidx.compose.runtime.DynamicProvidableCompositionLocal;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.core.os.BundleKt;
import androidx.lifecycle.compose.LocalLifecycleOwnerKt;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.savedstate.compose.LocalSavedStateRegistryOwnerKt;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.daltedex.stepup.AppModule;
import com.daltedex.stepup.StepUpApplication;
import com.daltedex.stepup.activities.MainActivity;
import com.daltedex.stepup.activities.logs.LoggingTag;
import com.daltedex.stepup.bottomsheet.OptionsBottomSheetV2Kt;
import com.daltedex.stepup.core.LoggingExtensionsKt;
import com.daltedex.stepup.foregroundService.StepsListenerService;
import com.daltedex.stepup.network.NetworkCheckInterceptor;
import com.daltedex.stepup.network.NetworkModule;
import com.daltedex.stepup.network.NetworkModule$1;
import com.daltedex.stepup.network.StepUpEndPoints;
import com.daltedex.stepup.network.thirdparty.ThirdPartyEndPoints;
import com.daltedex.stepup.network.thirdparty.ThirdPartyLenientTypeAdapterFactory;
import com.daltedex.stepup.pref.AppPref;

import java.io.File;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorImpl;
import kotlinx.serialization.descriptors.StructureKind;
import kotlinx.serialization.json.JsonArraySerializer;
import kotlinx.serialization.json.JsonElementSerializer;
import kotlinx.serialization.json.JsonNullSerializer;
import kotlinx.serialization.json.JsonObjectSerializer;
import kotlinx.serialization.json.JsonPrimitiveSerializer;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.internal.Util;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Numbered providers: serializers, composition-local defaults, network clients and endpoints. */
public final class ModuleProvider implements Function0 {
   public final int caseId;

   public ModuleProvider(int i) {
      this.caseId = i;
   }

   /**
    * The first argument is discarded and only the id is kept, so both constructors behave the
    * same.
    */
   public ModuleProvider(Object ignored, int i) {
      this.caseId = i;
   }

   @Override
   public final Object invoke() {
      int i = this.caseId;
      // Set to 1 only in case 23, when the kind matches CLASS; no other case reads it.
      int isClassKind = 0;
      TimeUnit timeUnit = TimeUnit.SECONDS;
      // Starts null so that case 17 can still pass null to the builder when creating the cache
      // throws.
      Cache cache = null;
      // Returned by case 23, where it stays null unless the descriptor is built.
      Object result = null;
      switch (i) {
         case 0:
            // Cases 0, 13 and 24 to 28 return Unit without building anything.
            return Unit.a;
         case 1:
            JsonElementSerializer jsonElementSerializer = JsonElementSerializer.a;
            // Cases 1 to 4 return the shared serializer objects for primitive, null, object and
            // array JSON elements, in that order.
            return JsonPrimitiveSerializer.b;
         case 2:
            JsonElementSerializer jsonElementSerializer2 = JsonElementSerializer.a;
            return JsonNullSerializer.b;
         case 3:
            JsonElementSerializer jsonElementSerializer3 = JsonElementSerializer.a;
            return JsonObjectSerializer.b;
         case 4:
            JsonElementSerializer jsonElementSerializer4 = JsonElementSerializer.a;
            return JsonArraySerializer.b;
         case 5:
            // Each call builds a new grid state from two one-element arrays holding 0.
            return new LazyStaggeredGridState(new int[]{0}, new int[]{0});
         case 6:
            ProvidableCompositionLocal lifecycleOwnerLocal = LocalLifecycleOwnerKt.a;
            // Cases 6 and 7 never return; they always throw IllegalStateException naming the
            // missing composition local.
            throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
         case 7:
            ProvidableCompositionLocal savedStateRegistryOwnerLocal = LocalSavedStateRegistryOwnerKt.a;
            throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
         case 8:
            DynamicProvidableCompositionLocal viewModelStoreOwnerLocal = LocalViewModelStoreOwner.a;
            // Cases 8 and 9 both return null.
            return null;
         case 9:
            String facebookLoginKey = MainActivity.FACEBOOK_LOGIN_KEY;
            return null;
         case 11:
            StaticProvidableCompositionLocal materialThemeLocal = MaterialThemeKt.a;
            return Boolean.FALSE;
         case 12:
            return SnapshotStateKt.g(null);
         case 13:
            return Unit.a;
         case 14:
            // A fresh random UUID is produced on each call, so successive calls get different
            // identifiers.
            UUID uuid = UUID.randomUUID();
            return uuid;
         case 15:
            int navigationBarValue = NavigationBarKt.a;
            // Cases 15 and 16 return the default navigation bar override and the default
            // navigation rail override.
            return DefaultNavigationBarOverride.a;
         case 16:
            int navigationRailValue = NavigationRailKt.a;
            return DefaultNavigationRailOverride.a;
         case 17:
            Lazy lazyDelegate = NetworkModule.lazyDelegate;
            // Builds the main endpoint interface from a new OkHttp client with interceptors added
            // in a fixed order, a disk cache, 30-second timeouts and a Gson converter, then
            // creates the endpoint interface from the built Retrofit instance.
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.a("https://api.backend.example");
            OkHttpClient.Builder builder2 = new OkHttpClient.Builder();
            StepUpApplication application = AppModule.application;
            Context context = AppModule.getApplicationContext();
            // NetworkCheckInterceptor goes into builder2.c first and
            // NetworkModule.networkScheduler second. The logging interceptor is appended after
            // them only when AppModule.isFeatureEnabled() is true.
            builder2.c.add(new NetworkCheckInterceptor(context));
            RequestInterceptor requestInterceptor = NetworkModule.networkScheduler;
            builder2.c.add(requestInterceptor);
            if (AppModule.isFeatureEnabled()) {
               HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
               // Level BODY logs full request and response bodies.
               httpLoggingInterceptor.b = (HttpLoggingInterceptor.Level.BODY);
               builder2.c.add(httpLoggingInterceptor);
            }
            File cacheDir = AppModule.getApplicationContext().getCacheDir();
            try {
               File file = new File(cacheDir, "http-cache");
               // 20971520 bytes is 20 × 1024 × 1024, a 20 MiB cap for the http-cache directory
               // under the app cache directory.
               cache = new Cache(file, 20971520L);
               result = cache;
            } catch (Exception e) {
               // The failure is recorded and swallowed, and the client is then built with cache
               // left null instead of aborting.
               LoggingExtensionsKt.recordException(LoggingTag.APP, e, "Failed to create cache", true, null);
            }
            builder2.k = (cache);
            builder2.a(30L);
            // Util.checkDuration converts the 30 seconds to milliseconds and rejects values out of
            // range before the value is stored.
            long timeout = Util.checkDuration("timeout", 30L, timeUnit);
            builder2.z = (timeout);
            builder2.b(30L);
            builder.b = (new OkHttpClient(builder2));
            StepUpApplication application3 = AppModule.application;
            // The converter uses the Gson instance from AppModule.getGsonLenient(), not the one
            // built by case 20.
            GsonConverterFactory factory = new GsonConverterFactory(AppModule.getGsonLenient());
            builder.d.add(factory);
            Object objB = builder.b().b(StepUpEndPoints.class);
            return (StepUpEndPoints) objB;
         case 18:
            Lazy lazyDelegate2 = NetworkModule.lazyDelegate;
            // Builds a client with no cache, 60-second timeouts and no extra interceptors.
            OkHttpClient.Builder builder3 = new OkHttpClient.Builder();
            builder3.a(60L);
            long timeout2 = Util.checkDuration("timeout", 60L, timeUnit);
            builder3.z = (timeout2);
            builder3.b(60L);
            builder3.k = (null);
            return new OkHttpClient(builder3);
         case 19:
            Lazy lazyDelegate3 = NetworkModule.lazyDelegate;
            // Builds a plain OkHttpClient with library defaults.
            return new OkHttpClient();
         case 20:
            Lazy lazyDelegate4 = NetworkModule.lazyDelegate;
            // ThirdPartyLenientTypeAdapterFactory.INSTANCE is added to the builder before the Gson
            // instance is built, and requireNonNull fails fast if that instance is null.
            GsonBuilder gsonBuilder = new GsonBuilder();
            ThirdPartyLenientTypeAdapterFactory lenientFactory = ThirdPartyLenientTypeAdapterFactory.INSTANCE;
            Objects.requireNonNull(lenientFactory);
            gsonBuilder.c.add(lenientFactory);
            return gsonBuilder.a();
         case 21:
            Lazy lazyDelegate5 = NetworkModule.lazyDelegate;
            Retrofit.Builder builder4 = new Retrofit.Builder();
            // Unlike case 17, this case reuses the client from NetworkModule.settingsEndPoints and
            // the Gson from NetworkModule.messagingEndPoints, so it shares their configuration.
            // Both come from lazy values, so the first call here may trigger their creation.
            builder4.a("https://api.klipy.com/api/v1/");
            OkHttpClient okHttpClient = (OkHttpClient) NetworkModule.settingsEndPoints.getValue();
            // A null client from the lazy value stops the build here with the message client ==
            // null.
            Objects.requireNonNull(okHttpClient, "client == null");
            builder4.b = (okHttpClient);
            GsonConverterFactory factory2 = new GsonConverterFactory((Gson) NetworkModule.messagingEndPoints.getValue());
            builder4.d.add(factory2);
            Object objB2 = builder4.b().b(ThirdPartyEndPoints.class);
            return (ThirdPartyEndPoints) objB2;
         case 22:
            Lazy lazyDelegate6 = NetworkModule.lazyDelegate;
            // Builds a client with no cache and 15-second timeouts. The NetworkModule$1
            // interceptor is added first, and the body logger is added only when
            // AppModule.isFeatureEnabled() is true.
            OkHttpClient.Builder builder5 = new OkHttpClient.Builder();
            builder5.a(15L);
            builder5.b(15L);
            long timeout3 = Util.checkDuration("timeout", 15L, timeUnit);
            builder5.z = (timeout3);
            builder5.k = (null);
            NetworkModule$1 interceptor = new NetworkModule$1();
            builder5.c.add(interceptor);
            StepUpApplication application2 = AppModule.application;
            if (AppModule.isFeatureEnabled()) {
               HttpLoggingInterceptor interceptor2 = new HttpLoggingInterceptor();
               interceptor2.b = (HttpLoggingInterceptor.Level.BODY);
               builder5.c.add(interceptor2);
            }
            return new OkHttpClient(builder5);
         case 23:
            // Builds a serial descriptor for kotlin.Unit with the OBJECT kind, no elements and no
            // type parameters.
            StructureKind structureKindOBJECT = StructureKind.OBJECT.a;
            SerialDescriptor[] serialDescriptorArr = new SerialDescriptor[0];
            if (StringsKt.v("kotlin.Unit")) {
               // Checks.fail is called for a name that StringsKt.v flags, and the CLASS-kind check
               // below follows the same pattern; in both branches result is left null.
               Checks.fail("Blank serial names are prohibited");
            } else {
               if (structureKindOBJECT == StructureKind.CLASS.a) {
                  isClassKind = 1;
               }
               if (isClassKind != 0) {
                  Checks.fail("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
               } else {
                  ClassSerialDescriptorBuilder classSerialDescriptorBuilder = new ClassSerialDescriptorBuilder("kotlin.Unit");
                  classSerialDescriptorBuilder.b = EmptyList.a;
                  int size = classSerialDescriptorBuilder.c.size();
                  List listV = ArraysKt.V(serialDescriptorArr);
                  // The element count comes from the builder's c list, and the type-parameter list
                  // comes from the zero-length descriptor array.
                  result = new SerialDescriptorImpl("kotlin.Unit", structureKindOBJECT, size, listV, classSerialDescriptorBuilder);
               }
            }
            return result;
         case 24:
            List singleButtons = OptionsBottomSheetV2Kt.singleButtons;
            return Unit.a;
         case 25:
            List singleButtons2 = OptionsBottomSheetV2Kt.singleButtons;
            return Unit.a;
         case 26:
            List singleButtons3 = OptionsBottomSheetV2Kt.singleButtons;
            return Unit.a;
         case 27:
            List singleButtons4 = OptionsBottomSheetV2Kt.singleButtons;
            return Unit.a;
         case 28:
            return Unit.a;
         default:
            // Reached for id 10 and for every id outside 0 to 28; each call returns a new
            // OverscrollConfiguration.
            DynamicProvidableCompositionLocal overscrollLocal = OverscrollConfiguration_androidKt.a;
            return new OverscrollConfiguration();
      }
   }
}
