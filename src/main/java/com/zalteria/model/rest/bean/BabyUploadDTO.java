/*
 * Mirrors BabyDTO, but names the id babyId and keeps birthday as a String.
 */
package com.zalteria.model.rest.bean;

public class BabyUploadDTO {
    public String babyId;
    public int babySex;
    public String birthday;
}
