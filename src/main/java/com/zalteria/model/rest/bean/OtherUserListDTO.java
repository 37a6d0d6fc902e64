package com.zalteria.model.rest.bean;

import java.util.List;

/** One page of users; freeList holds the users followed for free. */
public class OtherUserListDTO {
    public List<OtherUserDTO> list;
    public List<OtherUserDTO> freeList;
    public int pageNo;
    public int isLastPage;
}
