/*
 * Stand-in for the merchant server's order paths (mall/order, catering/order, mall/refund,
 * mall/delivery, payment/unifiedpay): orders kept in stub-data.json under "orders" (in the shape
 * of OrderListDTO, plus "products", "payments", "trackings", "deliveries" for the detail screens
 * and "payFailed" for the status query), refunds under "refunds" and the tracking-number prefixes
 * of each express company under "expressCompanies". Each action checks the order's state and
 * moves it on, so later lists show it.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

final class OrderRoutes {

    private OrderRoutes() {
    }

    static void register(StubServer s) {
        // Seeded orders may give "daysAgo" and "time" instead of a fixed createTime, so they stay
        // within the list's default date range (today).
        for (JsonElement e : s.array("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("daysAgo")) {
                o.addProperty("createTime", ReportRoutes.day(-o.get("daysAgo").getAsInt()) + " " + StubServer.str(o, "time"));
                o.remove("daysAgo");
                o.remove("time");
            }
        }
        s.route("GET", "mall/order/query", r -> query(s, r));
        s.route("GET", "mall/order/getDetailsById", r -> details(order(s, r.q("orderId"), false)));
        s.route("GET", "catering/order/getDetailsById", r -> details(order(s, r.q("orderId"), true)));
        s.route("PUT", "mall/order/confirm", r -> {
            JsonObject o = order(s, r.q("orderId"), null);
            need(o, "PAID", "PENDING", "SHIPPED");
            o.addProperty("status", "FINISHED");
            o.addProperty("finishedTime", StubServer.now());
            return "success";
        });
        s.route("PUT", "mall/order/stock", r -> {
            JsonObject o = order(s, StubServer.str(r.obj(), "orderId"), null);
            need(o, "PAID");
            o.addProperty("stockUp", true);
            o.addProperty("status", "SELF".equals(StubServer.str(o, "shipmentType")) ? "PENDING" : "WAITSHIPPED");
            return "success";
        });
        s.route("PUT", "mall/delivery/merchantDelivery", r -> merchantDeliver(r, order(s, r.q("orderId"), null), false));
        s.route("POST", "mall/order/merchantDistribution", r -> merchantDeliver(r, order(s, StubServer.str(r.obj(), "orderId"), null), true));
        s.route("POST", "mall/order/pushThirdAgain", r -> {
            for (JsonElement id : r.obj().getAsJsonArray("orderIds")) {
                JsonObject o = order(s, id.getAsString(), null);
                if (!"EXPRESS".equals(StubServer.str(o, "shipmentType"))) {
                    throw new StubServer.Refusal(1, "该订单不是第三方配送");
                }
                need(o, "PAID", "WAITSHIPPED", "SHIPPED");
                JsonObject delivery = new JsonObject();
                delivery.addProperty("status", "WAITDISPATCH");
                delivery.addProperty("createTime", StubServer.now());
                list(o, "deliveries").add(delivery);
                o.addProperty("deliveryStatus", "WAITDISPATCH");
            }
            return "success";
        });
        s.route("GET", "mall/order/getDelivery", r -> list(order(s, r.q("orderId"), null), "deliveries"));
        s.route("GET", "mall/order/getExpressCompanyByNum", r -> expressCompany(s, r.q("trackingNumber")));
        s.route("POST", "mall/order/completeOrderTracking", r -> {
            JsonObject body = r.obj();
            JsonObject o = order(s, StubServer.str(body, "orderId"), null);
            need(o, "PAID", "WAITSHIPPED", "SHIPPED");
            for (JsonElement t : body.getAsJsonArray("trackings")) {
                JsonObject tracking = t.getAsJsonObject().deepCopy();
                if (StubServer.str(tracking, "trackingNumber") == null) {
                    throw new StubServer.Refusal(1, "请输入物流单号");
                }
                tracking.addProperty("shipTime", StubServer.now());
                list(o, "trackings").add(tracking);
                o.addProperty("trackingNumber", StubServer.str(tracking, "trackingNumber"));
                o.addProperty("trackingCompany", StubServer.str(tracking, "trackingCompany"));
            }
            o.addProperty("status", "SHIPPED");
            return details(o);
        });
        s.route("GET", "mall/order/getOrderTrackingNumAndCom", r -> list(order(s, r.q("orderId"), null), "trackings"));
        s.route("PUT", "mall/order/claimGuide", r -> guide(s, r.obj(), StubServer.str(r.obj(), "guideId"), StubServer.str(r.obj(), "guideName"), false));
        s.route("PUT", "mall/order/assignOrder", r -> guide(s, r.obj(), StubServer.str(r.user, "id"), StubServer.str(r.user, "realName"), true));
        s.route("GET", "mall/refund/getByOrder", r -> {
            List<JsonObject> answer = new ArrayList<>();
            for (JsonElement e : s.data.getAsJsonArray("refunds")) {
                if (e.getAsJsonObject().get("orderId").getAsString().equals(r.q("orderId"))) {
                    answer.add(0, e.getAsJsonObject());
                }
            }
            return answer;
        });
        s.route("POST", "mall/refund/create", r -> {
            JsonObject body = r.obj();
            JsonObject o = order(s, StubServer.str(body, "orderId"), null);
            if (Arrays.asList("CREATED", "CANCELED", "REJECTED").contains(StubServer.str(o, "status"))) {
                throw new StubServer.Refusal(1, "该订单不能退款");
            }
            if (o.has("canRefund") && !o.get("canRefund").getAsBoolean()) {
                throw new StubServer.Refusal(1, "该订单已申请退款");
            }
            JsonObject refund = new JsonObject();
            refund.addProperty("id", "RF" + UUID.randomUUID().toString().substring(0, 8));
            refund.addProperty("orderId", StubServer.str(o, "id"));
            refund.addProperty("applyReason", StubServer.str(body, "applyReason"));
            refund.addProperty("descriptionImageUrls", StubServer.str(body, "descriptionImageUrls"));
            refund.addProperty("applyTime", StubServer.now());
            refund.addProperty("state", "APPLY");
            s.data.getAsJsonArray("refunds").add(refund);
            o.addProperty("canRefund", false);
            return Arrays.asList(StubServer.str(refund, "id"));
        });
        s.route("POST", "mall/refund/approve/pass", r -> {
            JsonObject refund = pendingRefund(s, StubServer.str(r.obj(), "refundId"));
            refund.addProperty("state", "PASS");
            order(s, StubServer.str(refund, "orderId"), null).addProperty("status", "REJECTED");
            return "success";
        });
        s.route("POST", "mall/refund/approve/reject", r -> {
            String reason = StubServer.str(r.obj(), "rejectReason");
            if (reason == null || reason.trim().isEmpty()) {
                throw new StubServer.Refusal(1, "请填写驳回原因");
            }
            JsonObject refund = pendingRefund(s, StubServer.str(r.obj(), "refundId"));
            refund.addProperty("state", "REJECT");
            refund.addProperty("rejectReason", reason);
            order(s, StubServer.str(refund, "orderId"), null).addProperty("canRefund", true);
            return "success";
        });
        s.route("POST", "payment/unifiedpay/getCashPaySign", r -> {
            JsonObject body = r.obj();
            JsonObject o = order(s, StubServer.str(body, "orderId"), null);
            need(o, "CREATED");
            if (!"CASHPAY".equals(StubServer.str(body, "payMethod"))
                    && (StubServer.str(body, "authCode") == null || StubServer.str(body, "authCode").isEmpty())) {
                throw new StubServer.Refusal(1, "付款码不能为空");
            }
            if (body.get("total") == null || body.get("total").getAsBigDecimal().compareTo(o.get("cashTotal").getAsBigDecimal()) != 0) {
                throw new StubServer.Refusal(1, "支付金额与订单金额不符");
            }
            o.remove("payFailed");
            JsonObject payment = new JsonObject();
            payment.addProperty("payMethod", StubServer.str(body, "payMethod"));
            payment.addProperty("total", body.get("total").getAsBigDecimal());
            list(o, "payments").add(payment);
            CheckoutRoutes.paying(s, o, body);
            return UUID.randomUUID().toString().replace("-", "");
        });
        s.route("GET", "mall/order/getOrderStatusById", r -> {
            JsonObject o = order(s, r.q("orderId"), null);
            CheckoutRoutes.confirm(s, o);
            JsonObject answer = new JsonObject();
            answer.addProperty("orderId", StubServer.str(o, "id"));
            answer.addProperty("status", o.has("payFailed") ? "PAYFAILED" : StubServer.str(o, "status"));
            return answer;
        });
        // The pay methods the store supports, read by the order screens before paying.
        s.route("GET", "sys/options/query", r -> s.data.getAsJsonArray("options"));
        // The store's clerks, from which a guide is picked (sys/user/query), are served by StaffRoutes.
        s.route("GET", "mall/store/getById", r -> StoreRoutes.store(s, r.q("id")));
    }

    /** The order with this id; mall (catering false), catering (true) or either (null). */
    static JsonObject order(StubServer s, String id, Boolean catering) throws StubServer.Refusal {
        for (JsonElement e : s.array("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (StubServer.str(o, "id").equals(id)
                    && (catering == null || catering == "CATERING".equals(StubServer.str(o, "business")))) {
                return o;
            }
        }
        throw new StubServer.Refusal(1, "订单不存在");
    }

    /** Adds an order created elsewhere (checkout), in the OrderListDTO shape. */
    static void addOrder(StubServer s, JsonObject order) {
        s.array("orders").add(order);
    }

    private static void need(JsonObject o, String... states) throws StubServer.Refusal {
        if (!Arrays.asList(states).contains(StubServer.str(o, "status"))) {
            throw new StubServer.Refusal(1, "订单状态已变更，请刷新");
        }
    }

    private static JsonArray list(JsonObject o, String name) {
        if (!o.has(name) || !o.get(name).isJsonArray()) {
            o.add(name, new JsonArray());
        }
        return o.getAsJsonArray(name);
    }

    private static Object query(StubServer s, StubServer.Req r) {
        List<String> states = r.query.get("orderStatusList");
        String store = r.q("upperOrgId");
        String refund = r.q("refund");
        String start = r.q("orderCreateTimeStart");
        String end = r.q("orderCreateTimeEnd");
        String key = r.q("orderId");
        String mobile = r.q("mobileEquals");
        String business = r.q("businessEquals");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.array("orders")) {
            JsonObject o = e.getAsJsonObject();
            String time = StubServer.str(o, "createTime");
            boolean canRefund = !o.has("canRefund") || o.get("canRefund").getAsBoolean();
            if ((states == null || states.contains(StubServer.str(o, "status")))
                    && (store == null || store.equals(StubServer.str(o, "storeId")))
                    && (refund == null || Boolean.parseBoolean(refund) == canRefund)
                    && (start == null || time.compareTo(start) >= 0)
                    && (end == null || time.compareTo(end) <= 0)
                    && (key == null || key.isEmpty() || StubServer.str(o, "id").contains(key))
                    && (mobile == null || mobile.equals(StubServer.str(o, "mobile")))
                    && (business == null || business.equals(StubServer.str(o, "business")))) {
                JsonObject row = o.deepCopy();
                for (String inner : new String[]{"products", "payments", "trackings", "deliveries", "payFailed"}) {
                    row.remove(inner);
                }
                found.add(row);
            }
        }
        found.sort((a, b) -> StubServer.str(b, "createTime").compareTo(StubServer.str(a, "createTime")));
        return StubServer.page(found, r, 15);
    }

    private static JsonObject details(JsonObject o) {
        JsonObject d = new JsonObject();
        for (String name : new String[]{"id", "createTime", "status", "storeId", "storeName", "business", "canRefund",
                "cashTotal", "promotionTotalFee", "cashDeductTotal", "shipmentAmount", "shipmentType", "address", "province",
                "city", "district", "receiverMobile", "selfTimeScope", "remark", "ladingCode", "takeMealCode",
                "trackingNumber", "teamId", "products", "payments"}) {
            if (o.has(name)) {
                d.add(name, o.get(name));
            }
        }
        d.addProperty("memberName", StubServer.str(o, "contacts"));
        d.addProperty("orderAmount", o.has("cashTotal") ? o.get("cashTotal").getAsBigDecimal() : null);
        d.addProperty("trackingCom", StubServer.str(o, "trackingCompany"));
        return d;
    }

    private static Object merchantDeliver(StubServer.Req r, JsonObject o, boolean again) throws StubServer.Refusal {
        need(o, "PAID", "PENDING", "WAITSHIPPED", "SHIPPED");
        boolean delivering = o.has("deliveryStatus") && !o.get("deliveryStatus").isJsonNull();
        if (again != delivering) {
            throw new StubServer.Refusal(1, again ? "该订单还未配送" : "该订单已在配送");
        }
        o.addProperty("shipmentType", "MERCHANT_DISTRIBUTION");
        o.addProperty("status", "SHIPPED");
        o.addProperty("deliveryStatus", "SHIP");
        o.addProperty("courierName", StubServer.str(r.user, "realName"));
        o.addProperty("courierPhone", StubServer.str(r.user, "mobile"));
        o.addProperty("deliveryTime", StubServer.now());
        JsonObject delivery = new JsonObject();
        delivery.addProperty("status", "SHIP");
        delivery.addProperty("createTime", StubServer.now());
        list(o, "deliveries").add(delivery);
        return "success";
    }

    private static Object guide(StubServer s, JsonObject body, String guideId, String guideName, boolean assign) throws StubServer.Refusal {
        JsonObject o = order(s, StubServer.str(body, "orderId"), null);
        need(o, "FINISHED");
        if (assign && o.has("guideId") && !o.get("guideId").isJsonNull()) {
            throw new StubServer.Refusal(1, "该订单已有导购");
        }
        if (s.find("users", guideId) == null) {
            throw new StubServer.Refusal(1, "导购不存在");
        }
        o.addProperty("guideId", guideId);
        o.addProperty("guideName", guideName);
        return "success";
    }

    private static JsonObject pendingRefund(StubServer s, String id) throws StubServer.Refusal {
        for (JsonElement e : s.data.getAsJsonArray("refunds")) {
            JsonObject refund = e.getAsJsonObject();
            if (StubServer.str(refund, "id").equals(id)) {
                if (!"APPLY".equals(StubServer.str(refund, "state"))) {
                    throw new StubServer.Refusal(1, "该退款已处理");
                }
                return refund;
            }
        }
        throw new StubServer.Refusal(1, "退款不存在");
    }

    private static Object expressCompany(StubServer s, String number) throws StubServer.Refusal {
        for (JsonElement e : s.data.getAsJsonArray("expressCompanies")) {
            JsonObject c = e.getAsJsonObject();
            for (JsonElement prefix : c.getAsJsonArray("prefixes")) {
                if (number != null && number.toUpperCase().startsWith(prefix.getAsString())) {
                    return StubServer.str(c, "company");
                }
            }
        }
        throw new StubServer.Refusal(1, "无法识别该单号的快递公司");
    }
}
