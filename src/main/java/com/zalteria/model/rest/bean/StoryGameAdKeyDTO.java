/*
 * Holds two strings: an ad key and a script string.
 */
package com.zalteria.model.rest.bean;

public class StoryGameAdKeyDTO {
    public String adKey;
    public String jsStr;
}
