package cn.syrania.games.tencent_choice.service;

import java.util.List;

/** One banner list of the Tencent choice store (missing from the first commit): its banners and scene. */
public class TencentGetBannerListBean {
    private List<TencentGetBannerListBannersBean> banners;
    private int sence;

    public List<TencentGetBannerListBannersBean> getBanners() { return banners; }
    public int getSence() { return sence; }
}
