/*
 * Shows a searchable list of users for a given role id, each with a row of wallet balance columns
 * chosen by which wallets the account has. onCreateView reads the login data, balance data and an
 * optional preloaded user list from the fragment arguments. Missing login or balance data falls
 * back to stored preferences, and missing balance data then falls back to a live balance check.
 * Once balance data exists, setUserListData works out the wallet columns in getGridSize and either
 * shows the preloaded list or fetches one with appUserListApi. Each load that succeeds ends in
 * setUserListWithBalance. The adapter's fund and edit callbacks, the retry button and an OK result
 * from the collection screen all reload through appUserListApi.
 */
package com.melvevia.bkpay.AppUser.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.bkpay.Api.Object.BalanceData;
import com.melvevia.bkpay.Api.Object.UserList;
import com.melvevia.bkpay.Api.Request.AppUserListRequest;
import com.melvevia.bkpay.Api.Response.AppUserListResponse;
import com.melvevia.bkpay.Api.Response.BalanceResponse;
import com.melvevia.bkpay.Api.Response.LoginResponse;
import com.melvevia.bkpay.ApiHits.ApiClient;
import com.melvevia.bkpay.ApiHits.ApiUtilMethods;
import com.melvevia.bkpay.ApiHits.ApplicationConstant;
import com.melvevia.bkpay.ApiHits.EndPointInterface;
import com.melvevia.bkpay.AppUser.Activity.FosCollectionActivity;
import com.melvevia.bkpay.AppUser.Adapter.AppUserListAdapter;
import com.melvevia.bkpay.R;
import com.melvevia.bkpay.Util.AppPreferences;
import com.melvevia.bkpay.Util.CustomLoader;
import com.melvevia.bkpay.Util.EKYCStepsDialog;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppUserListFragment extends Fragment {
    /**
     * Role id from the "Id" argument, 0 when absent; it is sent as a string in the list request,
     * and the value 3 gates the package wallet column in getGridSize.
     */
    int rollId;
    EditText searchEt;
    RecyclerView mRecyclerView;
    View loader;
    ImageView clearIcon;
    View clearView, noDataView, noNetworkView, retryBtn;
    TextView errorMsg;

    /**
     * This same list object is given to the adapter at construction, and setUserListWithBalance
     * clears and refills it in place rather than assigning a new list.
     */
    private ArrayList<UserList> mUserLists = new ArrayList<>();
    LoginResponse mLoginDataResponse;
    AppPreferences mAppPreferences;
    AppUserListAdapter mAppUserListAdapter;
    private String deviceId, deviceSerialNum;
    private BalanceData mBalanceData;
    /**
     * Request code for the collection screen; onActivityResult reloads only when the result
     * carries this code.
     */
    private int INTENT_COLLECTION = 6161;

    /**
     * getGridSize resets this to 0 and adds one for each wallet column it enables, so the starting
     * value of 3 only reaches the adapter if a list arrives before getGridSize has run.
     */
    private int gridSize = 3;
    /**
     * Keys are fixed wallet slots: 1 prepaid, 2 utility, 3 bank, 4 card, 5 ID, 6 package and 7
     * outstanding. Only enabled slots get a key, so the keys present are the columns shown.
     */
    HashMap<Integer, String> showWalletIndexMap = new HashMap<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View itemView = inflater.inflate(R.layout.fragment_app_user_list, container, false);

        mAppPreferences = ApiUtilMethods.INSTANCE.getAppPreferences(getActivity());

        // If the arguments carry no login parcel, the login response stored in preferences is used
        // instead.
        mLoginDataResponse = getArguments().getParcelable("LoginResponse");
        if (mLoginDataResponse == null)
            mLoginDataResponse = ApiUtilMethods.INSTANCE.getLoginResponse(mAppPreferences);
        deviceId = ApiUtilMethods.INSTANCE.getDeviceId(mAppPreferences);
        deviceSerialNum = ApiUtilMethods.INSTANCE.getSerialNumber(mAppPreferences);
        // May be null here; the block near the end of onCreateView fills it from preferences or a
        // balance check before any list is built.
        mBalanceData = getArguments().getParcelable("BalanceData");

        rollId = getArguments().getInt("Id", 0);

        mRecyclerView = itemView.findViewById(R.id.recyclerView);
        loader = itemView.findViewById(R.id.loader);
        searchEt = itemView.findViewById(R.id.searchEt);
        clearIcon = itemView.findViewById(R.id.clearIcon);
        clearView = itemView.findViewById(R.id.clearView);
        noDataView = itemView.findViewById(R.id.noDataView);
        noNetworkView = itemView.findViewById(R.id.noNetworkView);
        retryBtn = itemView.findViewById(R.id.retryBtn);
        errorMsg = itemView.findViewById(R.id.errorMsg);
        errorMsg.setText("You don't have any user.");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Both callbacks reload the full list from the server, so a completed fund transfer or
        // edit shows fresh data.
        mAppUserListAdapter = new AppUserListAdapter(getActivity(), mUserLists, mLoginDataResponse, mAppPreferences, this, new AppUserListAdapter.FundTransferCallBAck() {
            @Override
            public void onSucessFund() {
                appUserListApi();
            }

            @Override
            public void onSucessEdit() {
                appUserListApi();
            }
        });
        mRecyclerView.setAdapter(mAppUserListAdapter);

        // Clearing the text fires afterTextChanged, which hides the clear view and runs the filter
        // with an empty string.
        clearIcon.setOnClickListener(v -> searchEt.setText(""));

        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear control is visible only while the search box holds text.
                if (s.length() > 0)
                    clearView.setVisibility(View.VISIBLE);
                else
                    clearView.setVisibility(View.GONE);

                // Filtering runs on each change, the empty string included, so deleting the query
                // runs the filter again on the full list.
                mAppUserListAdapter.getFilter().filter(s);
            }
        });

        // Retry skips the balance lookup and goes straight to the list request.
        retryBtn.setOnClickListener(v -> appUserListApi());

        // A preloaded list handed in by the caller; when it is null or empty, setUserListData
        // fetches the list from the server instead.
        ArrayList<UserList> userLists = getArguments().getParcelableArrayList("UserList");
        // Balance data has to be present before any list is built, because getGridSize reads it.
        // The sources are tried in order: arguments, then the stored balance response, then a live
        // balance check.
        if (mBalanceData != null) {
            setUserListData(userLists);
        } else {
            BalanceResponse balanceResponse = ApiUtilMethods.INSTANCE.getBalanceResponse(mAppPreferences);
            if (balanceResponse != null && balanceResponse.getBalanceData() != null) {
                this.mBalanceData = balanceResponse.getBalanceData();
                setUserListData(userLists);
            } else {
                // The dialog and loader are handed to Balancecheck. Its callback builds the list
                // only when the response holds balance data; otherwise nothing is loaded from
                // here.
                EKYCStepsDialog eKYCStepsDialog = new EKYCStepsDialog(getActivity(), mLoginDataResponse, deviceId, deviceSerialNum, mAppPreferences);
                ApiUtilMethods.INSTANCE.Balancecheck(getActivity(), new CustomLoader(getActivity(), android.R.style.Theme_Translucent_NoTitleBar), mLoginDataResponse, deviceId, deviceSerialNum, mAppPreferences, eKYCStepsDialog, response -> {
                    BalanceResponse mBalanceResponse = (BalanceResponse) response;
                    if (mBalanceResponse != null && mBalanceResponse.getBalanceData() != null) {
                        this.mBalanceData = mBalanceResponse.getBalanceData();
                        setUserListData(userLists);
                    }
                });
            }
        }
        return itemView;
    }

    /**
     * Columns are computed first so setUserListWithBalance pushes up-to-date grid values to the
     * adapter.
     */
    void setUserListData(ArrayList<UserList> userLists) {
        getGridSize();

        if (userLists != null && userLists.size() > 0) {
            setUserListWithBalance(userLists);
        } else {
            appUserListApi();
        }
    }

    /**
     * For example, if only the prepaid and bank flags are set and the login has no account
     * statement, gridSize ends at 2 and the map holds slot 1 and slot 3. The keys are not
     * renumbered, so slot 2 is simply absent.
     */
    void getGridSize() {
        gridSize = 0;

        showWalletIndexMap.clear();
        // Each label defaults to a fixed name, replaced by the configured wallet name plus "
        // Balance" when that name is non-null and non-empty.
        if (mBalanceData.isBalance()) {
            String walletName = "Prepaid Balance";
            if (mBalanceData.getPrepaidWalletName() != null && !mBalanceData.getPrepaidWalletName().isEmpty())
                walletName = mBalanceData.getPrepaidWalletName() + " Balance";
            gridSize = gridSize + 1;
            showWalletIndexMap.put(1, walletName);
        }

        if (mBalanceData.getIsUBalance()) {
            String walletName = "Utility Balance";
            if (mBalanceData.getUtilityWalletName() != null && !mBalanceData.getUtilityWalletName().isEmpty())
                walletName = mBalanceData.getUtilityWalletName() + " Balance";
            gridSize = gridSize + 1;
            showWalletIndexMap.put(2, walletName);
        }

        if (mBalanceData.getIsBBalance()) {
            String walletName = "Bank Balance";
            if (mBalanceData.getBankWalletName() != null && !mBalanceData.getBankWalletName().isEmpty())
                walletName = mBalanceData.getBankWalletName() + " Balance";
            gridSize = gridSize + 1;
            showWalletIndexMap.put(3, walletName);
        }

        if (mBalanceData.getIsCBalance()) {
            String walletName = "Card Balance";
            if (mBalanceData.getCardWalletName() != null && !mBalanceData.getCardWalletName().isEmpty())
                walletName = mBalanceData.getCardWalletName() + " Balance";
            gridSize = gridSize + 1;
            showWalletIndexMap.put(4, walletName);
        }

        if (mBalanceData.getIsIDBalance()) {
            String walletName = "ID Balance";
            if (mBalanceData.getRegIDWalletName() != null && !mBalanceData.getRegIDWalletName().isEmpty())
                walletName = mBalanceData.getRegIDWalletName() + " Balance";
            gridSize = gridSize + 1;
            showWalletIndexMap.put(5, walletName);
        }

        if (mBalanceData.getIsPacakgeBalance()) {
            // For role 3 the package wallet is shown only when package deduction does not apply
            if (rollId == 3) {
                if (!mBalanceData.isPackageDeducionForRetailor() && rollId == 3) {
                    String walletName = "Package Balance";
                    if (mBalanceData.getPackageWalletName() != null && !mBalanceData.getPackageWalletName().isEmpty())
                        walletName = mBalanceData.getPackageWalletName() + " Balance";
                    gridSize = gridSize + 1;
                    showWalletIndexMap.put(6, walletName);
                }
            } else {
                // For every role other than 3, the package column appears whenever the package
                // flag is set.
                String walletName = "Package Balance";
                if (mBalanceData.getPackageWalletName() != null && !mBalanceData.getPackageWalletName().isEmpty())
                    walletName = mBalanceData.getPackageWalletName() + " Balance";
                gridSize = gridSize + 1;
                showWalletIndexMap.put(6, walletName);
            }
        }
        // The outstanding slot depends on the login response, not on the balance data.
        if (mLoginDataResponse.isAccountStatement()) {
            gridSize = gridSize + 1;
            showWalletIndexMap.put(7, "Outstanding Balance");
        }
    }

    /**
     * Fetches the users for rollId and shows them. A user list at the top level is used first;
     * failing that, the first role-wise group's list is used. Any other outcome shows the empty
     * view.
     */
    public void appUserListApi() {
        try {
            // The loader stays visible until one of the callback paths or the outer catch hides
            // it.
            loader.setVisibility(View.VISIBLE);
            EndPointInterface request = ApiClient.getClient().create(EndPointInterface.class);
            // Built from the role id, the login session fields, the app id, the device id and the
            // serial number, with an empty string and "1.0" in fixed positions. Any exception here
            // or during enqueue is caught below and shows the empty view.
            AppUserListRequest mRequest = new AppUserListRequest(rollId + "", mLoginDataResponse.getData().getUserID(), mLoginDataResponse.getData().getLoginTypeID(), ApplicationConstant.INSTANCE.APP_ID, deviceId, "", "1.0", deviceSerialNum, mLoginDataResponse.getData().getSessionID(), mLoginDataResponse.getData().getSession());

            Call<AppUserListResponse> call = request.AppUserList(mRequest);
            call.enqueue(new Callback<AppUserListResponse>() {
                @Override
                public void onResponse(Call<AppUserListResponse> call, Response<AppUserListResponse> response) {

                    try {
                        if (response.isSuccessful()) {
                            AppUserListResponse temp_Response = response.body();
                            if (temp_Response != null) {
                                // A status code of 1 is the only success value here; any other
                                // code shows the empty view together with the server's message.
                                if (temp_Response.getStatuscode() == 1) {
                                    if (temp_Response.getUserList() != null && temp_Response.getUserList().size() > 0) {
                                        setUserListWithBalance(temp_Response.getUserList());
                                    } else if (temp_Response.getUserListRoleWise() != null && temp_Response.getUserListRoleWise().size() > 0 && temp_Response.getUserListRoleWise().get(0) != null && temp_Response.getUserListRoleWise().get(0).getUserList() != null && temp_Response.getUserListRoleWise().get(0).getUserList().size() > 0) {
                                        setUserListWithBalance(temp_Response.getUserListRoleWise().get(0).getUserList());
                                    } else {
                                        noDataView.setVisibility(View.VISIBLE);
                                        noNetworkView.setVisibility(View.GONE);
                                    }

                                } else {
                                    noDataView.setVisibility(View.VISIBLE);
                                    noNetworkView.setVisibility(View.GONE);
                                    ApiUtilMethods.INSTANCE.Error(getActivity(), "" + temp_Response.getMsg());
                                }

                            } else {
                                noDataView.setVisibility(View.VISIBLE);
                                noNetworkView.setVisibility(View.GONE);
                                ApiUtilMethods.INSTANCE.Error(getActivity(), getString(R.string.some_thing_error));
                            }
                        } else {
                            noDataView.setVisibility(View.VISIBLE);
                            noNetworkView.setVisibility(View.GONE);
                            // For non-2xx HTTP responses, the status code and message go to the
                            // shared error handler.
                            ApiUtilMethods.INSTANCE.apiErrorHandle(getActivity(), response.code(), response.message());
                        }
                        loader.setVisibility(View.GONE);
                    } catch (Exception e) {
                        loader.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<AppUserListResponse> call, Throwable t) {
                    loader.setVisibility(View.GONE);
                    try {
                        // A throwable with a null or empty message changes nothing beyond hiding
                        // the loader.
                        if (t.getMessage() != null && !t.getMessage().isEmpty()) {
                            // An UnknownHostException is an IOException, so IOException alone
                            // decides this branch, save for a socket time-out, which is one too
                            // and gets the time-out branch. It shows the network view instead of
                            // the empty view.
                            if (t instanceof UnknownHostException || (t instanceof IOException && !(t instanceof SocketTimeoutException))) {
                                noDataView.setVisibility(View.GONE);
                                noNetworkView.setVisibility(View.VISIBLE);
                                ApiUtilMethods.INSTANCE.NetworkError(getActivity());
                            } else if (t instanceof SocketTimeoutException || t instanceof TimeoutException) {
                                noDataView.setVisibility(View.VISIBLE);
                                noNetworkView.setVisibility(View.GONE);
                                ApiUtilMethods.INSTANCE.ErrorWithTitle(getActivity(), "TIME OUT ERROR", "" + t.getMessage());
                            } else {
                                noDataView.setVisibility(View.VISIBLE);
                                noNetworkView.setVisibility(View.GONE);
                                if (t.getMessage() != null && !t.getMessage().isEmpty())
                                    ApiUtilMethods.INSTANCE.ErrorWithTitle(getActivity(), "FATAL ERROR", "" + t.getMessage());
                                else
                                    ApiUtilMethods.INSTANCE.Error(getActivity(), getString(R.string.some_thing_error));
                            }
                        }
                    } catch (IllegalStateException ex) {
                        loader.setVisibility(View.GONE);
                        noDataView.setVisibility(View.VISIBLE);
                        noNetworkView.setVisibility(View.GONE);
                        ApiUtilMethods.INSTANCE.Error(getActivity(), getString(R.string.some_thing_error));
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            loader.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
            noNetworkView.setVisibility(View.GONE);
            ApiUtilMethods.INSTANCE.Error(getActivity(), getString(R.string.some_thing_error));
        }
    }

    /**
     * Both status views are hidden before the data is replaced. The grid size, slot map and
     * balance data are pushed before notifyDataSetChanged so the rows rebind with them.
     */
    void setUserListWithBalance(ArrayList<UserList> userList) {
        noDataView.setVisibility(View.GONE);
        noNetworkView.setVisibility(View.GONE);
        mUserLists.clear();
        mUserLists.addAll(userList);
        mAppUserListAdapter.setGridSize(gridSize);
        mAppUserListAdapter.setWalletShowIndexMap(showWalletIndexMap);
        mAppUserListAdapter.setBalanceData(mBalanceData);
        mAppUserListAdapter.notifyDataSetChanged();
    }


    /**
     * Opens the collection screen for one user, passing the id, mobile number and outlet name
     * under the keys "userID", "mobile" and "outletName". The result comes back to
     * onActivityResult under INTENT_COLLECTION.
     */
    public void CollectionFromFosActivity(UserList mUserList) {
        Intent collection = new Intent(getActivity(), FosCollectionActivity.class);
        collection.putExtra("userID", mUserList.getId());
        collection.putExtra("mobile", mUserList.getMobileNo());
        collection.putExtra("outletName", mUserList.getOutletName());
        startActivityForResult(collection, INTENT_COLLECTION);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed collection leaves the list as it is; only RESULT_OK triggers a
        // reload.
        if (requestCode == INTENT_COLLECTION && resultCode == Activity.RESULT_OK) {
            appUserListApi();
        }
    }

}
