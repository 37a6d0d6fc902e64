/*
 * Helpers for category lists: building display strings, sorting a list in place, and sending
 * category changes to the server. Every write wraps one or more CategoryDTO objects in a list,
 * sets dataActive to a state code (usually also updatetime), serializes the list with the shared
 * Gson, and hands it to DataCenter's category rest source. That hand-off is either asynchronous or
 * synchronous, and the synchronous form returns the upload response. The codes used are 1 on add,
 * 2 on update or reorder, 3 in deleteCategoryAndMark and 4 in deleteCategoryOnly.
 */
package com.syrorex.magicalpocket.common;

import android.text.TextUtils;

import com.syrorex.magicalpocket.ZalteriaApplication;
import com.zalteria.common.utils.CharacterParser;
import com.zalteria.common.utils.JsonUtil;
import com.zalteria.model.DataCenter;
import com.zalteria.model.rest.bean.CategoryDTO;
import com.zalteria.model.rest.bean.OtherUserDTO;
import com.zalteria.model.rest.response.CategoryRestResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CategoryUtil {

    /**
     * Names are joined with " / ", so names A, B and C give "A / B / C"; a null or empty list
     * gives the fixed uncategorized label.
     */
    public static String getCategoriesName(List<CategoryDTO> categories) {
        if (categories == null || categories.isEmpty()) {
            return "未分类";
        }
        if (categories.size() == 1) {
            return categories.get(0).name;
        } else {
            StringBuffer categoryName = new StringBuffer();
            for (int i = 0; i < categories.size(); i++) {
                if (i == categories.size() - 1) {
                    categoryName.append(categories.get(i).name);
                } else {
                    categoryName.append(categories.get(i).name + " / ");
                }
            }
            return categoryName.toString();
        }
    }

    /**
     * useNames picks names, otherwise ids, joined by separator. For example, ids 1 and 2 with
     * separator "," give "1,2". An empty list gives "" and a null list throws.
     */
    public static String getCategories(List<OtherUserDTO.CategoryInfo> categoryInfos, boolean useNames, String separator) {
        if (categoryInfos.size() == 1) {
            return useNames ? categoryInfos.get(0).categoryName : categoryInfos.get(0).categoryId;
        } else {
            StringBuffer categoryTag = new StringBuffer();
            for (int i = 0; i < categoryInfos.size(); i++) {
                if (useNames) {
                    categoryTag.append(categoryInfos.get(i).categoryName);
                } else {
                    categoryTag.append(categoryInfos.get(i).categoryId);
                }
                // The separator goes only between items, so n items get n-1 separators, and the
                // single-item branch above gives the same result as this loop.
                if (i != categoryInfos.size() - 1) {
                    categoryTag.append(separator);
                }
            }
            return categoryTag.toString();
        }
    }





    /**
     * 排序集合
     *
     * @param sortType 类型 0 手动 1 自动 2 按名称
     * @param dataList 集合
     */
    public static void sortCategoryList(int sortType, List<CategoryDTO> dataList) {
        // Any exception is only printed, so the list keeps whatever order it had when the
        // exception was thrown.
        try {
            // Only sort types 0, 1 and 2 are handled; any other value leaves the list unchanged.
            if (sortType == 0) {
                Collections.sort(dataList, new SortComparator.ManualSortComparator());
            } else if (sortType == 1) {
                Collections.sort(dataList, new SortComparator.AutoSortComparator());
            } else if (sortType == 2) {
                List<CategoryDTO> mSourceDateList = new ArrayList<>();
                CharacterParser characterParser = CharacterParser.getInstance();
                SortComparator.CategoryPinyinComparator mComparator = new SortComparator.CategoryPinyinComparator();
                if (dataList != null && dataList.size() > 0) {
                    for (int i = 0; i < dataList.size(); i++) {
                        CategoryDTO sortModel = dataList.get(i);
                        // Each named category gets its name converted to pinyin through
                        // CharacterParser; the uppercased first character becomes the sort letter
                        // and the uppercased full pinyin becomes the sort key. Categories with an
                        // empty name get "#" for both.
                        if (!TextUtils.isEmpty(sortModel.name)) {
                            // 汉字转换成拼音
                            String chineseStr = characterParser.getSelling(sortModel.name);
                            // If the pinyin string is empty, substring throws, and the outer catch
                            // stops the sort before the list is cleared.
                            String sortString = chineseStr.substring(0, 1).toUpperCase();
                            // 正则表达式，判断首字母是否是英文字母
                            if (sortString.matches("[A-Z]")) {
                                sortModel.setSortLetters(sortString.toUpperCase());
                                sortModel.setSortPinYin(chineseStr.toUpperCase());
                            } else {
                                sortModel.setSortLetters(sortString.toUpperCase());
                                sortModel.setSortPinYin(chineseStr.toUpperCase());
                            }
                        } else {
                            sortModel.setSortLetters("#");
                            sortModel.setSortPinYin("#");
                        }
                        mSourceDateList.add(sortModel);
                    }
                    // The list is refilled with the same objects in the same order and then sorted
                    // by sort letter and pinyin through the comparator.
                    dataList.clear();
                    dataList.addAll(mSourceDateList);
                    Collections.sort(dataList, mComparator);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * This method and addGetCategory do the same thing: they mark the caller's DTO as active (1)
     * and upload it asynchronously.
     */
    public static void addCategory(CategoryDTO categoryDTO) {
        List<CategoryDTO> linkedTreeMaps = new ArrayList<>();
        categoryDTO.dataActive = (short) 1;
        linkedTreeMaps.add(categoryDTO);
        DataCenter.getCategoryRestSource(ZalteriaApplication.getContext()).uploadInAsyn(JsonUtil.getGSON().toJson(linkedTreeMaps));
    }

    public static void addGetCategory(CategoryDTO categoryDTO) {
        List<CategoryDTO> linkedTreeMaps = new ArrayList<>();
        categoryDTO.dataActive = (short) 1;
        linkedTreeMaps.add(categoryDTO);
        DataCenter.getCategoryRestSource(ZalteriaApplication.getContext()).uploadInAsyn(JsonUtil.getGSON().toJson(linkedTreeMaps));
    }

    public static void updateCategory(CategoryDTO categoryDTO) {
        List<CategoryDTO> linkedTreeMaps = new ArrayList<>();
        categoryDTO.dataActive = (short) 2;
        categoryDTO.updatetime = System.currentTimeMillis();
        linkedTreeMaps.add(categoryDTO);
        DataCenter.getCategoryRestSource(ZalteriaApplication.getContext()).uploadInAsyn(JsonUtil.getGSON().toJson(linkedTreeMaps));
    }

    /**
     * Same as updateCategory, but it blocks until the upload finishes and returns the server's
     * response.
     */
    public static CategoryRestResponse.UploadResponse updateCategorySync(CategoryDTO categoryDTO) {
        List<CategoryDTO> linkedTreeMaps = new ArrayList<>();
        categoryDTO.dataActive = (short) 2;
        categoryDTO.updatetime = System.currentTimeMillis();
        linkedTreeMaps.add(categoryDTO);
        return DataCenter.getCategoryRestSource(ZalteriaApplication.getContext()).uploadInSync(JsonUtil.getGSON().toJson(linkedTreeMaps));
    }

    /**
     * Each DTO gets its own currentTimeMillis reading, so the timestamps in one batch can differ
     * slightly.
     */
    public static void updateCategory(List<CategoryDTO> categoryDTOS) {
        List<CategoryDTO> linkedTreeMaps = new ArrayList<>();
        for (CategoryDTO category : categoryDTOS) {
            category.dataActive = (short) 2;
            category.updatetime = System.currentTimeMillis();
            linkedTreeMaps.add(category);
        }
        DataCenter.getCategoryRestSource(ZalteriaApplication.getContext()).uploadInAsyn(JsonUtil.getGSON().toJson(linkedTreeMaps));
    }

    /**
     * Sends fresh copies that hold only the fields shown. orderid counts down from the list size,
     * so the first item has the highest value: three items get 3, 2 and 1.
     */
    public static CategoryRestResponse.UploadResponse updateCategorySort(List<CategoryDTO> categoryDTOS) {
        List<CategoryDTO> linkedTreeMaps = new ArrayList<>();
        for (int i = 0; i < categoryDTOS.size(); i++) {
            CategoryDTO categoryDTO = categoryDTOS.get(i);
            CategoryDTO category = new CategoryDTO();
            category.userId = categoryDTO.userId;
            category.id = categoryDTO.id;
            category.orderid = (long) (categoryDTOS.size() - i);
            category.isgoods = categoryDTO.isgoods;
            category.name = categoryDTO.name;
            category.privated = categoryDTO.privated;
            category.dataActive = (short) 2;
            category.updatetime = System.currentTimeMillis();
            linkedTreeMaps.add(category);
        }
        return DataCenter.getCategoryRestSource(ZalteriaApplication.getContext()).uploadSortInSync(JsonUtil.getGSON().toJson(linkedTreeMaps));
    }

    /**
     * Sends a new DTO that holds only the id, time, current user id, collection type and code 4,
     * leaving the caller's objects untouched.
     */
    public static void deleteCategoryOnly(String categoryId, int collectionType) {
        List<CategoryDTO> linkedTreeMaps = new ArrayList<>();
        CategoryDTO categoryDTO = new CategoryDTO();
        categoryDTO.updatetime = System.currentTimeMillis();
        categoryDTO.id = categoryId;
        categoryDTO.dataActive = (short) 4;
        categoryDTO.userId = ZalteriaApplication.getUserId_2();
        categoryDTO.isgoods = collectionType;
        linkedTreeMaps.add(categoryDTO);
        DataCenter.getCategoryRestSource(ZalteriaApplication.getContext()).uploadInAsyn(JsonUtil.getGSON().toJson(linkedTreeMaps));
    }


    /**
     * Unlike deleteCategoryOnly, this sends no userId or collection type, only the id, time and
     * code 3.
     */
    public static void deleteCategoryAndMark(String categoryId) {
        List<CategoryDTO> linkedTreeMaps = new ArrayList<>();
        CategoryDTO categoryDTO = new CategoryDTO();
        categoryDTO.updatetime = System.currentTimeMillis();
        categoryDTO.id = categoryId;
        categoryDTO.dataActive = (short) 3;
        linkedTreeMaps.add(categoryDTO);
        DataCenter.getCategoryRestSource(ZalteriaApplication.getContext()).uploadInAsyn(JsonUtil.getGSON().toJson(linkedTreeMaps));
    }

}
