/*
 * Fills one recycled leaderboard row from a FriendInformation, reading the day type from the
 * fragment's current input data. Row click and long-click handling are set first; the rest runs
 * only for items with a type and a first name. It picks a name form and the admin badge, then
 * takes one of three avatar paths: the yesterday bot, a person, or a bot or device. Rank, steps
 * and subtitle are written according to whether the period counts as a single day or a seven-day
 * or month range, and the current user's row ends in bold.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.text.format.DateFormat
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.daltedex.stepup.ActivityRecycleLifeHandler
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.base.formatIntegerCountDefault
import com.daltedex.stepup.base.formatStepCount
import com.daltedex.stepup.beans.group.GroupType
import com.daltedex.stepup.core.joinNonBlankTrimmed
import com.daltedex.stepup.core.recordException
import com.daltedex.stepup.databinding.FriendlistitemBinding
import com.daltedex.stepup.fragments.v2.GroupDetailFragment
import com.daltedex.stepup.fragments.v2.GroupDetailFragmentClickListener
import com.daltedex.stepup.fragments.v2.GroupDetailFragmentInputData
import com.daltedex.stepup.image.AvatarGenerator
import com.daltedex.stepup.image.ImageUtils
import com.daltedex.stepup.recyclerview.RecyclerViewItemViewHolder
import com.daltedex.stepup.repositories.yesterdaybot.YesterdayBotAvatar
import com.daltedex.stepup.stepmodel.DayType
import com.daltedex.stepup.stepmodel.FriendInformation
import com.daltedex.stepup.user.UserRepository
import com.daltedex.stepup.utlities.AppUtils
import com.daltedex.stepup.utlities.UserData
import com.daltedex.stepup.utlities.wordInitials
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.CancellationException

/**
 * Binds one friend row of the group leaderboard (friend, position, view holder): name, avatar,
 * rank, steps and subtitle, and the row's click listeners.
 */
internal class GroupFriendRowBinder(
    val fragment: GroupDetailFragment,
    val clickListener: GroupDetailFragmentClickListener,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * The three arguments must be a FriendInformation, an Int position and a
     * RecyclerViewItemViewHolder whose binding is a FriendlistitemBinding; other types fail with
     * ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val item = p1 as FriendInformation
        val position = p2 as Int
        val viewHolder = p3 as RecyclerViewItemViewHolder
        // inputData must hold a GroupDetailFragmentInputData whenever a row binds, since a null or
        // other value fails the cast.
        val info = fragment.viewModel.inputData.value as GroupDetailFragmentInputData
        val binding = viewHolder.binding as FriendlistitemBinding
        val dayType = info.dayType
        val avatar = binding.avatar
        val botAvatar = binding.botAvatar
        val adminBadge = binding.adminBadge
        val nameText = binding.nameText
        val itemRoot = binding.itemRoot
        val stepsText = binding.stepsText
        val subtitleText = binding.subtitleText
        val rankText = binding.rankText
        // Set on every bind so a recycled row never keeps the previous friend's handler.
        itemRoot.setOnClickListener(FriendClickHandler(clickListener, item, 0))
        if (item.showLongPressMenu) {
            itemRoot.setOnLongClickListener(LongClickDispatcher(clickListener, position, 2))
        } else {
            itemRoot.setOnLongClickListener(null)
            // setOnLongClickListener makes the view long-clickable even when given null, so the
            // flag is cleared after it to stop long presses entirely.
            itemRoot.isLongClickable = false
        }
        // Items missing a type or first name skip everything below, so their row keeps the text
        // and images it showed before.
        if (item.type != null && item.firstName != null) {
            val fullName = joinNonBlankTrimmed(item.firstName, item.lastName)
            nameText.text =
                if (item.groupType === GroupType.FRIENDS) {
                    item.firstName
                } else {
                    fullName
                }
            // The badge appears only for a user-group member with role "admin" and is hidden
            // otherwise, so a recycled row loses a stale badge.
            if (item.groupType == GroupType.USER_GROUP && "admin" == item.role) {
                adminBadge.visibility = View.VISIBLE
                adminBadge.setText(2131886151)
            } else {
                adminBadge.visibility = View.GONE
            }
            // The yesterday bot row uses the separate bot avatar view: a logged-out user gets the
            // bound profile image, and a logged-in user gets a Glide load.
            if ("local_yb_id" == item.id) {
                try {
                    YesterdayBotAvatar.setShown(binding, true)
                    if (!UserRepository.isLoggedIn()) {
                        ImageUtils.bindProfileImage(false, item.id, botAvatar, botAvatar.context, false)
                    } else {
                        val url = item.profilePictureUrl ?: ""
                        val context = botAvatar.context
                        val userName = UserData.userName
                        // The initials are only tested for emptiness. With none, a bundled
                        // drawable resource is decoded; otherwise AvatarGenerator builds the
                        // picture from the user name.
                        val initialsText = wordInitials(2, userName)
                        val initialsBitmap: Bitmap =
                            if (initialsText.isEmpty()) {
                                BitmapFactory.decodeResource(context.resources, 2131230904)
                            } else {
                                AvatarGenerator.getImageFor(userName, context)
                            }
                        val initialsDrawable = BitmapDrawable(context.resources, initialsBitmap)
                        // A blank URL loads the initials bitmap itself. For a real URL, the same
                        // bitmap shows while loading and on error, center-cropped to 168 by 168
                        // pixels.
                        Glide.with(context)
                            .load(if (url.isBlank()) initialsBitmap else url)
                            .apply(
                                RequestOptions()
                                    .transform(CenterCrop())
                                    .override(168, 168)
                                    .placeholder(initialsDrawable)
                                    .error(initialsDrawable)
                            )
                            .into(botAvatar)
                    }
                } catch (error: Exception) {
                    // Cancellation is rethrown rather than recorded; any other failure is recorded
                    // under the APP tag and binding carries on.
                    if (error is CancellationException) throw error
                    recordException(
                        LoggingTag.APP,
                        error,
                        "YesterdayBotAvatar.load",
                        true,
                        null
                    )
                }
                // The bot avatar's click is registered even when its image load failed, since it
                // comes after the try block.
                botAvatar.setOnClickListener(FriendClickHandler(clickListener, item, 1))
            } else if ("bot" != item.type && "device" != item.type) {
                YesterdayBotAvatar.setShown(binding, false)
                // While isActive is false, no image is loaded and the row's previous avatar
                // image stays; its transition name and avatar click listener are still set
                // for this friend.
                if (ActivityRecycleLifeHandler.isAppVisible()) {
                    val url = item.profilePictureUrl ?: ""
                    val displayName = joinNonBlankTrimmed(item.firstName, item.lastName)
                    val profileImage = AvatarGenerator.generate(avatar.context, displayName)
                    // With no URL the generated bitmap is shown directly. With one, Glide loads it
                    // circle-cropped at 168 by 168, with the generated bitmap as placeholder and
                    // error image.
                    if (url.isNotEmpty()) {
                        val options =
                            RequestOptions().circleCrop().override(
                                168,
                                168
                            ).placeholder(
                                BitmapDrawable(
                                    avatar.context.resources,
                                    profileImage
                                )
                            ).error(
                                BitmapDrawable(
                                    avatar.context.resources,
                                    profileImage
                                )
                            )
                        Glide.with(avatar.context)
                            .load(url)
                            .apply(options)
                            .into(avatar)
                    } else {
                        avatar.setImageBitmap(profileImage)
                    }
                }
                // Each position gets its own transition name, e.g. position 4 gives "profile_4",
                // on the same view handed to the avatar click listener.
                avatar.transitionName = "profile_$position"
                avatar.setOnClickListener(FriendAvatarClickListener(clickListener, item, avatar))
            } else {
                YesterdayBotAvatar.setShown(binding, false)
                // Bot and device rows hide the bot avatar and load their image by id alone.
                ImageUtils.loadProfileImage(item.id, avatar, avatar.context)
            }
            // -9999.0 marks a friend without step data
            if (item.steps != -9999.0) {
                // Ranks 1 to 3 show a medal at 25 dp (unit 1 is dp); e.g. rank 7 shows "7" at 16
                // dp.
                val rank = item.localRank
                if (rank == 1) {
                    rankText.text = "🥇"
                    rankText.setTextSize(1, 25.0f)
                } else if (rank == 2) {
                    rankText.text = "🥈"
                    rankText.setTextSize(1, 25.0f)
                } else if (rank == 3) {
                    rankText.text = "🥉"
                    rankText.setTextSize(1, 25.0f)
                } else {
                    rankText.text = rank.toString()
                    rankText.setTextSize(1, 16.0f)
                }
            } else {
                rankText.text = "-"
                rankText.setTextSize(1, 16.0f)
            }
            // Single-day display applies to any day type except last7days and month, and also to a
            // custom range of one day; the other case shows range totals.
            if ((dayType != DayType.last7days && dayType != DayType.month) || item.isCustomSingleDay) {
                // Final values show the steps, the mystery-mode mask or "-", with a fixed string
                // resource as the subtitle.
                if (item.isFinal) {
                    val steps = item.steps
                    if (steps != -9999.0) {
                        if (item.shouldMaskStepsForMysteryMode) {
                            stepsText.text = "🎭"
                        } else {
                            stepsText.text = AppUtils.formatIntString(steps.toInt())
                        }
                    } else {
                        stepsText.text = "-"
                    }
                    subtitleText.text = subtitleText.context.getString(2131886372)
                } else {
                    if ("local_yb_id" == item.id) {
                        var timeStr = ""
                        val dateTime = item.dateTime
                        val context = subtitleText.context
                        if (dateTime != null) {
                            // The yesterday bot's subtitle is its time of day in the device's
                            // clock style, e.g. "14:05" in 24-hour mode or "2:05 PM" in an English
                            // locale; a null time leaves it empty.
                            val fmt = if (DateFormat.is24HourFormat(context)) "H:mm" else "h:mm a"
                            val dateFormat = SimpleDateFormat(fmt, Locale.getDefault())
                            timeStr = dateFormat.format(dateTime)
                        }
                        subtitleText.text = timeStr
                    } else if (item.steps == -9999.0) {
                        subtitleText.text = subtitleText.context.getString(2131887001)
                    } else {
                        val dateTime = item.dateTime
                        if (dateTime == null) {
                            subtitleText.text = ""
                        } else {
                            // Otherwise the subtitle is a time span string built from the item's
                            // time, or empty when that time is null.
                            subtitleText.text = AppUtils.formatTimeSpanString(dateTime, stepsText.context)
                        }
                    }
                    val steps = item.steps
                    if (steps != -9999.0) {
                        if (item.shouldMaskStepsForMysteryMode) {
                            stepsText.text = "🎭"
                        } else {
                            stepsText.text = AppUtils.formatIntString(steps.toInt())
                        }
                    } else {
                        stepsText.text = "-"
                    }
                }
            } else if (item.steps != -9999.0) {
                if (item.shouldMaskStepsForMysteryMode) {
                    stepsText.text = "🎭"
                } else {
                    // Range totals treat the -9999.0 marker as zero.
                    var totalSteps = item.totalSteps
                    if (totalSteps == -9999.0) {
                        totalSteps = 0.0
                    }
                    val totalStepsAsInt = totalSteps.toInt()
                    stepsText.text =
                        if (totalStepsAsInt > 99999) {
                            formatStepCount(totalSteps)
                        } else {
                            formatIntegerCountDefault(totalStepsAsInt)
                        }
                }
                val steps = item.steps
                // The subtitle shows item.steps through a formatted string resource only when
                // steps is positive; zero or less leaves it empty.
                if (steps > 0.0) {
                    subtitleText.text =
                        subtitleText.context.getString(2131886175, formatStepCount(steps))
                } else {
                    subtitleText.text = ""
                }
            } else {
                stepsText.text = "-"
                subtitleText.text = ""
            }
            // The row is bold when its id matches either source of the user id, and explicitly
            // normal otherwise so a recycled bold row resets; style 1 is Typeface.BOLD and 0 is
            // NORMAL.
            if (item.id != AppUtils.getUserId(nameText.context) && item.id != UserRepository.getUserId()) {
                rankText.setTypeface(null as Typeface?, 0)
                nameText.setTypeface(null as Typeface?, 0)
                stepsText.setTypeface(null as Typeface?, 0)
            } else {
                rankText.setTypeface(null as Typeface?, 1)
                nameText.setTypeface(null as Typeface?, 1)
                stepsText.setTypeface(null as Typeface?, 1)
            }
        }
        return Unit
    }
}
