package com.zalteria.model.rest.bean;

import java.io.Serializable;
import java.util.List;

/** A buyer's review of a good. */
public class GoodCommentDTO implements Serializable {
    public String userName;
    public String headPic;
    public String content;
    public List<String> images;
}
