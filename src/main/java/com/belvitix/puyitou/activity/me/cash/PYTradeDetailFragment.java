/*
 * Shows the detail of one withdrawal, looked up by the id passed in its arguments. onGetArguments
 * stores the id and closes the screen when it is null or empty, and loadNetData then requests the
 * withdrawal detail for that id. showInfo splits on the trade state: state 4 shows the failure
 * reason and hides the progress timeline, and any other state shows the timeline. The timeline's
 * final step is coloured blue only for states 1 and 3.
 */
package com.belvitix.puyitou.activity.me.cash;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.lib.utils.MultiSpanUtil;
import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.model.TradeDetailInfo;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.ui.util.ViewVisibilityUtil;

public class PYTradeDetailFragment extends BaseFragment {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_sub_name)
    TextView mTvSubName;
    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_cause)
    TextView mTvCause;
    @BindView(R.id.iv_apply)
    ImageView mIvApply;
    @BindView(R.id.iv_audit)
    ImageView mIvAudit;
    @BindView(R.id.progress_4)
    View mProgress4;
    @BindView(R.id.iv_success)
    ImageView mIvSuccess;
    @BindView(R.id.tv_apply_title)
    TextView mTvApplyTitle;
    @BindView(R.id.tv_apply_date)
    TextView mTvApplyDate;
    @BindView(R.id.tv_audit_title)
    TextView mTvAuditTitle;
    @BindView(R.id.tv_success_title)
    TextView mTvSuccessTitle;
    @BindView(R.id.tv_success_date)
    TextView mTvSuccessDate;
    @BindView(R.id.rv_progress)
    RelativeLayout mRvProgress;
    @BindView(R.id.tv_failure_cause)
    TextView mTvFailureCause;

    /**
     * Read from the "id" argument in onGetArguments and used unchanged as the key of the detail
     * request.
     */
    private String tradeId;

    public static PYTradeDetailFragment newInstance(Bundle args) {
        PYTradeDetailFragment fragment = new PYTradeDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The "id" key here must match the key read in onGetArguments, or the fragment closes itself
     * for lack of an id.
     */
    public static Bundle buildArguments(String tradeId) {
        Bundle args = new Bundle();
        args.putString("id", tradeId);

        return args;
    }

    @Override
    protected void initViews() {
    }


    @Override
    protected void onGetArguments(@NonNull Bundle bundle) {
        super.onGetArguments(bundle);
        // The default is null, and TextUtils.isEmpty treats null and "" alike, so both cases end
        // the screen.
        tradeId = bundle.getString("id", null);
        if (TextUtils.isEmpty(tradeId)) {
            back();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trade_detail;
    }

    @Override
    protected void loadNetData() {
        // Only onSuccess is overridden, and a null body is tolerated because showInfo returns
        // early on null.
        addRequest(RequestFactory.getInstance().getWithdrawDetail(tradeId, new HttpErrorCallback<TradeDetailInfo>() {
            @Override
            public void onSuccess(TradeDetailInfo info) {
                showInfo(info);
            }
        }), true);
    }

    private void showInfo(TradeDetailInfo info) {
        if (info == null)
            return;
        // State 4 is the only value treated as failure; every other value, including unexpected
        // ones, takes the success layout.
        boolean isFailure = info.getState() == 4;
        // All three visibilities are set together so that exactly one of the two modes is on
        // screen: the progress block for success, or both cause views for failure.
        ViewVisibilityUtil.setVisibility(isFailure ? View.GONE : View.VISIBLE, mRvProgress);
        ViewVisibilityUtil.setVisibility(isFailure ? View.VISIBLE : View.GONE, mTvFailureCause);
        ViewVisibilityUtil.setVisibility(isFailure ? View.VISIBLE : View.GONE, mTvCause);
        if (isFailure) {
            showFailure(info);
        } else {
            showSuccess(info);
        }
    }

    private void showFailure(TradeDetailInfo info) {
        ((MultiSpanUtil.SpanBuilder) MultiSpanUtil.create("失败原因：\n" + info.getErrorMessage())
                .select("失败原因：").colorRes(R.color.colorTextRed))
                .into(mTvFailureCause);
        // The time is shown under the title only on failure; showSuccess hides this view again.
        mTvSubName.setVisibility(View.VISIBLE);
        mTvSubName.setText(info.getTime());
        // The amount is shown as an outflow with a "- " prefix, the same way as in showSuccess.
        mTvAmount.setText("- " + MoneyUtils.format(info.getAmount()));
    }

    private void showSuccess(TradeDetailInfo info) {
        mTvSubName.setVisibility(View.GONE);
        mTvAmount.setText("- " + MoneyUtils.format(info.getAmount()));
        // The apply-date row is filled from getAduitTime, not from a separate apply time.
        mTvApplyDate.setText(info.getAduitTime());
        mTvSuccessDate.setText(info.getSuccessTime());

        // States 1 and 3 both count as finished: success icon, blue title and blue connector.
        // Otherwise only the connector turns grey, and the icon and title keep their layout
        // defaults; for example, state 2 gives a grey connector.
        if (info.getState() == 1 || info.getState() == 3) {
            // 成功
            mIvSuccess.setImageResource(R.mipmap.ic_trade_detail_success);
            mTvSuccessTitle.setTextColor(ToastUtil.getColor(R.color.colorBlue));
            mProgress4.setBackgroundColor(ToastUtil.getColor(R.color.colorBlue));
        } else {
            mProgress4.setBackgroundColor(ToastUtil.getColor(R.color.color_gray));
        }
    }
}
