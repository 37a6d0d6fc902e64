package com.zalteria.model.rest.bean;

/** A recently read item; the app reads none of its fields. */
public class RecentReadItemDTO {
}
