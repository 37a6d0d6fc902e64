package com.zalteria.model.rest.bean;

import java.util.List;

/** Counts of goods waiting to be ordered, per platform. */
public class GetDaigouCountDTO {
    public int countTaobao;
    public int countPdd;
    public int countKexiadan;
    public List<String> listPic;
    public String qipao;
}
