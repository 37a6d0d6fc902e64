package com.zalteria.model.rest.bean;

/** A contact from the phone book; the app reads none of its fields. */
public class PhoneFriendInfoDTO {
}
