/*
 * Shows a side-by-side step comparison between the signed-in user and one friend, and lets the
 * user cheer, nudge or taunt that friend, block them or share a screenshot. onCreate reads the
 * friend from the launch intent through onNewIntent, draws any cached comparison JSON at once,
 * then fires a GET whose reply arrives in OnResponseReceived, which redraws the rows and refreshes
 * the cache. A poke starts from a click, opens a PokeFragment, and returns through
 * startPokeRequest to a POST whose reply goes to handlePokeResult. The handler and errorCallback
 * fields form a 30-second timeout that the poke reply cancels and onPause clears.
 */
package com.daltedex.stepup.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.TypeAdapter;
import com.daltedex.stepup.utlities.SharedPreferencesWrapper;
import com.daltedex.stepup.analytics.FirebaseAnalyticsHelper;
import com.daltedex.stepup.ApplicationStateObserver;
import com.daltedex.stepup.R;
import com.daltedex.stepup.stepeventmanager.EventManager;
import com.daltedex.stepup.stepmodel.comparison.ComparisonModel;
import com.daltedex.stepup.stepmodel.FriendInteraction;
import com.daltedex.stepup.stepmodel.PokeInformation;
import com.daltedex.stepup.stepmodel.PokeMessage;
import com.daltedex.stepup.stepmodel.ServerResult;
import com.daltedex.stepup.stepmodel.networkrequest.GetRequest;
import com.daltedex.stepup.stepmodel.networkrequest.PostRequest;
import com.daltedex.stepup.utlities.AdHelper;
import com.daltedex.stepup.utlities.AppUtils;
import com.daltedex.stepup.utlities.Constants;
import com.daltedex.stepup.Utlities.SimpleDateFormatTypeAdapter;
import com.daltedex.stepup.utlities.DoubleTypeAdapter;
import com.daltedex.stepup.utlities.GsonHelper;
import com.daltedex.stepup.utlities.StorageUtils;
import com.daltedex.stepup.utlities.UserData;
import com.daltedex.stepup.adapters.CompetitionListAdapter;
import com.daltedex.stepup.asynctask.HttpAsyncListener;
import com.daltedex.stepup.asynctask.HttpAsyncTask;
import com.daltedex.stepup.databinding.ActivityComparisonBinding;
import com.daltedex.stepup.databinding.FriendInteractionLayoutBinding;
import com.daltedex.stepup.fragments.ComparisonFragment;
import com.daltedex.stepup.fragments.PokeFragment;
import com.daltedex.stepup.fragments.TransientFragment;
import com.daltedex.stepup.image.AvatarGenerator;
import com.daltedex.stepup.image.ImageUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ComparisonActivity extends SecondaryActivity implements
    HttpAsyncListener<ComparisonModel>, PokeFragment.PokeFragmentInteraction {

  // The app's preferences
  private final SharedPreferencesWrapper wrapper = SharedPreferencesWrapper.getInstance();

  /**
   * Prefix for the intent extra keys and preference keys below, so they stay distinct from other
   * screens' keys.
   */
  private static final String CLASS_NAME = "ComparisonActivity";
  private static final String EXTRA_FRIEND_USER_ID =
      CLASS_NAME + ".extra.friendId";
  private static final String EXTRA_FRIEND_USER_NAME =
      CLASS_NAME + ".extra.friendName";
  private static final String EXTRA_FRIEND_LAST_NAME =
      CLASS_NAME + ".extra.friendLastName";
  private static final String EXTRA_FRIEND_TYPE =
      CLASS_NAME + ".extra.friendLastType";
  private static final String EXTRA_FRIEND_PROFILE_PIC_URL =
      CLASS_NAME + ".extra.friendProfilePicUrl";
  /**
   * Preference keys counting how often each bot info message has been shown; the stored value is
   * capped at ACTIVE_LAZY_BOT_MESSAGE_MAX_SHOW_COUNTER.
   */
  private static final String ACTIVE_BOT_COUNTER =
      CLASS_NAME + ".active_bot_counter";
  private static final String LAZY_BOT_COUNTER =
      CLASS_NAME + ".lazy_bot_counter";
  private static final String TAG_POKE = "PokeFragment";
  private static final String TAG_BOT_MESSAGE = "TagBotMessage";
  private static final int ACTIVE_LAZY_BOT_MESSAGE_MAX_SHOW_COUNTER = 3;
  /**
   * Anchor view for every snackbar this screen shows.
   */
  View comparisonLayout;
  private String friendId;
  private String friendName;
  private String friendLastName;
  private String friendType;
  /**
   * User id of the signed-in account; it is compared against Constants.loggedOutUser to decide
   * whether OAuth headers go on the comparison GET.
   */
  private String facebookUserId;
  private String friendProfilePicUrl;
  ProgressBar progressBar;
  private CompetitionListAdapter competitionListAdapter;
  private FirebaseAnalyticsHelper analyticsHelper;
  /**
   * Created near the end of onCreate and shared by makePokeRequest, handlePokeResult and onPause;
   * the bot-message timers build their own handlers instead.
   */
  private Handler handler;
  /**
   * Timeout action for a poke request; it hides the spinner and shows the failure snackbar if no
   * reply arrives within 30 seconds.
   */
  private Runnable errorCallback;
  private ActivityComparisonBinding binding;

  /**
   * Commits only while resumed, because a transaction committed after the state has been saved
   * throws; the click is then silently ignored.
   */
  private void addPokeFragment(PokeFragment pokeFragment) {
    if (isResumed) {
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      transaction.add(R.id.comparison_frame, pokeFragment, TAG_POKE);
      transaction.commit();
    }
  }

  /**
   * Builds the launch intent that onNewIntent unpacks; a null picture URL is stored as "", which
   * onNewIntent then skips, so friendProfilePicUrl may stay null.
   */
  public static Intent getActivityIntent(Context context, String friendLastName, String friendUserName,
      String friendId, String friendType, String friendProfilePicUrl) {
    Intent intent = new Intent(context, ComparisonActivity.class);
    intent.putExtra(EXTRA_FRIEND_LAST_NAME, friendLastName);
    intent.putExtra(EXTRA_FRIEND_USER_NAME, friendUserName);
    intent.putExtra(EXTRA_FRIEND_USER_ID, friendId);
    intent.putExtra(EXTRA_FRIEND_TYPE, friendType);
    intent.putExtra(EXTRA_FRIEND_PROFILE_PIC_URL,
        friendProfilePicUrl != null ? friendProfilePicUrl : "");
    return intent;
  }

  /**
   * Captures the current screen, writes it to the cache directory and offers it through a chooser;
   * a null share intent shows a failure toast instead.
   */
  private void getShareIntent() {
    Bitmap screenshot = AppUtils.getScreenshot(this);
    File imagePath = AppUtils.saveBitmapToCache(this, screenshot);

    Intent sharingIntent =
        AppUtils.getShareScreenshotIntent(imagePath, this);
    if (sharingIntent == null) {
      Toast.makeText(this, R.string.share_scrshot_failure_message, Toast.LENGTH_LONG).show();
    } else {
      startActivity(
          Intent.createChooser(sharingIntent, getString(R.string.share_screenshot)));
      ApplicationStateObserver.getInstance(getApplicationContext())
          .setSharedScreenshot(true);
      analyticsHelper.logShareOrInvite("FriendDetailPage",
          "Share_A");
    }
  }

  /**
   * Get a list of type adapters
   *
   * @return A {@link Map} from type to type adapter
   */
  private static Map<Type, TypeAdapter<?>> getTypeAdapter() {
    Map<Type, TypeAdapter<?>> typeAdapterMap = new HashMap<>();
    typeAdapterMap.put(Date.class, new SimpleDateFormatTypeAdapter(StorageUtils.dateFormat1));
    typeAdapterMap.put(double.class, new DoubleTypeAdapter());
    return typeAdapterMap;
  }

  /**
   * The three interaction handlers forward the clicked view's id, and onFriendInteractionClicked
   * maps that id to an interaction.
   */
  private void handleCheerClick(View view) {
    onFriendInteractionClicked(view.getId());
  }

  private void handleNudgeClick(View view) {
    onFriendInteractionClicked(view.getId());
  }

  private void handleTauntClick(View view) {
    onFriendInteractionClicked(view.getId());
  }

  private void handleUserImageClick(View view) {
    onUserImageClicked();
  }

  private void handleFriendImageClick(View view) {
    onFriendImageClicked();
  }

  /**
   * Runs as errorCallback when a poke reply is slower than 30 seconds.
   */
  private void handleInteractionFailure() {
    progressBar.setVisibility(View.GONE);
    showSnackbar(getString(R.string.failure_friend_interaction));
  }

  /**
   * Cancels the pending timeout first, so a late success does not also show the failure message; a
   * null result only hides the spinner.
   */
  private void handlePokeResult(FriendInteraction friendInteraction, String pokeMessage, ServerResult<PokeInformation> result) {
    handler.removeCallbacks(errorCallback);
    progressBar.setVisibility(View.GONE);
    if (result == null) {
      return;
    }

    String displayText = null;
    String event = "";
    // 200 builds a success text such as the past-tense verb, friend name, emoticon and quoted
    // message; 203 means the poke limit was hit and shows the server's limitPoke text; any other
    // status is logged as "Error" with no text.
    if (result.getHttpStatus() == 200) {
      String message = getString(R.string.sucess_friend_interaction,
          friendInteraction.getMessagePastTense(this), friendName);
      displayText =
          message.concat(" " + friendInteraction.getEmoticon() + " \"" + pokeMessage + "\"");
      event = "Sent";
    } else if (result.getHttpStatus() == 203) {
      // Poke limit reached
      PokeInformation errorInformation = result.getResult();
      if (errorInformation != null) {
        displayText = errorInformation.limitPoke;
      }

      event = "LimitPoke";
    } else {
      event = "Error";
    }
    // Every non-null reply, including errors, flags the app state as having poked a friend and
    // logs the outcome.
    processPokeResult(displayText, event, friendInteraction.toString());

  }

  /**
   * Positive-button handler of the block dialog; the reply is handled in OnResponseReceived, which
   * treats a 200 with no body as the block result.
   */
  private void blockFriend(DialogInterface dialog, int which) {
    AppUtils.blockFriend(friendId, friendType, this, this);
  }

  private void logFriendDetails() {
    Bundle params = new Bundle();
    // Days since install are truncated toward zero, so 2.9 days logs as 2.
    double tempD = AppUtils.convertToTimeUnit(AppUtils.getInstallDate(this), TimeUnit.DAYS);
    int daysSinceInstall = (int) tempD;
    params.putInt("DaysSinceInstall", daysSinceInstall);
    params.putString("Friend", AppUtils.getAnalyticsFriendString(friendId));
    analyticsHelper.logEvent("FriendDetailsView_A", params);
  }

  private void logPokeEvent(String pokeType, String result) {
    Bundle bundle = new Bundle();
    bundle.putString("Poke_A", pokeType);
    bundle.putString("Result", result);
    analyticsHelper.logEvent("Poke_A", bundle);
  }

  /**
   * Builds a PokeMessage with the interaction name lower-cased (Cheer becomes "cheer"), POSTs it
   * as JSON and shows the spinner until handlePokeResult runs or the 30-second timeout fires.
   */
  private void makePokeRequest(final FriendInteraction interaction,
      final String pokeMessage) {
    String installationId = AppUtils.getInstallationId();
    String requestUrl = getString(R.string.poke, installationId);

    final PokeMessage pokeMessageObject =
        new PokeMessage(pokeMessage, this.friendType,
            interaction.toString().toLowerCase(), this.friendId);
    String messageObjectString = GsonHelper.toJson(pokeMessageObject, null);
    HttpAsyncTask<PokeInformation> httpAsyncTask =
        new HttpAsyncTask<>(
            (ServerResult<PokeInformation> result) -> {
              handlePokeResult(interaction, pokeMessage, result);
            });

    // OAuth headers are added only when AppUtils reports a logged-in user; otherwise the request
    // goes out with null headers.
    Map<String, String> headers = null;
    if (AppUtils.isLoggedIn(this)) {
      headers = AppUtils.getOauthHeaders(this);
    }
    Class typeToken = PokeInformation.class;
    // An empty adapter map is used here, unlike the comparison GET, so PokeInformation is parsed
    // without the Date and double adapters.
    Map<Type, TypeAdapter<?>> typeAdapterMap = new HashMap<>();
    PostRequest postRequest =
        new PostRequest(requestUrl, headers, messageObjectString, typeToken,
            typeAdapterMap);
    httpAsyncTask.execute(postRequest);
    progressBar.setVisibility(View.VISIBLE);
    // Timeout for the request; handlePokeResult removes this callback and onPause clears it.
    handler.postDelayed(errorCallback, 30000);
  }

  /**
   * Maps a clicked id to Cheer, Nudge or Taunt and opens the message picker; unknown ids are
   * ignored.
   */
  void onFriendInteractionClicked(@IdRes int id) {
    FriendInteraction friendInteraction = null;
    View tauntTextView = binding.friendInteraction.taunt;

    if (id == R.id.cheer) {
      friendInteraction = FriendInteraction.Cheer;
    } else if (id == R.id.nudge) {
      friendInteraction = FriendInteraction.Nudge;
    } else if (id == R.id.taunt) {
      // Taunt is hidden when the user has disabled taunting (see setUpFriendInteraction), so a
      // click on it does nothing.
      if (tauntTextView.getVisibility() == View.INVISIBLE) {
        return;
      }

      friendInteraction = FriendInteraction.Taunt;
    } else {
      return;
    }

    // Without a network connection a dialog is shown instead of the picker, so no request can
    // start offline.
    boolean isConnected = AppUtils.isNetworkConnected(this);
    if (isConnected) {
      addPokeFragment(
          PokeFragment.getInstance(friendInteraction.toString(), friendName));
    } else {
      AppUtils.showNoNetworkDialog(this);
    }
  }

  public void onFriendImageClicked() {
  }

  public void onUserImageClicked() {
  }

  private void processPokeResult(String displayText, String event,
      String friendInteractionEnumName) {
    showSnackbar(displayText);
    ApplicationStateObserver.getInstance(getApplicationContext())
        .setPokedFriend(true);
    logPokeEvent(friendInteractionEnumName, event);
  }

  /**
   * Fills the seven comparison rows; a null model, for example when nothing is cached yet, leaves
   * the screen unchanged.
   */
  private void processResponse(ComparisonModel comparison) {
    if (comparison == null) {
      return;
    }

    // The "user ahead" flag is a strict greater-than, so a tie such as 5000 vs 5000 marks the user
    // as not ahead.
    updateFragment(AppUtils.formatIntString(comparison.userTodaySteps),
        R.string.today_steps_lower, AppUtils.formatIntString(comparison.friendTodaySteps),
        R.id.today_fragment,
        (comparison.userTodaySteps > comparison.friendTodaySteps));
    updateFragment(AppUtils.formatIntString(comparison.userYesterdaySteps),
        R.string.yesterday_steps_lowe,
        AppUtils.formatIntString(comparison.friendYesterdaySteps),
        R.id.yesterday_fragment,
        (comparison.userYesterdaySteps > comparison.friendYesterdaySteps));
    updateFragment(AppUtils.formatIntString(comparison.userWins), R.string.wins,
        AppUtils.formatIntString(comparison.friendWins), R.id.wins_fragment,
        comparison.userWins > comparison.friendWins);
    updateFragment(AppUtils.formatIntString(comparison.userLongestStreak),
        R.string.longest_win_streak,
        AppUtils.formatIntString(comparison.friendLongestStreak),
        R.id.win_streak_fragment,
        (comparison.userLongestStreak > comparison.friendLongestStreak));
    // The weekly row uses the double formatter because the moving averages are fractional.
    updateFragment(AppUtils.formatDoubleString(comparison.userMovingAverage),
        R.string.last_week,
        AppUtils.formatDoubleString(comparison.friendMovingAverage),
        R.id.week_fragment,
        (comparison.userMovingAverage > comparison.friendMovingAverage));
    updateFragment(AppUtils.formatIntString(comparison.userBestDaySteps),
        R.string.best_day_information,
        AppUtils.formatIntString(comparison.friendBestDaySteps),
        R.id.best_day_fragment,
        comparison.userBestDaySteps > comparison.friendBestDaySteps);
    updateFragment(AppUtils.formatIntString(comparison.userBestWeek),
        R.string.best_week_info,
        AppUtils.formatIntString(comparison.friendBestWeek),
        R.id.best_week_fragment,
        (comparison.userBestWeek > comparison.friendBestWeek));
    // Replaces the adapter's competition records and redraws the list.
    competitionListAdapter.setRecords(comparison.competitionRecord);
    competitionListAdapter.notifyDataSetChanged();
  }

  /**
   * Posted five seconds after the bot message appears; it skips the removal if the screen is no
   * longer resumed, and onPostResume removes the leftover fragment later.
   */
  private void removeBotMessageFragment(FragmentManager fragmentManager) {
    if (isResumed) {
      Fragment fragment = fragmentManager.findFragmentByTag(TAG_BOT_MESSAGE);
      if (fragment != null) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        transaction.remove(fragment);
        transaction.commit();
      }
    }
  }

  /**
   * Removes the poke picker, if present, when the user cancels or sends; like adding, it commits
   * only while resumed.
   */
  private void removePokeFragment() {
    if (isResumed) {
      Fragment pokeFragment =
          getSupportFragmentManager().findFragmentByTag(TAG_POKE);
      if (pokeFragment != null) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.remove(pokeFragment);
        transaction.commit();
      }
    }
  }

  private void setUpFriendInteraction() {
    FriendInteractionLayoutBinding friendInteractionLayout = binding.friendInteraction;
    TextView cheerTextView = friendInteractionLayout.cheer;
    TextView tauntTextView = friendInteractionLayout.taunt;
    TextView nudgeTextView = friendInteractionLayout.nudge;

    // Cheer and Taunt labels get the verb plus emoticon, while Nudge shows the verb alone.
    cheerTextView.setText(String.format("%s %s",
        FriendInteraction.Cheer.getMessagePresentTense(this),
        FriendInteraction.Cheer.getEmoticon()));
    nudgeTextView.setText(
        FriendInteraction.Nudge.getMessagePresentTense(this));
    tauntTextView.setText(String.format("%s %s",
        FriendInteraction.Taunt.getMessagePresentTense(this),
        FriendInteraction.Taunt.getEmoticon()));

    // If the user has not enabled the ability for his friend to taunt him,
    // we should hide the options to taunt anyone
    if (!AppUtils.isTauntActionEnabled(this)) {
      tauntTextView.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * Shows a short message for two fixed bot friend ids, each at most three times across visits;
   * any other friend returns at once.
   */
  private void showActiveLazyBotInfoSnackbar() {
    String messageString;
    int recordCounter;

    if (!(friendId.equals("100010476789700") || friendId.equals("100010403146400"))) {
      return;
    }

    final boolean isActiveBot = "100010476789700".equals(friendId);

    if (isActiveBot) {

      // NO_STEP_VALUE marks a counter that was never stored, so it counts as 0.
      if (wrapper.getInt(ACTIVE_BOT_COUNTER) != StorageUtils.NO_STEP_VALUE) {
        recordCounter = wrapper.getInt(ACTIVE_BOT_COUNTER);
      } else {
        recordCounter = 0;
      }

      messageString = String.format(getString(R.string.active_bot_message), friendName);
    } else {

      if (wrapper.getInt(LAZY_BOT_COUNTER) != StorageUtils.NO_STEP_VALUE) {
        recordCounter = wrapper.getInt(LAZY_BOT_COUNTER);
      } else {
        recordCounter = 0;
      }

      messageString = String.format(getString(R.string.lazy_bot_message), friendName);
    }

    final String message = messageString;
    final int messageCounter;

    // Example: a stored count of 2 gives messageCounter 3 and one more showing; a stored 3 returns
    // without showing.
    if (recordCounter < ACTIVE_LAZY_BOT_MESSAGE_MAX_SHOW_COUNTER) {
      messageCounter = recordCounter + 1;
    } else {
      return;
    }

    // A local handler separate from the field, so onPause does not cancel this timer; the
    // isResumed check inside the runnable guards it instead.
    Handler handler = new Handler();
    Runnable runnableCode = new Runnable() {
      @Override
      public void run() {
        // The counter is written only when the message is actually added, so a visit that leaves
        // before the 500 ms delay does not use up a showing.
        if (isResumed) {
          FragmentManager fragmentManager = getSupportFragmentManager();
          FragmentTransaction transaction = fragmentManager.beginTransaction();
          transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
          transaction.add(R.id.comparison_layout, TransientFragment.getInstance(message), TAG_BOT_MESSAGE);
          transaction.commit();

          if (isActiveBot) {
            wrapper.putInt(ACTIVE_BOT_COUNTER, messageCounter);
          } else {
            wrapper.putInt(LAZY_BOT_COUNTER, messageCounter);
          }

          // Removes the message five seconds after it appears.
          handler.postDelayed(() -> removeBotMessageFragment(fragmentManager), 5000L);
        }
      }
    };
    handler.postDelayed(runnableCode, 500);
  }

  /**
   * Returns without a dialog when the user id, friend id or friend type is null or empty, because
   * the block call needs all three.
   */
  private void showBlockFriendDialog() {
    String userId = AppUtils.getUserId(this);
    if (userId == null || userId.isEmpty()) {
      return;
    }
    if (friendId == null || friendId.isEmpty()) {
      return;
    }
    if (friendType == null || friendType.isEmpty()) {
      return;
    }
    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
    dialogBuilder
        .setTitle(String.format(getString(R.string.block_title), friendName));
    dialogBuilder
        .setMessage(String.format(getString(R.string.block_message), friendName));
    dialogBuilder
        .setPositiveButton(R.string.action_block, this::blockFriend);
    dialogBuilder.setNegativeButton(com.facebook.common.R.string.com_facebook_loginview_cancel_action, null);
    dialogBuilder.setCancelable(true);
    Dialog dialog = dialogBuilder.create();
    dialog.setCanceledOnTouchOutside(true);
    dialog.show();
  }

  /**
   * Waits one second after resume before the bot check, which then adds its own 500 ms delay, so
   * the message appears about 1.5 seconds in.
   */
  private void showDelayedActiveLazyBotInfo() {
    Handler mainHandler = new Handler();
    Runnable runnable = new Runnable() {
      @Override
      public void run() {
        showActiveLazyBotInfoSnackbar();
      }
    };
    int delay = 1000; // 1000 milliseconds == 1 second
    mainHandler.postDelayed(runnable, delay);
  }

  private void showSnackbar(String message) {
    Snackbar.make(comparisonLayout, message, Snackbar.LENGTH_LONG).show();
  }

  /**
   * Looks up the static ComparisonFragment for the row by id and skips the row if it is not in the
   * layout.
   */
  private void updateFragment(String userValue, int labelId,
      String friendValue, int fragmentId, boolean isUserAhead) {

    ComparisonFragment fragment =
        (ComparisonFragment) getSupportFragmentManager().findFragmentById(fragmentId);

    if (fragment != null) {
      fragment.updateUX(userValue, labelId, friendValue, isUserAhead);
    }
  }

  @Override
  public void OnResponseReceived(ServerResult<ComparisonModel> result) {
    if (result == null) {
      return;
    }

    progressBar.setVisibility(View.GONE);
    // A parsed body is drawn and its raw JSON is cached under "Comparison_Data_" plus the friend
    // id (friend "abc" gives "Comparison_Data_abc"), which onCreate reads on the next visit.
    if (result.getResult() != null) {
      processResponse(result.getResult());
      wrapper.putString(String.format("Comparison_Data_%1s", friendId),
          result.getRawResponse());
    } else if (result.getHttpStatus() == 200) {
      // Block Friend Request
      if (isResumed) {
        // After a successful block, the screen closes only if it is in the foreground; the block
        // is logged either way.
        onBackPressed();
      }
      analyticsHelper.logFriendBlock(friendId, "FriendDetailPage");
    }
  }

  @Override
  public void cancelPoke() {
    removePokeFragment();
  }

  @Override
  public void onBackPressed() {
    // Publishes "returningToMain" before finishing so listeners on the main screen can react to
    // the return.
    EventManager eventManager = EventManager.getEventManager();
    eventManager.publishEvent("returningToMain", Boolean.TRUE);
    super.onBackPressed();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    analyticsHelper = FirebaseAnalyticsHelper
        .getAppEventsLogger(this);
    binding = ActivityComparisonBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    comparisonLayout = binding.comparisonLayout;
    progressBar = binding.progressBarInteraction;

    FriendInteractionLayoutBinding friendInteractionLayout = binding.friendInteraction;

    friendInteractionLayout.cheer.setOnClickListener(view -> {
      handleCheerClick(view);
    });

    friendInteractionLayout.nudge.setOnClickListener(view -> {
      handleNudgeClick(view);
    });

    friendInteractionLayout.taunt.setOnClickListener(view -> {
      handleTauntClick(view);
    });

    binding.userImageView.setOnClickListener(view -> {
      handleUserImageClick(view);
    });

    binding.friendImageView.setOnClickListener(view -> {
      handleFriendImageClick(view);
    });

    // Must run before anything below, because friendId, friendType and the names are only set from
    // the intent extras here; friendType must be non-null for the image branch.
    onNewIntent(getIntent());
    facebookUserId = AppUtils.getUserId(this);
    ImageView imageView = binding.userImageView;
    ImageView friendImageView = binding.friendImageView;
    UserData userData = new UserData(this);
    String loginType = userData.getLoginType();
    // With no login type the user gets the default picture; otherwise the profile URL is tried
    // with a generated avatar as the error fallback, and an empty URL shows the avatar directly.
    if (loginType.equals(Constants.NULL_OR_EMPTY)) {
      RequestOptions requestOptions = new RequestOptions();
      requestOptions = requestOptions.circleCrop();
      Glide.with(this).load(R.drawable.default_profile).apply(requestOptions)
          .override(168, 168).into(imageView);
    } else {
      String username = userData.getUserName();
      Bitmap avatar = AvatarGenerator.getImageFor(username, this);
      String profilePicUrl = userData.getProfilePicUrl();
      if (profilePicUrl == null) {
        profilePicUrl = "";
      }
      if (!profilePicUrl.isEmpty()) {
        RequestOptions options = new RequestOptions()
            .circleCrop()
            .override(168, 168)
            .error(new BitmapDrawable(getResources(), avatar));
        Glide.with(this).asBitmap().load(profilePicUrl).apply(options).into(
            new CustomTarget<Bitmap>() {
              @Override
              public void onLoadCleared(@Nullable Drawable placeholder) {
                imageView.setImageDrawable(placeholder);
              }

              @Override
              public void onResourceReady(@NonNull Bitmap resource,
                  @Nullable Transition<? super Bitmap> transition) {
                imageView.setImageBitmap(resource);
              }
            });

      } else {
        imageView.setImageBitmap(avatar);
      }
    }
    // Bots load their picture by id, device-only friends get the default picture, and other
    // friends use their URL with a generated-avatar fallback like the user's image.
    if (friendType.equals(Constants.BOT)) {
      ImageUtils.INSTANCE.loadProfileImage(friendId, friendImageView, this);
    } else if (friendType.equals(Constants.DEVICE)) {

      RequestOptions requestOptions = new RequestOptions();
      requestOptions = requestOptions.circleCrop();
      Glide.with(this).load(R.drawable.default_profile).apply(requestOptions)
          .override(168, 168).into(friendImageView);
    } else {
      String friendFullName = friendName + ' ' + this.friendLastName;
      Bitmap avatar = AvatarGenerator.getImageFor(friendFullName, this);
      String profilePicUrl = this.friendProfilePicUrl;
      if (profilePicUrl == null) {
        profilePicUrl = "";
      }
      if (!profilePicUrl.isEmpty()) {
        RequestOptions options = new RequestOptions()
            .circleCrop()
            .override(168, 168)
            .error(new BitmapDrawable(getResources(), avatar));
        Glide.with(this).asBitmap().load(profilePicUrl).apply(options)
            .into(new CustomTarget<Bitmap>() {
              @Override
              public void onLoadCleared(@Nullable Drawable placeholder) {
                friendImageView.setImageDrawable(placeholder);
              }

              @Override
              public void onResourceReady(@NonNull Bitmap resource,
                  @Nullable Transition<? super Bitmap> transition) {
                friendImageView.setImageBitmap(resource);
              }
            });

      } else {
        friendImageView.setImageBitmap(avatar);
      }
    }
    String friendFullName = friendName + ' ' + friendLastName;
    competitionListAdapter =
        new CompetitionListAdapter(friendId, friendProfilePicUrl, friendType,
            friendFullName, facebookUserId, loginType);
    binding.competitionListView.setAdapter(competitionListAdapter);
    // Load data from shared preferences first so that data looks
    // better on startup. Then fetch data from the server.
    Map<Type, TypeAdapter<?>> typeAdapterMap = getTypeAdapter();
    // The cached JSON is drawn first so the rows are filled at once; the spinner shows only when
    // no cache exists, and OnResponseReceived hides it.
    ComparisonModel cachedComparisonModel = (ComparisonModel) GsonHelper.fromJson(
        wrapper.getString(String.format("Comparison_Data_%1s", friendId)),
        ComparisonModel.class, typeAdapterMap);
    if (cachedComparisonModel == null) {
      progressBar.setVisibility(View.VISIBLE);
    }

    processResponse(cachedComparisonModel);
    String timeString = StorageUtils
        .getTimeString(new Date(System.currentTimeMillis()), StorageUtils.dateFormatTimeZone1);
    // The request URL includes the install id, friend id, friend type and the current time in
    // StorageUtils.dateFormatTimeZone1.
    String comparisonRequest = getString(R.string.comparison, AppUtils.getInstallationId(),
        friendId, friendType, timeString);
    Class typeToken = ComparisonModel.class;
    GetRequest comparisonGetRequest;
    Map<String, String> headers = null;
    if (!Constants.loggedOutUser.equals(facebookUserId)) {
      headers = AppUtils.getOauthHeaders(this);
    }
    comparisonGetRequest =
        new GetRequest(comparisonRequest, headers, typeToken, typeAdapterMap);
    HttpAsyncTask<ComparisonModel> httpAsyncTask = new HttpAsyncTask<>(this);
    httpAsyncTask.execute(comparisonGetRequest);
    // The handler and timeout are created here, after the GET starts, and only poke requests use
    // them.
    handler = new Handler();
    errorCallback = this::handleInteractionFailure;
    setUpFriendInteraction();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_comparison, menu);
    return true;
  }

  /**
   * Each extra replaces the stored value only when non-empty, so a later intent missing a field
   * keeps the earlier friend data.
   */
  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    setIntent(intent);
    String newFriendName = intent.getStringExtra(EXTRA_FRIEND_USER_NAME);
    String newFriendId = intent.getStringExtra(EXTRA_FRIEND_USER_ID);
    String newLastName = intent.getStringExtra(EXTRA_FRIEND_LAST_NAME);
    String newFriendType = intent.getStringExtra(EXTRA_FRIEND_TYPE);
    String newFriendProfilePicUrl = intent.getStringExtra(EXTRA_FRIEND_PROFILE_PIC_URL);
    if (!TextUtils.isEmpty(newFriendId)) {
      friendId = newFriendId;
    }
    if (!TextUtils.isEmpty(newFriendName)) {
      friendName = newFriendName;
    }
    if (!TextUtils.isEmpty(newLastName)) {
      this.friendLastName = newLastName;
    }
    if (!TextUtils.isEmpty(newFriendType)) {
      this.friendType = newFriendType;
    }
    if (!TextUtils.isEmpty(newFriendProfilePicUrl)) {
      this.friendProfilePicUrl = newFriendProfilePicUrl;
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int itemId = item.getItemId();
    if (itemId == R.id.menu_block) {
      showBlockFriendDialog();
      return true;
    } else if (itemId == R.id.menu_share) {
      getShareIntent();
      return true;
    } else if (itemId == android.R.id.home) {
      onBackPressed();
      return true;
    }
    return (false);
  }

  @Override
  public void onPause() {
    // Drops any pending poke timeout so it cannot show a snackbar after the screen leaves.
    handler.removeCallbacksAndMessages(null);
    super.onPause();
  }

  /**
   * Clears a bot message left over from before a pause, because its timed removal is skipped when
   * the screen is not resumed.
   */
  @Override
  public void onPostResume() {
    super.onPostResume();
    FragmentManager fragmentManager = getSupportFragmentManager();
    Fragment fragment = fragmentManager.findFragmentByTag(TAG_BOT_MESSAGE);
    if (fragment != null) {
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      transaction.remove(fragment);
      transaction.commit();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    String listDisplayName;

    // The title shows the first name plus the last-name initial, so "Ann" and "Lee" become "Ann
    // L"; without a last name only the first name is used.
    if (!TextUtils.isEmpty(friendLastName)) {
      listDisplayName = friendName + " " + friendLastName.charAt(0);
    } else {
      listDisplayName = friendName;
    }
    String title =
        String.format(getResources().getString(R.string.friend_record), listDisplayName);
    setToolbarTitle(title);
    // The view analytics event, the bot message check and the ad interaction count all run on
    // every resume, not only on the first.
    logFriendDetails();
    // Show Snackbar for active and lazy bot
    showDelayedActiveLazyBotInfo();
    AdHelper.incrementAppInteractionsSinceAds(getApplicationContext());
  }

  @Override
  public void startPokeRequest(String message, FriendInteraction friendInteraction) {
    removePokeFragment();
    makePokeRequest(friendInteraction, message);
  }
}
