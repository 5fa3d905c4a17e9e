/*
 * Stand-in for the merchant server's checkout paths (mbr/member, mbr/score, promotion,
 * mall/order/create, catering/order/createCache, payment history): members with their points and
 * member codes under "members", each member's coupons under "memberCoupons", the store's
 * full-reduction promotions, points rule, declined pay codes and how many status queries a
 * customer with a password-protected pay code takes to confirm under "checkout". Created orders go into OrderRoutes'
 * "orders"; OrderRoutes' pay-sign and status paths hand payments to paying()/confirm() here, and a
 * settled payment joins ReportRoutes' "reportSales", which the payment history is read from.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public final class CheckoutRoutes {

    private CheckoutRoutes() {
    }

    static void register(StubServer s) {
        s.route("GET", "mbr/member/queryMember", r -> {
            String mobile = r.q("mobileEquals");
            String name = r.q("nameLike");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.data.getAsJsonArray("members")) {
                JsonObject m = e.getAsJsonObject();
                String nick = StubServer.str(m, "nickName");
                if ((mobile == null || mobile.equals(StubServer.str(m, "mobile")))
                        && (name == null || (nick != null && nick.contains(name)))) {
                    found.add(m);
                }
            }
            return StubServer.page(found, r, 15);
        });
        s.route("GET", "mbr/member/getByMbrCode", r -> {
            for (JsonElement e : s.data.getAsJsonArray("members")) {
                if (r.q("memberCode") != null && r.q("memberCode").equals(StubServer.str(e.getAsJsonObject(), "memberCode"))) {
                    return e;
                }
            }
            return null;
        });
        s.route("GET", "mbr/score/getBalance", r -> {
            JsonObject m = memberBy(s, "mobile", r.q("memberMobile"));
            return m.get("score").getAsBigDecimal().toPlainString();
        });
        // The points the member may spend on an order: at most maxRate of the order price, in
        // whole steps of scoreSpace points (one step is one yuan); orderAmount carries the points.
        s.route("GET", "mbr/score/getScoreDeutible", r -> {
            JsonObject rule = checkout(s).getAsJsonObject("scoreRule");
            BigDecimal space = rule.get("scoreSpace").getAsBigDecimal();
            BigDecimal price = new BigDecimal(r.q("orderPrice"));
            BigDecimal yuan = price.multiply(rule.get("maxRate").getAsBigDecimal()).setScale(0, RoundingMode.DOWN);
            BigDecimal byBalance = new BigDecimal(r.q("memberScore")).divide(space, 0, RoundingMode.DOWN);
            JsonObject answer = new JsonObject();
            answer.addProperty("orderAmount", yuan.min(byBalance).multiply(space));
            answer.addProperty("scoreSpace", space);
            return answer;
        });
        s.route("POST", "promotion/calcPromotions", r -> {
            JsonObject body = r.obj();
            BigDecimal subtotal = BigDecimal.ZERO;
            if (body.has("products")) {
                for (JsonElement e : body.getAsJsonArray("products")) {
                    JsonObject p = e.getAsJsonObject();
                    subtotal = subtotal.add(price(s, StubServer.str(p, "id"), null).multiply(p.get("count").getAsBigDecimal()));
                }
            }
            BigDecimal cash = cashDiscount(s, subtotal);
            BigDecimal coupon = BigDecimal.ZERO;
            if (body.has("usedCoupons") && body.get("usedCoupons").isJsonArray()) {
                for (JsonElement e : body.getAsJsonArray("usedCoupons")) {
                    JsonObject c = coupon(s, StubServer.str(e.getAsJsonObject(), "couponId"), StubServer.str(body, "memberId"), subtotal.subtract(cash));
                    coupon = coupon.add(couponDiscount(c, subtotal.subtract(cash)));
                }
            }
            JsonObject discounts = new JsonObject();
            discounts.add("cashDiscount", discount(cash));
            discounts.add("couponDiscount", discount(coupon));
            discounts.addProperty("totalDiscount", cash.add(coupon));
            JsonObject answer = new JsonObject();
            answer.add("discounts", discounts);
            return answer;
        });
        s.route("POST", "promotion/calcUsableCoupons", r -> {
            JsonObject body = r.obj();
            JsonObject order = body.has("mealOrder") && body.get("mealOrder").isJsonObject() ? body.getAsJsonObject("mealOrder") : body.getAsJsonObject("order");
            BigDecimal subtotal = subtotal(s, order);
            BigDecimal payable = subtotal.subtract(cashDiscount(s, subtotal));
            JsonArray answer = new JsonArray();
            for (JsonElement e : s.data.getAsJsonArray("memberCoupons")) {
                JsonObject c = e.getAsJsonObject();
                if (StubServer.str(c, "memberId").equals(StubServer.str(body, "memberId"))) {
                    JsonObject usable = new JsonObject();
                    usable.add("coupon", c);
                    usable.addProperty("usable", usable(c, payable));
                    usable.addProperty("service", "GM");
                    answer.add(usable);
                }
            }
            return answer;
        });
        s.route("POST", "mall/order/create", r -> createOrder(s, r.obj()));
        s.route("POST", "catering/order/createCache", r -> StubServer.str(createOrder(s, r.obj()), "id"));
        s.route("GET", "mall/order/querySumHistory", r -> {
            BigDecimal total = BigDecimal.ZERO;
            for (JsonObject h : ReportRoutes.history(s, r)) {
                total = total.add(h.get("total").getAsBigDecimal());
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("allTotal", total);
            return answer;
        });
    }

    /** A payment was signed for order o: cash and most pay codes settle at once, a code that needs the customer's password waits. */
    static void paying(StubServer s, JsonObject o, JsonObject body) {
        String method = StubServer.str(body, "payMethod");
        if ("CASHPAY".equals(method)) {
            settle(s, o, "FINISHED", method, body.get("total").getAsBigDecimal());
            return;
        }
        String result = listed(s, "declinedPayCodes", body) ? "PAYFAILED" : "FINISHED";
        if (!listed(s, "passwordPayCodes", body)) {
            settle(s, o, result, method, body.get("total").getAsBigDecimal());
            return;
        }
        // The customer has to confirm with the password on the phone: the order stays unpaid for
        // the next few status queries.
        o.addProperty("payResult", result);
        o.addProperty("payMethodPending", method);
        o.add("payTotalPending", body.get("total"));
        o.add("payQueriesLeft", checkout(s).get("confirmQueries"));
    }

    private static boolean listed(StubServer s, String list, JsonObject body) {
        for (JsonElement e : checkout(s).getAsJsonArray(list)) {
            if (e.getAsString().equals(StubServer.str(body, "authCode"))) {
                return true;
            }
        }
        return false;
    }

    /** A status query on o: a pending code payment is settled once the customer had time to confirm. */
    static void confirm(StubServer s, JsonObject o) {
        if (!o.has("payQueriesLeft")) {
            return;
        }
        int left = o.get("payQueriesLeft").getAsInt() - 1;
        o.addProperty("payQueriesLeft", left);
        if (left <= 0) {
            settle(s, o, StubServer.str(o, "payResult"), StubServer.str(o, "payMethodPending"), o.get("payTotalPending").getAsBigDecimal());
            for (String name : new String[]{"payResult", "payMethodPending", "payTotalPending", "payQueriesLeft"}) {
                o.remove(name);
            }
        }
    }

    /**
     * Ends a payment. A declined one leaves the order unpaid (CREATED, the lists' models have no
     * PAYFAILED) to be paid again; only the status query answers PAYFAILED, until the next payment.
     */
    private static void settle(StubServer s, JsonObject o, String status, String method, BigDecimal total) {
        if (!"FINISHED".equals(status)) {
            o.addProperty("payFailed", true);
            JsonArray payments = o.getAsJsonArray("payments");
            payments.remove(payments.size() - 1);
            return;
        }
        o.addProperty("status", status);
        o.addProperty("finishedTime", StubServer.now());
        JsonObject sale = new JsonObject();
        sale.addProperty("id", StubServer.str(o, "id"));
        sale.addProperty("storeId", StubServer.str(o, "storeId"));
        sale.addProperty("time", StubServer.now());
        sale.addProperty("entry", "ORDER");
        sale.addProperty("payMethod", method);
        sale.addProperty("memberId", StubServer.str(o, "memberId"));
        sale.addProperty("total", total);
        JsonArray items = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("products")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("productId", line.get("productId"));
            item.add("name", line.get("name"));
            item.add("quantity", line.get("productNum"));
            item.addProperty("amount", line.get("price").getAsBigDecimal().multiply(line.get("productNum").getAsBigDecimal()));
            items.add(item);
        }
        sale.add("items", items);
        s.data.getAsJsonArray("reportSales").add(sale);
    }

    private static JsonObject createOrder(StubServer s, JsonObject body) throws StubServer.Refusal {
        JsonObject member = body.has("memberCode") && StubServer.str(body, "memberCode") != null
                ? memberBy(s, "memberCode", StubServer.str(body, "memberCode"))
                : memberBy(s, "id", StubServer.str(body, "memberId"));
        JsonArray lines = new JsonArray();
        BigDecimal subtotal = BigDecimal.ZERO;
        BigDecimal count = BigDecimal.ZERO;
        for (JsonElement e : body.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            String id = StubServer.str(p, "productId");
            BigDecimal num = p.get("productNum").getAsBigDecimal();
            BigDecimal price = price(s, id, p.get("price"));
            JsonObject line = new JsonObject();
            JsonObject product = s.find("products", id);
            line.addProperty("productId", id);
            line.addProperty("name", product == null ? "直接收款" : StubServer.str(product, "name"));
            line.addProperty("productNum", num);
            line.addProperty("price", price);
            lines.add(line);
            subtotal = subtotal.add(price.multiply(num));
            count = count.add(num);
        }
        BigDecimal cash = cashDiscount(s, subtotal);
        BigDecimal couponOff = BigDecimal.ZERO;
        JsonObject coupon = null;
        if (StubServer.str(body, "couponId") != null) {
            coupon = coupon(s, StubServer.str(body, "couponId"), StubServer.str(member, "id"), subtotal.subtract(cash));
            couponOff = couponDiscount(coupon, subtotal.subtract(cash));
        }
        BigDecimal score = body.has("score") && !body.get("score").isJsonNull() ? body.get("score").getAsBigDecimal() : BigDecimal.ZERO;
        if (score.compareTo(member.get("score").getAsBigDecimal()) > 0) {
            throw new StubServer.Refusal(1, "会员积分不足");
        }
        BigDecimal scoreOff = score.divide(checkout(s).getAsJsonObject("scoreRule").get("scoreSpace").getAsBigDecimal(), 2, RoundingMode.DOWN);
        BigDecimal due = subtotal.subtract(cash).subtract(couponOff).subtract(scoreOff).max(BigDecimal.ZERO);
        if (coupon != null) {
            coupon.addProperty("status", "USED");
        }
        member.addProperty("score", member.get("score").getAsBigDecimal().subtract(score));

        JsonObject store = s.data.getAsJsonObject("store");
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(System.currentTimeMillis() % 100000000L + 30000000L + s.data.getAsJsonArray("orders").size()));
        o.addProperty("storeId", StubServer.str(body, "storeId"));
        o.addProperty("storeName", StubServer.str(store, "name"));
        o.addProperty("business", "RETAIL");
        o.addProperty("type", StubServer.str(body, "type"));
        o.addProperty("status", "CREATED");
        o.addProperty("canRefund", false);
        o.addProperty("shipmentType", StubServer.str(body, "shipmentType"));
        o.addProperty("memberId", StubServer.str(member, "id"));
        o.addProperty("mobile", StubServer.str(member, "mobile"));
        o.addProperty("contacts", StubServer.str(member, "nickName"));
        o.addProperty("memberName", StubServer.str(member, "nickName"));
        o.addProperty("orderAmount", subtotal);
        o.addProperty("promotionTotalFee", cash.add(couponOff));
        o.addProperty("couponDeductTotal", couponOff);
        o.addProperty("scoreDeductTotal", scoreOff);
        o.addProperty("cashTotal", due);
        o.addProperty("buyNumber", count);
        o.addProperty("createTime", StubServer.now());
        o.add("products", lines);
        o.add("payments", new JsonArray());
        OrderRoutes.addOrder(s, o);
        return o;
    }


    private static JsonObject checkout(StubServer s) {
        return s.data.getAsJsonObject("checkout");
    }

    private static JsonObject memberBy(StubServer s, String field, String value) throws StubServer.Refusal {
        for (JsonElement e : s.data.getAsJsonArray("members")) {
            if (value != null && value.equals(StubServer.str(e.getAsJsonObject(), field))) {
                return e.getAsJsonObject();
            }
        }
        throw new StubServer.Refusal(1, "会员不存在");
    }

    /** The store's price of a product; a product the store doesn't sell (direct payment) takes the given price. */
    private static BigDecimal price(StubServer s, String id, JsonElement given) throws StubServer.Refusal {
        JsonObject p = s.find("products", id);
        if (p != null) {
            return p.get("sellPrice").getAsBigDecimal();
        }
        if (given == null || given.isJsonNull()) {
            throw new StubServer.Refusal(1, "商品不存在");
        }
        return given.getAsBigDecimal();
    }

    private static BigDecimal subtotal(StubServer s, JsonObject order) throws StubServer.Refusal {
        BigDecimal subtotal = BigDecimal.ZERO;
        for (JsonElement e : order.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            subtotal = subtotal.add(price(s, StubServer.str(p, "productId"), p.get("price")).multiply(p.get("productNum").getAsBigDecimal()));
        }
        return subtotal;
    }

    /** The best full-reduction promotion the amount reaches. */
    private static BigDecimal cashDiscount(StubServer s, BigDecimal amount) {
        BigDecimal best = BigDecimal.ZERO;
        for (JsonElement e : checkout(s).getAsJsonArray("promotions")) {
            JsonObject p = e.getAsJsonObject();
            if (amount.compareTo(p.get("threshold").getAsBigDecimal()) >= 0) {
                best = best.max(p.get("reduce").getAsBigDecimal());
            }
        }
        return best;
    }

    private static JsonObject coupon(StubServer s, String id, String memberId, BigDecimal payable) throws StubServer.Refusal {
        for (JsonElement e : s.data.getAsJsonArray("memberCoupons")) {
            JsonObject c = e.getAsJsonObject();
            if (StubServer.str(c, "id").equals(id) && StubServer.str(c, "memberId").equals(memberId) && usable(c, payable)) {
                return c;
            }
        }
        throw new StubServer.Refusal(1, "优惠券不可用");
    }

    private static boolean usable(JsonObject c, BigDecimal payable) {
        return "UNUSED".equals(StubServer.str(c, "status"))
                && payable.compareTo(c.get("useAmountLimit").getAsBigDecimal()) >= 0;
    }

    /** A CASH coupon takes its face value off, a DISCOUNT coupon pays rate of the amount (0.9 = 10% off). */
    private static BigDecimal couponDiscount(JsonObject c, BigDecimal payable) {
        if ("DISCOUNT".equals(StubServer.str(c, "function"))) {
            return payable.subtract(payable.multiply(c.get("rate").getAsBigDecimal()).setScale(2, RoundingMode.HALF_UP));
        }
        return c.get("faceValue").getAsBigDecimal().min(payable);
    }

    private static JsonObject discount(BigDecimal amount) {
        JsonObject o = new JsonObject();
        o.addProperty("discount", amount);
        return o;
    }
}
