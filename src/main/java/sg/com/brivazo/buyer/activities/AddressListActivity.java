/*
 * Lists the user's saved addresses and lets them add, edit or delete one. Loading goes through
 * AccountViewModel and fills AddressListAdapter, which reports taps back through onItemClick. That
 * method stores the tapped address in selectedAddress, which the popup menu's edit and delete
 * actions then read. Deleting sends the address back through saveAddress with its deleted flag
 * set, and reloads the list on success. The list is loaded on create, on resume and on
 * swipe-to-refresh.
 */
package sg.com.brivazo.buyer.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.google.gson.JsonObject;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.adapters.AddressListAdapter;
import sg.com.brivazo.buyer.components.LoadingDialog;
import sg.com.brivazo.buyer.components.SmartRecyclerView;
import sg.com.brivazo.buyer.model.Address;
import sg.com.brivazo.buyer.viewmodel.AccountViewModel;
import sg.com.brivazo.buyer.listener.OnItemClickListener;
import sg.com.brivazo.buyer.utils.ApiRequestFactory;
import sg.com.brivazo.buyer.utils.AppUtils;
import sg.com.brivazo.buyer.views.pods.EmptyViewPod;

public class AddressListActivity extends BaseActivity implements OnItemClickListener {
    SwipeRefreshLayout swipeRefreshLayout;
    Toolbar toolbar;
    SmartRecyclerView rvAddressList;
    EmptyViewPod vpEmpty;
    private LoadingDialog progressDialog;
    FloatingActionButton fabAdd;

    private AccountViewModel viewModel;
    private AddressListAdapter adapter;
    /**
     * Set by onItemClick and read by doEdit and deleteAddress; it is null until an item has been
     * tapped.
     */
    private Address selectedAddress;

    public static Intent newIntent(Context context) {
        return new Intent(context, AddressListActivity.class);
    }

    /**
     * Requires selectedAddress to be set. The flag is changed on that same object before the
     * object is turned into a JSON tree and wrapped by ApiRequestFactory into the request body.
     */
    private void deleteAddress() {
        progressDialog.show();
        // the address is marked as deleted and sent back as an update
        selectedAddress.setDeleted(1);
        Gson gson = new GsonBuilder().create();
        Type type = new TypeToken<Address>() {
        }.getType();
        JsonElement request = gson.toJsonTree(selectedAddress, type);
        JsonObject requestParams = ApiRequestFactory.buildRequestParams(getApplicationContext(), request);
        viewModel.saveAddress(requestParams).observe(this, response -> {
            progressDialog.dismiss();

            // On success the list is reloaded so the deleted address disappears; on failure only a
            // toast is shown.
            if (response.isSucceed()) {
                Toast.makeText(this, getString(R.string.msg_delete_success), Toast.LENGTH_SHORT).show();
                loadAddresses();
            } else {
                Toast.makeText(this, getString(R.string.msg_fail_to_creat_item), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Each call observes the LiveData returned by getAddresses. Both the refresh spinner and the
     * loading dialog are stopped on every result, successful or not. The list is left unchanged
     * when the call fails or returns no data.
     */
    private void loadAddresses() {
        viewModel.getAddresses(getApplicationContext()).observe(this, result -> {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            if (result.isSucceed()) {
                if (result.getData() != null) {
                    adapter.setItems(result.getData());
                    // adding is only offered below 20 addresses
                    if (result.getData().size() < 20) {
                        // For example, 19 saved addresses keep the add button, while 20 hide it
                        // until one is deleted and the list reloads.
                        fabAdd.setVisibility(View.VISIBLE);
                    } else {
                        fabAdd.setVisibility(View.GONE);
                    }
                }
            }

        });
    }

    @Override
    public void onItemClick(View view, Address item) {
        selectedAddress = item;

        PopupMenu popupMenu = new PopupMenu(AddressListActivity.this, view);
        popupMenu.getMenuInflater().inflate(R.menu.menu_address, popupMenu.getMenu());
        // Returning true marks the menu click as handled for every item, including ones matching
        // neither id.
        popupMenu.setOnMenuItemClickListener(menuItem -> {
            if (menuItem.getItemId() == R.id.menu_address_edit) {
                doEdit(menuItem);
            } else if (menuItem.getItemId() == R.id.menu_address_delete) {
                doDelete(menuItem);
            }
            return true;
        });
        popupMenu.show();
    }

    public void doDelete(MenuItem item) {
        // Deletion starts only from the positive button; cancelling just closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.title_delete));
        builder.setMessage(getString(R.string.msg_do_you_want_to_delete));
        builder.setPositiveButton(getString(R.string.lbl_delete), (dialog, which) -> {
            dialog.dismiss();
            deleteAddress();
        });
        builder.setNegativeButton(getString(R.string.lbl_cancel), (dialog, which) -> dialog.dismiss());
        builder.create().show();
    }

    public void doEdit(MenuItem item) {
        startActivity(AddressSetupActivity.createIntent(getApplicationContext(),selectedAddress));
    }

    /**
     * Package-private so the binding class in the same package can call it. Null is passed in
     * place of an existing address.
     */
    void fabAddClicked(View view) {
        AppUtils.disableTemporarily(view);
        startActivity(AddressSetupActivity.createIntent(getApplicationContext(),null));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        ButterKnife.bind(this, this);
        setSupportActionBar(toolbar);

        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        }

        viewModel = ViewModelProviders.of(this).get(AccountViewModel.class);
        progressDialog = new LoadingDialog(this);
        // The dialog stays up until the first load result dismisses it.
        progressDialog.show();
        adapter = new AddressListAdapter(getApplicationContext(), this);
        rvAddressList.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        rvAddressList.setAdapter(adapter);
        vpEmpty.setEmptyData(getString(R.string.lbl_empty_address));
        rvAddressList.setEmptyView(vpEmpty);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(true);
            loadAddresses();
        });
        loadAddresses();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadAddresses();
    }
}
