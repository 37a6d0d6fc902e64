package com.zalteria.model.rest.bean;

import java.io.Serializable;
import java.util.ArrayList;

/** Reviews of a good shown on its page; passed to the fragment as Serializable. */
public class PingCeInfoDTO implements Serializable {
    public String score;
    public int total;
    public ArrayList<DayMarkDTO> list;
}
