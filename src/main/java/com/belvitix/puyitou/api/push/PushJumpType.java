/*
 * Maps the numeric actionCode of a push to a navigation target and the handler class that performs
 * it. fromString parses the code and fromCode scans the constants for a match, and
 * PushIntentDispatcher then instantiates getHandlerClass. Several codes share a handler, which
 * switches on the constant itself to pick the exact page.
 */
package com.belvitix.puyitou.api.push;

import android.support.annotation.NonNull;

import com.belvitix.puyitou.api.push.handler.DetailPushHandler;
import com.belvitix.puyitou.api.push.handler.FinancialPushHandler;
import com.belvitix.puyitou.api.push.handler.FundPushHandler;
import com.belvitix.puyitou.api.push.handler.MainPushHandler;
import com.belvitix.puyitou.api.push.handler.MePushHandler;
import com.belvitix.puyitou.api.push.handler.PointPushHandler;
import com.belvitix.puyitou.api.push.handler.PushHandler;
import com.belvitix.puyitou.api.push.handler.WebPushHandler;

public enum PushJumpType {
	/**
	 * Every code is distinct, so the linear scan in fromCode finds at most one match.
	 */
	WEB(0, WebPushHandler.class),
	MAIN_PYT(101, MainPushHandler.class),
	MAIN_FINANCIAL(102, MainPushHandler.class),
	MAIN_FUND(103, MainPushHandler.class),
	MAIN_FOUND(104, MainPushHandler.class),
	MAIN_ME(105, MainPushHandler.class),
	MAIN_DOWNLOAD(401, MainPushHandler.class),

	FINANCIAL_DHT(106, FinancialPushHandler.class),
	FINANCIAL_PS(107, FinancialPushHandler.class),
	FINANCIAL_CHANGE(108, FinancialPushHandler.class),
	FINANCIAL_TJS(122, FinancialPushHandler.class),

	FINANCIAL_DETAIL_DHT(109, DetailPushHandler.class),
	FINANCIAL_DETAIL_PS(110, DetailPushHandler.class),
	FINANCIAL_DETAIL_CHANGE(111, DetailPushHandler.class),
	FINANCIAL_DETAIL_TJS(123, DetailPushHandler.class),

	ME_INVEST(112, MePushHandler.class),
	ME_MONEY(113, MePushHandler.class),
	ME_RETURN_MONEY(114, MePushHandler.class),
	ME_NETSHOP(115, MePushHandler.class),
	ME_CARD_PACKAGE(116, MePushHandler.class),
	ME_PRIZE(117, MePushHandler.class),
	ME_ACCOUNT(118, MePushHandler.class),
	ME_MESSAGE(119, MePushHandler.class),
	ME_CHARGE(120, MePushHandler.class),
	ME_WITHDRAW(121, MePushHandler.class),

	FUND_MY_FUND(201, FundPushHandler.class),
	FUND_MY_TILL(202, FundPushHandler.class),
	FUND_DETAIL(203, FundPushHandler.class),
	FUND_MONE_DETAIL(204, FundPushHandler.class),
	FUND_TILL_INTRODUCE(205, FundPushHandler.class),
	FUND_NOTICE(206, FundPushHandler.class),

	/**
	 * 积分相关的actioncode定义
	 */
	POINT_ME(301, PointPushHandler.class),   //积分
	POINT_INVITE_FRIEND(302, PointPushHandler.class),  //邀请好友赚积分
	POINT_MISSION(303, PointPushHandler.class),   //完成任务获取积分
	POINT_CHANGE_RECORD(304, PointPushHandler.class),   //兑换记录
	POINT_POINT_RECORD(305, PointPushHandler.class),  ///积分记录
	POINT_MESSAGE_NOTICE_LIST(306, PointPushHandler.class),  // 消息列表
	POINT_INFORMATION(307, PointPushHandler.class),  //资讯列表
	POINT_GOODS_DETAIL(308, PointPushHandler.class),  //商品详情
	POINT_SHOP(309, PointPushHandler.class),   //兑换积分
	POINT_SHOP_ACTIVITY(310, PointPushHandler.class),   //积分商城的活动
	;
	/**
	 * The constructor replaces both field initializers for every constant.
	 */
	@NonNull
	private Class<? extends PushHandler> handlerClass = WebPushHandler.class;
	private int code = 0;

	PushJumpType(int code, @NonNull Class<? extends PushHandler> handlerClazz) {
		this.code = code;
		this.handlerClass = handlerClazz;
	}

	@NonNull
	public Class<? extends PushHandler> getHandlerClass() {
		return handlerClass;
	}

	public static PushJumpType fromString(String number) {
		// Parse failures, such as null, "abc" or "1x", fall back to code 0, which is WEB.
		try {
			return fromCode(Integer.parseInt(number));
		} catch (Exception e) {
			return fromCode(0);
		}
	}

	public static PushJumpType fromCode(int code) {
		PushJumpType[] values = values();
		if (values.length <= 0) {
			return null;
		}
		for (PushJumpType type : values) {
			if (type.code == code) {
				return type;
			}
		}
		// An unknown numeric code, for example 999, resolves to MAIN_PYT, so a parseable code
		// yields WEB only when it is 0.
		return MAIN_PYT;
	}
}
