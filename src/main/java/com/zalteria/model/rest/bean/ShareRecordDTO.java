package com.zalteria.model.rest.bean;

/** A share of a mark; only the count of them is used. */
public class ShareRecordDTO {
}
