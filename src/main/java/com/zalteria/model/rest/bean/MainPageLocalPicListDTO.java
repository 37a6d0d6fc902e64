package com.zalteria.model.rest.bean;

import java.util.List;

/** The background pictures the user can pick for the home page. */
public class MainPageLocalPicListDTO {
    public List<LocalPicDTO> list;

    public static class LocalPicDTO {
        public int picId;
        public String picUrl;
        public int type;
        /** Set by the app for the picture in use. */
        public boolean checked;
    }
}
