/*
 * Rewrites a content list in place and returns the same list object. Each entry whose css name is
 * "vertical_list" is relabelled as a title row, and one content row per app, up to five apps, is
 * inserted directly after it. Other entries are left unchanged.
 */
package app.choice;

import cn.syrania.service.response.AppBaseInfo;
import cn.syrania.service.response.AppContent;

import java.util.List;

public class ContentListExpander {
    // Turns each "vertical_list" entry into a title row followed by up to five content rows.
    public static List<AppContent> expandVerticalLists(List<AppContent> contents) {
        // size is updated by hand because rows are inserted while the loop runs. The list must
        // support add at an index; an unmodifiable list throws UnsupportedOperationException on
        // the first insert.
        int size = contents.size();
        for (int i = 0; i < size; i++) {
            AppContent appContent = contents.get(i);

            if ("vertical_list".equals(appContent.getCssName())) {
                appContent.setCssId(201);
                appContent.setCssName("VERTICAL_VERSION_TITLE");
                List<AppBaseInfo> baseInfos = appContent.getAppBaseInfoList();

                // With a null or empty app list the entry is still relabelled as a title, but no
                // content rows follow it.
                if (baseInfos != null) {
                    int end = baseInfos.size();
                    if (end > 0) {
                        // Only the first five apps get rows. For example, seven apps give one
                        // title row plus five content rows; apps six and seven are not expanded.
                        int realEnd = Math.min(end, 5);
                        for (int j = 0; j < realEnd; j++) {
                            AppBaseInfo baseInfo = baseInfos.get(j);
                            AppContent item = new AppContent();
                            // Only the last inserted row of a group gets this marker. With three
                            // apps that is the row for j = 2.
                            if (j == realEnd - 1) {
                                item.setIsDel(10086);
                            }
                            item.setCssId(202);
                            item.setCssName("VERTICAL_VERSION_CONTENT");

                            item.setAppBaseInfo(baseInfo);
                            // ++i puts each row right after the previous one and also moves the
                            // outer index past it. After three inserts i sits on the last new row,
                            // so the outer i++ lands on the next original entry and the new rows
                            // are never rescanned.
                            contents.add(++i, item);
                            ++size;
                        }
                    }
                }
            }
        }
        return contents;
    }
}
