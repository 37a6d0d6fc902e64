package com.zalteria.model.rest.bean;

import java.util.List;

/** The user's channels and the channels that can still be added. */
public class MyOtherTagDTO {
    public List<TagItem> listMyPindao;
    public List<TagItem> listKtjPindao;
}
