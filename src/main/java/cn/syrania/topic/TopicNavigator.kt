package cn.syrania.topic

/** Opens topics; handed to the locator. */
object TopicNavigator {

}
