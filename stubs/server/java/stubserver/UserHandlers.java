// Part of the backend stand-in: UserApi (user/, usermark/, phoneList/, app/, invitation/, device/).
package stubserver;

import static stubserver.Api.arr;
import static stubserver.Api.num;
import static stubserver.Api.o;
import static stubserver.Api.page;
import static stubserver.Api.str;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.stream.Collectors;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class UserHandlers {
    /** alterinfo fields kept as text; every other one is a number. */
    private static final List<String> TEXT = Arrays.asList("phone", "nickname", "emailKindle", "headPic", "personalSignature", "introduce");
    private static final List<String> PROFILE = Arrays.asList("phone", "nickname", "sex", "age", "emailKindle", "headPic",
            "listHintDisplay", "contentHintDisplay", "isDisplayWechat", "readstatus", "categorySort", "autoSetReaded",
            "setCopyLink", "setSystemShare", "listViewMode", "menuDisplay", "autoShareKindle", "allMarksShareKindle",
            "personalSignature", "isOpen", "delayTime", "customCategory", "introduce", "isBaoma", "haowuCategorySort",
            "haowenCategorySort", "localPicId", "listPlatform", "followListType", "defaultLaunch");

    private final Store s;
    private final Random random = new Random();

    UserHandlers(Api a) {
        s = a.store;
        a.on("user/getNewUserId", r -> {
            String id = s.id();
            s.users.put(id, o("id", id, "guest", 1, "createtime", Store.now()));
            return o("id", id);
        });
        a.on("user/sendRegistrationCode", this::sendCode);
        a.on("user/sendVerifyCode", this::sendCode);
        a.on("user/loginMeiwu", r -> {
            String phone = r.s("phone");
            if (phone == null || r.s("verifycode") == null || !r.s("verifycode").equals(s.codes.get(phone))) {
                throw new Api.Err(600, "验证码错误");
            }
            s.codes.remove(phone);
            JsonObject u = null;
            // If several accounts share the phone, the last one found is used.
            for (JsonObject x : s.users.values()) if (phone.equals(str(x, "phone"))) u = x;
            return login(r, u != null ? u : newUser(r, "phone", phone));
        });
        a.on("user/thirdPartyLoginMeiwu", r -> {
            String key = r.s("weixin_third_unionid", r.s("qqThirdUnionid", r.s("idcode")));
            if (key == null) throw new Api.Err(7005, "登录失败");
            JsonObject u = null;
            for (JsonObject x : s.users.values()) if (key.equals(str(x, "thirdKey"))) u = x;
            if (u == null) {
                u = newUser(r, "thirdKey", key);
                if (r.s("nickname") != null) u.addProperty("nickname", r.s("nickname"));
                if (r.s("headPic") != null) u.addProperty("headPic", r.s("headPic"));
            }
            return login(r, u);
        });
        a.on("user/loginout", r -> {
            if (r.s("token") != null) s.tokens.remove(r.s("token"));
            r.token = "";
            return null;
        });
        a.on("user/getInfo", r -> s.userDTO(r.me()));
        a.on("user/alterinfo", r -> {
            JsonObject u = r.me();
            for (String k : PROFILE) {
                String v = r.s(k);
                if (v == null) continue;
                if (TEXT.contains(k)) u.addProperty(k, v);
                else u.addProperty(k, Double.valueOf(v).longValue());
            }
            return s.userDTO(u);
        });
        a.on("user/uploadHeaderPic2", r -> {
            JsonObject u = r.me();
            String url = upload(r, "userHead");
            u.addProperty("headPic", url);
            return o("picSrc", url);
        });
        a.on("user/uploadMainPagePic", r -> {
            String url = upload(r, "mainPic");
            r.me().addProperty("customPicUrl", url);
            r.me().addProperty("localPicId", 0);
            return o("picSrc", url);
        });
        a.on("user/uploadPic", r -> o("picSrc", upload(r, null)));
        a.on("user/getMainPageLocalPicList", r -> {
            List<JsonObject> pics = s.seedList("misc", "localPics");
            long chosen = r.user == null ? -1 : num(r.user, "localPicId");
            for (JsonObject p : pics) p.addProperty("checked", num(p, "picId") == chosen);
            return o("list", arr(pics));
        });
        a.on("user/phoneIsBind", r -> {
            for (JsonObject u : s.users.values()) if (r.s("phone", "").equals(str(u, "phone"))) return o("isBind", 1, "userId", str(u, "id"));
            return o("isBind", 0);
        });
        a.on("user/phoneBind", r -> {
            if (r.s("verifycode") == null || !r.s("verifycode").equals(s.codes.get(r.s("phone")))) throw new Api.Err(600, "验证码错误");
            r.me().addProperty("phone", r.s("phone"));
            return null;
        });
        a.on("user/phoneUnbind", r -> {
            JsonObject u = r.me();
            // An account keeps at least one way to log in.
            if (!u.has("qqThird") && !u.has("weixinThird") && !u.has("weiboThird")) throw new Api.Err(500, "请先绑定其他登录方式");
            u.remove("phone");
            return null;
        });
        a.on("user/thirdPartyBind", r -> {
            JsonObject u = r.me();
            String third = third(r);
            // The stored value is the idcode, else the WeChat unionid, else the word bound.
            u.addProperty(third + "Third", r.s("idcode", r.s("weixin_third_unionid", "bound")));
            u.addProperty(third + "ThirdNickname", r.s("nickname", ""));
            if (r.s("weixin_third_unionid") != null) {
                u.addProperty("weixin_third_unionid", r.s("weixin_third_unionid"));
                u.add("weixinList", arr(java.util.Collections.singletonList(o("weixin_third_unionid", r.s("weixin_third_unionid"),
                        "weixin_third_nickname", r.s("nickname"), "weixin_head_pic", r.s("headPic")))));
            }
            return s.userDTO(u);
        });
        a.on("user/thirdPartyUnbind", r -> {
            JsonObject u = r.me();
            String third = third(r);
            u.remove(third + "Third");
            u.remove(third + "ThirdNickname");
            if (third.startsWith("weixin")) {
                u.remove("weixin_third_unionid");
                u.add("weixinList", new JsonArray());
            }
            return s.userDTO(u);
        });
        a.on("user/listMeiwuCustomOption", r -> {
            List<JsonObject> groups = s.seedList("misc", "customOptions");
            List<JsonObject> mine = s.list(r.uid, "customOptions");
            for (JsonObject g : groups) {
                JsonObject chosen = Store.find(mine, "groupType", str(g, "groupType"));
                for (JsonElement e : g.getAsJsonArray("groupOption")) {
                    JsonObject opt = e.getAsJsonObject();
                    // An option is checked when the saved group of the same groupType lists its
                    // tagId.
                    boolean on = chosen != null && chosen.getAsJsonArray("groupOption").contains(opt.get("tagId"));
                    opt.addProperty("isChecked", on ? 1 : 0);
                }
                if (num(g, "groupType") == 1) g.add("babyDTOList", arr(s.list(r.uid, "babies")));
                if (r.user != null) g.add("userDTO", s.userDTO(r.user));
            }
            return o("list", arr(groups));
        });
        a.on("user/updateMeiwuCustomOption", r -> {
            List<JsonObject> mine = s.list(r.uid, "customOptions");
            for (JsonElement e : JsonParser.parseString(r.s("data", "[]")).getAsJsonArray()) {
                JsonObject g = e.getAsJsonObject();
                // A saved group replaces any earlier one of the same groupType.
                mine.removeIf(x -> str(x, "groupType").equals(str(g, "groupType")));
                mine.add(g);
                // Group type 8 also sets the user's sex to the first option chosen.
                if (num(g, "groupType") == 8 && r.user != null && g.getAsJsonArray("groupOption").size() > 0) {
                    r.user.addProperty("sex", g.getAsJsonArray("groupOption").get(0).getAsInt());
                }
            }
            return "ok";
        });
        a.on("user/addUserQuestion", r -> {
            s.list(r.uid, "feedback").add(o("content", r.s("content"), "images", r.s("images"), "contact", r.s("contact"), "createtime", Store.now()));
            return null;
        });
        a.on("user/sendJubao", r -> {
            s.list(r.uid, "reports").add(o("qingdanId", r.s("qingdanId"), "excuse", r.s("excuse"), "content", r.s("content"),
                    "pics", r.s("pics"), "createtime", Store.now()));
            return "举报成功";
        });
        a.on("user/signin", r -> {
            JsonObject u = r.me();
            String today = new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date());
            List<JsonObject> days = s.list(r.uid, "signins");
            if (Store.find(days, "date", today) != null) throw new Api.Err(720, "今天已签到");
            days.add(o("date", today, "createtime", Store.now()));
            // The reward follows the total count of sign-ins, not a streak: 10 per sign-in,
            // reaching 70 from the seventh on. For example, the third sign-in gives 30.
            int coin = 10 * Math.min(days.size(), 7);
            u.addProperty("beans", num(u, "beans") + coin);
            s.list(r.uid, "beanBills").add(0, o("credits", coin, "action", "签到", "rule", "每日签到", "message", "签到奖励", "createtime", Store.now()));
            return o("signined", 1, "day", days.size(), "coin", coin, "gainCoin", coin, "tomorrowCoin", 10 * Math.min(days.size() + 1, 7),
                    "multiple", 1, "beanCount", num(u, "beans"), "nextBeanCount", 10 * Math.min(days.size() + 1, 7));
        });
        a.on("user/signinList", r -> {
            int days = s.list(r.uid, "signins").size();
            List<JsonObject> week = new ArrayList<>();
            // A day is shown as signed when it is within days mod 7, or all seven are when days is
            // a nonzero multiple of 7. For example, 9 sign-ins mark days 1 and 2.
            for (int d = 1; d <= 7; d++) week.add(o("day", d, "coin", 10 * d, "signined", d <= days % 7 || days > 0 && days % 7 == 0 ? 1 : 0));
            return o("signinDay", days, "list", arr(week));
        });
        a.on("user/setPushRemind", r -> {
            if (r.i("needRemind", 0) == 1) s.set(r.uid, "pushRemind").add(r.s("otherUserId", ""));
            else s.set(r.uid, "pushRemind").remove(r.s("otherUserId", ""));
            return "ok";
        });
        a.on("user/payFollowSet", r -> {
            r.me().add("payFollow", o("followUser", o("subscriptionMethod", r.i("subscriptionMethod", 0), "cash", r.d("cash", 0))));
            return "ok";
        });
        a.on("user/payFollowCancel", r -> {
            r.me().remove("payFollow");
            return "ok";
        });
        // The invitation of the user who asks; the app adds "?userId=" to share_url.
        a.on("user/getShareInfo", r -> o("share_title", (r.user == null || str(r.user, "nickname") == null ? "好友" : str(r.user, "nickname")) + "邀请你一起来收藏",
                "share_content", "好文好物，都在这里", "share_logo", r.user != null && str(r.user, "headPic") != null ? str(r.user, "headPic") : s.base + "img/logo.png",
                "share_url", s.base + "site/personShare", "shareIncreaseCount", 0));
        a.on("user/getAppShareInfo", this::shareInfo);
        a.on("user/config", r -> s.config);
        // Footprints: items viewed in the readers (kept by MarkHandlers).
        a.on("user/behavior/trace/list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : s.list(r.uid, "traces")) out.add(s.dayMark(s.items.get(str(t, "articleId")), r.uid));
            return page(out, r);
        });
        a.on("user/listABTest", r -> o("listABTest", new JsonArray()));
        // The click percentage is fixed at 0.
        a.on("user/statClickPercent", r -> 0);
        a.on("user/recordPopCount", r -> "ok");
        a.on("user/updateUserHuaweiToken", r -> "ok");
        a.ack("user/launchApp", "user/insertReal", "user/uploadPushStatus", "app/appLifeTime");
        // Upgrading needs a paid order, and the billing stand-in leaves every order unpaid.
        a.on("user/vipToMember", r -> {
            r.me();
            throw new Api.Err(500, "未完成支付，无法升级会员");
        });
        a.on("usermark/getUsersMarks", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : s.marksOf(r.s("articleId", ""))) {
                String uid = str(m, "userId");
                JsonObject u = s.users.get(uid);
                if (u == null || uid.equals(r.uid)) continue;
                List<JsonObject> marks = new ArrayList<>();
                for (JsonObject x : s.list(uid, "marks")) {
                    JsonObject item = s.items.get(str(x, "articleId"));
                    if (item != null && num(x, "privated") == 0 && marks.size() < 3) marks.add(s.dayMark(item, r.uid));
                }
                rows.add(o("user", o("userId", uid, "nickname", str(u, "nickname"), "headPic", str(u, "headPic"),
                        "markCount", s.list(uid, "marks").size(), "categoryCount", s.list(uid, "categories").size(),
                        "followed", s.set(r.uid, "followUsers").contains(uid) ? 1 : 0), "marks", arr(marks)));
            }
            return page(rows, r);
        });
        a.on("phoneList/searchUserList", r -> {
            String q = r.s("inputText", "");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject u : s.users.values()) {
                // Guest accounts and users without a nickname never match; an empty inputText
                // matches every other user.
                if (!u.has("guest") && str(u, "nickname") != null && str(u, "nickname").contains(q)) found.add(s.otherUser(str(u, "id"), r.uid));
            }
            return page(found, r);
        });
        // A first accepted code links the inviter and puts a 2 yuan red packet into the cash account.
        a.on("invitation/verifyCode", r -> {
            String code = r.s("invitationCode", "");
            if (r.user != null && r.user.has("inviterId")) return o("result", "0", "message", "已经填写过邀请码");
            for (JsonObject u : s.users.values()) {
                if (code.equalsIgnoreCase(str(u, "invitationCode")) && !str(u, "id").equals(r.uid)) {
                    // A caller with no account only gets the inviter's nickname; nothing is linked
                    // or credited.
                    if (r.user == null) return o("result", "1", "nickname", str(u, "nickname"));
                    r.user.addProperty("inviterId", str(u, "id"));
                    JsonObject acc = GoodsHandlers.money(s, r).getAsJsonObject("account");
                    // Adds 2 to both cash and total, rounded to cents. For example, 3.456 becomes
                    // 5.46.
                    for (String k : new String[]{"cash", "total"}) acc.addProperty(k, Math.round((acc.get(k).getAsDouble() + 2) * 100) / 100.0);
                    return o("result", "1", "nickname", str(u, "nickname"), "cash", 2.0);
                }
            }
            return o("result", "0", "message", "邀请码不存在");
        });
        a.on("invitation/listGoodShareCategory", r -> o("list", arr(s.seedList("misc", "shareCategories"))));
        a.on("invitation/listSucaiShareCategory", r -> o("list", arr(s.seedList("misc", "shareCategories"))));
        a.on("invitation/listGoodShareMaterial", r -> page(s.seedList("misc", "shareMaterials"), r));
        a.on("invitation/listSucaiShareMaterial", r -> page(s.seedList("misc", "shareMaterials"), r));
        // The settings screens of the device model the app sends; none for a model not in the seed; all of them
        // when no model is sent (the app sends it only while its uploadDevParams setting is on).
        a.on("device/autoStartActivity", r -> arr(s.seedList("devices", null).stream()
                .filter(d -> r.s("model") == null || str(d, "model").equalsIgnoreCase(r.s("model"))).collect(Collectors.toList())));
    }

    /** The app's thirdParty/loginType: 1 QQ, 2 WeChat, 3 Weibo. */
    private static String third(Req r) {
        String t = r.s("thirdParty", "2");
        return t.equals("1") ? "qq" : t.equals("3") ? "weibo" : "weixin";
    }

    /**
     * AppShareInfoDTO of what the app shares, by the type it sends (UserRestSource.SHARE_TYPE_*):
     * 1 article, 2 goods, 3 qingdan, 4 person, 5 source, 6 category, 7 theme card; 8 and 9 an H5
     * page, which sends its own texts. 404 when the shared thing is unknown.
     */
    private JsonObject shareInfo(Req r) {
        int type = r.i("type", 0);
        String title = null, text = null, logo = null, id = null;
        if (type == 1 && s.items.containsKey(r.s("articleId", ""))) {
            JsonObject i = s.items.get(r.s("articleId"));
            id = r.s("articleId");
            title = str(i, "title");
            text = str(i, "introduct");
            logo = str(i, "pic");
        } else if (type == 2) {
            for (JsonObject i : s.items.values()) {
                // When several goods match, the last one found wins.
                if (num(i, "numIid") == r.l("numIid", -1) && num(i, "platform") == r.i("platform", 0)) {
                    id = str(i, "articleId");
                    title = str(i, "title");
                    text = str(i, "goodDesc");
                    logo = str(i, "pic");
                }
            }
        } else if (type == 3 && Store.find(s.dynamics, "dyncId", r.s("qingdanId")) != null) {
            JsonObject q = Store.find(s.dynamics, "dyncId", r.s("qingdanId"));
            id = r.s("qingdanId");
            title = str(q, "title");
            text = str(q, "content");
            // Only the first of the comma-separated pictures is used; without pictures, the
            // author's head picture is the logo.
            logo = str(q, "contentPic") != null ? str(q, "contentPic").split(",")[0] : str(s.users.get(str(q, "userId")), "headPic");
        } else if ((type == 4 || type == 6) && s.users.containsKey(r.s("_userId", ""))) {
            JsonObject u = s.otherUser(r.s("_userId"), r.uid);
            JsonObject c = Store.find(s.list(r.s("_userId"), "categories"), "id", r.s("categoryId"));
            id = r.s("_userId");
            logo = str(u, "headPic");
            if (type == 4) {
                title = "「" + str(u, "nickname") + "」的收藏";
                text = str(u, "nickname") + "收藏了" + num(u, "goodsQuantity") + "件好物、" + num(u, "markQuantity") + "篇好文";
            } else if (c != null) {
                // A category share's id joins the user and the category, for example 7_3.
                id = id + "_" + r.s("categoryId");
                title = "「" + str(u, "nickname") + "」的收藏夹：" + str(c, "name");
                text = "共" + num(s.category(c), "bookmarkCount") + "条收藏";
            }
        } else if (type == 5 && s.sources.containsKey(r.s("sourceId", ""))) {
            JsonObject src = s.sources.get(r.s("sourceId"));
            id = r.s("sourceId");
            title = str(src, "sourceName");
            text = str(src, "sourceName") + "的好文，都在神奇口袋";
            logo = str(src, "sourceLogo");
        } else if (type == 7 && Store.find(s.seedList("themes", null), "id", r.s("qingdanId")) != null) {
            JsonObject t = Store.find(s.seedList("themes", null), "id", r.s("qingdanId"));
            id = r.s("qingdanId");
            title = str(t, "title");
            text = str(t, "disc");
            logo = str(t, "imageUrl");
        } else if (type == 8 || type == 9) {
            title = r.s("shareTitle");
            text = r.s("shareDescription");
            logo = r.s("shareImage");
        }
        if (title == null) throw new Api.Err(404, "分享的内容不存在");
        String link = type >= 8 && r.s("shareLink") != null ? r.s("shareLink") : s.base + "site/share?type=" + type + "&id=" + id;
        return o("shareTitle", title, "shareContent", text != null ? text : title, "shareLogo", logo != null ? logo : s.base + "img/logo.png",
                "sharePopContentUrl", link);
    }

    private Object sendCode(Req r) {
        String phone = r.s("phone");
        if (phone == null) throw new Api.Err(500, "请输入手机号");
        // The code is six digits, zero-padded, so 42 becomes 000042; a new request overwrites the
        // phone's previous code.
        String code = String.format("%06d", random.nextInt(1_000_000));
        s.codes.put(phone, code);
        // The code only goes to the server console; no text message is sent.
        System.out.println("[stubserver] SMS code for " + phone + ": " + code);
        return null;
    }

    private JsonObject newUser(Req r, String key, String value) {
        String id = s.id();
        // The default nickname uses the last four characters of the phone or key, so a key ending
        // in abcd gives 用户abcd.
        String tail = value.length() > 4 ? value.substring(value.length() - 4) : value;
        JsonObject u = o("id", id, key, value, "nickname", "用户" + tail, "headPic", s.base + "img/head" + id + ".png",
                "sex", 0, "age", 0, "isBaoma", 0, "createtime", Store.now(), "isNewUser", 1, "invitationCode", "M" + id,
                "listViewMode", 0, "listPlatform", 0, "followListType", 0, "defaultLaunch", 0, "delayTime", 0, "isOpen", 1,
                "readstatus", 0, "autoSetReaded", 0, "categorySort", 0, "haowuCategorySort", 0, "haowenCategorySort", 0,
                "customCategory", 0, "listHintDisplay", 1, "contentHintDisplay", 1, "menuDisplay", 1, "isDisplayWechat", 0,
                "setCopyLink", 1, "setSystemShare", 0, "autoShareKindle", 0, "allMarksShareKindle", 0, "isSplitCategory", 1,
                "gaoyong", 0, "isSuper", 0, "isVip", 0, "has1Yuan", 0, "isToTaobaoShouquan", 0, "tixianRoute", 1, "newUserCash", 0.0,
                "taobaoCnt", 0, "jdCnt", 0, "pddCnt", 0, "localPicId", 1, "beans", 0, "inviterCode", r.s("inviterCode"));
        s.users.put(id, u);
        // A new account starts with one article and one goods category, as the app expects.
        s.list(id, "categories").add(o("id", s.id(), "userId", id, "name", "默认好文", "isgoods", 0, "privated", 0,
                "orderid", 1, "createtime", Store.now(), "updatetime", Store.now()));
        s.list(id, "categories").add(o("id", s.id(), "userId", id, "name", "默认好物", "isgoods", 1, "privated", 0,
                "orderid", 2, "createtime", Store.now(), "updatetime", Store.now()));
        s.list(id, "notices").add(o("notifyId", s.id(), "type", 1, "title", "欢迎加入", "content", s.base + "help/welcome",
                "picUrl", s.base + "img/welcome.png", "publishTime", Store.now(), "isread", 0));
        return u;
    }

    private JsonObject login(Req r, JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        s.tokens.put(token, str(u, "id"));
        r.token = token;
        r.user = u;
        JsonObject dto = s.userDTO(u);
        // The DTO is built before isNewUser is set to 0, so it reflects the account as it stood
        // before this login.
        u.addProperty("isNewUser", 0);
        return dto;
    }

    /** Stores the file part (the named one, else the first) and returns its URL. */
    private String upload(Req r, String part) {
        Store.Upload u = part != null && r.files.containsKey(part) ? r.files.get(part)
                : r.files.isEmpty() ? null : r.files.values().iterator().next();
        if (u == null) throw new Api.Err(500, "没有收到图片");
        return u.url;
    }
}
