/*
 * Runs the shop home screen. It shows a blocking loader, then, in a runnable posted to the main
 * looper, inflates the layout, reads login and device data through ApiUtilMethods, binds views and
 * sends four independent requests: shopping menu, cart details, trending products and new
 * arrivals. Each callback shows or hides only its own section, and most of them also hide the
 * shared loaderView. Product rows per category load lazily: each time the scroll view reaches the
 * bottom, products for the next menu entry are requested, indexed by productListApiTriggerCount
 * and guarded by isApiLoading. Adapter clicks come back through onClick, which routes by the type
 * of the clicked object, and the cart badge follows mCartItemCount through setupBadge.
 */
package com.melvevia.bkpay.Shopping.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.MenuItemCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.bkpay.Api.Object.CategoryProductObject;
import com.melvevia.bkpay.Api.Object.MenuLevel1;
import com.melvevia.bkpay.Api.Object.Product;
import com.melvevia.bkpay.Api.Object.ShoppingMenu;
import com.melvevia.bkpay.Api.Request.BasicRequest;
import com.melvevia.bkpay.Api.Response.CartDetailResponse;
import com.melvevia.bkpay.Api.Response.GetProductResponse;
import com.melvevia.bkpay.Api.Response.GetTrendingProductsResponse;
import com.melvevia.bkpay.Api.Response.LoginResponse;
import com.melvevia.bkpay.Api.Response.ShoppingMenuResponse;
import com.melvevia.bkpay.ApiHits.ApiClient;
import com.melvevia.bkpay.ApiHits.ApiUtilMethods;
import com.melvevia.bkpay.ApiHits.ApplicationConstant;
import com.melvevia.bkpay.ApiHits.EndPointInterface;
import com.melvevia.bkpay.R;
import com.melvevia.bkpay.Shopping.Adapter.CategoryProductListAdapter;
import com.melvevia.bkpay.Shopping.Adapter.DynamicCartListAdapter;
import com.melvevia.bkpay.Shopping.Adapter.NewArrivalProductListAdapter;
import com.melvevia.bkpay.Shopping.Adapter.ShoppingMenuAdapter;
import com.melvevia.bkpay.Shopping.Adapter.SubCategoryMenuLevel1Adapter;
import com.melvevia.bkpay.Shopping.Adapter.TrendingProductListAdapter;
import com.melvevia.bkpay.Shopping.Interfaces.ClickView;
import com.melvevia.bkpay.Util.AppPreferences;
import com.melvevia.bkpay.Util.CustomLoader;
import com.melvevia.bkpay.Util.LoopingPager.LoopingViewPager;
import com.melvevia.bkpay.Util.Utility;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements ClickView so the menu and sub-category adapters, which are given this activity, can
 * report clicks to onClick.
 */
public class ShopDashboardActivity extends AppCompatActivity implements ClickView {

    View menuView;
    View cartView;
    View loaderView;

    TextView cartLabel;
    TextView totalSaving;
    TextView totalCartAmt;
    TextView totalShippingAmt;
    TextView buyNow;

    RecyclerView cartRecyclerView;

    View trandingView;
    View bannerView;
    View newArrivalView;
    LoopingViewPager viewpager;
    RecyclerView menuProductRecyclerView;
    View noDataView;
    View noNetworkView;
    View retryBtn;
    TextView errorMsg;
    /**
     * Replaced by the server list in getMenu, so it may also become null. The scroll listener and
     * callApiOnScroll read it by index to pick the next category whose products are loaded.
     */
    List<ShoppingMenu> mShoppingMenuList = new ArrayList<>();
    RecyclerView catRecyclerView;
    RecyclerView subCatRecyclerView;
    View newArrivalViewAll;
    /**
     * Backing list of mSubCategoryAdapter. It is cleared and refilled in place rather than
     * reassigned, and each change is followed by notifyDataSetChanged. A null element may be
     * appended as the last cell in getMenu.
     */
    ArrayList<MenuLevel1> mMenuLevel1 = new ArrayList<>();
    RecyclerView newArrivalRecyclerView;
    View trendingViewAll;

    RecyclerView trandingRecyclerView;
    /**
     * Replaced by each successful trending response. It holds the full list, while the screen
     * shows at most six items; the View All button forwards this full list.
     */
    ArrayList<Product> mTrendingProductList = new ArrayList<>();
    ArrayList<Product> mNewArrivalProductList = new ArrayList<>();
    /**
     * Backing list of mCategoryProductListAdapter. getProduct appends one entry for each category
     * whose request returned at least one product, in the order the responses arrive.
     */
    ArrayList<CategoryProductObject> mCategoryProductObjectsList = new ArrayList<>();
    private CategoryProductListAdapter mCategoryProductListAdapter;

    private AppPreferences mAppPreferences;
    private CustomLoader loader;
    private ShoppingMenuResponse mResponse;
    private LoginResponse mLoginDataResponse;
    private TextView textCartItemCount;

    /**
     * Total quantity from the last cart response, set to 0 when the cart is empty. It is also
     * stored in preferences under cartCount and drawn by setupBadge.
     */
    private int mCartItemCount;
    private SubCategoryMenuLevel1Adapter mSubCategoryAdapter;
    private String deviceSerialNum;
    private String deviceId;
    /**
     * Index into mShoppingMenuList of the next category whose products should load. It advances
     * after a successful product response, after a null menu entry, or after an error with code 0.
     */
    private int productListApiTriggerCount;
    /**
     * True while a category product request is in flight, so repeated bottom-of-scroll events
     * cannot start a second request for the same index.
     */
    private boolean isApiLoading;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loader is created and shown before any layout exists, so it stays up while the
        // posted runnable below inflates the screen and getMenu later dismisses it.
        loader = new CustomLoader(this, android.R.style.Theme_Translucent_NoTitleBar);
        loader.show();
        // Shows the up arrow; its android.R.id.home click is handled in onOptionsItemSelected,
        // which calls finish.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The posted runnable runs on the main thread after onCreate returns, so all view lookups
        // and requests happen inside it, not directly in onCreate.
        new Handler(Looper.getMainLooper())
                .post(() -> {
                    setContentView(R.layout.activity_shop_dashboard);
                    // Login data and device identifiers must be read before any request, because
                    // all four calls below pass mLoginDataResponse, deviceId and deviceSerialNum.
                    mAppPreferences = ApiUtilMethods.INSTANCE.getAppPreferences(this);
                    mLoginDataResponse = ApiUtilMethods.INSTANCE.getLoginResponse(mAppPreferences);
                    deviceId = ApiUtilMethods.INSTANCE.getDeviceId(mAppPreferences);
                    deviceSerialNum = ApiUtilMethods.INSTANCE.getSerialNumber(mAppPreferences);
                    // findViews must run before the retry listener and the requests, since
                    // retryBtn and every callback use the views it binds.
                    findViews();
                    // Retry sends all four requests again. It does not reset
                    // productListApiTriggerCount or clear the category product rows already
                    // loaded.
                    retryBtn.setOnClickListener((v) -> {
                        getMenu(this);
                        getCartDetails(this);
                        getTrendingProducts(this);
                        getNewArrivalProducts(this);
                    });
                    // The four requests are enqueued without waiting on each other, so their
                    // callbacks can arrive in any order.
                    getMenu(this);
                    getCartDetails(this);
                    getTrendingProducts(this);
                    getNewArrivalProducts(this);
                });
    }

    /**
     * Binds every view, sets starting layout managers and creates the two adapters that stay for
     * the screen's lifetime, both bound to field lists. It also installs the View All and cart
     * buttons and the scroll listener that drives lazy product loading.
     */
    void findViews() {
        menuView = findViewById(R.id.menuView);
        loaderView = findViewById(R.id.loaderView);
        cartLabel = findViewById(R.id.cartLabel);
        totalSaving = findViewById(R.id.totalSaving);
        totalCartAmt = findViewById(R.id.totalCartAmt);
        totalShippingAmt = findViewById(R.id.totalShippingAmt);
        buyNow = findViewById(R.id.buyNow);
        cartView = findViewById(R.id.cartView);
        trandingView = findViewById(R.id.trandingView);
        newArrivalView = findViewById(R.id.newArrivalView);
        bannerView = findViewById(R.id.bannerView);

        viewpager = findViewById(R.id.viewpager);

        cartRecyclerView = findViewById(R.id.cartRecyclerView);
        menuProductRecyclerView = findViewById(R.id.menuProductRecyclerView);
        menuProductRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // This adapter keeps mCategoryProductObjectsList as its data, so getProduct only appends
        // to that list and notifies it.
        mCategoryProductListAdapter = new CategoryProductListAdapter(mCategoryProductObjectsList, this);
        menuProductRecyclerView.setAdapter(mCategoryProductListAdapter);

        noDataView = findViewById(R.id.noDataView);
        noNetworkView = findViewById(R.id.noNetworkView);
        retryBtn = findViewById(R.id.retryBtn);
        errorMsg = findViewById(R.id.errorMsg);
        errorMsg.setText("Category not found.");
        catRecyclerView = findViewById(R.id.catRecyclerView);
        catRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        newArrivalViewAll = findViewById(R.id.newArrivalViewAll);
        newArrivalRecyclerView = findViewById(R.id.newArrivalRecyclerView);
        // Starting layout manager only; getNewArrivalProducts swaps it based on how many products
        // arrive. The trending list below is handled the same way by getTrendingProducts.
        newArrivalRecyclerView.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.HORIZONTAL, false));

        trendingViewAll = findViewById(R.id.trendingViewAll);
        trandingRecyclerView = findViewById(R.id.trandingRecyclerView);
        trandingRecyclerView.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.HORIZONTAL, false));

        subCatRecyclerView = findViewById(R.id.subCatRecyclerView);
        // Three columns; the trimming in getMenu that removes an item when the count is a multiple
        // of three is based on this column count.
        subCatRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mSubCategoryAdapter = new SubCategoryMenuLevel1Adapter(mMenuLevel1, this, this);
        subCatRecyclerView.setAdapter(mSubCategoryAdapter);

        buyNow.setOnClickListener(v -> {
            Intent intent = new Intent(this, CartDetailActivity.class);
            // SINGLE_TOP keeps a new CartDetailActivity from being stacked when one is already at
            // the top of the task.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        });
        // The list is read at click time, so it is the full list from the latest trending
        // response, not the at most six items on screen.
        trendingViewAll.setOnClickListener((v) -> {
            startActivity(new Intent(this, TrendingProductListActivity.class)
                    .putParcelableArrayListExtra("Trending", mTrendingProductList)
                    .putExtra("Title", "Trending Products")
                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        });
        // Uses the same target activity and the same "Trending" extra key as the trending button;
        // only the list and the Title differ.
        newArrivalViewAll.setOnClickListener((v) -> {
            startActivity(new Intent(this, TrendingProductListActivity.class)
                    .putParcelableArrayListExtra("Trending", mNewArrivalProductList)
                    .putExtra("Title", "New Arrival Products")
                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        });

        NestedScrollView scrollView = findViewById(R.id.scrollView);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // on scroll change we are checking when users scroll as bottom.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    // Skips the request while a previous product request is pending; otherwise one
                    // swipe to the bottom could ask for the same index twice.
                    if (!isApiLoading) {
                        if (mShoppingMenuList != null) {
                            // Caps lazy loading. With more than five menus, only indices 0 to 4
                            // get product rows; with five or fewer, every menu does. Example: 8
                            // menus load 0 to 4, 3 menus load 0 to 2.
                            if (mShoppingMenuList.size() > 5) {
                                if (productListApiTriggerCount < 5) {
                                    callApiOnScroll();
                                }
                            } else {
                                if (productListApiTriggerCount < mShoppingMenuList.size()) {
                                    callApiOnScroll();
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Loads products for the menu at the current index. The caller has already checked that the
     * index is within the list.
     */
    void callApiOnScroll() {
        ShoppingMenu menu = mShoppingMenuList.get(productListApiTriggerCount);
        if (menu != null) {
            getProduct(this, menu);
        } else {
            productListApiTriggerCount++;
        }
    }

    /**
     * Sets isApiLoading and shows loaderView, then requests products for the menu's category ID
     * through ApiUtilMethods. A non-empty result becomes one more CategoryProductObject titled
     * with the category name.
     */
    public void getProduct(final Activity activity, ShoppingMenu shoppingMenu) {
        isApiLoading = true;
        loaderView.setVisibility(View.VISIBLE);
        ApiUtilMethods.INSTANCE.getProductList(activity, shoppingMenu.getCategoryID(),
                0, 0, "", new ArrayList<>(), loader, mLoginDataResponse, deviceId, deviceSerialNum,
                new ApiUtilMethods.ApiResponseCallBack() {
                    @Override
                    public void onSucess(Object object) {
                        isApiLoading = false;
                        loaderView.setVisibility(View.GONE);
                        GetProductResponse response = (GetProductResponse) object;
                        if (response != null &&
                                response.getProducts() != null &&
                                response.getProducts().size() > 0) {
                            menuProductRecyclerView.setVisibility(View.VISIBLE);
                            List<Product> productList = response.getProducts();
                            mCategoryProductObjectsList.add(new CategoryProductObject(shoppingMenu.getCategoryName(), productList));
                            mCategoryProductListAdapter.notifyDataSetChanged();
                        }
                        // Advances even when the response holds no products, so an empty category
                        // is skipped instead of being requested again.
                        productListApiTriggerCount++;
                    }

                    @Override
                    public void onError(int error) {
                        isApiLoading = false;
                        loaderView.setVisibility(View.GONE);
                        // The index advances only when error is 0. For any other code the same
                        // category is requested again on the next bottom-of-scroll.
                        if (error == 0) {
                            productListApiTriggerCount++;
                        }
                    }
                });
    }

    /**
     * Shows the loader and enqueues GetShoppingMenu with a BasicRequest built from the login data,
     * the app ID, the device ID and serial, and the fixed "1.0" string. On success it fills the
     * category strip and decides what the sub-category grid shows.
     */
    public void getMenu(Activity mContext) {
        try {
            if (loader != null && !loader.isShowing()) {
                loader.show();
            }
            // getData() on the login response is called while the request is built. Any exception
            // thrown here, before enqueue, is caught by the outer catch at the end of the method.
            ApiClient.getClient().create(EndPointInterface.class).GetShoppingMenu(new BasicRequest(mLoginDataResponse.getData().getUserID()
                    , mLoginDataResponse.getData().getLoginTypeID()
                    , ApplicationConstant.INSTANCE.APP_ID, deviceId
                    , "", "1.0", deviceSerialNum,
                    mLoginDataResponse.getData().getSessionID(), mLoginDataResponse.getData().getSession()
            )).enqueue(new Callback<ShoppingMenuResponse>() {
                @SuppressLint("NotifyDataSetChanged")
                @Override
                public void onResponse(Call<ShoppingMenuResponse> call, Response<ShoppingMenuResponse> response) {
                    // menuView becomes visible on every response, including failures handled
                    // below, so the error views inside it can show.
                    menuView.setVisibility(View.VISIBLE);
                    try {
                        if (loader != null && loader.isShowing())
                            loader.dismiss();

                        if (response.isSuccessful()) {
                            // loaderView is shown here and stays visible until another callback
                            // (cart, trending, new arrival or a category product request) hides
                            // it.
                            loaderView.setVisibility(View.VISIBLE);
                            mResponse = response.body();
                            if (mResponse != null) {
                                if (mResponse.getStatuscode() == 1) {
                                    // From here on, scroll paging reads this new list.
                                    mShoppingMenuList = mResponse.getGetShoppingMenu();
                                    if (mShoppingMenuList != null && mShoppingMenuList.size() > 0) {
                                        noDataView.setVisibility(View.GONE);
                                        noNetworkView.setVisibility(View.GONE);
                                        List<ShoppingMenu> shoppingMenuList = new ArrayList<>();
                                        // The strip shows at most five menus plus a trailing null
                                        // entry. Example: 8 menus give 5 menus and null, 6 items
                                        // in all.
                                        if (mShoppingMenuList.size() > 5) {
                                            shoppingMenuList.addAll(mShoppingMenuList.subList(0, 5));
                                        } else {
                                            // Fewer than four menus hides the strip. With exactly
                                            // four or five menus it stays visible and lists all of
                                            // them.
                                            if (mShoppingMenuList.size() < 4) {
                                                catRecyclerView.setVisibility(View.GONE);
                                            }
                                            shoppingMenuList.addAll(mShoppingMenuList);
                                        }
                                        // onClick sends any object that is neither a MenuLevel1
                                        // nor a ShoppingMenu, null included, to
                                        // AllCategoryActivity.
                                        shoppingMenuList.add(null);
                                        ShoppingMenuAdapter mAdapter = new ShoppingMenuAdapter(shoppingMenuList, ShopDashboardActivity.this, ShopDashboardActivity.this);
                                        catRecyclerView.setAdapter(mAdapter);
                                        // Strip hidden: the grid collects sub-categories from
                                        // every menu, up to count per menu. Example: 3 menus take
                                        // 3 each (up to 9), 2 take 4 each (up to 8), 1 takes up to
                                        // 8. Any other size takes 3.
                                        if (catRecyclerView.getVisibility() == View.GONE) { // if we hide cat list
                                            mMenuLevel1.clear();
                                            int count;
                                            if (mShoppingMenuList.size() == 3) {
                                                count = 3;
                                            } else if (mShoppingMenuList.size() == 2) {
                                                count = 4;
                                            } else if (mShoppingMenuList.size() == 1) {
                                                count = 8;
                                            } else {
                                                count = 3;
                                            }
                                            for (ShoppingMenu shoppingMenu : mShoppingMenuList) {
                                                if (shoppingMenu != null &&
                                                        shoppingMenu.getMenuLevel1() != null &&
                                                        shoppingMenu.getMenuLevel1().size() > 0) {
                                                    int i = 0;
                                                    for (MenuLevel1 menuLevel1 : shoppingMenu.getMenuLevel1()) {
                                                        if (i < count) {
                                                            i++;
                                                            mMenuLevel1.add(menuLevel1);
                                                        } else {
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                            // If the total fills whole rows of three, one item is
                                            // dropped before the null cell is added. The null cell
                                            // is then always last and the grid never gets a new
                                            // row for it. Examples: 9 becomes 8 plus null; 7
                                            // becomes 7 plus null.
                                            if (mMenuLevel1 != null && mMenuLevel1.size() > 0) {
                                                if (mMenuLevel1.size() % 3 == 0) {
                                                    mMenuLevel1.remove(mMenuLevel1.size() - 1);
                                                }
                                                mMenuLevel1.add(null);
                                                mSubCategoryAdapter.notifyDataSetChanged();
                                            } else {
                                                noDataView.setVisibility(View.VISIBLE);
                                                noNetworkView.setVisibility(View.GONE);
                                            }
                                        } else {
                                            // Strip visible: the grid starts with the first menu's
                                            // sub-categories and no null cell. Tapping a strip
                                            // entry replaces them through onClick.
                                            if (mShoppingMenuList.get(0).getMenuLevel1() != null &&
                                                    mShoppingMenuList.get(0).getMenuLevel1().size() > 0) {
                                                mMenuLevel1.clear();
                                                mMenuLevel1.addAll(mShoppingMenuList.get(0).getMenuLevel1());
                                                mSubCategoryAdapter.notifyDataSetChanged();
                                            } else {
                                                noDataView.setVisibility(View.VISIBLE);
                                                noNetworkView.setVisibility(View.GONE);
                                            }
                                        }
                                    } else {
                                        noDataView.setVisibility(View.VISIBLE);
                                        noNetworkView.setVisibility(View.GONE);
                                    }
                                } else {
                                    // A statuscode other than 1 is an API-level failure. An
                                    // invalid version opens the version dialog; otherwise the
                                    // server's message is shown.
                                    noDataView.setVisibility(View.VISIBLE);
                                    noNetworkView.setVisibility(View.GONE);
                                    if (!response.body().isVersionValid()) {
                                        ApiUtilMethods.INSTANCE.versionDialog(mContext);
                                    } else {
                                        ApiUtilMethods.INSTANCE.Error(mContext, "" + mResponse.getMsg());
                                    }
                                }
                            }
                        } else {
                            // A non-2xx HTTP status goes to apiErrorHandle with its code and
                            // message.
                            noDataView.setVisibility(View.VISIBLE);
                            noNetworkView.setVisibility(View.GONE);
                            ApiUtilMethods.INSTANCE.apiErrorHandle(mContext, response.code(), response.message());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (loader != null && loader.isShowing())
                            loader.dismiss();
                        noDataView.setVisibility(View.VISIBLE);
                        noNetworkView.setVisibility(View.GONE);
                        ApiUtilMethods.INSTANCE.Error(mContext, "" + e.getMessage());
                    }
                }


                @Override
                public void onFailure(Call<ShoppingMenuResponse> call, Throwable t) {
                    t.printStackTrace();
                    menuView.setVisibility(View.VISIBLE);
                    try {
                        if (loader != null && loader.isShowing())
                            loader.dismiss();

                        // UnknownHostException is an IOException, so any I/O failure, including
                        // host lookup, shows the no-network view and its retry button. A socket
                        // time-out is one too, but gets the time-out dialog below.
                        if (t instanceof UnknownHostException
                                || (t instanceof IOException && !(t instanceof SocketTimeoutException))) {
                            noDataView.setVisibility(View.GONE);
                            noNetworkView.setVisibility(View.VISIBLE);
                            ApiUtilMethods.INSTANCE.NetworkError(mContext);
                        } else if (t instanceof SocketTimeoutException
                                || t instanceof TimeoutException) {
                            noDataView.setVisibility(View.GONE);
                            noNetworkView.setVisibility(View.VISIBLE);
                            ApiUtilMethods.INSTANCE.ErrorWithTitle(mContext, "TIME OUT ERROR", "" + t.getMessage());
                        } else {
                            // Any other throwable is shown as a fatal error with its message, or
                            // with the generic string resource when the message is null or empty.
                            noDataView.setVisibility(View.VISIBLE);
                            noNetworkView.setVisibility(View.GONE);
                            if (t.getMessage() != null && !t.getMessage().isEmpty()) {
                                ApiUtilMethods.INSTANCE.ErrorWithTitle(mContext, "FATAL ERROR", "" + t.getMessage());
                            } else {
                                ApiUtilMethods.INSTANCE.Error(mContext, getString(R.string.some_thing_error));
                            }
                        }
                    } catch (IllegalStateException e) {
                        if (loader != null && loader.isShowing())
                            loader.dismiss();
                        noDataView.setVisibility(View.VISIBLE);
                        noNetworkView.setVisibility(View.GONE);
                        ApiUtilMethods.INSTANCE.Error(mContext, "" + e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            noDataView.setVisibility(View.VISIBLE);
            noNetworkView.setVisibility(View.GONE);
            if (loader != null && loader.isShowing())
                loader.dismiss();
            ApiUtilMethods.INSTANCE.Error(mContext, "" + e.getMessage());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isCartChange is a shared flag. The cart is fetched again only when it is set, and then
        // the flag is cleared so later resumes skip the request.
        if (ApplicationConstant.INSTANCE.isCartChange) {
            getCartDetails(this);
            ApplicationConstant.INSTANCE.isCartChange = false;
        }
    }

    /**
     * Loads the cart. A non-empty cart fills the labels, stores and shows the quantity, and picks
     * a list layout by line count. An empty cart hides the section and resets the stored count and
     * the badge to 0.
     */
    void getCartDetails(Activity activity) {
        ApiUtilMethods.INSTANCE.getCartDetails(activity, loader, mLoginDataResponse, deviceId, deviceSerialNum,
                new ApiUtilMethods.ApiResponseCallBack() {
                    @Override
                    public void onSucess(Object object) {
                        loaderView.setVisibility(View.GONE);
                        CartDetailResponse response = (CartDetailResponse) object;
                        if (response != null &&
                                response.getCartDetail() != null &&
                                response.getCartDetail().size() > 0) {
                            mCartItemCount = 0;
                            // The label and the badge use the total quantity, while the layout
                            // choice below uses the number of cart lines; the two can differ.
                            mCartItemCount = response.getQuantity();
                            mAppPreferences.set(ApplicationConstant.INSTANCE.cartCount, mCartItemCount);
                            cartLabel.setText(mCartItemCount + " Item in your cart");
                            totalCartAmt.setText(Utility.INSTANCE.formatedAmountWithRupees("" + response.getTotalCost()));
                            // A shipping charge of exactly 0 shows "Free Shipping" instead of an
                            // amount.
                            totalShippingAmt.setText(response.getShippingCharge() == 0 ? "Free Shipping" : Utility.INSTANCE.formatedAmountWithRupees("" + response.getShippingCharge()));
                            totalSaving.setText("You will save " + Utility.INSTANCE.formatedAmountWithRupees("" + response.getTotalDiscount()) + " on this order");

                            setupBadge();

                            cartView.setVisibility(View.VISIBLE);
                            // Three or more lines use adapter_cart_vertical_list in a horizontal
                            // list, exactly two use adapter_cart_vertical_list_half in a
                            // horizontal list, and one line uses adapter_cart_horizontal_list in a
                            // vertical list.
                            if (response.getCartDetail().size() > 2) {
                                cartRecyclerView.setLayoutManager(new LinearLayoutManager(ShopDashboardActivity.this, RecyclerView.HORIZONTAL, false));
                                cartRecyclerView.setAdapter(new DynamicCartListAdapter(response.getCartDetail(), R.layout.adapter_cart_vertical_list, ShopDashboardActivity.this));
                            } else if (response.getCartDetail().size() > 1) {
                                cartRecyclerView.setLayoutManager(new LinearLayoutManager(ShopDashboardActivity.this, RecyclerView.HORIZONTAL, false));
                                cartRecyclerView.setAdapter(new DynamicCartListAdapter(response.getCartDetail(), R.layout.adapter_cart_vertical_list_half, ShopDashboardActivity.this));
                            } else {
                                cartRecyclerView.setLayoutManager(new LinearLayoutManager(ShopDashboardActivity.this));
                                cartRecyclerView.setAdapter(new DynamicCartListAdapter(response.getCartDetail(), R.layout.adapter_cart_horizontal_list, ShopDashboardActivity.this));
                            }

                        } else {
                            cartView.setVisibility(View.GONE);
                            mCartItemCount = 0;
                            mAppPreferences.set(ApplicationConstant.INSTANCE.cartCount, mCartItemCount);
                            setupBadge();
                        }
                    }

                    @Override
                    public void onError(int error) {
                        // On error only the section is hidden; mCartItemCount, the stored count
                        // and the badge keep their previous values.
                        loaderView.setVisibility(View.GONE);
                        cartView.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Loads trending products and picks a layout by count: up to 3 in a vertical list with the
     * full layout, 4 in a two-row horizontal grid, 5 in one horizontal row, 6 in a three-row
     * horizontal grid. With 7 or more, the first six go in that grid and View All is shown. Item
     * clicks open ProductDetailsActivity.
     */
    void getTrendingProducts(Activity activity) {
        ApiUtilMethods.INSTANCE.getTrendingProductList(activity, loader, mLoginDataResponse, deviceId, deviceSerialNum,
                new ApiUtilMethods.ApiResponseCallBack() {
                    @Override
                    public void onSucess(Object object) {
                        loaderView.setVisibility(View.GONE);
                        GetTrendingProductsResponse response = (GetTrendingProductsResponse) object;
                        if (response != null &&
                                response.getProducts() != null &&
                                response.getProducts().size() > 0) {
                            trandingView.setVisibility(View.VISIBLE);
                            mTrendingProductList = response.getProducts();
                            int size;
                            int listLayout;
                            if (mTrendingProductList.size() <= 3) {
                                trendingViewAll.setVisibility(View.GONE);
                                size = mTrendingProductList.size();
                                trandingRecyclerView.setLayoutManager(new LinearLayoutManager(ShopDashboardActivity.this, RecyclerView.VERTICAL, false));
                                listLayout = R.layout.adapter_trending_product_list_full;
                            } else if (mTrendingProductList.size() == 4) {
                                trendingViewAll.setVisibility(View.GONE);
                                size = mTrendingProductList.size();
                                trandingRecyclerView.setLayoutManager(new GridLayoutManager(ShopDashboardActivity.this, 2, RecyclerView.HORIZONTAL, false));
                                listLayout = R.layout.adapter_trending_product_list;
                            } else if (mTrendingProductList.size() == 5) {
                                trendingViewAll.setVisibility(View.GONE);
                                size = mTrendingProductList.size();
                                trandingRecyclerView.setLayoutManager(new LinearLayoutManager(ShopDashboardActivity.this, RecyclerView.HORIZONTAL, false));
                                listLayout = R.layout.adapter_trending_product_list;
                            } else if (mTrendingProductList.size() == 6) {
                                trendingViewAll.setVisibility(View.GONE);
                                size = mTrendingProductList.size();
                                trandingRecyclerView.setLayoutManager(new GridLayoutManager(ShopDashboardActivity.this, 3, RecyclerView.HORIZONTAL, false));
                                listLayout = R.layout.adapter_trending_product_list;
                            } else {
                                trendingViewAll.setVisibility(View.VISIBLE);
                                // Example: 10 products show subList(0, 6), and View All forwards
                                // all 10.
                                size = 6;
                                trandingRecyclerView.setLayoutManager(new GridLayoutManager(ShopDashboardActivity.this, 3, RecyclerView.HORIZONTAL, false));
                                listLayout = R.layout.adapter_trending_product_list;
                            }

                            // subList is a view of mTrendingProductList, so the adapter reads the
                            // same elements rather than a separate list.
                            TrendingProductListAdapter adapter = new TrendingProductListAdapter(
                                    mTrendingProductList.subList(0, size),
                                    activity, listLayout, object1 -> {
                                Product product = (Product) object1;
                                startActivity(new Intent(ShopDashboardActivity.this, ProductDetailsActivity.class)
                                        .putExtra("ProductId", product.getProductID())
                                        .putExtra("ProductDetailId", product.getProductDetailID())
                                        .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                            });
                            trandingRecyclerView.setAdapter(adapter);
                        } else {
                            trandingView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(int error) {
                        loaderView.setVisibility(View.GONE);
                        trandingView.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Loads new arrivals: up to 3 in one horizontal row; 4 or 5 show the first four in a
     * two-column vertical grid; 6 or more show the first six in a two-row horizontal grid. View
     * All appears only when items are left off screen.
     */
    void getNewArrivalProducts(Activity activity) {
        ApiUtilMethods.INSTANCE.getNewArrivalProductList(activity, loader, mLoginDataResponse, deviceId, deviceSerialNum,
                new ApiUtilMethods.ApiResponseCallBack() {
                    @Override
                    public void onSucess(Object object) {
                        loaderView.setVisibility(View.GONE);
                        GetTrendingProductsResponse response = (GetTrendingProductsResponse) object;
                        if (response != null &&
                                response.getProducts() != null &&
                                response.getProducts().size() > 0) {
                            newArrivalView.setVisibility(View.VISIBLE);
                            mNewArrivalProductList = response.getProducts();
                            int size;
                            int listLayout;
                            if (mNewArrivalProductList.size() <= 3) {
                                newArrivalViewAll.setVisibility(View.GONE);
                                size = mNewArrivalProductList.size();
                                newArrivalRecyclerView.setLayoutManager(new LinearLayoutManager(ShopDashboardActivity.this, RecyclerView.HORIZONTAL, false));
                                listLayout = R.layout.adapter_new_arrival_product_list;
                            } else if (mNewArrivalProductList.size() <= 5) {
                                if (mNewArrivalProductList.size() == 4) {
                                    newArrivalViewAll.setVisibility(View.GONE);
                                } else {
                                    newArrivalViewAll.setVisibility(View.VISIBLE);
                                }
                                // Safe because this branch only runs with 4 or 5 products.
                                // Example: 5 products show 4, and View All forwards all 5.
                                size = 4;
                                newArrivalRecyclerView.setLayoutManager(new GridLayoutManager(ShopDashboardActivity.this, 2, RecyclerView.VERTICAL, false));
                                listLayout = R.layout.adapter_new_arrival_product_grid;
                            } else {
                                if (mNewArrivalProductList.size() == 6) {
                                    newArrivalViewAll.setVisibility(View.GONE);
                                } else {
                                    newArrivalViewAll.setVisibility(View.VISIBLE);
                                }
                                // Example: 9 products show subList(0, 6) with View All visible;
                                // exactly 6 show all of them and hide View All.
                                size = 6;
                                newArrivalRecyclerView.setLayoutManager(new GridLayoutManager(ShopDashboardActivity.this, 2, RecyclerView.HORIZONTAL, false));
                                listLayout = R.layout.adapter_new_arrival_product_list;
                            }

                            NewArrivalProductListAdapter adapter = new NewArrivalProductListAdapter(
                                    mNewArrivalProductList.subList(0, size),
                                    activity, listLayout, object1 -> {
                                Product product = (Product) object1;
                                startActivity(new Intent(ShopDashboardActivity.this, ProductDetailsActivity.class)
                                        .putExtra("ProductId", product.getProductID())
                                        .putExtra("ProductDetailId", product.getProductDetailID())
                                        .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                            });
                            newArrivalRecyclerView.setAdapter(adapter);
                        } else {
                            newArrivalView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(int error) {
                        loaderView.setVisibility(View.GONE);
                        newArrivalView.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Routes adapter clicks by type: a MenuLevel1 opens its product list, a ShoppingMenu swaps the
     * grid's sub-categories, and anything else opens the full category list.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onClick(Object object) {
        if (object != null &&
                object instanceof MenuLevel1) {
            startActivity(new Intent(this, ProductListActivity.class)
                    .putExtra("DataMenuLevel1", (MenuLevel1) object)
                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        } else if (object != null &&
                object instanceof ShoppingMenu) {
            ShoppingMenu shoppingMenu = (ShoppingMenu) object;
            // A menu with no sub-categories clears the grid and shows noDataView, so items from
            // the previously chosen menu do not remain on screen.
            if (shoppingMenu.getMenuLevel1() != null &&
                    shoppingMenu.getMenuLevel1().size() > 0) {
                noDataView.setVisibility(View.GONE);
                noNetworkView.setVisibility(View.GONE);
                mMenuLevel1.clear();
                mMenuLevel1.addAll(shoppingMenu.getMenuLevel1());
                mSubCategoryAdapter.notifyDataSetChanged();
            } else {
                mMenuLevel1.clear();
                mSubCategoryAdapter.notifyDataSetChanged();
                noDataView.setVisibility(View.VISIBLE);
                noNetworkView.setVisibility(View.GONE);
            }
        } else {
            // Passes mResponse, the body of the last successful menu response, so
            // AllCategoryActivity gets the full menu and not the five shown in the strip.
            startActivity(new Intent(this, AllCategoryActivity.class)
                    .putExtra("Data", mResponse)
                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        }
    }

    /**
     * Inflates the shop menu and finds the badge inside the cart item's custom action view.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_shopping, menu);
        final MenuItem menuItem = menu.findItem(R.id.action_cart);

        View actionView = MenuItemCompat.getActionView(menuItem);
        textCartItemCount = actionView.findViewById(R.id.cart_badge);

        // Draws the count at once in case the cart response arrived before the menu was created.
        setupBadge();

        // Taps on the custom action view are forwarded to onOptionsItemSelected, so they take the
        // same path as a normal cart item click.
        actionView.setOnClickListener(v -> onOptionsItemSelected(menuItem));
        return true;
    }

    /**
     * Does nothing until onCreateOptionsMenu has found the badge. A count of 0 hides it; any other
     * count shows at most 99, e.g. 150 shows "99".
     */
    private void setupBadge() {

        if (textCartItemCount != null) {
            if (mCartItemCount == 0) {
                if (textCartItemCount.getVisibility() != View.GONE) {
                    textCartItemCount.setVisibility(View.GONE);
                }
            } else {
                textCartItemCount.setText(String.valueOf(Math.min(mCartItemCount, 99)));
                if (textCartItemCount.getVisibility() != View.VISIBLE) {
                    textCartItemCount.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    /**
     * Opens the cart, address or order screen, or finishes on up. The superclass result is
     * returned in every case.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.action_cart) {
            Intent intent = new Intent(this, CartDetailActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        } else if (id == R.id.action_address) {
            Intent intent = new Intent(this, AddressListActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        } else if (id == R.id.action_order) {
            Intent intent = new Intent(this, OrderListActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }

        return super.onOptionsItemSelected(item);
    }
}
