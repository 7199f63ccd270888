/*
 * Tests the shopping dashboard, All Categories and product-list screens under Robolectric after
 * signing in to TestServer. open() waits until the dashboard's lists have adapters. It then lays
 * the window out at a fixed size so the lists bind rows that texts() and row() can read through
 * their view holders. Each click starts another activity. next() takes that intent and checks its
 * target, and the test builds the follow-on activity from it to keep going.
 */
package com.melvevia.bkpay.Shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.bkpay.Api.Object.MenuLevel2;
import com.melvevia.bkpay.ApiHits.ApiUtilMethods;
import com.melvevia.bkpay.ApiHits.ApplicationConstant;
import com.melvevia.bkpay.R;
import com.melvevia.bkpay.Shopping.Activity.AllCategoryActivity;
import com.melvevia.bkpay.Shopping.Activity.ProductDetailsActivity;
import com.melvevia.bkpay.Shopping.Activity.ProductListActivity;
import com.melvevia.bkpay.Shopping.Activity.ShopDashboardActivity;
import com.melvevia.bkpay.Shopping.Activity.TrendingProductListActivity;
import com.melvevia.bkpay.Util.AppPreferences;
import com.melvevia.bkpay.testsupport.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ShopDashboardActivityTest {

    /** Ravi's shop home, after its four startup answers have arrived. */
    private ShopDashboardActivity open() throws Exception {
        // Uses the default account and counts the cart as shown once its list has an adapter.
        return open("9876543210", "pass@123", activity -> adapter(activity, R.id.cartRecyclerView) != null);
    }

    /**
     * cartShown lets a caller wait on something other than the cart list, such as the stored cart
     * count for an empty cart.
     */
    private ShopDashboardActivity open(String loginId, String password, Predicate<Activity> cartShown) throws Exception {
        TestServer.start();
        TestServer.signIn(RuntimeEnvironment.getApplication(), loginId, password);
        ShopDashboardActivity activity = Robolectric.buildActivity(ShopDashboardActivity.class).setup().get();
        // All four lists must have adapters before the test goes on, so their answers have
        // arrived.
        TestServer.waitFor(() -> adapter(activity, R.id.catRecyclerView) != null && cartShown.test(activity)
                && adapter(activity, R.id.trandingRecyclerView) != null && adapter(activity, R.id.newArrivalRecyclerView) != null);
        // Laying out is needed because findViewHolderForAdapterPosition returns null for rows that
        // have not been laid out.
        layout(activity);
        return activity;
    }

    private static RecyclerView.Adapter<?> adapter(Activity activity, int id) {
        View list = activity.findViewById(id);
        // Null both when the view is not in the layout and when the list has no adapter yet, so
        // callers can poll on it.
        return list == null ? null : ((RecyclerView) list).getAdapter();
    }

    private static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        // Measuring and laying out the decor view at exactly 480×600 gives the lists and the
        // scroll view fixed, known sizes.
        root.layout(0, 0, 480, 600);
    }

    private static List<String> texts(View parent, int listId, int textId) {
        RecyclerView list = parent.findViewById(listId);
        List<String> texts = new ArrayList<>();
        // Every adapter position must have a bound row inside the 600 px window, or the
        // view-holder lookup returns null and this throws.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(textId)).getText().toString());
        }
        return texts;
    }

    private static View row(View parent, int listId, int position) {
        return ((RecyclerView) parent.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Intent next(Activity activity, Class<?> expected) {
        // getNextStartedActivity removes the intent it returns, so each call checks the next
        // activity started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Confirms the extras carry no file descriptors, only plain parcelable data.
        assertFalse(intent.hasFileDescriptors());
        return intent;
    }

    @Test
    public void dashboardShowsCategoriesCartTrendingAndNewArrivals() throws Exception {
        ShopDashboardActivity activity = open();
        assertEquals(List.of("Electronics", "Fashion", "Home & Kitchen", "Grocery", "All Categories"),
                texts(activity.getWindow().getDecorView(), R.id.catRecyclerView, R.id.name));
        assertEquals(List.of("Mobiles", "Laptops"), texts(activity.getWindow().getDecorView(), R.id.subCatRecyclerView, R.id.name));

        // Ravi's cart: 2 shirts at 699 (MRP 999) and a cooker at 1999 (MRP 2500, shipping 50).
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cartView).getVisibility());
        assertEquals("3 Item in your cart", text(activity, R.id.cartLabel));
        // The total is 2 × 699 + 1999 = 3397.
        assertEquals("\u20B9 3,397", text(activity, R.id.totalCartAmt));
        assertEquals("\u20B9 50", text(activity, R.id.totalShippingAmt));
        // The saving is 2 × (999 − 699) + (2500 − 1999) = 600 + 501 = 1101.
        assertEquals("You will save \u20B9 1,101 on this order", text(activity, R.id.totalSaving));
        // The label, the stored count and the badge count units (3), while the list has one row
        // per product (2).
        assertEquals(2, adapter(activity, R.id.cartRecyclerView).getItemCount());
        assertEquals(3, ApiUtilMethods.INSTANCE.getAppPreferences(activity).getInt(ApplicationConstant.INSTANCE.cartCount));
        assertEquals("3", text(activity, R.id.cart_badge));

        // Seven trending products: six shown, the rest behind "View All"; three new arrivals.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.trandingView).getVisibility());
        // Only six of the seven trending products are listed; the next intent below carries all
        // seven.
        assertEquals(6, adapter(activity, R.id.trandingRecyclerView).getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.trendingViewAll).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.newArrivalView).getVisibility());
        assertEquals(List.of("Smartphone Lite", "Denim Jeans", "Dining Chair"),
                texts(activity.getWindow().getDecorView(), R.id.newArrivalRecyclerView, R.id.name));

        activity.findViewById(R.id.trendingViewAll).performClick();
        Intent all = next(activity, TrendingProductListActivity.class);
        assertEquals(7, all.getParcelableArrayListExtra("Trending").size());

        row(activity.getWindow().getDecorView(), R.id.trandingRecyclerView, 0).performClick();
        Intent details = next(activity, ProductDetailsActivity.class);
        assertEquals(1, details.getIntExtra("ProductId", 0));
        // The first trending row passes both its product id and its product-detail id.
        assertEquals(101, details.getIntExtra("ProductDetailId", 0));
    }

    @Test
    public void emptyCartHidesTheCartCard() throws Exception {
        AppPreferences prefs = ApiUtilMethods.INSTANCE.getAppPreferences(RuntimeEnvironment.getApplication());
        // Starting from 5 shows that the dashboard sets the count to 0 when this account's cart is
        // empty, instead of leaving an old value.
        prefs.set(ApplicationConstant.INSTANCE.cartCount, 5);
        ShopDashboardActivity activity = open("9876500003", "shop@123", a -> prefs.getInt(ApplicationConstant.INSTANCE.cartCount) == 0);
        assertEquals(View.GONE, activity.findViewById(R.id.cartView).getVisibility());
    }

    @Test
    public void unreachableServerShowsTheNoNetworkView() throws Exception {
        StubServer server = TestServer.start();
        TestServer.signIn(RuntimeEnvironment.getApplication(), "9876543210", "pass@123");
        // Signing in happens while the server is up; stopping it afterwards makes only the
        // dashboard's own requests fail.
        server.stop();
        ShopDashboardActivity activity = Robolectric.buildActivity(ShopDashboardActivity.class).setup().get();
        TestServer.waitFor(() -> activity.findViewById(R.id.noNetworkView).getVisibility() == View.VISIBLE);
        // With noDataView left gone, a failed connection is told apart from an empty answer.
        assertEquals(View.GONE, activity.findViewById(R.id.noDataView).getVisibility());
    }

    @Test
    public void tappingACategorySwapsTheSubCategoryGrid() throws Exception {
        ShopDashboardActivity activity = open();
        // Row 1 is Fashion; layout runs again so the new sub-category rows are bound before they
        // are read.
        row(activity.getWindow().getDecorView(), R.id.catRecyclerView, 1).performClick();
        layout(activity);
        assertEquals(List.of("Men", "Women"), texts(activity.getWindow().getDecorView(), R.id.subCatRecyclerView, R.id.name));

        row(activity.getWindow().getDecorView(), R.id.subCatRecyclerView, 1).performClick();
        Intent intent = next(activity, ProductListActivity.class);
        // Women, the second Fashion sub-category, opens the product list with sub-category id 22.
        assertEquals(22, intent.<com.melvevia.bkpay.Api.Object.MenuLevel1>getParcelableExtra("DataMenuLevel1").getSubCategoryID());
    }

    /** All Categories, opened from the dashboard's last category tile. */
    private AllCategoryActivity openAllCategories() throws Exception {
        ShopDashboardActivity dashboard = open();
        // Position 4 is the "All Categories" tile that follows the four categories.
        row(dashboard.getWindow().getDecorView(), R.id.catRecyclerView, 4).performClick();
        AllCategoryActivity allCategories = Robolectric.buildActivity(AllCategoryActivity.class,
                next(dashboard, AllCategoryActivity.class)).setup().get();
        layout(allCategories);
        return allCategories;
    }

    @Test
    public void allCategoriesLeadsToALevel2ProductList() throws Exception {
        AllCategoryActivity allCategories = openAllCategories();
        View root = allCategories.getWindow().getDecorView();
        // This screen lists the four categories without the extra tile.
        assertEquals(List.of("Electronics", "Fashion", "Home & Kitchen", "Grocery"), texts(root, R.id.catRecyclerView, R.id.name));

        row(root, R.id.catRecyclerView, 1).performClick();
        layout(allCategories);
        // Each sub-category row holds a nested list with the same id. Passing the outer list as
        // the parent works because findViewById matches the view itself before its children.
        assertEquals(List.of("Men", "Women"), texts(root.findViewById(R.id.subCatRecyclerView), R.id.subCatRecyclerView, R.id.name));
        row(root.findViewById(R.id.subCatRecyclerView), R.id.subCatRecyclerView, 0).performClick();
        layout(allCategories);
        View men = row(root.findViewById(R.id.subCatRecyclerView), R.id.subCatRecyclerView, 0);
        assertEquals(View.VISIBLE, men.findViewById(R.id.subCatRecyclerView).getVisibility());
        // Clicking Men makes its nested list visible and fills it with its level-2 items.
        assertEquals(List.of("Shirts", "Jeans"), texts(men, R.id.subCatRecyclerView, R.id.name));

        row(men, R.id.subCatRecyclerView, 1).performClick();
        ProductListActivity products = Robolectric.buildActivity(ProductListActivity.class,
                next(allCategories, ProductListActivity.class)).setup().get();
        // The product list loads over the network, so the test waits until it has rows before
        // laying it out.
        TestServer.waitFor(() -> ((RecyclerView) products.findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0);
        layout(products);
        assertEquals(List.of("Denim Jeans"), texts(products.getWindow().getDecorView(), R.id.recyclerView, R.id.name));
        row(products.getWindow().getDecorView(), R.id.recyclerView, 0).performClick();
        assertEquals(7, next(products, ProductDetailsActivity.class).getIntExtra("ProductId", 0));
    }

    @Test
    public void firstLevel2ItemOpensItsProductListEachTime() throws Exception {
        AllCategoryActivity allCategories = openAllCategories();
        View subCategories = allCategories.findViewById(R.id.subCatRecyclerView);
        row(subCategories, R.id.subCatRecyclerView, 0).performClick();
        layout(allCategories);
        // The first level-2 item inside the first sub-category row, after that row was expanded.
        View smartphones = row(row(subCategories, R.id.subCatRecyclerView, 0), R.id.subCatRecyclerView, 0);
        smartphones.performClick();
        assertEquals(111, next(allCategories, ProductListActivity.class).<MenuLevel2>getParcelableExtra("DataMenuLevel2").getSubCategoryIDLvl2());
        // A second click must open the same level-2 product list (id 111), not toggle or lose the
        // choice.
        smartphones.performClick();
        assertEquals(111, next(allCategories, ProductListActivity.class).<MenuLevel2>getParcelableExtra("DataMenuLevel2").getSubCategoryIDLvl2());
    }

    @Test
    public void scrollingToTheEndLoadsACategorySection() throws Exception {
        ShopDashboardActivity activity = open();
        NestedScrollView scrollView = activity.findViewById(R.id.scrollView);
        // The content's measured height minus the viewport's height is the largest scroll offset,
        // so this scrolls to the very end. It relies on the layout done in open().
        scrollView.scrollTo(0, scrollView.getChildAt(0).getMeasuredHeight() - scrollView.getMeasuredHeight());
        // Reaching the end loads one category section. The test waits for it, then lays out again
        // to bind its row.
        TestServer.waitFor(() -> adapter(activity, R.id.menuProductRecyclerView).getItemCount() == 1);
        layout(activity);
        View section = row(activity.getWindow().getDecorView(), R.id.menuProductRecyclerView, 0);
        assertEquals("Electronics", ((TextView) section.findViewById(R.id.title)).getText().toString());
        // The Electronics section holds five products, with Smartphone X1 first.
        assertEquals(5, ((RecyclerView) section.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals("Smartphone X1", ((TextView) row(section, R.id.recyclerView, 0).findViewById(R.id.name)).getText().toString());
    }
}
