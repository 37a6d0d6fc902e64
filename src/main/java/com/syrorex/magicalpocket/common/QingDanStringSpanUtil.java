package com.syrorex.magicalpocket.common;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.syrorex.magicalpocket.ZalteriaApplication;
import com.zalteria.common.utils.EncodeUtil;
import com.zalteria.common.utils.ScreenCalcUtil;
import com.zalteria.model.rest.bean.CopyTipDTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 隐藏的html标签
 */
public class QingDanStringSpanUtil {
    /**
     * Placeholder strings; neither contains ://, so the bare-URL pattern cannot match inside a
     * markdown placeholder.
     */
    private static String markDown = "美物markDown清单";
    private static String htmlContent = "美物htmlContent清单";
    public static boolean isOnLongClick;
    public static String defaultLinkColor = "#FF7272";


    /**
     * Sets 15sp text, 7dp of extra line spacing and the styled text, and stores the raw content as
     * the view's tag. LinkMovementMethod is set only when clickable; without it, ClickableSpan
     * taps are not delivered.
     */
    public static TextView setContentStyle(TextView textView, String content, boolean isClickable, String colorHtml) {
        textView.setTextSize(15.0f);
        textView.setLineSpacing(ScreenCalcUtil.dip2px(ZalteriaApplication.getContext(), 7), 1);
        if (isClickable)
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(getStyleText(content, isClickable, colorHtml));
        textView.setTag(content);
        return textView;
    }


    /**
     * Any exception is caught, and the builder is returned as built so far, which may still
     * contain placeholder text.
     */
    public static SpannableStringBuilder getStyleText(String content, boolean isClickable, String colorHtml) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        try {
            int markDownFromIndex = 0;//markDown链接查找起始下标
            int htmlFromIndex = 0;//html链接查找起始下标
            int clickedIndex;//占位符结束下标
            //支持markdown标签的正则字符串
            String markDownReg = "\\[[\\s\\S]*?\\]\\(([a-zA-Z0-9\\.\\-]*?)://[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|]\\)";
            //支持html标签的正则字符串
            String htmlTagReg = "(([a-zA-Z0-9\\.\\-]*?)://[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|])";
            Pattern markDownPattern = Pattern.compile(markDownReg);
            Matcher markdownMatcher = markDownPattern.matcher(content);
            // getCopyTipList runs this matcher to its end with find(); replaceAll on the next line
            // resets it first, so every markdown link is still replaced.
            List<CopyTipDTO> markDownList = getCopyTipList(markdownMatcher, content);//markDownList
            String htmlStr = markdownMatcher.replaceAll(markDown);

            Pattern htmlPattern = Pattern.compile(htmlTagReg);
            Matcher htmlMatcher = htmlPattern.matcher(htmlStr);
            List<CopyTipDTO> htmlList = new ArrayList<>();//htmlList
            while (htmlMatcher.find()) {
                String group = htmlMatcher.group();
                CopyTipDTO dto = new CopyTipDTO();
                // For bare URLs, the html kept for the click is the URL-encoded form in
                // parentheses, and every entry shows the same fixed web-link title.
                dto.html ="(" + EncodeUtil.urlEncode(group) +")";
                dto.displayTitle = "网页链接";
                htmlList.add(dto);
            }
            htmlStr = htmlMatcher.replaceAll(htmlContent);

            text.append(htmlStr);

            int markDownListIndex = 0;
            int htmlListIndex = 0;
            while (htmlStr.contains(markDown) || htmlStr.contains(htmlContent)) {
                int openIndex = htmlStr.indexOf(markDown, markDownFromIndex);//markDown链接首个字符下标
                int htmlIndex = htmlStr.indexOf(htmlContent, htmlFromIndex);//html链接首个字符下标
                if (htmlIndex != -1 && openIndex != -1) {
                    // When both kinds remain, the one that starts earlier in htmlStr is handled
                    // first.
                    if (htmlIndex >= openIndex) {
                        // quoteReplacement keeps a $ or backslash in a user-written title from
                        // being read by replaceFirst as a group reference; the fixed web-link
                        // title needs no quoting.
                        htmlStr = htmlStr.replaceFirst(markDown, Matcher.quoteReplacement(markDownList.get(markDownListIndex).displayTitle));
                        clickedIndex = openIndex + markDown.length();
                        text.replace(openIndex, clickedIndex, markDownList.get(markDownListIndex).displayTitle);
                        if (isClickable)
                            setClickableSpan(text, markDownList, markDownListIndex, openIndex);
                        setColorSpan(text, markDownList, markDownListIndex, openIndex, colorHtml);
                        markDownListIndex++;
                        // Searching from one past this offset moves the next search beyond the
                        // title just inserted.
                        markDownFromIndex = openIndex + 1;
                    } else {
                        htmlStr = htmlStr.replaceFirst(htmlContent, htmlList.get(htmlListIndex).displayTitle);
                        clickedIndex = htmlIndex + htmlContent.length();
                        text.replace(htmlIndex, clickedIndex, htmlList.get(htmlListIndex).displayTitle);
                        if (isClickable)
                            setClickableSpan(text, htmlList, htmlListIndex, htmlIndex);
                        setColorSpan(text, htmlList, htmlListIndex, htmlIndex, colorHtml);
                        htmlListIndex++;
                        htmlFromIndex = htmlIndex + 1;
                    }
                } else if (htmlIndex == -1 && openIndex != -1) {
                    htmlStr = htmlStr.replaceFirst(markDown, Matcher.quoteReplacement(markDownList.get(markDownListIndex).displayTitle));
                    clickedIndex = openIndex + markDown.length();
                    text.replace(openIndex, clickedIndex, markDownList.get(markDownListIndex).displayTitle);
                    if (isClickable)
                        setClickableSpan(text, markDownList, markDownListIndex, openIndex);
                    setColorSpan(text, markDownList, markDownListIndex, openIndex, colorHtml);
                    markDownListIndex++;
                    markDownFromIndex = openIndex + 1;
                } else if (htmlIndex != -1 && openIndex == -1) {
                    htmlStr = htmlStr.replaceFirst(htmlContent, htmlList.get(htmlListIndex).displayTitle);
                    clickedIndex = htmlIndex + htmlContent.length();
                    text.replace(htmlIndex, clickedIndex, htmlList.get(htmlListIndex).displayTitle);
                    if (isClickable)
                        setClickableSpan(text, htmlList, htmlListIndex, htmlIndex);
                    // colorHtml is passed here as in the other branches.
                    setColorSpan(text, htmlList, htmlListIndex, htmlIndex, colorHtml);
                    htmlListIndex++;
                    htmlFromIndex = htmlIndex + 1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }

    /**
     * Builds one entry per match, in match order. displayTitle is the first bracketed text, title
     * is that text rebracketed, and html is the first parenthesised text with its parentheses.
     */
    public static List<CopyTipDTO> getCopyTipList(Matcher markdownMatcher, String content) {
        List<CopyTipDTO> markDownList = new ArrayList<>();//markDownList
        try {
            while (markdownMatcher.find()) {
                String group = markdownMatcher.group();
                CopyTipDTO dto = new CopyTipDTO();
                Pattern displayTitlePattern = Pattern.compile("(?<=\\[)(.+?)(?=\\])");
                Matcher displayTitleMatcher = displayTitlePattern.matcher(group);
                if (displayTitleMatcher.find()) {
                    dto.displayTitle = displayTitleMatcher.group();
                    dto.title = "[" + dto.displayTitle + "]";
                }
                Pattern htmlContentPattern = Pattern.compile("(?<=\\()(.+?)(?=\\))");
                Matcher htmlMatcher = htmlContentPattern.matcher(group);
                if (htmlMatcher.find())
                    dto.html = "(" + htmlMatcher.group() + ")";//markdownStr  ->  markdownList
                markDownList.add(dto);
            }

            StringBuffer stringBuffer = new StringBuffer(content);
            int searchFromIndex = 0;//markdownStr  ->  markdownList_format
            for (int i = 0; i < markDownList.size(); i++) {
                CopyTipDTO dto = markDownList.get(i);
                dto.index = stringBuffer.indexOf(dto.title + dto.html, searchFromIndex);
                stringBuffer.replace(dto.index, dto.index + (dto.title + dto.html).length(), dto.displayTitle);
                searchFromIndex = dto.index + 1;
            }
            // The list is sorted by CopyTipDTO's own ordering; an exception in the loops above
            // returns the list built so far, unsorted.
            Collections.sort(markDownList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return markDownList;
    }

    private static void setClickableSpan(SpannableStringBuilder text, final List<CopyTipDTO> markDownList, final int index, int openIndex) {
        try {
            // The span runs from openIndex for displayTitle.length() characters, which is exactly
            // the title the caller just wrote into text.
            text.setSpan(new Clickable(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A true isOnLongClick swallows one click, and the flag is
                                    // cleared after every click either way.
                                    if (!isOnLongClick) {
                                        // Removes the wrapping parentheses, and any others in the
                                        // string, before the link is opened.
                                        String html = markDownList.get(index).html.replace("(","").replace(")","");

                                        if (html.startsWith("tel://") || html.startsWith("sms://") || html.startsWith("mailto://"))
                                            html = html.replace("//", "");

                                        DeepLinkUtil.openDeepLink(html, 0, null, null);
                                    }
                                    isOnLongClick = false;
                                }
                            }
                    ),
                    openIndex,
                    (openIndex + markDownList.get(index).displayTitle.length()),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private static void setColorSpan(SpannableStringBuilder text, List<CopyTipDTO> markDownList, int i, int openIndex, String colorHtml) {
        try {
            // An empty colorHtml adds no color span; an unparseable one makes Color.parseColor
            // throw, which is caught and leaves the text uncolored.
            if (!TextUtils.isEmpty(colorHtml))
                text.setSpan(
                        new ForegroundColorSpan(Color.parseColor(colorHtml)),// 设置颜色
                        openIndex,
                        (openIndex + markDownList.get(i).displayTitle.length()),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static String getOrignalText(String content, List<CopyTipDTO> markDownList) {
        try {
            if (markDownList != null && !markDownList.isEmpty()) {
                // The caller's list is re-sorted in place, while the index shifts below are made
                // on the objects returned by clone().
                Collections.sort(markDownList);
                List<CopyTipDTO> list = new ArrayList<>();
                for (CopyTipDTO copyTipDTO : markDownList) {
                    list.add(copyTipDTO.clone());
                }
                StringBuffer stringBuffer = new StringBuffer(content);
                for (int i = 0; i < list.size(); i++) {
                    CopyTipDTO dto = list.get(i);
                    stringBuffer.replace(dto.index, (dto.index + dto.displayTitle.length()), (dto.title + dto.html));
                    for (int j = i + 1; j < list.size(); j++) {//从 i + 1 开始
                        CopyTipDTO nextDto = list.get(j);
                        nextDto.index = nextDto.index + ((dto.title + dto.html).length() - dto.displayTitle.length());
                    }
                }
                return stringBuffer.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * Wraps a plain OnClickListener as a ClickableSpan; updateDrawState paints with the paint's
     * link color and no underline.
     */
    static class Clickable extends ClickableSpan implements View.OnClickListener {
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener mListener) {
            this.mListener = mListener;
        }

        @Override
        public void onClick(View view) {
            mListener.onClick(view);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }

    /**
     * 更新指定位置后的链接列表的Index
     */
    public static void shiftLinkList(List<CopyTipDTO> list, boolean isSingle, int updateAfterIndex, int offset) {
        // Sorts the list, then moves every index at or after updateAfterIndex: down by offset when
        // isSingle, up otherwise. Example: indices 3 and 10 with updateAfterIndex 5 and offset 2
        // become 3 and 8 when isSingle, 3 and 12 otherwise; a null or empty list is left alone.
        try {
            if (list != null && !list.isEmpty()) {
                Collections.sort(list);
                for (int i = 0; i < list.size(); i++) {
                    CopyTipDTO dto = list.get(i);
                    if (isSingle) {
                        if (dto.index >= updateAfterIndex)
                            dto.index = dto.index - offset;
                    } else {
                        if (dto.index >= updateAfterIndex)
                            dto.index = dto.index + offset;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
