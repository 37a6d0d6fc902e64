package com.zalteria.model.rest.bean;

/** The module entries of the follow feed head; the app reads none of its fields. */
public class ListTopMokuaiDTO {
}
