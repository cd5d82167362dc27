package app.imagebrowser;

/** The state of one request as a screen observes it: its code, message, data and success. */
public class ApiState<T> {
    private int code;
    private String msg;
    private T data;
    private boolean success;

    public int getCode() { return code; }

    public void setCode(int code) { this.code = code; }

    public String getMsg() { return msg; }

    public void setMsg(String msg) { this.msg = msg; }

    public T getData() { return data; }

    public void setData(T data) { this.data = data; }

    public boolean isSuccess() { return success; }

    public void setSuccess(boolean success) { this.success = success; }
}
