package com.zalteria.model.rest.bean;

/** The app reads none of its fields. */
public class VerifyCodeDTO {
}
