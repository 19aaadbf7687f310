/*
 * Lists the first-level accounts of a UserAsset, narrowed by fragmentType to all of them, those
 * with module "1", or those with module "-1", and lets each row expand to show its second-level
 * accounts. newInstance packs the type and asset into arguments, onGetArguments reads them back,
 * and initViews builds the adapter, draws the initial asset and registers on the event bus. Each
 * later AssetHolder event redraws through the same refreshAssets path. Tapping a row flips its
 * bean's open flag and rebinds it. Tapping a second-level row opens PYWealthModifyFragment in
 * Modify mode, or shows a toast when the account cannot be edited.
 */
package com.belvitix.puyitou.activity.me.wealth;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvitix.lib.rx.RxSchedulers;
import com.belvitix.lib.rx.observer.DefaultObserver;
import com.belvitix.lib.base.baseadapter.BaseListAdapter;
import com.belvitix.lib.base.baseadapter.BaseViewHolder;
import com.belvitix.lib.net.lifecycle.FragmentLifecycleEvent;
import com.belvitix.lib.utils.EventBusUtils;
import com.belvitix.lib.utils.ListUtil;
import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.holder.AssetHolder;
import com.belvitix.puyitou.model.UserAsset;
import com.belvitix.puyitou.model.UserAssetDic;
import com.belvitix.puyitou.widget.recycleview.PaddedDividerItemDecoration;
import com.belvitix.ui.util.ViewVisibilityUtil;
import com.belvitix.ui.widget.PYEmptyView;

import io.reactivex.functions.Predicate;
import io.reactivex.Observable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class PYWealthModifyBaseFragment extends BaseFragment {

    /**
     * Chooses the filter in refreshAssets. A bundle without the key yields 0, which is All.
     */
    private int fragmentType;
    /**
     * The asset given at creation, used only for the first draw; events redraw from their own
     * asset and do not update this field.
     */
    private UserAsset userAsset;

    /**
     * Source retention means lint checks these constants at call sites and nothing is kept at
     * runtime.
     */
    @IntDef({FragmentType.All, FragmentType.Asset, FragmentType.Load})
    @Retention(RetentionPolicy.SOURCE)
    public @interface FragmentType {
        int All = 0;
        int Asset = 1;
        int Load = 2;
    }
    @BindView(R.id.rcv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.py_empty_view)
    PYEmptyView mPYEmptyView;
    /**
     * Null until initViews runs; refreshAssets returns early while it is null.
     */
    protected ListAdapter adapter;

    /**
     * Type and asset travel in the arguments bundle so they are restored with the fragment;
     * onGetArguments reads the same keys back.
     */
    public static PYWealthModifyBaseFragment newInstance(@FragmentType int fragmentType, UserAsset userAsset) {
        //存储数据到fragment
        Bundle args = new Bundle();
        args.putInt("fragment_type", fragmentType);
        args.putParcelable("user_asset", userAsset);
        PYWealthModifyBaseFragment fragment = new PYWealthModifyBaseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onNoArguments() {
        super.onNoArguments();
        // With no arguments there is no asset to show, so the page closes.
        back();
    }

    @Override
    protected void onGetArguments(@NonNull Bundle bundle) {
        this.fragmentType = bundle.getInt("fragment_type");
        this.userAsset = bundle.getParcelable("user_asset");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wealth_list;
    }

    @Override
    protected void initViews() {
        // A page of the assets overview's pager, under the screen's own title row.
        ViewVisibilityUtil.setVisibility(View.GONE, getTitleBarView());
        adapter = new ListAdapter(getContext());
        // The open state lives on the bean itself, so it survives view recycling.
        // notifyItemChanged rebinds the row, and updateOpenState then shows or hides its
        // second-level block.
        adapter.setOnRecyclerViewItemClickListener((view, position, data) -> {
            UserAsset.FirstAccountlistBean bean = (UserAsset.FirstAccountlistBean) data;
            bean.setOpen(!bean.isOpen());
            adapter.notifyItemChanged(position);
        });

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false));
        mRecyclerView.addItemDecoration(new PaddedDividerItemDecoration(
                getResources(),
                R.color.color_divider,
                R.dimen.divider_height,
                1,
                R.dimen.divider_margin
        ));
        mRecyclerView.setAdapter(adapter);
        mPYEmptyView.setEmptyText("暂无可统计数据");
        // The initial asset is drawn before registering, so later assets can only come from
        // onEvent.
        refreshAssets(this.userAsset);
        EventBusUtils.register(this);
    }

    @Override
    protected void loadNetData() {
    }

    @Subscribe()
    public void onEvent(AssetHolder holder) {
        // Redraws with the posted asset under the same fragmentType filter.
        refreshAssets(holder.getAsset());
    }

    private void refreshAssets(UserAsset userAsset) {
        if (this.adapter == null) {
            return;
        }
        // An unknown type reaches default and leaves the list unchanged.
        switch (fragmentType) {
            case FragmentType.All:
                showAllAccounts(userAsset);
                break;
            case FragmentType.Asset:
                showPositiveAccounts(userAsset);
                break;
            case FragmentType.Load:
                showNegativeAccounts(userAsset);
                break;
            default:
                break;
        }
    }

    private void showAllAccounts(UserAsset userAsset) {
        // All needs no filtering, so the list goes to the adapter directly on the calling thread.
        adapter.updateData(userAsset.getFirstAccountlist());
        handleEmptyView(mRecyclerView, userAsset.getFirstAccountlist(), mPYEmptyView);
    }

    private void showPositiveAccounts(UserAsset userAsset) {
        // Keeps beans whose module is exactly "1"; null or other modules fail because the literal
        // is the receiver of equals. For example, modules "1", "-1", "1" give two rows. The
        // collected list, which may be empty, runs through RxSchedulers.ioToMain and is bound to
        // the DESTROY_VIEW lifecycle event.
        Observable.fromIterable(userAsset.getFirstAccountlist())
                .filter(new Predicate<UserAsset.FirstAccountlistBean>() {
                    @Override
                    public boolean test(UserAsset.FirstAccountlistBean bean) throws Exception {
                        return "1".equals(bean.getModule());
                    }
                })
                .toList().toObservable()
                .compose(RxSchedulers.<List<UserAsset.FirstAccountlistBean>>ioToMain())
                .compose(this.<List<UserAsset.FirstAccountlistBean>>bindUntilEvent(FragmentLifecycleEvent.DESTROY_VIEW))
                .subscribe(new DefaultObserver<List<UserAsset.FirstAccountlistBean>>() {
                    @Override
                    public void onNext(List<UserAsset.FirstAccountlistBean> firstAccountlistBeans) {
                        showList(firstAccountlistBeans);
                    }
                });
    }

    private void showNegativeAccounts(UserAsset userAsset) {
        // Same pipeline as showPositiveAccounts but keeps module "-1". For example, "1", "-1", "0"
        // give one row, and a bean with "0" appears only on the All page.
        Observable.fromIterable(userAsset.getFirstAccountlist())
                .filter(new Predicate<UserAsset.FirstAccountlistBean>() {
                    @Override
                    public boolean test(UserAsset.FirstAccountlistBean bean) throws Exception {
                        return "-1".equals(bean.getModule());
                    }
                })
                .toList().toObservable()
                .compose(RxSchedulers.<List<UserAsset.FirstAccountlistBean>>ioToMain())
                .compose(this.<List<UserAsset.FirstAccountlistBean>>bindUntilEvent(FragmentLifecycleEvent.DESTROY_VIEW))
                .subscribe(new DefaultObserver<List<UserAsset.FirstAccountlistBean>>() {
                    @Override
                    public void onNext(List<UserAsset.FirstAccountlistBean> firstAccountlistBeans) {
                        showList(firstAccountlistBeans);
                    }
                });
    }

    /**
     * The adapter and handleEmptyView receive the same list, so the empty view and the rows agree.
     */
    private void showList(List<UserAsset.FirstAccountlistBean> list) {
        adapter.updateData(list);
        handleEmptyView(mRecyclerView, list, mPYEmptyView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the event subscription started in initViews.
        EventBusUtils.unregister(this);
    }

    /**
     * Holds items as Object and casts each one to FirstAccountlistBean, so only such beans may be
     * given to it.
     */
    static class ListAdapter extends BaseListAdapter<Object> {
        /**
         * Returns 0 for every bean, so all rows share one view type.
         */
        protected int getBeanViewType(int position, @NonNull UserAsset.FirstAccountlistBean data) {
            return 0;
        }

        public ListAdapter(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int getLayoutResId(int viewType) {
            // The layout is the same whatever the viewType.
            return R.layout.item_wealth_all;
        }

        @Override
        protected int getViewType(int position, @NonNull Object obj) {
            return getBeanViewType(position, (UserAsset.FirstAccountlistBean) obj);
        }

        @Override
        protected BaseViewHolder getViewHolder(ViewGroup parent, View view, int viewType) {
            //绑定视图
            return new ViewHolder(view, viewType);
        }

        /**
         * One first-level account row: sign, name, amount, and a container for its second-level
         * rows.
         */
        class ViewHolder extends BaseViewHolder {
            @BindView(R.id.tv_flag)
            TextView tvFlag;
            @BindView(R.id.tv_type)
            TextView tvType;
            @BindView(R.id.tv_amount)
            TextView tvAmount;
            @BindView(R.id.ll_second)
            LinearLayout llSecond;

            public ViewHolder(View itemView, int viewType) {
                super(itemView, viewType);
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void onBindData(Object data, int position) {
                bindAccount((UserAsset.FirstAccountlistBean) data, position);
            }

            /**
             * Colors depend only on module. "1" gives red, and any other value, including null,
             * gives green. The "+" set here is then replaced by updateOpenState according to the
             * open flag.
             */
            public void bindAccount(UserAsset.FirstAccountlistBean bean, int position) {
                tvType.setText(bean.getFirstAccountName());
                tvAmount.setText(bean.getShowAmount());
                tvFlag.setText("+");

                if ("1".equals(bean.getModule())) {
                    tvFlag.setTextColor(ToastUtil.getColor(R.color.colorTextRed));
                    tvAmount.setTextColor(ToastUtil.getColor(R.color.colorTextRed));
                } else {
                    tvFlag.setTextColor(ToastUtil.getColor(R.color.colorTextGreen));
                    tvAmount.setTextColor(ToastUtil.getColor(R.color.colorTextGreen));
                }
                // Second-level rows are rebuilt on every bind, including the rebind that each open
                // toggle triggers.
                if (!ListUtil.isEmpty(bean.getSecondAccountList())) {
                    bindSecondAccounts(bean);
                } else {
                    // 复用的 holder 可能残留上一条数据的二级账户
                    llSecond.removeAllViews();
                }
                updateOpenState(bean);
            }

            private void updateOpenState(UserAsset.FirstAccountlistBean bean) {
                if (bean == null) {
                    return;
                }
                // A collapsed row shows "+", and an expanded one shows "-" together with its
                // second-level container.
                tvFlag.setText(bean.isOpen() ? "-" : "+");
                ViewVisibilityUtil.setVisibility(bean.isOpen() ? View.VISIBLE : View.GONE, llSecond);
            }

            private void bindSecondAccounts(UserAsset.FirstAccountlistBean bean) {
                // Clearing first stops rows from piling up. A bean with 3 second accounts, bound
                // once and toggled twice, would otherwise hold 9 child views.
                llSecond.removeAllViews();
                for (int i = 0; i < bean.getSecondAccountList().size(); i++) {
                    // Each child receives the parent's id and name so that an edit can carry its
                    // first-level account.
                    llSecond.addView(createSecondAccountView(bean.getFirstAccountId(), bean.getFirstAccountName(), bean.getSecondAccountList().get(i)));
                }
            }

            /**
             * Plain holder for one inflated second-level row, filled with findViewById instead of
             * binding.
             */
            class SecondAccountHolder {
                TextView tvSecondLeft;
                TextView tvSecondRight;
                TextView tvSecondFlag;

                public SecondAccountHolder(View view) {
                    tvSecondLeft = (TextView) view.findViewById(R.id.tv_second_left);
                    tvSecondRight = (TextView) view.findViewById(R.id.tv_second_right);
                    tvSecondFlag = (TextView) view.findViewById(R.id.tv_flag);
                }
            }

            private View createSecondAccountView(String firstAccountId, String firstAccountName, UserAsset.FirstAccountlistBean secondAccountListBean) {
                // Inflated against llSecond to get its layout params but not attached;
                // bindSecondAccounts adds it.
                View secondView = LayoutInflater.from(context).inflate(R.layout.item_wealth_base, llSecond, false);
                SecondAccountHolder holder = new SecondAccountHolder(secondView);
                holder.tvSecondLeft.setText(secondAccountListBean.getSecondAccountName());
                holder.tvSecondRight.setText(secondAccountListBean.getShowAmount());
                if ("1".equals(secondAccountListBean.getModule())) {
                    holder.tvSecondRight.setTextColor(ToastUtil.getColor(R.color.colorTextRed));
                } else {
                    holder.tvSecondRight.setTextColor(ToastUtil.getColor(R.color.colorTextGreen));
                }
                // Editable rows hide the marker and open the edit page in Modify mode with a
                // UserAssetDic built from the parent account and this row, passing the row's
                // module as the asset type. All other rows keep the marker visible and only show a
                // toast.
                if (secondAccountListBean.canEdit()) {
                    holder.tvSecondFlag.setVisibility(View.GONE);
                    secondView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityNavigator.openNormalPageWithBundle(
                                    v.getContext(),
                                    1797,
                                    PYWealthModifyFragment.createArguments(PYWealthModifyFragment.Type.Modify,
                                            UserAssetDic.transferData(firstAccountId, firstAccountName, secondAccountListBean), secondAccountListBean.getModule()));
                        }
                    });
                } else {
                    holder.tvSecondFlag.setVisibility(View.VISIBLE);
                    secondView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtil.showToast("该账户为示例平台自动导入的账户，不可编辑");
                        }
                    });
                }
                secondView.setTag(holder);
                return secondView;
            }
        }
    }
}
