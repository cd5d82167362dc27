/*
 * Binds paged user history rows and adds an optional multi-select mode with check boxes. App info
 * binding and booking clicks go to a shared AppBaseInfoBinder, and the onAppBookingClickListener
 * setter keeps that binder's listener matched. Selection state lives in selectData: showSelected
 * and selectAll rewrite it, each bind reads it to set the boxes, and each box click updates it and
 * reports the new count.
 */
package games.history

import android.view.View
import android.widget.CheckBox
import androidx.annotation.LayoutRes
import app.booking.AppNavigator
import app.booking.list.AppBaseInfoBinder
import app.booking.list.OnAppBookingClickListener
import app.core.games.diff.HistoryDiffCallback
import app.widget.efficientSetVisibility
import widget.recycler.click.PagedClickAdapter
import cn.syrania.games.R
import cn.syrania.service.response.AppUserHistory
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class HistoryAdapter(
  private val showProgressButton: Boolean = false, @LayoutRes
  private val layoutResId: Int = R.layout.games_view_holder_history
) : PagedClickAdapter<AppUserHistory>(layoutResId, HistoryDiffCallback()) {

  private val controller = AppBaseInfoBinder()

  val selectData = mutableListOf<AppUserHistory>()

  var onAppBookingClickListener: OnAppBookingClickListener? = null
    set(value) {
      controller.onAppBookingClickListener = value
      field = value
    }
  var onSelectChangeListener: OnSelectChangeListener? = null

  var showSelected: Boolean = false
    set(value) {
      // Leaving selection mode drops all picks, and the full refresh rebinds every row so the
      // boxes are hidden.
      if (!value) selectData.clear()
      notifyDataSetChanged()
      field = value
    }

  var selectAll = false
    set(value) {
      selectData.clear()
      // Only loaded, non-null items of the current page list are selected, and rows show the
      // change on their next bind.
      if (value) currentList?.filterNotNullTo(selectData)
      field = value
    }

  override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
    val item = getItem(position)
    controller.convert(holder, item?.app)
    if (showProgressButton) {
      holder.getView<View>(R.id.common_app_base_info_status)
        .efficientSetVisibility(View.VISIBLE)
    }
    if (item != null) {
      val context = holder.itemView.context
      holder.itemView.setOnClickListener {
        if (showSelected) {
          // A programmatic click toggles the box first, so CheckBoxClickListener sees the new
          // checked state, just as with a direct tap.
          holder.getView<CheckBox>(R.id.history_check_box).performClick()
        } else {
          AppNavigator.openApp(context, item.app)
        }
      }
      holder.getView<CheckBox>(R.id.history_check_box).let {
        if (showSelected) {
          it.efficientSetVisibility(View.VISIBLE)
          // selectAll fills selectData with the loaded items, so the boxes follow selectData alone.
          it.isChecked = selectData.contains(item)
          it.setOnClickListener(CheckBoxClickListener(it, this, item))
        } else {
          it.efficientSetVisibility(View.GONE)
        }
      }
    }
  }

  private class CheckBoxClickListener(
    private val checkBox: CheckBox,
    private val adapter: HistoryAdapter,
    private val history: AppUserHistory
  ) :
    View.OnClickListener {
    override fun onClick(
      view: View
    ) {
      // isChecked already holds the state after the toggle, and add and remove depend on
      // AppUserHistory equality, as contains does in the bind.
      if (checkBox.isChecked) {
        adapter.selectData.add(history)
      } else {
        adapter.selectData.remove(history)
      }
      adapter.onSelectChangeListener?.let {
        it.onSelectCountChanged(adapter.selectData.size)
      }
    }
  }

  interface OnSelectChangeListener {
    fun onSelectCountChanged(count: Int)
  }
}
