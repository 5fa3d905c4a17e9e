package com.talromex.newmerchant.module.main.saleactivity;

import static com.talromex.newmerchant.AppTestSupport.next;
import static com.talromex.newmerchant.AppTestSupport.settle;
import static com.talromex.newmerchant.AppTestSupport.signIn;
import static com.talromex.newmerchant.AppTestSupport.tap;
import static com.talromex.newmerchant.AppTestSupport.text;
import static com.talromex.newmerchant.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.talromex.newmerchant.AgainstStandInServer;
import com.talromex.newmerchant.AppTestSupport;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.Constant;
import com.talromex.newmerchant.model.event.EventMenuActivityClick;
import com.talromex.newmerchant.model.swagger.ProductCategoryDTO;
import com.talromex.newmerchant.model.swagger.StoreProductDTO;
import com.talromex.newmerchant.module.login.LoginActivity;
import com.talromex.newmerchant.module.main.saleactivity.newmember.NewMemberFragment;
import com.talromex.newmerchant.module.main.saleactivity.sharebackcash.SearchShareBackCashActivity;
import com.talromex.newmerchant.module.main.saleactivity.sharebackcash.ShareBackCashFragment;
import com.talromex.newmerchant.module.main.saleactivity.shareincome.ShareInComeFragment;
import com.talromex.newmerchant.module.main.saleactivity.shareincome2.ShareInComeFragment2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * The marketing tab's guide products and their search, the new-member code, and the two
 * share-income pages (which no screen hosts yet) with their sharing.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideProductsAndShareIncomeTest extends AgainstStandInServer {

    /** Signs in as the manager, switches to the marketing tab and taps the page with this caption. */
    private <T extends Fragment> T openPage(String caption, Class<T> type) throws Exception {
        SaleActivityFragment sale = MarketingTest.marketingTab();
        MarketingTest.choose(sale, caption);
        return MarketingTest.page(sale, type);
    }

    /**
     * Every adapter item is cast to StoreProductDTO, so this only suits lists whose adapter holds
     * products. The order follows the adapter's data, and the tests compare that order exactly.
     */
    private static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            out.add(((StoreProductDTO) o).getName());
        }
        return out;
    }

    @Test
    public void guideProductsListPromotionalAndNormalApartAndAreFoundByKeyword() throws Exception {
        SaleActivityFragment sale = MarketingTest.marketingTab();
        MarketingTest.choose(sale, "导购商品");
        ShareBackCashFragment guide = MarketingTest.page(sale, ShareBackCashFragment.class);
        RecyclerView normal = guide.getView().findViewById(R.id.product_list);
        RecyclerView promotional = guide.getView().findViewById(R.id.recycler_view_shareBackCashPromotion);
        // promotional: the started team buying and the grab product with back cash; normal: the
        // store's back-cash products
        waitFor(() -> names(normal).size() > 0);
        // Only the normal list is waited on. The promotional list is then compared without a wait,
        // so it must already be filled by the time the normal one is.
        List<String> promotions = new ArrayList<>();
        promotions.add("土蜂蜜500g");
        promotions.add("有机大米5kg");
        assertEquals(promotions, names(promotional));
        List<String> expected = new ArrayList<>();
        expected.add("可乐");
        expected.add("薯片");
        assertEquals(expected, names(normal));

        // the search screen, opened by the tab's search button, finds them by keyword
        sale.getView().findViewById(R.id.img_search_product).performClick();
        // The search button starts a new screen, which is taken from the tab's activity.
        SearchShareBackCashActivity search = next(sale.getActivity(), SearchShareBackCashActivity.class);
        EditText box = search.findViewById(R.id.edt_search);
        box.setText("薯");
        // The keyword is set first and then submitted with the keyboard's search action, as a user
        // would do it.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.findViewById(R.id.product_list);
        // Waiting for exactly one row means a list that briefly holds other matches still passes
        // once it settles to the one keyword hit.
        waitFor(() -> names(found).size() == 1);
        assertEquals("薯片", names(found).get(0));
    }

    @Test
    public void newMemberPageShowsTheStoresMiniProgramCode() throws Exception {
        NewMemberFragment page = openPage("拉新二维码", NewMemberFragment.class);
        ImageView code = page.getView().findViewById(R.id.img_qr_code);
        // the scene is made on the server, then the code image for it fetched and shown
        waitFor(() -> code.getDrawable() != null);
        assertEquals(page.getString(R.string.new_member_qr_code_tip), text(page.getView(), R.id.txt_qr_code_tip));
        // This reads the first scene the server recorded, so this page's request must be the first
        // one made in the test.
        JsonObject scene = server.array("wxaScenes").get(0).getAsJsonObject();
        // Only the prefix is checked. The id after it is left free.
        assertTrue(scene.get("scene").getAsString().startsWith("shareId="));
    }

    /** Signs in, hosts the page in a plain activity and opens its menu entry, as a host would. */
    private <T extends Fragment> T host(T page) throws Exception {
        LoginActivity login = signIn("demo001", "manager", "123456");
        // signed in once the login screen closes (after the login and user answers)
        waitFor(() -> login.isFinishing());
        // These pages have no screen of their own, so a bare activity set up by Robolectric stands
        // in as the host.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow makes the page's view exist before the menu event below is posted and before
        // its views are looked up.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // The page loads nothing until it sees its menu entry clicked. This event, with the
        // leadergood type, does what a host's menu would.
        EventMenuActivityClick click = new EventMenuActivityClick();
        click.setActivityMenuType(Constant.ActivityMenuType.leadergood);
        EventBus.getDefault().post(click);
        View container = page.getView().findViewById(R.id.category_container);
        RecyclerView categories = page.getView().findViewById(R.id.category_recycle_left);
        // Both conditions are needed: the container shown and the category list filled.
        waitFor(() -> container.getVisibility() == View.VISIBLE && ((BaseQuickAdapter<?, ?>) categories.getAdapter()).getData().size() > 0);
        // Lets any work still pending after the categories arrive run before the page is handed
        // back.
        settle();
        return page;
    }

    /** Lays the list out as the screen would and returns row i. */
    private static View row(RecyclerView list, int i) {
        // The fixed 1080 x 1200 size is what lays rows out. A row outside those 1200 px has no
        // view, and findViewByPosition then returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1200);
        return list.getLayoutManager().findViewByPosition(i);
    }

    private static String goodsName(View row) {
        return text(row, R.id.goods_name);
    }

    /**
     * Shares the product of the goods row: without WeChat the page says so; with
     * WeChat the scene is made on the server, its code image fetched and merged into the share
     * picture, and the picture handed to WeChat.
     */
    private void shareProduct(Fragment page, View row, String productId) throws Exception {
        // The first tap comes before any WeChat package is installed, so it must only toast and
        // never ask the server for a scene.
        View share = row.findViewById(R.id.share);
        share.performClick();
        assertEquals(page.getString(R.string.not_installed_wx), AppTestSupport.toast());
        assertEquals(0, server.array("wxaScenes").size());

        // A package named like WeChat and signed with its certificate, so the WeChat SDK accepts
        // it as installed.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[] {new Signature(WECHAT_CERTIFICATE)};
        shadowOf(page.getActivity().getPackageManager()).installPackage(weChat);
        share.performClick();
        // Shares to the friends circle through the share popup.
        AppTestSupport.popupWith(R.id.tv_wechart_frends_circle).findViewById(R.id.tv_wechart_frends_circle).performClick();
        // (the sign-in started the main screen before)
        waitFor(() -> {
            // getNextStartedActivity removes each intent it returns, so the loop works past the
            // main screen started by the sign-in until WeChat's intent turns up.
            Intent sent = shadowOf(page.getActivity()).getNextStartedActivity();
            return sent != null && "com.tencent.mm".equals(sent.getComponent().getPackageName());
        });
        JsonObject scene = server.array("wxaScenes").get(0).getAsJsonObject();
        // The scene joins product, type and share id, e.g.
        // "productId=P001&type=normal&shareId=10001".
        assertEquals("productId=" + productId + "&type=normal&shareId=10001", scene.get("scene").getAsString());
    }

    @Test
    public void shareIncomePageShowsCategoriesAndProductsInAHostAndSharesOne() throws Exception {
        ShareInComeFragment income = host(new ShareInComeFragment());
        RecyclerView categories = income.getView().findViewById(R.id.category_recycle_left);
        RecyclerView goods = income.getView().findViewById(R.id.swipe_target);
        // the first category's goods are filled in when its row is bound
        waitFor(() -> goods.getAdapter().getItemCount() > 0);
        List<String> captions = new ArrayList<>();
        for (Object c : ((BaseQuickAdapter<?, ?>) categories.getAdapter()).getData()) {
            captions.add(((ProductCategoryDTO) c).getName());
        }
        // the server's categories that hold store products; the first one's goods are shown
        assertEquals(Arrays.asList("乳品饮料", "休闲零食", "生鲜果蔬"), captions);
        // All 5 rows belong to the first category.
        assertEquals(5, goods.getAdapter().getItemCount());
        assertEquals("鲜牛奶", goodsName(row(goods, 0)));
        shareProduct(income, row(goods, 0), "P001");
    }

    @Test
    public void shareIncomePage2ShowsTheMenusJumpsToATappedCategoryAndSharesOne() throws Exception {
        ShareInComeFragment2 income = host(new ShareInComeFragment2());
        RecyclerView categories = income.getView().findViewById(R.id.category_recycle_left);
        RecyclerView goods = income.getView().findViewById(R.id.category_recycle_right);
        // the store's retail menus, then its catering ones (the distribution goods, sold under both)
        assertEquals(Arrays.asList("牛奶", "饮料", "休闲零食", "生鲜果蔬", "休闲零食"),
                ((BaseQuickAdapter<?, ?>) categories.getAdapter()).getData());
        // The goods of all five menus sit in one list, 10 rows in all, and a category tap scrolls
        // within it.
        assertEquals(10, goods.getAdapter().getItemCount());
        assertEquals("鲜牛奶", goodsName(row(goods, 0)));
        // tapping a category brings its first product to the top of the goods and marks it
        tap(categories, row(categories, 2));
        // The third category (position 2) starts at goods row 5, so the tap must leave row 5 as
        // the first fully visible one.
        waitFor(() -> ((LinearLayoutManager) goods.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 5);
        assertEquals("薯片", goodsName(row(goods, 5)));
        // The mark on the tapped category row is its category_img being visible.
        assertEquals(View.VISIBLE, row(categories, 2).findViewById(R.id.category_img).getVisibility());
        shareProduct(income, row(goods, 5), "P005");
    }

    /** WeChat's signing certificate, which the WeChat SDK checks an installed WeChat against. */
    private static final String WECHAT_CERTIFICATE = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b30090603550406"
            + "1302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e313530"
            + "33060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c"
            + "696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e"
            + "6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d31313031"
            + "31393134333933325a170d3431303131313134333933325a3081b9310b3009060355040613023836311230100603"
            + "55040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c5465"
            + "6e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038"
            + "060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d"
            + "656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d0101010500"
            + "03818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d"
            + "0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a"
            + "4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e"
            + "930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582"
            + "422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df01"
            + "8acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb43"
            + "9e069d3629cd7732a13fff7b891499";
}
