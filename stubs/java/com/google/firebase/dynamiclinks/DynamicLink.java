// Stand-in for Firebase Dynamic Links: a link and its parameters; buildShortDynamicLink asks the
// app's server (stepup.server.url) for a short link to it.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.daltedex.stepup.network.AppConstants;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class DynamicLink {
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    private DynamicLink() {
    }

    public static final class Builder {
        private Uri link;
        private String domainUriPrefix;
        private AndroidParameters androidParameters;
        private IosParameters iosParameters;
        private SocialMetaTagParameters socialMetaTagParameters;

        Builder() {
        }

        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        public Builder setDomainUriPrefix(String domainUriPrefix) {
            this.domainUriPrefix = domainUriPrefix;
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters parameters) {
            androidParameters = parameters;
            return this;
        }

        public Builder setIosParameters(IosParameters parameters) {
            iosParameters = parameters;
            return this;
        }

        public Builder setSocialMetaTagParameters(SocialMetaTagParameters parameters) {
            socialMetaTagParameters = parameters;
            return this;
        }

        /**
         * This setter and the next two drop their parameters here; Firebase puts navigation,
         * iTunes Connect and Google Analytics parameters into the link.
         */
        public Builder setNavigationInfoParameters(NavigationInfoParameters parameters) {
            return this;
        }

        public Builder setItunesConnectAnalyticsParameters(ItunesConnectAnalyticsParameters parameters) {
            return this;
        }

        public Builder setGoogleAnalyticsParameters(GoogleAnalyticsParameters parameters) {
            return this;
        }

        /**
         * The suffix option is ignored here, so the server alone decides the short path; in
         * Firebase it picks a short or an unguessable suffix.
         */
        public Task<ShortDynamicLink> buildShortDynamicLink(int suffix) {
            JsonObject body = new JsonObject();
            body.addProperty("link", link == null ? null : link.toString());
            body.addProperty("domainUriPrefix", domainUriPrefix);
            if (androidParameters != null) body.addProperty("androidMinVersion", androidParameters.minimumVersion);
            if (iosParameters != null) body.addProperty("iosMinVersion", iosParameters.minimumVersion);
            if (socialMetaTagParameters != null) {
                JsonObject social = new JsonObject();
                social.addProperty("socialTitle", socialMetaTagParameters.title);
                social.addProperty("socialDescription", socialMetaTagParameters.description);
                social.addProperty("socialImageLink", socialMetaTagParameters.imageUrl == null
                        ? null : socialMetaTagParameters.imageUrl.toString());
                body.add("socialMetaTagInfo", social);
            }
            return Tasks.call(EXECUTOR, () -> new ShortDynamicLink(Uri.parse(post(body))));
        }

        /**
         * Posts the JSON body to the base URL, with its trailing slashes trimmed, plus /links; a
         * status outside 2xx, an unreadable reply or one without a string url field fails the
         * task, and that url field becomes the short link.
         */
        private static String post(JsonObject body) throws IOException {
            URL url = new URL(AppConstants.getSERVER_STEP_UP_BASE_URL().replaceAll("/+$", "") + "/links");
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
                int code = connection.getResponseCode();
                if (code / 100 != 2) throw new IOException("Short link not created: HTTP " + code);
                try (InputStream in = connection.getInputStream()) {
                    String reply = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    return JsonParser.parseString(reply).getAsJsonObject().get("url").getAsString();
                }
            } finally {
                connection.disconnect();
            }
        }
    }

    public static final class AndroidParameters {
        final int minimumVersion;

        AndroidParameters(int minimumVersion) {
            this.minimumVersion = minimumVersion;
        }

        public static final class Builder {
            private int minimumVersion;

            public Builder setMinimumVersion(int minimumVersion) {
                this.minimumVersion = minimumVersion;
                return this;
            }

            public AndroidParameters build() {
                return new AndroidParameters(minimumVersion);
            }
        }
    }

    public static final class IosParameters {
        final String minimumVersion;

        IosParameters(String minimumVersion) {
            this.minimumVersion = minimumVersion;
        }

        public static final class Builder {
            private String minimumVersion;

            /**
             * The bundle ID is ignored here, as is the App Store ID below; Firebase puts both into
             * the link for iOS.
             */
            public Builder(String bundleId) {
            }

            public Builder setAppStoreId(String appStoreId) {
                return this;
            }

            public Builder setMinimumVersion(String minimumVersion) {
                this.minimumVersion = minimumVersion;
                return this;
            }

            public IosParameters build() {
                return new IosParameters(minimumVersion);
            }
        }
    }

    public static final class SocialMetaTagParameters {
        final String title;
        final String description;
        final Uri imageUrl;

        SocialMetaTagParameters(String title, String description, Uri imageUrl) {
            this.title = title;
            this.description = description;
            this.imageUrl = imageUrl;
        }

        public static final class Builder {
            private String title;
            private String description;
            private Uri imageUrl;

            public Builder setTitle(String title) {
                this.title = title;
                return this;
            }

            public Builder setDescription(String description) {
                this.description = description;
                return this;
            }

            public Builder setImageUrl(Uri imageUrl) {
                this.imageUrl = imageUrl;
                return this;
            }

            public SocialMetaTagParameters build() {
                return new SocialMetaTagParameters(title, description, imageUrl);
            }
        }
    }

    public static final class NavigationInfoParameters {
        public static final class Builder {
            public Builder setForcedRedirectEnabled(boolean forcedRedirectEnabled) {
                return this;
            }

            public NavigationInfoParameters build() {
                return new NavigationInfoParameters();
            }
        }
    }

    public static final class ItunesConnectAnalyticsParameters {
        public static final class Builder {
            public Builder setProviderToken(String providerToken) {
                return this;
            }

            public Builder setCampaignToken(String campaignToken) {
                return this;
            }

            public ItunesConnectAnalyticsParameters build() {
                return new ItunesConnectAnalyticsParameters();
            }
        }
    }

    public static final class GoogleAnalyticsParameters {
        public static final class Builder {
            public Builder setSource(String source) {
                return this;
            }

            public Builder setMedium(String medium) {
                return this;
            }

            public Builder setCampaign(String campaign) {
                return this;
            }

            public GoogleAnalyticsParameters build() {
                return new GoogleAnalyticsParameters();
            }
        }
    }
}
