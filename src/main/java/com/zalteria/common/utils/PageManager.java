package com.zalteria.common.utils;

/**
 * Paging state of one list: pages count from 1, page_num is the page size, and isLastPage is
 * set from each response.
 */
public class PageManager {
    public int current_page = 1;
    public int page_num = 20;
    public boolean isLastPage = false;

    /** Back to the first page with the default size, for a fresh load. */
    public void init() {
        current_page = 1;
        page_num = 20;
        isLastPage = false;
    }

    public void nextPage() {
        current_page++;
    }

    public boolean hasMore() {
        return !isLastPage;
    }
}
