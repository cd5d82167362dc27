package cn.syrania.ad

import android.app.Application

/** Ad set-up at start: [adRouter] is initialised once and its router handed to the locator. */
object AdType {
    val adRouter = AdRouterHolder()

    class AdRouterHolder {
        /** The router that screens ask for their ads; set by [init]. */
        lateinit var router: app.ad.service.AdRouter
            private set

        fun init(application: Application) {
            router = app.ad.router.AdRouterImpl
        }
    }
}
