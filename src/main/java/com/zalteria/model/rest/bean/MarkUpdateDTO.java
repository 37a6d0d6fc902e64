package com.zalteria.model.rest.bean;

import java.util.List;

/** Result of updating a mark: the dynamics created for it. */
public class MarkUpdateDTO {
    public List<DynamicId> dynamicIds;

    public static class DynamicId {
        public String dyncId;
        public String markId;
    }
}
