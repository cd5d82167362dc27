package community.mine

/** [PostBean.status]：1 通过 / 2 不通过 / 其它 待审核 */
fun statusLabel(status: Int): String = when (status) {
    // Any status besides 1 or 2, including 0, reads as pending.
    1 -> "审核通过"
    2 -> "审核不通过"
    else -> "待审核"
}
