/*
 * birthday is a long here but a String in BabyUploadDTO.
 */
package com.zalteria.model.rest.bean;

public class BabyDTO {
    public String id;
    public int babySex;
    public long birthday;
}
