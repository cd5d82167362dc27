/*
 * Integer request codes for the list, detail, search, task, add and update requests. They count up
 * from 10010, so detail is 10011 and update is 10015.
 */
package app.game.detail;

public class AppRequestCodes {

    public static final int REQUEST_LIST = 10010;

    public static final int REQUEST_DETAIL = REQUEST_LIST + 1;

    public static final int REQUEST_SEARCH = REQUEST_LIST + 2;

    public static final int REQUEST_TASK = REQUEST_LIST + 3;

    public static final int REQUEST_ADD = REQUEST_LIST + 4;

    public static final int REQUEST_UPDATE = REQUEST_LIST + 5;
}
