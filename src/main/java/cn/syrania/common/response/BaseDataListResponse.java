/*
 * Holds a reply whose data is one page: code and msg as in the plain envelope, plus a nested Data
 * with the page's records and paging counters. A caller checks isSuccessful, then reads
 * getData().getRecords(); both stay null when the reply lacks them.
 */
package cn.syrania.common.response;

import java.util.List;

/**
 * A reply whose data is one page of records.
 */
public class BaseDataListResponse<T> {
    private int code;
    private String msg;
    private Data<T> data;

    public int getCode() { return code; }

    public void setCode(int code) { this.code = code; }

    public String getMsg() { return msg; }

    public void setMsg(String msg) { this.msg = msg; }

    public Data<T> getData() { return data; }

    public void setData(Data<T> data) { this.data = data; }

    /**
     * Only code 1 counts as success; any other code, including the default 0 of an unfilled reply,
     * is a failure.
     */
    public boolean isSuccessful() { return code == 1; }

    public static class Data<T> {
        /**
         * Null, not an empty list, when the reply carries no records.
         */
        private List<T> records;
        private int current;
        private int pages;
        private int total;
        private int size;

        public List<T> getRecords() { return records; }

        public void setRecords(List<T> records) { this.records = records; }

        public int getCurrent() { return current; }

        public void setCurrent(int current) { this.current = current; }

        public int getPages() { return pages; }

        public void setPages(int pages) { this.pages = pages; }

        public int getTotal() { return total; }

        public void setTotal(int total) { this.total = total; }

        public int getSize() { return size; }

        public void setSize(int size) { this.size = size; }
    }
}
