/*
 * Maps mission action codes to a button label and an internal action type, and performs the
 * navigation for that type on behalf of a PYPointMissionFragment. The table is built once when the
 * class loads, and the label strings are resolved at that moment. handleMission looks up a
 * mission's code and passes the type to dispatchAction, which opens the matching screen through
 * the held fragment or its context. detach drops that fragment reference.
 */
package com.belvitix.puyitou.activity.pointmall.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.util.Pair;

import com.belvitix.lib.utils.StringUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.other.PYWeChatCustomerServiceActivity;
import com.belvitix.puyitou.model.PointMissionInfo;

import java.util.HashMap;

public class PointMissionActions {

    /**
     * Static and filled in the static block, so labels are resolved once per process and shared by
     * every instance.
     */
    private static final HashMap<String, Pair<String, Integer>> actionMap = new HashMap<>();

    static {
        // Entries with type -1 match no case in dispatchAction, so handling such a mission does
        // nothing.
        actionMap.put("FIRST_REGIST", createResAction(0, -1));
        actionMap.put("FIRST_BIND_CARD", createResAction(R.string.point_mission_action_bind_card, 0x10));
        actionMap.put("FIRST_RISK_TEST", createResAction(R.string.point_mission_action_risk_test, 0x11));
        actionMap.put("FIRST_RECHARGE", createResAction(R.string.point_mission_action_charge, 0x12));
        actionMap.put("FIRST_LOGIN_APP", createResAction(0, -1));
        actionMap.put("FIRST_BIND_WECHAT", createResAction(R.string.point_mission_action_bind_wechat, 0x13));
        actionMap.put("FIRST_INVEST", createResAction(R.string.point_mission_action_invest, 0x14));
        actionMap.put("LAST_SIGN", createResAction(R.string.point_mission_action_sign, 0x15));
        // LAST_PS_INVEST and LAST_DHT_INVEST share a label but get different types, which open the
        // same tab with index 2 and 1 respectively.
        actionMap.put("LAST_PS_INVEST", createResAction(R.string.point_mission_action_to_invest, 0x17));
        actionMap.put("LAST_DHT_INVEST", createResAction(R.string.point_mission_action_to_invest, 0x20));
        actionMap.put("LAST_CUSTOMER_BIND_CARD", createResAction(R.string.point_mission_action_invite_friend, 0x18));
    }

    private PYPointMissionFragment fragment;

    public PointMissionActions(PYPointMissionFragment fragment) {
        this.fragment = fragment;
    }

    private static Pair<String, Integer> createResAction(@StringRes int res, int type) {
        return createAction(StringUtils.getString(res), type);
    }

    private static Pair<String, Integer> createAction(String text, int type) {
        return new Pair<>(text, type);
    }

    /**
     * Returns null for codes missing from the table, so callers must allow for a null label.
     */
    public String getActionText(String code) {
        Pair<String, Integer> pair = actionMap.get(code);
        return pair == null ? null : pair.first;
    }

    /**
     * Null missions and unknown codes are ignored without navigating.
     */
    public void handleMission(PointMissionInfo.MissionList mission) {
        if (mission == null) {
            return;
        }
        Pair<String, Integer> pair = actionMap.get(mission.getActionCode());
        if (pair == null) {
            return;
        }
        dispatchAction(pair.second);
    }

    void dispatchAction(int type) {
        switch (type) {
            case 0x10:
                // 绑定银行卡
                ActivityNavigator.openBindCard(fragment.getContext());
                break;
            case 0x11:
                // 去做评测
                ActivityNavigator.openRiskTest(fragment.getContext());
                break;
            case 0x12:
                // 去充值
                ActivityNavigator.openChargeOrBindCard(fragment, true, 1001);
                break;
            case 0x13:
                // 绑定微信
                {
                    Intent intent = new Intent(fragment.getContext(), PYWeChatCustomerServiceActivity.class);
                    fragment.startActivity(intent);
                }
                break;
            case 0x14:
                // 去投资
                ActivityNavigator.openHomeTab(fragment.getContext(), "manage", true);
                break;
            case 0x15:
                // 去签到
                ActivityNavigator.openHomeTab(fragment.getContext(), "me", true);
                break;
            case 0x17:
                // 去投资
                ActivityNavigator.openHomeDingqiTab(fragment.getContext(), "manage", 2);
                break;
            // Type 0x18, labelled as inviting a friend, opens the point history with no arguments.
            case 0x18:
                ActivityNavigator.openMyPointHistory(fragment.getContext(), (Bundle) null);
                break;
            case 0x20:
                ActivityNavigator.openHomeDingqiTab(fragment.getContext(), "manage", 1);
                break;
        }
    }

    /**
     * dispatchAction needs the fragment, so no action should be dispatched after this is called.
     */
    public void detach() {
        fragment = null;
    }
}
