/*
 * Lists the user's saved favourite orders and lets them rename, remove or order one again.
 * loadFavorites fills the adapter from OrderViewModel and records the cart count, and the adapter
 * calls back into onPackageClick for the edit and remove menu and into onOrderAgain for
 * reordering. Edit and remove both act on selectedItem, which onPackageClick stores, through
 * updateFavorite, and each finishes by reloading the list. Reordering takes one of two view models
 * depending on packageId, and on success opens MainActivity and closes this screen. Each request
 * shows the shared loadingDialog and dismisses it in its observer.
 */
package sg.com.brivazo.buyer.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Objects;

import sg.com.brivazo.buyer.R;
import sg.com.brivazo.buyer.adapters.OrderFavoriteAdapter;
import sg.com.brivazo.buyer.components.LoadingDialog;
import sg.com.brivazo.buyer.components.SmartRecyclerView;
import sg.com.brivazo.buyer.model.FavouriteOrder;
import sg.com.brivazo.buyer.viewmodel.OrderViewModel;
import sg.com.brivazo.buyer.viewmodel.OrderViewModel2;
import sg.com.brivazo.buyer.listener.OnPackageClickListener;
import sg.com.brivazo.buyer.utils.ApiRequestFactory;
import sg.com.brivazo.buyer.views.pods.EmptyViewPod;

/**
 * Registered as the adapter's OnPackageClickListener in onCreate, so row taps and reorder buttons
 * arrive at onPackageClick and onOrderAgain.
 */
public class OrderFavoriteActivity extends BaseActivity implements OnPackageClickListener {

    /**
     * These four view fields are filled by OrderFavoriteActivity_ViewBinding during
     * ButterKnife.bind in onCreate and are null before that.
     */
    SwipeRefreshLayout swipeRefreshLayout;
    Toolbar toolbar;
    SmartRecyclerView rvOrderFavorite;
    EmptyViewPod vpEmpty;
    private LoadingDialog loadingDialog;

    private OrderViewModel favoriteViewModel;
    private OrderViewModel2 cartViewModel;
    private OrderFavoriteAdapter adapter;

    /**
     * Set by onPackageClick before any menu action. It is the object the adapter passed, so
     * setName, setDeleted and setItems change that instance directly.
     */
    private FavouriteOrder selectedItem;
    /**
     * Taken from every load response, successful or not. A value above zero makes
     * onOrderAgain ask for confirmation before adding to cart.
     */
    private int cartItemCount;

    /**
     * Carries no extras, because the screen fetches everything it shows.
     */
    public static Intent getStartIntent(Context context) {
        return new Intent(context, OrderFavoriteActivity.class);
    }

    /**
     * deleted is 0 when saving a new name and 1 when removing. The item's own items list is
     * cleared before serializing, so the in-memory copy loses it. The whole list is reloaded
     * afterwards, on success or failure.
     */
    private void updateFavorite(int deleted) {
        loadingDialog.show();
        selectedItem.setDeleted(deleted);
        selectedItem.setItems(null);
        Gson gson = new GsonBuilder().create();
        // The TypeToken gives Gson the declared FavouriteOrder type to serialize against.
        Type type = new TypeToken<FavouriteOrder>() {
        }.getType();
        JsonElement favoriteJson = gson.toJsonTree(selectedItem, type);
        JsonObject params = ApiRequestFactory.buildRequestParams(getApplicationContext(), favoriteJson);
        favoriteViewModel.updateFavoriteOrder(params).observe(this, response -> {
            if (response.isSucceed()) {
                // With deleted 0 the toast is the generic success label. Otherwise the current
                // name is put in front of the removed label, so a favourite named "Weekly" shows
                // "Weekly" followed by that label.
                Toast.makeText(OrderFavoriteActivity.this, (deleted == 0 ? getString(R.string.lbl_successfully_updated) : selectedItem.getName() + getString(R.string.lbl_removed)), Toast.LENGTH_SHORT).show();
                loadFavorites();
            } else {
                // A failed update says so and reloads the list, so the item shows what was saved.
                Toast.makeText(OrderFavoriteActivity.this, getString(R.string.msg_something_wrong), Toast.LENGTH_SHORT).show();
                loadFavorites();
            }
            // Runs on failure too.
            loadingDialog.dismiss();
        });
    }

    /**
     * A successful response with status code 1 means the favourite cannot be ordered, and the
     * dialog shown then closes this screen on OK. Any other status opens MainActivity with the
     * arguments 3 and 0. A failed response only shows a toast and leaves the screen open.
     */
    private void addFavoriteToCart(int orderId) {
        loadingDialog.show();
        favoriteViewModel.reorder(getApplicationContext(), orderId).observe(this, response -> {
            if (response.isSucceed()) {
                if (response.getStatusCode() == 1) {
                    showCannotOrderDialog();
                } else {
                    startActivity(MainActivity.createIntent(getApplicationContext(), 3, 0));
                    // Finishing after startActivity keeps this screen off the back stack, so back
                    // does not return to a list whose reorder already went through.
                    finish();
                }
            } else {
                Toast.makeText(OrderFavoriteActivity.this, getString(R.string.lbl_unable_to_add_item_to_cart), Toast.LENGTH_SHORT).show();
            }
            loadingDialog.dismiss();
        });
    }

    /**
     * Same outcomes as addFavoriteToCart, but the request goes through
     * cartViewModel.reorderPackage. onOrderAgain picks this path when packageId is above
     * zero.
     */
    private void addPackageFavoriteToCart(int orderId) {
        loadingDialog.show();
        cartViewModel.reorderPackage(getApplicationContext(), orderId).observe(this, response -> {
            if (response.isSucceed()) {
                if (response.getStatusCode() == 1) {
                    showCannotOrderDialog();
                } else {
                    startActivity(MainActivity.createIntent(getApplicationContext(), 3, 0));
                    finish();
                }
            } else {
                Toast.makeText(OrderFavoriteActivity.this, getString(R.string.lbl_unable_to_add_item_to_cart), Toast.LENGTH_SHORT).show();
            }
            loadingDialog.dismiss();
        });
    }

    /**
     * Only the OK button finishes the activity. The builder leaves the dialog cancelable, so
     * dismissing it with back or an outside tap keeps the user on the list.
     */
    private void showCannotOrderDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(getString(R.string.msg_cannot_order_from_fav))
                .setPositiveButton(getString(R.string.lbl_ok), (dialog, which) -> {
                    dialog.dismiss();
                    finish();
                });
        alertDialogBuilder.show();
    }

    /**
     * The name dialog starts with selectedItem's current name. Its views are looked up through the
     * window after setContentView, because they exist only in that layout.
     */
    private void showEditNameDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_add_order_favorite_name);
        Window window = dialog.getWindow();
        // requireNonNull throws NullPointerException straight away if the dialog has no window,
        // rather than failing at the first findViewById.
        Objects.requireNonNull(window).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        EditText etName = window.findViewById(R.id.et_name);
        TextView tvCancel = window.findViewById(R.id.tv_cancel);
        TextView tvSave = window.findViewById(R.id.tv_save);

        etName.setText(selectedItem.getName());
        dialog.show();

        tvCancel.setOnClickListener(v -> dialog.dismiss());

        tvSave.setOnClickListener(v -> {
            // to verify the input, and to proceed with the button click
            if (TextUtils.isEmpty(etName.getText())) {
                // An empty field keeps the dialog open and shows the error on it.
                // TextUtils.isEmpty checks only the length, so a name made only of spaces is
                // accepted.
                etName.setError(getString(R.string.lbl_empty_order_name));
            } else {
                // The new name is written into selectedItem before the request is sent, so the
                // in-memory item holds it even if the save fails until the reload replaces the
                // list.
                selectedItem.setName(etName.getText().toString());
                updateFavorite(0);
                dialog.dismiss();
            }
        });
    }

    /**
     * Called from onCreate, from pull-to-refresh and after every updateFavorite. On a failed
     * response the adapter keeps its previous items.
     */
    private void loadFavorites() {
        loadingDialog.show();
        favoriteViewModel.getFavoriteOrders(getApplicationContext()).observe(this, response -> {
            if (response.isSucceed()) {
                adapter.setItems(response.getItems());
            }
            loadingDialog.dismiss();
            // Stops the pull-to-refresh spinner whatever the outcome, so a failed load does not
            // leave it spinning.
            swipeRefreshLayout.setRefreshing(false);
            cartItemCount = response.getCartItemCount();
        });
    }

    @Override
    public void onPackageClick(FavouriteOrder item, View view) {
        // Stored before the menu is shown so doEdit and doRemove know which favourite to act on.
        selectedItem = item;
        PopupMenu popupMenu = new PopupMenu(OrderFavoriteActivity.this, view);
        MenuInflater inflater = popupMenu.getMenuInflater();
        inflater.inflate(R.menu.menu_favorite_items, popupMenu.getMenu());
        popupMenu.show();

        // Returns true for the two handled ids and false for any other menu item.
        popupMenu.setOnMenuItemClickListener(menuItem -> {
            if (menuItem.getItemId() == R.id.menu_favorite_edit) {
                doEdit(menuItem);
                return true;
            } else if (menuItem.getItemId() == R.id.menu_favorite_remove) {
                doRemove(menuItem);
                return true;
            }
            return false;
        });
    }

    @Override
    public void onOrderAgain(int orderId, int packageId) {
        // cartItemCount comes from the last load and is 0 until that load returns. For example,
        // with a count of 2 and packageId 5, the dialog appears and Yes calls
        // addPackageFavoriteToCart. No only closes the dialog. With a count of 0 and packageId 0,
        // addFavoriteToCart runs at once.
        if (cartItemCount > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(OrderFavoriteActivity.this);
            builder.setTitle(getString(R.string.lbl_remove_from_cart));
            builder.setMessage(getString(R.string.lbl_ask_remove_cart));
            builder.setPositiveButton(getString(R.string.lbl_yes), (dialog, which) -> {
                if (packageId > 0) {
                    addPackageFavoriteToCart(orderId);
                } else {
                    addFavoriteToCart(orderId);
                }
                dialog.dismiss();
            });
            builder.setNegativeButton(getString(R.string.lbl_no), (dialog, which) -> dialog.dismiss());
            builder.show();
        } else {
            if (packageId > 0) {
                addPackageFavoriteToCart(orderId);
            } else {
                addFavoriteToCart(orderId);
            }
        }

    }

    /**
     * Opens the rename dialog for selectedItem. Saving it calls updateFavorite(0).
     */
    public void doEdit(MenuItem item) {
        showEditNameDialog();
    }

    /**
     * Asks for confirmation first. Yes sends the removal as updateFavorite(1), and No only closes
     * the dialog.
     */
    public void doRemove(MenuItem item) {
        AlertDialog.Builder builder = new AlertDialog.Builder(OrderFavoriteActivity.this);
        builder.setTitle(getString(R.string.lbl_remove_from_favorite));
        builder.setMessage(getString(R.string.lbl_ask_remove));
        builder.setPositiveButton(getString(R.string.lbl_yes), (dialog, which) -> {
            updateFavorite(1);
            dialog.dismiss();
        });
        builder.setNegativeButton(getString(R.string.lbl_no), (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_favorite);

        // Must come after setContentView, because the binding looks up the view fields in the
        // layout that was just set.
        ButterKnife.bind(this, this);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        }
        loadingDialog = new LoadingDialog(this);
        // ViewModelProviders scopes both view models to this activity, so the same instances
        // survive configuration changes.
        favoriteViewModel = ViewModelProviders.of(this).get(OrderViewModel.class);
        cartViewModel = ViewModelProviders.of(this).get(OrderViewModel2.class);

        adapter = new OrderFavoriteAdapter(getApplicationContext(), this);
        rvOrderFavorite.setAdapter(adapter);
        rvOrderFavorite.setLayoutManager(new LinearLayoutManager(
                getApplicationContext(), RecyclerView.VERTICAL, false));
        // The empty view is attached before the first load, so an empty or failed result still has
        // something to show.
        rvOrderFavorite.setEmptyView(vpEmpty);
        loadFavorites();

        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(true);
            loadFavorites();
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
