package cn.syrania.ad.service

/**
 * One advert of a location, as the server lists it. platformType picks the loader (0 TT, 1 GDT, 2 self-served);
 * operateType is what a click does (1 download the app, 2 open the app or the web page, 3 open the web page).
 */
data class Advert(
    val platformType: Int,
    val id: String,
    val imageUrl: String,
    val title: String,
    val source: String,
    val operateType: Int,
    val operateOpenAppPackageName: String?,
    val operateOpenAppCopyContext: String?,
    val operateDownloadAppId: String?,
    val operateOpenWebUrl: String?
)
