package cn.syrania.niucooapp.main.config

/** Extra settings of this build handed to the service locator. */
object ExtraConfig {
    const val PROVIDER_AUTHORITY = "cn.syrania.niucooapp.provider"
}
