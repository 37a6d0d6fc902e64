package com.zalteria.common.constants;

//标记的各种修改动作
public class MarkOperationCode {
    /**
     * Each code names the single mark field that an update changes, so values must stay distinct.
     */
    public static final int UPDATE_STATUS=1;//update status
    public static final int UPDATE_PRIVATE=2;//update is_private
    public static final int UPDATE_TITLE=3;//update title
    public static final int UPDATE_CATEGORY=4;//update category_id
}
