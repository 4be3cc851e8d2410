// Stand-in for the Google Mobile Ads SDK: why an ad load failed.
package com.google.android.libraries.ads.mobile.sdk.common;

public final class LoadAdError {
    public enum ErrorCode {
        INTERNAL_ERROR, INVALID_REQUEST, NETWORK_ERROR, NO_FILL, TIMEOUT, CANCELLED, NOT_FOUND,
        APP_ID_MISSING, REQUEST_ID_MISMATCH, INVALID_AD_RESPONSE, AD_RESPONSE_ALREADY_USED
    }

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

    /** Where the response came from; a load that never reached a network has none. */
    public String getResponseInfo() {
        return null;
    }

    @Override
    public String toString() {
        return code + ":" + message;
    }
}
