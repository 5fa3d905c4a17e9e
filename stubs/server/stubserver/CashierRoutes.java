/*
 * Stand-in for the merchant server's cashier paths: the product lookup by barcode and by weight
 * code that the scan screens call, and the members' offline shopping cars (a cart the cashier
 * hands to a member by the member's mobile; the member pays it on the phone, which the test
 * plays through memberPays / memberCancels).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CashierRoutes {

    private CashierRoutes() {
    }

    static void register(StubServer s) {
        s.route("GET", "mall/product/query", r -> productQuery(s, r));
        s.route("GET", "mall/product/getByWeightCode", r -> byWeightCode(s, r));
        s.route("POST", "mbr/offline/shoppingcar/save", r -> carSave(s, r));
        s.route("GET", "mbr/offline/shoppingcar/query", r -> cars(s).get(r.q("memberMobile")));
        s.route("PUT", "mbr/offline/shoppingcar/clear", r -> {
            cars(s).remove(r.q("memberMobile"));
            return "success";
        });
    }

    /** The member pays the cart on the phone: its status becomes FINISHED. */
    public static void memberPays(StubServer s, String mobile) {
        setStatus(s, mobile, "FINISHED");
    }

    /** The member declines the cart on the phone: its status becomes CANCELED. */
    public static void memberCancels(StubServer s, String mobile) {
        setStatus(s, mobile, "CANCELED");
    }

    /** The offline cart the server holds for a mobile, or null. */
    public static JsonObject offlineCar(StubServer s, String mobile) {
        synchronized (s.data) {
            JsonElement car = cars(s).get(mobile);
            return car == null ? null : car.deepCopy().getAsJsonObject();
        }
    }

    private static void setStatus(StubServer s, String mobile, String status) {
        synchronized (s.data) {
            cars(s).getAsJsonObject(mobile).addProperty("status", status);
        }
    }

    private static JsonObject cars(StubServer s) {
        if (!s.data.has("offlineShoppingCars")) {
            s.data.add("offlineShoppingCars", new JsonObject());
        }
        return s.data.getAsJsonObject("offlineShoppingCars");
    }

    /** Products of the catalogue whose barcode is the one asked, paged as asked. */
    private static Object productQuery(StubServer s, StubServer.Req r) {
        String barCode = r.q("barCode");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : ProductRoutes.products(s)) {
            if (barCode == null || barCode.equals(StubServer.str(e.getAsJsonObject(), "barCode"))) {
                found.add(ProductRoutes.view(e.getAsJsonObject()));
            }
        }
        return StubServer.page(found, r, 10);
    }

    /**
     * A scale's label: the product's 7-digit weight code ("2" and its scale number, as the
     * product holds it), the weight in grams in 5 digits, and a check digit. The product comes
     * back with the weight in kilograms as its count; an unknown weight code gives no product.
     */
    private static Object byWeightCode(StubServer s, StubServer.Req r) throws StubServer.Refusal {
        String code = r.q("weightCode");
        if (code == null || !code.matches("2\\d{12}")) {
            throw new StubServer.Refusal(1, "称重码格式不正确");
        }
        for (JsonElement e : ProductRoutes.products(s)) {
            if (code.substring(0, 7).equals(StubServer.str(e.getAsJsonObject(), "weightCode"))) {
                JsonObject answer = e.getAsJsonObject().deepCopy();
                BigDecimal kg = new BigDecimal(code.substring(7, 12)).movePointLeft(3);
                answer.addProperty("count", kg);
                answer.addProperty("weight", kg);
                return answer;
            }
        }
        return null;
    }

    /** Saves (or replaces) the member's cart; it starts CREATED unless the request says otherwise. */
    private static Object carSave(StubServer s, StubServer.Req r) throws StubServer.Refusal {
        JsonObject body = r.obj();
        String mobile = StubServer.str(body, "memberMobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw new StubServer.Refusal(1, "会员手机号不正确");
        }
        JsonArray lines = body.has("products") && body.get("products").isJsonArray()
                ? body.getAsJsonArray("products") : new JsonArray();
        if (lines.size() == 0) {
            throw new StubServer.Refusal(1, "购物车没有商品");
        }
        for (JsonElement e : lines) {
            if (ProductRoutes.byId(s, StubServer.str(e.getAsJsonObject(), "productId")) == null) {
                throw new StubServer.Refusal(1, "商品不存在");
            }
        }
        JsonObject car = body.deepCopy();
        if (StubServer.str(car, "status") == null) {
            car.addProperty("status", "CREATED");
        }
        cars(s).add(mobile, car);
        return "success";
    }
}
