package cn.syrania.games.detail

import android.view.View
import android.view.ViewGroup
import app.ad.service.AdRouter
import app.games.binding.GameDetailFragmentBinding
import app.widget.efficientSetVisibility

/** Puts the detail tab's banner ad into its container, or hides the container when no ad loads. */
class BannerCallback(private val binding: GameDetailFragmentBinding) : AdRouter.AdLoadCallback {
    override fun onAdLoaded(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
        binding.gameDetailFragmentAd.removeAllViews()
        binding.gameDetailFragmentAd.addView(view)
        binding.gameDetailFragmentAd.efficientSetVisibility(View.VISIBLE)
    }

    override fun onAdFailed() {
        binding.gameDetailFragmentAd.removeAllViews()
        binding.gameDetailFragmentAd.efficientSetVisibility(View.GONE)
    }
}
