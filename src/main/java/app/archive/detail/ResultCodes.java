/*
 * Four integer result codes, each named after and equal to its own value.
 */
package app.archive.detail;

public class ResultCodes {
    public static final int RESULT_CODE_10010 = 10010;
    public static final int RESULT_CODE_10014 = 10014;
    public static final int RESULT_CODE_10016 = 10016;
    public static final int RESULT_CODE_10017 = 10017;
}
