// Stand-in for the Google Mobile Ads SDK (no registry serves it): there is no ad network, so every
// ad load succeeds locally with a plain placeholder ad; nothing paid is shown.
package com.google.android.libraries.ads.mobile.sdk.common;

/** Why an ad did not load. */
public final class LoadAdError {
    private final ErrorCode code;
    private final String message;

    public LoadAdError(ErrorCode code, String message) {
        this.code = code;
        this.message = message;
    }

    public ErrorCode getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /** No ad network answers, so there is never response info. */
    public Object getResponseInfo() {
        return null;
    }

    public enum ErrorCode {
        INTERNAL_ERROR, INVALID_REQUEST, NETWORK_ERROR, NO_FILL, TIMEOUT, CANCELLED, NOT_FOUND,
        APP_ID_MISSING, REQUEST_ID_MISMATCH, INVALID_AD_RESPONSE, AD_RESPONSE_ALREADY_USED
    }
}
