/*
 * Stand-in for the merchant server's back-cash paths (mbr/backCashDetails, mbr/backCashRequisition,
 * wxa/isBindWinmore): the store's back-cash details under "backCashDetails", the withdrawal
 * requisitions under "backCashRequisitions" and the mobiles whose WeChat wallet the mini program
 * has confirmed under "wxBindings". Creating a requisition takes the whole withdrawable amount of
 * MainRoutes' "backCashAccount" (refused under its minDraw), moves it to hasBackCash and marks the
 * withdrawable (CANBACK) details as applied for (HASAPPLY).
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

final class BackCashRoutes {

    private BackCashRoutes() {
    }

    static void register(StubServer s) {
        s.route("GET", "mbr/backCashDetails/query", r -> details(s, r, "payOrderMemberMobile", r.q("memberMobile"), false));
        s.route("GET", "mbr/backCashDetails/queryDirector", r -> details(s, r, "creatorName", r.q("userNameLike"), true));
        s.route("GET", "mbr/backCashRequisition/query", r -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.data.getAsJsonArray("backCashRequisitions")) {
                JsonObject q = e.getAsJsonObject();
                if (r.q("memberIdEquals") == null || r.q("memberIdEquals").equals(StubServer.str(q, "creatorId"))) {
                    found.add(0, q);
                }
            }
            return StubServer.page(found, r, 15);
        });
        s.route("POST", "mbr/backCashRequisition/create", r -> {
            JsonObject account = s.data.getAsJsonObject("backCashAccount");
            BigDecimal amount = account.get("canBackCash").getAsBigDecimal();
            BigDecimal min = account.get("minDraw").getAsBigDecimal();
            if (amount.signum() <= 0 || amount.compareTo(min) < 0) {
                throw new StubServer.Refusal(1, "可兑换金额不足" + min.toPlainString() + "元");
            }
            JsonObject q = new JsonObject();
            q.addProperty("id", "BR" + System.nanoTime());
            q.addProperty("createTime", StubServer.now());
            q.addProperty("creatorId", StubServer.str(r.user, "id"));
            q.addProperty("creatorName", StubServer.str(r.user, "realName"));
            q.addProperty("mobile", StubServer.str(r.obj(), "mobile"));
            q.addProperty("orgId", StubServer.str(s.data.getAsJsonObject("store"), "id"));
            q.addProperty("state", "INITIALIZED");
            q.addProperty("backCash", amount);
            s.data.getAsJsonArray("backCashRequisitions").add(q);
            account.addProperty("canBackCash", BigDecimal.ZERO);
            account.addProperty("hasBackCash", account.get("hasBackCash").getAsBigDecimal().add(amount));
            for (JsonElement e : s.data.getAsJsonArray("backCashDetails")) {
                if ("CANBACK".equals(StubServer.str(e.getAsJsonObject(), "status"))) {
                    e.getAsJsonObject().addProperty("status", "HASAPPLY");
                    e.getAsJsonObject().addProperty("backCashOrderId", StubServer.str(q, "id"));
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("id", StubServer.str(q, "id"));
            answer.addProperty("backCashTotal", amount);
            return answer;
        });
        s.route("POST", "wxa/isBindWinmore", r -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("bind", false);
            for (JsonElement e : s.data.getAsJsonArray("wxBindings")) {
                JsonObject b = e.getAsJsonObject();
                if (StubServer.str(b, "mobile").equals(StubServer.str(r.obj(), "mobile"))) {
                    answer.addProperty("bind", true);
                    answer.addProperty("nickname", StubServer.str(b, "nickname"));
                }
            }
            return answer;
        });
    }

    /** The details of the asked status (all when none), newest first, where field equals (or contains) value when given. */
    private static Object details(StubServer s, StubServer.Req r, String field, String value, boolean like) {
        String status = r.q("backCashDetailsStatus");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.data.getAsJsonArray("backCashDetails")) {
            JsonObject d = e.getAsJsonObject();
            String v = StubServer.str(d, field);
            if ((status == null || status.equals(StubServer.str(d, "status")))
                    && (value == null || (v != null && (like ? v.contains(value) : v.equals(value))))) {
                found.add(0, d);
            }
        }
        return StubServer.page(found, r, 15);
    }
}
