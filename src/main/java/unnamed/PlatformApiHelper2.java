/*
 * Groups static one-line wrappers around Android platform calls. They apply a render effect to a
 * RenderNode, build a zero-offset RenderEffect, read the four rounded corners of WindowInsets,
 * request package checksums and mark a job as expedited. Each method only forwards to the platform
 * API, so its handling of null and the API level it needs are those of the wrapped call. The
 * corner getters come in two sets that make identical calls for the same insets.
 */
package unnamed;

import android.app.job.JobInfo;
import android.content.pm.PackageManager;
import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.view.RoundedCorner;
import android.view.WindowInsets;

import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;

public abstract class PlatformApiHelper2 {

    public static void applyRenderEffect(RenderNode renderNode,
                                         RenderEffect renderEffect) {
        renderNode.setRenderEffect(renderEffect);
    }

    /**
     * An offset of 0,0 gives an effect that moves nothing. A new effect is built on every call.
     */
    public static RenderEffect createZeroOffsetRenderEffect() {
        return RenderEffect.createOffsetEffect(0,0);
    }

    /**
     * getRoundedCorner returns null when no rounded corner is reported at that position, so
     * callers must handle null. The same holds for every corner getter here.
     */
    public static RoundedCorner getBottomLeftCorner(WindowInsets insets) {
        return insets.getRoundedCorner(RoundedCorner.POSITION_BOTTOM_LEFT);
    }

    public static RoundedCorner getBottomRightCorner(WindowInsets insets) {
        return insets.getRoundedCorner(RoundedCorner.POSITION_BOTTOM_RIGHT);
    }

    public static RoundedCorner getTopLeftCorner(WindowInsets insets) {
        return insets.getRoundedCorner(RoundedCorner.POSITION_TOP_LEFT);
    }

    public static RoundedCorner getTopRightCorner(WindowInsets insets) {
        return insets.getRoundedCorner(RoundedCorner.POSITION_TOP_RIGHT);
    }

    /**
     * This makes the same call as getTopLeftCorner, so either name gives the same result.
     */
    public static RoundedCorner getTopLeftCornerInset(
            WindowInsets insets
    ) {
        return insets.getRoundedCorner(RoundedCorner.POSITION_TOP_LEFT);
    }

    public static RoundedCorner getTopRightCornerInset(
            WindowInsets insets
    ) {
        return insets.getRoundedCorner(RoundedCorner.POSITION_TOP_RIGHT);
    }

    public static RoundedCorner getBottomRightCornerInset(
            WindowInsets insets
    ) {
        return insets.getRoundedCorner(RoundedCorner.POSITION_BOTTOM_RIGHT);
    }

    public static RoundedCorner getBottomLeftCornerInset(
            WindowInsets insets
    ) {
        return insets.getRoundedCorner(RoundedCorner.POSITION_BOTTOM_LEFT);
    }

    public static void requestChecksumsFor(
            PackageManager packageManager,
            String packageName,
            ArrayList certificateArrayList,
            PackageManager.OnChecksumsReadyListener checksumsCallback
    ) throws PackageManager.NameNotFoundException, CertificateEncodingException {
        // false leaves out split APKs, and 8 is passed as the required checksum-type mask. The
        // list supplies the installer certificates, and results arrive asynchronously on the
        // callback.
        packageManager.requestChecksums(
                packageName,
                false,
                8,
                certificateArrayList,
                checksumsCallback);
    }

    /**
     * The builder is changed in place and nothing is returned, so the caller keeps building on the
     * same object.
     */
    public static void markExpedited(JobInfo.Builder builder) {
        builder.setExpedited(true);
    }

}
