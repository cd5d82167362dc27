package app.imagebrowser;

/** The outcome of a screen's action: a code, whether it succeeded, a message and an optional result. */
public class UiState {
    public int code;
    public boolean success;
    public String message;
    public Object data;

    /** The kind of action the state reports; the same value as code. */
    public int getType() {
        return code;
    }

    public void setType(int type) {
        code = type;
    }

    public boolean isSuccess() {
        return success;
    }

    @SuppressWarnings("unchecked")
    public <T> T getData() {
        return (T) data;
    }

    public String getMsg() {
        return message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setMsg(String msg) {
        message = msg;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
