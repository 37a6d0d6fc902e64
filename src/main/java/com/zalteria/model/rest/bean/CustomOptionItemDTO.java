/*
 * Holds one option group: its layout ints, the selectable tags in groupOption, and a UserDTO and
 * baby list carried next to them.
 */
package com.zalteria.model.rest.bean;

import java.util.List;

/** One group of the custom options (sex, age, babies, interests). */
public class CustomOptionItemDTO {
    public int groupType;
    public String groupName;
    public int groupColum;
    public int groupCheck;
    public int haveExpansion;
    public List<GroupOptionBean> groupOption;
    /**
     * Starts as a new UserDTO, so it is non-null right after construction, unlike every other
     * reference field here.
     */
    public UserDTO userDTO = new UserDTO();
    public List<BabyDTO> babyDTOList;

    public static class GroupOptionBean {
        public int tagId;
        public String tagName;
        public String tagDesc;
        public String tagTip;
        public int isChecked;
    }
}
