package com.zalteria.model.rest.bean;

import java.io.Serializable;
import java.util.List;

/** A qingdan being written or previewed before it is published; passed as Serializable. */
public class QingdanPreviewDTO implements Serializable {
    public String qingdanId;
    public int type;
    public int qingdanType;
    public int template;
    public String userId;
    public String title;
    public String content;
    public String h5Content;
    public String category;
    public String huangtiao;
    public int isbaoliao;
    public String billId;
    public int score;
    public List<String> picList;
    public List<MarkDTO> goodList;
    public List<HuaTiItemDTO> biaoqianList;
}
