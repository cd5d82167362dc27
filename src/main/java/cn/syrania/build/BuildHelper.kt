package cn.syrania.build

import cn.syrania.niucooapp.BuildConfig

/** The build's facts handed to the locator: type, flavour and version. */
object BuildHelper {
    val buildType = BuildConfig.BUILD_TYPE
    val flavor = BuildConfig.FLAVOR
    val versionCode = BuildConfig.VERSION_CODE
}
