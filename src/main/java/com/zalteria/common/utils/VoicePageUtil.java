/*
 * Pages an in-memory list ten items at a time through global static state. init must run first to
 * set the totals and the current page from a start index. getPageList then slices the current
 * page, nextPage moves START to the next page boundary, and hasMore tells whether CURRENT_PAGE is
 * still in range.
 */
package com.zalteria.common.utils;

import java.util.List;

/**
 * desc:语音阅读分页规则
 */
public class VoicePageUtil {

	/**
	 * 分页的信息
	 */
	//从哪一条开始获取，0是第一条
	public static int START;
	//总共多少页
	public static int TOTAL_PAGE;
	//当前第几页
	public static int CURRENT_PAGE;
	//总共多少条
	public static int TOTAL_COUNT;
	//每页多少条数据
	public static int PAGE_NUM = 10;
	//可能最后一页的数量与正常的每页数量不一样
	public static int m;
	
	
	/**
	 * 声音列表一共有多少条
	 * @param totalCount 总共多少条数据
	 * @param start 从哪一条开始获取，0是第一条
	 */
	public static void init(int totalCount, int start) {
		START = start;
		TOTAL_COUNT = totalCount;
		// Ceiling division: 25 items → (25 + 9)/10 = 3 pages, with m = 5 items on the last page.
		TOTAL_PAGE = (TOTAL_COUNT + PAGE_NUM - 1) / PAGE_NUM;
		m = TOTAL_COUNT % PAGE_NUM;
		CURRENT_PAGE = getCurrentPageNum(start);
	}
	
	
	public static int getCurrentPageNum(int start) {
		if(start == 0)
			return 0;
		else
			return start / PAGE_NUM;
	}
	
	public static void nextPage(){
		CURRENT_PAGE++;
		START = CURRENT_PAGE * PAGE_NUM;
	}
	
	public static boolean hasMore(){
		if(CURRENT_PAGE > TOTAL_PAGE -1)
			return false;
		return true;
	}
	
	/**
	 * 根据分页原则得到获取的数据集合
	 */
	@SuppressWarnings("rawtypes")
	public static List getPageList(List datas){
		List resultList = null;
		// The subList is a view of datas, which must hold at least TOTAL_COUNT items; e.g. 25
		// items on page 2 gives subList(20, 25).
		if(m == 0)
			resultList = datas.subList(START, Math.min(PAGE_NUM * (CURRENT_PAGE + 1), TOTAL_COUNT));
		else{
			if(CURRENT_PAGE == TOTAL_PAGE -1)
				resultList = datas.subList(START, TOTAL_COUNT);
			else
				resultList = datas.subList(START, PAGE_NUM * (CURRENT_PAGE + 1));
		}
		return resultList;
	}
	
}
