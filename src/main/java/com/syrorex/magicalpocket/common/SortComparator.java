/*
 * Holds comparators for sorting CategoryDTO lists: by manual order id, by bookmark count, by
 * pinyin key and by creation time.
 */
package com.syrorex.magicalpocket.common;

import com.zalteria.model.rest.bean.CategoryDTO;

import java.util.Comparator;

/**
 *
 * Description :  列表类型排序策略
 *
 */
public class SortComparator {

  //手动排序比较器
    public static class ManualSortComparator implements Comparator<CategoryDTO> {
        @Override
        public int compare(CategoryDTO o1, CategoryDTO o2) {
            // Descending: the larger orderid comes first.
            return (int) (o2.orderid - o1.orderid);
        }
    }
  //自动排序比较器
    public static class AutoSortComparator implements Comparator<CategoryDTO> {
        @Override
        public int compare(CategoryDTO o1, CategoryDTO o2) {
            // Descending: the most bookmarked category comes first.
            return o2.bookmarkCount - o1.bookmarkCount;
        }
    }
 // sortPinyin比较器
 public static class CategoryPinyinComparator implements Comparator<CategoryDTO> {
     @Override
     public int compare(CategoryDTO o1, CategoryDTO o2) {
         // A "#" key sorts after every other key and two "#" keys are equal, so ["#","b","a"]
         // sorts as a, b, #.
         if (o2.getSortPinYin().equals("#")){
             return o1.getSortPinYin().equals("#") ? 0 : -1;
         }
         if ( o1.getSortPinYin().equals("#")){
             return 1;
         }
        return o1.getSortPinYin().compareTo(o2.getSortPinYin());
     }

 }

 // 根据创建时间比较
 public static class CategoryTimeComparator implements Comparator<CategoryDTO> {
  @Override
  public int compare(CategoryDTO o1, CategoryDTO o2) {
   // Newest first; Long.compare avoids subtraction on the long timestamps.
   return Long.compare(o2.createtime, o1.createtime);
  }

  }
 
}
