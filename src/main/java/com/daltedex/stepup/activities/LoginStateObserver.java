/*
 * Reacts to each login-state change by refreshing MainActivity's login UI, hiding the loading view
 * and possibly scheduling one welcome message. A logged-in user gets the login welcome only if the
 * first install was a build above 463 and shownLoginWelcome is unset. A logged-out user gets the
 * logged-out welcome unless it was already shown. The static UserRepository.loggedOutWelcomeJob
 * keeps at most one such job pending.
 */
package com.daltedex.stepup.activities;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;

import com.daltedex.stepup.AppModule;
import com.daltedex.stepup.activities.logs.LoggingTag;
import com.daltedex.stepup.core.CoroutineExtensionsKt;
import com.daltedex.stepup.pref.AppPref;
import com.daltedex.stepup.user.UserRepository;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;

public final class LoginStateObserver implements Observer {

    public final MainActivity mainActivity;

    public LoginStateObserver(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // The observed value is ignored, and the login state is read again from UserRepository.
        MainActivity mainActivity = this.mainActivity;
        mainActivity.updateLoginState();
        mainActivity.binding.loadingView.setVisibility(View.GONE);
        if (UserRepository.isLoggedIn()) {
            // A missing shownLoginWelcome preference counts as false, so it does not block the
            // welcome.
            if (AppPref.INSTANCE.getInitialInstallBuild() > 463 && !AppModule.getSharedPreferencesWrapper().getBoolean("shownLoginWelcome", false)) {
                CoroutineExtensionsKt.launchMainWithGlobalExceptionHandler(LifecycleOwnerKt.getLifecycleScope(mainActivity), (scope, continuation) -> WelcomeMessageJobKt.showWelcomeMessageOnce(mainActivity, continuation), LoggingTag.APP, "Main:maybeShowWelcomeMessage");
            }
        }
        if (UserRepository.isLoggedIn()) {
            return;
        }
        AppPref appPref = AppPref.INSTANCE;
        if (appPref.getShownLoggedOutWelcome()) {
            return;
        }
        // Cancel any pending logged-out welcome before scheduling a new one
        Job job = UserRepository.loggedOutWelcomeJob;
        if (job != null) {
            job.cancel(null);
        }
        // The job is kept on a static field, so a later change, even one seen by another observer
        // instance, can cancel it.
        UserRepository.loggedOutWelcomeJob = CoroutineExtensionsKt.launchMainWithGlobalExceptionHandler(LifecycleOwnerKt.getLifecycleScope(mainActivity), (scope, continuation) -> LoggedOutWelcomeMessageKt.showLoggedOutWelcomeMessage(mainActivity, continuation), LoggingTag.APP, "Main:maybeShowLoggedOutWelcomeMessage");
    }
}
