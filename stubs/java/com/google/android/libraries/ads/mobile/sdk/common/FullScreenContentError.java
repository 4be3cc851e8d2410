// Stand-in for the Google Mobile Ads SDK (no registry serves it): there is no ad network, so every
// ad load succeeds locally with a plain placeholder ad; nothing paid is shown.
package com.google.android.libraries.ads.mobile.sdk.common;

/** Why a full-screen ad could not be shown. */
public final class FullScreenContentError {
    private final ErrorCode code;
    private final String message;

    public FullScreenContentError(ErrorCode code, String message) {
        this.code = code;
        this.message = message;
    }

    public ErrorCode getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public enum ErrorCode {
        INTERNAL_ERROR, AD_REUSED, NOT_READY, APP_NOT_FOREGROUND, MEDIATION_SHOW_ERROR
    }
}
