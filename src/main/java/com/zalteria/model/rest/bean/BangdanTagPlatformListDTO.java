/*
 * Wraps the list of BangdanTagPlatformDTO groups in one object.
 */
package com.zalteria.model.rest.bean;

import java.util.List;

public class BangdanTagPlatformListDTO {
    public List<BangdanTagPlatformDTO> list;
}
