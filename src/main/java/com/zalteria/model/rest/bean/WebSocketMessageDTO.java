package com.zalteria.model.rest.bean;

/** A message from the web socket: a message to show, a notice, or both. */
public class WebSocketMessageDTO {
    public MessageDTO data;
    public MessageDTO notify;
}
