/*
 * Models one user message: a type code, a read flag, the owning user id, a creation time string
 * and a nested ContentBean holding the display text and redirect targets. Both AppMessage and
 * ContentBean define value equality, and in each class equals and hashCode cover the same fields.
 * As a result, two messages with matching data count as equal and land in the same hash bucket.
 * AppMessage delegates its content check to ContentBean.equals, which compares all eight content
 * strings.
 */
package cn.syrania.service.response;

public class AppMessage {

    private ContentBean content;
    private String createTime;
    private String id;
    private int msgType;
    private int readStatus;
    private int userId;

    public ContentBean getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public int getMsgType() {
        return msgType;
    }

    public int getReadStatus() {
        return readStatus;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof rather than a class comparison, so a subclass instance can be equal to
        // an AppMessage. A null argument fails this test and returns false.
        if (!(o instanceof AppMessage)) return false;

        AppMessage message = (AppMessage) o;

        if (msgType != message.msgType) return false;
        if (readStatus != message.readStatus) return false;
        if (userId != message.userId) return false;
        // The check is null-safe: two null contents are equal, and one null with one set are not.
        // Otherwise ContentBean.equals decides field by field.
        if (content != null ? !content.equals(message.content) : message.content != null)
            return false;
        if (createTime != null ? !createTime.equals(message.createTime) : message.createTime != null)
            return false;
        return id != null ? id.equals(message.id) : message.id == null;

    }

    public int getUserId() {
        return userId;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Combines the same six fields as equals, so equal messages share a hash. Example: msgType 1
     * with every other field null or 0 steps through 0, 0, 0, 1, 31 and ends at 961. Changing any
     * field after the message is in a HashSet or is a HashMap key changes this value.
     */
    @Override
    public int hashCode() {
        int result = content != null ? content.hashCode() : 0;
        result = 31 * result + (createTime != null ? createTime.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + msgType;
        result = 31 * result + readStatus;
        result = 31 * result + userId;
        return result;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Carries the text and redirect data of a message. Its equals and hashCode both cover all
     * eight strings.
     */
    public static class ContentBean {
        private String context;
        private String headImg;
        private String nick;
        private String redirectHeadId;
        private String redirectHeadType;
        private String redirectId;
        private String redirectType;
        private String title;

        public String getContext() {
            return context;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getNick() {
            return nick;
        }

        public String getRedirectHeadId() {
            return redirectHeadId;
        }

        public String getRedirectHeadType() {
            return redirectHeadType;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ContentBean)) return false;

            ContentBean that = (ContentBean) o;

            // Each string field is compared null-safely in the same pattern. The order differs
            // from the declaration order, but every field is checked exactly once.
            if (context != null ? !context.equals(that.context) : that.context != null)
                return false;
            if (headImg != null ? !headImg.equals(that.headImg) : that.headImg != null)
                return false;
            if (nick != null ? !nick.equals(that.nick) : that.nick != null) return false;
            if (redirectId != null ? !redirectId.equals(that.redirectId) : that.redirectId != null)
                return false;
            if (redirectType != null ? !redirectType.equals(that.redirectType) : that.redirectType != null)
                return false;
            if (title != null ? !title.equals(that.title) : that.title != null) return false;
            if (redirectHeadType != null ? !redirectHeadType.equals(that.redirectHeadType) : that.redirectHeadType != null)
                return false;
            return redirectHeadId != null ? redirectHeadId.equals(that.redirectHeadId) : that.redirectHeadId == null;

        }

        public String getRedirectId() {
            return redirectId;
        }

        public String getRedirectType() {
            return redirectType;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Hashes the eight fields in the same order equals tests them, counting null as 0; int
         * overflow wraps silently.
         */
        @Override
        public int hashCode() {
            int result = context != null ? context.hashCode() : 0;
            result = 31 * result + (headImg != null ? headImg.hashCode() : 0);
            result = 31 * result + (nick != null ? nick.hashCode() : 0);
            result = 31 * result + (redirectId != null ? redirectId.hashCode() : 0);
            result = 31 * result + (redirectType != null ? redirectType.hashCode() : 0);
            result = 31 * result + (title != null ? title.hashCode() : 0);
            result = 31 * result + (redirectHeadType != null ? redirectHeadType.hashCode() : 0);
            result = 31 * result + (redirectHeadId != null ? redirectHeadId.hashCode() : 0);
            return result;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setRedirectHeadId(String redirectHeadId) {
            this.redirectHeadId = redirectHeadId;
        }

        public void setRedirectHeadType(String redirectHeadType) {
            this.redirectHeadType = redirectHeadType;
        }

        public void setRedirectId(String redirectId) {
            this.redirectId = redirectId;
        }

        public void setRedirectType(String redirectType) {
            this.redirectType = redirectType;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
