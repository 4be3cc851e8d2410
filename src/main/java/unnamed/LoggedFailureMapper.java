/*
 * Maps a caseId to one of nine branches over the same three arguments and the stored label. The
 * error branches build an ErrorCode.Failed and pair it with the exception through
 * Result.Companion.failure; cases 0, 1 and 3-5 log first through logError under a CHAT or APP tag,
 * while 6 and 7 skip logging and keep the status code inside the Failed. A caseId of 2 has no case
 * of its own and so runs the default text-drawing branch.
 */
package unnamed;

/**
 * Cases 0, 1 and 3-7 turn an exception, a response message and a status code into a failure Result, some
 * logging it first. Case 8 and the default draw a row's text instead, so the three arguments mean
 * different things per case.
 */
public final class LoggedFailureMapper implements kotlin.jvm.functions.Function3 {
    /**
     * Fixed at construction, so one instance always runs the same branch.
     */
    public final /* synthetic */ int caseId;
    public final /* synthetic */ java.lang.String label;

    public /* synthetic */ LoggedFailureMapper(java.lang.String label, int caseId) {
        this.caseId = caseId;
        this.label = label;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object receiver, java.lang.Object errorMessage, java.lang.Object statusCode) {
        int caseId = this.caseId;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // Shared by both text branches: it becomes true unless the flag word has bit 4 set and bit
        // 0 clear.
        boolean z = false;
        java.lang.String label = this.label;
        switch (caseId) {
            case 0:
                java.lang.Exception caughtException1 = (java.lang.Exception) receiver;
                java.lang.String responseMessage1 = (java.lang.String) errorMessage;
                java.lang.Integer statusCode2 = (java.lang.Integer) statusCode;
                com.daltedex.stepup.activities.logs.LoggingTag tag2 = com.daltedex.stepup.activities.logs.LoggingTag.CHAT;
                com.daltedex.stepup.core.LoggingExtensionsKt.logError(tag2, caughtException1, "removeReactionFromDetails:" + label);
                // Unlike the other logging cases, label appears only in the log message and not in
                // the failure: status 404 with message "Not Found" gives "404:Not Found" here,
                // while the log reads "removeReactionFromDetails:" plus label. A null status
                // prints as "null".
                com.daltedex.stepup.network.beans.ErrorCode.Failed failed2 = new com.daltedex.stepup.network.beans.ErrorCode.Failed(statusCode2 + ":" + responseMessage1, null);
                return com.daltedex.stepup.network.beans.Result.Companion.failure(failed2, caughtException1);
            case 1:
                java.lang.Exception caughtException2 = (java.lang.Exception) receiver;
                java.lang.String responseMessage2 = (java.lang.String) errorMessage;
                java.lang.Integer statusCode3 = (java.lang.Integer) statusCode;
                // One string serves as both log text and failure message: label "m1", status 500
                // and message "err" give "Group:deleteMessage:m1:500:err".
                java.lang.String failureMessage = "Group:deleteMessage:" + label + ":" + statusCode3 + ":" + responseMessage2;
                com.daltedex.stepup.activities.logs.LoggingTag tag3 = com.daltedex.stepup.activities.logs.LoggingTag.CHAT;
                com.daltedex.stepup.core.LoggingExtensionsKt.logError(tag3, caughtException2, failureMessage);
                com.daltedex.stepup.network.beans.ErrorCode.Failed failed3 = new com.daltedex.stepup.network.beans.ErrorCode.Failed(failureMessage, null);
                return com.daltedex.stepup.network.beans.Result.Companion.failure(failed3, caughtException2);
            case 3:
                java.lang.Exception caughtException4 = (java.lang.Exception) receiver;
                java.lang.String responseMessage4 = (java.lang.String) errorMessage;
                java.lang.Integer statusCode5 = (java.lang.Integer) statusCode;
                // Same colon-joined pattern as case 1 under the APP tag: prefix, label, status and
                // message.
                java.lang.String failureMessage2 = "Failed to update custom date range:" + label + ":" + statusCode5 + ":" + responseMessage4;
                com.daltedex.stepup.activities.logs.LoggingTag tag5 = com.daltedex.stepup.activities.logs.LoggingTag.APP;
                com.daltedex.stepup.core.LoggingExtensionsKt.logError(tag5, caughtException4, failureMessage2);
                com.daltedex.stepup.network.beans.ErrorCode.Failed failed5 = new com.daltedex.stepup.network.beans.ErrorCode.Failed(failureMessage2, null);
                return com.daltedex.stepup.network.beans.Result.Companion.failure(failed5, caughtException4);
            case 4:
                java.lang.Exception caughtException5 = (java.lang.Exception) receiver;
                java.lang.String responseMessage5 = (java.lang.String) errorMessage;
                java.lang.Integer statusCode6 = (java.lang.Integer) statusCode;
                // Same joined format under the APP tag with its own prefix.
                java.lang.String failureMessage3 = "Failed to update group goal:" + label + ":" + statusCode6 + ":" + responseMessage5;
                com.daltedex.stepup.activities.logs.LoggingTag tag6 = com.daltedex.stepup.activities.logs.LoggingTag.APP;
                com.daltedex.stepup.core.LoggingExtensionsKt.logError(tag6, caughtException5, failureMessage3);
                com.daltedex.stepup.network.beans.ErrorCode.Failed failed6 = new com.daltedex.stepup.network.beans.ErrorCode.Failed(failureMessage3, null);
                return com.daltedex.stepup.network.beans.Result.Companion.failure(failed6, caughtException5);
            case 5:
                java.lang.Exception caughtException6 = (java.lang.Exception) receiver;
                java.lang.String responseMessage6 = (java.lang.String) errorMessage;
                java.lang.Integer statusCode7 = (java.lang.Integer) statusCode;
                // Back to the CHAT tag; only the prefix differs from case 1.
                java.lang.String failureMessage4 = "Group:editMessage:" + label + ":" + statusCode7 + ":" + responseMessage6;
                com.daltedex.stepup.activities.logs.LoggingTag tag7 = com.daltedex.stepup.activities.logs.LoggingTag.CHAT;
                com.daltedex.stepup.core.LoggingExtensionsKt.logError(tag7, caughtException6, failureMessage4);
                com.daltedex.stepup.network.beans.ErrorCode.Failed failed7 = new com.daltedex.stepup.network.beans.ErrorCode.Failed(failureMessage4, null);
                return com.daltedex.stepup.network.beans.Result.Companion.failure(failed7, caughtException6);
            case 6:
                java.lang.Exception caughtException7 = (java.lang.Exception) receiver;
                java.lang.String responseMessage7 = (java.lang.String) errorMessage;
                java.lang.Integer statusCode8 = (java.lang.Integer) statusCode;
                // getClass acts as a null check: a null exception throws NullPointerException
                // here, before any Failed is built.
                caughtException7.getClass();
                // There is no log call and the message has no prefix: label "x", status 401 and
                // message "denied" give "x:401:denied". The raw status code goes in as the
                // Failed's second argument, where the logging cases pass null.
                com.daltedex.stepup.network.beans.ErrorCode.Failed failed8 = new com.daltedex.stepup.network.beans.ErrorCode.Failed(label + ":" + statusCode8 + ":" + responseMessage7, statusCode8);
                return com.daltedex.stepup.network.beans.Result.Companion.failure(failed8, caughtException7);
            case 7:
                java.lang.Exception caughtException8 = (java.lang.Exception) receiver;
                java.lang.String responseMessage8 = (java.lang.String) errorMessage;
                java.lang.Integer statusCode9 = (java.lang.Integer) statusCode;
                // Identical to case 6, including the null check and the status code kept in the
                // Failed.
                caughtException8.getClass();
                com.daltedex.stepup.network.beans.ErrorCode.Failed failed9 = new com.daltedex.stepup.network.beans.ErrorCode.Failed(label + ":" + statusCode9 + ":" + responseMessage8, statusCode9);
                return com.daltedex.stepup.network.beans.Result.Companion.failure(failed9, caughtException8);
            case 8:
                androidx.compose.foundation.layout.RowScope CallExecutor4 = (androidx.compose.foundation.layout.RowScope) receiver;
                androidx.compose.runtime.Composer composer5 = (androidx.compose.runtime.Composer) errorMessage;
                // Here the three arguments are a RowScope, the Composer and an int flag word; a
                // third argument that is null or not an Integer throws.
                int intValue3 = ((java.lang.Integer) statusCode).intValue();
                CallExecutor4.getClass();
                int i3 = intValue3 & 1;
                // z is true unless bits 0 and 4 read 0 and 1: flags 16 give z false, while flags
                // 17 or 0 give z true. Bit 0 and z together go to composer.r.
                if ((intValue3 & 17) != 16) {
                    z = true;
                }
                // When r returns false, the branch only calls G and draws nothing.
                if (composer5.r(i3, z)) {
                    // The shared lambda is emitted before the text, so it comes first in the row.
                    com.daltedex.stepup.activities.invitation.ComposableSingletons$InviteComposableKt.inviteLambdaAlt.invoke(composer5, 0);
                    long background1 = androidx.compose.ui.res.ColorResources_androidKt.a(2131099714, composer5);
                    long background2 = androidx.compose.ui.unit.TextUnitKt.d(18);
                    androidx.compose.ui.text.font.FontWeight font = androidx.compose.ui.text.font.FontWeight.g;
                    androidx.compose.ui.Modifier textModifier = androidx.compose.foundation.layout.SizeKt.w(androidx.compose.ui.Modifier.Companion.a, 2);
                    // Unlike the default branch, this one uses label without a null fallback, with
                    // a modifier from SizeKt.w and a color read from resources.
                    androidx.compose.material3.TextKt.b(label, textModifier, background1, null, background2, null, font, null, 0L, null, null, 0L, 0, false, 1, 0, null, composer5, 1597488, 24576, 245672);
                    return unit;
                }
                composer5.G();
                return unit;
            default:
                androidx.compose.foundation.layout.RowScope CallExecutor5 = (androidx.compose.foundation.layout.RowScope) receiver;
                androidx.compose.runtime.Composer composer6 = (androidx.compose.runtime.Composer) errorMessage;
                int intValue4 = ((java.lang.Integer) statusCode).intValue();
                CallExecutor5.getClass();
                int i4 = intValue4 & 1;
                if ((intValue4 & 17) != 16) {
                    z = true;
                }
                if (composer6.r(i4, z)) {
                    // A null label is replaced by a string resource read through the composer;
                    // label is a local copy of the field, so the substitution lasts only for this
                    // invocation.
                    if (label != null) {
                        composer6.O(-169358520);
                        composer6.I();
                    } else {
                        composer6.O(-169357776);
                        label = androidx.compose.ui.res.StringResources_androidKt.a(2131887348, composer6);
                        composer6.I();
                    }
                    long background3 = androidx.compose.ui.unit.TextUnitKt.d(18);
                    androidx.compose.ui.text.font.FontWeight font2 = androidx.compose.ui.text.font.FontWeight.g;
                    // Drawn with no modifier and a different color resource than case 8.
                    androidx.compose.material3.TextKt.b(label, null, androidx.compose.ui.res.ColorResources_androidKt.a(2131099681, composer6), null, background3, null, font2, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer6, 1597440, 0, 262058);
                    return unit;
                }
                composer6.G();
                return unit;
        }
    }
}
