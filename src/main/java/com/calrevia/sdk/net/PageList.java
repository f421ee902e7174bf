package com.calrevia.sdk.net;

import java.util.List;

/**
 * One page of a list answer; nextMarker is the cursor of the next page where the server pages so.
 */
public class PageList<T> {

    private List<T> datas;
    private int total;
    private boolean lastPage;
    private String nextMarker;

    public List<T> getDatas() {
        return datas;
    }

    public int getTotal() {
        return total;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public String getNextMarker() {
        return nextMarker;
    }
}
