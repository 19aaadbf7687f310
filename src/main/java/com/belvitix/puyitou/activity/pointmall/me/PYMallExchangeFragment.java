/*
 * Shows the result of a points-mall exchange, either success or failure, from a status and a
 * message passed in through the arguments bundle. newArguments builds that bundle, newInstance
 * attaches it, and onGetArguments copies it into status and content. initViews and onViewClicked
 * both branch on status, so the screen's layout and its button actions always agree. On success
 * the button opens the user's point rewards; on failure it goes back.
 */
package com.belvitix.puyitou.activity.pointmall.me;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvitix.lib.utils.MultiSpanUtil;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.base.BaseFragment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PYMallExchangeFragment extends BaseFragment {
    @BindView(R.id.iv_exchange_status)
    ImageView mIvExchangeStatus;
    @BindView(R.id.tv_exchange_msg)
    TextView mTvExchangeMsg;
    @BindView(R.id.btn_exchange_record)
    Button mBtnExchangeRecord;
    @BindView(R.id.tv_keep_exchange)
    TextView mTvKeepExchange;
    /**
     * Starts at the fail value, so the failure layout is shown unless the arguments set success.
     */
    private int status = -1;
    private String content;

    @Retention(RetentionPolicy.SOURCE)
    public  @interface  MallExchangeStatus {
        /**
         * Source-retention int constants: they check newArguments callers at compile time and
         * leave nothing at runtime.
         */
        int fail = -1,success = 0;
    }

    /**
     * The keys written here must match the ones onGetArguments reads back.
     */
    public static Bundle newArguments(@MallExchangeStatus int status ,String content){
        Bundle args = new Bundle();
        args.putString("arg_content",content);
        args.putInt("arg_status",status);
        return args;
    }

    public static PYMallExchangeFragment newInstance(Bundle args){
        PYMallExchangeFragment f = new PYMallExchangeFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    protected void onGetArguments(@NonNull Bundle args) {
        // A bundle without arg_status makes getInt return 0, which is the success value.
        status = args.getInt("arg_status");
        content = args.getString("arg_content");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mall_exchange;
    }

    @Override
    protected void loadNetData() {

    }

    @Override
    protected void initViews() {
        if(status == PYMallExchangeFragment.MallExchangeStatus.success){
            showSuccessState();
        }else {
            showFailureState();
        }
    }

    private void showSuccessState(){
        setTitleText(R.string.exchange_success);
        mIvExchangeStatus.setImageResource(R.mipmap.ic_exchange_success);

        mTvKeepExchange.setVisibility(View.VISIBLE);
        mBtnExchangeRecord.setText(getString(R.string.check_exchange_record));
        // Builds the message from the string resource and content, then applies size 14 and the
        // black1 color to the part chosen by the key string.
        MultiSpanUtil.create(R.string.exchange_success_msg,content)
                .select(R.string.exchange_success_msg_key)
                .textSize(14)
                .colorRes(R.color.color_black1)
                .into(mTvExchangeMsg);
    }

    private void showFailureState(){
        setTitleText(R.string.exchange_fail);
        mIvExchangeStatus.setImageResource(R.mipmap.ic_exchange_failed);

        // The keep-exchange link is hidden on failure, so the single button, now labelled as a
        // return to the product, is the only action.
        mTvKeepExchange.setVisibility(View.GONE);
        mBtnExchangeRecord.setText(getString(R.string.return_product_detail));

        MultiSpanUtil.create(R.string.exchange_fail_msg,content)
                .select(R.string.exchange_fail_msg_key)
                .textSize(14)
                .colorRes(R.color.color_black1)
                .into(mTvExchangeMsg);
    }

    @OnClick({R.id.btn_exchange_record, R.id.tv_keep_exchange})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_exchange_record:
                // The same button does different things depending on status: it opens the record
                // on success and goes back on failure, matching the label set in initViews.
                if(status == PYMallExchangeFragment.MallExchangeStatus.success){
                    openExchangeRecord();
                }else{
                    back();
                }
                break;
            case R.id.tv_keep_exchange:
                back();
                break;
        }
    }

    private void openExchangeRecord(){
        ActivityNavigator.openMyPointRewards(getContext(),null);
    }

}
