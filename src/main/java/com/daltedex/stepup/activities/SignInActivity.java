/*
 * Runs the sign-in screen, which offers Google and Facebook login or goes straight to MainActivity
 * when AppUtils reports the user as already logged in. Either provider's success writes the login
 * type, id, token and logged-in flag into the private TODAY_PREF_KEY preferences file and then
 * calls setLogin. setLogin records first-login flags and analytics, may re-prompt for a declined
 * Facebook friends permission, and otherwise starts signInCall. signInCall posts to the server on
 * an HttpAsyncTask, and forwardSignInResult hides the loader and opens the main screen.
 * onActivityResult sends RC_SIGN_IN results to handleSignInResult and every other request code to
 * the Facebook callbackManager.
 */
package com.daltedex.stepup.activities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.daltedex.stepup.analytics.FirebaseAnalyticsHelper;
import com.daltedex.stepup.R;
import com.daltedex.stepup.stepmodel.ServerResponse;
import com.daltedex.stepup.stepmodel.ServerResult;
import com.daltedex.stepup.stepmodel.networkrequest.PostRequest;
import com.daltedex.stepup.stepsensor.StepHandlerType;
import com.daltedex.stepup.stepsensor.StepsHandler;
import com.daltedex.stepup.utlities.AppUtils;
import com.daltedex.stepup.utlities.Constants;
import com.daltedex.stepup.utlities.SharedPreferencesWrapper;
import com.daltedex.stepup.utlities.StepUpLogger;
import com.daltedex.stepup.utlities.UserData;
import com.daltedex.stepup.asynctask.HttpAsyncTask;
import com.daltedex.stepup.databinding.ActivitySigninBinding;
import com.daltedex.stepup.fragments.FacebookDialogFragment;
import com.daltedex.stepup.googlefit.GooglePlayConnection;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sign-in screen offering Google and Facebook login.
 */
public class SignInActivity extends AppCompatActivity {

    @SuppressWarnings("unused")
    private static final String TAG = SignInActivity.class.getSimpleName();

    // A flag to see whether a first leaderboard has been shown or not
    public static final String FIRST_LEADERBOARD_SHOWN = "firstleaderboardshown";

    // Set by the login prompt's Google choice: the Google sign-in starts as the screen opens
    public static final String GOOGLE_SIGN_IN_EXTRA = "googleSignIn";

    // Analytics instance class
    public FirebaseAnalytics mFirebaseAnalytics;

    // The shared preferences holding the login data
    private SharedPreferences sharePreferences;

    // Create a shared preferences wrapper for easier management
    private SharedPreferencesWrapper preferencesWrapper;

    // Editor for the login shared preferences
    private SharedPreferences.Editor editor;

    // Facebook callback manager
    private CallbackManager callbackManager;

    // A google sign in client
    private GoogleSignInClient mGoogleSignInClient;

    // A google api sign in code
    private static final int RC_SIGN_IN = 111222333;

    private final static StepUpLogger logger = StepUpLogger.getLogger("MainActivity");

    // The loader
    private ProgressBar progressBar;

    // The google play connection object
    private GooglePlayConnection googlePlayConnection;

    // Boolean to store resumed or paused
    private AtomicBoolean resumed;

    // The analytics helper
    private FirebaseAnalyticsHelper analyticsHelper;

    // The steps handler object
    private StepsHandler stepsHandler;

    /**
     * Static overload taking a Context; the no-argument getIntent() called in onCreate is the
     * inherited one that returns the launching intent. CLEAR_TOP finishes any activities above an
     * existing SignInActivity in the task and brings it to the front, and NO_ANIMATION suppresses
     * the transition.
     */
    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, SignInActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        return intent;
    }

    /**
     * On create.
     *
     * @param savedInstanceState
     *            the saved instance state
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivitySigninBinding activitySigninBinding =
                ActivitySigninBinding.inflate(getLayoutInflater());

        setContentView(activitySigninBinding.getRoot());

        activitySigninBinding.buttonGoogleSignin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                googlSignInOnClick();
            }
        });

        activitySigninBinding.buttonFacebookSignin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                facebookSignInOnClick();
            }
        });

        // Both click handlers reach this loader, so it is captured right after the layout is set.
        progressBar = activitySigninBinding.signinLoader;

        // Get the firebase instance
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        preferencesWrapper = SharedPreferencesWrapper.getInstance();
        analyticsHelper = FirebaseAnalyticsHelper.getAppEventsLogger(this);
        // The same file is reopened by name in initializeFacebookSdk and
        // forwardFacebookEmailResponse. Those local editors write to the same store as this one.
        sharePreferences = getSharedPreferences(Constants.TODAY_PREF_KEY, Context.MODE_PRIVATE);
        // Initialise shared preferences editor
        editor = sharePreferences.edit();

        resumed = new AtomicBoolean(false);

        // In the logged-in branch googlePlayConnection, stepsHandler, the Google client and
        // callbackManager are never created. onDestroy therefore null-checks them.
        if(AppUtils.isLoggedIn(this)) {
            startMainActivity();
        } else {
            // Create the google play connection
            googlePlayConnection = GooglePlayConnection.getGooglePlayConnection(getApplicationContext());
            // The attach here is paired with the detachActivity call in onDestroy.
            googlePlayConnection.attachActivity(this);

            stepsHandler = new StepsHandler(getApplicationContext(), StepHandlerType.FOREGROUND_UPDATE,
                    googlePlayConnection);
            // Google Sign In Objects
            initializeGoogleSigninObjects();

            // Set up facebook login callback
            initializeFacebookSdk();

            // The null check on savedInstanceState means a recreated activity, for example after
            // rotation, does not launch the Google account picker a second time.
            if (savedInstanceState == null
                    && getIntent().getBooleanExtra(GOOGLE_SIGN_IN_EXTRA, false)) {
                googlSignInOnClick();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each object is checked for null because the already-logged-in path skips creating them.
        if(stepsHandler != null)
            stepsHandler.unRegisterEvents();

        if(googlePlayConnection != null)
            googlePlayConnection.detachActivity();
    }

    // Callback receiving the Facebook login results
    private FacebookCallback<LoginResult> getFacebookCallback() {
        // LoginManager delivers these callbacks through callbackManager, which onActivityResult
        // feeds for non-Google request codes.
        return new FacebookCallback<LoginResult>() {
            /** User cancelled the login */
            @Override
            public void onCancel() {
                logger.info("user cancelled in log-in");
                Bundle bundle = new Bundle();
                bundle.putString("ErrorDescription", "UserCancel");
                // Cancel and error log the same event name and are told apart only by the
                // ErrorDescription value.
                analyticsHelper.logEvent("LoginError_A", bundle);
            }

            /** Called when the login fails */
            @Override
            public void onError(@NonNull FacebookException error) {
                logger.info("exception in log in " + error.getMessage());
                Bundle bundle = new Bundle();
                bundle.putString("ErrorDescription", error.getMessage());
                analyticsHelper.logEvent("LoginError_A", bundle);
            }

            /**  Called after login request completes */
            @Override
            public void onSuccess(LoginResult loginResult) {
                // setLogin is also called from the access token tracker in initializeFacebookSdk
                // when the current token changes.
                setLogin();
            }
        };
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
    }

    @Override
    public void onResume() {
        super.onResume();
        // compareAndSet keeps the flag matching the foreground state: true after onResume, false
        // after onPause.
        resumed.compareAndSet(false, true);
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed.compareAndSet(true,false);
    }

    private void initializeFacebookSdk() {
        // callbackManager must exist before onActivityResult can forward Facebook results to it.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, getFacebookCallback());

        new AccessTokenTracker() {
            @Override
            public void onCurrentAccessTokenChanged(AccessToken oldAccessToken,
                                                    AccessToken currentAccessToken) {
                // Comparing against the old token ignores null tokens and changes that carry an
                // equal token. Only a new non-null token records a login.
                if (currentAccessToken != null && !currentAccessToken.equals(oldAccessToken)) {
                    logger.info("the current access token changed");

                    editor.putString(Constants.USER_LOGIN_TYPE, Constants.FACEBOOK);
                    editor.putString(Constants.USER_ID, currentAccessToken.getUserId());
                    editor.putBoolean(Constants.USER_IS_LOGGED_IN, true);
                    // The Graph request runs asynchronously, so the email lands in preferences
                    // later, through forwardFacebookEmailResponse.
                    setUserEmailIdOnFBLogin(currentAccessToken);
                    if (currentAccessToken.getToken() != null
                            && !currentAccessToken.getToken().isEmpty()) {
                        editor.putString(Constants.USER_TOKEN, currentAccessToken.getToken());
                    } else {
                        // An absent or empty token is stored as the NULL_OR_EMPTY marker, so
                        // USER_TOKEN always holds a string after a login.
                        editor.putString(Constants.USER_TOKEN, Constants.NULL_OR_EMPTY);
                    }
                    // apply() updates the in-memory preferences at once, so setLogin on the next
                    // line already sees FACEBOOK as the login type.
                    editor.apply();
                    setLogin();
                    preferencesWrapper.putString("UserId", currentAccessToken.getUserId());
                } else {
                    logger.info("the current access token has not changed or is null");
                }

            }
        }.startTracking();

        // For a token that already exists at startup, only the login type and email are refreshed.
        // USER_IS_LOGGED_IN and USER_TOKEN are left as they are.
        AccessToken currentAccessToken = AccessToken.getCurrentAccessToken();
        if (currentAccessToken != null) {
            SharedPreferences sharePreferences = getSharedPreferences(Constants.TODAY_PREF_KEY,
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharePreferences.edit();
            editor.putString(Constants.USER_LOGIN_TYPE, Constants.FACEBOOK);
            editor.apply();
            setUserEmailIdOnFBLogin(currentAccessToken);
        }
    }

    private void initializeGoogleSigninObjects() {
        // requestIdToken makes the account carry an ID token for this OAuth client, which
        // handleSignInResult stores as USER_TOKEN.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(
                GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail()
                .requestIdToken(getResources().getString(R.string.new_google_oauth_client_id))
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(getApplicationContext(), gso);
    }

    public void facebookSignInOnClick() {
        // When offline it shows the no-network dialog; when connected it only makes the loader
        // visible.
        if (!AppUtils.isNetworkConnected(this)) {
            AppUtils.showNoNetworkDialog(this);
        } else {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public void googlSignInOnClick() {
        if (!AppUtils.isNetworkConnected(this)) {
            AppUtils.showNoNetworkDialog(this);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            Intent signInIntent = mGoogleSignInClient.getSignInIntent();
            // The result comes back through onActivityResult under RC_SIGN_IN.
            startActivityForResult(signInIntent, RC_SIGN_IN);
        }
    }

    /**
     * Handle the logic of sign in attempt.
     * @param completedTask the task of signing in
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when the Google sign-in failed or was cancelled, which
            // sends control to the catch block.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            if (account != null) {
                // The preferences are written and applied before setLogin, because setLogin reads
                // the login type back through UserData.
                editor.putString(Constants.USER_LOGIN_TYPE, Constants.GOOGLE);
                editor.putString(Constants.USER_ID, account.getId());
                editor.putString(Constants.USER_NAME, account.getGivenName());
                editor.putString(Constants.USER_EMAIL, account.getEmail());
                editor.putBoolean(Constants.USER_IS_LOGGED_IN, true);
                if (account.getIdToken() != null && !account.getIdToken().isEmpty()) {
                    editor.putString(Constants.USER_TOKEN, account.getIdToken());
                } else {
                    editor.putString(Constants.USER_TOKEN, Constants.NULL_OR_EMPTY);
                }
                editor.apply();

                setLogin();
            }
        } catch (final ApiException e) {
            // Hiding the loader lets the user retry after a failed attempt.
            onLoginAlertDialogDismissed();
            logger.info("exception in log in " + e.getLocalizedMessage());
            Bundle bundle = new Bundle();
            bundle.putString("ErrorDescription", e.getLocalizedMessage());
            analyticsHelper.logEvent("LoginError_A", bundle);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // callStepsSync runs after handleSignInResult whether or not the sign-in succeeded.
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
            // Start syncing
            stepsHandler.callStepsSync(this);
        } else {
            // Any request code other than RC_SIGN_IN is treated as Facebook. A cancelled result
            // hides the loader before callbackManager dispatches to onCancel, onError or
            // onSuccess.
            if (resultCode == Activity.RESULT_CANCELED) {
                onLoginAlertDialogDismissed();
            }
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void setLogin() {
        String USER_LOGIN_TYPE = new UserData(this).getLoginType();

        // The flag is read once, before the branches set LOGGED_IN_BEFORE. The analytics block at
        // the end therefore still sees a first login as first.
        boolean userLoggedInBefore = preferencesWrapper
                .getBoolean(FacebookDialogFragment.LOGGED_IN_BEFORE);

        // If user_friends was declined, the permission dialog is shown instead of signInCall. The
        // server sign-in then waits for the re-prompted login to reach setLogin again.
        if(USER_LOGIN_TYPE.equals(Constants.FACEBOOK)) {
            AccessToken fbAccessToken = AccessToken.getCurrentAccessToken();
            if (fbAccessToken != null
                    && fbAccessToken.getDeclinedPermissions().contains("user_friends")) {
                showDeniedPermissionsDialog(new ArrayList<>(fbAccessToken.getDeclinedPermissions()));
            } else {
                // This is the first login
                if(!userLoggedInBefore) {
                    // Reset the first leaderboard flag
                    preferencesWrapper.putBoolean(FIRST_LEADERBOARD_SHOWN, false);
                    // Remember that the user has logged in before
                    preferencesWrapper.putBoolean(FacebookDialogFragment.LOGGED_IN_BEFORE, true);
                }

                signInCall();
            }
        } else if(USER_LOGIN_TYPE.equals(Constants.GOOGLE)) {
            // This is the first login
            if(!userLoggedInBefore) {
                // Reset the first leaderboard flag
                preferencesWrapper.putBoolean(FIRST_LEADERBOARD_SHOWN, false);
                // Remember that the user has logged in before
                preferencesWrapper.putBoolean(FacebookDialogFragment.LOGGED_IN_BEFORE, true);
            }
            signInCall();
        }

        // This block runs on a first login whatever the login type, including a type matching
        // neither branch, in which case no signInCall was made.
        if(!userLoggedInBefore) {
            // This means user is doing this for the first time
            final Bundle bundle = new Bundle();
            bundle.putInt("AppActivates",
                    preferencesWrapper.getInt("AppActivates", 0));
            bundle.putInt("SecsSinceInstall",
                    (int)AppUtils.convertToTimeUnit(AppUtils.getInstallDate(SignInActivity.this), TimeUnit.SECONDS));
            bundle.putInt("DaysSinceInstall",
                    (int)AppUtils.convertToTimeUnit(AppUtils.getInstallDate(SignInActivity.this), TimeUnit.DAYS));
            bundle.putString("Source",
                    preferencesWrapper.getString(FacebookDialogFragment.OVERLAY_SOURCE));

            // Declined permissions are attached only for Facebook logins, and only when a current
            // token exists.
            if(USER_LOGIN_TYPE.equals(Constants.FACEBOOK)) {
                AccessToken fbAccessToken = AccessToken.getCurrentAccessToken();
                if(fbAccessToken != null)
                    bundle.putString("DeclinedPermissions",
                            fbAccessToken.getDeclinedPermissions().toString());
            }
            bundle.putInt("LoginExptGroup",
                    preferencesWrapper.getInt(Constants.AB_TEST_GROUP));
            bundle.putString("LoginCTA",
                    getResources().getString(R.string.login_string));
            bundle.putString(Constants.TYPE_STRING, USER_LOGIN_TYPE);
            analyticsHelper.logEvent("FirstLogin_A", bundle);
        }
    }

    private void forwardDeniedPermissionsDialog(final ArrayList<String> declinedPermissions,
                                                DialogInterface dialog, int which){
        // Only the declined permissions are requested again. The outcome returns through
        // onActivityResult and callbackManager to the Facebook callbacks.
        LoginManager.getInstance().logInWithReadPermissions(this, declinedPermissions);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("DeclinedPermissions", declinedPermissions);
        analyticsHelper.logEvent("LoginFriendsPermReprompt_A", bundle);
    }

    private void showDeniedPermissionsDialog(final ArrayList<String> declinedPermissions) {
        // A null or empty list shows nothing. From setLogin the list always contains user_friends,
        // so the dialog appears.
        if(declinedPermissions != null && !declinedPermissions.isEmpty()) {
            String message = getString(R.string.facebook_permissions_needed_message);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.facebook_permissions_needed);
            builder.setMessage(message);
            // The dialog has only a positive button, which re-runs the Facebook login for the
            // declined permissions.
            builder.setPositiveButton(R.string.button_log_in,
                    (dialog, which) -> forwardDeniedPermissionsDialog(declinedPermissions, dialog, which));
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    private void onLoginAlertDialogDismissed() {
        progressBar.setVisibility(View.GONE);
    }

    private void signInCall() {
        Map<String, String> headers = AppUtils.getOauthHeaders(this);
        // The sign-in path comes from a string resource formatted with the installation id, and
        // the headers come from AppUtils.getOauthHeaders.
        String uri = getString(R.string.sign_in, AppUtils.getInstallationId());

        PostRequest request = new PostRequest(uri, headers, null, ServerResponse.class, null);
        // The request has a null body and parses into ServerResponse. When the task completes, its
        // result is passed to forwardSignInResult.
        HttpAsyncTask<ServerResult> task = new HttpAsyncTask<>(result -> forwardSignInResult(result));
        //noinspection unchecked
        task.execute(request);
    }

    private void forwardSignInResult(ServerResult serverResult) {
        // A null result returns early, leaving the loader visible and the user on this screen.
        if (serverResult == null) {
            logger.warning("server response null in user sign in call");
            return;
        }
        // A 200 records the login analytics and user properties. A 401 on a Facebook login starts
        // an asynchronous token refresh. Every non-null result, whatever its status, then hides
        // the loader and opens MainActivity.
        if (serverResult.getHttpStatus() == 200) {
            // Get the login information
            String loginType = sharePreferences.getString(Constants.USER_LOGIN_TYPE,
                    Constants.NULL_OR_EMPTY);
            // 1st Custom event recorded
            Bundle params = new Bundle();
            params.putString(Constants.TYPE_STRING, loginType);
            analyticsHelper.logEvent("LoginUserCall_A", params);

            logger.info("Sign In call successful");
            mFirebaseAnalytics.setUserProperty("LoggedIn", "true");
            mFirebaseAnalytics.setUserProperty("Type", loginType);
            mFirebaseAnalytics.setUserId(AppUtils.getUserId(SignInActivity.this));
        } else if (serverResult.getHttpStatus() == HttpURLConnection.HTTP_UNAUTHORIZED
                && sharePreferences.getString(
                Constants.USER_LOGIN_TYPE, Constants.NULL_OR_EMPTY).equals(Constants.FACEBOOK)) {
            AccessToken.refreshCurrentAccessTokenAsync();
        }
        progressBar.setVisibility(View.GONE);
        startMainActivity();
    }

    private void startMainActivity() {
        // finish() removes the sign-in screen, so pressing Back from MainActivity does not return
        // here.
        startActivity(MainActivity.getIntent(this));
        finish();
    }

    public void setUserEmailIdOnFBLogin(AccessToken accessToken) {
        // This is a Graph "me" request for id, name and email. Its response is handled by
        // forwardFacebookEmailResponse.
        GraphRequest request = GraphRequest.newMeRequest(
                accessToken, (object, response) -> forwardFacebookEmailResponse(object, response));
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id, name, email");
        request.setParameters(parameters);
        request.executeAsync();
    }

    private void forwardFacebookEmailResponse(JSONObject object, GraphResponse response) {
        if(object != null) {
            String email = null;
            try {
                // getString throws JSONException when the response has no email field, for example
                // when email was not granted. The catch then runs and nothing is stored.
                email = object.getString("email");

                // The email is written through a fresh editor on the same preferences file,
                // independent of the activity's editor field.
                SharedPreferences sharedPreferences= getSharedPreferences(Constants.TODAY_PREF_KEY,MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();

                editor.putString(Constants.USER_EMAIL, email);
                editor.apply();
            } catch (JSONException | NullPointerException e) {
                e.printStackTrace();
            }

        }
    }

}
