package app.imagebrowser;

/** The state of one request as a screen observes it: its code, message, data and success. */
public class ApiState<T> {
    private int code;
    private String msg;
    private T data;
    private boolean success;
    private int action;

    public int getCode() { return code; }

    public void setCode(int code) { this.code = code; }

    public String getMsg() { return msg; }

    public void setMsg(String msg) { this.msg = msg; }

    public T getData() { return data; }

    public void setData(T data) { this.data = data; }

    public boolean isSuccess() { return success; }

    public void setSuccess(boolean success) { this.success = success; }

    /** Which request of a screen this state answers, where several share one LiveData. */
    public int getAction() { return action; }

    public void setAction(int action) { this.action = action; }
}
