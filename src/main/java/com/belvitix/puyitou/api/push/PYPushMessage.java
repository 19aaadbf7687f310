/*
 * Holds one parsed push payload: URL, numeric status, id, jump type and the raw extras map. It is
 * Serializable so PushDispatcher can put it in an Intent under "pushKey" and the handlers can read
 * it back.
 */
package com.belvitix.puyitou.api.push;

import com.belvitix.lib.utils.LogHelper;
import com.belvitix.lib.utils.StringUtils;

import java.io.Serializable;
import java.util.Map;

public class PYPushMessage implements Serializable {
	private String url;
	private int status;
	private String id;
	private PushJumpType mJumpType;
	private Map<String, String> pushExtra;

	public String getUrl() {
		return url;
	}

	void setUrl(String url) {
		// Null or empty input is stored as "", so getUrl returns "" rather than null once this
		// setter has run.
		this.url = StringUtils.isEmpty(url) ? "" : url;
	}

	public int getStatus() {
		return status;
	}

	void setStatus(int status) {
		this.status = status;
	}

	void setStatus(String statusStr) {
		// Unparseable input such as null or "abc" is logged and stored as status 0.
		try {
			int status_int = Integer.parseInt(statusStr);
			setStatus(status_int);
		} catch (Exception e) {
			LogHelper.log(19, e);
			setStatus(0);
		}
	}

	public PushJumpType getJumpType() {
		return mJumpType;
	}

	void setJumpType(PushJumpType jumpType) {
		mJumpType = jumpType;
	}

	public Map<String, String> getPushExtra() {
		return pushExtra;
	}

	void setPushExtra(Map<String, String> data) {
		// Keeps the caller's map reference as given.
		this.pushExtra = data;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
