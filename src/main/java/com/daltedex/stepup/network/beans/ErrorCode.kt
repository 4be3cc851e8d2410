/*
 * Defines a closed set of error outcomes as a sealed hierarchy, so a Kotlin when over ErrorCode
 * can be exhaustive without an else branch. Data-class variants carry a message and sometimes
 * numeric or flag details, and compare equal by those values. Object variants carry nothing and
 * each is a single instance.
 */
package com.daltedex.stepup.network.beans

sealed class ErrorCode {

    /**
     * canRetryRefreshToken is nullable, so it has three states: retry allowed, retry not allowed,
     * or unknown. The last two fields default to null when they are not given.
     */
    data class TokenRefreshFailed(
        val canRetryRefreshToken: Boolean?,
        val tokenFailedReason: String,
        val fbEType: String? = null,
        val googleStatusCode: Int? = null,
    ) : ErrorCode()

    /**
     * Pairs the message with the HTTP status code of the response.
     */
    data class NullResponseBody(
        val errorMessage: String,
        val httpCode: Int,
    ) : ErrorCode()

    data class EmptyResultSet(val errorMessage: String) : ErrorCode()

    data class NullDataSet(val errorMessage: String) : ErrorCode()

    data class StepReduced(val errorMessage: String) : ErrorCode()

    /**
     * The message property is named errMessage in some variants and errorMessage in others, so
     * reading a message needs the matching variant's own property.
     */
    data class ServiceUnreachable(val errMessage: String) : ErrorCode()

    data class PermissionMissing(val errMessage: String) : ErrorCode()

    data class SensorUnavailable(val errorMessage: String) : ErrorCode()

    data class UpdatePlayServices(val errorMessage: String) : ErrorCode()

    /**
     * code defaults to null, so Failed("x") and Failed("x", null) are equal.
     */
    data class Failed(val errMessage: String, val code: Int? = null) : ErrorCode()

    data class AbortOnClient(val errorMessage: String) : ErrorCode()

    data class Disconnected(val errMessage: String) : ErrorCode()

    object NoInternet : ErrorCode()

    data class ConnectionFailed(val errMessage: String) : ErrorCode()

    object HideMigrationInProgress : ErrorCode()
    object HideMigrationRejected : ErrorCode()

    object FriendInviteBlocked : ErrorCode()
    object FriendInviteUnfriended : ErrorCode()
    object GroupDeleted : ErrorCode()

    object SamsungDisabledInLiveTracking : ErrorCode()

    data class GarminDisconnected(val errMessage: String) : ErrorCode()

    data class GarminDisconnectedPermission(val errMessage: String) : ErrorCode()

    object KlipyRateLimited : ErrorCode()

    object ChatAttachmentCancelled : ErrorCode()

    object ChatAttachmentPrepareInvalidImage : ErrorCode()
    object ChatAttachmentPrepareTooLarge : ErrorCode()
    object ChatAttachmentPrepareEncodingFailed : ErrorCode()

    object ChatAttachmentValidation : ErrorCode()
    object ChatAttachmentUnauthorized : ErrorCode()
    object ChatAttachmentDailyLimitReached : ErrorCode()
    object ChatAttachmentNotConfigured : ErrorCode()
    object ChatAttachmentUploadFailed : ErrorCode()
    object ChatAttachmentNetwork : ErrorCode()
    object ChatAttachmentSasExpired : ErrorCode()
}
