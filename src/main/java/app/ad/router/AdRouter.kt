/*
 * Turns an Advert into a clickable Android view and carries out the advert's action when that view
 * is tapped. The public load methods build an express or banner view through createExpressView or
 * createBannerView and hand the result to the AdLoadCallback. Each builder records a creation
 * event, fills the image, title and source, and attaches a click listener. On a tap, handleOperate
 * dispatches on operateType to download an app, open an installed app or its market page, or open
 * a web URL, and a click event is recorded. Event records and the download lookup are launched in
 * the caller's CoroutineScope, so they run only while that scope is active.
 */
package app.ad.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.advert.api.AdRepository
import app.file.install.AppFileManager
import app.file.install.InstalledPackageProvider
import app.storage.files.AppLauncher
import app.imagebrowser.ClipboardUtils
import app.imagebrowser.ThreadUtils
import app.imagebrowser.ToastUtils
import app.imagebrowser.ImageLoader
import app.ad.service.AdRouter.AdLoadCallback
import app.service.application.AppApi
import cn.syrania.ad.R
import cn.syrania.ad.service.Advert
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object AdRouter {
    /**
     * Returns null only when isAdValid rejects the advert; otherwise it returns a banner view
     * whose click runs the advert's action.
     */
    private fun createBannerView(
        activity: Activity,
        scope: CoroutineScope,
        expressViewWidth: Float,
        advert: Advert
    ): View? {
        // The creation event is launched before inflation, so it is counted as soon as the advert
        // passes validation.
        if (!isAdValid(advert)) {
            return null
        } else {
            // event 1: ad view created
            scope.launch { AdRepository.recordEvent(advert.id, 1) }
        }
        val context = activity
        // With a null parent, the layout_* attributes on the layout's root are not applied, so the
        // caller sets layout params when it adds the view.
        val view =
            LayoutInflater.from(context)
                .inflate(R.layout.ad_niu_ad_banner, null)

        val imageView = view.findViewById<ImageView>(R.id.niu_ad_image)
        val titleView = view.findViewById<TextView>(R.id.niu_ad_title)
        val sourceView = view.findViewById<TextView>(R.id.niu_ad_source)

        // Unlike the express view, the banner image is loaded without centerCrop.
        ImageLoader.with(context)
            .load(advert.imageUrl)
            .into(imageView)

        titleView.text = advert.title
        sourceView.text = advert.source

        // handleOperate starts the action before the click event is launched. it.context is the
        // context of the inflated view, which is the activity passed in.
        view.setOnClickListener {
            handleOperate(scope, it.context, advert)
            // event 2: ad clicked
            scope.launch { AdRepository.recordEvent(advert.id, 2) }
        }

        return view
    }

    /**
     * Same flow as createBannerView, but with the express layout and a center-cropped image.
     */
    private fun createExpressView(
        activity: Activity,
        scope: CoroutineScope,
        expressViewWidth: Float,
        advert: Advert
    ): View? {
        if (!isAdValid(advert)) {
            return null
        } else {
            // event 1: ad view created
            scope.launch { AdRepository.recordEvent(advert.id, 1) }
        }
        val context = activity
        val view =
            LayoutInflater.from(context)
                .inflate(R.layout.ad_niu_ad_express, null)

        val imageView = view.findViewById<ImageView>(R.id.niu_ad_image)
        val titleView = view.findViewById<TextView>(R.id.niu_ad_title)
        val sourceView = view.findViewById<TextView>(R.id.niu_ad_source)

        ImageLoader.with(context)
            .load(advert.imageUrl)
            .centerCrop()
            .into(imageView)

        titleView.text = advert.title
        sourceView.text = advert.source

        view.setOnClickListener {
            handleOperate(scope, it.context, advert)
            // event 2: ad clicked
            scope.launch { AdRepository.recordEvent(advert.id, 2) }
        }

        return view
    }

    /**
     * Does nothing without a package name. With no copy text, the app opens at once. Otherwise the
     * text goes to the clipboard, a toast is shown, and the launch is delayed, so the text is
     * already on the clipboard when the target app opens.
     */
    private fun launchAppInternal(context: Context, advert: Advert) {
        val packageName = advert.operateOpenAppPackageName
        if (packageName.isNullOrEmpty()) return

        val copyContent = advert.operateOpenAppCopyContext
        if (copyContent.isNullOrEmpty()) {
            AppLauncher.launch(context, packageName)
        } else {
            // copy the content to the clipboard first, then open the app after a short delay
            ClipboardUtils.copy(context, "", copyContent)
            ToastUtils.show("正在打开...")
            ThreadUtils.runDelayed(1000) {
                AppLauncher.launch(context, packageName)
            }
        }
    }

    /**
     * Callers reach this only after checking that packageName is non-empty. Any exception from
     * parsing or starting the activity, such as when nothing handles the market scheme, is caught
     * and ignored, so the tap does nothing.
     */
    private fun openMarket(context: Context, packageName: String?) {
        try {
            val uri = Uri.parse("market://details?id=$packageName")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            context.startActivity(intent)
        } catch (e: Exception) {
        }
    }

    private fun downloadApp(
        scope: CoroutineScope,
        context: Context,
        advert: Advert
    ) {
        // The whole body runs inside the coroutine, so the network lookup is off the click
        // handler. It returns silently on an empty appId, an unsuccessful response or null data.
        scope.launch {
            val appId = advert.operateDownloadAppId
            if (appId.isNullOrEmpty()) return@launch
            val response = AppApi.getAppBaseInfo(appId)
            if (!response.isSuccessful()) return@launch
            val appInfo = response.data ?: return@launch
            val params = AppFileManager.obtainAppFileParams(appInfo)
            // State 2 (installed) opens the app instead of downloading it. The package opened comes
            // from the advert, not from appInfo.
            if (params.state == 2) {
                launchAppInternal(context, advert)
            } else {
                // Any state other than 2 goes to the storage check and download, and a toast is
                // shown without waiting for the download.
                AppFileManager.checkStorageAndDownload(params)
                ToastUtils.show("开始下载应用")
            }
        }
    }

    /**
     * Without a package name it falls back to the web URL, if one is set. An installed app is
     * launched through launchAppInternal, including the clipboard step; otherwise its market page
     * opens.
     */
    private fun openAppOrWeb(context: Context, advert: Advert) {
        val packageName = advert.operateOpenAppPackageName
        if (packageName.isNullOrEmpty()) {
            val url = advert.operateOpenWebUrl
            if (!url.isNullOrEmpty()) {
                openUrl(context, advert.operateOpenWebUrl)
            }
            return
        }
        if (InstalledPackageProvider.isInstalled(packageName)) {
            launchAppInternal(context, advert)
        } else {
            openMarket(context, advert.operateOpenAppPackageName)
        }
    }

    /**
     * Parse and start failures are caught and ignored, so a malformed URL just leaves the tap with
     * no effect.
     */
    private fun openUrl(context: Context, url: String?) {
        try {
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            context.startActivity(intent)
        } catch (e: Exception) {
        }
    }

    /**
     * operateType 1 downloads, 2 opens an app or falls back to web, and 3 opens only the web URL.
     * For example, type 3 with an empty URL does nothing, as does any other type value.
     */
    private fun handleOperate(
        scope: CoroutineScope,
        context: Context,
        advert: Advert
    ) {
        val operateType: Int = advert.operateType
        when (operateType) {
            1 -> downloadApp(scope, context, advert)
            2 -> openAppOrWeb(context, advert)
            3 -> {
                val url = advert.operateOpenWebUrl
                if (!url.isNullOrEmpty()) {
                    openUrl(context, advert.operateOpenWebUrl)
                }
            }

            else -> Unit
        }
    }

    fun preloadAd(activity: Activity, coroutineScope: CoroutineScope) {

    }

    fun releaseAd(activity: Activity, coroutineScope: CoroutineScope) {

    }

    /**
     * The callback gets exactly one of onAdFailed or onAdLoaded, synchronously, before this returns.
     * loadExpressAdWithCallback and loadExpressAdAlt behave the same way.
     */
    fun loadExpressAd(
        advert: Advert,
        activity: Activity,
        coroutineScope: CoroutineScope,
        expressViewWidth: Float,
        niuLoadAdCallback: AdLoadCallback
    ) {
        val view = createExpressView(activity, coroutineScope, expressViewWidth, advert)
        if (view == null) {
            niuLoadAdCallback.onAdFailed()
        } else {
            niuLoadAdCallback.onAdLoaded(view)
        }
    }

    fun loadExpressAdWithCallback(
        advert: Advert,
        activity: Activity,
        coroutineScope: CoroutineScope,
        expressViewWidth: Float,
        niuLoadAdCallback: AdLoadCallback
    ) {
        val view = createExpressView(activity, coroutineScope, expressViewWidth, advert)
        if (view == null) {
            niuLoadAdCallback.onAdFailed()
        } else {
            niuLoadAdCallback.onAdLoaded(view)
        }
    }

    /**
     * Banner counterpart of loadExpressAd, with the same one-callback contract.
     */
    fun loadBannerAd(
        advert: Advert,
        activity: Activity,
        coroutineScope: CoroutineScope,
        expressViewWidth: Float,
        expressViewHeight: Float,
        niuLoadAdCallback: AdLoadCallback
    ) {
        val view = createBannerView(activity, coroutineScope, expressViewWidth, advert)
        if (view == null) {
            niuLoadAdCallback.onAdFailed()
        } else {
            niuLoadAdCallback.onAdLoaded(view)
        }
    }

    fun loadExpressAdAlt(
        advert: Advert,
        activity: Activity,
        coroutineScope: CoroutineScope,
        expressViewWidth: Float,
        niuLoadAdCallback: AdLoadCallback
    ) {
        val view = createExpressView(activity, coroutineScope, expressViewWidth, advert)
        if (view == null) {
            niuLoadAdCallback.onAdFailed()
        } else {
            niuLoadAdCallback.onAdLoaded(view)
        }
    }

    /**
     * This is the gate consulted before any view is built or any event is recorded, and a false
     * result makes the load methods call onAdFailed. It accepts every advert.
     */
    private fun isAdValid(advert: Advert): Boolean {
        return true
    }
}
