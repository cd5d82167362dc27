package cn.syrania.niucooapp.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.router.UserSession

/** The main screen's state: whether the account has unread messages, for the bars' badge. */
class MainViewModel : ViewModel() {
    val hasUnread = MutableLiveData<Boolean>()

    fun updateIconState() {
        hasUnread.value = UserSession.accountService.getUnreadCount() > 0
    }
}
