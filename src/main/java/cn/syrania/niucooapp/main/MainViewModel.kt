package cn.syrania.niucooapp.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.router.UserSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The main screen's state: whether the account has unread messages, for the bars' badge. */
class MainViewModel : ViewModel() {
    val hasUnread = MutableLiveData<Boolean>()

    fun updateIconState() {
        viewModelScope.launch(Dispatchers.IO) { hasUnread.postValue(UserSession.accountService.getUnreadCount() > 0) }
    }
}
