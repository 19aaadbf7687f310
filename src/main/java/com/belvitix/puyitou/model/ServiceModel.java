/*
 * Describes one service entry (an image resource or URL, a title and a subtitle) and decides what
 * a click on it does. For ASSET, handleClickEvent opens the asset manager screen. For EMERGENCY,
 * it first requests the emergency-contact list. On success it shows the list screen when contacts
 * exist, or the add-contact page otherwise; an error code of -2 opens login. All fields are final,
 * so an entry cannot change after construction.
 */
package com.belvitix.puyitou.model;

import android.content.Context;

import com.android.volley.Request;
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.net.callback.ResponseListener;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.me.wealth.PYWealthAddEmergencyFragment;
import com.belvitix.puyitou.activity.me.wealth.PYWealthAssetManagerActivity;
import com.belvitix.puyitou.activity.me.wealth.PYWealthEmergencyActivity;
import com.belvitix.puyitou.net.http.newrequest.account.EmergencyPersonListRequest;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

public final class ServiceModel {

    /**
     * TYPE has source retention and only groups int constants; the constructor does not check that
     * type matches one of them.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TYPE{
        int ASSET = 1;
        int EMERGENCY = 2;
    }

    /**
     * Any value other than ASSET or EMERGENCY matches no case, so handleClickEvent does nothing.
     */
    private final int type;
    /**
     * Both imgRes and imgUrl are stored, and this class does not choose between them.
     */
    private final int imgRes;
    private final String imgUrl;
    private final String title;
    private final String subTitle;

    public ServiceModel(int imgRes, String imgUrl, String title, String subTitle, int type) {
        this.imgRes = imgRes;
        this.imgUrl = imgUrl;
        this.title = title;
        this.subTitle = subTitle;
        this.type = type;
    }

    public int getImgRes() {
        return imgRes;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    /**
     * type is left out of this string, so two entries that differ only in type print the same.
     */
    @Override
    public String toString() {
        return "ServiceModel{" +
                "imgRes=" + imgRes +
                ", imgUrl='" + imgUrl + '\'' +
                ", title='" + title + '\'' +
                ", subTitle='" + subTitle + '\'' +
                '}';
    }

    /**
     * The EMERGENCY branch is asynchronous: the method returns once the request starts, and
     * navigation happens later in a callback that uses the captured context.
     */
    public void handleClickEvent(final Context context) {
        switch (type) {
            case TYPE.ASSET:
                PYWealthAssetManagerActivity.start(context);
                break;

            case TYPE.EMERGENCY:
                new EmergencyPersonListRequest()
                        .setCallback(new ResponseListener.ResponseListenerAdapter<Relation>() {
                            @Override
                            public void onSuccess(Request call, ApiResult<Relation> result) {
                                // The non-empty list is cast to ArrayList to start the activity,
                                // so this branch requires the result list to be an ArrayList at
                                // run time.
                                if (result.getList().size() > 0) {
                                    PYWealthEmergencyActivity.start(context, (ArrayList<Relation>) result.getList());
                                } else {
                                    // With no contacts yet, the user goes straight to the
                                    // add-contact page instead of an empty list.
                                    ActivityNavigator.openNormalPageWithBundle(context,
                                            1794,
                                            PYWealthAddEmergencyFragment.createArguments(1, null, null));
                                }
                            }

                            // Error codes other than -2 are ignored, so the click then produces no
                            // visible change.
                            @Override
                            public void onError(Request call, ApiResult<Relation> result, int code, String msg) {
                                // -2: user not logged in
                                if (code == -2) {
                                    ActivityNavigator.openLoginPage(context);
                                }
                            }
                        })
                        .start();
                break;
        }
    }

}
