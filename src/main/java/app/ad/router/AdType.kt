package app.ad.router

/** Ad platform types; [DEFAULT] is the one given to the placeholder advert when a location has no ad. */
enum class AdType(val value: Int) {
    DEFAULT(0)
}
