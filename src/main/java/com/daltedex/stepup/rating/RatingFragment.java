/*
 * Shows the in-app rating prompt and steps the user through a small state machine held in
 * ratingFragmentType. The first showing asks whether the user enjoys the app, and later showings
 * go straight to a combined enjoy-and-rate question. Each tap fades the card out. It then either
 * switches to the next question and fades back in, or ends by resetting rating values on
 * ApplicationStateObserver and notifying the host through onFragmentFadedOut. Answers, the show
 * time and the show count are stored in SharedPreferencesWrapper, where RatingManager reads them
 * to decide when the prompt may appear again.
 */
package com.daltedex.stepup.rating;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import androidx.appcompat.R;
import com.daltedex.stepup.analytics.FirebaseAnalyticsHelper;
import com.daltedex.stepup.ApplicationStateObserver;
import com.daltedex.stepup.utlities.AppUtils;
import com.daltedex.stepup.utlities.Constants;
import com.daltedex.stepup.utlities.SharedPreferencesWrapper;

public class RatingFragment extends Fragment implements View.OnClickListener{

    /**
     * This code point lies above the 16-bit range, so Character.toChars returns a two-char
     * surrogate pair.
     */
    private static final int LAUGH_EMOTICON = 128515;
    /**
     * Assigned in onAttach only when the host context implements the interface.
     */
    private RatingFragmentConnection fragmentConnection;
    /**
     * Current step of the prompt; chosen in onCreate and advanced by onClick.
     */
    private RatingFragmentType ratingFragmentType;
    private TextView headingText;
    private Button positiveButton, negativeButton;
    private Handler handler;
    private SharedPreferencesWrapper wrapper;
    private View ratingView;
    private FirebaseAnalyticsHelper analyticsHelper;
    /**
     * Tier assessed once in onCreate and passed with every rating analytics event this fragment
     * logs.
     */
    private int tier;

    /**
     * Lets the host learn that the fade-out after a final answer has finished.
     */
    public interface RatingFragmentConnection {
        void onFragmentFadedOut();
    }

    /**
     * ENJOYING_STEPUP leads to RATE_STEPUP on the positive button or FEEDBACK_STEPUP_NOT_ENJOYING
     * on the negative one. Either button ends the prompt at any of the other three steps.
     */
    public enum RatingFragmentType {
        ENJOYING_STEPUP, ENJOYING_STEPUP_RATE, RATE_STEPUP, FEEDBACK_STEPUP_NOT_ENJOYING
    }

    /**
     * Lets fadeOutView run follow-up work only after the card has become invisible.
     */
    public interface AnimationCompletionCallback {
        void onAnimationComplete();
    }

    /**
     * Fades the card in over 300 ms, setting the labels as the fade starts and marking the card
     * visible at the end. It returns early when the fragment has no Context, because loading the
     * animation needs one.
     */
    private void fadeInView() {
        if (getContext() == null)
            return;
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.abc_fade_in);
        animation.setDuration(300);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                setText();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ratingView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        ratingView.startAnimation(animation);
    }

    /**
     * Fades the card out over 300 ms, hides it, then runs the callback if one was given.
     */
    private void fadeOutView(final AnimationCompletionCallback callback) {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.abc_fade_out);
        animation.setDuration(300);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // INVISIBLE rather than GONE keeps the card's space in the layout while the next
                // question is prepared.
                ratingView.setVisibility(View.INVISIBLE);

                if(callback != null)
                    callback.onAnimationComplete();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        ratingView.startAnimation(animation);
    }

    /**
     * Maps the current step to heading and button labels. It runs when the view is created, after
     * a fade-out switches steps, and again as the fade-in starts.
     */
    private void setText() {
        switch (ratingFragmentType) {
            case ENJOYING_STEPUP:
                headingText.setText(com.daltedex.stepup.R.string.text_enjoying_stepup);
                positiveButton.setText(com.daltedex.stepup.R.string.action_yes);
                negativeButton.setText(com.daltedex.stepup.R.string.action_not_really);
                break;
            case ENJOYING_STEPUP_RATE:
                String initialText = getString(com.daltedex.stepup.R.string.text_enjoyoing_stepup_1);
                // Built as a plain String and appended to the resource text, since the heading
                // here is not a single resource id.
                final String laughEmoticon = new String(Character.toChars(LAUGH_EMOTICON));
                headingText.setText(initialText + laughEmoticon);
                positiveButton.setText(com.daltedex.stepup.R.string.action_yes_sure);
                negativeButton.setText(com.daltedex.stepup.R.string.not_now);
                break;
            case RATE_STEPUP:
                headingText.setText(com.daltedex.stepup.R.string.text_rating_stepup);
                positiveButton.setText(com.daltedex.stepup.R.string.action_ok_sure);
                negativeButton.setText(com.daltedex.stepup.R.string.action_not_now);
                break;
            case FEEDBACK_STEPUP_NOT_ENJOYING:
                headingText.setText(com.daltedex.stepup.R.string.text_feedback_stepup_not_enjoying);
                positiveButton.setText(com.daltedex.stepup.R.string.action_ok_sure);
                negativeButton.setText(com.daltedex.stepup.R.string.action_no_thanks);
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other host leaves fragmentConnection unassigned.
        if (context instanceof RatingFragmentConnection)
            fragmentConnection = (RatingFragmentConnection) context;

    }

    @Override
    public void onClick(View v) {
        // Held in final locals so the fade callbacks, which run about 300 ms later, use the values
        // from the moment of the tap.
        final Context context = getContext();
        final ApplicationStateObserver observer = ApplicationStateObserver.getInstance(getContext());
        final String triggerSource = observer.getActionString();
        switch (v.getId()) {
            case com.daltedex.stepup.R.id.rating_button_positive:
                // Positive answer to the first question: move to RATE_STEPUP, swap the labels
                // while the card is hidden, and fade back in after a 100 ms pause.
                if (ratingFragmentType.equals(RatingFragmentType.ENJOYING_STEPUP)) {
                    ratingFragmentType = RatingFragmentType.RATE_STEPUP;
                    fadeOutView(new AnimationCompletionCallback() {
                        @Override
                        public void onAnimationComplete() {
                            setText();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    fadeInView();
                                }
                            }, 100);
                        }
                    });

                    // True keeps canShowRatingTier willing to show later prompts; this event is
                    // logged at tap time, not after the fade.
                    wrapper.putBoolean("ratedEnjoyingApp", true);
                    analyticsHelper.logRatingPromptEvent("RatingEnjoyingTapped_A", triggerSource,tier);
                } else if(ratingFragmentType.equals(RatingFragmentType.RATE_STEPUP) || ratingFragmentType.equals(RatingFragmentType.ENJOYING_STEPUP_RATE)) {
                    fadeOutView(new AnimationCompletionCallback() {
                        @Override
                        public void onAnimationComplete() {
                            wrapper.putBoolean("RatingTapped_A", true);
                            observer.resetRatingValues(true);
                            fragmentConnection.onFragmentFadedOut();
                            // The store link is a format string whose placeholder takes this app's
                            // package name.
                            AppUtils.openWebBrowser(context, String.format(Constants.playStoreLink, context.getPackageName()));
                        }
                    });
                    analyticsHelper.logRatingPromptEvent("RatingTapped_A",triggerSource,tier);
                } else if(ratingFragmentType.equals(RatingFragmentType.FEEDBACK_STEPUP_NOT_ENJOYING)){
                    fadeOutView(new AnimationCompletionCallback() {
                        @Override
                        public void onAnimationComplete() {
                            if(context != null)
                                AppUtils.sendFeedbackMail(context, "RatingNotEnjoying_A");
                            observer.resetRatingValues(true);
                            fragmentConnection.onFragmentFadedOut();
                        }
                    });
                }
                break;
            case com.daltedex.stepup.R.id.rating_button_negative:
                // Negative answer to the first question: storing false makes canShowRatingTier
                // refuse every later prompt, and the card switches to the feedback question.
                if (ratingFragmentType.equals(RatingFragmentType.ENJOYING_STEPUP)) {
                    wrapper.putBoolean("ratedEnjoyingApp", false);
                    ratingFragmentType = RatingFragmentType.FEEDBACK_STEPUP_NOT_ENJOYING;
                    fadeOutView(new AnimationCompletionCallback() {
                        @Override
                        public void onAnimationComplete() {
                            setText();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    fadeInView();
                                    // Logged only once the feedback question begins fading in,
                                    // unlike the positive path, which logs at tap time.
                                    analyticsHelper.logRatingPromptEvent("RatingNotEnjoyingTapped_A", triggerSource,tier);
                                }
                            }, 100);
                        }
                    });
                }
                else if(ratingFragmentType.equals(RatingFragmentType.RATE_STEPUP) || ratingFragmentType.equals(RatingFragmentType.ENJOYING_STEPUP_RATE)) {
                    fadeOutView(new AnimationCompletionCallback() {
                        @Override
                        public void onAnimationComplete() {
                            analyticsHelper.logRatingPromptEvent("RatingNotNow_A",triggerSource, tier);
                            observer.resetRatingValues(true);
                            fragmentConnection.onFragmentFadedOut();
                        }
                    });
                } else if(ratingFragmentType.equals(RatingFragmentType.FEEDBACK_STEPUP_NOT_ENJOYING)){
                    fadeOutView(new AnimationCompletionCallback() {
                        @Override
                        public void onAnimationComplete() {
                            analyticsHelper.logRatingPromptEvent("RatingNotEnjoyingFeedbackCancel_A",triggerSource,tier);
                            observer.resetRatingValues(true);
                            fragmentConnection.onFragmentFadedOut();
                        }
                    });
                }
                break;
        }
    }

    /**
     * Picks the first step from the stored show count: 0 means the prompt has never been shown, so
     * it asks about enjoyment first, and any other count goes straight to ENJOYING_STEPUP_RATE.
     * This must run before onViewCreated increments the count, or a first showing would already
     * read 1.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        wrapper = SharedPreferencesWrapper.getInstance();
        if (wrapper.getInt("NUMBER_OF_TIMES_PROMPT_SHOWN", 0) == 0) {
            ratingFragmentType = RatingFragmentType.ENJOYING_STEPUP;
        } else {
            ratingFragmentType = RatingFragmentType.ENJOYING_STEPUP_RATE;
        }

        // Handler on the creating thread's looper, used for the 100 ms pause before fading in.
        handler = new Handler();
        analyticsHelper = FirebaseAnalyticsHelper.getAppEventsLogger(getContext());
        tier = RatingManager.getRatingPromptTier(getContext()).getValue();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(com.daltedex.stepup.R.layout.rating_fragment, container, false);
    }

    /**
     * Binds the views and both click listeners, sets the first labels, then records this showing
     * in preferences.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        headingText = (TextView) view.findViewById(com.daltedex.stepup.R.id.rating_text);
        positiveButton = (Button) view.findViewById(com.daltedex.stepup.R.id.rating_button_positive);
        negativeButton = (Button) view.findViewById(com.daltedex.stepup.R.id.rating_button_negative);
        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
        ratingView = view.findViewById(com.daltedex.stepup.R.id.rating_layout);

        setText();

        // Once written, RatingManager reads this timestamp instead of the install date.
        wrapper.putLong("PROMPT_SHOWN_DATE", System.currentTimeMillis());
        int numOfTimes = wrapper.getInt("NUMBER_OF_TIMES_PROMPT_SHOWN",0);
        // For example, a count of 0 becomes 1, which switches RatingManager to its repeat-prompt
        // rules and makes the next fragment start at ENJOYING_STEPUP_RATE.
        wrapper.putInt("NUMBER_OF_TIMES_PROMPT_SHOWN", numOfTimes+1);
    }
}
