package shared.app.archive.vip

import android.content.Context
import app.core.archive.main.ArchiveMainViewModel
import cn.syrania.archive.member.MemberCenterActivity

/** The cloud-save membership: how many archive slots a user has, and the way to become a member. */
object VipHelper {
    /** Slots of a user who is not a member (or whose membership ran out). */
    const val FREE_SLOT_COUNT = 3

    /** Slots of a member. */
    const val MEMBER_SLOT_COUNT = 10

    fun isVip(vipInfo: ArchiveMainViewModel.MemberInfo?): Boolean =
        vipInfo != null && vipInfo.memberStatus == 1 && vipInfo.isExpired == 0

    fun slotCount(vipInfo: ArchiveMainViewModel.MemberInfo?): Int = if (isVip(vipInfo)) MEMBER_SLOT_COUNT else FREE_SLOT_COUNT

    /** A member's list is only out of date (onVip); anyone else goes to the member center. */
    fun openVip(context: Context, vipInfo: ArchiveMainViewModel.MemberInfo?, onVip: () -> Unit) {
        if (isVip(vipInfo)) onVip() else MemberCenterActivity.start(context)
    }
}
