/*
 * Collects static pass-through helpers for the platform android.net.http builders. Each method
 * takes an HttpEngine.Builder, UrlRequest.Builder or BidirectionalStream.Builder and passes its
 * arguments to one setter or adder on it. The builders are changed in place and whatever the
 * setter returns is discarded, so callers keep working with their own reference. The class is
 * abstract and has no instance members, so it is only used through these static calls.
 */
package unnamed;

import android.net.Network;
import android.net.http.BidirectionalStream;
import android.net.http.HttpEngine;
import android.net.http.UploadDataProvider;
import android.net.http.UrlRequest;

import java.time.Instant;
import java.util.Set;
import java.util.concurrent.Executor;

public abstract class NetworkRequestBuilders {

    /**
     * Tags the request's socket traffic so that TrafficStats counts it under this tag.
     */
    public static void applyUrlTrafficTag(
            UrlRequest.Builder builder, int tag) {
        builder.setTrafficStatsTag(tag);
    }

    /**
     * The request may run with a direct executor, one that runs tasks on the calling thread, only
     * when this is true.
     */
    public static void allowUrlDirectExecutor(UrlRequest.Builder builder, boolean allowed) {
        builder.setDirectExecutorAllowed(allowed);
    }

    /**
     * Attributes the stream's traffic to the given UID in TrafficStats.
     */
    public static void applyStreamTrafficUid(
            BidirectionalStream.Builder builder, int uid) {
        builder.setTrafficStatsUid(uid);
    }

    /**
     * When true, pins added through addEnginePublicKeyPins are not enforced for certificate chains
     * that end at locally installed trust anchors.
     */
    public static void allowEnginePinningBypass(HttpEngine.Builder builder, boolean allowed) {
        builder.setEnablePublicKeyPinningBypassForLocalTrustAnchors(allowed);
    }

    public static void setStreamPriority(BidirectionalStream.Builder builder, int priority) {
        builder.setPriority(priority);
    }

    public static void setStreamHttpMethod(BidirectionalStream.Builder builder, String httpMethod) {
        builder.setHttpMethod(httpMethod);
    }

    public static void addStreamHeader(BidirectionalStream.Builder builder, String header, String value) {
        builder.addHeader(header, value);
    }

    /**
     * When enabled, request headers are held back and sent with the first flush of the stream.
     */
    public static void setStreamDelayHeadersUntilFlush(BidirectionalStream.Builder builder, boolean enabled) {
        builder.setDelayRequestHeadersUntilFirstFlushEnabled(enabled);
    }

    /**
     * cacheSetting picks the cache mode from the builder's own constants, and maxSize is the cache
     * limit in bytes.
     */
    public static void enableEngineHttpCache(HttpEngine.Builder builder, int cacheSetting, long maxSize) {
        builder.setEnableHttpCache(cacheSetting, maxSize);
    }

    public static void setEngineUserAgent(HttpEngine.Builder builder, String userAgent) {
        builder.setUserAgent(userAgent);
    }

    /**
     * Declares that host supports QUIC on port, with alternatePort as the port to use for it.
     */
    public static void addEngineQuicHint(HttpEngine.Builder builder, String host, int port, int alternatePort) {
        builder.addQuicHint(host, port, alternatePort);
    }

    /**
     * Pins are SHA-256 hashes of public keys. includeSubdomains extends them to subdomains of
     * hostName, and they stop applying after expirationDate.
     */
    public static void addEnginePublicKeyPins(HttpEngine.Builder builder, String hostName,
                                              Set<byte[]> pinsSha256, boolean includeSubdomains,
                                              Instant expirationDate) {
        builder.addPublicKeyPins(hostName, pinsSha256, includeSubdomains, expirationDate);
    }

    public static void enableEngineQuic(HttpEngine.Builder builder, boolean enabled) {
        builder.setEnableQuic(enabled);
    }

    public static void setUrlRequestPriority(UrlRequest.Builder builder, int priority) {
        builder.setPriority(priority);
    }

    public static void bindUrlRequestToNetwork(UrlRequest.Builder builder, Network network) {
        builder.bindToNetwork(network);
    }

    /**
     * The provider's callbacks run on this executor.
     */
    public static void setUrlUploadDataProvider(UrlRequest.Builder builder,
                                                UploadDataProvider uploadDataProvider, Executor executor) {
        builder.setUploadDataProvider(uploadDataProvider, executor);
    }

    public static void setUrlRequestHttpMethod(UrlRequest.Builder builder, String httpMethod) {
        builder.setHttpMethod(httpMethod);
    }

    public static void addUrlRequestHeader(UrlRequest.Builder builder, String header, String value) {
        builder.addHeader(header, value);
    }

    public static void setUrlCacheDisabled(UrlRequest.Builder builder, boolean disabled) {
        builder.setCacheDisabled(disabled);
    }

    public static void setStreamTrafficTag(
            BidirectionalStream.Builder builder, int tag) {
        builder.setTrafficStatsTag(tag);
    }

    public static void enableEngineHttp2(HttpEngine.Builder builder, boolean enabled) {
        builder.setEnableHttp2(enabled);
    }

}
