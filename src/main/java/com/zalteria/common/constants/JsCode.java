/*
 * Holds JavaScript snippets, each a javascript: URL around a function that runs immediately, plus
 * one HTML fragment. Most snippets read page text or layout and pass the result back through
 * methods on a page object named base, so results return only through those callbacks. Two
 * snippets need page state: the reflow ones need an ArticleUtil object in the page, and
 * expendMark1 needs the wrapper div that expendMark creates, so expendMark must run first.
 */
package com.zalteria.common.constants;

public class JsCode {


    /**
     * Appends '#' after each sentence end (Chinese full stop, full-width ! or ?, ASCII period or
     * ?, or '!' plus a space) so the receiver can split on '#'. For example, 'A。B? C' becomes
     * 'A。#B?# C'. Only bodyText is passed to readOriginalMark.
     */
    public static String getOriginalMarkText = "javascript:(function(){" +
            "var sep = '#'," +
            "result = []," +
            "sentenceClassName = 'sentence'," +
            "bodyHtml = ''," +
            "bodyText = document.documentElement.innerText," +
            "pattern = /。|！|？|\\.|\\?|! /g;" +
            "bodyText = bodyText.replace(pattern,'$&'+sep);" +
            "   window.base.readOriginalMark(bodyText);" +
            "  })()";

    /**
     * If the page defines no ArticleUtil, the call throws and readReflowMark never fires.
     */
    public static String getReflowMarkText = "javascript:(function(){" +
            "var content=ArticleUtil.getMarkArray();" +
            "   window.base.readReflowMark(content);" +
            "  })()";

    // 重排后，继续朗读，获取当前页面停留的sentence index，然后获取后续的文字
    public static String getRemainSentences = "javascript:(function(){" +
            "var content=ArticleUtil.getMarkArray();" +
            "var index=ArticleUtil.getCurrentSentenceIndex();" +
            "   window.base.readRemainReflowMark(content,index);" +
            "  })()";

    /**
     * This is plain HTML, not a script. The image URL is SERVER_IP followed directly by the path,
     * so SERVER_IP must end in '/'.
     */
    public static String getIntroductionInfo = "<div id='footerdiv'><img id='footer-line' src='" + Constants.SERVER_IP + "api_service/images/line-oval.png' width='196px' height='5px' />" +
            "<p>本页面由神奇口袋在未编辑原始内容的情况下<br />重新排版以提升阅读体验。</p></div>";
    /**
     * Sends only the length of the page's innerText, counted in UTF-16 code units.
     */
    public static String getReflowMarkTextLength = "javascript:(function(){" +
            "var contentLength=document.documentElement.innerText.length;" +
            "  window.base.getMarkContent(contentLength);" +
            "  })()";

    /**
     * Keeps the first of four lookups that finds a node. The loose '== null' also catches the
     * undefined that [0] gives on an empty collection. Children are copied into arr before removal
     * because childNodes is live, and removing nodes while iterating it would skip some. If no
     * lookup finds a node, appendChild throws after the body is already cleared.
     */
    public static String goodDetails = "javascript:(function(){"+
        "var desc = document.getElementById('modules-desc');"+
        "if(desc == null) {"+
        "desc = document.getElementsByClassName('detail-desc')[0];"+
        "}"+
        "if (desc == null) {"+
        "desc = document.getElementById('desc');"+
        "}"+
        "if (desc == null) {"+
        "desc = document.getElementsByClassName('module-desc')[0];"+
        "}"+
        "var arr = [];"+
        "for (let ele of document.body.childNodes) {"+
        "    if (ele.nodeName != 'SCRIPT') {"+
        "        arr.push(ele);"+
        "    }"+
        "}"+
        "for (let e of arr) {"+
        "e.remove();"+
        "}"+
        "document.body.appendChild(desc);"+
        "})()";

    /**
     * Re-parses the whole body inside new_div_forall, clipped to 5000px. Its position:relative
     * lets expendMark1's overlay anchor to its bottom.
     */
    public static String expendMark = "javascript:(function(){" +
            "var body = document.getElementsByTagName('body')[0];" +
            "body.innerHTML = '<div id=\\'new_div_forall\\' style=\\'height:5000px; overflow:hidden;position:relative;\\'>'+body.innerHTML+'</div>' " +
            "})()";

    /**
     * Without expendMark, getElementById returns null here and appendChild throws. A click
     * anywhere on the 240px overlay calls base.articleExpend, sets the wrapper height to auto and
     * hides the overlay.
     */
    public static String expendMark1 = "javascript:(function(){" +
            "var opendiv = document.createElement('div');" +
            "opendiv.id =  'openbtn';" +
            "opendiv.style = 'width: 100%;" +
            "height: 240px;" +
            "position: absolute;" +
            "bottom: 0;" +
            "left: 0;" +
            "right: 0;" +
            "z-index: 1;" +
            "background: linear-gradient(0deg, rgba(255,255,255,1) 0%, rgba(255,255,255,0) 100%, rgba(0,255,255,1) 100%);';" +
            "opendiv.onclick = function(){" +
            "var js_article = document.getElementById('new_div_forall');" +
            "base.articleExpend();" +
            "js_article.style.height='auto';" +
            "var openbtn = document.getElementById('openbtn');" +
            "openbtn.style.display = 'none';" +
            "};" +
            "opendiv.innerHTML = '" +
            "<div style=\"width: 100%;" +
            "top:0px;" +
            "height:140px;" +
            "z-index: 1; " +
            "background-image: linear-gradient(0deg, rgb(255, 255, 255) 0%, rgba(255, 255, 255, 0) 100%, rgb(0, 212, 255) 100%); " +
            "background-position: initial initial; background-repeat: initial initial;" +
            "position:absolute;display:flex;\"></div>" +
            "<div style=\"width:100%;" +
            "height:100px;" +
            "bottom:0px;" +
            "background: #FFFFFF;position: absolute;\">" +
            "<div style=\"height:0.5px;position:absolute;justify-content: center;align-content: center;background:#D6D7E0;left:16px;right:16px;top:0px;\"></div>" +
            "<div style=\"width: 80%;height: 40px;position:absolute;display:flex;justify-content: center;align-content: center;bottom: 30px;left:10%;border-radius:5px;background:#FF4C61;align-items:center;\">" +
            "<div style=\"color: #ffffff;font-size: 16px;font-weight:bolder;\">阅读全文</div>" +
            "<div style=\"align-content: center;height:24px;\"><img src=\"" + Constants.HELP_SERVER_DOMAIN + "help/sqkd/images/arrow-down-white@2x.png\" style=\"width: 24px;\"></div></div></div>';" +
            "document.getElementById('new_div_forall').appendChild(opendiv); })()";

    /**
     * Checks only the first div: if its text is at most 200 characters and contains any of six
     * phrases, it reports 1, otherwise 0. With no div at all, div_ary[0] is undefined, so reading
     * innerText throws and no report is sent.
     */
    public static String articleDeleteJS = "javascript:(function(){"+
            "var div_ary=document.getElementsByTagName('div');"+
            "if(typeof(div_ary)=='object'){"+
            "var first_inner_text=div_ary[0].innerText;"+
            "if(first_inner_text.length<=200&&(first_inner_text.search('该内容已被发布者删除')!=-1||first_inner_text.search('此内容因违规无法查看')!=-1||first_inner_text.search('内部错误')!=-1||first_inner_text.search('此账号已被')!=-1||first_inner_text.search('此帐号已被')!=-1||first_inner_text.search('微信公众平台运营中心')!=-1)){"+
            "base.checkIsDelete(1)"+
            "}else{"+
            "base.checkIsDelete(0)"+
            "}"+
            "}else{"+
            "base.checkIsDelete(0)"+
            "}"+
            "})()";
}
