/*
 * Drives the goods screens opened from the main screen's store entries under Robolectric. Each
 * test signs in as the manager, opens a screen and waits for the server's answers to fill its
 * RecyclerViews. It then taps row buttons and checks both the rows shown and the product records
 * the server holds. The helpers work together: `list` forces a tall layout so every row is bound
 * as a child, `names` reads the goods names off those children, and `row` finds one child by name.
 * Lists are re-read inside each `waitFor` because rows are rebound after every answer.
 */
package com.talromex.newmerchant.module.goodsmanage;

import static com.talromex.newmerchant.AppTestSupport.confirmSweet;
import static com.talromex.newmerchant.AppTestSupport.fromTitleBar;
import static com.talromex.newmerchant.AppTestSupport.next;
import static com.talromex.newmerchant.AppTestSupport.signInAsManager;
import static com.talromex.newmerchant.AppTestSupport.tap;
import static com.talromex.newmerchant.AppTestSupport.text;
import static com.talromex.newmerchant.AppTestSupport.toast;
import static com.talromex.newmerchant.AppTestSupport.waitFor;
import static com.talromex.newmerchant.AppTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talromex.newmerchant.AgainstStandInServer;
import com.talromex.newmerchant.AppTestSupport;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.module.goodsmanage.haddowngoods.HadDownGoodsActivity;
import com.talromex.newmerchant.module.goodsmanage.haddowngoods.HadDownGoodsSearchActivity;
import com.talromex.newmerchant.module.main.MainActivity;
import com.talromex.newmerchant.module.storageunenough.StorageUnenoughActivity;
import com.talromex.newmerchant.module.unsealintime.UnsealInTimeActivity;
import com.talromex.newmerchant.module.waittaketotal.WaitTakeTotalActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Goods on and off sale, low stock, unsold in time and waiting-to-take totals. */
@RunWith(RobolectricTestRunner.class)
public class GoodsTest extends AgainstStandInServer {

    /**
     * Main screen from the sign-in in `signedIn`; every `open` call starts from it.
     */
    private MainActivity main;

    @Before
    public void signedIn() throws Exception {
        // Runs before each test, so each test starts on a freshly signed-in main screen.
        main = signInAsManager();
    }

    /** The app keeps its dialogs in static fields: close what a test left open. */
    @After
    public void closeDialogs() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Only dialogs still showing are dismissed; ones already closed are skipped.
            if (d.isShowing()) {
                d.dismiss();
            }
        }
    }

    /**
     * Taps the entry of the main screen's 门店管理 tab that opens a screen; its lists arrive with the
     * server's answers, which the callers wait for.
     */
    private <T extends Activity> T open(int entry, Class<T> type) throws Exception {
        // The returned activity's lists may still be empty at this point, so callers wait for rows
        // before reading them.
        AppTestSupport.storeEntry(main, entry);
        return next(main, type);
    }

    /** The off-sale goods, reached from the title bar of the goods on sale. */
    private HadDownGoodsActivity offSale() throws Exception {
        // Goes through the on-sale screen first, because the off-sale screen is only reached from
        // its title bar.
        return fromTitleBar(open(R.id.good_up_down_layout, GoodManageActivity.class), HadDownGoodsActivity.class);
    }

    private JsonObject product(String id) {
        // Reads the product record with this id from the server's data, so assertions check what
        // the app's requests changed rather than what the screen shows.
        return server.find("products", id);
    }

    /** The names shown in a list, in order (every row is laid out: the lists are short). */
    private static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Only attached children are read, which is why callers pass the list through `list` first
        // so every row is laid out.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.goods_name) != null) { // not the load-more footer
                out.add(text(list.getChildAt(i), R.id.goods_name));
            }
        }
        return out;
    }

    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Uses the same filter as `names`: children without a goods-name view, such as the
            // footer, are skipped before the text is compared.
            if (list.getChildAt(i).findViewById(R.id.goods_name) != null && text(list.getChildAt(i), R.id.goods_name).equals(name)) {
                return list.getChildAt(i);
            }
        }
        // The failure message lists the names present, which shows whether the row was missing or
        // the list had not loaded yet.
        throw new AssertionError("no row " + name + " in " + names(list));
    }

    private static RecyclerView list(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        // Measures exactly 480 by 20000 pixels, which gives the RecyclerView room to bind every
        // row of these short lists as children instead of only a screenful.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        // Layout must follow measure, and it is rerun on each call so that rows rebound after a
        // server answer are picked up.
        rv.layout(0, 0, 480, 20000);
        return rv;
    }

    /** Types into the number dialog and confirms it. */
    private static void enterNumber(String number) throws Exception {
        Dialog d = AppTestSupport.dialogWith(R.id.edit_number);
        ((EditText) d.findViewById(R.id.edit_number)).setText(number);
        // Confirm sends the typed value; callers still wait for the row text, because the row
        // updates only when the server answers.
        d.findViewById(R.id.confirm).performClick();
        // Returning only once the dialog is gone keeps the next step from acting on a dialog that
        // is still closing.
        waitFor(() -> !d.isShowing());
    }

    @Test
    public void onSaleByCategory_changePriceStock_andTakeOff() throws Exception {
        GoodManageActivity a = open(R.id.good_up_down_layout, GoodManageActivity.class);
        // The right-hand goods list fills only after the server answers, so the test waits for its
        // first row before reading either list.
        waitFor(() -> list(a, R.id.category_recycle_right).getChildCount() > 0);
        // The left list holds the categories, read through their category-name views rather than
        // goods names.
        RecyclerView cats = list(a, R.id.category_recycle_left);
        List<String> categories = new ArrayList<>();
        for (int i = 0; i < cats.getChildCount(); i++) {
            categories.add(text(cats.getChildAt(i), R.id.category_name));
        }
        assertEquals("[牛奶, 饮料, 休闲零食, 生鲜果蔬]", categories.toString());
        // on-sale goods only, the distribution box left out
        RecyclerView goods = list(a, R.id.category_recycle_right);
        // Goods of every category appear in the right list at once, not just the first category's
        // goods.
        assertEquals("[鲜牛奶, 原味酸奶, 可乐, 橙汁, 柠檬茶, 薯片, 苏打饼干, 红富士苹果]", names(goods).toString());

        // Taps the third category (index 2); its marker image becoming visible shows that the tap
        // was handled.
        tap(cats, cats.getChildAt(2));
        waitFor(() -> list(a, R.id.category_recycle_left).getChildAt(2).findViewById(R.id.category_img).getVisibility() == View.VISIBLE);
        assertTrue(list(a, R.id.category_recycle_left).getChildAt(2).findViewById(R.id.category_img).getVisibility() == View.VISIBLE);

        // Each row is looked up again by name, because the list is rebound after every answer and
        // older row views may now show other goods.
        row(list(a, R.id.category_recycle_right), "鲜牛奶").findViewById(R.id.modify_price).performClick();
        // Typing 5.8 must show as ￥ 5.80 on the row and be stored as 5.80 on the server, with two
        // decimals in both places.
        enterNumber("5.8");
        waitFor(() -> text(row(list(a, R.id.category_recycle_right), "鲜牛奶"), R.id.sellPrice).equals("￥ 5.80"));
        // BigDecimal.equals compares scale too, so the server must hold 5.80 and not 5.8.
        assertEquals(new BigDecimal("5.80"), product("P001").get("sellPrice").getAsBigDecimal());

        // Stock edit: typing 40 shows as 库存 40 and is stored as the integer 40.
        row(list(a, R.id.category_recycle_right), "原味酸奶").findViewById(R.id.modify_balance).performClick();
        enterNumber("40");
        waitFor(() -> text(row(list(a, R.id.category_recycle_right), "原味酸奶"), R.id.balance).equals("库存 40"));
        assertEquals(40, product("P002").get("balance").getAsInt());

        // Taking a good off sale asks for confirmation; once confirmed, the row leaves the on-sale
        // list and the server marks the good OFF.
        row(list(a, R.id.category_recycle_right), "可乐").findViewById(R.id.down_product).performClick();
        confirmSweet();
        waitFor(() -> !names(list(a, R.id.category_recycle_right)).contains("可乐"));
        assertEquals("OFF", product("P003").get("saleStatus").getAsString());
    }

    @Test
    public void onSale_changePriceOfAGoodWithoutStock_sendsNoStock() throws Exception {
        // Drops the stock field from P001's record before the screen loads, so the price change
        // runs on a good that has no stock value.
        product("P001").remove("balance");
        GoodManageActivity a = open(R.id.good_up_down_layout, GoodManageActivity.class);
        waitFor(() -> list(a, R.id.category_recycle_right).getChildCount() > 0);
        row(list(a, R.id.category_recycle_right), "鲜牛奶").findViewById(R.id.modify_price).performClick();
        enterNumber("5.8");
        waitFor(() -> text(row(list(a, R.id.category_recycle_right), "鲜牛奶"), R.id.sellPrice).equals("￥ 5.80"));
        assertEquals(new BigDecimal("5.80"), product("P001").get("sellPrice").getAsBigDecimal());
        // The price update must not write a stock value back: the field is still absent after the
        // change.
        assertTrue(!product("P001").has("balance"));
    }

    @Test
    public void keywordKeepsOnlyMatchingGoodsAndTheirCategories() throws Exception {
        GoodManageActivity a = open(R.id.good_up_down_layout, GoodManageActivity.class);
        waitFor(() -> list(a, R.id.category_recycle_right).getChildCount() > 0);
        EditText search = a.findViewById(R.id.edt_search);
        // The search runs on the keyboard's search action, not on text change, so both the text
        // and the action are needed.
        search.setText("奶");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The test waits for the filtered goods list first; the category list is read only
        // afterwards.
        waitFor(() -> names(list(a, R.id.category_recycle_right)).size() == 2);
        assertEquals("[鲜牛奶, 原味酸奶]", names(list(a, R.id.category_recycle_right)).toString());
        // Categories without a match are dropped, and the two matches leave a single category.
        assertEquals(1, list(a, R.id.category_recycle_left).getChildCount());
        // a barcode part matches as well
        search.setText("0059");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // 0059 leaves only 薯片, matched through its barcode rather than its name.
        waitFor(() -> names(list(a, R.id.category_recycle_right)).toString().equals("[薯片]"));
    }

    @Test
    public void offSale_pagedPutBackOnSale_andChangePrice() throws Exception {
        // 12 more goods off sale: 18 in all, so a second page
        for (int i = 0; i < 12; i++) {
            // Each copy of P014 keeps its other fields, sale status included; only the id and name
            // are changed.
            JsonObject p = product("P014").deepCopy();
            p.addProperty("id", "PX" + i);
            p.addProperty("name", "补货" + i);
            // Appended to the server's product array, which gives 6 + 12 = 18 off-sale goods in
            // all.
            server.array("products").add(p);
        }
        HadDownGoodsActivity a = offSale();
        // Waits for the first page of rows before the full count is checked.
        waitFor(() -> list(a, R.id.category_recycle_right).getChildCount() >= 15);
        // laid out to its end, the list binds its load-more footer, which asks for page 2
        waitFor(() -> names(list(a, R.id.category_recycle_right)).size() == 18);

        // Putting 矿泉水 back on sale removes it from this list and sets P004 to ON.
        row(list(a, R.id.category_recycle_right), "矿泉水").findViewById(R.id.up_product).performClick();
        confirmSweet();
        waitFor(() -> !names(list(a, R.id.category_recycle_right)).contains("矿泉水"));
        assertEquals("ON", product("P004").get("saleStatus").getAsString());

        row(list(a, R.id.category_recycle_right), "黑巧克力").findViewById(R.id.modify_price).performClick();
        // Typing 13.5 shows as ￥ 13.5 on this screen, unlike the ￥ 5.80 on the on-sale screen, so
        // the two screens format prices differently.
        enterNumber("13.5");
        waitFor(() -> text(row(list(a, R.id.category_recycle_right), "黑巧克力"), R.id.sellPrice).equals("￥ 13.5"));
        // A price change leaves the sale status alone: the good stays OFF.
        assertEquals("OFF", product("P007").get("saleStatus").getAsString());
    }

    @Test
    public void offSaleSearch_byKeyword_putBackLeavesTheResults() throws Exception {
        // The search screen comes from the off-sale screen's title bar, which is itself reached
        // from the on-sale screen's title bar.
        HadDownGoodsSearchActivity a = fromTitleBar(offSale(), HadDownGoodsSearchActivity.class);
        EditText search = a.findViewById(R.id.edt_search);
        search.setText("牛");
        // The keyboard's search action sends the query, and 牛 matches one off-sale good.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> names(list(a, R.id.category_recycle_right)).toString().equals("[牛肉干]"));
        row(list(a, R.id.category_recycle_right), "牛肉干").findViewById(R.id.up_product).performClick();
        confirmSweet();
        // Once its only result is put back on sale, the list is hidden (GONE) rather than shown
        // empty.
        waitFor(() -> list(a, R.id.category_recycle_right).getVisibility() == View.GONE);
        assertEquals("ON", product("P008").get("saleStatus").getAsString());
    }

    @Test
    public void putBackOnSaleWhatIsAlreadyOn_showsTheServersRefusal() throws Exception {
        HadDownGoodsActivity a = offSale();
        // Rows must load before the server record is changed, so the screen still shows the good
        // as off sale.
        waitFor(() -> list(a, R.id.category_recycle_right).getChildCount() > 0);
        product("P012").addProperty("saleStatus", "ON"); // another clerk put it on meanwhile
        row(list(a, R.id.category_recycle_right), "奶酪棒").findViewById(R.id.up_product).performClick();
        confirmSweet();
        // The refusal reaches the user as a toast that carries the server's message.
        assertEquals("商品已上架", toast());
    }

    @Test
    public void lowStock_underTheStockLine_restockOrTakeOff() throws Exception {
        StorageUnenoughActivity a = open(R.id.storage_unenough_layout, StorageUnenoughActivity.class);
        waitFor(() -> list(a, R.id.category_recycle_right).getChildCount() > 0);
        // on sale, stock at or under the line; the distribution box (1 of 5) is not shown
        assertEquals("[原味酸奶, 可乐, 苏打饼干, 橙汁]", names(list(a, R.id.category_recycle_right)).toString());

        // Restocking 可乐 to 50 lifts it above its line, so its row leaves the list.
        row(list(a, R.id.category_recycle_right), "可乐").findViewById(R.id.modify_balance).performClick();
        enterNumber("50");
        waitFor(() -> !names(list(a, R.id.category_recycle_right)).contains("可乐"));
        assertEquals(50, product("P003").get("balance").getAsInt());

        row(list(a, R.id.category_recycle_right), "橙汁").findViewById(R.id.modify_balance).performClick();
        enterNumber("8"); // still at the line: it stays
        waitFor(() -> text(row(list(a, R.id.category_recycle_right), "橙汁"), R.id.balance).equals("库存 8"));

        // Taking 苏打饼干 off sale also removes it, because only on-sale goods are kept; 原味酸奶 and 橙汁
        // remain.
        row(list(a, R.id.category_recycle_right), "苏打饼干").findViewById(R.id.down_product).performClick();
        confirmSweet();
        waitFor(() -> names(list(a, R.id.category_recycle_right)).toString().equals("[原味酸奶, 橙汁]"));
        assertEquals("OFF", product("P006").get("saleStatus").getAsString());
    }

    @Test
    public void unsoldInTime_putOnOrOffSale() throws Exception {
        UnsealInTimeActivity a = open(R.id.unseal_in_time_layout, UnsealInTimeActivity.class);
        waitFor(() -> list(a, R.id.category_recycle_right).getChildCount() > 0);
        // nothing sold in the last 7 days
        assertEquals(10, names(list(a, R.id.category_recycle_right)).size());
        assertTrue(!names(list(a, R.id.category_recycle_right)).contains("鲜牛奶"));
        View biscuits = row(list(a, R.id.category_recycle_right), "苏打饼干");
        // Each row shows its reason text, and the button reads 下架 while the good is on sale.
        assertEquals("近1个月内，7天仅售出0件", text(biscuits, R.id.reason));
        assertEquals("下架", text(biscuits, R.id.down_product));
        // Unlike the on-sale screen, the row stays after the good is taken off sale, and its
        // button flips to 上架.
        biscuits.findViewById(R.id.down_product).performClick();
        confirmSweet();
        waitFor(() -> text(row(list(a, R.id.category_recycle_right), "苏打饼干"), R.id.down_product).equals("上架"));
        assertEquals("OFF", product("P006").get("saleStatus").getAsString());

        // The same button view puts an off-sale good back: 矿泉水 ends with 下架 shown and its record
        // set to ON.
        row(list(a, R.id.category_recycle_right), "矿泉水").findViewById(R.id.down_product).performClick();
        confirmSweet();
        waitFor(() -> text(row(list(a, R.id.category_recycle_right), "矿泉水"), R.id.down_product).equals("下架"));
        assertEquals("ON", product("P004").get("saleStatus").getAsString());
    }

    @Test
    public void waitingToTake_summedPerGood_forTheChosenDays() throws Exception {
        // a self-pickup order from yesterday, not yet taken, with 4 more yoghurts
        Calendar y = Calendar.getInstance();
        // Yesterday's date puts the order inside the default range but outside a today-to-today
        // range.
        y.add(Calendar.DAY_OF_MONTH, -1);
        server.array("orders").add(JsonParser.parseString("{\"id\":\"T1\",\"storeId\":\"1001\",\"storeName\":\"演示门店\","
                + "\"status\":\"PENDING\",\"shipmentType\":\"SELF\",\"business\":\"RETAIL\",\"createTime\":\""
                + new SimpleDateFormat("yyyy-MM-dd").format(y.getTime()) + " 18:00:00\","
                + "\"products\":[{\"name\":\"酸奶\",\"productNum\":4,\"price\":6.0}]}"));
        WaitTakeTotalActivity a = open(R.id.wait_take_layout, WaitTakeTotalActivity.class);
        waitFor(() -> list(a, R.id.recycler_view).getChildCount() > 0);
        RecyclerView rows = list(a, R.id.recycler_view);
        assertEquals("酸奶", text(rows.getChildAt(0), R.id.goods_name));
        // 10 = the 6 yoghurts already waiting + the 4 in order T1, summed under the good's name.
        assertEquals("待取数量：10", text(rows.getChildAt(0), R.id.product_num));
        assertEquals("[酸奶, 饼干, 有机牛奶, 全麦面包]", names(rows).toString());

        // today to today: the picker opens on today, and both ends are taken as they open
        a.findViewById(R.id.select_time).performClick();
        // The time-range dialog is the newest dialog shown; the test waits until it is actually
        // showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog times = ShadowDialog.getLatestDialog();
        // Each end opens a date picker over the range dialog, and `submitPicker` closes it before
        // the next end is tapped.
        times.findViewById(R.id.start_time).performClick();
        submitPicker();
        times.findViewById(R.id.end_time).performClick();
        submitPicker();
        times.findViewById(R.id.confirm).performClick();
        // Only today's waiting yoghurts remain: 10 - 4 = 6.
        waitFor(() -> text(list(a, R.id.recycler_view).getChildAt(0), R.id.product_num).equals("待取数量：6"));
        // Once a range is chosen, the range label no longer reads the 'all' string.
        assertTrue(!text(a, R.id.select_time).equals(a.getString(R.string.all)));
    }

    /** Presses the date picker's submit button as it opens. */
    private static void submitPicker() throws Exception {
        // The picker is told apart from the range dialog, which is also showing, because it lacks
        // the start-time view.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.start_time) == null);
        Dialog picker = ShadowDialog.getLatestDialog();
        // The submit button is found by its text 确定 anywhere in the picker's window.
        View submit = withText(picker.getWindow().getDecorView(), "确定");
        submit.performClick();
        // Waiting for the picker to close makes the next tap land on the range dialog.
        waitFor(() -> !picker.isShowing());
    }
}
