/*
 * Mutable holder for one section entry. It can carry an app, an album, an app list, a title and a
 * subtitle, with visible defaulting to true and selected to false.
 */
package app.games.adapter;

import cn.syrania.service.response.AppAlbumInfo;
import cn.syrania.service.response.AppBaseInfo;

import java.util.List;

public class AppSectionItem {
    public int position;
    public AppBaseInfo baseInfo;
    public AppAlbumInfo albumInfo;
    public String title;
    public String subtitle;
    public List<AppBaseInfo> appList;
    public boolean visible=true;
    public boolean selected=false;
}
