package app.imagebrowser

/** App-wide settings for the image browser: the FileProvider authority it shares files through. */
object AppConfig {
    var authority: String = ""
        private set

    @JvmStatic
    fun setProvider(authority: String) {
        this.authority = authority
    }
}
