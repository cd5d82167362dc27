package app.core.user.privacy

/** The user's answer to the privacy agreement. */
interface ShowTimeChecker {
    fun onAgree()

    fun onDisagree()
}
