package com.zalteria.model.rest.bean;

/** A site source of marks; the app reads none of its fields. */
public class MarkSourceDTO {
}
