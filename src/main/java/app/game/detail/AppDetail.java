/*
 * Mutable holder for one app's detail data: display text, package and version info, media links,
 * an attached task, and UI flags. Every field is public and unchecked. Only visible (true) and
 * columns (3) start non-default.
 */
package app.game.detail;

import cn.syrania.service.response.AppTag;
import cn.syrania.service.response.AppTask;

import java.util.List;

public class AppDetail {

    public CharSequence title;

    public CharSequence subtitle;

    public String category;

    public List<AppTag> tags;

    public String packageName;

    public int version;

    public int size;

    public List<String> screenshots;

    public String icon;

    public String downloadUrl;

    public String developer;

    public String description;

    public String permission;

    public String remark;

    public String updateTime;

    public AppTask task;

    public boolean visible = true;

    public boolean installed;

    public boolean pinned = false;

    public int type;

    public int sortOrder;

    public int columns = 3;
}
