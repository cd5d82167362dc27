/*
 * Records through UserSession's account service that the exam has been passed.
 */
package cn.syrania.h5

import app.router.UserSession

object PassExamTask : Runnable {
    override fun run() {
        UserSession.accountService.markExamPassed()
    }

}
