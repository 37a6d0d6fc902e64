package com.zalteria.model.rest.bean;

/** A calendar reminder requested by a web page; callback names the JS function to answer. */
public class AddCalendarDTO {
    public int action;
    public String title;
    public String description;
    public String beginTime;
    public String endTime;
    public String endDate;
    public int repeatType;
    public int interval;
    public int count;
    public long eventId;
    public long event_id;
    public String callback;
}
