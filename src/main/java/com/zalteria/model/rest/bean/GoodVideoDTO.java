/*
 * Wraps a video's thumbnail and URL in a nested model; both types are Serializable, so it can be
 * held inside GoodDTO.
 */
package com.zalteria.model.rest.bean;

import java.io.Serializable;

public class GoodVideoDTO implements Serializable {
    public ModelBean model;

    public static class ModelBean implements Serializable {
        public String thumbnail;
        public String videoUrl;
    }
}
