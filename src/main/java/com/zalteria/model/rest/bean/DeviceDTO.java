/*
 * Holds two activity names as Strings, both null until set.
 */
package com.zalteria.model.rest.bean;

public class DeviceDTO {
    public String autoStartActivity;
    public String alertWindowActivity;
}
