package app.booking

/** Opens games from booking lists; handed to the locator. */
object AppNavigator {

}
