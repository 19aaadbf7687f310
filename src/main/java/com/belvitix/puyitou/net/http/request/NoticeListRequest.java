/*
 * Posts form parameters to the ServerUrls.getService1500003Url() endpoint and builds an ArrayList
 * of Notice from the response's rows array. Each field is read by hand through optStringField and
 * optIntField, not through Gson.
 */
package com.belvitix.puyitou.net.http.request;

import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.model.Notice;
import com.belvitix.puyitou.net.http.ServerUrls;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoticeListRequest extends FormRequest<ArrayList<Notice>>{

	@Override
	protected ArrayList<Notice> parseResponse(JSONObject response) throws JSONException {
		return parseNoticeList(response);
	}

	public NoticeListRequest(HashMap<String, String> params, ResultCallback<ArrayList<Notice>> callback){
		super(ServerUrls.getService1500003Url(), params, callback);
	}

	protected ArrayList<Notice> parseNoticeList(JSONObject response) throws JSONException{
		ArrayList<Notice> list = new ArrayList<Notice>();
		// isNull is true both for a missing rows key and for an explicit JSON null, so in either
		// case the list comes back empty instead of the parse failing.
		if(!response.isNull("rows")){
			JSONArray array = response.getJSONArray("rows");
			int length = array.length();
			Notice notice = null;
			for(int i = 0; i < length; i++){
				// getJSONObject throws if an element is not an object, which aborts the whole
				// list.
				JSONObject obj = array.getJSONObject(i);
				
				String HTMLNAME = optStringField(obj, "HTMLNAME");
				String USER_NAME = optStringField(obj, "USER_NAME");
				String ID = optStringField(obj, "ID");
				String PUBDATE4 = optStringField(obj, "PUBDATE4");
				String PUBDATE3 = optStringField(obj, "PUBDATE3");
				String TITLE = optStringField(obj, "TITLE");
				String CONTENT = optStringField(obj, "CONTENT");
				int isread = optIntField(obj, "isread");
				// The Notice constructor takes its arguments by position. Keep this order,
				// including PUBDATE4 before PUBDATE3, or fields are silently swapped.
				notice = new Notice(HTMLNAME, USER_NAME, ID, PUBDATE4, PUBDATE3, TITLE, CONTENT, isread);
				list.add(notice);
			}
		}
		return list;
	}
}
