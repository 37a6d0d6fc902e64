package com.zalteria.model.rest.bean;

/** A note on a mark; the app reads none of its fields. */
public class NoteDTO {
}
