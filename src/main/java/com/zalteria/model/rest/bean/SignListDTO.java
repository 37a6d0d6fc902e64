/*
 * A sign-in day count plus a list of SignItemDTO entries.
 */
package com.zalteria.model.rest.bean;

import java.util.List;

public class SignListDTO {
    public int signinDay;
    public List<SignItemDTO> list;
}
