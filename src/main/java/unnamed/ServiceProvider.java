/*
 * Supplies one value per kind from a single Kotlin Function0, so each invoke builds or looks up
 * the value for the kind set at construction. The kinds cover Compose override singletons, date
 * formatters, Gson instances set up with the application's date and double adapters, data sources
 * and repositories, service implementations picked by Play services availability,
 * FirebaseAnalytics, a Glide request manager and a few fixed results. Kinds 5 and 6 read
 * AppModule.appLazyF, whose value is created on first use. Many branches create a new object on
 * every call, so repeated invokes share nothing unless the caller keeps the result.
 */
package unnamed;

import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.foundation.text.BasicText_androidKt;
import androidx.compose.material3.AlertDialogKt;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.DefaultBasicAlertDialogOverride;
import androidx.compose.material3.DefaultSingleRowTopAppBarOverride;
import androidx.compose.material3.DefaultTwoRowsTopAppBarOverride;
import androidx.compose.runtime.DynamicProvidableCompositionLocal;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.StaticProvidableCompositionLocal;

import com.bumptech.glide.Glide;
import com.facebook.imagepipeline.common.BytesRange;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.GsonBuilder;
import com.google.gson.Strictness;
import com.daltedex.stepup.AppModule;
import com.daltedex.stepup.StepUpApplication;
import com.daltedex.stepup.base.preference.PrefAsPropertyKt$booleanPreferenceNonNull$1;
import com.daltedex.stepup.permissions.AppPermissionManager;
import com.daltedex.stepup.pref.AppPref;
import com.daltedex.stepup.repositories.GoogleFitnessService;
import com.daltedex.stepup.repositories.GoogleIapService;
import com.daltedex.stepup.repositories.GoogleReviewService;
import com.daltedex.stepup.repositories.HuaweiFitnessService;
import com.daltedex.stepup.repositories.HuaweiIapService;
import com.daltedex.stepup.repositories.HuaweiReviewService;
import com.daltedex.stepup.repositories.SULocalDataSource;
import com.daltedex.stepup.repositories.StepUpRepository;
import com.daltedex.stepup.repositories.UserSelectedTrackerPreference;
import com.daltedex.stepup.repositories.leaderboard.LeaderboardRepository;
import com.daltedex.stepup.utlities.DateTypeAdapter;
import com.daltedex.stepup.utlities.DoubleTypeAdapter;

import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.AbstractList;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.enums.EnumEntries;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;
import kotlin.text.CharDirectionality;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import kotlinx.coroutines.scheduling.DefaultScheduler;

public final class ServiceProvider implements Function0 {

       /**
        * The kind is stored without any check. Values above 28 or below 0 fall to the default
        * branch, which returns the same as kind 28.
        */
       public ServiceProvider(int kind) {
              this.kind = kind;
       }

       @Override
       public final Object invoke() {
              switch (this.kind) {
                     case 0 -> {
                            PaddingValuesImpl dialogPadding = AlertDialogKt.a;
                            // Kinds 0 to 2 return static override objects rather than new ones, so
                            // every call returns the same instance.
                            return DefaultBasicAlertDialogOverride.a;
                     }

                     case 1 -> {
                            DynamicProvidableCompositionLocal appBarLocal = AppBarKt.a;
                            return DefaultSingleRowTopAppBarOverride.a;
                     }

                     case 2 -> {
                            DynamicProvidableCompositionLocal appBarLocal = AppBarKt.a;
                            return DefaultTwoRowsTopAppBarOverride.a;
                     }

                     case 3 -> {
                            StepUpApplication app = AppModule.application;
                            // Accepts a bare date, a date plus T and hours:minutes:seconds, and a
                            // dot followed by a three-digit fraction. The two optional sections
                            // are independent of each other. When formatting, an optional section
                            // is printed only if the value has the fields it needs.
                            return new DateTimeFormatterBuilder().appendPattern("yyyy-MM-dd").optionalStart().appendPattern("'T'HH:mm:ss").optionalEnd().optionalStart().appendPattern(".SSS").optionalEnd().toFormatter();
                     }

                     case 4 -> {
                            StepUpApplication app = AppModule.application;
                            // Puts the day first, separated by dashes, followed by a 24-hour time.
                            // The locale is fixed to English instead of the device default.
                            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH);
                            return formatter;
                     }

                     case 5 -> {
                            StepUpApplication app = AppModule.application;
                            GsonBuilder gsonBuilder = new GsonBuilder();
                            // Lenient strictness lets Gson accept input that strict parsing would
                            // reject.
                            gsonBuilder.g = Strictness.LENIENT;
                            StepUpApplication appForFormatter = AppModule.application;
                            // DateTypeAdapter gets its formatter from AppModule.appLazyF. Reading
                            // it here creates that lazy value if it does not exist yet, and the
                            // cast fails if it holds anything other than a DateTimeFormatter.
                            Object formatterValue = AppModule.appLazyF.getValue();
                            DateTimeFormatter dateTimeFormatter = (DateTimeFormatter) formatterValue;
                            // Kind 5 ties DateTypeAdapter to UTC, while kind 6 uses the device's
                            // default zone. Otherwise the two Gson setups are identical.
                            ZoneId zoneId = ZoneId.of("UTC");
                            gsonBuilder.b(new DateTypeAdapter(dateTimeFormatter, zoneId), Date.class);
                            // DoubleTypeAdapter is registered for both Double.TYPE and
                            // Double.class because the primitive and boxed forms are separate
                            // Class objects. Each one gets its own adapter instance.
                            gsonBuilder.b(new DoubleTypeAdapter(), Double.TYPE);
                            gsonBuilder.b(new DoubleTypeAdapter(), Double.class);
                            return gsonBuilder.a();
                     }

                     case 6 -> {
                            StepUpApplication app = AppModule.application;
                            GsonBuilder gsonBuilder = new GsonBuilder();
                            gsonBuilder.g = Strictness.LENIENT;
                            StepUpApplication appForFormatter = AppModule.application;
                            Object formatterValue = AppModule.appLazyF.getValue();
                            DateTimeFormatter dateTimeFormatter = (DateTimeFormatter) formatterValue;
                            // ZoneId.systemDefault() is read on each invoke, so a later change of
                            // the device zone affects instances built after that change.
                            ZoneId zoneId = ZoneId.systemDefault();
                            gsonBuilder.b(new DateTypeAdapter(dateTimeFormatter, zoneId), Date.class);
                            gsonBuilder.b(new DoubleTypeAdapter(), Double.TYPE);
                            gsonBuilder.b(new DoubleTypeAdapter(), Double.class);
                            return gsonBuilder.a();
                     }

                     case 7 -> {
                            StepUpApplication app = AppModule.application;
                            // Glide is bound to the application context from AppModule, not to an
                            // activity, so the result is not tied to any screen's lifecycle.
                            return Glide.with(AppModule.getApplicationContext());
                     }

                     case 8 -> {
                            StepUpApplication app = AppModule.application;
                            return new SULocalDataSource();
                     }

                     case 9 -> {
                            StepUpApplication app = AppModule.application;
                            // Kind 8 makes a fresh SULocalDataSource on each call, while kind 9
                            // wraps the one returned by AppModule.getSuLocalDataSource(), so the
                            // two need not be the same object.
                            SULocalDataSource localDataSource = AppModule.getSuLocalDataSource();
                            return new LeaderboardRepository(localDataSource);
                     }

                     case 10 -> {
                            StepUpApplication app = AppModule.application;
                            return new UserSelectedTrackerPreference();
                     }

                     case 11 -> {
                            StepUpApplication app = AppModule.application;
                            CompletableJob job = SupervisorKt.b();
                            DefaultScheduler defaultScheduler = Dispatchers.a;
                            DefaultIoScheduler ioScheduler = DefaultIoScheduler.c;
                            // The CompletableJob from SupervisorKt.b and DefaultIoScheduler.c are
                            // combined by CoroutineContext.Element.DefaultImpls.c before
                            // CoroutineScopeKt.a is applied. A new job is made on every call.
                            return CoroutineScopeKt.a(CoroutineContext.Element.DefaultImpls.c((JobSupport) job, ioScheduler));
                     }

                     case 12 -> {
                            StepUpApplication app = AppModule.application;
                            StepUpRepository repository = StepUpRepository.INSTANCE;
                            // Kinds 12 to 14 call StepUpRepository.isGooglePlayServicesAvailable()
                            // on every invoke, returning the Google class when it is true and the
                            // Huawei class otherwise. For example, on a device reporting false,
                            // kind 13 yields a HuaweiReviewService.
                            return StepUpRepository.isGooglePlayServicesAvailable() ? new GoogleIapService() : new HuaweiIapService();
                     }

                     case 13 -> {
                            StepUpApplication app = AppModule.application;
                            StepUpRepository repository = StepUpRepository.INSTANCE;
                            boolean googleAvailable = StepUpRepository.isGooglePlayServicesAvailable();
                            return googleAvailable ? new GoogleReviewService() : new HuaweiReviewService();
                     }

                     case 14 -> {
                            StepUpApplication app = AppModule.application;
                            StepUpRepository repository = StepUpRepository.INSTANCE;
                            boolean googleAvailable = StepUpRepository.isGooglePlayServicesAvailable();
                            return googleAvailable ? new GoogleFitnessService() : new HuaweiFitnessService();
                     }

                     case 15 -> {
                            StepUpApplication app = AppModule.application;
                            // Kind 15 always returns false, boxed as a Boolean.
                            return false;
                     }

                     case 16 -> {
                            StepUpApplication app = AppModule.application;
                            // getInstance receives the application context from AppModule.
                            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(AppModule.getApplicationContext());
                            return analytics;
                     }

                     case 17 -> {
                            StepUpApplication app = AppModule.application;
                            // Kinds 17 and 18 use the default locale, unlike kind 4. Kind 17
                            // expects a full date and time with a literal T and no fraction, and
                            // kind 18 expects the date only.
                            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
                            return formatter;
                     }

                     case 18 -> {
                            StepUpApplication app = AppModule.application;
                            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
                            return formatter;
                     }

                     case 19 -> {
                            AppPermissionManager permissionManager = AppPermissionManager.INSTANCE;
                            AppPref pref = AppPref.instance;
                            PrefAsPropertyKt$booleanPreferenceNonNull$1 shownPref = AppPref.shownNotificationPreReqAfterFirstMsgSentPref;
                            KProperty property = AppPref.preferenceProperties[17];
                            // Stores TRUE into the shownNotificationPreReqAfterFirstMsgSentPref
                            // delegate of AppPref.instance, passing entry 17 of
                            // AppPref.preferenceProperties as the matching property, before
                            // returning Unit.
                            shownPref.value(pref, Boolean.TRUE, property);
                            return Unit.INSTANCE;
                     }

                     case 20 -> {
                            AppPermissionManager permissionManager = AppPermissionManager.INSTANCE;
                            // Kinds 20, 26 and 27 only return Unit, and kind 21 returns null.
                            return Unit.INSTANCE;
                     }

                     case 21 -> {
                            StaticProvidableCompositionLocal textLocal = BasicText_androidKt.a;
                            return null;
                     }

                     case 22 -> {
                            Lazy bytesRangeLazy = BytesRange.a;
                            // The regex matches a single hyphen, slash or space, so splitting
                            // a-b/c d on it gives a, b, c and d.
                            return Pattern.compile("[-/ ]");
                     }

                     // Kinds 23 and 24 throw a NullPointerException, which is what throwing null
                     // does in Java.
                     case 23 -> throw null;
                     case 24 -> throw null;
                     case 25 -> {
                            EnumEntries entries = CharDirectionality.d;
                            // The initial capacity is MapsKt.f applied to CollectionsKt.r(entries,
                            // 10), raised to 16 when smaller. For example, a result of 12 becomes
                            // 16, while 30 stays 30.
                            int capacity = MapsKt.f(CollectionsKt.r(entries, 10));
                            int initialCapacity = capacity < 16 ? 16 : capacity;
                            Map map = new LinkedHashMap<>(initialCapacity);
                            // Each CharDirectionality entry is keyed by its a field, in entry
                            // order. LinkedHashMap keeps that order, and if two entries shared a
                            // key, the later one would replace the earlier.
                            for (Object entry : (AbstractList) entries) {
                                   map.put(((CharDirectionality) entry).a, entry);
                            }

                            return map;
                     }

                     case 26 -> {
                            return Unit.INSTANCE;
                     }

                     case 27 -> {
                            return Unit.INSTANCE;
                     }

                     case 28 -> {
                            // Kind 28 and the default branch both return SnapshotStateKt.g(false).
                            return SnapshotStateKt.g(false);
                     }

                     default -> {
                            return SnapshotStateKt.g(false);
                     }
              }
       }

       /**
        * Set at construction and read only by invoke. Because it is final, an instance always
        * serves the same kind.
        */
       public final int kind;
}
