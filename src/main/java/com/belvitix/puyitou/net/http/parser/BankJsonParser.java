/*
 * Converts server JSON objects into bank models through static methods that read each key with the
 * field helpers of JsonResponseRequest. parseSupportBank builds a SupportBank together with its
 * list of payment channels, and parseHistoryCard builds one HistoryCard. Both propagate
 * JSONException from the strict getters they use.
 */
package com.belvitix.puyitou.net.http.parser;

import com.belvitix.puyitou.model.CZChannel;
import com.belvitix.puyitou.model.HistoryCard;
import com.belvitix.puyitou.model.SupportBank;
import com.belvitix.puyitou.net.http.request.JsonResponseRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankJsonParser {
	
	public static SupportBank parseSupportBank(JSONObject bankObject) throws JSONException {
		String zhSimpleName = JsonResponseRequest.optStringField(bankObject, "ZH_SIMPLE_NAME");
		int code = JsonResponseRequest.optIntField(bankObject, "BANK_CODE");
		String bankSimpleName = JsonResponseRequest.optStringField(bankObject, "BANK_SIMPLE_NAME");
		String bankName = JsonResponseRequest.optStringField(bankObject, "BANK_NAME");
		String bankId = JsonResponseRequest.optStringField(bankObject, "CHANNEL_ID");
		String is_third_pay = JsonResponseRequest.optStringField(bankObject, "TTHIRD");
		
		// The channel list stays empty when PAYCHANNELS is missing or JSON null, since isNull is
		// true in both cases. A present value that is not an array makes getJSONArray throw.
		ArrayList<CZChannel> channels = new ArrayList<CZChannel>();
		if (!bankObject.isNull("PAYCHANNELS")) {
			JSONArray czArray = bankObject.getJSONArray("PAYCHANNELS");
			int len = czArray.length();
			for (int i=0; i<len; i++) {
				// Each element must itself be an object, or getJSONObject throws and ends the
				// whole parse.
				JSONObject czObject = czArray.getJSONObject(i);
			    int id = JsonResponseRequest.optIntField(czObject, "CHANNELID");
			    String name = JsonResponseRequest.optStringField(czObject, "CHANNELNAME");
				String payTime = JsonResponseRequest.optStringField(czObject, "PAYTIMECOMMENT");
				int singleLimit = JsonResponseRequest.optIntField(czObject, "SINGLELIMIT");
				int monthQuantity = JsonResponseRequest.optIntField(czObject, "MONTHQUANTITY");
				int singleMonthLimit = JsonResponseRequest.optIntField(czObject, "SINGLEMONTHLIMIT");
				String channelCode = JsonResponseRequest.optStringField(czObject, "CHANNELCODE");
				int dayQuantity = JsonResponseRequest.optIntField(czObject, "DAYQUANTITY");
				int singleDayLimit = JsonResponseRequest.optIntField(czObject, "SINGLEDAYLIMIT");
				int surportAip = JsonResponseRequest.optIntField(czObject, "SURPORT_AIP");
				// The third constructor argument is always passed as 0.0F and is not read from the
				// JSON.
				CZChannel channel = new CZChannel(id, name, 0.0F, payTime, singleLimit, monthQuantity, singleMonthLimit, channelCode, dayQuantity, singleDayLimit, surportAip);
				channels.add(channel);
			}
		}
		
		return new SupportBank(zhSimpleName, code, bankSimpleName, bankName, bankId, channels, is_third_pay);
	}
	
	public static HistoryCard parseHistoryCard(JSONObject object) throws JSONException {
		String simp = JsonResponseRequest.optStringField(object,"SIMPLE");
		String bankName = JsonResponseRequest.optStringField(object,"BANK_NAME");
		String tailNum = JsonResponseRequest.optStringField(object,"BANK_NO");
		double dayLimit = JsonResponseRequest.optDoubleField(object,"SHENGYU");
		final String pay_time = 
				JsonResponseRequest.optStringField(object,"CREATE_TIME");
		 // Starts at -1 and keeps that value when APPLAYSTATUE is missing or JSON null, so the
		 // field helper is called only for a present value.
		 int applyStatue = -1;
		if (!object.isNull("APPLAYSTATUE")) {
			applyStatue = JsonResponseRequest.optIntField(object,"APPLAYSTATUE");
		}
		
		String tid = JsonResponseRequest.optStringField(object, "tid");
		
		// Only an islose value of exactly 1 gives true; 0, 2 or any other value gives false.
		boolean isLost_flag = JsonResponseRequest.optIntField(object, "islose")==1?true:false;
		int applyingCount = JsonResponseRequest.optIntField(object, "APPLAYING_COUNT");
		String checkRemark = JsonResponseRequest.optStringField(object, "CHECKREMARK");
		return new HistoryCard(simp, bankName, tailNum, dayLimit, pay_time, applyStatue,tid,isLost_flag,applyingCount,checkRemark);
	}
}
