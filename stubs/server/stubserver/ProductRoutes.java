/*
 * Stand-in for the merchant server's goods paths (mall/product/store, mall/product/category and
 * the goods reports rpt/product/queryUnsaleProductList and queryPendingProductList): the store's
 * categories are kept in stub-data.json under "categories" (the shape of ProductCategoryDTO) and
 * its goods under "products" (the shape of StoreProductDTO, plus the server's own "saleStatus"
 * ON/OFF, "categoryId", "stockLine" (the stock under which a good counts as low), "weightCode" and
 * "sales", each sale a day counted back from today ("daysAgo") and a count). Putting goods on or
 * off sale and changing a price or stock change what later lists return. The rules for unsold
 * goods (days looked back, most sold that still counts as unsold) are under "unsaleRule". Goods
 * waiting to be taken are summed from the self-pickup orders under "orders" that are paid and not
 * yet taken.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ProductRoutes {

    /** Days counted in a good's monthly sales ("soldCount"). */
    private static final int MONTH_DAYS = 30;

    private ProductRoutes() {
    }

    static void register(StubServer s) {
        s.route("GET", "mall/product/category/getAllCategory", r -> s.data.getAsJsonArray("categories"));
        s.route("GET", "mall/product/store/getMenuProduct", r -> menus(s, r.q("storeId"), r.q("business")));
        s.route("GET", "mall/product/store/query", r -> query(s, r));
        s.route("PUT", "mall/product/store/offline", r -> setSale(s, r, "OFF"));
        s.route("PUT", "mall/product/store/online", r -> setSale(s, r, "ON"));
        s.route("POST", "mall/product/store/update", r -> update(s, r.obj()));
        s.route("GET", "rpt/product/queryUnsaleProductList", r -> unsale(s, r));
        s.route("GET", "rpt/product/queryPendingProductList", r -> pending(s, r));
    }

    // ---- helpers for other routes (cashier, marketing) ----

    public static JsonArray products(StubServer s) {
        return s.data.getAsJsonArray("products");
    }

    public static JsonObject byId(StubServer s, String id) {
        return s.find("products", id);
    }

    /** The orders (the order routes' "orders") that goods wait in. */
    public static JsonArray orders(StubServer s) {
        return s.array("orders");
    }

    /** A good as the app reads it (StoreProductDTO): a copy whose soldCount is its last 30 days' sales. */
    static JsonObject view(JsonObject p) {
        JsonObject v = p.deepCopy();
        v.addProperty("soldCount", soldWithin(p, MONTH_DAYS));
        return v;
    }

    /** Sum of the good's sales in the last days (today counts as day 0). */
    static BigDecimal soldWithin(JsonObject p, int days) {
        BigDecimal sum = BigDecimal.ZERO;
        if (p.has("sales")) {
            for (JsonElement e : p.getAsJsonArray("sales")) {
                JsonObject sale = e.getAsJsonObject();
                if (sale.get("daysAgo").getAsInt() < days) {
                    sum = sum.add(sale.get("count").getAsBigDecimal());
                }
            }
        }
        return sum;
    }

    // ---- routes ----

    private static JsonObject inStore(StubServer s, String storeId, String productId) throws StubServer.Refusal {
        JsonObject p = byId(s, productId);
        if (p == null || storeId == null || !storeId.equals(StubServer.str(p, "orgId"))) {
            throw new StubServer.Refusal(1, "商品不存在");
        }
        return p;
    }

    /**
     * The goods on sale of the store, one menu for each category (depth first) that holds any;
     * a business asked keeps goods of that business and those sold under it (RETAIL_CATERING,
     * and DISTRIBUTION goods, which the store also sells).
     */
    private static Object menus(StubServer s, String storeId, String business) {
        List<JsonObject> cats = new ArrayList<>();
        flatten(s.data.getAsJsonArray("categories"), cats);
        JsonArray answer = new JsonArray();
        for (JsonObject c : cats) {
            JsonArray goods = new JsonArray();
            for (JsonElement e : products(s)) {
                JsonObject p = e.getAsJsonObject();
                String b = StubServer.str(p, "business");
                if (StubServer.str(c, "id").equals(StubServer.str(p, "categoryId"))
                        && "ON".equals(StubServer.str(p, "saleStatus"))
                        && (storeId == null || storeId.equals(StubServer.str(p, "orgId")))
                        && (business == null || business.equals(b) || "RETAIL_CATERING".equals(b) || "DISTRIBUTION".equals(b))) {
                    goods.add(view(p));
                }
            }
            if (goods.size() > 0) {
                JsonObject menu = new JsonObject();
                menu.addProperty("categoryId", StubServer.str(c, "id"));
                menu.addProperty("menuName", StubServer.str(c, "name"));
                menu.add("products", goods);
                answer.add(menu);
            }
        }
        return answer;
    }

    private static void flatten(JsonArray cats, List<JsonObject> into) {
        for (JsonElement e : cats) {
            into.add(e.getAsJsonObject());
            if (e.getAsJsonObject().has("children")) {
                flatten(e.getAsJsonObject().getAsJsonArray("children"), into);
            }
        }
    }

    /**
     * The store's goods filtered as asked: statusEquals the sale state; noBalanceable=true keeps the
     * low ones (stock at or under the good's stock line; a good without one uses noBalanceCount);
     * keywordLikes a part of the name or barcode; isBackCash goods with a back-cash rate; hot the hot
     * flag; productIdIn the ids named.
     */
    private static Object query(StubServer s, StubServer.Req r) {
        String status = r.q("statusEquals");
        String store = r.q("storeIdEquals");
        boolean low = "true".equals(r.q("noBalanceable"));
        String lowCount = r.q("noBalanceCount");
        String keyword = r.q("keywordLikes");
        String backCash = r.q("isBackCash");
        String hot = r.q("hot");
        List<String> ids = r.query.get("productIdIn");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : products(s)) {
            JsonObject p = e.getAsJsonObject();
            if (status != null && !status.equals(StubServer.str(p, "saleStatus"))) {
                continue;
            }
            if (store != null && !store.equals(StubServer.str(p, "orgId"))) {
                continue;
            }
            if (low) {
                String line = StubServer.str(p, "stockLine") != null ? StubServer.str(p, "stockLine") : lowCount;
                String balance = StubServer.str(p, "balance");
                if (balance == null || line == null || new BigDecimal(balance).compareTo(new BigDecimal(line)) > 0) {
                    continue;
                }
            }
            if (keyword != null && !contains(StubServer.str(p, "name"), keyword) && !contains(StubServer.str(p, "barCode"), keyword)) {
                continue;
            }
            if (backCash != null) {
                String rate = StubServer.str(p, "backCashRate");
                boolean has = rate != null && new BigDecimal(rate).signum() > 0;
                if (has != Boolean.parseBoolean(backCash)) {
                    continue;
                }
            }
            if (hot != null && Boolean.parseBoolean(hot) != (p.has("hot") && p.get("hot").getAsBoolean())) {
                continue;
            }
            if (ids != null && !ids.contains(StubServer.str(p, "id"))) {
                continue;
            }
            rows.add(view(p));
        }
        return StubServer.page(rows, r, 10);
    }

    private static boolean contains(String text, String part) {
        return text != null && text.contains(part);
    }

    private static Object setSale(StubServer s, StubServer.Req r, String state) throws StubServer.Refusal {
        JsonObject p = inStore(s, r.q("storeId"), r.q("productId"));
        if (state.equals(StubServer.str(p, "saleStatus"))) {
            throw new StubServer.Refusal(1, "ON".equals(state) ? "商品已上架" : "商品已下架");
        }
        p.addProperty("saleStatus", state);
        p.addProperty("updateTime", StubServer.now());
        return "success";
    }

    /** Sets the good's price and stock; neither may be below zero. */
    private static Object update(StubServer s, JsonObject body) throws StubServer.Refusal {
        JsonObject p = inStore(s, StubServer.str(body, "storeId"), StubServer.str(body, "productId"));
        String price = StubServer.str(body, "sellPrice");
        String balance = StubServer.str(body, "storeBalance");
        if (price != null && new BigDecimal(price).signum() < 0) {
            throw new StubServer.Refusal(1, "售价不能小于0");
        }
        if (balance != null && new BigDecimal(balance).signum() < 0) {
            throw new StubServer.Refusal(1, "库存不能小于0");
        }
        if (price != null) {
            p.addProperty("sellPrice", new BigDecimal(price));
        }
        if (balance != null) {
            p.addProperty("balance", new BigDecimal(balance));
        }
        p.addProperty("updateTime", StubServer.now());
        return "success";
    }

    /**
     * The store's goods, on or off sale, that sold no more than unsaleRule.maxSaleCount in the last
     * unsaleRule.saleDay days, least sold first.
     */
    private static Object unsale(StubServer s, StubServer.Req r) {
        JsonObject rule = s.data.getAsJsonObject("unsaleRule");
        int days = rule.get("saleDay").getAsInt();
        BigDecimal most = rule.get("maxSaleCount").getAsBigDecimal();
        String store = r.q("storeId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : products(s)) {
            JsonObject p = e.getAsJsonObject();
            BigDecimal sold = soldWithin(p, days);
            if ((store == null || store.equals(StubServer.str(p, "orgId"))) && sold.compareTo(most) <= 0) {
                JsonObject row = new JsonObject();
                row.addProperty("productId", StubServer.str(p, "id"));
                row.addProperty("name", StubServer.str(p, "name"));
                row.add("image", p.get("imageUrl"));
                row.add("sellPrice", p.get("sellPrice"));
                row.addProperty("saleDay", days);
                row.addProperty("saleCount", sold);
                row.addProperty("status", StubServer.str(p, "saleStatus"));
                rows.add(row);
            }
        }
        rows.sort((a, b) -> a.get("saleCount").getAsBigDecimal().compareTo(b.get("saleCount").getAsBigDecimal()));
        return StubServer.page(rows, r, 10);
    }

    /**
     * Goods of the store's self-pickup orders that are paid and not yet taken (PAID, PENDING), made
     * between beginDate and endDate (either may be left out), summed per good (its id, or its name
     * when the order line has none), most waiting first.
     */
    private static Object pending(StubServer s, StubServer.Req r) throws StubServer.Refusal {
        Date begin = date(r.q("beginDate"));
        Date end = date(r.q("endDate"));
        String store = r.q("storeId");
        Map<String, JsonObject> sums = new LinkedHashMap<>();
        for (JsonElement e : orders(s)) {
            JsonObject o = e.getAsJsonObject();
            String status = StubServer.str(o, "status");
            boolean ofStore = store == null || store.equals(StubServer.str(o, "storeId"));
            Date made = date(StubServer.str(o, "createTime"));
            if (!ofStore || !"SELF".equals(StubServer.str(o, "shipmentType"))
                    || !("PAID".equals(status) || "PENDING".equals(status))
                    || made == null || (begin != null && made.before(begin)) || (end != null && made.after(end))
                    || !o.has("products")) {
                continue;
            }
            for (JsonElement l : o.getAsJsonArray("products")) {
                JsonObject line = l.getAsJsonObject();
                String id = StubServer.str(line, "productId");
                String key = id != null ? id : StubServer.str(line, "name");
                JsonObject sum = sums.get(key);
                if (sum == null) {
                    sum = new JsonObject();
                    JsonObject good = byId(s, id);
                    sum.addProperty("productId", id);
                    sum.addProperty("name", good != null ? StubServer.str(good, "name") : StubServer.str(line, "name"));
                    sum.add("image", good != null ? good.get("imageUrl") : line.get("image"));
                    sum.addProperty("productNum", BigDecimal.ZERO);
                    sums.put(key, sum);
                }
                sum.addProperty("productNum", sum.get("productNum").getAsBigDecimal().add(line.get("productNum").getAsBigDecimal()));
            }
        }
        List<JsonObject> rows = new ArrayList<>(sums.values());
        rows.sort((a, b) -> b.get("productNum").getAsBigDecimal().compareTo(a.get("productNum").getAsBigDecimal()));
        return StubServer.page(rows, r, 10);
    }

    private static Date date(String text) throws StubServer.Refusal {
        if (text == null) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text);
        } catch (ParseException e) {
            throw new StubServer.Refusal(1, "日期格式不正确");
        }
    }
}
