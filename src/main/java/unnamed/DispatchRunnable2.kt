/*
 * Runs one deferred action against target, with kind choosing the branch and the type each branch
 * casts target to, so a kind paired with the wrong target fails with ClassCastException when run.
 * Most branches make a single call on a UI, work, networking or Firebase object, while kinds 3, 8,
 * 14, 23 and 25 run several steps of their own. Kind 8 wraps a job in a second DispatchRunnable2
 * of kind 9 and registers it with a SynchronousExecutor, so one instance can schedule another. The
 * secondary constructor always produces kind 22.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Trace
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentDialog
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.Toolbar
import androidx.compose.material.ripple.RippleHostView
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.FragmentTransition
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.constraints.WorkConstraintsTracker
import androidx.work.impl.constraints.WorkConstraintsTrackerKt
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.model.WorkSpecDao
import androidx.work.impl.utils.SynchronousExecutor
import androidx.work.impl.workers.ConstraintTrackingWorker
import androidx.work.impl.workers.ConstraintTrackingWorkerKt
import com.facebook.appevents.codeless.CodelessMatcher
import com.facebook.imagepipeline.core.PriorityThreadFactory
import com.facebook.login.widget.ToolTipPopup
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.button.MaterialButton
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.textfield.TextInputLayout
import com.google.common.util.concurrent.ClosingFuture
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.HorizontalListView
import com.daltedex.stepup.activities.MainActivity
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.bottomsheet.OptionVo
import com.daltedex.stepup.bottomsheet.OptionsBottomSheet
import com.daltedex.stepup.core.logInfo
import com.daltedex.stepup.deeplink.DeeplinkUtils
import com.daltedex.stepup.foregroundService.HCForegroundService
import com.daltedex.stepup.fragments.StatsFragment
import com.daltedex.stepup.fragments.settings.SettingsFragment
import com.daltedex.stepup.utlities.SharedPreferencesWrapper
import java.io.Closeable
import java.io.IOException
import java.util.logging.Level
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.JobImpl
import org.chromium.base.metrics.ScopedSysTraceEvent
import org.chromium.net.impl.JavaUploadDataSinkBase

class DispatchRunnable2(
    val target: Any,
    val kind: Int
) : Runnable {

    /**
     * The runnable becomes target with kind 22, so run() resets the thread to default priority
     * before delegating to it.
     */
    constructor(factory: PriorityThreadFactory, runnable: Runnable) : this(runnable, 22)

    /**
     * Any kind without its own branch, such as 20 or anything above 28, falls through to the
     * Toolbar cast at the end.
     */
    override fun run() {
        when (kind) {
            0 -> {
                // The content view's tag under this id may hold a View; if so it is removed and
                // the tag set to null, so a second run finds nothing to do, and a tag of any other
                // type is left alone.
                val group = (target as Activity).findViewById<ViewGroup>(android.R.id.content)
                val tag = group.getTag(2131296685)
                val view: View? = if (tag is View) tag else null
                if (view != null) {
                    group.removeView(view)
                    group.setTag(2131296685, null)
                }
            }
            1 -> (target as MainActivityAction).invoke()
            2 -> {
                val view = target as AndroidComposeView
                // D0 is cleared before the check, so it stays false even when the branch throws;
                // v0 must be non-null or the !! throws, and only a stored ACTION_HOVER_EXIT (10)
                // is passed to a0.
                view.D0 = false
                val event: MotionEvent = view.v0!!
                if (event.actionMasked == 10) {
                    view.a0(event)
                } else {
                    ExceptionHelpers.throwIllegalState("The ACTION_HOVER_EXIT event was not cleared.")
                }
            }
            3 -> {
                val compat = target as AndroidComposeViewAccessibilityDelegateCompat
                // Each step has its own try/finally so its trace section is ended even if the step
                // throws, keeping begin and end calls paired; L is reset only when both steps
                // return normally.
                Trace.beginSection("measureAndLayout")
                try {
                    compat.d.b(true)
                } finally {
                    Trace.endSection()
                }
                Trace.beginSection("checkForSemanticsChanges")
                try {
                    compat.n()
                } finally {
                    Trace.endSection()
                }
                compat.L = false
            }
            4 -> (target as CarouselLayoutManager).c1()
            5 -> {
                // IOException and RuntimeException from close() are logged as warnings and
                // swallowed; an Error still propagates.
                val closeable = target as Closeable
                try {
                    closeable.close()
                } catch (e: IOException) {
                    ClosingFuture.a.log(Level.WARNING, "thrown by close()", e)
                } catch (e: RuntimeException) {
                    ClosingFuture.a.log(Level.WARNING, "thrown by close()", e)
                }
            }
            6 -> (target as CodelessMatcher).a()
            7 -> ComponentDialog.c(target as ComponentDialog)
            8 -> {
                val worker = target as ConstraintTrackingWorker
                // Nothing is done when worker.h is already cancelled. Otherwise every exit except
                // a delegate that starts cleanly hands a Result to worker.h.i: Failure for a
                // missing or empty class name, a null delegate or an unknown WorkSpec id, and
                // Retry when the constraints do not hold.
                if (!worker.h.isCancelled) {
                    val className = worker.b.b.b("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
                    val logger = androidx.work.Logger.c()
                    if (className != null && className.length != 0) {
                        worker.i = worker.b.f.b(worker.a, className, worker.e)
                        if (worker.i == null) {
                            worker.h.i(ListenableWorker.Result.Failure())
                        } else {
                            val workManager = WorkManagerImpl.d(worker.a)
                            val dao: WorkSpecDao = workManager.c.C()
                            val id = worker.b.a.toString()
                            val spec: WorkSpec? = dao.n(id)
                            if (spec == null) {
                                worker.h.i(ListenableWorker.Result.Failure())
                            } else {
                                val tracker = WorkConstraintsTracker(workManager.j)
                                val dispatcher: CoroutineDispatcher = workManager.d.b()
                                val job = WorkConstraintsTrackerKt.a(tracker, spec, dispatcher, worker)
                                // With a SynchronousExecutor the kind 9 runnable runs on whichever
                                // thread completes worker.h and applies c(null) to the constraint
                                // job started just above.
                                worker.h.g1(DispatchRunnable2(job, 9), SynchronousExecutor())
                                // The constraints are checked once here: true starts the delegate
                                // through c() and attaches a kind 6 DispatchRunnableWithArg on
                                // executor worker.b.d, false ends in Retry without starting it.
                                if (tracker.a(spec)) {
                                    try {
                                        val delegate = worker.i!!
                                        val future = delegate.c()
                                        future.g1(DispatchRunnableWithArg(worker, 6, future), worker.b.d)
                                    } catch (e: Throwable) {
                                        // If starting the delegate throws, worker.g is read while
                                        // holding the lock on worker.f: true gives Retry, false
                                        // gives Failure.
                                        synchronized(worker.f) {
                                            if (worker.g) {
                                                worker.h.i(ListenableWorker.Result.Retry())
                                            } else {
                                                worker.h.i(ListenableWorker.Result.Failure())
                                            }
                                        }
                                    }
                                } else {
                                    worker.h.i(ListenableWorker.Result.Retry())
                                }
                            }
                        }
                    } else {
                        logger.a(ConstraintTrackingWorkerKt.a, "No worker to delegate to.")
                        worker.h.i(ListenableWorker.Result.Failure())
                    }
                }
            }
            9 -> (target as JobImpl).c(null)
            10 -> {
                val worker = target as CoroutineWorker
                if (worker.f.isCancelled) {
                    worker.e.c(null)
                }
            }
            11 -> {
                // element is read when run() executes, so the function stored last before then is
                // the one invoked; a null element makes this a no-op.
                val action = (target as Ref.ObjectRef<*>).element as (() -> Any?)?
                action?.invoke()
            }
            12 -> FragmentTransition.c(4, target as ArrayList<*>)
            13 -> FirebaseInstallations.d(target as FirebaseInstallations)
            14 -> {
                // Stays true unless the manifest metadata holds the delegation key, so missing
                // metadata, a missing key or a NameNotFoundException all pass true on.
                var delegationEnabled = true
                val context: Context = (target as FirebaseMessaging).d
                val applicationContext = context.applicationContext
                // The branch is skipped once the private preference proxy_notification_initialized
                // is true; the preferences come from the application context when there is one,
                // otherwise from the given context.
                if (!(applicationContext ?: context)
                        .getSharedPreferences("com.google.firebase.messaging", 0)
                        .getBoolean("proxy_notification_initialized", false)) {
                    try {
                        val appContext = context.applicationContext
                        val packageManager = appContext.packageManager
                        if (packageManager != null) {
                            // 128 is PackageManager.GET_META_DATA, needed for metaData to be
                            // filled in; metadata with the delegation key set to false passes
                            // false to ProxyNotificationInitializer.
                            val applicationInfo = packageManager.getApplicationInfo(appContext.packageName, 128)
                            if (applicationInfo != null) {
                                val metaData = applicationInfo.metaData
                                if (metaData != null
                                    && metaData.containsKey("firebase_messaging_notification_delegation_enabled")) {
                                    delegationEnabled = applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled")
                                }
                            }
                        }
                    } catch (_: PackageManager.NameNotFoundException) {
                    }
                    val source = TaskCompletionSource<Void>()
                    ProxyNotificationInitializer(context, delegationEnabled, source).run()
                }
            }
            15 -> {
                // Only walks the registered back stack listeners.
                for (listener in (target as FragmentManager).n) {
                }
            }
            16 -> (target as HCForegroundService).scheduleHourlyTask()
            17 -> (target as HorizontalListView).requestLayout()
            18 -> (target as JavaUploadDataSinkBase).h++
            19 -> {
                val target19 = target as org.chromium.net.impl.f
                ScopedSysTraceEvent.a("Cronet JavaUrlRequest.AsyncUrlRequestCallback#executeOnFallbackExecutor  onFailed running callback")
                try {
                    target19.run()
                } catch (e: Throwable) {
                    // The trace section is closed even when the callback throws.
                    try {
                        Trace.endSection()
                    } catch (e1: Throwable) {
                        // A failure in endSection is attached to the callback's exception as
                        // suppressed, so the callback's exception is the one rethrown.
                        e.addSuppressed(e1)
                    }
                    throw e
                }
                Trace.endSection()
            }
            21 -> (target as MaterialButton).e()
            22 -> {
                val runnable = target as Runnable
                try {
                    // 0 is the default thread priority; a failure to set it is ignored so the
                    // runnable still runs.
                    android.os.Process.setThreadPriority(0)
                } catch (_: Throwable) { }
                runnable.run()
            }
            23 -> {
                val owner = target as ProcessLifecycleOwner
                val registry = owner.f
                // ON_PAUSE is sent only when b is zero, and setting c there lets ON_STOP follow in
                // the same run when a is also zero; with a = 0 and b = 0 both events are sent and
                // d is set.
                if (owner.b == 0) {
                    owner.c = true
                    registry.f(Lifecycle.Event.ON_PAUSE)
                }
                if (owner.a == 0 && owner.c) {
                    registry.f(Lifecycle.Event.ON_STOP)
                    owner.d = true
                }
            }
            24 -> RippleHostView.a(target as RippleHostView)
            25 -> {
                val fragment = target as SettingsFragment
                // The options carry ids 1 to 5 in this order, each labelled from a string
                // resource; selections go to a DispatchCallback of kind 12 on the fragment.
                val options = ArrayList<OptionVo>()
                options.add(OptionVo(1, fragment.getString(2131886358)))
                options.add(OptionVo(2, fragment.getString(2131886735)))
                options.add(OptionVo(3, fragment.getString(2131886636)))
                options.add(OptionVo(4, fragment.getString(2131886117)))
                options.add(OptionVo(5, fragment.getString(2131886748)))
                val sheet = OptionsBottomSheet(fragment.getString(2131886356), null, options,
                    DispatchCallback(fragment, 12))
                // An earlier sheet has its dialog dismissed before the field is replaced, so
                // repeated runs leave only the newest sheet showing.
                val current = fragment.optionsBottomSheet
                if (current != null) {
                    val dialog: AppCompatDialog? = current.dialog
                    if (dialog != null) {
                        dialog.dismiss()
                    }
                }
                fragment.optionsBottomSheet = sheet
                sheet.show(fragment.requireContext())
            }
            26 -> {
                val fragment: Fragment = target as StatsFragment
                // Nothing happens unless the fragment is resumed and its child manager holds a
                // fragment tagged TagBotMessage; that fragment then goes to j in a transaction
                // with fade_in and fade_out animations and zero for the other two.
                if (fragment.isResumed) {
                    val botFragment = fragment.childFragmentManager.E("TagBotMessage")
                    if (botFragment != null) {
                        val transaction: FragmentTransaction = fragment.childFragmentManager.d()
                        transaction.b = android.R.anim.fade_in
                        transaction.c = android.R.anim.fade_out
                        transaction.d = 0
                        transaction.e = 0
                        transaction.j(botFragment)
                        transaction.c()
                    }
                }
            }
            27 -> (target as TextInputLayout).e.requestLayout()
            28 -> {
                val popup = target as ToolTipPopup
                // The view from popup.a may be null, in which case only the window is dismissed;
                // otherwise the scroll listener g is first removed from its tree observer.
                val view = popup.a.get() as View?
                if (view != null) {
                    val observer = view.viewTreeObserver
                    if (observer != null) {
                        observer.removeOnScrollChangedListener(popup.g)
                    }
                }
                val window = popup.d
                if (window != null) {
                    window.dismiss()
                }
            }
            else -> (target as Toolbar).o()
        }
    }
}
