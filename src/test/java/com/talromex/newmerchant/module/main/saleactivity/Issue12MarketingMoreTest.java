package com.talromex.newmerchant.module.main.saleactivity;

import static com.talromex.newmerchant.AppTestSupport.next;
import static com.talromex.newmerchant.AppTestSupport.settle;
import static com.talromex.newmerchant.AppTestSupport.signIn;
import static com.talromex.newmerchant.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.talromex.newmerchant.AppTestSupport;
import com.talromex.newmerchant.R;
import com.talromex.newmerchant.base.Constant;
import com.talromex.newmerchant.model.event.EventMenuActivityClick;
import com.talromex.newmerchant.model.swagger.ProductCategoryDTO;
import com.talromex.newmerchant.model.swagger.StoreProductDTO;
import com.talromex.newmerchant.module.main.MainActivity;
import com.talromex.newmerchant.module.main.saleactivity.newmember.NewMemberFragment;
import com.talromex.newmerchant.module.main.saleactivity.sharebackcash.SearchShareBackCashActivity;
import com.talromex.newmerchant.module.main.saleactivity.sharebackcash.ShareBackCashFragment;
import com.talromex.newmerchant.module.main.saleactivity.shareincome.ShareInComeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import stubserver.MarketingRoutes;
import stubserver.StubServer;

/** The marketing tab's guide products and their search, the new-member code, and the share-income page. */
@RunWith(RobolectricTestRunner.class)
public class Issue12MarketingMoreTest {

    private StubServer server;
    private SaleActivityFragment sale;

    @Before
    public void freshServer() throws Exception {
        server = AppTestSupport.startServer();
        // ButterKnife's click debouncing is static and may stay off from an earlier test
        Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** Signs in as the manager, switches to the marketing tab and taps the page with this caption. */
    @SuppressWarnings("unchecked")
    private <T extends Fragment> T openPage(String caption, Class<T> type) throws Exception {
        MainActivity main = next(signIn("demo001", "manager", "123456"), MainActivity.class);
        settle();
        ((ViewGroup) main.findViewById(R.id.bottomTabView)).getChildAt(1).performClick();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SaleActivityFragment) {
                sale = (SaleActivityFragment) f;
            }
        }
        assertNotNull(sale);
        RadioGroup group = (RadioGroup) sale.getView().findViewById(R.id.radio_group);
        waitFor(() -> group.getChildCount() > 0);
        settle();
        for (int i = 0; i < group.getChildCount(); i++) {
            RadioButton b = (RadioButton) group.getChildAt(i);
            if (b.getText().toString().equals(caption)) {
                b.performClick();
                settle();
            }
        }
        for (Fragment f : sale.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            out.add(((StoreProductDTO) o).getName());
        }
        return out;
    }

    @Test
    public void guideProductsListPromotionalAndNormalApartAndAreFoundByKeyword() throws Exception {
        ShareBackCashFragment guide = openPage("导购商品", ShareBackCashFragment.class);
        RecyclerView normal = (RecyclerView) guide.getView().findViewById(R.id.product_list);
        RecyclerView promotional = (RecyclerView) guide.getView().findViewById(R.id.recycler_view_shareBackCashPromotion);
        // promotional: the started team buying and the grab product with back cash; normal: the
        // store's back-cash products
        waitFor(() -> names(normal).size() > 0);
        List<String> promotions = new ArrayList<>();
        promotions.add("土蜂蜜500g");
        promotions.add("有机大米5kg");
        assertEquals(promotions, names(promotional));
        List<String> expected = new ArrayList<>();
        expected.add("可乐");
        expected.add("薯片");
        assertEquals(expected, names(normal));

        // the search screen finds them by keyword
        SearchShareBackCashActivity search = AppTestSupport.launch(SearchShareBackCashActivity.class, null);
        settle();
        EditText box = (EditText) search.findViewById(R.id.edt_search);
        box.setText("薯");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = (RecyclerView) search.findViewById(R.id.product_list);
        waitFor(() -> names(found).size() == 1);
        assertEquals("薯片", names(found).get(0));
    }

    @Test
    public void newMemberPageShowsTheStoresMiniProgramCode() throws Exception {
        NewMemberFragment page = openPage("拉新二维码", NewMemberFragment.class);
        ImageView code = (ImageView) page.getView().findViewById(R.id.img_qr_code);
        // the scene is made on the server, then the code image for it fetched and shown
        waitFor(() -> code.getDrawable() != null);
        assertEquals(page.getString(R.string.new_member_qr_code_tip),
                ((android.widget.TextView) page.getView().findViewById(R.id.txt_qr_code_tip)).getText().toString());
        JsonObject scene = MarketingRoutes.array(server, "wxaScenes").get(0).getAsJsonObject();
        assertTrue(scene.get("scene").getAsString().startsWith("shareId="));
    }

    @Test
    public void shareIncomePageShowsCategoriesAndProductsInAHost() throws Exception {
        signIn("demo001", "manager", "123456");
        settle();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShareInComeFragment income = new ShareInComeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, income).commitNow();
        EventMenuActivityClick click = new EventMenuActivityClick();
        click.setActivityMenuType(Constant.ActivityMenuType.leadergood);
        EventBus.getDefault().post(click);
        View container = income.getView().findViewById(R.id.category_container);
        waitFor(() -> container.getVisibility() == View.VISIBLE);
        RecyclerView categories = (RecyclerView) income.getView().findViewById(R.id.category_recycle_left);
        RecyclerView goods = (RecyclerView) income.getView().findViewById(R.id.swipe_target);
        List<String> captions = new ArrayList<>();
        for (Object c : ((BaseQuickAdapter<?, ?>) categories.getAdapter()).getData()) {
            captions.add(((ProductCategoryDTO) c).getName());
        }
        settle();
        goods.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        goods.layout(0, 0, 1080, 4000);
        String first = ((android.widget.TextView) goods.getLayoutManager().findViewByPosition(0)
                .findViewById(R.id.goods_name)).getText().toString();
        // the server's categories that hold store products; the first one's goods are shown
        List<String> expected = new ArrayList<>();
        expected.add("乳品饮料");
        expected.add("休闲零食");
        expected.add("生鲜果蔬");
        assertEquals(expected, captions);
        assertEquals(5, goods.getAdapter().getItemCount());
        assertEquals("鲜牛奶", first);
    }
}
