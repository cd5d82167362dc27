package cn.syrania.games.tencent_choice.service;

/** A game of a Tencent choice list: its package name (app_name) and description. */
public class TencentGetGameListGamesBean {
    private String app_name;
    private String desc;

    public String getApp_name() { return app_name; }
    public String getDesc() { return desc; }
}
