/*
 * Feeds a list view with the days of a competition, read from records, which the caller sets and
 * then refreshes itself. Each item reuses the recycled view or inflates competition_list_item. It
 * then writes the formatted date and picks whose picture goes into the winner slot.
 */
package com.daltedex.stepup.adapters

import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.daltedex.stepup.R
import com.daltedex.stepup.image.AvatarGenerator
import com.daltedex.stepup.image.ImageUtils
import com.daltedex.stepup.stepmodel.comparison.CompetitionRecord
import com.daltedex.stepup.stepmodel.comparison.CompetitionResult
import com.daltedex.stepup.utlities.getAppLocale
import java.text.SimpleDateFormat

/**
 * The past days of the competition with a friend, one item a day: the day's winner's picture (the
 * user's on a win, the friend's otherwise) and the date.
 */
class CompetitionListAdapter(
    private val friendId: String,
    private val friendProfilePicUrl: String?,
    private val friendType: String,
    private val friendFullName: String,
    private val userId: String,
    loginType: String,
) : BaseAdapter() {

    /**
     * Null means nothing to show: getCount then reports 0, so getView, which reads records with
     * !!, gets no positions.
     */
    var records: List<CompetitionRecord>? = null

    override fun getCount(): Int = records?.size ?: 0

    override fun getItem(position: Int): CompetitionRecord? = records?.get(position)

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(parent.context).inflate(R.layout.competition_list_item, parent, false)
        val record = records!![position]
        // The date is written as a short month and day in the app's locale, for example "Mar 7",
        // and a missing date leaves the text empty. A new formatter is made for each item.
        view.findViewById<TextView>(R.id.competition_date)!!.text =
            record.getDate()?.let { SimpleDateFormat("MMM d", getAppLocale()).format(it) }.orEmpty()
        val winner = view.findViewById<ImageView>(R.id.competition_winner)!!
        val context = parent.context
        // Checked in order: a WIN shows the user's picture. Otherwise a bot or device friend is
        // loaded by id, and a friend with no picture url gets an avatar made from the full name.
        // Anyone else is loaded with Glide as a 168 px circle, using that same avatar on error.
        when {
            CompetitionResult.fromString(record.result.orEmpty()) == CompetitionResult.WIN ->
                ImageUtils.loadProfileImage(userId, winner, context)
            friendType == "bot" || friendType == "device" -> ImageUtils.loadProfileImage(friendId, winner, context)
            friendProfilePicUrl.isNullOrEmpty() -> winner.setImageBitmap(AvatarGenerator.createAvatar(context, friendFullName))
            else -> Glide.with(context).load(friendProfilePicUrl)
                .apply(RequestOptions().circleCrop().override(168)
                    .error(BitmapDrawable(context.resources, AvatarGenerator.createAvatar(context, friendFullName))))
                .into(winner)
        }
        return view
    }
}
