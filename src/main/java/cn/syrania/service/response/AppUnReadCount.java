/*
 * Holds three unread message counts as ints, for likes, replies and system messages. No total is
 * kept, so a caller must add them, and all three read 0 until set.
 */
package cn.syrania.service.response;

public class AppUnReadCount {

    private int likeMsgCount;
    private int replyMsgCount;
    private int sysMsgCount;

    public int getLikeMsgCount() {
        return likeMsgCount;
    }

    public int getReplyMsgCount() {
        return replyMsgCount;
    }

    public int getSysMsgCount() {
        return sysMsgCount;
    }

    public void setLikeMsgCount(int likeMsgCount) {
        this.likeMsgCount = likeMsgCount;
    }

    public void setReplyMsgCount(int replyMsgCount) {
        this.replyMsgCount = replyMsgCount;
    }

    public void setSysMsgCount(int sysMsgCount) {
        this.sysMsgCount = sysMsgCount;
    }
}
