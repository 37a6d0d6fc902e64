package com.zalteria.model.rest.bean;

/** data of user/GatewayVerifyInit (one-key login); the app reads none of its fields. */
public class GatewayVerifyInitDTO {
}
