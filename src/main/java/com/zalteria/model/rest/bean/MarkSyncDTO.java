package com.zalteria.model.rest.bean;

import java.util.List;

/**
 * One entry of the mark/update payload. Only the changed group is filled; the others stay null
 * so they are left out of the JSON.
 */
public class MarkSyncDTO {
    public String markId;
    public Short status;
    public Long statusUpdatetime;
    public String readOnTime;
    public String readPosition;
    public String customTitle;
    public Long customTitleUpdatetime;
    public List<String> category;
    public Long categoryUpdatetime;
    public String biaoqian;
}
