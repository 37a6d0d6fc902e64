/*
 * Holds a prompt with its options, each with an int id, a name and a select boolean that starts
 * false.
 */
package com.zalteria.model.rest.bean;

import java.util.List;

public class DiaoChaOptionDTO {
    public String title;
    public String btntxt;
    public List<OptionBean> option;

    public static class OptionBean {
        public int id;
        public String name;
        public boolean select;
    }
}
