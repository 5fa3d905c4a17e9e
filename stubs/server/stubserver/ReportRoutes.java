/*
 * Stand-in for the merchant server's report paths (rpt/...), its payment history
 * (payment/unifiedpay/queryHistory) and the products' status counts: every figure is computed
 * from the seeded sales orders (key "reportSales", one payment each) for the period the request
 * asks, the status counts from the goods kept under "products". A sale's day
 * is seeded as an offset from the day the server starts ("dayOffset", -1 = yesterday) and a time
 * of day ("at"), so the reports have data for "yesterday", "the last 7 days" etc. whenever run.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class ReportRoutes {

    private static final String DAY = "yyyy-MM-dd";

    private ReportRoutes() {
    }

    static void register(StubServer s) {
        JsonArray sales = s.data.getAsJsonArray("reportSales");
        for (JsonElement e : sales) {
            JsonObject sale = e.getAsJsonObject();
            if (sale.has("dayOffset")) {
                sale.addProperty("time", day(sale.get("dayOffset").getAsInt()) + " " + StubServer.str(sale, "at"));
            }
        }
        s.route("GET", "rpt/storeSales/getByStoreId", r -> storeSales(s, r.q("storeId")));
        s.route("GET", "rpt/memberFlow/getByStoreId", r -> memberFlow(s, r.q("storeId")));
        s.route("GET", "rpt/product/queryProductList", r -> productList(s, r));
        s.route("GET", "payment/unifiedpay/queryHistory", r -> payHistory(s, r));
        s.route("GET", "mall/product/store/getStatusCount", r -> statusCount(s, r.q("storeId")));
    }

    /** "yyyy-MM-dd" of today plus the offset in days. */
    static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat(DAY, Locale.getDefault()).format(c.getTime());
    }

    /** The store's sales whose time lies in [from, to] (null = open). */
    private static List<JsonObject> sales(StubServer s, String storeId, String from, String to) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.data.getAsJsonArray("reportSales")) {
            JsonObject sale = e.getAsJsonObject();
            Date time = date(StubServer.str(sale, "time"));
            if ((storeId == null || storeId.equals(StubServer.str(sale, "storeId")))
                    && (from == null || !time.before(date(from))) && (to == null || !time.after(date(to)))) {
                list.add(sale);
            }
        }
        return list;
    }

    /** A time as the app sends it, with or without leading zeros ("2026-3-01 00:00:00"). */
    private static Date date(String text) {
        try {
            return new SimpleDateFormat("yyyy-M-d H:m:s", Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException(text);
        }
    }

    /** Sales of the `days` days before today (yesterday back), shifted back `days` more times `back`. */
    private static List<JsonObject> period(StubServer s, String storeId, int days, int back) {
        return sales(s, storeId, day(-days * (back + 1)) + " 00:00:00", day(-1 - days * back) + " 23:59:59");
    }

    private static BigDecimal turnover(List<JsonObject> sales) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject sale : sales) {
            sum = sum.add(sale.get("total").getAsBigDecimal());
        }
        return sum.setScale(2, RoundingMode.HALF_UP);
    }

    private static BigDecimal average(List<JsonObject> sales) {
        return sales.isEmpty() ? BigDecimal.ZERO.setScale(2)
                : turnover(sales).divide(new BigDecimal(sales.size()), 2, RoundingMode.HALF_UP);
    }

    private static Object storeSales(StubServer s, String storeId) {
        JsonObject answer = new JsonObject();
        answer.addProperty("id", storeId);
        String[] names = {"yesterday", "sevenDaysAgo", "thirtyDaysAgo"};
        int[] lengths = {1, 7, 30};
        for (int i = 0; i < names.length; i++) {
            List<JsonObject> now = period(s, storeId, lengths[i], 0);
            List<JsonObject> before = period(s, storeId, lengths[i], 1);
            answer.addProperty(names[i] + "Turnover", turnover(now));
            answer.addProperty(names[i] + "TurnoverContrast", turnover(now).subtract(turnover(before)));
            answer.addProperty(names[i] + "Orders", now.size());
            answer.addProperty(names[i] + "OrdersContrast", now.size() - before.size());
            answer.addProperty(names[i] + "AveragePrice", average(now));
            answer.addProperty(names[i] + "AveragePriceContrast", average(now).subtract(average(before)));
        }
        return answer;
    }

    /** Members: distinct members who bought; orders: their orders; pay rate: their share of all orders. */
    private static Object memberFlow(StubServer s, String storeId) {
        JsonObject answer = new JsonObject();
        answer.addProperty("id", storeId);
        answer.addProperty("storeId", storeId);
        String[] names = {"yesterday", "sevenDaysAgo", "thirtyDaysAgo"};
        int[] lengths = {1, 7, 30};
        for (int i = 0; i < names.length; i++) {
            int[] now = members(period(s, storeId, lengths[i], 0));
            int[] before = members(period(s, storeId, lengths[i], 1));
            BigDecimal rateNow = rate(now);
            answer.addProperty(names[i] + "Members", now[0]);
            answer.addProperty(names[i] + "MembersContrast", now[0] - before[0]);
            answer.addProperty(names[i] + "Orders", now[1]);
            answer.addProperty(names[i] + "OrdersContrast", now[1] - before[1]);
            answer.addProperty(names[i] + "Payrate", rateNow);
            answer.addProperty(names[i] + "PayrateContrast", rateNow.subtract(rate(before)));
        }
        return answer;
    }

    /** {distinct members, member orders, all orders}. */
    private static int[] members(List<JsonObject> sales) {
        Set<String> members = new HashSet<>();
        int orders = 0;
        for (JsonObject sale : sales) {
            String member = StubServer.str(sale, "memberId");
            if (member != null) {
                members.add(member);
                orders++;
            }
        }
        return new int[]{members.size(), orders, sales.size()};
    }

    private static BigDecimal rate(int[] counts) {
        return counts[2] == 0 ? BigDecimal.ZERO.setScale(4)
                : new BigDecimal(counts[1]).divide(new BigDecimal(counts[2]), 4, RoundingMode.HALF_UP);
    }

    /** The goods ranking: quantity and amount sold a product in the range, by orderField, paged. */
    private static Object productList(StubServer s, StubServer.Req r) {
        Map<String, JsonObject> byProduct = new LinkedHashMap<>();
        for (JsonObject sale : sales(s, r.q("storeId"), r.q("startDate"), r.q("endDate"))) {
            for (JsonElement e : sale.getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject();
                if (r.q("productId") != null && !r.q("productId").equals(StubServer.str(item, "productId"))) {
                    continue;
                }
                JsonObject row = byProduct.get(StubServer.str(item, "productId"));
                if (row == null) {
                    row = new JsonObject();
                    row.addProperty("name", StubServer.str(item, "name"));
                    row.addProperty("saleCount", BigDecimal.ZERO);
                    row.addProperty("saleAmount", BigDecimal.ZERO);
                    byProduct.put(StubServer.str(item, "productId"), row);
                }
                row.addProperty("saleCount", row.get("saleCount").getAsBigDecimal().add(item.get("quantity").getAsBigDecimal()));
                row.addProperty("saleAmount", row.get("saleAmount").getAsBigDecimal().add(item.get("amount").getAsBigDecimal()));
            }
        }
        List<JsonObject> rows = new ArrayList<>(byProduct.values());
        final String field = "sale_amount".equals(r.q("orderField")) ? "saleAmount" : "saleCount";
        rows.sort((a, b) -> b.get(field).getAsBigDecimal().compareTo(a.get(field).getAsBigDecimal()));
        return StubServer.page(rows, r, 10);
    }

    /**
     * The store's sales (one payment each) that the payment history asks: storeId, payMethodList,
     * entryList and the time range startDate-endDate, each left out for all.
     */
    static List<JsonObject> history(StubServer s, StubServer.Req r) {
        List<String> methods = r.query.get("payMethodList");
        List<String> entries = r.query.get("entryList");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject sale : sales(s, r.q("storeId"), r.q("startDate"), r.q("endDate"))) {
            if ((methods == null || methods.contains(StubServer.str(sale, "payMethod")))
                    && (entries == null || entries.contains(StubServer.str(sale, "entry")))) {
                found.add(sale);
            }
        }
        return found;
    }

    /** The store's payments (one a sale) by pay method and entry in the time range, paged (size 0: all). */
    private static Object payHistory(StubServer s, StubServer.Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject sale : history(s, r)) {
            JsonObject pay = new JsonObject();
            pay.addProperty("entry", StubServer.str(sale, "entry"));
            pay.addProperty("payMethod", StubServer.str(sale, "payMethod"));
            pay.addProperty("paymentId", "PAY" + StubServer.str(sale, "id"));
            pay.addProperty("orderId", StubServer.str(sale, "id"));
            pay.addProperty("storeId", StubServer.str(sale, "storeId"));
            pay.addProperty("paymentTotal", sale.get("total").getAsBigDecimal());
            pay.addProperty("orderTotal", sale.get("total").getAsBigDecimal());
            pay.addProperty("payFlowNo", "FLOW" + StubServer.str(sale, "id"));
            pay.addProperty("payTime", StubServer.str(sale, "time"));
            rows.add(pay);
        }
        rows.sort((a, b) -> StubServer.str(b, "payTime").compareTo(StubServer.str(a, "payTime")));
        return StubServer.page(rows, r, 10);
    }

    /** The store's products (the goods routes' "products") counted by sale state, ON and OFF. */
    private static Object statusCount(StubServer s, String storeId) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        counts.put("ON", 0);
        counts.put("OFF", 0);
        for (JsonElement e : s.data.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            String status = StubServer.str(p, "saleStatus");
            if (storeId != null && storeId.equals(StubServer.str(p, "orgId")) && counts.containsKey(status)) {
                counts.put(status, counts.get(status) + 1);
            }
        }
        JsonArray answer = new JsonArray();
        for (Map.Entry<String, Integer> c : counts.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("status", c.getKey());
            o.addProperty("count", c.getValue());
            answer.add(o);
        }
        return answer;
    }
}
