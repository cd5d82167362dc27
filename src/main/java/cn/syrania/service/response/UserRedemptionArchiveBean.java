/*
 * Holds one redeemed archive with plain setters and no logic. id and archiveId are separate
 * fields. archiveId is the one that carries an archive's id, the same kind of id the other archive
 * beans hold in id.
 */
package cn.syrania.service.response;

/**
 * An archive the user has redeemed (/application/archive/listUserArchive).
 */
public class UserRedemptionArchiveBean {
    private String id;
    private String archiveId;
    private String title;
    private String iconId;
    private int isMode;
    /**
     * score and isMode are primitive ints, so values absent from the response read 0 rather than
     * null.
     */
    private int score;
    private String userGetTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getArchiveId() {
        return archiveId;
    }

    public void setArchiveId(String archiveId) {
        this.archiveId = archiveId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconId() {
        return iconId;
    }

    public void setIconId(String iconId) {
        this.iconId = iconId;
    }

    public int getIsMode() {
        return isMode;
    }

    public void setIsMode(int isMode) {
        this.isMode = isMode;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getUserGetTime() {
        return userGetTime;
    }

    public void setUserGetTime(String userGetTime) {
        this.userGetTime = userGetTime;
    }

}
