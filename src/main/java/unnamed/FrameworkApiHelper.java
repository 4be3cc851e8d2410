/*
 * Groups thin static wrappers over framework calls for content info, text selection, translation
 * and outcome receivers. Each wrapper forwards its arguments to a single framework method.
 */
package unnamed;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.os.OutcomeReceiver;
import android.view.ContentInfo;
import android.view.textclassifier.TextSelection;
import android.view.translation.TranslationResponseValue;
import android.view.translation.ViewTranslationResponse;

public abstract class FrameworkApiHelper {
    /**
     * Looks up the value stored under the key "android:text" in the translation response.
     */
    public static TranslationResponseValue getTextTranslation(ViewTranslationResponse viewTranslationResponse) {
        return viewTranslationResponse.getValue("android:text");
    }

    public static void setContentLinkUri(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }

    public static void setContentExtras(ContentInfo.Builder builder, Bundle bundle) {
        builder.setExtras(bundle);
    }

    public static void enableTextClassification(TextSelection.Request.Builder builder) {
        builder.setIncludeTextClassification(true);
    }

    /**
     * Only casts. An object of another type throws ClassCastException, while null passes through
     * as null.
     */
    public static OutcomeReceiver asOutcomeReceiver(Object obj) {
        return (OutcomeReceiver) obj;
    }

    /**
     * The int becomes the content source in the framework builder, so it must be one of the
     * ContentInfo source constants.
     */
    public static ContentInfo.Builder newContentInfoBuilder(ClipData clipData, int i) {
        return new ContentInfo.Builder(clipData, i);
    }

    /**
     * Sets the builder's flags to the given value, replacing any set earlier.
     */
    public static void setContentFlags(ContentInfo.Builder builder, int i) {
        builder.setFlags(i);
    }
}
