/*
 * Stand-in for the merchant server's store settings: mall/store/update (business state or
 * delivery methods of one store) and mall/store/updateStatusByIds (business state of several),
 * changing the seeded "store" that mall/store/getById returns.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class StoreRoutes {

    private StoreRoutes() {
    }

    static void register(StubServer s) {
        s.route("PUT", "mall/store/update", r -> {
            JsonObject body = r.obj();
            JsonObject store = store(s, StubServer.str(body, "id"));
            if (StubServer.str(body, "name") != null) {
                store.addProperty("name", StubServer.str(body, "name"));
            }
            if (StubServer.str(body, "status") != null) {
                store.addProperty("status", StubServer.str(body, "status"));
            }
            if (body.has("shipmentType") && body.get("shipmentType").isJsonArray()) {
                StringBuilder types = new StringBuilder();
                for (JsonElement e : body.getAsJsonArray("shipmentType")) {
                    types.append(types.length() == 0 ? "" : ",").append(e.getAsString());
                }
                if (types.length() == 0) {
                    throw new StubServer.Refusal(1, "请至少选择一种配送方式");
                }
                store.addProperty("shipmentTypes", types.toString());
            }
            return "success";
        });
        s.route("POST", "mall/store/updateStatusByIds", r -> {
            JsonObject body = r.obj();
            String status = StubServer.str(body, "status");
            if (status == null || !body.has("ids")) {
                throw new StubServer.Refusal(1, "参数错误");
            }
            JsonArray ids = body.getAsJsonArray("ids");
            for (JsonElement id : ids) {
                store(s, id.getAsString()).addProperty("status", status);
            }
            return "success";
        });
    }

    static JsonObject store(StubServer s, String id) throws StubServer.Refusal {
        JsonObject store = s.data.getAsJsonObject("store");
        if (id == null || !id.equals(StubServer.str(store, "id"))) {
            throw new StubServer.Refusal(1, "门店不存在");
        }
        return store;
    }
}
