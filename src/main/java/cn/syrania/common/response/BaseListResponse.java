package cn.syrania.common.response;

import java.util.List;

/**
 * A reply whose data is a list, with the paging fields some list endpoints add.
 */
public class BaseListResponse<T> {
    private int code;
    private String msg;
    private List<T> data;
    private int current;
    private int total;
    private int size;

    public int getCode() { return code; }

    public void setCode(int code) { this.code = code; }

    public String getMsg() { return msg; }

    public void setMsg(String msg) { this.msg = msg; }

    public List<T> getData() { return data; }

    public void setData(List<T> data) { this.data = data; }

    public int getCurrent() { return current; }

    public int getTotal() { return total; }

    public int getSize() { return size; }

    public boolean isSuccessful() { return code == 1; }
}
