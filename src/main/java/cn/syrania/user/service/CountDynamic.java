package cn.syrania.user.service;

/**
 * Written for this build (the first commit reads it but has no source for it): a user's dynamic counts as
 * /comment/comment/countUserDynamic returns them, the fields HomePageViewModel reads.
 */
public class CountDynamic {
    private int userCommentCount;
    private int userBravimexCount;
    private int userPostCount;

    public int getUserCommentCount() { return userCommentCount; }

    public int getUserBravimexCount() { return userBravimexCount; }

    public int getUserPostCount() { return userPostCount; }
}
