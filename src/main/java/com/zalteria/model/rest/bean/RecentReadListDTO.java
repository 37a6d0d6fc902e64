package com.zalteria.model.rest.bean;

/** Recently read items; the app reads none of its fields. */
public class RecentReadListDTO {
}
