package sg.com.brivazo.buyer.api;

import c.c.c.l_2;

import f.a.g_2;

import m.z.a_2;
import m.z.c_2;
import m.z.i_2;
import m.z.m_2;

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
 * Each method binds one path and declares the type its reply is read into. Parameter names carry
 * no meaning to the call, so a name such as getOrderDetailsRequest reused across methods still
 * goes to different paths.
 */
public interface ApiService {

    /**
     * Many write calls read into AccountResponse, so their results cannot be told apart by type
     * alone.
     */
    @m_2("feedback/submit")
    g_2<AccountResponse>submitFeedback(@a_2 l_2 SubmitFeedbackRequest);

    @m_2("ezyOrder/getOrderDetails")
    g_2<OrderDetailResponse> getOrderDetails(@a_2 l_2 getOrderDetailsRequest);

    @m_2("ezyOrder/saveRemarksOrder")
    g_2<AccountResponse> saveOrderRemarks(@a_2 l_2 getOrderDetailsRequest);

    @m_2("ezyOrder/submitOrderConfirmCancel")
    g_2<AccountResponse> submitOrderConfirmCancel(@a_2 l_2 getOrderDetailsRequest);

    @m_2("ezyOrder/submitOrder")
    g_2<AccountResponse> submitOrder(@a_2 l_2 getOrderDetailsRequest);

    @m_2("ezyOrder/submitOrderFavorite")
    g_2<AccountResponse> submitOrderFavorite(@a_2 l_2 favoriteRequest);

    @m_2("brivazoCompany/submitRating")
    g_2<AccountResponse> submitRating(@a_2 l_2 submitRatingRequest);

    @m_2("ezyOrder/getOrderHistory")
    g_2<PackageListResponse> getOrderHistory(@a_2 l_2 ordersRequest);

    @m_2("ezyOrder/getOrderFavoriteList")
    g_2<CartResponse> getFavoriteList(@a_2 l_2 favoriteRequest);

    @m_2("ezyOrder/addToCart")
    g_2<AccountResponse> addToCart(@a_2 l_2 submitOrderRemarksRequest);

    @m_2("ezyOrder/submitCartItemChanges")
    g_2<AccountResponse> setBottleChanges(@a_2 l_2 bottleRequest);

    /**
     * The method name and the path differ; the path decides what is called. getBottles below
     * likewise reads into SlotAvailabilityResponse.
     */
    @m_2("ezyOrder/getBottleListGroupByCompany")
    g_2<CheckoutResponse> getCheckOutItems(@a_2 l_2 bottleRequest);

    @m_2("ezyOrder/getCartBottleList")
    g_2<SlotAvailabilityResponse> getBottles(@a_2 l_2 bottleRequest);

    @m_2("brivazoCustomer/updateEmail")
    g_2<AccountResponse> updateEmail(@a_2 l_2 userUpdateEmailRequest);

    @m_2("brivazoCustomer/updateName")
    g_2<AccountResponse> updateName(@a_2 l_2 updateUserNameRequest);

    /**
     * This and getCheckOutAddresses share ItemListResponse but hit different paths.
     */
    @m_2("address/getAddressListByCustomerId")
    g_2<ItemListResponse> getAddressesByUser(@a_2 l_2 addressRequest);

    @m_2("address/getCheckoutAddress")
    g_2<ItemListResponse> getCheckOutAddresses(@a_2 l_2 addressRequest);

    @m_2("address/submit")
    g_2<AccountResponse> setAddress(@a_2 l_2 userAddressRequest);

    @m_2("ezyPromoCode/usePromoCode")
    g_2<AccountResponse> usePromoCode(@a_2 l_2 usePromoCodeRequest);

    @m_2("ezyPromoCode/removePromo")
    g_2<AccountResponse> removePromo(@a_2 l_2 discountRequest);

    @m_2("ezyNotification/getBuyerUnreadNotification")
    g_2<AccountResponse> getBuyerUnreadNotification(@a_2 l_2 notificationRequest);

    /**
     * These three company listings all read into LocationBottlesResponse, so one handler can serve
     * each.
     */
    @m_2("brivazoCompany/searchCompany")
    g_2<LocationBottlesResponse> getCompanyDetailsByArea(@a_2 l_2 areaRequest);

    @m_2("brivazoCompany/getCompanyListForCustomer")
    g_2<LocationBottlesResponse> getCompanyListForCustomer(@a_2 l_2 customerRequest);

    @m_2("brivazoCompany/getAllCompanyList")
    g_2<LocationBottlesResponse> getAllCompanyList(@a_2 l_2 commonRequest);

    @m_2("brivazoCompany/getCompanyInformationById")
    g_2<CoverageResponse> getCompanyInformationById(@a_2 l_2 companyIdRequest);

    @m_2("brivazoCompany/nearByAgentList")
    g_2<ItemAvailabilityResponse> getNearByAgentList(@a_2 l_2 slotBottleRequest);

    @m_2("ezyBottleType/getBottleTypeByCompanyIdForBuyer")
    g_2<DayListResponse>getBottleTypeByCompanyId(@a_2 l_2 companyIdRequest);

    @m_2("ezyOrderPreferDateTime/submitPreferDateTime")
    g_2<AccountResponse> submitPreferDateTime(@a_2 l_2 submitOrderSlotRequest);

    @m_2("ezyCalendar/getEstimateDateList")
    g_2<CalendarResponse>getCalenderDateList(@a_2 l_2 companyIdRequest);

    @m_2("ezyCalendar/updateEstimateDate")
    g_2<AccountResponse> updateJob(@a_2 l_2 estimateRequest);

    @m_2("brivazoCustomer/checkCurrentPassword")
    g_2<AccountResponse> checkCurrentPassword(@a_2 l_2 passwordRequest);

    @m_2("brivazoCustomer/changePassword")
    g_2<AccountResponse> changePassword(@a_2 l_2 changePasswordRequest);

    @m_2("brivazoCustomer/getUserInfo")
    g_2<ProfileResponse> getCustomerProfile(@a_2 l_2 userRequest);

    @m_2("brivazoCustomer/storeUserReferral")
    g_2<AccountResponse> storeUserReferral(@a_2 l_2 brivazoUserRequest);

    @m_2("brivazoUser/storeDeviceInfo")
    g_2<AccountResponse> storeDeviceInfo(@a_2 l_2 userDeviceInfoRequest);

    @m_2("ezyPoint/getPointList")
    g_2<BottleItemsResponse> getPointList(@a_2 l_2 pointRequest);

    @m_2("brivazoCustomer/getCustomerPoint")
    g_2<PointResponse>getCustomerPoint(@a_2 l_2 pointRequest);

    @m_2("brivazoCustomer/referralList")
    g_2<TokenItemsResponse> getReferralList(@a_2 l_2 referralRequest);

    @m_2("ezyNews/getNews")
    g_2<InvoiceListResponse> getNews(@a_2 l_2 newsRequest);

    @m_2("brivazoCustomer/updatePhoto")
    g_2<AccountResponse> updateProfilePhoto(@a_2 l_2 updatePhotoRequest);

    /**
     * The plain and package invoice calls both read into InvoiceResponse and differ only by path.
     */
    @m_2("orderReport/orderGeneratePdf")
    g_2<InvoiceResponse> getInvoices(@a_2 l_2 userInvoiceRequest);

    @m_2("ezyNotification/getNotifications")
    g_2<ListDataResponse> getNotifications(@a_2 l_2 notificationRequest);

    /**
     * The reply is read into LoginTokenResponse, whatever the method name suggests.
     */
    @m_2("device/checkVersion")
    g_2<LoginTokenResponse> checkAppVersion(@a_2 l_2 commonRequest);

    @m_2("orderReport/packageOrderGeneratePdf")
    g_2<InvoiceResponse> getPackageInvoices(@a_2 l_2 userInvoiceRequest);

    @m_2("packageOrder/packageAddToCart")
    g_2<CartItemsResponse> addPackageToCart(@a_2 l_2 setPackageRequest);

    @m_2("packageOrder/updateStartDate")
    g_2<AccountResponse> updatePackageStartDate(@a_2 l_2 updateDateRequest);

    @m_2("packageOrder/orderPackageDateTime")
    g_2<DataPackageResponse> getOrderPackageDateTime(@a_2 l_2 commonRequest);

    @m_2("packageOrder/getPackageOrderDetails")
    g_2<OrderPreviewResponse> getOrderPackageDetails(@a_2 l_2 userOrderDetailRequest);

    @m_2("packageOrder/getPackageBottleListById")
    g_2<PackagePlansResponse> getPackageBottleList(@a_2 l_2 packageRequest);

    /**
     * The same final segment sits under ezyOrder and packageOrder, so pick the prefix by order
     * kind.
     */
    @m_2("ezyOrder/submitReorderItem")
    g_2<AccountResponse> submitReorderItem(@a_2 l_2 reOrderRequest);

    @m_2("packageOrder/submitReorderItem")
    g_2<AccountResponse> submitPackageReorderItem(@a_2 l_2 reOrderRequest);

    /**
     * This and submitPackagePoint take a same-named argument but go to separate paths.
     */
    @m_2("packageOrder/submitPackageOrder")
    g_2<AccountResponse> submitPackageOrder(@a_2 l_2 orderRequest);

    @m_2("packageOrder/packagePoint")
    g_2<AccountResponse> submitPackagePoint(@a_2 l_2 orderRequest);

    @m_2("ezyOrder/submitCancelAllOrder")
    g_2<AccountResponse> cancelAllOrders(@a_2 l_2 cancelOrderRequest);

    @m_2("packageOrder/submitPackagePreferDate")
    g_2<AccountResponse> submitPackagePreferDate(@a_2 l_2 submitOrderSlotRequest);

    @m_2("packageOrder/deletePackage")
    g_2<AccountResponse> deletePackage(@a_2 l_2 packageDeleteRequest);

    @m_2("packageOrder/submitPackageCount")
    g_2<AccountResponse> submitPackageCount(@a_2 l_2 packageCountRequest);

    /**
     * requestOTP and verifyOTP below are separate calls, and both read into AccountResponse.
     */
    @m_2("brivazoCustomer/requestOTP")
    g_2<AccountResponse> requestOTP(@a_2 l_2 requestOTP);

    /**
     * This is the only call here without an l_2 argument. The caller passes the whole
     * Authorization value as sent, here and on the two postal calls below.
     */
    @m.z.f_2("postal/cities")
    g_2<CartItemListResponse> getCities(  @i_2("Authorization") String authHeader);

    /**
     * The segment cityId is literal text and is not filled in; the id travels as the named field
     * city_id.
     */
    @m.z.e_2
    @m_2("postal/township/cityId")
    g_2<CartSummaryListResponse> getTownShips(@i_2("Authorization") String authHeader,@c_2("city_id") int cityId);

    @m.z.e_2
    @m_2("postal/epc")
    g_2<CartItemResponse> getEpcCode(  @i_2("Authorization") String authHeader,@c_2("latitude") String lat,@c_2("longitude") String lon);

    @m_2("brivazoCustomer/verifyOTP")
    g_2<AccountResponse> verifyOTP(@a_2 l_2 verifyOTP);

    @m_2("brivazoCustomer/resetPassword")
    g_2<AccountResponse> resetPassword(@a_2 l_2 resetPasswordRequest);

    /**
     * storeCustomer and loginUser take a same-named argument but read into RegisterResponse and
     * LoginResponse respectively.
     */
    @m_2("brivazoCustomer/store")
    g_2<RegisterResponse> storeCustomer(@a_2 l_2 registerUserRequest);

    @m_2("brivazoCustomer/login")
    g_2<LoginResponse> loginUser(@a_2 l_2 registerUserRequest);

}
