/*
 * Lets the user pick one prize from a list loaded from the server and, for a prize of type 1,
 * enter a receiver name, phone and address before claiming it. The PrizeListInfo from the
 * arguments supplies the level and activity id for the list request and the id sent with each
 * submission. Clicking a row marks it selected, stores its type in awardType and unlocks the
 * inputs only for real prizes, while a text watcher keeps the submit button in step with
 * isSubmitEnabled. Submit opens an AwardPopup whose listener may send the address, then confirms
 * the choice, posts a Latch event and leaves.
 */
package com.belvitix.puyitou.activity.prize;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.base.baseadapter.BaseListAdapter;
import com.belvitix.lib.base.baseadapter.BaseViewHolder;
import com.belvitix.lib.base.baseadapter.OnItemClickListener;
import com.belvitix.lib.image.ImageLoader;
import com.belvitix.lib.utils.EventBusUtils;
import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.holder.Latch;
import com.belvitix.puyitou.model.PrizeDetail;
import com.belvitix.puyitou.model.PrizeListInfo;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.util.BooleanCallback;
import com.belvitix.puyitou.util.KeyboardUtil;
import com.belvitix.puyitou.widget.popup.AwardPopup;
import com.belvitix.puyitou.widget.recycleview.TopBottomSpaceItemDecoration;
import com.belvitix.ui.util.DensityUtil;
import com.belvitix.ui.widget.PYTitleBarView;

public class PYMyPrizeChooseFragment extends BaseFragment {

    @BindView(R.id.title_bar_view)
    PYTitleBarView mTitleBarView;
    @BindView(R.id.rv_list) RecyclerView mRvList;
    @BindView(R.id.ed_receiver_name) EditText mEdReceiverName;
    @BindView(R.id.ll_receiver_name) LinearLayout mLlReceiverName;
    @BindView(R.id.ed_receiver_phone) EditText mEdReceiverPhone;
    @BindView(R.id.ll_receiver_phone) LinearLayout mLlReceiverPhone;
    @BindView(R.id.ed_receiver_address) EditText mEdReceiverAddress;
    @BindView(R.id.ll_receiver_address) LinearLayout mLlReceiverAddress;
    @BindView(R.id.btn_submit) Button btnSubmit;
    @BindView(R.id.scroll_view) ScrollView mScrollView;

    /**
     * Set from the arguments in onGetArguments; loadNetData and both submit requests read its
     * fields.
     */
    private PrizeListInfo prizeListInfo;
    ListAdapter listAdapter;

    /**
     * Type of the chosen prize as returned by getIS_REALITY. It stays -1 until a row is clicked,
     * which keeps submit disabled; 0 allows submit with no input, and 1 needs all receiver fields.
     */
    private int awardType = -1;
    /**
     * Row the user last clicked; null until the first click, which both popup methods check for.
     */
    private PrizeDetail.RowsBean selectedAward;

    /**
     * One watcher is shared by all three receiver fields, so an edit in any of them re-evaluates
     * the submit button.
     */
    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            btnSubmit.setEnabled(isSubmitEnabled());
        }
    };

    /**
     * Use with createArguments: the bundle must hold the PrizeListInfo under the key that
     * onGetArguments reads back.
     */
    public static PYMyPrizeChooseFragment newInstance(Bundle bundle){
        PYMyPrizeChooseFragment fragment = new PYMyPrizeChooseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static Bundle createArguments(PrizeListInfo prizeListInfo){
        Bundle bundle = new Bundle();
        bundle.putSerializable("prize_list_info", prizeListInfo);
        return bundle;
    }

    @Override
    protected void onGetArguments(@NonNull Bundle bundle) {
        super.onGetArguments(bundle);
        prizeListInfo = (PrizeListInfo) bundle.getSerializable("prize_list_info");
    }

    @Override
    protected void onNoArguments() {
        // Without a bundle there is no PrizeListInfo to request data for, so the screen closes at
        // once.
        super.onNoArguments();
        back();
    }

    @Override
    protected void initViews() {
        mEdReceiverAddress.addTextChangedListener(inputWatcher);
        mEdReceiverName.addTextChangedListener(inputWatcher);
        mEdReceiverPhone.addTextChangedListener(inputWatcher);

        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvList.addItemDecoration(new TopBottomSpaceItemDecoration(DensityUtil.dip2px(getActivity(), 12.0F)));
        listAdapter = new ListAdapter(getActivity());
        listAdapter.setOnRecyclerViewItemClickListener(new OnItemClickListener<PrizeDetail.RowsBean, ListAdapter.ViewHolder>() {
            // Keeps one row selected: every item's flag is cleared before the clicked one is set,
            // and notifyDataSetChanged redraws every row so the old marker disappears. awardType
            // takes the numeric type while the inputs follow isReality(), both read from the same
            // row.
            @Override
            public void onItemClick(ListAdapter.ViewHolder holder, View v, int position, PrizeDetail.RowsBean o) {
                //更新数据
                for (Object item : listAdapter.getDatas()) {
                    ((PrizeDetail.RowsBean) item).setSelected(false);
                }
                o.setSelected(true);
                //刷新界面
                listAdapter.notifyDataSetChanged();
                selectedAward = o;
                awardType = selectedAward.getIS_REALITY();
                //更新输入框
                setInputEnabled(selectedAward.isReality());
            }

            @Override
            public void onItemLongClick(View v, int position, PrizeDetail.RowsBean o) {

            }
        });
        mRvList.setAdapter(listAdapter);

        // Inputs start locked and grey until a real prize is chosen; this call also disables
        // submit, since awardType is still -1.
        setInputEnabled(false);
        observeKeyboard();
    }

    private void observeKeyboard() {
        KeyboardUtil.observe(getActivity(), new BooleanCallback(){
            @Override
            public void onResult(boolean visible) {
                // mScrollView is null once the view bindings are cleared, so a late keyboard
                // callback does nothing.
                if (visible && mScrollView != null){
                    mScrollView.smoothScrollBy(0, computeScrollOffset());
                }
            }
        });
    }

    /**
     * Returns the distance left to scroll to the very bottom of the content. Example: height 800,
     * last child bottom 1200, bottom padding 20 and scrollY 100 give 1220 - 800 - 100 = 320
     * pixels. With no child, bottom equals the view height, so the result is -scrollY and the view
     * scrolls back to the top.
     */
    private int computeScrollOffset(){
        if (mScrollView == null){
            return 0;
        }
        int bottom = mScrollView.getHeight();
        if (mScrollView.getChildCount() > 0){
            bottom = mScrollView.getChildAt(mScrollView.getChildCount() - 1).getBottom() + mScrollView.getPaddingBottom();
        }
        return bottom - mScrollView.getHeight() - mScrollView.getScrollY();
    }

    @Override
    protected void loadNetData() {
        addRequest(RequestFactory.getInstance().getPrizeDetail(prizeListInfo.getAwardLevel(), prizeListInfo.getAwardActivityId(),
                new HttpErrorCallback<PrizeDetail>(){
                    @Override
                    public void onSuccess(PrizeDetail prizeDetail) {
                        // Ignores results that arrive after the fragment is detached; new rows are
                        // appended to whatever the adapter already holds.
                        if(!isFragmentDetach() && prizeDetail != null && prizeDetail.getRows() != null){
                            listAdapter.addMore(prizeDetail.getRows());
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Closing the loading dialog in onComplete covers both success and failure
                        // of the list request.
                        dismissLoadingDlg();
                    }
                }), true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_prize_choose;
    }

    /**
     * Sends the receiver fields with the prize entry id. Only on success does it go on to
     * submitChoice, whose onComplete closes the loading dialog; a failure closes the dialog here
     * and ends the chain.
     */
    private void submitReceiverInfo(){
        addRequest(RequestFactory.getInstance().submitAddress(mEdReceiverName.getText().toString(), mEdReceiverAddress.getText().toString(),
                mEdReceiverPhone.getText().toString(), prizeListInfo.getId(), new HttpErrorCallback<String>() {
            @Override
            public void onSuccess(String s) {
                submitChoice();
            }

            @Override
            public void onFailure(int errorCode, String message) {
                super.onFailure(errorCode, message);
                dismissLoadingDlg();
            }
        }), true);
    }

    /**
     * Confirms the chosen award for this prize entry. It reads selectedAward, so it must run only
     * after a row has been clicked. On success it shows the server's message, posts a Latch on the
     * event bus and leaves the screen.
     */
    final void submitChoice(){
        addRequest(RequestFactory.getInstance().confirmAward(prizeListInfo.getId(), selectedAward.getCHOOSE_AWARD_ID(), new HttpErrorCallback<String>() {
            @Override
            public void onSuccess(String s) {
                ToastUtil.showToast(s);
                EventBusUtils.post(new Latch());
                back();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                dismissLoadingDlg();
            }
        }));
    }

    /**
     * Locked fields get the common background and unlocked ones white, so the user sees which
     * state they are in. Submit is re-evaluated at the end because awardType may have just
     * changed.
     */
    private void setInputEnabled(boolean enable){
        if (!enable){
            mLlReceiverName.setBackgroundColor(ToastUtil.getColor(R.color.bg_common));
            mEdReceiverName.setEnabled(false);
            mLlReceiverPhone.setBackgroundColor(ToastUtil.getColor(R.color.bg_common));
            mEdReceiverPhone.setEnabled(false);
            mLlReceiverAddress.setBackgroundColor(ToastUtil.getColor(R.color.bg_common));
            mEdReceiverAddress.setEnabled(false);
        }else {
            mLlReceiverName.setBackgroundColor(ToastUtil.getColor(R.color.color_white));
            mEdReceiverName.setEnabled(true);
            mLlReceiverPhone.setBackgroundColor(ToastUtil.getColor(R.color.color_white));
            mEdReceiverPhone.setEnabled(true);
            mLlReceiverAddress.setBackgroundColor(ToastUtil.getColor(R.color.color_white));
            mEdReceiverAddress.setEnabled(true);
        }
        btnSubmit.setEnabled(isSubmitEnabled());
    }

    /**
     * Example: awardType 1 with name and address filled and a 7-character phone gives false; once
     * the phone has 11 or more characters it gives true. With awardType -1 it is always false.
     */
    private boolean isSubmitEnabled(){
        //实物奖品(1)需要填写完整的收货信息
        return awardType == 0 || (awardType == 1 && !TextUtils.isEmpty(mEdReceiverAddress.getText()) && !TextUtils.isEmpty(mEdReceiverName.getText())
                && !TextUtils.isEmpty(mEdReceiverPhone.getText()) && mEdReceiverPhone.getText().length() >= 11);
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        if (1 == awardType){
            showReceiverDialog();
        }else {
            showConfirmDialog();
        }
    }

    /**
     * Runs when the user confirms in the popup. Type 1 stores the receiver address before
     * confirming the award; any other type confirms it directly.
     */
    private View.OnClickListener submitListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            if (1 == awardType){
                submitReceiverInfo();
            }else {
                submitChoice();
            }
        }
    };

    private void showReceiverDialog(){
        // Without a chosen row no popup is shown and the click is dropped.
        if (selectedAward == null){
            return;
        }

        new AwardPopup(getActivity(), selectedAward.getAWARD_NAME(), mEdReceiverName.getText().toString(),
                mEdReceiverPhone.getText().toString(), mEdReceiverAddress.getText().toString(), submitListener).showPopupWindow();
    }

    private void showConfirmDialog(){
        if (selectedAward == null){
            return;
        }

        new AwardPopup(getActivity(), selectedAward.getAWARD_NAME(), submitListener).showPopupWindow();
    }

    /**
     * Every row uses the item_prize_detail layout, and resolveViewType returns 0 for each item, so
     * all rows share one view type.
     */
    protected static class ListAdapter extends BaseListAdapter {

        public ListAdapter(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int getLayoutResId(int viewType) {
            return R.layout.item_prize_detail;
        }

        @Override
        protected int getViewType(int position, @NonNull Object o) {
            return resolveViewType(position, (PrizeDetail.RowsBean)o);
        }

        protected int resolveViewType(int position, @NonNull PrizeDetail.RowsBean entity) {
            return 0;
        }

        @Override
        protected BaseViewHolder getViewHolder(ViewGroup parent, View itemView, int viewType) {
            return new ViewHolder(itemView, viewType);
        }

        class ViewHolder extends BaseViewHolder {

            @BindView(R.id.iv_award)
            ImageView ivAward;
            @BindView(R.id.tv_award_name)
            TextView tvAwardName;
            @BindView(R.id.tv_award_des)
            TextView tvAwardDes;
            @BindView(R.id.iv_select_tag)
            ImageView ivSelectTag;
            @BindView(R.id.layout_auto_invest_select)
            View layoutSelect;

            /**
             * Binds the holder's fields as soon as the row view is created, so they are ready
             * before onBindData runs.
             */
            public ViewHolder(View itemView, int viewType) {
                super(itemView, viewType);
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void onBindData(Object entity, int position) {
                bindItem((PrizeDetail.RowsBean)entity, position);
            }

            /**
             * Applies the selection state first, then loads the picture from the resolved server
             * URL and fills both text views.
             */
            public void bindItem(PrizeDetail.RowsBean item, int position){
                updateSelection(item);
                ImageLoader.INSTANCE.load(ivAward, ServerUrls.resolveUrl(item.getAWARD_PIC()));
                tvAwardName.setText(item.getAWARD_NAME());
                tvAwardDes.setText(item.getAWARD_NAME());
            }

            public void updateSelection(PrizeDetail.RowsBean item){
                if (item == null){
                    return;
                }
                boolean selected = item.isSelected();
                // INVISIBLE rather than GONE keeps the tag's space, so rows do not shift when the
                // selection moves.
                ivSelectTag.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
                layoutSelect.setBackgroundResource(selected ? R.drawable.bg_red_white_stroke : R.drawable.bg_white_stroke);
            }
        }
    }
}
