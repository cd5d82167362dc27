/*
 * Shows up to three tag labels and a gift marker from a tag list plus gift and archive flags. The
 * single stateless method picks one branch by list size: three or more, two, one, or none and
 * null. In every branch an archive flag of 1 puts the cloud-save label into a tag slot. A gift
 * flag of 1 shows the gift view and, with two or more tags, hides the third slot.
 */
package app.imagebrowser

import android.view.View
import android.widget.TextView
import app.widget.efficientSetVisibility

object AppTagHelper {

    fun bindAppTags(
        appTagList: List<*>?,
        appTagView1: TextView,
        appTagView2: TextView,
        appTagView3: TextView,
        hasGift: Int,
        hasGiftView: View,
        isArchive: Int
    ) {
        // Size checks run top to bottom, so a null list counts as size 0 and reaches the else
        // branch; tags beyond the third are ignored.
        when {
            (appTagList?.size ?: 0) >= 3 -> {
                appTagView1.efficientSetVisibility(View.VISIBLE)
                appTagView1.text = appTagList!![0].toString()

                appTagView2.efficientSetVisibility(View.VISIBLE)
                // With a gift only two slots are used: for example tags [A,B,C], hasGift 1,
                // isArchive 1 give view1 A, view2 the cloud-save label, view3 hidden.
                if (hasGift == 1) {
                    appTagView3.efficientSetVisibility(View.GONE)
                    hasGiftView.efficientSetVisibility(View.VISIBLE)
                    if (isArchive == 1) appTagView2.text = "支持云存档"
                    else appTagView2.text = appTagList[1].toString()
                } else {
                    hasGiftView.efficientSetVisibility(View.GONE)
                    appTagView2.text = appTagList!![1].toString()
                    appTagView3.efficientSetVisibility(View.VISIBLE)
                    if (isArchive == 1) appTagView3.text = "支持云存档"
                    else appTagView3.text = appTagList[2].toString()
                }
            }

            (appTagList?.size ?: 0) >= 2 -> {
                appTagView1.efficientSetVisibility(View.VISIBLE)
                appTagView1.text = appTagList!![0].toString()

                appTagView2.efficientSetVisibility(View.VISIBLE)
                if (hasGift == 1) {
                    appTagView3.efficientSetVisibility(View.GONE)
                    hasGiftView.efficientSetVisibility(View.VISIBLE)
                    if (isArchive == 1) appTagView2.text = "支持云存档"
                    else appTagView2.text = appTagList[1].toString()
                } else {
                    hasGiftView.efficientSetVisibility(View.GONE)
                    appTagView2.efficientSetVisibility(View.VISIBLE)
                    appTagView2.text = appTagList!![1].toString()

                    // With exactly two tags and no gift, the archive label takes the otherwise
                    // unused third slot instead of replacing a tag.
                    if (isArchive == 1) {
                        appTagView3.efficientSetVisibility(View.VISIBLE)
                        appTagView3.text = "支持云存档"
                    } else {
                        appTagView3.efficientSetVisibility(View.GONE)
                    }
                }
            }

            (appTagList?.size ?: 0) >= 1 -> {
                appTagView1.efficientSetVisibility(View.VISIBLE)
                appTagView1.text = appTagList!![0].toString()

                // With one tag the archive label moves into the second slot, and the gift view is
                // shown independently of the tags.
                if (isArchive == 1) {
                    appTagView2.efficientSetVisibility(View.VISIBLE)
                    appTagView2.text = "支持云存档"
                } else appTagView2.efficientSetVisibility(View.GONE)

                appTagView3.efficientSetVisibility(View.GONE)

                if (hasGift == 1) hasGiftView.efficientSetVisibility(View.VISIBLE)
                else hasGiftView.efficientSetVisibility(View.GONE)
            }

            else -> {
                // With no tags the archive label, if any, takes the first slot and the other two
                // slots stay hidden.
                if (isArchive == 1) {
                    appTagView1.efficientSetVisibility(View.VISIBLE)
                    appTagView1.text = "支持云存档"
                } else appTagView1.efficientSetVisibility(View.GONE)

                appTagView2.efficientSetVisibility(View.GONE)
                appTagView3.efficientSetVisibility(View.GONE)

                if (hasGift == 1) hasGiftView.efficientSetVisibility(View.VISIBLE)
                else hasGiftView.efficientSetVisibility(View.GONE)
            }
        }
    }
}
