package com.zalteria.model.rest.bean;

/** An entry of a share / action menu: key, icon and label. */
public class MenuDTO {
    public String menuNum;
    public int menuDraw;
    public String menuName;

    /** Builds one entry per index of the three parallel arrays. */
    public static MenuDTO[] buildMenuArray(String[] nums, int[] draws, String[] names) {
        MenuDTO[] menus = new MenuDTO[nums.length];
        for (int i = 0; i < nums.length; i++) {
            MenuDTO menu = new MenuDTO();
            menu.menuNum = nums[i];
            menu.menuDraw = draws[i];
            menu.menuName = names[i];
            menus[i] = menu;
        }
        return menus;
    }
}
