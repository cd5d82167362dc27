package bravimex.config

/** Likes on the recommendation wall; handed to the locator. */
object LikeUtils {

}
