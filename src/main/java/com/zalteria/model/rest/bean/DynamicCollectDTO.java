/*
 * Holds two int counts, each 0 when never set.
 */
package com.zalteria.model.rest.bean;

public class DynamicCollectDTO {
    public int dyncNum;
    public int yuanchuangNum;
}
