/*
 * Generic reply envelope: a code, a message and a typed payload, with isSuccessful as its single
 * success test.
 */
package cn.syrania.common.response;

/**
 * The server's reply envelope: code 1 is success, -2 an invalid token, 10010 a client-side error.
 */
public class BaseResponse<T> {
    private int code;
    private String msg;
    private T data;

    public BaseResponse() {
    }

    /**
     * Leaves data unset, so getData returns null for a reply built this way.
     */
    public BaseResponse(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() { return code; }

    public void setCode(int code) { this.code = code; }

    public String getMsg() { return msg; }

    public void setMsg(String msg) { this.msg = msg; }

    public T getData() { return data; }

    public void setData(T data) { this.data = data; }

    public boolean isSuccessful() { return code == 1; }
}
