/*
 * Carries review statistics as seven ints: a total comment count, a score, and one count for each
 * star level from one to five. Every setter stores any int as given, so nothing ties the five star
 * counts to commentCount or bounds score. All seven read 0 until set.
 */
package cn.syrania.service.response;

/**
 * 描述:App专题统计数据bean
 */

public class AppSubjectPageStatistics {

    private int commentCount;
    private int fiveStarCount;
    private int fourStarCount;
    private int oneStarCount;
    /**
     * An int, so a score with a fractional part must be converted explicitly before setScore is
     * called, since Java does not narrow a double to an int implicitly.
     */
    private int score;
    private int threeStarCount;
    private int twoStarCount;

    public int getCommentCount() {
        return commentCount;
    }

    public int getFiveStarCount() {
        return fiveStarCount;
    }

    public int getFourStarCount() {
        return fourStarCount;
    }

    public int getOneStarCount() {
        return oneStarCount;
    }

    public int getScore() {
        return score;
    }

    public int getThreeStarCount() {
        return threeStarCount;
    }

    public int getTwoStarCount() {
        return twoStarCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setFiveStarCount(int fiveStarCount) {
        this.fiveStarCount = fiveStarCount;
    }

    public void setFourStarCount(int fourStarCount) {
        this.fourStarCount = fourStarCount;
    }

    public void setOneStarCount(int oneStarCount) {
        this.oneStarCount = oneStarCount;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setThreeStarCount(int threeStarCount) {
        this.threeStarCount = threeStarCount;
    }

    public void setTwoStarCount(int twoStarCount) {
        this.twoStarCount = twoStarCount;
    }
}
