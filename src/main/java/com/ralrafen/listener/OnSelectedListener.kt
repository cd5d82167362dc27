package com.ralrafen.listener

import android.net.Uri

/** Told each time the selection in the picker changes. */
fun interface OnSelectedListener {
    fun onSelected(uriList: List<Uri>, pathList: List<String>)
}
