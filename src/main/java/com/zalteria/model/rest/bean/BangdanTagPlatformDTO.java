/*
 * Groups BangdanTagDTO channels under a named platform; the list field is declared as ArrayList.
 */
package com.zalteria.model.rest.bean;

import java.util.ArrayList;
import java.util.List;

public class BangdanTagPlatformDTO {
    public String name;
    public int platform;
    public ArrayList<BangdanTagDTO> channelList;
}
