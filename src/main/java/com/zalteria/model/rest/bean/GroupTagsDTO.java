package com.zalteria.model.rest.bean;

/** A channel group; the app reads none of its fields. */
public class GroupTagsDTO {
}
