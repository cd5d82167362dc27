package app.router

import androidx.fragment.app.Fragment

/** My cloud saves (我的云存档), shown as a Find sub-tab; registered by the archive area. */
interface CloudArchiveService {
    fun cloudArchiveFragment(): Fragment
}
