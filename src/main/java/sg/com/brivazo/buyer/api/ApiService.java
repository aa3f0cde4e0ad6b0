/*
 * Describes the HTTP calls as a Retrofit interface: Retrofit builds the implementation, and each
 * method becomes one request returned as an RxJava Observable that sends it on subscribe. Most
 * calls POST a JsonElement the caller builds as the whole body, so key names and structure are
 * fixed by the caller, not here, and the reply is parsed into the declared response type. The
 * three postal calls take the Authorization value as a header; one is a GET and two send form
 * fields. Paths are relative and resolve against the base URL the Retrofit instance is built with.
 */
package sg.com.brivazo.buyer.api;

import com.google.gson.JsonElement;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.Header;
import retrofit2.http.POST;

import sg.com.brivazo.buyer.api.model.RegisterResponse;
import sg.com.brivazo.buyer.api.model.ProfileResponse;
import sg.com.brivazo.buyer.api.model.postal.CartItemListResponse;
import sg.com.brivazo.buyer.api.model.postal.CartItemResponse;
import sg.com.brivazo.buyer.api.model.postal.CartSummaryListResponse;
import sg.com.brivazo.buyer.api.model.LoginTokenResponse;
import sg.com.brivazo.buyer.api.model.CheckoutResponse;
import sg.com.brivazo.buyer.api.model.AccountResponse;
import sg.com.brivazo.buyer.api.model.DayListResponse;
import sg.com.brivazo.buyer.api.model.CoverageResponse;
import sg.com.brivazo.buyer.api.model.LocationBottlesResponse;
import sg.com.brivazo.buyer.api.model.InvoiceResponse;
import sg.com.brivazo.buyer.api.model.ItemAvailabilityResponse;
import sg.com.brivazo.buyer.api.model.ItemListResponse;
import sg.com.brivazo.buyer.api.model.LoginResponse;
import sg.com.brivazo.buyer.api.model.InvoiceListResponse;
import sg.com.brivazo.buyer.api.model.ListDataResponse;
import sg.com.brivazo.buyer.api.model.OrderDetailResponse;
import sg.com.brivazo.buyer.api.model.CartResponse;
import sg.com.brivazo.buyer.api.model.PackageListResponse;
import sg.com.brivazo.buyer.api.model.PackagePlansResponse;
import sg.com.brivazo.buyer.api.model.CalendarResponse;
import sg.com.brivazo.buyer.api.model.DataPackageResponse;
import sg.com.brivazo.buyer.api.model.OrderPreviewResponse;
import sg.com.brivazo.buyer.api.model.CartItemsResponse;
import sg.com.brivazo.buyer.api.model.PointResponse;
import sg.com.brivazo.buyer.api.model.BottleItemsResponse;
import sg.com.brivazo.buyer.api.model.SlotAvailabilityResponse;
import sg.com.brivazo.buyer.api.model.TokenItemsResponse;

/**
 * Each method binds one path and declares the type its reply is read into.
 */
public interface ApiService {

    /**
     * AccountResponse is the reply type of most write calls here, so a caller can tell these
     * replies apart only by which call it subscribed to.
     */
    @POST("feedback/submit")
    Observable<AccountResponse>submitFeedback(@Body JsonElement feedbackRequest);

    /**
     * Retrofit fails the call if the body is null, so every caller must pass a built JsonElement
     * even when the request carries no fields.
     */
    @POST("ezyOrder/getOrderDetails")
    Observable<OrderDetailResponse> getOrderDetails(@Body JsonElement orderDetailsRequest);

    @POST("ezyOrder/saveRemarksOrder")
    Observable<AccountResponse> saveOrderRemarks(@Body JsonElement remarksRequest);

    @POST("ezyOrder/submitOrderConfirmCancel")
    Observable<AccountResponse> submitOrderConfirmCancel(@Body JsonElement confirmCancelRequest);

    @POST("ezyOrder/submitOrder")
    Observable<AccountResponse> submitOrder(@Body JsonElement orderRequest);

    @POST("ezyOrder/submitOrderFavorite")
    Observable<AccountResponse> submitOrderFavorite(@Body JsonElement favoriteRequest);

    @POST("brivazoCompany/submitRating")
    Observable<AccountResponse> submitRating(@Body JsonElement submitRatingRequest);

    /**
     * The order history reply is parsed as PackageListResponse, so code reading history has to use
     * that type's fields, not OrderDetailResponse's.
     */
    @POST("ezyOrder/getOrderHistory")
    Observable<PackageListResponse> getOrderHistory(@Body JsonElement ordersRequest);

    /**
     * The favourites list comes back as CartResponse, not as the cart types used by the package
     * and postal calls.
     */
    @POST("ezyOrder/getOrderFavoriteList")
    Observable<CartResponse> getFavoriteList(@Body JsonElement favoriteRequest);

    @POST("ezyOrder/addToCart")
    Observable<AccountResponse> addToCart(@Body JsonElement addToCartRequest);

    /**
     * The method name and the path differ, so look this call up by its path,
     * submitCartItemChanges, when matching it to server logs.
     */
    @POST("ezyOrder/submitCartItemChanges")
    Observable<AccountResponse> setBottleChanges(@Body JsonElement bottleRequest);

    /**
     * This call and getBottles below both take a bottle request but parse their replies into
     * different types, CheckoutResponse and SlotAvailabilityResponse.
     */
    @POST("ezyOrder/getBottleListGroupByCompany")
    Observable<CheckoutResponse> getCheckOutItems(@Body JsonElement bottleRequest);

    @POST("ezyOrder/getCartBottleList")
    Observable<SlotAvailabilityResponse> getBottles(@Body JsonElement bottleRequest);

    @POST("brivazoCustomer/updateEmail")
    Observable<AccountResponse> updateEmail(@Body JsonElement userUpdateEmailRequest);

    @POST("brivazoCustomer/updateName")
    Observable<AccountResponse> updateName(@Body JsonElement updateUserNameRequest);

    /**
     * Both address lists parse into ItemListResponse, so one reader serves the customer's saved
     * addresses and the checkout addresses.
     */
    @POST("address/getAddressListByCustomerId")
    Observable<ItemListResponse> getAddressesByUser(@Body JsonElement addressRequest);

    @POST("address/getCheckoutAddress")
    Observable<ItemListResponse> getCheckOutAddresses(@Body JsonElement addressRequest);

    @POST("address/submit")
    Observable<AccountResponse> setAddress(@Body JsonElement userAddressRequest);

    @POST("ezyPromoCode/usePromoCode")
    Observable<AccountResponse> usePromoCode(@Body JsonElement usePromoCodeRequest);

    @POST("ezyPromoCode/removePromo")
    Observable<AccountResponse> removePromo(@Body JsonElement discountRequest);

    @POST("ezyNotification/getBuyerUnreadNotification")
    Observable<AccountResponse> getBuyerUnreadNotification(@Body JsonElement notificationRequest);

    /**
     * Search, the customer's company list and the full company list all share
     * LocationBottlesResponse, so a change to that type affects all three screens' parsing.
     */
    @POST("brivazoCompany/searchCompany")
    Observable<LocationBottlesResponse> searchCompany(@Body JsonElement searchRequest);

    @POST("brivazoCompany/getCompanyListForCustomer")
    Observable<LocationBottlesResponse> getCompanyListForCustomer(@Body JsonElement customerRequest);

    @POST("brivazoCompany/getAllCompanyList")
    Observable<LocationBottlesResponse> getAllCompanyList(@Body JsonElement commonRequest);

    @POST("brivazoCompany/getCompanyInformationById")
    Observable<CoverageResponse> getCompanyInformationById(@Body JsonElement companyIdRequest);

    @POST("brivazoCompany/nearByAgentList")
    Observable<ItemAvailabilityResponse> getNearByAgentList(@Body JsonElement locationRequest);

    /**
     * The bottle types for one company come back as DayListResponse.
     */
    @POST("ezyBottleType/getBottleTypeByCompanyIdForBuyer")
    Observable<DayListResponse>getBottleTypeByCompanyId(@Body JsonElement companyIdRequest);

    @POST("ezyOrderPreferDateTime/submitPreferDateTime")
    Observable<AccountResponse> submitPreferDateTime(@Body JsonElement submitOrderSlotRequest);

    /**
     * The method is spelled getCalenderDateList while the path uses Calendar; callers must use the
     * method name as it stands.
     */
    @POST("ezyCalendar/getEstimateDateList")
    Observable<CalendarResponse>getCalenderDateList(@Body JsonElement calendarRequest);

    @POST("ezyCalendar/updateEstimateDate")
    Observable<AccountResponse> updateEstimateDate(@Body JsonElement estimateRequest);

    @POST("brivazoCustomer/checkCurrentPassword")
    Observable<AccountResponse> checkCurrentPassword(@Body JsonElement passwordRequest);

    @POST("brivazoCustomer/changePassword")
    Observable<AccountResponse> changePassword(@Body JsonElement changePasswordRequest);

    @POST("brivazoCustomer/getUserInfo")
    Observable<ProfileResponse> getCustomerProfile(@Body JsonElement userRequest);

    @POST("brivazoCustomer/storeUserReferral")
    Observable<AccountResponse> storeUserReferral(@Body JsonElement referralRequest);

    @POST("brivazoUser/storeDeviceInfo")
    Observable<AccountResponse> storeDeviceInfo(@Body JsonElement userDeviceInfoRequest);

    @POST("ezyPoint/getPointList")
    Observable<BottleItemsResponse> getPointList(@Body JsonElement pointRequest);

    @POST("brivazoCustomer/getCustomerPoint")
    Observable<PointResponse>getCustomerPoint(@Body JsonElement pointRequest);

    @POST("brivazoCustomer/referralList")
    Observable<TokenItemsResponse> getReferralList(@Body JsonElement referralRequest);

    @POST("ezyNews/getNews")
    Observable<InvoiceListResponse> getNews(@Body JsonElement newsRequest);

    @POST("brivazoCustomer/updatePhoto")
    Observable<AccountResponse> updateProfilePhoto(@Body JsonElement updatePhotoRequest);

    /**
     * The invoice calls for regular orders and for package orders both parse into InvoiceResponse;
     * only the path differs.
     */
    @POST("orderReport/orderGeneratePdf")
    Observable<InvoiceResponse> getInvoices(@Body JsonElement userInvoiceRequest);

    @POST("ezyNotification/getNotifications")
    Observable<ListDataResponse> getNotifications(@Body JsonElement notificationRequest);

    /**
     * The version check parses its reply into LoginTokenResponse.
     */
    @POST("device/checkVersion")
    Observable<LoginTokenResponse> checkAppVersion(@Body JsonElement commonRequest);

    @POST("orderReport/packageOrderGeneratePdf")
    Observable<InvoiceResponse> getPackageInvoices(@Body JsonElement userInvoiceRequest);

    /**
     * Unlike addToCart, which gets an AccountResponse, adding a package replies with
     * CartItemsResponse.
     */
    @POST("packageOrder/packageAddToCart")
    Observable<CartItemsResponse> addPackageToCart(@Body JsonElement setPackageRequest);

    @POST("packageOrder/updateStartDate")
    Observable<AccountResponse> updatePackageStartDate(@Body JsonElement updateDateRequest);

    @POST("packageOrder/orderPackageDateTime")
    Observable<DataPackageResponse> getOrderPackageDateTime(@Body JsonElement commonRequest);

    @POST("packageOrder/getPackageOrderDetails")
    Observable<OrderPreviewResponse> getOrderPackageDetails(@Body JsonElement userOrderDetailRequest);

    @POST("packageOrder/getPackageBottleListById")
    Observable<PackagePlansResponse> getPackageBottleList(@Body JsonElement packageRequest);

    /**
     * The same submitReorderItem path tail exists under two prefixes, each with its own method;
     * pick the one that matches the order kind.
     */
    @POST("ezyOrder/submitReorderItem")
    Observable<AccountResponse> submitReorderItem(@Body JsonElement reOrderRequest);

    @POST("packageOrder/submitReorderItem")
    Observable<AccountResponse> submitPackageReorderItem(@Body JsonElement reOrderRequest);

    @POST("packageOrder/submitPackageOrder")
    Observable<AccountResponse> submitPackageOrder(@Body JsonElement packageOrderRequest);

    @POST("packageOrder/packagePoint")
    Observable<AccountResponse> submitPackagePoint(@Body JsonElement packagePointRequest);

    @POST("ezyOrder/submitCancelAllOrder")
    Observable<AccountResponse> submitCancelAllOrder(@Body JsonElement cancelOrderRequest);

    @POST("packageOrder/submitPackagePreferDate")
    Observable<AccountResponse> submitPackagePreferDate(@Body JsonElement submitOrderSlotRequest);

    @POST("packageOrder/deletePackage")
    Observable<AccountResponse> deletePackage(@Body JsonElement packageDeleteRequest);

    @POST("packageOrder/submitPackageCount")
    Observable<AccountResponse> submitPackageCount(@Body JsonElement packageCountRequest);

    @POST("brivazoCustomer/requestOTP")
    Observable<AccountResponse> requestOTP(@Body JsonElement otpRequest);

    /**
     * The caller passes the whole Authorization value as sent, here and on the two postal calls
     * below.
     */
    @retrofit2.http.GET("postal/cities")
    Observable<CartItemListResponse> getCities(  @Header("Authorization") String authHeader);

    @retrofit2.http.FormUrlEncoded
    @POST("postal/township/cityId")
    Observable<CartSummaryListResponse> getTownShips(@Header("Authorization") String authHeader,@Field("city_id") int cityId);

    /**
     * Latitude and longitude go out exactly as the strings passed, so the caller sets their format
     * and precision; Retrofit omits a null field from the form.
     */
    @retrofit2.http.FormUrlEncoded
    @POST("postal/epc")
    Observable<CartItemResponse> getEpcCode(  @Header("Authorization") String authHeader,@Field("latitude") String lat,@Field("longitude") String lon);

    @POST("brivazoCustomer/verifyOTP")
    Observable<AccountResponse> verifyOTP(@Body JsonElement verifyOtpRequest);

    @POST("brivazoCustomer/resetPassword")
    Observable<AccountResponse> resetPassword(@Body JsonElement resetPasswordRequest);

    /**
     * Registration parses into RegisterResponse and login below into LoginResponse; apart from the
     * postal calls, none of these methods takes a header parameter.
     */
    @POST("brivazoCustomer/store")
    Observable<RegisterResponse> storeCustomer(@Body JsonElement registerUserRequest);

    @POST("brivazoCustomer/login")
    Observable<LoginResponse> loginUser(@Body JsonElement loginRequest);

}
