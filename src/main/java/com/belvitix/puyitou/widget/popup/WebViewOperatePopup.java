/*
 * Shows a bottom menu with save-photo and cancel options for a WebView. onClick branches on the id
 * of the tapped view. Saving reads the stored hit-test result and hands a URL to SaveListener.
 * Cancelling runs dismiss(). The popup slides in and out vertically, and a tap on the popup view
 * also closes it.
 */
package com.belvitix.puyitou.widget.popup;

import android.view.View;
import android.view.animation.Animation;
import android.webkit.WebView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.puyitou.R;

public class WebViewOperatePopup extends razerdp.basepopup.BasePopupWindow
		implements View.OnClickListener
{

	protected WebViewOperatePopup()
	{
		super(null);
	}

	@Override
	public View onCreatePopupView()
	{
		return createPopupById(R.layout.popup_webview_operate);
	}

	@Override
	public View initAnimaView()
	{
		return findViewById(R.id.popup_container);
	}

	@Override
	protected Animation initShowAnimation()
	{
		// Moves from 600 to 0 over 500 ms. The exit animation uses the same values reversed.
		return getTranslateVerticalAnimation(600, 0, 500);
	}

	@Override
	protected Animation initExitAnimation()
	{
		return getTranslateVerticalAnimation(0, 600, 500);
	}

	@Override
	public View getClickToDismissView()
	{
		// The whole popup view is the click-to-dismiss area.
		return getPopupWindowView();
	}

	/**
	 * Read by onClick. When it is null or not an image, the save option sends the empty string.
	 */
	private WebView.HitTestResult hitResult;

	/**
	 * Save sends the listener an empty string unless the hit result is an image, in which case it
	 * sends the result's extra. Cancel runs dismiss(). Other ids are ignored.
	 */
	@Override
	@Instrumented
	public void onClick(final View v)
	{
		VdsAgent.onClick(this, v);
		switch (v.getId())
		{
			case R.id.tv_save_photo:
			{
				String url = "";
				if (hitResult != null && hitResult.getType() == WebView.HitTestResult.IMAGE_TYPE)
				{
					url = hitResult.getExtra();
				}
				// With no listener set, the save tap does nothing. It also never runs dismiss().
				if (listener != null)
				{
					listener.onSave(url);
				}
			}
			break;
			case R.id.tv_cancel:
			{
				dismiss();
			}
			break;
		}
	}

	private SaveListener listener;

	public interface SaveListener
	{
		void onSave(String url);
	}
}
