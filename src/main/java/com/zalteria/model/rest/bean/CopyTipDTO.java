package com.zalteria.model.rest.bean;

/**
 * A link inside a published text: displayTitle is what the text shows at index, title and html
 * make up the original markup. Lists are sorted by index.
 */
public class CopyTipDTO implements Cloneable, Comparable<CopyTipDTO> {
    public int index;
    public String title;
    public String displayTitle;
    public String html;
    public boolean isSuperLink;

    @Override
    public CopyTipDTO clone() {
        try {
            return (CopyTipDTO) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public int compareTo(CopyTipDTO o) {
        return Integer.compare(index, o.index);
    }
}
