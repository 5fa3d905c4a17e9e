/*
 * Stand-in for the merchant server's member parcel paths (mbr/member/parcel): the parcels that
 * stores took in for their members, under "parcels". A new parcel waits to be taken (CREATE); the
 * query lists a store's parcels of one status, newest first, paged. The express company of a
 * tracking number is OrderRoutes' mall/order/getExpressCompanyByNum.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class ParcelRoutes {

    private ParcelRoutes() {
    }

    static void register(StubServer s) {
        s.route("GET", "mbr/member/parcel/query", r -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.data.getAsJsonArray("parcels")) {
                JsonObject p = e.getAsJsonObject();
                if ((r.q("storeIdEquals") == null || r.q("storeIdEquals").equals(StubServer.str(p, "storeId")))
                        && (r.q("statusEquals") == null || r.q("statusEquals").equals(StubServer.str(p, "status")))) {
                    found.add(0, p);
                }
            }
            return StubServer.page(found, r, 15);
        });
        s.route("POST", "mbr/member/parcel/create", r -> {
            JsonObject body = r.obj();
            for (String need : new String[]{"trackingNumber", "trackingCompany", "mobile", "storeId"}) {
                if (StubServer.str(body, need) == null) {
                    throw new StubServer.Refusal(1, "缺少" + need);
                }
            }
            JsonObject p = new JsonObject();
            p.addProperty("id", "P" + System.nanoTime());
            for (String name : new String[]{"takeCode", "mobile", "trackingNumber", "trackingCompany", "storeId"}) {
                p.addProperty(name, StubServer.str(body, name));
            }
            p.addProperty("status", "CREATE");
            p.addProperty("createTime", StubServer.now());
            s.data.getAsJsonArray("parcels").add(p);
            return StubServer.str(p, "id");
        });
    }
}
