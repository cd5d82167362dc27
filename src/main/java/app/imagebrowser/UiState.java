package app.imagebrowser;

/** The outcome of a screen's action: a code, whether it succeeded, a message and an optional result. */
public class UiState {
    public int code;
    public boolean success;
    public String message;
    public Object data;

    public boolean isSuccess() {
        return success;
    }

    @SuppressWarnings("unchecked")
    public <T> T getData() {
        return (T) data;
    }
}
