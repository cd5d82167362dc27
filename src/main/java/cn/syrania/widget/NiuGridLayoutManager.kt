package cn.syrania.widget

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/** A grid of spanCount columns. */
class NiuGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount)
