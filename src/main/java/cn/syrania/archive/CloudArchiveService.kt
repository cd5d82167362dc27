package cn.syrania.archive

import androidx.fragment.app.Fragment
import cn.syrania.archive.main.ArchiveMainFragment

/** Hands other areas the cloud-save screens they host. */
object CloudArchiveService {
    /** The archive tab ("我的云存档"). */
    fun cloudArchiveFragment(): Fragment = ArchiveMainFragment.newInstance()
}
