package com.zalteria.model.rest.bean;

import java.util.List;

/** The A/B tests of this user (user/listABTest); the list is stored as JSON. */
public class ListABTestDTO {
    public List<ListABTestBean> listABTest;

    public static class ListABTestBean {
    }
}
