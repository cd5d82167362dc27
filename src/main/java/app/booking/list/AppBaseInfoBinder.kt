/*
 * Binds one app summary into a recycled list row: icon, mod and new badges, name, rating, a
 * description line, tags and the download button. A null info leaves the row untouched, so its
 * views keep whatever an earlier bind set. Each badge and the rating are set to VISIBLE or GONE on
 * every bind, so a recycled row does not keep another item's state. Assign
 * onAppBookingClickListener before convert runs so that it reaches the download button binding.
 */
package app.booking.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.booking.AppNavigator
import app.booking.DateUtils
import app.imagebrowser.AppTagHelper
import app.imagebrowser.ImageLoader
import app.imagebrowser.ImageUrl
import app.widget.clickWithTrigger
import app.widget.dpToPxInt
import app.widget.efficientSetVisibility
import cn.syrania.games.R
import cn.syrania.service.response.AppBaseInfo
import cn.syrania.widget.DownloadProgressButton
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

open class AppBaseInfoBinder {
    /**
     * Read on each convert call and passed to DownloadButtonHelper, so a change affects only rows
     * bound after it.
     */
    var onAppBookingClickListener: OnAppBookingClickListener? = null

    fun convert(
        holder: BaseViewHolder, info: AppBaseInfo?,
        onButtonClick: ((view: View, downloadState: Int) -> Unit)? = null
    ) {
        info?.let {
            val context = holder.itemView.context
            holder.itemView.clickWithTrigger {
                AppNavigator.openAppDetail(context, info)
            }
            // Fall back to the rounded placeholder when there is no icon or loading it gave no target
            it.iconId?.let { iconId ->
                ImageLoader.with(context).load(ImageUrl(iconId))
                    .thumbnail(
                        ImageLoader.with(context).load(R.drawable.ic_placeholder)
                            .transform(RoundedCorners(14.dpToPxInt(context).toInt()))
                    )
                    .transform(
                        RoundedCorners(14.dpToPxInt(context).toInt())
                    )
                    .into(holder.getView<ImageView>(R.id.common_app_base_info_icon))
            } ?: run {
                ImageLoader.with(context).load(R.drawable.ic_placeholder)
                    .transform(RoundedCorners(14.dpToPxInt(context).toInt()))
                    .into(holder.getView<ImageView>(R.id.common_app_base_info_icon))
            }

            // Only an isMode of exactly 1 shows the mod badge; any other value, such as 0 or 2,
            // hides it.
            if (info.isMode == 1) {
                holder.getView<View>(R.id.common_app_base_info_icon_mod)
                    .efficientSetVisibility(View.VISIBLE)
            } else {
                holder.getView<View>(R.id.common_app_base_info_icon_mod)
                    .efficientSetVisibility(View.GONE)
            }

            // The new badge shows only while DateUtils.isPastDate returns true for endNewDate;
            // otherwise it is removed from layout with GONE.
            if (DateUtils.isPastDate(info.endNewDate)) {
                holder.getView<View>(R.id.common_app_base_info_icon_new)
                    .efficientSetVisibility(View.VISIBLE)
            } else {
                holder.getView<View>(R.id.common_app_base_info_icon_new)
                    .efficientSetVisibility(View.GONE)
            }

            holder.getView<TextView>(R.id.common_app_base_info_name).text = info.appName

            // The score is stored in tenths, so a score of 85 shows as "8.5"; a score of zero or
            // below hides the rating.
            if (info.score <= 0) {
                holder.getView<TextView>(R.id.common_app_base_info_rating)
                    .efficientSetVisibility(View.GONE)
            } else {
                holder.getView<TextView>(R.id.common_app_base_info_rating).apply {
                    efficientSetVisibility(View.VISIBLE)
                    this.text = (info.score / 10F).toString()
                }
            }

            // A booked app that already has a station or outside station URL shows its size, the
            // same result as the final branch for apps that are not booked.
            if (info.isBooking == 1 && (!info.stationUrl.isNullOrEmpty() || !info.outsideStationUrl.isNullOrEmpty())) {
                holder.getView<TextView>(R.id.common_app_base_info_description).text =
                    info.appSize
            } else if (info.isBooking == 1 && info.stationUrl.isNullOrEmpty() && info.outsideStationUrl.isNullOrEmpty()) {
                holder.getView<TextView>(R.id.common_app_base_info_description).text =
                    if (info.bookingDate.isNullOrEmpty()) {
                        "待定 ${info.bookingDesc}"
                    } else {
                        "${DateUtils.formatRelativeDate(info.bookingDate)} ${info.bookingDesc}"
                    }
            } else {
                holder.getView<TextView>(R.id.common_app_base_info_description).text =
                    info.appSize
            }

            // The three tag views and the gift view go to AppTagHelper together with the tag list,
            // the gift flag and the archive flag.
            AppTagHelper.bindAppTags(
                info.appTagList,
                holder.getView(R.id.common_app_base_info_tag_0),
                holder.getView(R.id.common_app_base_info_tag_1),
                holder.getView(R.id.common_app_base_info_tag_2),
                info.hasGift,
                holder.getView(R.id.common_app_base_info_gift),
                info.isArchive
            )
            //show button
            DownloadButtonHelper.bindDownloadApp(
                holder.getView<DownloadProgressButton>(R.id.common_app_base_info_status),
                info,
                onAppBookingClickListener,
                onButtonClick
            )
        }
    }
}
