package cn.syrania.games.tencent_choice.service;

/** A banner of a Tencent choice list: the game's package name (app_name), picture, slogan and the banner's id. */
public class TencentGetBannerListBannersBean {
    private String id;
    private String app_name;
    private String picture_url;
    private String game_slogan;

    public String getId() { return id; }
    public String getApp_name() { return app_name; }
    public String getPicture_url() { return picture_url; }
    public String getGame_slogan() { return game_slogan; }
}
