// Part of the backend stand-in: plain H5/share/help pages, article scripts and placeholder images.
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import okhttp3.HttpUrl;

final class Pages {

    /** Titles of the pages the app opens by Constants address (/h5/NAME.html). */
    private static final Map<String, String> TITLES = new HashMap<>();

    static {
        String[] t = {
                "help", "帮助中心", "how_to_collect", "如何收藏", "how_to_add_goods_from_taobao", "如何从淘宝添加商品",
                "how_to_get_invite_code", "如何获取邀请码", "privacy", "隐私政策", "privacy_old", "隐私政策（旧版）",
                "user_contract", "用户协议", "master_intro", "达人介绍", "wechat_remind_pop", "微信提醒",
                "wechat_remind", "微信提醒", "zhifubao_confirm_name", "支付宝实名确认", "pdd_auth", "拼多多授权",
                "advance_user", "高级用户", "super_user", "超级用户", "meidou", "美豆", "meidou_shop", "美豆商城",
                "pdd_bijia", "拼多多比价", "pdd_bijia_wait_list", "比价等待列表", "tb_bijia", "淘宝比价",
                "invite_materials", "邀请素材", "ping_ce_tuan_zhao_mu", "评测团招募", "fanxian_detail", "返现说明",
                "push_2018_0930", "活动通知", "remove_account", "注销账号", "waimai_hongbao", "外卖红包",
                "video_xin_shou", "新手视频", "withdraw_error_faq", "提现常见问题"};
        for (int i = 0; i < t.length; i += 2) TITLES.put(t[i], t[i + 1]);
    }

    private Pages() {
    }

    /** HTML for /h5/NAME.html, /site/..., /help/...; null if the path is none of those. */
    static String page(String path, HttpUrl url) {
        String title;
        if (path.startsWith("/h5/") && path.endsWith(".html")) {
            title = TITLES.get(path.substring(4, path.length() - 5));
            if (title == null) return null;
        } else if (path.startsWith("/site/")) {
            title = "分享 " + path.substring(6);
        } else if (path.startsWith("/help")) {
            title = "帮助";
        } else {
            return null;
        }
        StringBuilder params = new StringBuilder();
        for (String n : url.queryParameterNames()) params.append("<li>").append(esc(n)).append(" = ").append(esc(url.queryParameter(n))).append("</li>");
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h1>" + title + "</h1><p>本页面由本地测试服务器提供（This page is served by the local test server）。</p>"
                + (params.length() > 0 ? "<ul>" + params + "</ul>" : "") + "</body></html>";
    }

    /** Small article scripts and style sheet the app downloads at config time. */
    static String asset(String path) {
        switch (path) {
            case "/article/css/article.css":
                return "/* article style */\nbody{font-size:17px;line-height:1.7;color:#333;margin:0 16px}\nimg{max-width:100%}\n";
            case "/article/js/base.js":
            case "/article/js/plugin.js":
            case "/article/js/common.js":
            case "/article/js/article.js":
                return "/* " + path.substring(12) + " */\n(function(){window.sqReady=true;})();\n";
        }
        return null;
    }

    /** Placeholder image: /img/NAME.png?w=&h= in a colour taken from NAME. */
    static byte[] image(HttpUrl url) {
        int w = num(url.queryParameter("w"), 300), h = num(url.queryParameter("h"), 300);
        int rgb = (url.encodedPath().hashCode() & 0x7f7f7f) + 0x404040;
        return png(Math.min(w, 1200), Math.min(h, 1200), rgb);
    }

    private static int num(String s, int def) {
        try {
            return s == null ? def : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A solid-colour PNG of w x h. */
    static byte[] png(int w, int h, int rgb) {
        return png(w, h, (x, y) -> rgb);
    }

    /** A QR code of text (black on white, 8 px a module), as the app's QR card. */
    static byte[] qr(String text) {
        try {
            com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter()
                    .encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 0, 0);
            int n = 8, w = m.getWidth() * n, h = m.getHeight() * n;
            return png(w, h, (x, y) -> m.get(x / n, y / n) ? 0 : 0xffffff);
        } catch (com.google.zxing.WriterException e) {
            throw new RuntimeException(e);
        }
    }

    /** A PNG of w x h whose pixel (x, y) has colour rgbAt(x, y). */
    static byte[] png(int w, int h, java.util.function.IntBinaryOperator rgbAt) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                byte[] row = new byte[1 + 3 * w];
                for (int y = 0; y < h; y++) {
                    for (int x = 0; x < w; x++) {
                        int rgb = rgbAt.applyAsInt(x, y);
                        row[1 + 3 * x] = (byte) (rgb >> 16);
                        row[2 + 3 * x] = (byte) (rgb >> 8);
                        row[3 + 3 * x] = (byte) rgb;
                    }
                    z.write(row);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(ihdr);
            d.writeInt(w);
            d.writeInt(h);
            d.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
