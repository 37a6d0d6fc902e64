package com.zalteria.model.rest.bean;

/** Name of a recommendation level (score = number of stars). */
public class PingCeScoreDTO {
    public int score;
    public String name;
}
