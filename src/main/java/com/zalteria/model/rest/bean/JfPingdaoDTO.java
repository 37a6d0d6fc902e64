package com.zalteria.model.rest.bean;

/** A JD channel, or a focus (banner) picture of the JD channel page. */
public class JfPingdaoDTO {
    public int id;
    public int jf_pindaoId;
    public String jf_pindaoName;
    public String pindaoName;
    public String bigPictureUrl;
    public String focusImgUrl;
    public String focusImgUrlClick;
    public boolean selected;
}
