package cn.syrania.h5

import app.router.UserSession

object PassExamTask : Runnable {
    override fun run() {
        UserSession.instance.account().markExamPassed()
    }

}
