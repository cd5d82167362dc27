/*
 * Plain mutable record of one past search: an id, the keyword, the search time and the user id,
 * all kept as Strings with no parsing. userId is a String here, while AppMessage holds it as an
 * int.
 */
package cn.syrania.service.response;

public class AppSearchHistory {

    private String id;
    private String keyword;
    private String searchTime;
    private String userId;

    public String getId() {
        return id;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getSearchTime() {
        return searchTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setSearchTime(String searchTime) {
        this.searchTime = searchTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
