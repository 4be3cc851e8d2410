// Stand-in for the User Messaging Platform (no registry serves it): no consent form exists to show,
// and ads may be requested (the ads stand-in never serves one).
package com.google.android.ump;

public final class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
