// Stand-in for the missing shared.app.base.ActivityStack.isBackFromRoom(), which
// GameWebViewActivity asks on resume to tell the page "backRoom()". Nothing in the tree opens or
// names a "room" screen, so there is never a room to come back from and it answers false.
package cn.syrania.task

object ActivityStack {
    fun isBackFromRoom(): Boolean = false
}
