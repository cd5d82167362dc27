package cn.syrania.points

/** Points settings handed to the locator. */
class PointsConfig private constructor() {
    companion object {
        @JvmStatic
        val instance = PointsConfig()
    }
}
