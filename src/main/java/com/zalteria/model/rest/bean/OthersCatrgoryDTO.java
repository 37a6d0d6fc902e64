package com.zalteria.model.rest.bean;

/** A category of another user; the app reads none of its fields. */
public class OthersCatrgoryDTO {
}
