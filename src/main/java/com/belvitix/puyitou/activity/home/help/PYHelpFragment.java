/*
 * Shows the help screen: a list of hot questions loaded from the network, plus entries for search,
 * more questions, feedback, a WeChat account and a phone line. Tapping a question row expands its
 * answer and collapses the row opened before. initViews builds the adapter on an empty list, and
 * loadNetData later fills it or hides the section. Search, more questions and feedback go to the
 * hosting activity through HelpCallback, which is set only when that activity is a PYHelpActivity
 * and is cleared on detach. When AppFlags.debugMode is set, a long press on the title opens a
 * server tools popup and makes back start a fresh home screen.
 */
package com.belvitix.puyitou.activity.home.help;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.android.volley.Request;
import com.belvitix.lib.base.baseadapter.BaseListAdapter;
import com.belvitix.lib.base.baseadapter.BaseViewHolder;
import com.belvitix.lib.base.baseadapter.SimpleOnItemClickListener;
import com.belvitix.lib.callback.PermissionCallback;
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.permission.PermissionHelper.Permission;
import com.belvitix.puyitou.AppFlags;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.activity.home.PYHomeActivity;
import com.belvitix.puyitou.model.HelpHotQuestion;
import com.belvitix.puyitou.net.http.newrequest.HotQuestionRequest;
import com.belvitix.puyitou.util.WeixinUtils;
import com.belvitix.puyitou.widget.dialog.PYAlertDialog;
import com.belvitix.puyitou.widget.popup.ServerToolsPopup;
import com.belvitix.puyitou.widget.recycleview.PaddedDividerItemDecoration;
import com.belvitix.ui.third.h5spanner.H5TextSpanner;
import com.belvitix.ui.util.ViewVisibilityUtil;
import com.belvitix.ui.widget.dialog.DefaultDismissCondition;

import java.util.ArrayList;
import java.util.List;

public class PYHelpFragment extends BaseFragment {
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.tv_check_more)
    TextView mTvCheckMore;
    @BindView(R.id.rv_hot_question)
    RecyclerView mRvHotQuestion;
    @BindView(R.id.tv_feedback)
    TextView mTvFeedback;
    @BindView(R.id.tv_wechat_service)
    TextView mTvWechatService;
    @BindView(R.id.tv_phone_service)
    TextView mTvPhoneService;
    @BindView(R.id.rl_hot_question)
    View mRlHotQuestion;
    /**
     * Set only in onAttach for a PYHelpActivity host; while it is null, clicks on search, check
     * more and feedback do nothing.
     */
    private HelpCallback callback;
    HelpHotQuestionAdapter adapter;
    /**
     * Position of the row opened last. It starts at 0, so a first tap on row 3 also sets row 0
     * closed and redraws it, which is harmless when row 0 is already closed.
     */
    private int selectedPosition;
    public interface HelpCallback {
        void onLoginSuccess();
        void onCheckMore();
        void onFeedback();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The instanceof check keeps the cast from failing under any other host activity.
        if (getActivity() instanceof PYHelpActivity) {
            callback = (HelpCallback) getActivity();
        }
    }

    @Override
    protected void initViews() {
        // The list starts empty so the adapter can be attached before data arrives; loadNetData
        // later replaces its contents through updateData.
        final List<HelpHotQuestion.ROWSBean> headerList = new ArrayList<>();
        adapter = new HelpHotQuestionAdapter(getActivity(), headerList);
        adapter.setOnRecyclerViewItemClickListener(new SimpleOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object item) {
                HelpHotQuestion.ROWSBean rowsBean = (HelpHotQuestion.ROWSBean) item;
                // Tapping the open row again closes it, and the branch below is skipped because
                // the position has not changed. Example: row 1 is open and row 4 is tapped, so row
                // 4 opens, row 1 is closed and redrawn, and selectedPosition becomes 4.
                rowsBean.setOpened(!rowsBean.isOpened());
                adapter.notifyItemChanged(position);
                // only one question stays expanded at a time
                if (selectedPosition != position) {
                    ((HelpHotQuestion.ROWSBean) adapter.getDatas().get(selectedPosition)).setOpened(false);
                    adapter.notifyItemChanged(selectedPosition);
                    selectedPosition = position;
                }
            }
        });
        mRvHotQuestion.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false));
        mRvHotQuestion.addItemDecoration(new PaddedDividerItemDecoration(getResources(),
                R.color.color_divider, R.dimen.divider_height, LinearLayoutManager.VERTICAL,
                R.dimen.divider_margin));
        // Nested scrolling is turned off so the list does not take part in nested scrolling with
        // its parent.
        mRvHotQuestion.setNestedScrollingEnabled(false);
        mRvHotQuestion.setAdapter(adapter);
    }

    @Override
    protected void loadNetData() {
        HotQuestionRequest request = new HotQuestionRequest();
        request.setCallback(new RequestCallback<HelpHotQuestion>() {
            @Override
            public void onSuccess(Request call, ApiResult<HelpHotQuestion> result) {
                // A missing result, data or ROWS list hides the whole hot-question section. A
                // non-null empty list still shows it, with no rows.
                if (result == null || result.getData() == null
                        || result.getData().getROWS() == null) {
                    mRlHotQuestion.setVisibility(View.GONE);
                    return;
                }
                adapter.updateData(result.getData().getROWS());
                mRlHotQuestion.setVisibility(View.VISIBLE);
            }
        });
        request.start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_help;
    }

    /**
     * Each of the five ids is routed by the switch. The click listeners themselves are attached in
     * the view binding.
     */
    @OnClick({R.id.tv_search, R.id.tv_check_more, R.id.tv_feedback, R.id.tv_wechat_service,
            R.id.tv_phone_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                openSearch();
                break;
            case R.id.tv_check_more:
                openCheckMore();
                break;
            case R.id.tv_feedback:
                openFeedback();
                break;
            case R.id.tv_wechat_service:
                copyWechatName();
                break;
            case R.id.tv_phone_service:
                showCallDialog();
                break;
        }
    }

    /**
     * Search is delegated by calling onLoginSuccess on the callback.
     */
    private void openSearch() {
        if (callback != null) {
            callback.onLoginSuccess();
        }
    }

    private void openCheckMore() {
        if (callback != null) {
            callback.onCheckMore();
        }
    }

    private void openFeedback() {
        if (callback != null) {
            callback.onFeedback();
        }
    }

    private void copyWechatName() {
        String weiXinName = getString(R.string.name_of_weixin);
        WeixinUtils.copyAndOpenWeixinWithHint(getActivity(), weiXinName,
                R.string.text_wechat_public_name_copy);
    }

    /**
     * Asks the user to confirm before dialing. When the dialog checks whether it may close, the
     * condition starts makeServiceCall and returns true, so the dialog also closes.
     */
    private void showCallDialog() {
        // Mode 16 shows the positive button only.
        PYAlertDialog dialog = PYAlertDialog.create(getActivity(), 0, R.string.call_official, 16,
                new DefaultDismissCondition() {
                    @Override
                    public boolean isDismissAllowed() {
                        makeServiceCall();
                        return true;
                    }
                }).setPositiveTextRes(R.string.call);
        dialog.show();
        // GrowingIO tracking of the shown dialog
        boolean tracked = false;
        if (VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYAlertDialog", "show", "()V",
                "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYAlertDialog", "show", "()V",
                "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYAlertDialog", "show", "()V",
                "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/belvitix/puyitou/widget/dialog/PYAlertDialog", "show", "()V",
                "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
        }
    }

    /**
     * CALL_PHONE is requested first. Only when it is granted does ACTION_CALL start, with a tel:
     * URI built from the service number string; a denial does nothing.
     */
    private void makeServiceCall() {
        requestPermission(new PermissionCallback() {
            @Override
            public void onPermissionGranted(Permission... permissions) {
                Intent intent = new Intent(Intent.ACTION_CALL,
                        Uri.parse("tel:" + getString(R.string.number_of_service)));
                startActivity(intent);
            }

            @Override
            public void onPermissionDenied(Permission... permissions) {

            }
        }, Permission.CALL_PHONE);
    }

    /**
     * Created on first use in showMenuDialog and reused afterwards.
     */
    private ServerToolsPopup menuDialog;
    /**
     * Once showMenuDialog sets this, it stays true, so every later back() starts the home activity
     * instead of going back normally.
     */
    private boolean returnToHome;

    @Override
    public boolean onTitleLongClick() {
        showMenuDialog();
        return true;
    }

    public void showMenuDialog() {
        // Outside debug mode the long press is still consumed, because onTitleLongClick returns
        // true, but nothing opens.
        if (!AppFlags.debugMode) return;
        returnToHome = true;
        if (menuDialog == null) {
            menuDialog = new ServerToolsPopup(getActivity());
        }
        menuDialog.showPopupWindow();
    }

    @Override
    public void back() {
        if (returnToHome) {
            Intent intent = new Intent(getActivity(), PYHomeActivity.class);
            // NEW_TASK together with CLEAR_TASK discards the current task, so the home activity
            // becomes the only screen in it.
            startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        } else {
            super.back();
        }
    }

    /**
     * Only the back key is handled here; other keys are ignored.
     */
    public void onKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
        }
    }

    @Override
    public void onDetach() {
        // Clearing the callback keeps a detached fragment from holding on to the activity.
        callback = null;
        super.onDetach();
    }

    /**
     * Every row uses one layout and view type 0. Items are cast to ROWSBean, so the list must hold
     * only those.
     */
    static class HelpHotQuestionAdapter extends BaseListAdapter {

        public HelpHotQuestionAdapter(@NonNull Context context, @NonNull List datas) {
            super(context, datas);
        }

        @Override
        protected int getLayoutResId(int viewType) {
            return R.layout.item_help_category_detail_content;
        }

        protected int resolveViewType(int position, @NonNull HelpHotQuestion.ROWSBean item) {
            return 0;
        }

        @Override
        protected int getViewType(int position, @NonNull Object item) {
            return resolveViewType(position, (HelpHotQuestion.ROWSBean) item);
        }

        @Override
        protected BaseViewHolder getViewHolder(ViewGroup parent, View itemView, int viewType) {
            return new HelpHQHolder(itemView, viewType);
        }

        /**
         * The constructor binds the three views through ButterKnife. onBindData then sets the
         * title, the content and the open state for the row at that position.
         */
        class HelpHQHolder extends BaseViewHolder {

            @BindView(R.id.help_detail_title)
            TextView tvHelpDetail;
            @BindView(R.id.help_detail_content)
            TextView tvHelpContent;
            @BindView(R.id.iv_arrow)
            ImageView ivArraow;

            public HelpHQHolder(View itemView, int itemViewType) {
                super(itemView, itemViewType);
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void onBindData(Object item, int position) {
                HelpHotQuestion.ROWSBean rowsBean = (HelpHotQuestion.ROWSBean) item;
                bindContent(rowsBean, position);
            }

            public void bindContent(HelpHotQuestion.ROWSBean rowsBean, int position) {
                tvHelpDetail.setText(rowsBean.getTITLE());
                // The content string goes through H5TextSpanner, built with the adapter's context,
                // and the resulting styled text is shown instead of the raw string.
                tvHelpContent.setText(new H5TextSpanner(HelpHotQuestionAdapter.this.context).parse(rowsBean.getCONTENT()));
                bindOpenState(rowsBean);
            }

            public void bindOpenState(HelpHotQuestion.ROWSBean rowsBean) {
                // A null row leaves the arrow and the content visibility as they were.
                if (rowsBean == null) return;
                int imageRes = rowsBean.isOpened() ? R.mipmap.ic_triangle_open :
                        R.mipmap.ic_triangle_normal;
                ivArraow.setImageResource(imageRes);
                // The arrow icon and the content visibility both follow isOpened, so a collapsed
                // row shows only its title.
                ViewVisibilityUtil.setVisibility(rowsBean.isOpened() ? View.VISIBLE : View.GONE, new View[]{tvHelpContent});
            }
        }
    }
}
