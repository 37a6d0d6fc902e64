/*
 * Declares no fields itself; its nested type holds one inform text and its androidUrl.
 */
package com.zalteria.model.rest.bean;

public class FuliInfomListDTO {

    public static class FuliInfomDTO {
        public String inform;
        public String androidUrl;
    }
}
