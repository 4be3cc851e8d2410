/*
 * Draws a chat image attachment inside a Box. While the hidden state is false it shows a
 * placeholder, and it always requests the full image through Coil. A progress indicator appears
 * while loading, and an animated overlay while a GIF is rendering. Everything is driven by
 * MutableState values captured at construction: invoke reads hiddenState, isLoadingState and
 * isGifRenderingState on each pass. A remembered callback and the overlay content receive the
 * hasLoaded, hidden and overlay-visible states. invoke takes the BoxScope, the Modifier, the
 * Composer and an Integer change mask, in that order.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.animation.EnterExitTransitionKt;
import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.WindowInsetsHolder;
import androidx.compose.foundation.layout.WindowInsetsPaddingKt;
import androidx.compose.material.ProgressIndicatorKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.AndroidImageBitmap;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.ContentScale;

import coil.compose.SingletonAsyncImageKt;
import coil.memory.MemoryCache;
import coil.request.ImageRequest;

import com.daltedex.stepup.chat.attachment.ChatImageRequestExtensionsKt;
import com.daltedex.stepup.chat.klipy.image.KlipyGifData;
import com.daltedex.stepup.network.beans.ChatAttachment;

import java.util.WeakHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import kotlinx.coroutines.CoroutineScope;

public final class ChatImageContent implements Function4 {
    public final ChatAttachment $attachment;
    public final String $cacheKey;
    public final Context $context;
    public final String $fallbackUrl;
    public final MutableState $hasLoadedState;
    public final MutableState $hiddenState;
    public final String $imageUrl;
    public final MutableState $isGifRenderingState;
    public final MutableState $isLoadingState;
    public final Function0 $onRemoveFromUbiquitousSync;
    public final CoroutineScope $scope;
    public final Bitmap $thumbnail;
    public final MutableState $isOverlayVisibleState;

    /**
     * Parameters map to fields in order: the three strings become cacheKey, imageUrl and
     * fallbackUrl. The five MutableState arguments become hasLoaded, hidden, isLoading,
     * isGifRendering and isOverlayVisible.
     */
    public ChatImageContent(Bitmap bitmap, ChatAttachment chatAttachment, Context context, String str, String str2, String str3, MutableState<Boolean> mutableState, MutableState<Boolean> mutableState2, MutableState<Boolean> mutableState3, MutableState<Boolean> mutableState4, Function0<Unit> function0, CoroutineScope coroutineScope, MutableState<Boolean> mutableState5) {
        this.$thumbnail = bitmap;
        this.$attachment = chatAttachment;
        this.$context = context;
        this.$cacheKey = str;
        this.$imageUrl = str2;
        this.$fallbackUrl = str3;
        this.$hasLoadedState = mutableState;
        this.$hiddenState = mutableState2;
        this.$isLoadingState = mutableState3;
        this.$isGifRenderingState = mutableState4;
        this.$onRemoveFromUbiquitousSync = function0;
        this.$scope = coroutineScope;
        this.$isOverlayVisibleState = mutableState5;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2, Object p3) {
        BoxScope $this$Box = (BoxScope) p0;
        Modifier modifier = (Modifier) p1;
        int paddingValues = (Integer) p3;
        // Builds the change mask from N, only for the parts the caller left at zero: value 4 or 2
        // for the BoxScope and 32 or 16 for the modifier. For example, with p3 = 0 and N true for
        // both, the mask becomes 4 | 32 = 36.
        if ((paddingValues & 6) == 0) {
            paddingValues |= ((Composer) p2).N($this$Box) ? 4 : 2;
        }
        int $dirty = paddingValues;
        if ((paddingValues & 48) == 0) {
            $dirty |= ((Composer) p2).N(modifier) ? 32 : 16;
        }
        int $dirty3 = $dirty;
        // With a mask of 36, 36 & 147 is 0, not 146, so r receives true; if r returns false the
        // whole body is skipped and G is called.
        if (((Composer) p2).r($dirty3 & 1, ($dirty3 & 147) != 146)) {
            // Placeholder is shown until the full image state flips
            if (!((Boolean) $hiddenState.getValue()).booleanValue()) {
                Composer composer = (Composer) p2;
                composer.startReplaceGroup(-1569437263);
                Bitmap bitmap = $thumbnail;
                if (bitmap != null) {
                    composer.startReplaceGroup(-1569401024);
                    // (mask << 3) & 896 moves the modifier's bits into the next field for the
                    // image call: with 36, 288 & 896 gives 256, which is ORed onto the fixed
                    // flags.
                    ImageKt.b(new AndroidImageBitmap(bitmap), null, modifier, ContentScale.Companion.b, (Composer) p2, 0x6030 | (($dirty3 << 3) & 896), 232);
                    composer.endReplaceGroup();
                } else {
                    // Without a local bitmap, the thumbnail URL is loaded instead; a null or empty
                    // URL draws no placeholder at all.
                    String thumbUrl = $attachment.getThumbUrl();
                    if (thumbUrl == null || thumbUrl.length() == 0) {
                        composer.startReplaceGroup(-1568594776);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-1568988259);
                        ImageRequest.Builder requestBuilder = new ImageRequest.Builder($context);
                        requestBuilder.c = $attachment.getThumbUrl();
                        // The placeholder request is configured with cacheKey, whereas the full
                        // request below passes fallbackUrl in the same position.
                        ChatImageRequestExtensionsKt.configureImageRequest(requestBuilder, $attachment.isKlipyGIF(), $cacheKey);
                        SingletonAsyncImageKt.b(requestBuilder.a(), modifier, null, ContentScale.Companion.b, (Composer) p2, 0x180030 | (($dirty3 << 3) & 896), 4024);
                        composer.endReplaceGroup();
                    }
                }
                composer.endReplaceGroup();
            } else {
                ((Composer) p2).O(-1568584856);
                ((Composer) p2).I();
            }
            // The full image is requested on every pass, even while the placeholder shows. It is
            // emitted after the placeholder with the same modifier, so in the Box it draws above
            // it.
            ImageRequest.Builder fullRequestBuilder = new ImageRequest.Builder($context);
            // For Klipy GIFs the request data is a KlipyGifData around imageUrl; otherwise it is
            // the URL string itself.
            fullRequestBuilder.c = $attachment.isKlipyGIF() ? new KlipyGifData($imageUrl) : $imageUrl;
            ChatImageRequestExtensionsKt.configureImageRequest(fullRequestBuilder, $attachment.isKlipyGIF(), $fallbackUrl);
            // A null cacheKey leaves this slot null instead of building a MemoryCache.Key.
            fullRequestBuilder.n = $cacheKey != null ? new MemoryCache.Key($cacheKey) : null;
            fullRequestBuilder.b(300);
            ImageRequest imageRequest = fullRequestBuilder.a();
            Composer composer4 = (Composer) p2;
            // The StatePairLambda over hasLoadedState and hiddenState is rebuilt only when either
            // state object changed or nothing is remembered yet. It is then passed as the third
            // argument of the image call.
            boolean changed = composer4.changed($hasLoadedState) | composer4.changed($hiddenState);
            Object it = composer4.rememberedValue();
            if (changed || it == Composer.Companion.getEmpty()) {
                StatePairLambda statePairLambda = new StatePairLambda($hasLoadedState, 7, $hiddenState);
                composer4.updateRememberedValue(statePairLambda);
                it = statePairLambda;
            }
            SingletonAsyncImageKt.b(imageRequest, modifier, (Function1) it, ContentScale.Companion.b, (Composer) p2, 0x180030 | (($dirty3 << 3) & 896), 4008);
            // The progress indicator is composed after the image, and only while isLoadingState is
            // true.
            if (((Boolean) $isLoadingState.getValue()).booleanValue()) {
                ((Composer) p2).O(-1567804338);
                ProgressIndicatorKt.a(null, Color.b(0.65f, Color.d), 0.0f, 0L, 0, (Composer) p2, 48, 29);
                ((Composer) p2).I();
            } else {
                ((Composer) p2).O(-1567717848);
                ((Composer) p2).I();
            }
            boolean booleanValue = ((Boolean) $isGifRenderingState.getValue()).booleanValue();
            // Enter and exit transitions are built from identical animation specs, so the overlay
            // fades in and out over the same span.
            EnterTransition enterTransition = EnterExitTransitionKt.d(AnimationSpecKt.d(200, 0, null, 6), 2);
            ExitTransition exitTransition = EnterExitTransitionKt.e(AnimationSpecKt.d(200, 0, null, 6), 2);
            // The overlay is aligned within the Box and padded by the window insets that
            // WindowInsetsHolder provides for this composer.
            Modifier alignedModifier = $this$Box.f(Modifier.Companion, Alignment.Companion.b);
            WeakHashMap insetsByView = WindowInsetsHolder.x;
            // Overlay visibility follows isGifRenderingState. Its content receives the remove
            // callback, scope, context, attachment, fallback URL, hidden state and overlay-visible
            // state; this is the only use of isOverlayVisibleState in the class.
            AnimatedVisibilityKt.b(booleanValue, WindowInsetsPaddingKt.c(alignedModifier, WindowInsetsHolder.Companion.a(composer4).k), enterTransition, exitTransition, null, ComposableLambdaKt.c(-1909199470, new ChatImageOverlayContent(this.$onRemoveFromUbiquitousSync, this.$scope, this.$context, this.$attachment, this.$fallbackUrl, this.$hiddenState, this.$isOverlayVisibleState), (Composer) p2), (Composer) p2, 200064, 16);
        } else {
            ((Composer) p2).G();
        }
        return Unit.INSTANCE;
    }
}
