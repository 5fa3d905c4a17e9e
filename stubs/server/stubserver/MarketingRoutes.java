/*
 * Stand-in for the merchant server's marketing paths (the sale-activity tab): the ui config of
 * marketing types, the share-order report, team buying, grab (second-kill) activities, advance
 * sell, coupon activities for sending, share counting, mini-program scenes and the mini-program
 * code image. Seed data: "uiConfig", "shareOrders", "teamBuyings", "grabActivities",
 * "advanceSells", "couponActivities" in stub-data.json; "shares" and "wxaScenes" grow as the app
 * shares.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static stubserver.StubServer.str;

public final class MarketingRoutes {

    private MarketingRoutes() {
    }

    static void register(StubServer s) {
        s.route("GET", "mall/uiConfig/getByKey", r -> {
            // a config value goes out as its JSON text (the app parses it), null when not set
            JsonElement value = s.data.getAsJsonObject("uiConfig").get(r.q("key"));
            return value == null || value.isJsonNull() ? null
                    : value.isJsonPrimitive() ? value.getAsString() : value.toString();
        });
        s.route("GET", "rpt/order/queryShareOrderReport", r -> shareOrderReport(s, r));
        s.route("POST", "mbr/share/share", r -> {
            JsonObject share = r.obj().deepCopy();
            share.addProperty("time", StubServer.now());
            s.array("shares").add(share);
            return "success";
        });
        s.route("GET", "mall/teamBuyingActivity/getStartedTeamBuyingByStoreId", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.array("teamBuyings")) {
                JsonObject t = e.getAsJsonObject();
                if ("STARTED".equals(str(t, "teamBuyingStatus"))
                        && (r.q("storeId") == null || r.q("storeId").equals(str(t, "orgId")))
                        && (r.q("teambuyingId") == null || r.q("teambuyingId").equals(str(t, "id")))) {
                    out.add(t);
                }
            }
            return out;
        });
        s.route("GET", "mall/grabActivity/query", r -> grabActivities(s, r));
        s.route("GET", "mall/grabActivity/product/query", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.array("grabActivities")) {
                JsonObject a = e.getAsJsonObject();
                if (r.q("activityIdEquals") != null && !r.q("activityIdEquals").equals(str(a, "id"))
                        || r.q("orgIdEquals") != null && !r.q("orgIdEquals").equals(str(a, "storeId"))) {
                    continue;
                }
                for (JsonElement p : a.getAsJsonArray("products")) {
                    JsonObject product = p.getAsJsonObject().deepCopy();
                    product.addProperty("activityId", str(a, "id"));
                    out.add(product);
                }
            }
            return out;
        });
        s.route("GET", "mall/advanceSell/queryByCashRate", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : s.array("advanceSells")) {
                JsonObject a = e.getAsJsonObject();
                if ((r.q("status") == null || r.q("status").equals(str(a, "status")))
                        && (r.q("enable") == null || r.q("enable").equals(str(a, "enable")))) {
                    list.add(a);
                }
            }
            // by back-cash rate, highest first
            list.sort((a, b) -> rate(b).compareTo(rate(a)));
            return StubServer.page(list, r, 20);
        });
        s.route("GET", "mbr/couponActivity/getCouponActivitiesByFilter", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : s.array("couponActivities")) {
                JsonObject c = e.getAsJsonObject();
                // external (HD) activities are served by getExternalCouponActivities
                if (!"HD".equals(str(c, "service"))
                        && (r.q("storeIdEquals") == null || forStore(c, r.q("storeIdEquals")))) {
                    list.add(c);
                }
            }
            return StubServer.page(list, r, 20);
        });
        s.route("GET", "mbr/couponActivity/getExternalCouponActivities", r -> {
            // the external (HD) coupon activities, all in one page
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : s.array("couponActivities")) {
                if ("HD".equals(str(e.getAsJsonObject(), "service"))) {
                    list.add(e.getAsJsonObject());
                }
            }
            return StubServer.page(list, 1, 0);
        });
        s.route("POST", "wxa/scene/create", r -> {
            String scene = str(r.obj(), "scene");
            if (scene == null || scene.isEmpty()) {
                throw new StubServer.Refusal(1, "scene不能为空");
            }
            JsonArray scenes = s.array("wxaScenes");
            JsonObject created = new JsonObject();
            created.addProperty("id", String.valueOf(scenes.size() + 1));
            created.addProperty("appid", str(r.obj(), "appid"));
            created.addProperty("scene", scene);
            scenes.add(created);
            return str(created, "id");
        });
        s.route("GET", "wxa/qrcode/create", r -> {
            String scene = r.q("scene");
            String page = r.q("page");
            if (scene == null || page == null) {
                throw new StubServer.Refusal(1, "page和scene不能为空");
            }
            return qrPng(page + "?scene=" + scene, r.qInt("size", 430));
        });
    }

    /** The store's share count (shares made), and its orders and amount through shares. */
    private static Object shareOrderReport(StubServer s, StubServer.Req r) {
        String storeId = r.q("storeId");
        int shareCount = 0;
        for (JsonElement e : s.array("shares")) {
            if (storeId == null || storeId.equals(str(e.getAsJsonObject(), "storeId"))) {
                shareCount++;
            }
        }
        int orderCount = 0;
        BigDecimal amount = new BigDecimal("0.00");
        for (JsonElement e : s.array("shareOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (storeId == null || storeId.equals(str(o, "storeId"))) {
                orderCount++;
                amount = amount.add(o.get("amount").getAsBigDecimal());
            }
        }
        JsonObject report = new JsonObject();
        report.addProperty("shareCount", shareCount);
        report.addProperty("shareOrderCount", orderCount);
        report.addProperty("shareOrderAmount", amount);
        List<JsonObject> one = new ArrayList<>();
        one.add(report);
        return StubServer.page(one, r, 1);
    }

    /** Without paging parameters a plain list; with them a page. */
    private static Object grabActivities(StubServer s, StubServer.Req r) {
        List<String> states = r.query.get("stateIn");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.array("grabActivities")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            if (states != null && !states.contains(str(a, "status"))
                    || r.q("storeIdEquals") != null && !r.q("storeIdEquals").equals(str(a, "storeId"))) {
                continue;
            }
            list.add(a);
        }
        if (r.q("page") == null) {
            JsonArray out = new JsonArray();
            list.forEach(out::add);
            return out;
        }
        String field = r.q("orderField");
        if (field != null) {
            list.sort((a, b) -> String.valueOf(str(a, field)).compareTo(String.valueOf(str(b, field))));
            if ("desc".equalsIgnoreCase(r.q("orderDirection"))) {
                Collections.reverse(list);
            }
        }
        return StubServer.page(list, r, 20);
    }

    private static boolean forStore(JsonObject coupon, String storeId) {
        if (coupon.has("storeAll") && coupon.get("storeAll").getAsBoolean()) {
            return true;
        }
        if (coupon.has("storeScope")) {
            for (JsonElement e : coupon.getAsJsonArray("storeScope")) {
                if (storeId.equals(str(e.getAsJsonObject(), "id"))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static BigDecimal rate(JsonObject o) {
        return o.has("backCashRate") ? o.get("backCashRate").getAsBigDecimal() : BigDecimal.ZERO;
    }



    /** A QR code PNG carrying the mini-program page and scene. */
    private static byte[] qrPng(String content, int size) throws StubServer.Refusal {
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (WriterException | IOException e) {
            throw new StubServer.Refusal(1, "生成小程序码失败");
        }
    }
}
