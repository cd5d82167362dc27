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
}
