/*
 * Mutable holder for one comment's display data: several strings, two flags and an AppComment.
 * Each field is written only by its setter and read by its getter, with no validation. The strings
 * and comment stay null, and both flags stay false, until they are set.
 */
package bravimex.detail;

import cn.syrania.comment.api.AppComment;

public class CommentDetail {
    private String nickname;
    private String avatarUrl;
    private String content;
    private String id;
    private boolean flagged;
    private String subtitle;
    private String coverUrl;
    private boolean visible;
    /**
     * Stored independently of the other fields, so setting it changes no other field, such as
     * nickname or content.
     */
    private AppComment comment;

    public AppComment getComment() {
        return comment;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Accepts null; the value is stored as given.
     */
    public void setComment(AppComment comment) {
        this.comment = comment;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    /**
     * Stored as given with no link to flagged; the two flags can be set in any combination.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
