package cn.syrania.games.tencent_choice.service;

import java.util.List;

/** One list of games of the Tencent choice store (missing from the first commit). */
public class TencentGetGameListBean {
    private List<TencentGetGameListGamesBean> games;
    private int total_page;
    private int sence;

    public List<TencentGetGameListGamesBean> getGames() { return games; }
    public int getTotal_page() { return total_page; }
    public int getSence() { return sence; }
}
