/*
 * Builds the parameter maps for the app's server calls and wraps each one in a Volley Request
 * subclass bound to the caller's ResultCallback. One instance is created by init(Context), which
 * reads a device open id once; getInstance() hands back that instance and yields null until init
 * has run. Most methods create a fresh HashMap of string keys, turn booleans and numbers into
 * text, and pass the map and callback to a single request constructor. Several pass null instead
 * of a map, and a few delegate to a sibling method with fixed arguments. No method adds its
 * request to a queue, so the caller must send it.
 */
package com.belvitix.puyitou.net.http;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.android.volley.Request;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.DeviceUtils;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.puyitou.model.AutoInvestAreaInfo;
import com.belvitix.puyitou.model.AutoOpenRecord;
import com.belvitix.puyitou.model.AutoRecord;
import com.belvitix.puyitou.model.BFSmsResult;
import com.belvitix.puyitou.model.BalanceTillInfo;
import com.belvitix.puyitou.model.BalanceTillStatus;
import com.belvitix.puyitou.model.BankVerify;
import com.belvitix.puyitou.model.Banner;
import com.belvitix.puyitou.model.BaseCardInfo;
import com.belvitix.puyitou.model.BestSaleFund;
import com.belvitix.puyitou.model.CZCardInfo;
import com.belvitix.puyitou.model.CZChannelResult;
import com.belvitix.puyitou.model.CZLLResult;
import com.belvitix.puyitou.model.CardUnreadNumber;
import com.belvitix.puyitou.model.CashDetail;
import com.belvitix.puyitou.model.Coupon;
import com.belvitix.puyitou.model.CouponUsed;
import com.belvitix.puyitou.model.Dict;
import com.belvitix.puyitou.model.DrawCashTip;
import com.belvitix.puyitou.model.EndDateCustomer;
import com.belvitix.puyitou.model.EwmInviteInfo;
import com.belvitix.puyitou.model.FinancingNewsDetailInfo;
import com.belvitix.puyitou.model.FinancingNewsInfo;
import com.belvitix.puyitou.model.FoundData;
import com.belvitix.puyitou.model.Fund;
import com.belvitix.puyitou.model.FundAbandonInfo;
import com.belvitix.puyitou.model.FundAipPlan;
import com.belvitix.puyitou.model.FundAipRecord;
import com.belvitix.puyitou.model.FundAipSuccess;
import com.belvitix.puyitou.model.FundAllItem;
import com.belvitix.puyitou.model.FundAssetsInfo;
import com.belvitix.puyitou.model.FundBuySuccess;
import com.belvitix.puyitou.model.FundCollectionItem;
import com.belvitix.puyitou.model.FundContinueInfo;
import com.belvitix.puyitou.model.FundDeposit;
import com.belvitix.puyitou.model.FundDetail;
import com.belvitix.puyitou.model.FundDetailRate;
import com.belvitix.puyitou.model.FundExpertSelected;
import com.belvitix.puyitou.model.FundManager;
import com.belvitix.puyitou.model.FundMyAmount;
import com.belvitix.puyitou.model.FundMyTillData;
import com.belvitix.puyitou.model.FundMyTillMapItem;
import com.belvitix.puyitou.model.FundNetValue;
import com.belvitix.puyitou.model.FundNotice;
import com.belvitix.puyitou.model.FundNoticeDetail;
import com.belvitix.puyitou.model.FundProperty;
import com.belvitix.puyitou.model.FundProvinceCity;
import com.belvitix.puyitou.model.FundRate;
import com.belvitix.puyitou.model.FundRedeemRatioInfo;
import com.belvitix.puyitou.model.FundRollOutBalanceBean;
import com.belvitix.puyitou.model.FundSearchHotKey;
import com.belvitix.puyitou.model.FundSearchItem;
import com.belvitix.puyitou.model.FundSmsResult;
import com.belvitix.puyitou.model.FundState;
import com.belvitix.puyitou.model.FundTillTradeRecordWrapper;
import com.belvitix.puyitou.model.FundTopic;
import com.belvitix.puyitou.model.FundTradeItem;
import com.belvitix.puyitou.model.FundUnMatchInfo;
import com.belvitix.puyitou.model.FundUserTypeInfo;
import com.belvitix.puyitou.model.GSProduct;
import com.belvitix.puyitou.model.HKRLList;
import com.belvitix.puyitou.model.HKRLMonth;
import com.belvitix.puyitou.model.HistoryCard;
import com.belvitix.puyitou.model.HomeNotice;
import com.belvitix.puyitou.model.IncomeDetailResult;
import com.belvitix.puyitou.model.InvalidCardInfo;
import com.belvitix.puyitou.model.MainProductInfo;
import com.belvitix.puyitou.model.MessageDetialModel;
import com.belvitix.puyitou.model.MyAssets;
import com.belvitix.puyitou.model.MyAutoInfo;
import com.belvitix.puyitou.model.MyCard;
import com.belvitix.puyitou.model.MyFundAssets;
import com.belvitix.puyitou.model.MyMessageModel;
import com.belvitix.puyitou.model.NSAchievementItem;
import com.belvitix.puyitou.model.NSDHTItem;
import com.belvitix.puyitou.model.NSDHTItemDetail;
import com.belvitix.puyitou.model.NSPSItem;
import com.belvitix.puyitou.model.NSPSItemDetail;
import com.belvitix.puyitou.model.NSRank;
import com.belvitix.puyitou.model.NSRankType;
import com.belvitix.puyitou.model.NSShareActivityIDItem;
import com.belvitix.puyitou.model.NSShareLinkItem;
import com.belvitix.puyitou.model.NSStarHome;
import com.belvitix.puyitou.model.NSWechatSetting;
import com.belvitix.puyitou.model.NetShopCommission;
import com.belvitix.puyitou.model.NetShopCustomerDetail;
import com.belvitix.puyitou.model.NetShopCustomerInfo;
import com.belvitix.puyitou.model.NetShopCustomerLogin;
import com.belvitix.puyitou.model.NetShopCustomerProductReturn;
import com.belvitix.puyitou.model.NetShopCustomerYHQReturn;
import com.belvitix.puyitou.model.NetShopHome;
import com.belvitix.puyitou.model.NetShopSearchReturn;
import com.belvitix.puyitou.model.NetValue;
import com.belvitix.puyitou.model.NetworthRise;
import com.belvitix.puyitou.model.Notice;
import com.belvitix.puyitou.model.NoticeDetailModel;
import com.belvitix.puyitou.model.NoticeModel;
import com.belvitix.puyitou.model.PastPerformanceInfo;
import com.belvitix.puyitou.model.PopActivity;
import com.belvitix.puyitou.model.PrizeDetail;
import com.belvitix.puyitou.model.PrizeInfo;
import com.belvitix.puyitou.model.PrizeListInfo;
import com.belvitix.puyitou.model.PrizeRedDot;
import com.belvitix.puyitou.model.ProductBankDetail;
import com.belvitix.puyitou.model.ProductDHT;
import com.belvitix.puyitou.model.ProductDetail;
import com.belvitix.puyitou.model.ProductInvestItem;
import com.belvitix.puyitou.model.ProductPSJHDetail;
import com.belvitix.puyitou.model.ProductPSLC;
import com.belvitix.puyitou.model.ProductSYFPB;
import com.belvitix.puyitou.model.ProductZRZQ;
import com.belvitix.puyitou.model.ProductZRZQDetail;
import com.belvitix.puyitou.model.ProductZRZQInvestItem;
import com.belvitix.puyitou.model.ProductZRZQSYFPB;
import com.belvitix.puyitou.model.ProvinceDic;
import com.belvitix.puyitou.model.QGInfo;
import com.belvitix.puyitou.model.QianGuiSY;
import com.belvitix.puyitou.model.ResourceState;
import com.belvitix.puyitou.model.SchoolSelection;
import com.belvitix.puyitou.model.SelectedProductsInfo;
import com.belvitix.puyitou.model.ShareCouponData;
import com.belvitix.puyitou.model.StatusModel;
import com.belvitix.puyitou.model.SupportBank;
import com.belvitix.puyitou.model.TJSProxy;
import com.belvitix.puyitou.model.TXCardInfo;
import com.belvitix.puyitou.model.TXWithDraw;
import com.belvitix.puyitou.model.TabItem;
import com.belvitix.puyitou.model.TicketSitutationInfo;
import com.belvitix.puyitou.model.TicketUnUsedInfo;
import com.belvitix.puyitou.model.TicketUsedInfo;
import com.belvitix.puyitou.model.TillNoticeInfo;
import com.belvitix.puyitou.model.TradeDetailInfo;
import com.belvitix.puyitou.model.UserInfo;
import com.belvitix.puyitou.model.UserInfoDetail;
import com.belvitix.puyitou.model.Version;
import com.belvitix.puyitou.net.http.newrequest.home.BestSaleFundRequest;
import com.belvitix.puyitou.net.http.newrequest.home.FinancingNewsDetailRequest;
import com.belvitix.puyitou.net.http.newrequest.home.FinancingNewsRequest;
import com.belvitix.puyitou.net.http.newrequest.home.MainProductRequest;
import com.belvitix.puyitou.net.http.newrequest.home.SchoolSelectionRequest;
import com.belvitix.puyitou.net.http.newrequest.home.SelectedProductsRequest;
import com.belvitix.puyitou.net.http.newrequest.home.TabItemRequest;
import com.belvitix.puyitou.net.http.request.AchievementListRequest;
import com.belvitix.puyitou.net.http.request.ActionMessageRequest;
import com.belvitix.puyitou.net.http.request.CheckPhoneCodeRequest;
import com.belvitix.puyitou.net.http.request.ApplyMessageRequest;
import com.belvitix.puyitou.net.http.request.AutoInvestAreaListRequest;
import com.belvitix.puyitou.net.http.request.AutoOpenRecordRequest;
import com.belvitix.puyitou.net.http.request.AutoRecordRequest;
import com.belvitix.puyitou.net.http.request.BalanceTillInfoRequest;
import com.belvitix.puyitou.net.http.request.BalanceTillStatusRequest;
import com.belvitix.puyitou.net.http.request.BankCardInfoRequest;
import com.belvitix.puyitou.net.http.request.CZCardInfoRequest;
import com.belvitix.puyitou.net.http.request.BankVerifyListRequest;
import com.belvitix.puyitou.net.http.request.BooleanFlagRequest;
import com.belvitix.puyitou.net.http.request.CancelMessageRequest;
import com.belvitix.puyitou.net.http.request.CardUnreadNumberRequest;
import com.belvitix.puyitou.net.http.request.CashDetailListRequest;
import com.belvitix.puyitou.net.http.request.ChannelListRequest;
import com.belvitix.puyitou.net.http.request.CompleteUserInfoRequest;
import com.belvitix.puyitou.net.http.request.ConfirmMessageRequest;
import com.belvitix.puyitou.net.http.request.CouponListRequest;
import com.belvitix.puyitou.net.http.request.CouponUsedListRequest;
import com.belvitix.puyitou.net.http.request.CustomerSituationRequest;
import com.belvitix.puyitou.net.http.request.CZLLResultRequest;
import com.belvitix.puyitou.net.http.request.DhtItemDetailListRequest;
import com.belvitix.puyitou.net.http.request.DrawCashTipRequest;
import com.belvitix.puyitou.net.http.request.EmptyStringRequest;
import com.belvitix.puyitou.net.http.request.TillRedDotRequest;
import com.belvitix.puyitou.net.http.request.EndDateCustomerAltListRequest;
import com.belvitix.puyitou.net.http.request.EndDateCustomerListRequest;
import com.belvitix.puyitou.net.http.request.EwmInviteInfoRequest;
import com.belvitix.puyitou.net.http.request.FeedbackMessageRequest;
import com.belvitix.puyitou.net.http.request.FlagRequest;
import com.belvitix.puyitou.net.http.request.FoundDataRequest;
import com.belvitix.puyitou.net.http.request.FundAbandonInfoRequest;
import com.belvitix.puyitou.net.http.request.FundAipPlanListRequest;
import com.belvitix.puyitou.net.http.request.FundAipRecordListRequest;
import com.belvitix.puyitou.net.http.request.FundAipStatusRequest;
import com.belvitix.puyitou.net.http.request.FundAipSuccessRequest;
import com.belvitix.puyitou.net.http.request.FundAllItemRequest;
import com.belvitix.puyitou.net.http.request.FundApplyStatusRequest;
import com.belvitix.puyitou.net.http.request.FundAssetsInfoRequest;
import com.belvitix.puyitou.net.http.request.FundBuySuccessRequest;
import com.belvitix.puyitou.net.http.request.FundCollectionItemRequest;
import com.belvitix.puyitou.net.http.request.FundContinueInfoRequest;
import com.belvitix.puyitou.net.http.request.FundDepositListRequest;
import com.belvitix.puyitou.net.http.request.FundDetailRateRequest;
import com.belvitix.puyitou.net.http.request.FundDetailRequest;
import com.belvitix.puyitou.net.http.request.SetDividendMethodRequest;
import com.belvitix.puyitou.net.http.request.FundExpertSelectedListRequest;
import com.belvitix.puyitou.net.http.request.FundListRequest;
import com.belvitix.puyitou.net.http.request.FundManagerListRequest;
import com.belvitix.puyitou.net.http.request.FundMyAmountRequest;
import com.belvitix.puyitou.net.http.request.FundMyTillDataRequest;
import com.belvitix.puyitou.net.http.request.FundMyTillMapItemListRequest;
import com.belvitix.puyitou.net.http.request.FundMyTillMapItemRequest;
import com.belvitix.puyitou.net.http.request.FundNetValueListRequest;
import com.belvitix.puyitou.net.http.request.FundNoticeDetailRequest;
import com.belvitix.puyitou.net.http.request.FundNoticeListRequest;
import com.belvitix.puyitou.net.http.request.FundCollectRequest;
import com.belvitix.puyitou.net.http.request.FundPropertyListRequest;
import com.belvitix.puyitou.net.http.request.FundProvinceCityListRequest;
import com.belvitix.puyitou.net.http.request.MessageRequest;
import com.belvitix.puyitou.net.http.request.FundRateRequest;
import com.belvitix.puyitou.net.http.request.FundRedeemRatioInfoRequest;
import com.belvitix.puyitou.net.http.request.FundRollOutBalanceRequest;
import com.belvitix.puyitou.net.http.request.FundSearchHotKeyListRequest;
import com.belvitix.puyitou.net.http.request.FundSearchItemListRequest;
import com.belvitix.puyitou.net.http.request.FundSmsResultRequest;
import com.belvitix.puyitou.net.http.request.FundStateRequest;
import com.belvitix.puyitou.net.http.request.FundTillTradeRecordListRequest;
import com.belvitix.puyitou.net.http.request.FundTillTradeRecordRequest;
import com.belvitix.puyitou.net.http.request.FundTopicListRequest;
import com.belvitix.puyitou.net.http.request.FundTradeItemListRequest;
import com.belvitix.puyitou.net.http.request.FundTradeListRequest;
import com.belvitix.puyitou.net.http.request.FundTradeRecordListRequest;
import com.belvitix.puyitou.net.http.request.FundUnMatchInfoListRequest;
import com.belvitix.puyitou.net.http.request.FundUserTypeRequest;
import com.belvitix.puyitou.net.http.request.GSProductListRequest;
import com.belvitix.puyitou.net.http.request.HKRLListRequest;
import com.belvitix.puyitou.net.http.request.HKRLMonthRequest;
import com.belvitix.puyitou.net.http.request.HistoryCardListRequest;
import com.belvitix.puyitou.net.http.request.HomeNoticeListRequest;
import com.belvitix.puyitou.net.http.request.HttpBannerListRequest;
import com.belvitix.puyitou.net.http.request.HttpTJSProxyRequest;
import com.belvitix.puyitou.net.http.request.IncomeDetailRequest;
import com.belvitix.puyitou.net.http.request.IntValueRequest;
import com.belvitix.puyitou.net.http.request.InvalidCardInfoRequest;
import com.belvitix.puyitou.net.http.request.LoggedStatusRequest;
import com.belvitix.puyitou.net.http.request.MapResultRequest;
import com.belvitix.puyitou.net.http.request.MergeCountRequest;
import com.belvitix.puyitou.net.http.request.MessageDetailRequest;
import com.belvitix.puyitou.net.http.request.MessageNoticeRequest;
import com.belvitix.puyitou.net.http.request.ConfirmAwardRequest;
import com.belvitix.puyitou.net.http.request.MessageReplyRequest;
import com.belvitix.puyitou.net.http.request.SmsCodeRequest;
import com.belvitix.puyitou.net.http.request.RegisterRequest;
import com.belvitix.puyitou.net.http.request.DrawCashApplyRequest;
import com.belvitix.puyitou.net.http.request.VerifyIdentityRequest;
import com.belvitix.puyitou.net.http.request.OpenFundRequest;
import com.belvitix.puyitou.net.http.request.CancelTransferRequest;
import com.belvitix.puyitou.net.http.request.MessageStatusRequest;
import com.belvitix.puyitou.net.http.request.FundModifyCardInfoRequest;
import com.belvitix.puyitou.net.http.request.MessageStringRequest;
import com.belvitix.puyitou.net.http.request.CheckPhoneRegisteredRequest;
import com.belvitix.puyitou.net.http.request.MessageTextRequest;
import com.belvitix.puyitou.net.http.request.IdentityVerifySmsCodeRequest;
import com.belvitix.puyitou.net.http.request.MyAssetsRequest;
import com.belvitix.puyitou.net.http.request.MyAutoInfoRequest;
import com.belvitix.puyitou.net.http.request.MyCardListRequest;
import com.belvitix.puyitou.net.http.request.MyFundAssetsRequest;
import com.belvitix.puyitou.net.http.request.MyMessageRequest;
import com.belvitix.puyitou.net.http.request.NetShopCommissionRequest;
import com.belvitix.puyitou.net.http.request.NetShopCustomerDetailRequest;
import com.belvitix.puyitou.net.http.request.NetShopCustomerInfoRequest;
import com.belvitix.puyitou.net.http.request.NetShopCustomerLoginListRequest;
import com.belvitix.puyitou.net.http.request.NetShopCustomerProductReturnRequest;
import com.belvitix.puyitou.net.http.request.NetShopCustomerYHQReturnRequest;
import com.belvitix.puyitou.net.http.request.NetShopHomeRequest;
import com.belvitix.puyitou.net.http.request.NetShopSearchRequest;
import com.belvitix.puyitou.net.http.request.NetValueListRequest;
import com.belvitix.puyitou.net.http.request.NetworthRiseRequest;
import com.belvitix.puyitou.net.http.request.NoticeDetailRequest;
import com.belvitix.puyitou.net.http.request.WarnNoticeDetailRequest;
import com.belvitix.puyitou.net.http.request.NoticeListRequest;
import com.belvitix.puyitou.net.http.request.NoticeMessageRequest;
import com.belvitix.puyitou.net.http.request.SetIdCardTradePasswordRequest;
import com.belvitix.puyitou.net.http.request.ChargeSmsCodeRequest;
import com.belvitix.puyitou.net.http.request.CzChargeRequest;
import com.belvitix.puyitou.net.http.request.NoticeRequest;
import com.belvitix.puyitou.net.http.request.MyNoticePageRequest;
import com.belvitix.puyitou.net.http.request.FundAddCardRequest;
import com.belvitix.puyitou.net.http.request.OpenFundWithAmountRequest;
import com.belvitix.puyitou.net.http.request.OpenStatusRequest;
import com.belvitix.puyitou.net.http.request.StatusMessageRequest;
import com.belvitix.puyitou.net.http.request.OptMessageRequest;
import com.belvitix.puyitou.net.http.request.PSItemDetailListRequest;
import com.belvitix.puyitou.net.http.request.PSItemListRequest;
import com.belvitix.puyitou.net.http.request.PastPerformanceListRequest;
import com.belvitix.puyitou.net.http.request.PopActivityListRequest;
import com.belvitix.puyitou.net.http.request.PostUrlBackupRequest;
import com.belvitix.puyitou.net.http.request.PostUrlRequest;
import com.belvitix.puyitou.net.http.request.PrizeDetailRequest;
import com.belvitix.puyitou.net.http.request.PrizeInfoRequest;
import com.belvitix.puyitou.net.http.request.PrizeListRequest;
import com.belvitix.puyitou.net.http.request.PrizeRedDotRequest;
import com.belvitix.puyitou.net.http.request.ProductBankDetailRequest;
import com.belvitix.puyitou.net.http.request.ProductDHTListRequest;
import com.belvitix.puyitou.net.http.request.ProductDetailRequest;
import com.belvitix.puyitou.net.http.request.ProductInvestListRequest;
import com.belvitix.puyitou.net.http.request.ProductListRequest;
import com.belvitix.puyitou.net.http.request.ProductPsjhDetailRequest;
import com.belvitix.puyitou.net.http.request.ProductPslcListRequest;
import com.belvitix.puyitou.net.http.request.ProductSYFPBListRequest;
import com.belvitix.puyitou.net.http.request.ProductTypeListRequest;
import com.belvitix.puyitou.net.http.request.ProductZRZQDetailRequest;
import com.belvitix.puyitou.net.http.request.ProductZRZQInvestItemListRequest;
import com.belvitix.puyitou.net.http.request.ProductZRZQListRequest;
import com.belvitix.puyitou.net.http.request.ProductZRZQSYFPBListRequest;
import com.belvitix.puyitou.net.http.request.ProvinceListRequest;
import com.belvitix.puyitou.net.http.request.QGInfoRequest;
import com.belvitix.puyitou.net.http.request.QianGuiSYListRequest;
import com.belvitix.puyitou.net.http.request.RankRequest;
import com.belvitix.puyitou.net.http.request.RankTypeListRequest;
import com.belvitix.puyitou.net.http.request.RawBodyRequest;
import com.belvitix.puyitou.net.http.request.RawStringRequest;
import com.belvitix.puyitou.net.http.request.RawTextRequest;
import com.belvitix.puyitou.net.http.request.ReplyMessageRequest;
import com.belvitix.puyitou.net.http.request.SetTradePasswordRequest;
import com.belvitix.puyitou.net.http.request.MessageResultRequest;
import com.belvitix.puyitou.net.http.request.ResourceStateRequest;
import com.belvitix.puyitou.net.http.request.ResultMessageRequest;
import com.belvitix.puyitou.net.http.request.VerifyPhoneCodeRequest;
import com.belvitix.puyitou.net.http.request.ResultStringRequest;
import com.belvitix.puyitou.net.http.request.BindBankCardRequest;
import com.belvitix.puyitou.net.http.request.ServiceMessageRequest;
import com.belvitix.puyitou.net.http.request.OpenFundBaoFooRequest;
import com.belvitix.puyitou.net.http.request.ShareActivityIdListRequest;
import com.belvitix.puyitou.net.http.request.ShareCouponDataRequest;
import com.belvitix.puyitou.net.http.request.ShareLinkListRequest;
import com.belvitix.puyitou.net.http.request.ShopItemListRequest;
import com.belvitix.puyitou.net.http.request.SimpleMessageRequest;
import com.belvitix.puyitou.net.http.request.SmsCountRequest;
import com.belvitix.puyitou.net.http.request.SmsResultRequest;
import com.belvitix.puyitou.net.http.request.StarHomeRequest;
import com.belvitix.puyitou.net.http.request.StatusCodeRequest;
import com.belvitix.puyitou.net.http.request.StatusFlagRequest;
import com.belvitix.puyitou.net.http.request.FundAipResumeRequest;
import com.belvitix.puyitou.net.http.request.StatusRequest;
import com.belvitix.puyitou.net.http.request.SubmitAutoInvestRequest;
import com.belvitix.puyitou.net.http.request.NetShopLevelUpStatusRequest;
import com.belvitix.puyitou.net.http.request.SaveWechatSettingRequest;
import com.belvitix.puyitou.net.http.request.OpenAutoInvestRequest;
import com.belvitix.puyitou.net.http.request.CloseAutoInvestRequest;
import com.belvitix.puyitou.net.http.request.StringMessageRequest;
import com.belvitix.puyitou.net.http.request.BindBankCardSimpleRequest;
import com.belvitix.puyitou.net.http.request.SubmitMessageRequest;
import com.belvitix.puyitou.net.http.request.SuccessFlagRequest;
import com.belvitix.puyitou.net.http.request.SupportBankListRequest;
import com.belvitix.puyitou.net.http.request.SupportBankRequest;
import com.belvitix.puyitou.net.http.request.TXCardInfoRequest;
import com.belvitix.puyitou.net.http.request.TXWithDrawRequest;
import com.belvitix.puyitou.net.http.request.TemplateContentRequest;
import com.belvitix.puyitou.net.http.request.TextMessageRequest;
import com.belvitix.puyitou.net.http.request.BaoFooChargeRequest;
import com.belvitix.puyitou.net.http.request.TicketSituationListRequest;
import com.belvitix.puyitou.net.http.request.TicketSituationRequest;
import com.belvitix.puyitou.net.http.request.TicketUnUsedListRequest;
import com.belvitix.puyitou.net.http.request.TicketUsedListRequest;
import com.belvitix.puyitou.net.http.request.TillNoticeRequest;
import com.belvitix.puyitou.net.http.request.TotalCountRequest;
import com.belvitix.puyitou.net.http.request.TradeDetailRequest;
import com.belvitix.puyitou.net.http.request.UserIdRequest;
import com.belvitix.puyitou.net.http.request.UserInfoDetailRequest;
import com.belvitix.puyitou.net.http.request.UserInfoRequest;
import com.belvitix.puyitou.net.http.request.VersionRequest;
import com.belvitix.puyitou.net.http.request.VoidRequest;
import com.belvitix.puyitou.net.http.request.WechatSettingRequest;
import com.belvitix.puyitou.net.http.request.WithdrawCountRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds one piece of instance state, openId, which is set once in the constructor and read only by
 * requestLogin. Every other input comes from method arguments or constants, and each call returns
 * a new request that has not been sent. A caller can therefore build a request ahead of time and
 * queue it whenever it chooses.
 */
public class RequestFactory {

    /**
     * Assigned only by init and never cleared; calling init a second time replaces it with a
     * factory built from the new context, and getInstance then returns the new one.
     */
    private static RequestFactory instance;

    /**
     * There is no lazy creation here: before init(Context) has run this returns null, and the
     * first method call on that result throws NullPointerException. Startup code must call init
     * before any caller reaches this method.
     */
    public static RequestFactory getInstance() {
        return instance;
    }

    /**
     * Must run before any getInstance call. The context is used only inside the constructor to
     * read the open id and is not kept in a field, so the factory holds no reference to it
     * afterwards.
     */
    public static void init(Context context) {
        instance = new RequestFactory(context);
    }

    /**
     * Device-level id read once at construction and sent as OPENID with login requests. It does
     * not change for the lifetime of the instance, even if the value DeviceUtils would return
     * changes later.
     */
    private String openId;
    /**
     * Private, so the only way to get an instance is init followed by getInstance; the open id
     * lookup happens here and nowhere else.
     */
    private RequestFactory(Context context) {
        openId = DeviceUtils.getOpenId(context);
    }

    /**
     * Login request. autoLogin becomes OPENSTATUS "1" for true and "0" for false, the same key and
     * mapping that setOpenStatus uses. The stored openId is added under OPENID, and it is the only
     * instance state any method here sends. The phone number goes under LOGIN_INFO and the SMS
     * code under CHECKCODE.
     */
    public Request<String> requestLogin(String phoneNo, String password, String smsCode, boolean autoLogin, ResultCallback<String> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("LOGIN_INFO", phoneNo);
        callValue.put("LOGPWD", password);
        callValue.put("CHECKCODE", smsCode);
        callValue.put("OPENID", openId);
        callValue.put("OPENSTATUS", autoLogin ? "1" : "0");
        return new MessageReplyRequest(callValue, callback);
    }

    /**
     * Sends the phone under PHONE_NO and the code under CHECKCODE. verifySmsCode sends its code
     * under PHONE_CODE and adds BIZ_CODE, and checkPhoneCode uses these same two keys for a
     * picture code, so the keys alone do not say which kind of code is being checked.
     */
    public Request<String> verifyPhoneCode(String phoneNo, String phoneCode, ResultCallback<String> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("PHONE_NO", phoneNo);
        callValue.put("CHECKCODE", phoneCode);
        return new VerifyPhoneCodeRequest(callValue, callback);
    }

    /**
     * Asks for an SMS code. type is sent unchanged as BIZ_CODE, and SEND_TYPE is fixed at "2" on
     * every call. The phone goes under PHONE_NUM, not the PHONE_NO or PHONENUM that other methods
     * use, so key names cannot be copied from one method to another without checking.
     */
    public Request<String> requestSmsCode(String phoneNo, String type, ResultCallback<String> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("PHONE_NUM", phoneNo);
        callValue.put("BIZ_CODE", type);
        callValue.put("SEND_TYPE", "2");
        return new SmsCodeRequest(callValue, callback);
    }

    /**
     * Confirms an SMS code. type goes under BIZ_CODE, as in requestSmsCode, and the code under
     * PHONE_CODE rather than CHECKCODE. The result is a String delivered through
     * ConfirmMessageRequest.
     */
    public Request<String> verifySmsCode(String phoneNo, String phoneCode, String type, ResultCallback<String> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("PHONE_NO", phoneNo);
        callValue.put("PHONE_CODE", phoneCode);
        callValue.put("BIZ_CODE", type);
        return new ConfirmMessageRequest(callValue, callback);
    }

    /**
     * Sends only the referrer phone, under TUIJIANPHONE, which is the same key register uses for
     * its invitePhone argument.
     */
    public Request<String> submitReferrer(String phone, ResultCallback<String> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("TUIJIANPHONE", phone);
        return new CancelMessageRequest(callValue, callback);
    }

    /**
     * Registration. picCode goes under CHECKCODE and phoneCode under PHONECODE, so swapping the
     * two arguments sends each code under the other's key. invitePhone is put even when it is null
     * or empty, because HashMap accepts null values; how an absent inviter reaches the server then
     * depends on how RegisterRequest encodes the map.
     */
    public Request<String> register(String phoneNo, String password, String picCode, String phoneCode, String invitePhone, ResultCallback<String> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("REGPHONE", phoneNo);
        callValue.put("PASSWORD", password);
        callValue.put("TUIJIANPHONE", invitePhone);
        callValue.put("CHECKCODE", picCode);
        callValue.put("PHONECODE", phoneCode);
        return new RegisterRequest(callValue, callback);
    }

    /**
     * Uses the same keys as verifyPhoneCode, PHONE_NO and CHECKCODE; the two differ only in
     * request class and in which code the caller supplies, here the picture code.
     */
    public Request<String> checkPhoneCode(String phoneNo, String picCode, ResultCallback<String> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("PHONE_NO", phoneNo);
        callValue.put("CHECKCODE", picCode);
        return new CheckPhoneCodeRequest(callValue, callback);
    }

    /**
     * Password reset by SMS code. The phone goes under PHONENUM with no underscore, and the code
     * under PHONECODE, the same pair bindPhone sends with its new password.
     */
    public Request<String> resetPassword(String phoneNo, String password, String phoneCode, ResultCallback<String> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("PHONENUM", phoneNo);
        callValue.put("PHONECODE", phoneCode);
        callValue.put("PASSWORD", password);
        return new ReplyMessageRequest(callValue, callback);
    }

    /**
     * KEY is fixed at "Y" and is the only entry; getTxCardInfo sends the same single pair through
     * a different request class and result type.
     */
    public Request<UserInfo> getUserInfo(ResultCallback<UserInfo> callback) {

        HashMap<String, String> callValue = new HashMap<>();

        callValue.put("KEY", "Y");
        return new UserInfoRequest(callValue, callback);
    }

    /**
     * Sends only TYPE with the fixed text "phone"; the String the callback receives comes from
     * IdentityVerifySmsCodeRequest.
     */
    public Request<String> getPhoneState(ResultCallback<String> callback) {

        HashMap<String, String> callValue = new HashMap<>();

        callValue.put("TYPE", "phone");
        return new IdentityVerifySmsCodeRequest(callValue, callback);
    }

    /**
     * Sets the trade password with SMS confirmation. The SMS code goes under CHECKCODE and the
     * password under TRANS_PASSWORD, the key every trade-password method here uses for the new or
     * current password.
     */
    public Request<String> setTradePassword(String phoneNo, String smsCode, String password, ResultCallback<String> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("PHONENUM", phoneNo);
        callValue.put("CHECKCODE", smsCode);
        callValue.put("TRANS_PASSWORD", password);
        return new ApplyMessageRequest(callValue, callback);
    }

    /**
     * Only the phone number is sent, under PHONENUM; the String reply carries the result.
     */
    public Request<String> checkPhoneRegistered(String phoneNo, ResultCallback<String> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("PHONENUM", phoneNo);
        return new CheckPhoneRegisteredRequest(callValue, callback);
    }

    /**
     * The new number goes under NEWPHONENUM, and the change also requires the trade password under
     * TRANS_PASSWORD together with the SMS code under CHECKCODE.
     */
    public Request<String> changePhoneNumber(String phoneNo, String smsCode, String password, ResultCallback<String> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("NEWPHONENUM", phoneNo);
        callValue.put("CHECKCODE", smsCode);
        callValue.put("TRANS_PASSWORD", password);
        return new FeedbackMessageRequest(callValue, callback);
    }

    /**
     * verifyTradePassword and modifyTradePassword share SetTradePasswordRequest. Only the presence of
     * OLD_TRANS_PASSWORD tells them apart in the parameters.
     */
    public Request<String> verifyTradePassword(String password, ResultCallback<String> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("TRANS_PASSWORD", password);
        return new SetTradePasswordRequest(callValue, callback);
    }

    /**
     * Builds the same single TRANS_PASSWORD entry that verifyTradePassword builds, so the two
     * requests differ only in class: StringMessageRequest here.
     */
    public Request<String> resetTradePassword(String password, ResultCallback<String> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("TRANS_PASSWORD", password);
        return new StringMessageRequest(callValue, callback);
    }

    /**
     * Pairs the ID card number, under IDCARD_NO, with the new trade password; no SMS code or old
     * password is sent.
     */
    public Request<String> setIdCardTradePassword(String idCardNo, String password, ResultCallback<String> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("IDCARD_NO", idCardNo);
        callValue.put("TRANS_PASSWORD", password);
        return new SetIdCardTradePasswordRequest(callValue, callback);
    }

    /**
     * newPassword, not oldPassword, goes under TRANS_PASSWORD, so passing the arguments in the
     * wrong order would send the old password as the new one.
     */
    public Request<String> modifyTradePassword(String oldPassword, String newPassword, ResultCallback<String> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("OLD_TRANS_PASSWORD", oldPassword);
        callValue.put("TRANS_PASSWORD", newPassword);
        return new SetTradePasswordRequest(callValue, callback);
    }

    /**
     * Sends only PHONENUM and receives a String through MessageTextRequest.
     */
    public Request<String> requestPhoneCall(String phoneNo, ResultCallback<String> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("PHONENUM", phoneNo);
        return new MessageTextRequest(callValue, callback);
    }

    /**
     * phoneCode is sent under CODE, unlike the PHONECODE, PHONE_CODE and CHECKCODE keys other
     * methods use for SMS codes; the ID card goes under IDCARD_NO.
     */
    public Request<String> verifyIdentity(String phone, String idCardNo, String phoneCode, ResultCallback<String> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("PHONENUM", phone);
        callValue.put("IDCARD_NO", idCardNo);
        callValue.put("CODE", phoneCode);
        return new VerifyIdentityRequest(callValue, callback);
    }

    /**
     * Argument order differs from the order the keys are put: newPassword comes first in the
     * signature but is sent as PASSWORD, phoneNo as PHONENUM and smsCode as PHONECODE.
     */
    public Request<String> bindPhone(String newPassword, String phoneNo, String smsCode, ResultCallback<String> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("PHONENUM", phoneNo);
        callValue.put("PASSWORD", newPassword);
        callValue.put("PHONECODE", smsCode);
        return new SubmitMessageRequest(callValue, callback);
    }

    /**
     * Login password change. OLDPASSWORD and NEWPASSWORD have no underscore, unlike the
     * OLD_TRANS_PASSWORD and TRANS_PASSWORD keys of the trade-password calls.
     */
    public Request<String> changePassword(String oldPassword, String newPassword, ResultCallback<String> callback) {

        HashMap<String, String> callValue = new HashMap<>();

        callValue.put("OLDPASSWORD", oldPassword);
        callValue.put("NEWPASSWORD", newPassword);
        return new TextMessageRequest(callValue, callback);
    }

    /**
     * Sends an empty map. The whole result arrives as a String-to-String map, so the caller looks
     * up the entries it needs by key.
     */
    public Request<HashMap<String, String>> getConfigMap(ResultCallback<HashMap<String, String>> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        return new MapResultRequest(callValue, callback);
    }

    /**
     * Sends an empty map rather than null; the callback is typed for BaseCardInfo.
     */
    public Request<BaseCardInfo> getBaseCardInfo(ResultCallback<BaseCardInfo> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        return new BankCardInfoRequest(callValue, callback);
    }

    /**
     * Sends an empty map; the callback is typed for an Integer supplied by IntValueRequest.
     */
    public Request<Integer> getCount(ResultCallback<Integer> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        return new IntValueRequest(callValue, callback);
    }

    /**
     * INTEFACETYPE is fixed at "1" and COMPANYCODE carries bankCode. getDefaultSupportBanks sends
     * the same two keys with COMPANYCODE "0" but through a different request class.
     */
    public Request<ArrayList<SupportBank>> getSupportBanks(String bankCode, ResultCallback<ArrayList<SupportBank>> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("INTEFACETYPE", "1");
        callValue.put("COMPANYCODE", bankCode);
        return new SupportBankRequest(callValue, callback);
    }

    /**
     * Same keys as getSupportBanks with COMPANYCODE fixed at "0", built into
     * SupportBankListRequest rather than SupportBankRequest; both are typed for a list of
     * SupportBank.
     */
    public Request<ArrayList<SupportBank>> getDefaultSupportBanks(ResultCallback<ArrayList<SupportBank>> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("INTEFACETYPE", "1");
        callValue.put("COMPANYCODE", "0");
        return new SupportBankListRequest(callValue, callback);
    }

    /**
     * Sends an empty map; the result is a list of HistoryCard.
     */
    public Request<ArrayList<HistoryCard>> getHistoryCards(ResultCallback<ArrayList<HistoryCard>> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        return new HistoryCardListRequest(callValue, callback);
    }

    /**
     * predeposit is the bank card number: it is sent as BANK_CARD_NUMBER, while cardCode goes
     * under BANKCODE. The name goes under REALNAME and the ID card under IDCARD_NO.
     */
    public Request<String> bindBankCard(String userName, String idCard, String phoneNo, String cardCode, String predeposit, ResultCallback<String> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("REALNAME", userName);
        callValue.put("IDCARD_NO", idCard);
        callValue.put("PHONE_NO", phoneNo);
        callValue.put("BANKCODE", cardCode);
        callValue.put("BANK_CARD_NUMBER", predeposit);
        return new BindBankCardRequest(callValue, callback);
    }

    /**
     * Builds the same five entries as bindBankCard; only the request class differs. The argument 4
     * is just an initial capacity, which HashMap grows past as entries are added, so all five
     * entries are stored.
     */
    public Request<String> bindBankCardSimple(String userName, String idCard, String phoneNo, String cardCode, String predeposit, ResultCallback<String> callback) {
        HashMap<String, String> callValue = new HashMap<>(4);
        callValue.put("REALNAME", userName);
        callValue.put("IDCARD_NO", idCard);
        callValue.put("PHONE_NO", phoneNo);
        callValue.put("BANKCODE", cardCode);
        callValue.put("BANK_CARD_NUMBER", predeposit);
        return new BindBankCardSimpleRequest(callValue, callback);
    }

    /**
     * Opens a fund account with AMOUNT fixed at "1" and SXFAMOUNT at "0". The two booleans become
     * "T" or "F": openFund true gives OPEN_FUNDS "T", and firstFund false gives IsFirst "F".
     * IsFirst is the only mixed-case key in the map.
     */
    public Request<String> openFund(String userName, String idCard, String phoneNo, String phoneCode, String bankCode, String cardNo, String fundCode, boolean openFund, boolean firstFund, String tradePassword, ResultCallback<String> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("REALNAME", userName);
        callValue.put("AMOUNT", "1");
        callValue.put("SXFAMOUNT", "0");
        callValue.put("IDCARD_NO", idCard);
        callValue.put("PHONE_NO", phoneNo);
        callValue.put("PHONE_CODE", phoneCode);
        callValue.put("BANKCODE", bankCode);
        callValue.put("BANK_CARD_NUMBER", cardNo);
        callValue.put("FUNDS_CODE", fundCode);
        callValue.put("OPEN_FUNDS", openFund ? "T" : "F");
        callValue.put("IsFirst", firstFund ? "T" : "F");
        callValue.put("TRANS_PASSWORD", tradePassword);
        return new OpenFundRequest(callValue, callback);
    }

    /**
     * Like openFund, but AMOUNT comes from the caller and neither OPEN_FUNDS nor TRANS_PASSWORD is
     * sent. SXFAMOUNT is still fixed at "0", and firstFund still maps to IsFirst "T" or "F".
     */
    public Request<String> openFundWithAmount(String userName, String idCard, String phoneNo, String phoneCode, String bankCode, String cardNo, boolean firstFund, String fundCode, String amount, ResultCallback<String> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("REALNAME", userName);
        callValue.put("AMOUNT", amount);
        callValue.put("SXFAMOUNT", "0");
        callValue.put("IDCARD_NO", idCard);
        callValue.put("PHONE_NO", phoneNo);
        callValue.put("PHONE_CODE", phoneCode);
        callValue.put("BANKCODE", bankCode);
        callValue.put("BANK_CARD_NUMBER", cardNo);
        callValue.put("IsFirst", firstFund ? "T" : "F");
        callValue.put("FUNDS_CODE", fundCode);
        return new OpenFundWithAmountRequest(callValue, callback);
    }

    /**
     * Sends the account and card details plus a second bank code under BAOFOO_BANK_CODE alongside
     * BANKCODE; no amount, fund code or password is included.
     */
    public Request<String> openFundBaofoo(String userName, String idCard, String phoneNo, String phoneCode, String bankCode, String cardNo, String baofooBankCode, ResultCallback<String> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("REALNAME", userName);
        callValue.put("IDCARD_NO", idCard);
        callValue.put("PHONE_NO", phoneNo);
        callValue.put("PHONE_CODE", phoneCode);
        callValue.put("BANKCODE", bankCode);
        callValue.put("BANK_CARD_NUMBER", cardNo);
        callValue.put("BAOFOO_BANK_CODE", baofooBankCode);
        return new OpenFundBaoFooRequest(callValue, callback);
    }

    /**
     * Recharge request with SYSTAG fixed at "2". The key names switch here to ID_CARD, BANK_CARD
     * and BANK_CODE rather than the IDCARD_NO, BANK_CARD_NUMBER and BANKCODE of the
     * account-opening calls, and the name goes under UNAME.
     */
    public Request<CZLLResult> rechargeCz(String name, String idCard, String bankCode, String cardNo, String amount, ResultCallback<CZLLResult> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("SYSTAG", "2");
        callValue.put("UNAME", name);
        callValue.put("ID_CARD", idCard);
        callValue.put("BANK_CARD", cardNo);
        callValue.put("BANK_CODE", bankCode);
        callValue.put("AMOUNT", amount);
        return new PostUrlRequest(callValue, callback);
    }

    /**
     * Builds exactly the map rechargeCz builds, same keys and the same SYSTAG "2"; the only
     * difference is PostUrlBackupRequest instead of PostUrlRequest.
     */
    public Request<CZLLResult> rechargeCzAlt(String name, String idCard, String bankCode, String cardNo, String amount, ResultCallback<CZLLResult> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("SYSTAG", "2");
        callValue.put("UNAME", name);
        callValue.put("ID_CARD", idCard);
        callValue.put("BANK_CARD", cardNo);
        callValue.put("BANK_CODE", bankCode);
        callValue.put("AMOUNT", amount);
        return new PostUrlBackupRequest(callValue, callback);
    }

    /**
     * Sends an empty map; the callback is typed for FundState.
     */
    public Request<FundState> getFundState(ResultCallback<FundState> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        return new FundStateRequest(callValue, callback);
    }

    /**
     * SID "FC010002" plus USEPHONENUM. requestFundSale goes through the same ResultStringRequest
     * class, so the two maps are told apart by their SID value and extra keys, not by class.
     */
    public Request<String> requestFundSms(String phoneNo, ResultCallback<String> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("SID", "FC010002");
        callValue.put("USEPHONENUM", phoneNo);
        return new ResultStringRequest(callValue, callback);
    }

    /**
     * Shares ResultStringRequest and USEPHONENUM with requestFundSms but uses SID "FA020002". The
     * remaining keys are lower-case (originalorderid, mobileauthcode, tradepassword, bankname),
     * unlike the upper-case keys used almost everywhere else.
     */
    public Request<String> requestFundSale(String phoneNo, String smsCode, String tradePassword, String bankName, String orderId, ResultCallback<String> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("SID", "FA020002");
        callValue.put("USEPHONENUM", phoneNo);
        callValue.put("originalorderid", orderId);
        callValue.put("mobileauthcode", smsCode);
        callValue.put("tradepassword", tradePassword);
        callValue.put("bankname", bankName);
        return new ResultStringRequest(callValue, callback);
    }

    /**
     * Only PHONE_NO is sent. bindBankCardSms, which sends the SMS code with a BANKCARD_ID, uses
     * PHONENUM for the phone instead.
     */
    public Request<String> requestBindCardSms(String phoneNo, ResultCallback<String> callback) {

        HashMap<String, String> callValue = new HashMap<>();

        callValue.put("PHONE_NO", phoneNo);
        return new NoticeMessageRequest(callValue, callback);
    }

    /**
     * Sends the SMS code under PHONE_CODE and the phone under PHONENUM, a different phone key from
     * the PHONE_NO that requestBindCardSms uses.
     */
    public Request<String> bindBankCardSms(String phoneNo, String smsCode, String bankCardId, ResultCallback<String> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("PHONENUM", phoneNo);
        callValue.put("PHONE_CODE", smsCode);
        callValue.put("BANKCARD_ID", bankCardId);
        return new ServiceMessageRequest(callValue, callback);
    }

    /**
     * Sends an empty map; the agreement comes back as a String through MessageStatusRequest.
     */
    public Request<String> getCardAgreement(ResultCallback<String> callback) {

        HashMap<String, String> callValue = new HashMap<>();

        return new MessageStatusRequest(callValue, callback);
    }

    /**
     * Lost-card report. The trade password goes under TRANS_PWD, and contractId goes under
     * CONTRALID, the key that getContractStatus, getInvalidCardInfo and submitContract also use.
     */
    public Request<String> reportLostCard(String losePhoneCode, String tradePassword, String contractId, ResultCallback<String> callback) {

        HashMap<String, String> callValue = new HashMap<>();

        callValue.put("LOSE_PHONE_CODE", losePhoneCode);
        callValue.put("TRANS_PWD", tradePassword);
        callValue.put("CONTRALID", contractId);
        return new MessageResultRequest(callValue, callback);
    }

    /**
     * Only CONTRALID is sent; the status arrives as an Integer through MergeCountRequest.
     */
    public Request<Integer> getContractStatus(String contractId, ResultCallback<Integer> callback) {

        HashMap<String, String> callValue = new HashMap<>();

        callValue.put("CONTRALID", contractId);
        return new MergeCountRequest(callValue, callback);
    }

    /**
     * TYPE is fixed at "1". The four ids map by position to HUIID, ZHENGID, FANID and CONTRALID,
     * so swapping two arguments swaps their keys with no error raised.
     */
    public Request<String> submitContract(String hyaId, String zzbId, String bbhId, String htId, ResultCallback<String> callback) {

        HashMap<String, String> callValue = new HashMap<>();

        callValue.put("TYPE", "1");
        callValue.put("HUIID", hyaId);
        callValue.put("ZHENGID", zzbId);
        callValue.put("FANID", bbhId);
        callValue.put("CONTRALID", htId);
        return new SimpleMessageRequest(callValue, callback);
    }

    /**
     * Sends an empty map, and the callback is typed Void, so a successful reply carries no result
     * object.
     */
    public Request<Void> logout(ResultCallback<Void> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        return new VoidRequest(callValue, callback);
    }

    /**
     * Sends an empty map; the recharge channel data comes back as a CZChannelResult.
     */
    public Request<CZChannelResult> getRechargeChannels(ResultCallback<CZChannelResult> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        return new ChannelListRequest(callValue, callback);
    }

    /**
     * Sends an empty map; the callback is typed for MyAssets.
     */
    public Request<MyAssets> getMyAssets(ResultCallback<MyAssets> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        return new MyAssetsRequest(callValue, callback);
    }

    /**
     * Withdrawal tagged with CZ_TAG "CZ". The phone and SMS code go under CZ_PHONE_NO and
     * CZ_PHONE_CODE, whereas withdraw sends them as PHONE_NO and PHONE_CODE. The password goes
     * under TRANS_PWD.
     */
    public Request<String> withdrawToCz(String txAmount, String txFee, String swfPhone, String password, String smsCode, ResultCallback<String> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("AMOUNT", txAmount);
        callValue.put("SXFAMOUNT", txFee);
        callValue.put("CZ_PHONE_NO", swfPhone);
        callValue.put("TRANS_PWD", password);
        callValue.put("CZ_PHONE_CODE", smsCode);
        callValue.put("CZ_TAG", "CZ");
        return new CzChargeRequest(callValue, callback);
    }

    /**
     * Parameter order differs from withdrawToCz: here tradePassword comes third, and orderCode,
     * sent as BUSINESS_NO, comes last. Amount and fee are passed through as the caller formatted
     * them.
     */
    public Request<String> withdraw(String txAmount, String txFee, String tradePassword, String swfPhone, String smsCode, String orderCode, ResultCallback<String> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("AMOUNT", txAmount);
        callValue.put("SXFAMOUNT", txFee);
        callValue.put("TRANS_PWD", tradePassword);
        callValue.put("PHONE_NO", swfPhone);
        callValue.put("PHONE_CODE", smsCode);
        callValue.put("BUSINESS_NO", orderCode);
        return new BaoFooChargeRequest(callValue, callback);
    }

    /**
     * No phone or SMS code is sent. SYSTAG is "2", as in rechargeCz, and the result is a
     * CZLLResult rather than a String.
     */
    public Request<CZLLResult> withdrawWithSysTag(String txAmount, String txFee, String tradePassword, ResultCallback<CZLLResult> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("AMOUNT", txAmount);
        callValue.put("SXFAMOUNT", txFee);
        callValue.put("TRANS_PWD", tradePassword);
        callValue.put("SYSTAG", "2");
        return new CZLLResultRequest(callValue, callback);
    }

    /**
     * Only PHONE_NO; the reply is a String through ChargeSmsCodeRequest.
     */
    public Request<String> getWithdrawCode(String phoneNo, ResultCallback<String> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("PHONE_NO", phoneNo);
        return new ChargeSmsCodeRequest(callValue, callback);
    }

    /**
     * Sends the amount with the phone, and the result is a BFSmsResult object rather than a plain
     * String.
     */
    public Request<BFSmsResult> requestWithdrawSms(String txAmount, String phoneNo, ResultCallback<BFSmsResult> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("PHONE_NO", phoneNo);
        callValue.put("AMOUNT", txAmount);
        return new SmsResultRequest(callValue, callback);
    }

    /**
     * Uses TXMONEY and TXSXFAMOUNT for amount and fee, unlike the AMOUNT and SXFAMOUNT keys of the
     * other withdrawal calls. It adds the bank's province, city and branch name under
     * BANK_PROVINCE, BANK_CITY and OPEN_BANK.
     */
    public Request<String> applyWithdraw(String txAmount, String txFee, String tradePassword, String bankProvince, String bankCity, String bankName, ResultCallback<String> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("TXMONEY", txAmount);
        callValue.put("TXSXFAMOUNT", txFee);
        callValue.put("TRANS_PWD", tradePassword);
        callValue.put("BANK_PROVINCE", bankProvince);
        callValue.put("BANK_CITY", bankCity);
        callValue.put("OPEN_BANK", bankName);
        return new DrawCashApplyRequest(callValue, callback);
    }

    /**
     * Sends an empty map; the callback is typed for CZCardInfo.
     */
    public Request<CZCardInfo> getCzCardInfo(ResultCallback<CZCardInfo> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        return new CZCardInfoRequest(callValue, callback);
    }

    /**
     * cartKey is sent as SIMPLE_NAME, the only entry.
     */
    public Request<ArrayList<BankVerify>> getBankVerifyList(String cartKey, ResultCallback<ArrayList<BankVerify>> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("SIMPLE_NAME", cartKey);
        return new BankVerifyListRequest(callValue, callback);
    }

    /**
     * Same single KEY "Y" pair as getUserInfo, but typed for TXCardInfo through TXCardInfoRequest.
     */
    public Request<TXCardInfo> getTxCardInfo(ResultCallback<TXCardInfo> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("KEY", "Y");
        return new TXCardInfoRequest(callValue, callback);
    }

    /**
     * Each of the eight keys maps to its own name as value; for example, WITHDRAW_FEE_MIN is sent
     * with the text "WITHDRAW_FEE_MIN". The result is parsed into a single TXWithDraw object.
     */
    public Request<TXWithDraw> getWithdrawConfig(ResultCallback<TXWithDraw> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("WITHDRAW_TYPE", "WITHDRAW_TYPE");
        callValue.put("WITHDRAW_CLOSE", "WITHDRAW_CLOSE");
        callValue.put("WITHDRAW_ONCE_FEE", "WITHDRAW_ONCE_FEE");
        callValue.put("WITHDRAW_FREE_COUNT", "WITHDRAW_FREE_COUNT");
        callValue.put("WITHDRAW_CHARGE_RATE", "WITHDRAW_CHARGE_RATE");
        callValue.put("WITHDRAW_FEE_MIN", "WITHDRAW_FEE_MIN");
        callValue.put("WITHDRAW_FEE_MAX", "WITHDRAW_FEE_MAX");
        callValue.put("WITHDRAW_CLOSE_DESC", "WITHDRAW_CLOSE_DESC");
        return new TXWithDrawRequest(callValue, callback);
    }

    /**
     * currentDate is sent as STARTDATE exactly as passed, with no reformatting; the count comes
     * back as an Integer.
     */
    public Request<Integer> getWithdrawStatus(String currentDate, ResultCallback<Integer> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("STARTDATE", currentDate);
        return new WithdrawCountRequest(callValue, callback);
    }

    /**
     * DC_KEY is fixed at "PRODUCT_TYPE"; the result is a list of Dict entries.
     */
    public Request<ArrayList<Dict>> getProductTypes(ResultCallback<ArrayList<Dict>> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("DC_KEY", "PRODUCT_TYPE");
        return new ProductTypeListRequest(callValue, callback);
    }

    /**
     * investType is used twice: as text under PRODUCT_TYPE_ID, and as an int to the
     * GSProductListRequest constructor. PRODUCT_SUB_TYPE is fixed at "1". Page number and size
     * arrive as Strings and are sent unchanged, unlike the int-paged methods.
     */
    public Request<ArrayList<GSProduct>> getGsProducts(int investType, String userLevel, String pageNum, String pageSize, ResultCallback<ArrayList<GSProduct>> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("PRODUCT_TYPE_ID", String.valueOf(investType));
        callValue.put("INVEST_STATE", userLevel);
        callValue.put("page", pageNum);
        callValue.put("rows", pageSize);
        callValue.put("PRODUCT_SUB_TYPE", "1");
        return new GSProductListRequest(investType, callValue, callback);
    }

    /**
     * Same as getGsProducts except PRODUCT_SUB_TYPE "5", the value getDhtProducts also sends.
     */
    public Request<ArrayList<GSProduct>> getGsProductsSub(int investType, String userLevel, String pageNum, String pageSize, ResultCallback<ArrayList<GSProduct>> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("PRODUCT_TYPE_ID", String.valueOf(investType));
        callValue.put("INVEST_STATE", userLevel);
        callValue.put("PRODUCT_SUB_TYPE", "5");
        callValue.put("page", pageNum);
        callValue.put("rows", pageSize);
        return new GSProductListRequest(investType, callValue, callback);
    }

    /**
     * The ints become text: pageNumber 2 and pageSize 20 go out as page "2" and rows "20".
     * PRODUCT_SUB_TYPE is fixed at "5".
     */
    public Request<ArrayList<ProductDHT>> getDhtProducts(int pageNumber, int pageSize, ResultCallback<ArrayList<ProductDHT>> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("page", String.valueOf(pageNumber));
        callValue.put("PRODUCT_SUB_TYPE", "5");
        callValue.put("rows", String.valueOf(pageSize));
        return new ProductListRequest(callValue, callback);
    }

    /**
     * Banner query for any column code. getHomeBanners builds the same four keys with COLUMNCODE
     * fixed at "cprk". OPT "QUERY", PLATFORM "3" and SYSTEMID "88888" are constant.
     */
    public Request<ArrayList<Banner>> getModuleBanners(String type, ResultCallback<ArrayList<Banner>> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("OPT", "QUERY");
        callValue.put("PLATFORM", "3");
        callValue.put("COLUMNCODE", type);
        callValue.put("SYSTEMID", "88888");
        return new HttpBannerListRequest(callValue, callback);
    }

    /**
     * Asks for page "1" with rows "1", so the request covers a single row under COLUMNID "2" and
     * SUBCOLUMNID "4". HTMLSTATUS "2" and CHANNEL "3" are fixed.
     */
    public Request<ArrayList<Notice>> getNoticeListTop(ResultCallback<ArrayList<Notice>> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("COLUMNID", "2");
        callValue.put("SUBCOLUMNID", "4");
        callValue.put("HTMLSTATUS", "2");
        callValue.put("CHANNEL", "3");
        callValue.put("page", "1");
        callValue.put("rows", "1");
        return new NoticeListRequest(callValue, callback);
    }

    /**
     * operateFlg "1" with SID "FQ020001". getQianGuiList uses the same SID with operateFlg "5", so
     * operateFlg is what separates the two maps.
     */
    public Request<QGInfo> getQgInfo(ResultCallback<QGInfo> callback) {

        HashMap<String, String> callValue = new HashMap<>();

        callValue.put("operateFlg", "1");
        callValue.put("SID", "FQ020001");
        return new QGInfoRequest(callValue, callback);
    }

    /**
     * The date range goes under startdate and enddate unchanged. pageno and applyrecordno are both
     * fixed at "1", so only the first page is requested, whatever the range.
     */
    public Request<ArrayList<QianGuiSY>> getQianGuiList(String startDate, String endDate, ResultCallback<ArrayList<QianGuiSY>> callback) {

        HashMap<String, String> callValue = new HashMap<>();

        callValue.put("SERVERID", "90001");
        callValue.put("SID", "FQ020001");
        callValue.put("pageno", "1");
        callValue.put("applyrecordno", "1");
        callValue.put("startdate", startDate);
        callValue.put("enddate", endDate);
        callValue.put("operateFlg", "5");
        return new QianGuiSYListRequest(callValue, callback);
    }

    /**
     * Asks for one row of page one with STATUS "0"; the callback is typed Boolean.
     */
    public Request<Boolean> getTotalFlag(ResultCallback<Boolean> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("page", "1");
        callValue.put("rows", "1");
        callValue.put("STATUS", "0");
        return new TotalCountRequest(callValue, callback);
    }

    /**
     * Page size is fixed at 10; only the page number comes from the caller, so pageNum 3 sends
     * page "3" and rows "10".
     */
    public Request<MyMessageModel> getMyMessages(int pageNum, ResultCallback<MyMessageModel> callback) {

        HashMap<String, String> callValue = new HashMap<>();

        callValue.put("page",String.valueOf(pageNum));
        callValue.put("rows",String.valueOf(10));
        return new MyMessageRequest(callValue, callback);

    }

    /**
     * The int id is sent as text under ID; for example, 57 becomes "57".
     */
    public Request<MessageDetialModel> getMessageDetailById(int id, ResultCallback<MessageDetialModel> callback) {

        HashMap<String, String> callValue = new HashMap<>();

        callValue.put("ID",String.valueOf(id));
        return new MessageDetailRequest(callValue, callback);
    }

    /**
     * METHOD "NEWS" and CHANNEL "3" go with the caller's news id; the result arrives as a
     * StatusModel.
     */
    public Request<StatusModel> readNewsStatus(String newsId, ResultCallback<StatusModel> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("METHOD", "NEWS");
        callValue.put("ID", newsId);
        callValue.put("CHANNEL", "3");
        return new LoggedStatusRequest(callValue, callback);
    }

    /**
     * Same ID-only map as getMessageDetailById, but built into WarnNoticeDetailRequest and typed
     * for NoticeDetailModel.
     */
    public Request<NoticeDetailModel> getNoticeDetailById(int id, ResultCallback<NoticeDetailModel> callback) {

        HashMap<String, String> callValue = new HashMap<>();

        callValue.put("ID",String.valueOf(id));
        return new WarnNoticeDetailRequest(callValue, callback);

    }

    /**
     * Rows are fixed at 10, with CHANNEL "3" and no SUBCOLUMNID. getNoticePageAlt uses CHANNEL "1"
     * and adds SUBCOLUMNID "4".
     */
    public Request<NoticeModel> getNoticePage(int pageNum, ResultCallback<NoticeModel> callback) {

        HashMap<String, String> callValue = new HashMap<>();

        callValue.put("COLUMNID","2");
        callValue.put("HTMLSTATUS","2");
        callValue.put("CHANNEL","3");
        callValue.put("page",String.valueOf(pageNum));
        callValue.put("rows",String.valueOf(10));

        return new MyNoticePageRequest(callValue, callback);

    }

    /**
     * Differs from getNoticePage in CHANNEL "1" instead of "3", the added SUBCOLUMNID "4", and the
     * NoticeRequest class. Both methods are typed for NoticeModel.
     */
    public Request<NoticeModel> getNoticePageAlt(int pageNum, ResultCallback<NoticeModel> callback) {

        HashMap<String, String> callValue = new HashMap<>();

        callValue.put("COLUMNID","2");
        callValue.put("CHANNEL","1");
        callValue.put("HTMLSTATUS","2");
        callValue.put("SUBCOLUMNID","4");
        callValue.put("page",String.valueOf(pageNum));
        callValue.put("rows",String.valueOf(10));

        return new NoticeRequest(callValue, callback);

    }

    /**
     * Adds isNotice "0", HTMLSTATUS "2" and SUBCOLUMNID "4" to the ID that getNoticeDetailById
     * sends on its own.
     */
    public Request<NoticeDetailModel> getNoticeDetailWithSub(int id, ResultCallback<NoticeDetailModel> callback) {

        HashMap<String, String> callValue = new HashMap<>();

        callValue.put("ID",String.valueOf(id));
        callValue.put("isNotice","0");
        callValue.put("HTMLSTATUS","2");
        callValue.put("SUBCOLUMNID","4");
        return new NoticeDetailRequest(callValue, callback);

    }

    /**
     * Only CONTRALID; the result is an InvalidCardInfo.
     */
    public Request<InvalidCardInfo> getInvalidCardInfo(String contractId, ResultCallback<InvalidCardInfo> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("CONTRALID", contractId);
        return new InvalidCardInfoRequest(callValue, callback);
    }

    /**
     * code is sent as VERSIONCODE; the caller supplies it as text.
     */
    public Request<Version> getVersion(String code, ResultCallback<Version> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("VERSIONCODE", code);
        return new VersionRequest(callValue, callback);
    }

    /**
     * OPENSTATUS "1" for open and "0" otherwise, the same mapping requestLogin applies to
     * autoLogin.
     */
    public Request<String> setOpenStatus(boolean open, ResultCallback<String> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("OPENSTATUS", open ? "1" : "0");
        return new OpenStatusRequest(callValue, callback);
    }

    /**
     * The trade password key here is TRADE_PASS, the key the fund buy calls use, not TRANS_PWD or
     * TRANS_PASSWORD. The amount goes under TRANS_AMOUNT.
     */
    public Request<FundRollOutBalanceBean> rollOutFund(String outAmount, String tradePassword, ResultCallback<FundRollOutBalanceBean> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("TRANS_AMOUNT", outAmount);
        callValue.put("TRADE_PASS", tradePassword);
        return new FundRollOutBalanceRequest(callValue, callback);
    }

    /**
     * Plain paging: two ints become page and rows text.
     */
    public Request<ArrayList<CashDetail>> getCashDetails(int pageNum, int pageSize, ResultCallback<ArrayList<CashDetail>> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("page", String.valueOf(pageNum));
        callValue.put("rows", String.valueOf(pageSize));
        return new CashDetailListRequest(callValue, callback);
    }

    /**
     * COUPONS_TYPE is added only for a positive couponType: 0 or -1 leaves it out, and 3 sends
     * "3". Sorting is fixed as ASC_OR_DESC "DESC" on ORDER_COLUMN "Product_pub_date", with
     * PRODUCT_SUB_TYPE "1".
     */
    public Request<ArrayList<ProductDHT>> getDhtProductsByCoupon(int pageNumber, int pageSize, int couponType, ResultCallback<ArrayList<ProductDHT>> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("page", String.valueOf(pageNumber));
        callValue.put("rows", String.valueOf(pageSize));
        if (couponType > 0) {
            callValue.put("COUPONS_TYPE", String.valueOf(couponType));
        }
        callValue.put("ASC_OR_DESC", "DESC");
        callValue.put("PRODUCT_SUB_TYPE", "1");
        callValue.put("ORDER_COLUMN", "Product_pub_date");
        return new ProductDHTListRequest(callValue, callback);
    }

    /**
     * Sends PRODUCT_ID and gets a String back through MessageNoticeRequest.
     */
    public Request<String> getProductDetailStatus(String id, ResultCallback<String> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("PRODUCT_ID", id);
        return new MessageNoticeRequest(callValue, callback);
    }

    /**
     * Unlike getDhtProductsByCoupon, COUPONS_TYPE is sent only when couponType is exactly 4: 4
     * sends "4", while 3 or 5 send nothing. ASC_OR_DESC is "DESC", but no order column is named.
     */
    public Request<ArrayList<ProductPSLC>> getPsProducts
            (int pageNumber, int pageSize, int couponType, ResultCallback<ArrayList<ProductPSLC>> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("page", String.valueOf(pageNumber));
        callValue.put("rows", String.valueOf(pageSize));
        if (couponType == 4) {
            callValue.put("COUPONS_TYPE", String.valueOf(couponType));
        }
        callValue.put("ASC_OR_DESC", "DESC");
        return new ProductPslcListRequest(callValue, callback);
    }

    /**
     * COUPONS_TYPE goes out for any positive couponType. orderBy and orderMethod go straight to
     * ORDER_FIELD and ORDER_TYPE, and a null value is stored as null because HashMap accepts it.
     */
    public Request<ArrayList<ProductZRZQ>> getZrzqProducts(int pageNumber, int pageSize, String orderBy, String orderMethod, int couponType, ResultCallback<ArrayList<ProductZRZQ>> callback) {

        HashMap<String, String> callValue = new HashMap<>();

        callValue.put("page", String.valueOf(pageNumber));
        callValue.put("rows", String.valueOf(pageSize));
        if (couponType > 0) {
            callValue.put("COUPONS_TYPE", String.valueOf(couponType));
        }
        callValue.put("ORDER_FIELD", orderBy);
        callValue.put("ORDER_TYPE", orderMethod);


        return new ProductZRZQListRequest(callValue, callback);
    }

    /**
     * APPLICATION_SENSE "2", the same single pair getShareActivityIds sends; here the result is a
     * String through UserIdRequest.
     */
    public Request<String> getSenseFlag(ResultCallback<String> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("APPLICATION_SENSE", "2");
        return new UserIdRequest(callValue, callback);
    }

    /**
     * Same map as getSenseFlag, but the result is a list of NSShareActivityIDItem.
     */
    public Request<List<NSShareActivityIDItem>> getShareActivityIds(ResultCallback<List<NSShareActivityIDItem>> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("APPLICATION_SENSE", "2");
        return new ShareActivityIdListRequest(callValue, callback);
    }

    /**
     * PRODUCT_ID is the only entry; the result is a ProductDetail.
     */
    public Request<ProductDetail> getProductDetail(String id, ResultCallback<ProductDetail> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("PRODUCT_ID", id);
        return new ProductDetailRequest(callValue, callback);
    }

    /**
     * PRODUCT_ID only; the result is a list of ProductInvestItem.
     */
    public Request<ArrayList<ProductInvestItem>> getProductInvestList(String id, ResultCallback<ArrayList<ProductInvestItem>> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("PRODUCT_ID", id);
        return new ProductInvestListRequest(callValue, callback);
    }

    /**
     * The one method here that chooses a URL: selectedType 1 uses
     * ServerUrls.getService13000004Url(), and any other value, such as 0 or 2, uses
     * getService13000034Url(). The chosen URL is passed to the ProductSYFPBListRequest constructor
     * along with the map.
     */
    public Request<ArrayList<ProductSYFPB>> getProductDistribution(int selectedType, String id, ResultCallback<ArrayList<ProductSYFPB>> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("PRODUCT_ID", id);

        String url = selectedType == 1 ? ServerUrls.getService13000004Url() : ServerUrls.getService13000034Url();

        return new ProductSYFPBListRequest(url, callValue, callback);
    }

    /**
     * PRODUCT_ID only; the result is a ProductBankDetail.
     */
    public Request<ProductBankDetail> getBankProductDetail(String id, ResultCallback<ProductBankDetail> callback) {

        HashMap<String, String> callValue = new HashMap<>();

        callValue.put("PRODUCT_ID", id);

        return new ProductBankDetailRequest(callValue, callback);

    }

    /**
     * PRODUCT_ID only; the result is a ProductPSJHDetail.
     */
    public Request<ProductPSJHDetail> getPsjhDetail(String id, ResultCallback<ProductPSJHDetail> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("PRODUCT_ID", id);
        return new ProductPsjhDetailRequest(callValue, callback);
    }

    /**
     * Keyed by TRANSFER_ID rather than PRODUCT_ID.
     */
    public Request<ProductZRZQDetail> getZrzqDetail(String id, ResultCallback<ProductZRZQDetail> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("TRANSFER_ID", id);
        return new ProductZRZQDetailRequest(callValue, callback);
    }

    /**
     * Sends its id under PRODUCT_ID, while getZrzqDetail and getZrzqInvestList send theirs under
     * TRANSFER_ID.
     */
    public Request<ArrayList<ProductZRZQSYFPB>> getZrzqDistribution(String id, ResultCallback<ArrayList<ProductZRZQSYFPB>> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("PRODUCT_ID", id);
        return new ProductZRZQSYFPBListRequest(callValue, callback);
    }

    /**
     * TRANSFER_ID only, as in getZrzqDetail; the result is a list of ProductZRZQInvestItem.
     */
    public Request<ArrayList<ProductZRZQInvestItem>> getZrzqInvestList(String id, ResultCallback<ArrayList<ProductZRZQInvestItem>> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("TRANSFER_ID", id);
        return new ProductZRZQInvestItemListRequest(callValue, callback);
    }

    /**
     * Equivalent to getModuleBanners with COLUMNCODE fixed at "cprk"; the other three keys match.
     */
    public Request<ArrayList<Banner>> getHomeBanners(ResultCallback<ArrayList<Banner>> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("OPT", "QUERY");
        callValue.put("PLATFORM", "3");
        callValue.put("COLUMNCODE", "cprk");
        callValue.put("SYSTEMID", "88888");
        return new HttpBannerListRequest(callValue, callback);
    }

    /**
     * Two ints become page and rows; the callback is typed for FoundData.
     */
    public Request<FoundData> getFoundData(int pageNumber, int pageSize, ResultCallback<FoundData> callback) {

        HashMap<String, String> callValue = new HashMap<>();

        callValue.put("page", String.valueOf(pageNumber));
        callValue.put("rows", String.valueOf(pageSize));

        return new FoundDataRequest(callValue, callback);
    }

    /**
     * Filters with isUsed "0" and isOverDate "0", both in camel case. No paging keys are sent,
     * unlike getUsedCoupons.
     */
    public Request<ArrayList<Coupon>> getUnusedCoupons(ResultCallback<ArrayList<Coupon>> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("isUsed", "0");
        callValue.put("isOverDate", "0");
        return new CouponListRequest(callValue, callback);
    }

    /**
     * Paged with page and rows; no isUsed or isOverDate filter is sent.
     */
    public Request<ArrayList<CouponUsed>> getUsedCoupons(int pageNumber, int pageSize, ResultCallback<ArrayList<CouponUsed>> callback) {

        HashMap<String, String> callValue = new HashMap<>();

        callValue.put("page", String.valueOf(pageNumber));
        callValue.put("rows", String.valueOf(pageSize));

        return new CouponUsedListRequest(callValue, callback);
    }

    /**
     * Like the banner queries, but COLUMNCODE is "app-home-pop" and there is no SYSTEMID key.
     */
    public Request<ArrayList<PopActivity>> getPopActivities(ResultCallback<ArrayList<PopActivity>> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("OPT", "QUERY");
        callValue.put("PLATFORM", "3");
        callValue.put("COLUMNCODE", "app-home-pop");
        return new PopActivityListRequest(callValue, callback);
    }

    /**
     * IS_CANCEL_TRANSFER and CANCEL_TRANSFER_TYPE are both fixed at "1"; only TRANSFER_ID, taken
     * from orderId, varies.
     */
    public Request<String> cancelTransfer(String orderId, ResultCallback<String> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("TRANSFER_ID", orderId);
        callValue.put("IS_CANCEL_TRANSFER", "1");
        callValue.put("CANCEL_TRANSFER_TYPE", "1");
        return new CancelTransferRequest(callValue, callback);
    }

    /**
     * Plain paging through EndDateCustomerListRequest.
     */
    public Request<ArrayList<EndDateCustomer>> getEndDateCustomers(int pageNum, int pageSize, ResultCallback<ArrayList<EndDateCustomer>> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("page",String.valueOf(pageNum));
        callValue.put("rows",String.valueOf(pageSize));
        return new EndDateCustomerListRequest(callValue, callback);
    }

    /**
     * Same map as getEndDateCustomers; only the request class differs.
     */
    public Request<ArrayList<EndDateCustomer>> getEndDateCustomersAlt(int pageNum, int pageSize, ResultCallback<ArrayList<EndDateCustomer>> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("page",String.valueOf(pageNum));
        callValue.put("rows",String.valueOf(pageSize));
        return new EndDateCustomerAltListRequest(callValue, callback);
    }

    /**
     * CHANNEL "3", ISFILTERTIME "1" and SUBCOLUMNCODE "HIGHLIGHT_NOTICE" are fixed, and no paging
     * keys are sent.
     */
    public Request<ArrayList<HomeNotice>> getHomeNotices(ResultCallback<ArrayList<HomeNotice>> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("CHANNEL","3");
        callValue.put("ISFILTERTIME","1");
        callValue.put("SUBCOLUMNCODE", "HIGHLIGHT_NOTICE");
        return new HomeNoticeListRequest(callValue, callback);
    }

    /**
     * code goes under the lower-case key serialnum.
     */
    public Request<EwmInviteInfo> getInviteQrInfo(String code, ResultCallback<EwmInviteInfo> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("serialnum", code);
        return new EwmInviteInfoRequest(callValue, callback);
    }

    /**
     * Sends an empty map; the result is a CardUnreadNumber.
     */
    public Request<CardUnreadNumber> getCardUnreadNumber(ResultCallback<CardUnreadNumber> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        return new CardUnreadNumberRequest(callValue, callback);
    }

    /**
     * Sends an empty map and gets a Boolean through FlagRequest. getAutoFlag also gets a Boolean
     * but passes null instead of a map.
     */
    public Request<Boolean> getBooleanFlag(ResultCallback<Boolean> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        return new FlagRequest(callValue, callback);
    }

    /**
     * Sends an empty map; the result is an HKRLMonth.
     */
    public Request<HKRLMonth> getHkrlMonth(ResultCallback<HKRLMonth> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        return new HKRLMonthRequest(callValue, callback);
    }

    /**
     * date goes under DATE exactly as given.
     */
    public Request<HKRLList> getHkrlList(String date, ResultCallback<HKRLList> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("DATE", date);
        return new HKRLListRequest(callValue, callback);
    }

    /**
     * page and size become page and rows text.
     */
    public Request<IncomeDetailResult> getIncomeDetails(int page, int size, ResultCallback<IncomeDetailResult> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("page", String.valueOf(page));
        callValue.put("rows", String.valueOf(size));
        return new IncomeDetailRequest(callValue, callback);
    }

    /**
     * Sends an empty map; the result is an NSWechatSetting that saveWechatSetting can send back.
     */
    public Request<NSWechatSetting> getWechatSetting(ResultCallback<NSWechatSetting> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        return new WechatSettingRequest(callValue, callback);
    }

    /**
     * settings must not be null: its five flag getters are called directly, so a null throws
     * NullPointerException before any request exists. Each value passes through String.valueOf, so
     * a flag of 1 goes out as "1".
     */
    public Request<StatusModel> saveWechatSetting(NSWechatSetting settings, ResultCallback<StatusModel> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("ZC_FLAG", String.valueOf(settings.getZC_FLAG()));
        callValue.put("TZ_FLAG", String.valueOf(settings.getTZ_FLAG()));
        callValue.put("YJ_FLAG", String.valueOf(settings.getYJ_FLAG()));
        callValue.put("ZB_FLAG", String.valueOf(settings.getZB_FLAG()));
        callValue.put("TM_FLAG", String.valueOf(settings.getTM_FLAG()));
        return new SaveWechatSettingRequest(callValue, callback);
    }

    /**
     * USER_ID goes with OPT "QUERY" and SYSTEMID "88888", the same two constants the banner
     * queries send.
     */
    public Request<List<NSShareLinkItem>> getShareLinks(String userId, ResultCallback<List<NSShareLinkItem>> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("OPT", "QUERY");
        callValue.put("USER_ID", userId);
        callValue.put("SYSTEMID", "88888");
        return new ShareLinkListRequest(callValue, callback);
    }

    /**
     * Always page "1"; size sets rows, and rankId, as text, sets TYPE.
     */
    public Request<NSRank> getRank(int rankId, int size, ResultCallback<NSRank> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("TYPE", String.valueOf(rankId));
        callValue.put("page", "1");
        callValue.put("rows", String.valueOf(size));
        return new RankRequest(callValue, callback);
    }

    /**
     * Sends an empty map; the result is a list of NSRankType.
     */
    public Request<List<NSRankType>> getRankTypes(ResultCallback<List<NSRankType>> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        return new RankTypeListRequest(callValue, callback);
    }

    /**
     * The same month goes into both monthDate_min and monthDate_max, so the range covers a single
     * month; the text is passed through unchanged.
     */
    public Request<List<NSDHTItem>> getDhtItems(String month, ResultCallback<List<NSDHTItem>> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("monthDate_min", month);
        callValue.put("monthDate_max", month);
        return new ShopItemListRequest(callValue, callback);
    }

    /**
     * Same single-month range as getDhtItems, built into PSItemListRequest.
     */
    public Request<List<NSPSItem>> getPsItems(String month, ResultCallback<List<NSPSItem>> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("monthDate_min", month);
        callValue.put("monthDate_max", month);
        return new PSItemListRequest(callValue, callback);
    }

    /**
     * rows and page from two ints; the put order has no effect on a HashMap.
     */
    public Request<List<NSAchievementItem>> getAchievements(int pageNum, int pageSize, ResultCallback<List<NSAchievementItem>> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("rows", String.valueOf(pageSize));
        callValue.put("page", String.valueOf(pageNum));
        return new AchievementListRequest(callValue, callback);
    }

    /**
     * month goes under DATA_DATESTR, alongside paging.
     */
    public Request<List<NSDHTItemDetail>> getDhtItemDetails(int pageNum, int pageSize, String month, ResultCallback<List<NSDHTItemDetail>> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("DATA_DATESTR", month);
        callValue.put("rows", String.valueOf(pageSize));
        callValue.put("page", String.valueOf(pageNum));
        return new DhtItemDetailListRequest(callValue, callback);
    }

    /**
     * Same keys as getDhtItemDetails, built into PSItemDetailListRequest.
     */
    public Request<List<NSPSItemDetail>> getPsItemDetails(int pageNum, int pageSize, String month, ResultCallback<List<NSPSItemDetail>> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("DATA_DATESTR", month);
        callValue.put("rows", String.valueOf(pageSize));
        callValue.put("page", String.valueOf(pageNum));
        return new PSItemDetailListRequest(callValue, callback);
    }

    /**
     * Sends an empty map; the result is an NetShopHome.
     */
    public Request<NetShopHome> getNetShopHome(ResultCallback<NetShopHome> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        return new NetShopHomeRequest(callValue, callback);
    }

    /**
     * Sends an empty map; the result is a NetShopCommission.
     */
    public Request<NetShopCommission> getNetShopCommission(ResultCallback<NetShopCommission> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        return new NetShopCommissionRequest(callValue, callback);
    }

    /**
     * TYPE is fixed at "1", and the int type goes to ORDER; for example, type 2 sends ORDER "2".
     * getCustomerYhqReturn and getCustomerLogins use TYPE "2" and "3".
     */
    public Request<NetShopCustomerProductReturn> getCustomerProductReturn(String userId, int page, int size, int type, ResultCallback<NetShopCustomerProductReturn> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("page", String.valueOf(page));
        callValue.put("rows", String.valueOf(size));
        callValue.put("TYPE", "1");
        callValue.put("user_id", userId);
        callValue.put("ORDER", String.valueOf(type));
        return new NetShopCustomerProductReturnRequest(callValue, callback);
    }

    /**
     * TYPE is fixed at "2" and no ORDER is sent; user_id is lower-case.
     */
    public Request<NetShopCustomerYHQReturn> getCustomerYhqReturn(String userId, int page, int size, ResultCallback<NetShopCustomerYHQReturn> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("page", String.valueOf(page));
        callValue.put("rows", String.valueOf(size));
        callValue.put("TYPE", "2");
        callValue.put("user_id", userId);
        return new NetShopCustomerYHQReturnRequest(callValue, callback);
    }

    /**
     * TYPE is fixed at "3", and the result is a list rather than a wrapper object.
     */
    public Request<ArrayList<NetShopCustomerLogin>> getCustomerLogins(String userId, int page, int size, ResultCallback<ArrayList<NetShopCustomerLogin>> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("page", String.valueOf(page));
        callValue.put("rows", String.valueOf(size));
        callValue.put("TYPE", "3");
        callValue.put("user_id", userId);
        return new NetShopCustomerLoginListRequest(callValue, callback);
    }

    /**
     * Here TYPE and ORDER both come from the caller as Strings, instead of being fixed as in the
     * per-customer queries.
     */
    public Request<NetShopCustomerInfo> getCustomerInfos(String type, String order, int page, int size, ResultCallback<NetShopCustomerInfo> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("page", String.valueOf(page));
        callValue.put("rows", String.valueOf(size));
        callValue.put("ORDER", order);
        callValue.put("TYPE", type);
        return new NetShopCustomerInfoRequest(callValue, callback);
    }

    /**
     * user_id, lower-case as in the other customer calls, is the only entry.
     */
    public Request<NetShopCustomerDetail> getCustomerDetail(String userId, ResultCallback<NetShopCustomerDetail> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("user_id", userId);
        return new NetShopCustomerDetailRequest(callValue, callback);
    }

    /**
     * The search key goes under CUST_NAME, alongside paging.
     */
    public Request<NetShopSearchReturn> searchCustomers(String key, int page, int size, ResultCallback<NetShopSearchReturn> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("page", String.valueOf(page));
        callValue.put("rows", String.valueOf(size));
        callValue.put("CUST_NAME", key);
        return new NetShopSearchRequest(callValue, callback);
    }

    /**
     * Sends an empty map; the result is an NSStarHome.
     */
    public Request<NSStarHome> getStarHome(ResultCallback<NSStarHome> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        return new StarHomeRequest(callValue, callback);
    }

    /**
     * The search text goes under lower-case keyword, alongside paging.
     */
    public Request<List<FundSearchItem>> searchFunds(int page, int size, String key, ResultCallback<List<FundSearchItem>> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("page", String.valueOf(page));
        callValue.put("rows", String.valueOf(size));
        callValue.put("keyword", key);
        return new FundSearchItemListRequest(callValue, callback);
    }

    /**
     * Sends an empty map; the result is a list of FundSearchHotKey.
     */
    public Request<List<FundSearchHotKey>> getFundSearchHotKeys(ResultCallback<List<FundSearchHotKey>> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        return new FundSearchHotKeyListRequest(callValue, callback);
    }

    /**
     * Sends an empty map; the result is a FundMyTillData.
     */
    public Request<FundMyTillData> getMyTillData(ResultCallback<FundMyTillData> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        return new FundMyTillDataRequest(callValue, callback);
    }

    /**
     * Sends an empty map; the result is a FundMyAmount.
     */
    public Request<FundMyAmount> getMyFundAmount(ResultCallback<FundMyAmount> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        return new FundMyAmountRequest(callValue, callback);
    }

    /**
     * date goes under START_DATE unchanged; the result is a list of map items.
     */
    public Request<List<FundMyTillMapItem>> getTillMapByDate(String date, ResultCallback<List<FundMyTillMapItem>> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("START_DATE", date);
        return new FundMyTillMapItemListRequest(callValue, callback);
    }

    /**
     * Sends an empty map but is typed for a single FundMyTillMapItem, unlike getTillMapByDate.
     */
    public Request<FundMyTillMapItem> getMyTillMapItem(ResultCallback<FundMyTillMapItem> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        return new FundMyTillMapItemRequest(callValue, callback);
    }

    /**
     * Sends an empty map; the result is the whole FundTillTradeRecordWrapper.
     */
    public Request<FundTillTradeRecordWrapper> getTillTradeRecords(ResultCallback<FundTillTradeRecordWrapper> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        return new FundTillTradeRecordRequest(callValue, callback);
    }

    /**
     * Sends an empty map; the result is the list of inner FundTillTradeRecordItem entries rather
     * than the wrapper.
     */
    public Request<List<FundTillTradeRecordWrapper.FundTillTradeRecordItem>> getTillTradeRecordItems(ResultCallback<List<FundTillTradeRecordWrapper.FundTillTradeRecordItem>> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        return new FundTillTradeRecordListRequest(callValue, callback);
    }

    /**
     * Sends an empty map; the result is a list of MyCard.
     */
    public Request<List<MyCard>> getMyCards(ResultCallback<List<MyCard>> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        return new MyCardListRequest(callValue, callback);
    }

    /**
     * Parameters map to keys by position: accountId goes to MONEY_ACCOUNT, buyType to CHANNEL_ID,
     * branchTag to TA_NO, and protocol to BANK_CARD_NO. toBugFund true sends BUG_FLAG "0" and
     * false sends "1", while riskFlag true sends HIGH_RISK_FLAG "1".
     */
    public Request<FundBuySuccess> buyFund(String code, String amount, String psw, String accountId, String buyType, String branchTag, String protocol, boolean toBugFund, boolean riskFlag, ResultCallback<FundBuySuccess> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("FUND_CODE", code);
        callValue.put("APPLY_AMOUNT", amount);
        callValue.put("TRADE_PASS", psw);
        callValue.put("MONEY_ACCOUNT", accountId);
        callValue.put("CHANNEL_ID", buyType);
        callValue.put("TA_NO", branchTag);
        callValue.put("BANK_CARD_NO", protocol);
        callValue.put("BUG_FLAG", toBugFund ? "0" : "1");
        callValue.put("HIGH_RISK_FLAG", riskFlag ? "1" : "0");
        return new FundBuySuccessRequest(callValue, callback);
    }

    /**
     * Names and keys differ: id goes to MONEY_ACCOUNT, accountId to CHANNEL_ID, type to
     * DEPOSIT_ACCT, and number to SHARE_TYPE. The flags map as in buyFund, with toBugFund true
     * giving BUG_FLAG "0". The map is built into FundAipStatusRequest, not the
     * FundAipSuccessRequest used by buyFundAipPlan.
     */
    public Request<FundAipSuccess> buyFundAip(String code, String amount, String term, String date, String psw, String id, String accountId, String payCenterId, String type, String number, boolean toBugFund, boolean riskFlag, ResultCallback<FundAipSuccess> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("FUND_CODE", code);
        callValue.put("APPLY_AMOUNT", amount);
        callValue.put("CYCLE_TERM", term);
        callValue.put("CYCLE_DATE", date);
        callValue.put("TRADE_PASS", psw);
        callValue.put("MONEY_ACCOUNT", id);
        callValue.put("CHANNEL_ID", accountId);
        callValue.put("PAYCENTER_ID", payCenterId);
        callValue.put("DEPOSIT_ACCT", type);
        callValue.put("SHARE_TYPE", number);
        callValue.put("BUG_FLAG", toBugFund ? "0" : "1");
        callValue.put("HIGH_RISK_FLAG", riskFlag ? "1" : "0");
        return new FundAipStatusRequest(callValue, callback);
    }

    /**
     * SYSTEM_TAG is fixed at "3". vastFlag true sends VAST_REDEEM_FLAG "1", and false sends "0".
     * code2 goes to EXCHANGE_BANK_CODE, type to SHARE_TYPE, and id to TRANSACTION_ACCOUNT_ID.
     */
    public Request<String> redeemFund(String code, String amount, String psw, String type, String id, String branchNo, String vol, String bankName, String bankProv, String bankCity, String code2, boolean vastFlag, ResultCallback<String> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("FUND_CODE", code);
        callValue.put("APPLY_AMOUNT", amount);
        callValue.put("TRADE_PASS", psw);
        callValue.put("SHARE_TYPE", type);
        callValue.put("TRANSACTION_ACCOUNT_ID", id);
        callValue.put("BRANCH_CODE", branchNo);
        callValue.put("AVAILABLE_VOL", vol);
        callValue.put("BANK_NAME", bankName);
        callValue.put("DEPOSIT_PROV", bankProv);
        callValue.put("DEPOSIT_CITY", bankCity);
        callValue.put("EXCHANGE_BANK_CODE", code2);
        callValue.put("SYSTEM_TAG", "3");
        if (vastFlag) {
            callValue.put("VAST_REDEEM_FLAG", "1");
        } else {
            callValue.put("VAST_REDEEM_FLAG", "0");
        }
        return new MessageStringRequest(callValue, callback);
    }

    /**
     * Fixes FUND_CODE "000009", SHARE_TYPE "A", BRANCH_CODE "316" and VAST_REDEEM_FLAG "1".
     * Otherwise it sends the same keys as redeemFund with vastFlag true, through the same
     * MessageStringRequest class.
     */
    public Request<String> redeemFundDefault(String amount, String psw, String id, String vol, String bankName, String bankProv, String bankCity, String code2, ResultCallback<String> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("FUND_CODE", "000009");
        callValue.put("APPLY_AMOUNT", amount);
        callValue.put("TRADE_PASS", psw);
        callValue.put("SHARE_TYPE", "A");
        callValue.put("TRANSACTION_ACCOUNT_ID", id);
        callValue.put("BRANCH_CODE", "316");
        callValue.put("AVAILABLE_VOL", vol);
        callValue.put("VAST_REDEEM_FLAG", "1");
        callValue.put("DEPOSIT_PROV", bankProv);
        callValue.put("DEPOSIT_CITY", bankCity);
        callValue.put("BANK_NAME", bankName);
        callValue.put("EXCHANGE_BANK_CODE", code2);
        callValue.put("SYSTEM_TAG", "3");
        return new MessageStringRequest(callValue, callback);
    }

    /**
     * Plain paging; the result is a list of Fund.
     */
    public Request<ArrayList<Fund>> getAllFundsPage(int pageNum, int pageSize, ResultCallback<ArrayList<Fund>> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("page", String.valueOf(pageNum));
        callValue.put("rows", String.valueOf(pageSize));
        return new FundListRequest(callValue, callback);
    }

    /**
     * Sends no paging and no QUERYTYPE. getThemeFundTopics uses the same class with QUERYTYPE
     * "themeFunds" and page keys.
     */
    public Request<ArrayList<FundTopic>> getFundTopics(ResultCallback<ArrayList<FundTopic>> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        return new FundTopicListRequest(callValue, callback);
    }

    /**
     * Same class as getFundTopics, plus QUERYTYPE "themeFunds" and paging.
     */
    public Request<ArrayList<FundTopic>> getThemeFundTopics(int pageNum, int pageSize, ResultCallback<ArrayList<FundTopic>> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("page", String.valueOf(pageNum));
        callValue.put("rows", String.valueOf(pageSize));
        callValue.put("QUERYTYPE", "themeFunds");
        return new FundTopicListRequest(callValue, callback);
    }

    /**
     * FUND_CODE only; the result is a FundDetail.
     */
    public Request<FundDetail> getFundDetail(String fundCode, ResultCallback<FundDetail> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("FUND_CODE", fundCode);
        return new FundDetailRequest(callValue, callback);
    }

    /**
     * fundType becomes text under FUND_TYPE; for example, 1 is sent as "1".
     */
    public Request<NetworthRise> getNetworthRise(String fundCode, int fundType, ResultCallback<NetworthRise> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("FUND_CODE", fundCode);
        callValue.put("FUND_TYPE", String.valueOf(fundType));
        return new NetworthRiseRequest(callValue, callback);
    }

    /**
     * data "1" and fundtype "2" are fixed, and only fundcode varies; all three keys are
     * lower-case.
     */
    public Request<List<NetValue>> getNetValues(String code, ResultCallback<List<NetValue>> callback) {
        HashMap<String, String> callValue = new HashMap<>(3);
        callValue.put("data", "1");
        callValue.put("fundtype", "2");
        callValue.put("fundcode", code);
        return new NetValueListRequest(callValue, callback);
    }

    /**
     * Paged, and typed for a single FundCollectionItem rather than a list.
     */
    public Request<FundCollectionItem> getFundCollections(int page, int size, ResultCallback<FundCollectionItem> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("page", String.valueOf(page));
        callValue.put("rows", String.valueOf(size));
        return new FundCollectionItemRequest(callValue, callback);
    }

    /**
     * FUND_CODE through FundCollectRequest; the result is a String.
     */
    public Request<String> getFundNoticeStatus(String fundCode, ResultCallback<String> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("FUND_CODE", fundCode);
        return new FundCollectRequest(callValue, callback);
    }

    /**
     * FUND_CODE through MessageRequest; the result is a String.
     */
    public Request<String> getFundPurchaseLimit(String fundCode, ResultCallback<String> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("FUND_CODE", fundCode);
        return new MessageRequest(callValue, callback);
    }

    /**
     * bankId goes under CHANNEL_ID, and userName under USER_NAME rather than the REALNAME used by
     * the account-opening calls.
     */
    public Request<FundSmsResult> requestFundSmsCode(String idCardNo, String bankCardNo, String phoneNo, String userName, String bankId, ResultCallback<FundSmsResult> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("ID_CARD_NO", idCardNo);
        callValue.put("BANK_CARD_NO", bankCardNo);
        callValue.put("PHONE_NO", phoneNo);
        callValue.put("USER_NAME", userName);
        callValue.put("CHANNEL_ID", bankId);
        return new FundSmsResultRequest(callValue, callback);
    }

    /**
     * Sends an empty map; the result is a list of FundProvinceCity.
     */
    public Request<List<FundProvinceCity>> getFundProvinceCities(ResultCallback<List<FundProvinceCity>> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        return new FundProvinceCityListRequest(callValue, callback);
    }

    /**
     * BANK_NAME goes out empty on every call, so channel and city are the only inputs that vary.
     */
    public Request<List<FundDeposit>> getDepositBanks(String bankId, String cityName, ResultCallback<List<FundDeposit>> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("CHANNEL_ID", bankId);
        callValue.put("CITY_NAME", cityName);
        callValue.put("BANK_NAME", "");
        return new FundDepositListRequest(callValue, callback);
    }

    /**
     * The eight arguments map one to one onto eight keys: bankNo goes to DEPOSIT_ACCT,
     * bankShortName to CHANNEL_NAME, and branchName to BANK_NAME.
     */
    public Request<String> setDividendMethodSimple(String bankId, String bankNo, String bankName, String bankShortName, String bankCode, String provinceName, String cityName, String branchName, ResultCallback<String> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("CHANNEL_ID", bankId);
        callValue.put("DEPOSIT_ACCT", bankNo);
        callValue.put("DEPOSIT_NAME", bankName);
        callValue.put("CHANNEL_NAME", bankShortName);
        callValue.put("EXCHANGE_BANK_CODE", bankCode);
        callValue.put("DEPOSIT_PROV", provinceName);
        callValue.put("DEPOSIT_CITY", cityName);
        callValue.put("BANK_NAME", branchName);
        return new FundModifyCardInfoRequest(callValue, callback);
    }

    /**
     * Sends an empty map; the callback is typed Boolean through StatusFlagRequest.
     */
    public Request<Boolean> getStatusFlag(ResultCallback<Boolean> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        return new StatusFlagRequest(callValue, callback);
    }

    /**
     * OPEN_FUNDS is fixed at "T". id goes under FUNDS_CODE and psw under TRANS_PASSWORD, keys
     * shared with openFund, and bankTag goes to CHANNEL_ID.
     */
    public Request<String> openFundWithCard(String userName, String idCardNo, String bankCode, String bankCardNo, String phoneNo, String smsCode, String amount, String bankTag, String bankName, String id, String psw, ResultCallback<String> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("REALNAME", userName);
        callValue.put("IDCARD_NO", idCardNo);
        callValue.put("BANKCODE", bankCode);
        callValue.put("BANK_CARD_NUMBER", bankCardNo);
        callValue.put("PHONE_NO", phoneNo);
        callValue.put("PHONE_CODE", smsCode);
        callValue.put("AMOUNT", amount);
        callValue.put("CHANNEL_ID", bankTag);
        callValue.put("BANK_NAME", bankName);
        callValue.put("OPEN_FUNDS", "T");
        callValue.put("FUNDS_CODE", id);
        callValue.put("TRANS_PASSWORD", psw);
        return new FundAddCardRequest(callValue, callback);
    }

    /**
     * Sends an empty map; the result is a MyFundAssets.
     */
    public Request<MyFundAssets> getMyFundAssets(ResultCallback<MyFundAssets> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        return new MyFundAssetsRequest(callValue, callback);
    }

    /**
     * fundtype is sent only for a positive fundType: 0 sends no filter, and 2 sends "2".
     */
    public Request<FundAllItem> getFundAllItems(int fundType, int page, int size, ResultCallback<FundAllItem> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        if (fundType > 0) {
            callValue.put("fundtype", String.valueOf(fundType));
        }
        callValue.put("page", String.valueOf(page));
        callValue.put("rows", String.valueOf(size));
        return new FundAllItemRequest(callValue, callback);
    }

    /**
     * The fund code goes with paging under upper-case FUND_CODE.
     */
    public Request<ArrayList<FundNotice>> getFundNotices(String fundCode, int page, int size, ResultCallback<ArrayList<FundNotice>> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("FUND_CODE", fundCode);
        callValue.put("page", String.valueOf(page));
        callValue.put("rows", String.valueOf(size));
        return new FundNoticeListRequest(callValue, callback);
    }

    /**
     * The int type becomes text under CHANNEL_ID, and the id goes under ARTICLE_ID.
     */
    public Request<FundNoticeDetail> getFundNoticeDetail(String code, String id, int type, ResultCallback<FundNoticeDetail> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("FUND_CODE", code);
        callValue.put("ARTICLE_ID", id);
        callValue.put("CHANNEL_ID", String.valueOf(type));
        return new FundNoticeDetailRequest(callValue, callback);
    }

    /**
     * type goes under style_level_one; all keys in this map are lower-case.
     */
    public Request<ArrayList<FundNetValue>> getFundNetValues(String code, int type, int page, int size, ResultCallback<ArrayList<FundNetValue>> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("fundcode", code);
        callValue.put("style_level_one", String.valueOf(type));
        callValue.put("page", String.valueOf(page));
        callValue.put("rows", String.valueOf(size));
        return new FundNetValueListRequest(callValue, callback);
    }

    /**
     * vol goes to APPLY_SHARE, buyType to BUSINESS_CODE, accountId to CHANNEL_ID, and number to
     * SHARE_TYPE.
     */
    public Request<FundRate> getFundRate(String code, String amount, String vol, String buyType, String accountId, String number, ResultCallback<FundRate> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("FUND_CODE", code);
        callValue.put("APPLY_AMOUNT", amount);
        callValue.put("APPLY_SHARE", vol);
        callValue.put("BUSINESS_CODE", buyType);
        callValue.put("CHANNEL_ID", accountId);
        callValue.put("SHARE_TYPE", number);
        return new FundRateRequest(callValue, callback);
    }

    /**
     * Delegates to getFundRate with vol "0" and buyType "22". For example,
     * getFundRateDefault("001", "500", "c1", "A", cb) sends FUND_CODE "001", APPLY_AMOUNT "500",
     * APPLY_SHARE "0", BUSINESS_CODE "22", CHANNEL_ID "c1" and SHARE_TYPE "A".
     */
    public Request<FundRate> getFundRateDefault(String code, String amount, String accountId, String type, ResultCallback<FundRate> callback) {
        return getFundRate(code, amount, "0", "22", accountId, type, callback);
    }

    /**
     * Delegates with both filters null, so neither FUND_CODE nor PROTOCOLNO is sent and the map
     * goes out empty.
     */
    public Request<ArrayList<FundAipPlan>> getAipPlans(ResultCallback<ArrayList<FundAipPlan>> callback) {
        return getAipPlansFiltered(null, null, callback);
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so each key is added only for a non-empty value;
     * code "X" with type null sends only FUND_CODE.
     */
    public Request<ArrayList<FundAipPlan>> getAipPlansFiltered(String code, String type, ResultCallback<ArrayList<FundAipPlan>> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        if (!TextUtils.isEmpty(code)) {
            callValue.put("FUND_CODE", code);
        }
        if (!TextUtils.isEmpty(type)) {
            callValue.put("PROTOCOLNO", type);
        }
        return new FundAipPlanListRequest(callValue, callback);
    }

    /**
     * Unlike getAipPlansFiltered, both keys are always put, and null or empty values are passed
     * through as they are.
     */
    public Request<ArrayList<FundAipRecord>> getAipRecords(String code, String type, ResultCallback<ArrayList<FundAipRecord>> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("FUND_CODE", code);
        callValue.put("PROTOCOLNO", type);
        return new FundAipRecordListRequest(callValue, callback);
    }

    /**
     * Position mapping: period goes to CYCLE_TERM, term to FIRST_INVEST_DATE, buyId to
     * BUY_PLAN_NO, and id to TRANSACTION_ACCOUNT_ID. The flags follow buyFund, with toBugFlag true
     * giving BUG_FLAG "0".
     */
    public Request<FundAipSuccess> buyFundAipPlan(String fundCode, String amount, String period, String date, String psw, String accountId, String term, String buyId, String branchNo, String id, boolean toBugFlag, boolean riskFlag, ResultCallback<FundAipSuccess> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("FUND_CODE", fundCode);
        callValue.put("APPLY_AMOUNT", amount);
        callValue.put("CYCLE_TERM", period);
        callValue.put("CYCLE_DATE", date);
        callValue.put("TRADE_PASS", psw);
        callValue.put("MONEY_ACCOUNT", accountId);
        callValue.put("FIRST_INVEST_DATE", term);
        callValue.put("BUY_PLAN_NO", buyId);
        callValue.put("BRANCH_CODE", branchNo);
        callValue.put("TRANSACTION_ACCOUNT_ID", id);
        callValue.put("BUG_FLAG", toBugFlag ? "0" : "1");
        callValue.put("HIGH_RISK_FLAG", riskFlag ? "1" : "0");
        return new FundAipSuccessRequest(callValue, callback);
    }

    /**
     * id comes first in the signature, but planNo is what goes under BUY_PLAN_NO; type goes to
     * DEPOSIT_ACCT and accountId to CHANNEL_ID.
     */
    public Request<String> stopAipPlan(String id, String branchNo, String planNo, String accountId, String type, ResultCallback<String> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("BUY_PLAN_NO", planNo);
        callValue.put("BRANCH_CODE", branchNo);
        callValue.put("TRANSACTION_ACCOUNT_ID", id);
        callValue.put("CHANNEL_ID", accountId);
        callValue.put("DEPOSIT_ACCT", type);
        return new ResultMessageRequest(callValue, callback);
    }

    /**
     * The same five keys as stopAipPlan, plus BUG_FLAG and HIGH_RISK_FLAG: toBugFlag true sends
     * "0", and riskFlag true sends "1".
     */
    public Request<String> cancelAipPlanWithFlags(String id, String branchNo, String planNo, String accountId, String type, boolean toBugFlag, boolean riskFlag, ResultCallback<String> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("BUY_PLAN_NO", planNo);
        callValue.put("BRANCH_CODE", branchNo);
        callValue.put("TRANSACTION_ACCOUNT_ID", id);
        callValue.put("CHANNEL_ID", accountId);
        callValue.put("DEPOSIT_ACCT", type);
        callValue.put("BUG_FLAG", toBugFlag ? "0" : "1");
        callValue.put("HIGH_RISK_FLAG", riskFlag ? "1" : "0");
        return new FundAipResumeRequest(callValue, callback);
    }

    /**
     * Builds the same map as stopAipPlan; only the request class differs, ActionMessageRequest
     * instead of ResultMessageRequest.
     */
    public Request<String> cancelAipRequest(String id, String branchNo, String planNo, String accountId, String type, ResultCallback<String> callback) {

        HashMap<String, String> callValue = new HashMap<>();

        callValue.put("BUY_PLAN_NO", planNo);
        callValue.put("BRANCH_CODE", branchNo);
        callValue.put("TRANSACTION_ACCOUNT_ID", id);
        callValue.put("CHANNEL_ID", accountId);
        callValue.put("DEPOSIT_ACCT", type);
        return new ActionMessageRequest(callValue, callback);

    }

    /**
     * Sends an empty map through FundTradeItemListRequest.
     */
    public Request<ArrayList<FundTradeItem>> getFundTradeItems(ResultCallback<ArrayList<FundTradeItem>> callback) {

        HashMap<String, String> callValue = new HashMap<>();

        return new FundTradeItemListRequest(callValue, callback);
    }

    /**
     * Sends an empty map through FundTradeListRequest, the class getTradeRecordsByFund also uses
     * with its filters added.
     */
    public Request<ArrayList<FundTradeItem>> getTradeRecords(ResultCallback<ArrayList<FundTradeItem>> callback) {

        HashMap<String, String> callValue = new HashMap<>();

        return new FundTradeListRequest(callValue, callback);
    }

    /**
     * BUSINESS_CODE is a fixed comma-separated list of eight codes sent as one text value;
     * accountId goes under DEPOSIT_ACCT.
     */
    public Request<ArrayList<FundTradeItem>> getTradeRecordsByFund(String code, String accountId, ResultCallback<ArrayList<FundTradeItem>> callback) {

        HashMap<String, String> callValue = new HashMap<>();

        callValue.put("FUND_CODE", code);
        callValue.put("DEPOSIT_ACCT", accountId);
        callValue.put("BUSINESS_CODE", "20,22,24,29,30,36,39,43");
        return new FundTradeListRequest(callValue, callback);

    }

    /**
     * Sends an empty map through FundTradeRecordListRequest, the third class here typed for a list
     * of FundTradeItem.
     */
    public Request<ArrayList<FundTradeItem>> getTradeRecordsAlt(ResultCallback<ArrayList<FundTradeItem>> callback) {

        HashMap<String, String> callValue = new HashMap<>();

        return new FundTradeRecordListRequest(callValue, callback);
    }

    /**
     * orderId goes under APPLY_NO, the only entry.
     */
    public Request<String> getApplyStatus(String orderId, ResultCallback<String> callback) {

        HashMap<String, String> callValue = new HashMap<>();

        callValue.put("APPLY_NO", orderId);
        return new FundApplyStatusRequest(callValue, callback);

    }

    /**
     * stateId goes to DIVIDEND_METHOD, accountId to BRANCH_CODE, and bankId to
     * TRANSACTION_ACCOUNT_ID.
     */
    public Request<String> setDividendMethod(String code, String stateId, String accountId, String bankId, ResultCallback<String> callback) {

        HashMap<String, String> callValue = new HashMap<>();

        callValue.put("FUND_CODE", code);
        callValue.put("DIVIDEND_METHOD", stateId);
        callValue.put("BRANCH_CODE", accountId);
        callValue.put("TRANSACTION_ACCOUNT_ID", bankId);
        return new SetDividendMethodRequest(callValue, callback);

    }

    /**
     * The code goes under lower-case fundcode, unlike the FUND_CODE of the trading calls.
     */
    public Request<List<FundManager>> getFundManagers(String code, ResultCallback<List<FundManager>> callback) {

        HashMap<String, String> callValue = new HashMap<>();

        callValue.put("fundcode", code);
        return new FundManagerListRequest(callValue, callback);

    }

    /**
     * Lower-case fundcode, as in getFundManagers.
     */
    public Request<List<FundProperty>> getFundProperties(String code, ResultCallback<List<FundProperty>> callback) {

        HashMap<String, String> callValue = new HashMap<>();

        callValue.put("fundcode", code);
        return new FundPropertyListRequest(callValue, callback);

    }

    /**
     * Lower-case fundcode; the result is a FundDetailRate.
     */
    public Request<FundDetailRate> getFundDetailRate(String code, ResultCallback<FundDetailRate> callback) {

        HashMap<String, String> callValue = new HashMap<>();

        callValue.put("fundcode", code);
        return new FundDetailRateRequest(callValue, callback);

    }

    /**
     * Sends an empty map; the result is a StatusModel through StatusRequest.
     */
    public Request<StatusModel> getRiskStatus(ResultCallback<StatusModel> callback) {

        HashMap<String, String> callValue = new HashMap<>();

        return new StatusRequest(callValue, callback);

    }

    /**
     * Sends an empty map; the result is a MyAutoInfo.
     */
    public Request<MyAutoInfo> getMyAutoInfo(ResultCallback<MyAutoInfo> callback) {


        HashMap<String, String> callValue = new HashMap<>();

        return new MyAutoInfoRequest(callValue, callback);

    }

    /**
     * Sends an empty map through OpenAutoInvestRequest. getAutoStatusAlt sends the same empty map
     * through CloseAutoInvestRequest, and both are typed StatusModel.
     */
    public Request<StatusModel> getAutoStatus(ResultCallback<StatusModel> callback) {

        HashMap<String, String> callValue = new HashMap<>();

        return new OpenAutoInvestRequest(callValue, callback);

    }

    /**
     * Identical input to getAutoStatus; only the request class differs.
     */
    public Request<StatusModel> getAutoStatusAlt(ResultCallback<StatusModel> callback) {

        HashMap<String, String> callValue = new HashMap<>();

        return new CloseAutoInvestRequest(callValue, callback);

    }

    /**
     * Sends an empty map; the result is a DrawCashTip.
     */
    public Request<DrawCashTip> getDrawCashTip(ResultCallback<DrawCashTip> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        return new DrawCashTipRequest(callValue, callback);
    }

    /**
     * The int type becomes text under PRODUCT_TYPE_ID.
     */
    public Request<List<AutoInvestAreaInfo>> getAutoInvestAreas(int type, ResultCallback<List<AutoInvestAreaInfo>> callback) {

        HashMap<String, String> callValue = new HashMap<>();

        callValue.put("PRODUCT_TYPE_ID", String.valueOf(type));
        return new AutoInvestAreaListRequest(callValue, callback);

    }

    /**
     * Paged; the result is an AutoRecord.
     */
    public Request<AutoRecord> getAutoRecords(int page, int size, ResultCallback<AutoRecord> callback) {

        HashMap<String, String> callValue = new HashMap<>();

        callValue.put("page", String.valueOf(page));
        callValue.put("rows", String.valueOf(size));
        return new AutoRecordRequest(callValue, callback);

    }

    /**
     * Paged; the result is an AutoOpenRecord.
     */
    public Request<AutoOpenRecord> getAutoOpenRecords(int page, int size, ResultCallback<AutoOpenRecord> callback) {

        HashMap<String, String> callValue = new HashMap<>();

        callValue.put("page", String.valueOf(page));
        callValue.put("rows", String.valueOf(size));
        return new AutoOpenRecordRequest(callValue, callback);

    }

    /**
     * HOLD_AMOUNT uses String.valueOf(double), so 1000 goes out as "1000.0". productTypeId 16 with
     * active true sends IS_INVEST_DHT "1", IS_INVEST_PS "0" and IS_USE_HB "1". With 17 it sends
     * IS_INVEST_DHT "0" and IS_INVEST_PS "1" and no IS_USE_HB. Any other value sends none of the
     * three.
     */
    public Request<StatusModel> submitAutoInvest(String strategyId, String opt, int type, double amount, int productTypeId, String psw, boolean active, ResultCallback<StatusModel> callback) {

        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("RATE_ID", strategyId);
        callValue.put("OPT", opt);
        callValue.put("INVEST_TYPE", String.valueOf(type));
        callValue.put("HOLD_AMOUNT", String.valueOf(amount));
        // active is read only in this branch, so for 17 or any other product type it has no effect
        // on the map.
        if (productTypeId == 16) {
            callValue.put("IS_INVEST_DHT", "1");
            callValue.put("IS_INVEST_PS", "0");
            callValue.put("IS_USE_HB", active ? "1" : "0");
        } else if (productTypeId == 17) {
            callValue.put("IS_INVEST_DHT", "0");
            callValue.put("IS_INVEST_PS", "1");
        }
        callValue.put("TRANS_PWD", psw);
        return new SubmitAutoInvestRequest(callValue, callback);
    }

    /**
     * Passes null as the map rather than an empty one, unlike getBooleanFlag, which sends an empty
     * map to FlagRequest.
     */
    public Request<Boolean> getAutoFlag(ResultCallback<Boolean> callback) {
        return new BooleanFlagRequest(null, callback);
    }

    /**
     * Plain paging; the result is a list of PastPerformanceInfo.
     */
    public Request<List<PastPerformanceInfo>> getPastPerformance(int pageNum, int pageSize, ResultCallback<List<PastPerformanceInfo>> callback) {

        HashMap<String, String> callValue = new HashMap<>();

        callValue.put("page", String.valueOf(pageNum));
        callValue.put("rows", String.valueOf(pageSize));
        return new PastPerformanceListRequest(callValue, callback);

    }

    /**
     * Plain paging; the result is a list of TicketSitutationInfo.
     */
    public Request<List<TicketSitutationInfo>> getTicketSituation(int pageNum, int pageSize, ResultCallback<List<TicketSitutationInfo>> callback) {

        HashMap<String, String> callValue = new HashMap<>();

        callValue.put("page", String.valueOf(pageNum));
        callValue.put("rows", String.valueOf(pageSize));
        return new TicketSituationListRequest(callValue, callback);

    }

    /**
     * Passes null as the map; the single-object counterpart of getTicketSituation.
     */
    public Request<TicketSitutationInfo> getTicketSituationAlt(ResultCallback<TicketSitutationInfo> callback) {
        return new TicketSituationRequest(null, callback);
    }

    /**
     * DATETIME is added only when StringUtils.isNotEmpty(lastDate) holds; otherwise only page and
     * rows go out.
     */
    public Request<List<TicketUsedInfo>> getUsedTickets(int pageNumber, int pageSize, @Nullable String lastDate, ResultCallback<List<TicketUsedInfo>> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("page", String.valueOf(pageNumber));
        callValue.put("rows", String.valueOf(pageSize));
        if (StringUtils.isNotEmpty(lastDate)) {
            callValue.put("DATETIME", lastDate);
        }
        return new TicketUsedListRequest(callValue, callback);
    }

    /**
     * Same map rule as getUsedTickets, including the conditional DATETIME, built into
     * TicketUnUsedListRequest.
     */
    public Request<List<TicketUnUsedInfo>> getUnusedTickets(int pageNumber, int pageSize, @Nullable String lastDate, ResultCallback<List<TicketUnUsedInfo>> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("page", String.valueOf(pageNumber));
        callValue.put("rows", String.valueOf(pageSize));
        if (StringUtils.isNotEmpty(lastDate)) {
            callValue.put("DATETIME", lastDate);
        }
        return new TicketUnUsedListRequest(callValue, callback);
    }

    /**
     * Sends an empty map; the result is a StatusModel through NetShopLevelUpStatusRequest.
     */
    public Request<StatusModel> getStatusAd(ResultCallback<StatusModel> callback) {

        HashMap<String, String> callValue = new HashMap<>();

        return new NetShopLevelUpStatusRequest(callValue, callback);

    }

    /**
     * item must not be null, since getBatchID is called on it directly; only BatchID is sent.
     */
    public Request<ShareCouponData> shareCoupon(Coupon item, ResultCallback<ShareCouponData> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("BatchID", item.getBatchID());
        return new ShareCouponDataRequest(callValue, callback);
    }

    /**
     * Returns the raw Request type, as do most methods after it, so only the callback's generic
     * type carries the result type. A null info gives a null map; otherwise the map returned by
     * getRequestParam is passed on.
     */
    public Request submitUserInfo(@Nullable UserInfoDetail info, ResultCallback<String> callback) {
        HashMap<String, String> callValue = null;
        if (info != null) {
            callValue = info.getRequestParam();
        }
        return new CustomerSituationRequest(callValue, callback);
    }

    /**
     * Passes null as the map; the callback is typed for FundUserTypeInfo.
     */
    public Request getFundUserType(ResultCallback<FundUserTypeInfo> callback) {
        HashMap<String, String> callValue = null;
        return new FundUserTypeRequest(callValue, callback);
    }

    /**
     * Passes null as the map; the callback is typed for UserInfoDetail.
     */
    public Request getUserInfoDetail(ResultCallback<UserInfoDetail> callback) {
        HashMap<String, String> callValue = null;
        return new UserInfoDetailRequest(callValue, callback);
    }

    /**
     * A map is built only when both values pass StringUtils.isNotEmpty. If busiDate is present but
     * id is empty, the request gets null rather than a one-key map.
     */
    public Request getFundUnMatchInfos(@Nullable String busiDate, @Nullable String id, @NonNull ResultCallback<List<FundUnMatchInfo>> callback) {
        HashMap<String, String> callValue = null;
        if (StringUtils.isNotEmpty(busiDate) && StringUtils.isNotEmpty(id)) {
            callValue = new HashMap<>();
            callValue.put("BUSIDATE", busiDate);
            callValue.put("SERIALNO", id);
        }
        return new FundUnMatchInfoListRequest(callValue, callback);
    }

    /**
     * accountId goes to CHGTYPE, stateId to BUSITYPE, and bankId to ACCEPTMETHOD; id goes under
     * SERIALNO.
     */
    public Request abandonFundOrder(String id, String accountId, String stateId, String bankId, ResultCallback<FundAbandonInfo> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("SERIALNO", id);
        callValue.put("CHGTYPE", accountId);
        callValue.put("BUSITYPE", stateId);
        callValue.put("ACCEPTMETHOD", bankId);
        return new FundAbandonInfoRequest(callValue, callback);
    }

    /**
     * BUYFLAG maps toBugFlag true to "1", the opposite of the BUG_FLAG mapping in the fund buy
     * calls. HIGHRISK_WARNFLAG follows riskFlag, RISK_WARNFLAG is fixed at "1", and the other keys
     * match abandonFundOrder.
     */
    public Request continueFund(String id, String accountId, boolean toBugFlag, boolean riskFlag, String stateId, String bankId, ResultCallback<FundContinueInfo> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("SERIALNO", id);
        callValue.put("BUYFLAG", toBugFlag ? "1" : "0");
        callValue.put("HIGHRISK_WARNFLAG", riskFlag ? "1" : "0");
        callValue.put("RISK_WARNFLAG", "1");
        callValue.put("CHGTYPE", accountId);
        callValue.put("BUSITYPE", stateId);
        callValue.put("ACCEPTMETHOD", bankId);
        return new FundContinueInfoRequest(callValue, callback);
    }

    /**
     * Passes null as the map to CompleteUserInfoRequest; the result is a String.
     */
    public Request getRiskLevel(ResultCallback<String> callback) {
        HashMap<String, String> callValue = null;
        return new CompleteUserInfoRequest(callValue, callback);
    }

    /**
     * Sends an empty map; the result is a PrizeRedDot.
     */
    public Request getPrizeRedDot(ResultCallback<PrizeRedDot> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        return new PrizeRedDotRequest(callValue, callback);
    }

    /**
     * Sends an empty map; the Integer result comes through StatusCodeRequest.
     */
    public Request getPrizeCount(ResultCallback<Integer> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        return new StatusCodeRequest(callValue, callback);
    }

    /**
     * awardLevel becomes text under AWARD_LEVEL, and the activity id is sent as given.
     */
    public Request getPrizeDetail(int awardLevel, String awardActivityId, ResultCallback<PrizeDetail> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("AWARD_LEVEL", String.valueOf(awardLevel));
        callValue.put("AWARD_ACTIVITY_ID", awardActivityId);
        return new PrizeDetailRequest(callValue, callback);
    }

    /**
     * The address goes under USER_ADRESS, spelled with a single d, and the receiver's name and
     * phone under ACCEPT_USER_NAME and ACCEPT_USER_PHONE.
     */
    public Request submitAddress(String userName, String address, String phone, String id, ResultCallback<String> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("ACCEPT_USER_NAME", userName);
        callValue.put("USER_ADRESS", address);
        callValue.put("ACCEPT_USER_PHONE", phone);
        callValue.put("ID", id);
        return new EmptyStringRequest(callValue, callback);
    }

    /**
     * Same two keys as confirmAward; here the result is a PrizeInfo through PrizeInfoRequest.
     */
    public Request chooseAward(String id, String awardId, ResultCallback<PrizeInfo> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("ID", id);
        callValue.put("CHOOSE_AWARD_ID", awardId);
        return new PrizeInfoRequest(callValue, callback);
    }

    /**
     * Same map as chooseAward, but the result is a String through ConfirmAwardRequest.
     */
    public Request confirmAward(String id, String awardId, ResultCallback<String> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("ID", id);
        callValue.put("CHOOSE_AWARD_ID", awardId);
        return new ConfirmAwardRequest(callValue, callback);
    }

    /**
     * Plain paging; the result is a list of PrizeListInfo.
     */
    public Request getPrizeList(int page, int size, ResultCallback<List<PrizeListInfo>> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("page", String.valueOf(page));
        callValue.put("rows", String.valueOf(size));
        return new PrizeListRequest(callValue, callback);
    }

    /**
     * Sends an empty map; the result is a BalanceTillInfo.
     */
    public Request getBalanceTill(ResultCallback<BalanceTillInfo> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        return new BalanceTillInfoRequest(callValue, callback);
    }

    /**
     * String.valueOf(psw) turns a null password into the four-letter text "null" rather than a
     * null value; any other String passes through unchanged.
     */
    public Request requestTillTransfer(String amount, String psw, ResultCallback<String> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("AMOUNT", amount);
        callValue.put("TRANS_PW", String.valueOf(psw));
        return new OptMessageRequest(callValue, callback);
    }

    /**
     * The id goes under WITHDRAW_CASH_ID; the result is a TradeDetailInfo.
     */
    public Request getWithdrawDetail(String id, ResultCallback<TradeDetailInfo> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("WITHDRAW_CASH_ID", id);
        return new TradeDetailRequest(callValue, callback);
    }

    /**
     * Sends an empty map; the result is a BalanceTillStatus.
     */
    public Request getBalanceTillStatus(ResultCallback<BalanceTillStatus> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        return new BalanceTillStatusRequest(callValue, callback);
    }

    /**
     * The id goes under MODULE_CODE; the result is a ResourceState.
     */
    public Request getModuleResource(String id, ResultCallback<ResourceState> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("MODULE_CODE", id);
        return new ResourceStateRequest(callValue, callback);
    }

    /**
     * BANK_CARD_NO is present in every case: it carries id when StringUtils.isNotEmpty(id) holds,
     * and empty text otherwise.
     */
    public Request getTillNotice(@Nullable String id, ResultCallback<TillNoticeInfo> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        if (StringUtils.isNotEmpty(id)) {
            callValue.put("BANK_CARD_NO", id);
        } else {
            callValue.put("BANK_CARD_NO", "");
        }
        return new TillNoticeRequest(callValue, callback);
    }

    /**
     * BUSINESS_CODE is fixed at "QGZR_OPT". getQgzrStatusAlt sends the same map through
     * RawBodyRequest.
     */
    public Request getQgzrStatus(ResultCallback<String> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("BUSINESS_CODE", "QGZR_OPT");
        return new TillRedDotRequest(callValue, callback);
    }

    /**
     * Identical map to getQgzrStatus; only the request class differs.
     */
    public Request getQgzrStatusAlt(ResultCallback<String> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("BUSINESS_CODE", "QGZR_OPT");
        return new RawBodyRequest(callValue, callback);
    }

    /**
     * Passes null as the map; the Integer result comes through SmsCountRequest.
     */
    public Request getCustomerCount(ResultCallback<Integer> callback) {
        HashMap<String, String> callValue = null;
        return new SmsCountRequest(callValue, callback);
    }

    /**
     * channelId is sent under CUSTOMER_USER_ID.
     */
    public Request getTemplateContent(String channelId, ResultCallback<String> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("CUSTOMER_USER_ID", channelId);
        return new TemplateContentRequest(callValue, callback);
    }

    /**
     * Same map as getTemplateContent, but the result is a Boolean through SuccessFlagRequest.
     */
    public Request setCustomerFlag(String channelId, ResultCallback<Boolean> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("CUSTOMER_USER_ID", channelId);
        return new SuccessFlagRequest(callValue, callback);
    }

    /**
     * The id goes under CITYID; the result is a list of ProvinceDic.
     */
    public Request getProvinceDics(String id, ResultCallback<List<ProvinceDic>> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("CITYID", id);
        return new ProvinceListRequest(callValue, callback);
    }

    /**
     * platForm, in mixed case, is fixed at "app", and tabId goes under moduleCode.
     */
    public Request getHomeTabs(String tabId, ResultCallback<List<TabItem>> callback) {
        HashMap<String, String> callValue = new HashMap<>(2);
        callValue.put("platForm", "app");
        callValue.put("moduleCode", tabId);
        return new TabItemRequest(callValue, callback);
    }

    /**
     * Page number and size arrive as Strings and are sent unchanged.
     */
    public Request getSchoolSelections(String pageNum, String pageSize, ResultCallback<List<SchoolSelection>> callback) {
        HashMap<String, String> callValue = new HashMap<>(2);
        callValue.put("page", pageNum);
        callValue.put("rows", pageSize);
        return new SchoolSelectionRequest(callValue, callback);
    }

    /**
     * moduleCode is the only entry; the result is a MainProductInfo.
     */
    public Request getMainProducts(String moduleCode, ResultCallback<MainProductInfo> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("moduleCode", moduleCode);
        return new MainProductRequest(callValue, callback);
    }

    /**
     * productTypeId is sent under COUNT; for example, 3 goes out as COUNT "3".
     */
    public Request getSelectedProducts(int productTypeId, ResultCallback<List<SelectedProductsInfo>> callback) {
        HashMap<String, String> callValue = new HashMap<>();
        callValue.put("COUNT", String.valueOf(productTypeId));
        return new SelectedProductsRequest(callValue, callback);
    }

    /**
     * Always page "1" and rows "3"; the caller cannot change either.
     */
    public Request getBestSaleFunds(ResultCallback<List<BestSaleFund>> callback) {
        HashMap<String, String> callValue = new HashMap<>(1);
        callValue.put("page", "1");
        callValue.put("rows", "3");
        return new BestSaleFundRequest(callValue, callback);
    }

    /**
     * Delegates with page 1, so a pageSize of 5 sends page "1" and rows "5" plus the fixed news
     * keys.
     */
    public Request getFinancingNews(int pageSize, ResultCallback<List<FinancingNewsInfo>> callback) {
        return getFinancingNewsPage(1, pageSize, callback);
    }

    /**
     * position "1", typeid "436", channelid "51" and catid "714" are fixed; only page and rows
     * vary. The capacity hint of 1 is only a starting size, and the map grows to hold all six
     * entries.
     */
    public Request getFinancingNewsPage(int pageNum, int pageSize, ResultCallback<List<FinancingNewsInfo>> callback) {
        HashMap<String, String> callValue = new HashMap<>(1);
        callValue.put("page", String.valueOf(pageNum));
        callValue.put("rows", String.valueOf(pageSize));
        callValue.put("position", "1");
        callValue.put("typeid", "436");
        callValue.put("channelid", "51");
        callValue.put("catid", "714");
        return new FinancingNewsRequest(callValue, callback);
    }

    /**
     * id goes under articleid and type under channelid.
     */
    public Request getFinancingNewsDetail(String id, String type, ResultCallback<FinancingNewsDetailInfo> callback) {
        HashMap<String, String> callValue = new HashMap<>(1);
        callValue.put("articleid", id);
        callValue.put("channelid", type);
        return new FinancingNewsDetailRequest(callValue, callback);
    }

    /**
     * Plain paging; the result is a list of FundExpertSelected.
     */
    public Request getExpertSelected(int pageNum, int pageSize, ResultCallback<List<FundExpertSelected>> callback) {
        HashMap<String, String> callValue = new HashMap<>(1);
        callValue.put("page", String.valueOf(pageNum));
        callValue.put("rows", String.valueOf(pageSize));
        return new FundExpertSelectedListRequest(callValue, callback);
    }

    /**
     * Passes null as the map; the result is a FundAssetsInfo.
     */
    public Request getFundAssets(ResultCallback<FundAssetsInfo> callback) {
        return new FundAssetsInfoRequest(null, callback);
    }

    /**
     * fundTradeType becomes text under TRADE_TYPE, and the fund code goes under FUND_CODE.
     */
    public Request getFundRedeemRatio(String fundCode,int fundTradeType ,ResultCallback<FundRedeemRatioInfo> callback) {
        HashMap<String,String> params = new HashMap<>();
        params.put("FUND_CODE", fundCode);
        params.put("TRADE_TYPE", String.valueOf(fundTradeType));
        return new FundRedeemRatioInfoRequest(params, callback);
    }

    /**
     * templateNo goes under TEMPLATE_NO; the result is a TJSProxy.
     */
    public Request getTjsProxy(String templateNo, ResultCallback<TJSProxy> callback){
        HashMap<String, String> callValue = new HashMap<>(1);
        callValue.put("TEMPLATE_NO", templateNo);
        return new HttpTJSProxyRequest(callValue, callback);
    }
    
    /**
     * IS_READ_RHXY is fixed at "1"; the reply is a String through RawTextRequest.
     */
    public Request readRhxy(ResultCallback<String> callback){
        HashMap<String, String> callValue = new HashMap<>(1);
        callValue.put("IS_READ_RHXY", "1");
        return new RawTextRequest(callValue, callback);
    }

    /**
     * PRODUCT_ID is the only entry; the reply is a String through RawStringRequest.
     */
    public Request getProductRisk(String productId, ResultCallback<String> callback) {
        HashMap<String, String> params = new HashMap<>(1);
        params.put("PRODUCT_ID", productId);
        return new RawStringRequest(params, callback);
    }

    /**
     * Reads the service-stop notice: an empty reply means the service is running.
     */
    public Request<String> getAgreementStatus(ResultCallback<String> callback) {
        // An empty map rather than null, so no parameters come from this factory.
        HashMap<String, String> callValue = new HashMap<>();
        return new StatusMessageRequest(callValue, callback);
    }
}
