/*
 * Shows a paged list of the user's holdings for one product category, which can be filtered by
 * holding state. newInstance stores the category and state as arguments, and onAttach reads them
 * back and builds the shared label and filter tables. initViews wires the list and its load-more
 * trigger. loadData3 fetches one page of 10 items through RequestFactory, and showProducts either
 * replaces or extends the products list that the adapter reads. The floating button swaps in a
 * scene with a grid of states; picking a different state resets to page 1 and reloads. Item clicks
 * open a web or native detail page, and an OK result on return reloads from page 1.
 */
package com.belvitix.puyitou.activity.me.myinvest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.transition.ChangeBounds;
import android.support.transition.Fade;
import android.support.transition.Scene;
import android.support.transition.TransitionManager;
import android.support.transition.TransitionSet;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.image.FontManager;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BasePageFragment;
import com.belvitix.puyitou.activity.base.FragmentRequestHelper;
import com.belvitix.puyitou.activity.financing.PYProductDetailActivity;
import com.belvitix.puyitou.activity.web.PYWebViewLauncher;
import com.belvitix.puyitou.model.GSProduct;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.widget.LoadMoreAdapter;
import com.belvitix.puyitou.widget.LoadMoreRecycleView;
import com.belvitix.puyitou.widget.RoundProgressBar;
import com.belvitix.puyitou.widget.recycleview.TopBottomSpaceItemDecoration;

import java.util.ArrayList;

/**
 * List fragment whose rows come from ProductAdapter and whose state filter comes from
 * StateTabAdapter; it acts as the click listener for the floating menu and back buttons.
 */
public class PYMyInvestFragment extends BasePageFragment implements View.OnClickListener {
    /**
     * Scene root: the normal list layout and the state dialog layout are swapped in and out of
     * this container by transitions.
     */
    @BindView(R.id.main_content) View mainView;
    /**
     * Normal content layout, restored as a scene by dismissStateDialog.
     */
    @BindView(R.id.layout) View layoutView;
    @BindView(R.id.lrv_list) LoadMoreRecycleView listView;
    /**
     * Shown by listView when the list has no rows; loadData3 and its callback switch its text
     * between loading and empty messages.
     */
    @BindView(R.id.empty_view) TextView tvEmpty;

    /**
     * Adapter that holds the same products list object, so clearing or adding here changes what it
     * binds.
     */
    private PYMyInvestFragment.ProductAdapter adapter;
    private ArrayList<GSProduct> products;

    // 加载参数
    private int state = 0;
    /**
     * Numeric category text; it is parsed with Integer.parseInt for the request and for choosing
     * the filter grid, so any non-empty value must be a valid integer.
     */
    private String productValue;
    /**
     * 1-based page number for the request; resetting it to 1 makes showProducts replace the list
     * instead of appending to it.
     */
    private int page = 1;
    /**
     * Set by loadData3 and checked by loadData before it starts a load.
     */
    private boolean loading = false;
    /**
     * True while the state grid scene is showing; handleBackPress uses it to close the grid
     * instead of leaving.
     */
    private boolean dialogShowing = false;

    private static SparseArray<String> stateLabels;//持有状态标签

    /**
     * Per-category filter tables, static and built once by onAttach. In each pair, titles[i] is
     * the label for the state value values[i], so both arrays must stay the same length and order.
     */
    private static String[] investStateTitles;
    private static int[] investStateValues;
    private static String[] transferStateTitles;
    private static int[] transferStateValues;
    private static String[] dueStateTitles;
    private static int[] dueStateValues;
    private static String[] finishStateTitles;
    private static int[] finishStateValues;

    /**
     * Decides where a tapped row leads. Type 0 rows open the detail web page. Other rows in state
     * 6 open the native product detail screen, and all remaining rows open the transfer web page.
     */
    private ProductAdapter.ItemClickListener itemListener = new ProductAdapter.ItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // Reads the product at the position captured when the row was bound.
            GSProduct product = products.get(position);
            String url = null;
            if (product.getType() == 0) {
                // Fills the page format with productValue, account id and product id, in that
                // order.
                url = String.format(ServerUrls.getInvestDetailPageFormat(), productValue, product.getAccountId(), product.getProductId());
            } else {
                // 状态为6时打开产品详情页
                if (product.getInvestState() == 6) {
                    // Request code 35 lets onActivityResult reload the list when this screen
                    // returns OK.
                    startActivityForResult(new Intent(getActivity(), PYProductDetailActivity.class)
                            .putExtra("id", product.getTransferId())
                            .putExtra("transfer", true)
                            .putExtra("type", 2), 35);
                    return;
                }
                String tid = product.getTransferId();
                // An empty transfer id is replaced by the literal noZR, so the URL format always
                // gets a fourth non-empty argument.
                if (TextUtils.isEmpty(tid))
                    tid = "noZR";
                url = String.format(ServerUrls.getInvestDetailTransferPageFormat(), productValue, product.getAccountId(), product.getProductId(), tid);
            }
            // Request code 66 marks the web page so that an OK result reloads the list.
            PYWebViewLauncher.from(PYMyInvestFragment.this).url(url).requestCode(66).start();
        }
    };

    /**
     * Factory that puts the category and the initial state filter into the arguments; onAttach
     * reads them back under the same keys.
     */
    public static PYMyInvestFragment newInstance(String productValue, int state) {
        PYMyInvestFragment fragment = new PYMyInvestFragment();
        Bundle bundle = new Bundle();
        bundle.putString("productValue", productValue);
        bundle.putInt("state", state);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A missing argument bundle leaves productValue null and state 0. loadData3 and
        // showStateDialog then return early on the empty productValue.
        if (getArguments() != null) {
            productValue = getArguments().getString("productValue");
            state = getArguments().getInt("state", 0);
        }
        // The static tables are built only by the first instance attached in the process; later
        // instances reuse the strings resolved from that first context.
        if (stateLabels == null) {
            stateLabels = new SparseArray<>();
            // Label for each investment state value, looked up by ProductAdapter through the
            // product's invest state. Values 1 and 8 share the same string resource.
            stateLabels.put(0, getString(R.string.state_all));
            stateLabels.put(1, getString(R.string.state_mjz));
            stateLabels.put(2, getString(R.string.state_cyz));
            stateLabels.put(3, getString(R.string.state_yzr));
            stateLabels.put(4, getString(R.string.state_yqs));
            stateLabels.put(5, getString(R.string.state_rgz));
            stateLabels.put(6, getString(R.string.state_zrz));
            stateLabels.put(7, getString(R.string.state_ylb));
            stateLabels.put(8, getString(R.string.state_mjz));
            stateLabels.put(9, getString(R.string.state_mjcg));
            stateLabels.put(10, getString(R.string.state_yxz));
            stateLabels.put(11, getString(R.string.state_qsz));
            stateLabels.put(12, getString(R.string.state_kzr));

            // Filter grid for category 1: six titles paired with values 0, 1, 2, 12, 6 and 4.
            investStateTitles = new String[]{getString(R.string.state_all), getString(R.string.state_mjz), getString(R.string.state_cyz), getString(R.string.state_kzr), getString(R.string.state_zrz), getString(R.string.state_yqs)
            };
            investStateValues = new int[]{0, 1, 2, 12, 6, 4};

            // Filter grid for category 2 with four entries; categories 4 and 5 below have five and
            // six entries.
            transferStateTitles = new String[]{getString(R.string.state_all), getString(R.string.state_mjz), getString(R.string.state_cyz), getString(R.string.state_yqs)
            };
            transferStateValues = new int[]{0, 1, 2, 4};

            dueStateTitles = new String[]{getString(R.string.state_all), getString(R.string.state_mjz), getString(R.string.state_cyz), getString(R.string.state_qsz), getString(R.string.state_yqs)
            };
            dueStateValues = new int[]{0, 1, 2, 11, 4};

            finishStateTitles = new String[]{getString(R.string.state_all), getString(R.string.state_mjz), getString(R.string.state_mjcg), getString(R.string.state_yxz), getString(R.string.state_qsz), getString(R.string.state_yqs)
            };
            finishStateValues = new int[]{0, 8, 9, 10, 11, 4};
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from one of the two screens launched by item clicks (codes 35 and 66)
        // triggers a reload, restarting at page 1 so the list is replaced.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 35 || requestCode == 66) {
                page = 1;
                loadData3();
            }
        }
    }

    @Override
    protected void initViews() {
        // The floating button first opens the state grid through onClick; showStateGrid later
        // gives the button found under mainView a close listener.
        rootView.findViewById(R.id.fab_menu).setOnClickListener(this);
        products = new ArrayList<>();
        // The adapter gets the same products list that showProducts fills, plus itemListener for
        // row taps.
        adapter = new PYMyInvestFragment.ProductAdapter(getActivity(), listView, products, itemListener);
        listView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        listView.setAdapter(adapter);
        listView.setEmptyView(tvEmpty);
        // Adds top and bottom spacing to rows, using the list_divider_height dimension converted
        // to whole pixels.
        listView.addItemDecoration(new TopBottomSpaceItemDecoration((int) getResources().getDimension(R.dimen.list_divider_height)));
        // Each load-more event moves to the next page before fetching, so showProducts appends
        // rather than replaces.
        listView.setLoadMoreListener(new LoadMoreRecycleView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                loadData3();
            }
        });
        registerLoginStateReceiver(new FragmentRequestHelper.UserInfoStateListener() {
            @Override
            public void onUserInfoStateChanged(int state) {
                // State 2 closes the host activity. State 6 restarts from page 1 and reloads.
                switch (state) {
                    case 2:
                        getActivity().finish();
                        break;
                    case 6:
                        page = 1;
                        loadData3();
                        break;
                }
            }
        });
    }

    /**
     * Requests one page of products for the current category, state and page, with a fixed page
     * size of 10 that matches the threshold in showProducts.
     */
    private void loadData3 () {
        // Without a category there is nothing to request, so the empty message is shown at once.
        if (TextUtils.isEmpty(productValue)) {
            tvEmpty.setText(R.string.list_view_empty);
            return;
        }
        // Marks that a load has started and shows the loading text until onComplete sets the empty
        // text back.
        loading = true;
        tvEmpty.setText(R.string.list_view_loading);
        // The request is registered through addRequest. Both result callbacks check
        // isFragmentDetach before touching the views.
        addRequest(RequestFactory.getInstance().getGsProducts(Integer.parseInt(productValue),String.valueOf(
                state),String.valueOf(page),String.valueOf(10),
                new ResultCallback<ArrayList<GSProduct>>() {
                    @Override
                    public void onSuccess(ArrayList<GSProduct> result) {
                        if (!isFragmentDetach())
                            showProducts(result);
                    }
                    @Override
                    public void onFailure(int code, String msg) {
                        if (!isFragmentDetach())
                            onHttpError(code, msg);
                    }

                    @Override
                    public void onComplete() {
                        tvEmpty.setText(R.string.list_view_empty);
                    }
                }));
    }
    /**
     * Merges a fetched page into products. Page 1 replaces the current rows and later pages append
     * to them.
     */
    private void showProducts(ArrayList<GSProduct> result) {
        if (page == 1)
            products.clear();
        if (result != null) {
            products.addAll(result);
            // A full page keeps load-more on: with page size 10, a reply of 10 items allows
            // another page and a reply of 7 turns it off. A null result leaves the load-more
            // setting unchanged.
            listView.setLoadMoreEnable(result.size() >= 10);
        }
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Hands the click to the VdsAgent instrumentation first, then dispatches on the view id.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.fab_menu:
                showStateDialog();
                break;
            case R.id.btn_back:
                back();
                break;
        }
    }

    // 显示状态对话框
    private void showStateDialog() {
        // Without a category there is no filter table to show, so the grid does not open.
        if (TextUtils.isEmpty(productValue))
            return;
        // Builds a scene that inflates the state dialog layout into mainView and replaces the list
        // layout shown there.
        Scene stateScene = Scene.getSceneForLayout((ViewGroup) mainView, R.layout.layout_invest_state_dialog, getActivity());
        // The grid can only be set up after the dialog layout is in mainView, because
        // showStateGrid looks up its views there; so it runs as the scene's enter action.
        stateScene.setEnterAction(new Runnable() {
            @Override
            public void run() {
                showStateGrid();
            }
        });
        TransitionManager.go(stateScene);
        // Set after the transition starts so that handleBackPress and the close listeners can
        // dismiss the grid.
        dialogShowing = true;
    }

    // 列表->网格过程的处理
    private void showStateGrid() {
        // Picks the title and value tables for the category. Only categories 1, 2, 4 and 5 have
        // tables; any other value returns before anything is shown.
        int type = Integer.parseInt(productValue);
        String[] titles = null;
        int[] stateValues = null;
        if (type == 1)
            titles = investStateTitles;
        else if (type == 4)
            titles = dueStateTitles;
        else if (type == 5)
            titles = finishStateTitles;
        else if(type == 2)
            titles = transferStateTitles;
        switch (type) {
            case 1:
                stateValues = investStateValues;
                break;
            case 2:
                stateValues = transferStateValues;
                break;
            case 4:
                stateValues = dueStateValues;
                break;
            case 5:
                stateValues = finishStateValues;
        }
        if (null == titles)
            return;
        // Highlights the entry whose value equals the current state. If the current state is not
        // in the table, the first entry stays selected. For category 5 with state 10 the loop
        // stops at index 3.
        int selectedPosition = 0;
        for (int i = 0, len = stateValues.length; i < len; i++) {
            if (stateValues[i] == state) {
                selectedPosition = i;
                break;
            }
        }

        // Final copy of the chosen value table, used by the selection callback below.
        final int[] values = stateValues;
        RecyclerView stateGrid = (RecyclerView) mainView.findViewById(R.id.list_view);
        // Three columns, so the six-entry tables fill two rows.
        stateGrid.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // A tap closes the grid first. Only a different value then changes state, scrolls to the
        // top, clears the rows and reloads page 1; tapping the current state just closes.
        stateGrid.setAdapter(new StateTabAdapter(getActivity(), titles, selectedPosition, new StateSelectListener() {
            @Override
            public void onStateSelected(int position) {
                dismissStateDialog();
                if (state != values[position]) {
                    state = values[position];
                    listView.scrollToPosition(0);
                    page = 1;
                    if (adapter != null)
                        adapter.clearItems();
                    loadData3();
                }
            }
        }));
        // Tapping the floating button or the layout under mainView closes the grid without
        // changing the filter.
        View.OnClickListener mCloseListener = new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dismissStateDialog();
            }
        };
        mainView.findViewById(R.id.fab_menu).setOnClickListener(mCloseListener);
        mainView.findViewById(R.id.layout).setOnClickListener(mCloseListener);
    }

    // 消失状态对话框
    private void dismissStateDialog() {
        // Returns mainView to the list layout. The transition set runs ChangeBounds first and the
        // fade-in only after it ends, because the ordering is sequential.
        dialogShowing = false;
        ChangeBounds firstTransition = new ChangeBounds();
        Fade secondTransition = new Fade(Fade.IN);
        TransitionSet transitionSet = new TransitionSet();
        transitionSet.setOrdering(TransitionSet.ORDERING_SEQUENTIAL);
        transitionSet.addTransition(firstTransition).addTransition(secondTransition);
        TransitionManager.go(new Scene((ViewGroup) mainView, layoutView), transitionSet);
    }

    @Override
    public boolean handleBackPress() {
        // Consumes the back press only while this page is visible and the grid is open, so back
        // closes the grid before it can leave the screen.
        if (isPageVisible() && dialogShowing) {
            dismissStateDialog();
            return true;
        }
        return false;
    }

    @Override
    protected String getPageName() {
        return "固收列表";
    }

    @Override
    protected int getLayoutId() {
        // Layout resource this page supplies to its base class.
        return R.layout.fragment_my_invest_list;
    }

    @Override
    protected void onPageHidden() {

    }

    @Override
    protected void loadData() {
        // Skips the call once loadData3 has set loading.
        if (!loading) {
            loadData3();
        }
    }

    @Override
    protected void loadNetData() {

    }

    //状态选择回调
    private interface StateSelectListener {
        void onStateSelected(int position);
    }

    /**
     * Binds product rows. Rows with product type id 1 use bindFixedProduct; all other rows use the
     * state switch, and type ids 4 and 5 then get extra styling.
     */
    static class ProductAdapter extends LoadMoreAdapter {
        private final LayoutInflater inflater;
        private final ArrayList<GSProduct> products;
        private ItemClickListener listener;
        /**
         * Colors resolved once in the constructor and reused on every bind.
         */
        private int primaryColor,blueColor, blackColor1, blackColor2, blackColor3;
        private Context context;
        /**
         * Keeps a reference to the fragment's list rather than a copy, so getDataSize and binding
         * always see the fragment's current rows.
         */
        public ProductAdapter(Context context, LoadMoreRecycleView listView, ArrayList<GSProduct> products, ItemClickListener listener) {
            super(listView);
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.products = products;
            this.listener = listener;
            blackColor1 = context.getResources().getColor(R.color.color_black1);
            primaryColor = context.getResources().getColor(R.color.colorPrimaryDark);
            blueColor = context.getResources().getColor(R.color.colorBlue);
            blackColor2 = context.getResources().getColor(R.color.color_black2);
            blackColor3 = context.getResources().getColor(R.color.color_black3);
        }

        @Override
        public LoadMoreViewHolder createItemHolder(ViewGroup parent) {
            // Every row inflates the same item layout; the bind methods change the labels, values
            // and visibility per state.
            return new ProductViewHolder(inflater.inflate(R.layout.layout_gushou_item, parent, false));
        }

        @Override
        public void bindItemHolder(LoadMoreViewHolder holder, int position) {
            // Rows are laid out in order: the state label first, then a default yield text and
            // icon, then per-type fields. The later methods may overwrite the yield text and icon
            // set here.
            ProductViewHolder h = (ProductViewHolder) holder;
            GSProduct product = products.get(position);
            int state = product.getInvestState();
            // 顶部状态标签
            String stateText = resolveStateLabel(context,stateLabels.get(state), product.getApplyEndDate(), product.getSystemDate());
            // The label comes from the static stateLabels table, possibly replaced by
            // resolveStateLabel.
            h.stateText.setText(stateText);
            final int type = product.getType();
            // 预期年化收益率
            String rateValue = MoneyUtils.format(product.getApplyInterest() * 100.0);
            // Default yield text: the apply interest times 100 inserted into the gushou_yqnhsyl
            // resource and rendered as HTML.
            final String yqnhsyl = context.getString(R.string.gushou_yqnhsyl, rateValue);
            h.yieldText.setText(Html.fromHtml(yqnhsyl));
            if(product.isShowImg()) {
                h.activityIcon.setVisibility(View.VISIBLE);
            } else {
                h.activityIcon.setVisibility(View.GONE);
            }
            // The product type id picks the binding path: 1 goes to bindFixedProduct, and any
            // other value shows the dssy block and hides the progress ring.
            int isFixed = product.getProductTypeId();
            if (isFixed == 1) {
                bindFixedProduct(h, product);
            } else {
                h.dssyLayout.setVisibility(View.VISIBLE);
                h.progressBar.setVisibility(View.GONE);
                // 基本信息:待首益/项目名/到期日/投资金额
                switch (state) {
                    case 1:
                        h.subNameText.setVisibility(View.GONE);
                        h.nameText.setText(product.getProductName());
                        h.dateLabel.setText(R.string.dead_line);
                        h.dateText.setText(product.getApplyEndDate());
                        h.amountLabel.setText(R.string.tzje);
                        h.amountText.setText(MoneyUtils.formatMoney(product.getInvestAmount()));
                        h.dssyLabel.setText(R.string.dssy);
                        h.dssyText.setText(R.string.dssy_empty);
                        break;
                    case 2:
                    case 12:
                        h.subNameText.setVisibility(View.GONE);
                        h.nameText.setText(product.getProductName());
                        h.dateLabel.setText(R.string.dead_line);
                        h.dateText.setText(product.getApplyEndDate());
                        h.amountLabel.setText(R.string.tzje);
                        h.amountText.setText(MoneyUtils.formatMoney(product.getInvestAmount()));
                        h.dssyLabel.setText(R.string.dssy);
                        h.dssyText.setText(MoneyUtils.formatMoney(product.getUngatherInterest()));
                        break;
                    case 3:
                        h.subNameText.setVisibility(View.GONE);
                        h.nameText.setText(product.getProductName());
                        h.dateLabel.setText(R.string.zr_start_date);
                        h.dateText.setText(product.getTransferApplyTime());
                        h.amountLabel.setText(R.string.zrjg);
                        h.amountText.setText(MoneyUtils.formatMoney(product.getTransferAmount()));
                        h.dssyLabel.setText(R.string.pfhb);
                        h.dssyText.setText(MoneyUtils.formatMoney(product.getTransferHongli()));
                        break;
                    case 4:
                        // For state 4, type 0 rows show the bank short name with the product name
                        // below and the apply end date. Other types show only the product name
                        // with the end date.
                        if (type == 0) {
                            h.subNameText.setVisibility(View.VISIBLE);
                            h.nameText.setText(product.getBankShortName());
                            h.subNameText.setText(product.getProductName());
                            h.dateLabel.setText(R.string.dead_line);
                            h.dateText.setText(product.getApplyEndDate());
                        } else {
                            h.nameText.setText(product.getProductName());
                            h.subNameText.setVisibility(View.GONE);
                            h.dateLabel.setText(R.string.qingsuan_date);
                            h.dateText.setText(product.getEndDate());
                        }
                        h.amountLabel.setText(R.string.tzje);
                        h.amountText.setText(MoneyUtils.formatMoney(product.getInvestAmount()));
                        h.dssyLabel.setText(R.string.yssy);
                        h.dssyText.setText(MoneyUtils.formatMoney(product.getActInterest()));
                        break;
                    case 6:
                        h.subNameText.setVisibility(View.GONE);
                        h.nameText.setText(product.getProductName());
                        h.dateLabel.setText(R.string.zr_start_date);
                        h.dateText.setText(product.getTransferApplyTime());
                        h.amountLabel.setText(R.string.zrjg);
                        h.amountText.setText(MoneyUtils.formatMoney(product.getTransferAmount()));
                        h.dssyLabel.setText(R.string.zrhb);
                        h.dssyText.setText(MoneyUtils.formatMoney(product.getTransferHongli()));
                        break;
                    case 8:
                    case 9:
                        h.subNameText.setVisibility(View.VISIBLE);
                        h.nameText.setText(product.getBankShortName());
                        h.subNameText.setText(product.getProductName());
                        h.dateLabel.setText(R.string.dead_line);
                        h.dateText.setText(product.getApplyEndDate());
                        h.amountLabel.setText(R.string.tzje);
                        h.amountText.setText(MoneyUtils.formatMoney(product.getInvestAmount()));
                        h.dssyLabel.setText(R.string.dssy);
                        // States 8 and 9 share one layout; only state 9 shows the ungathered
                        // interest, and state 8 shows the dssy_empty text.
                        if (state == 9)
                            h.dssyText.setText(MoneyUtils.formatMoney(product.getUngatherInterest()));
                        else
                            h.dssyText.setText(R.string.dssy_empty);
                        break;
                    case 10:
                    case 11:
                        h.subNameText.setVisibility(View.VISIBLE);
                        h.nameText.setText(product.getBankShortName());
                        h.subNameText.setText(product.getProductName());
                        h.dateLabel.setText(R.string.dead_line);
                        h.dateText.setText(product.getApplyEndDate());
                        h.amountLabel.setText(R.string.tzje);
                        h.amountText.setText(MoneyUtils.formatMoney(product.getInvestAmount()));
                        h.dssyLabel.setText(R.string.dssy);
                        h.dssyText.setText(MoneyUtils.formatMoney(product.getUngatherInterest()));
                        break;
                }
                // 待收益背景,待收益标签
                if (isFixed == 4) {
                    // Type id 4 rows get colors, icons and a rebuilt yield text. Type id 5 rows
                    // only get colors.
                    applyStateStyle(h, product);
                } else if (isFixed == 5) {
                    transferStateStyle(h, product);
                }
            }

            // The row click is wired only when a listener was supplied, and it reports the
            // position bound here.
            if (listener != null) {
                h.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        listener.onItemClick(position);
                    }
                });
            }
        }

        /**
         * Styles rows of product type id 4. States 3 and 4 show their icons disabled, and state 4
         * also uses the muted yield and label colors.
         */
        private void applyStateStyle(ProductViewHolder h, GSProduct product) {
            int state = product.getInvestState();
            // The date uses the primary color in states 1 and 2 and black3 otherwise.
            if (state == 1 || state == 2) {
                h.dateText.setTextColor(primaryColor);
            } else {
                h.dateText.setTextColor(blackColor3);
            }
            boolean enabled = true;
            if (state == 3 || state == 4)
                enabled = false;
            if (state == 4) {
                h.yieldText.setTextColor(blackColor1);
                h.stateText.setTextColor(blackColor2);
            } else {
                h.yieldText.setTextColor(primaryColor);
                h.stateText.setTextColor(blueColor);
            }
            // Rebuilds the yield text in two parts. A positive ps_rose rate is split out of the
            // apply rate: 0.08 and 0.01 give (0.08 - 0.01) * 100 and 0.01 * 100. Otherwise a
            // positive add rate is shown next to the full apply rate, and failing both, only the
            // apply rate is shown.
            double psRoseInterest = product.getPs_rose_interest_rate();
            double applyInterest = product.getApplyInterest();
            String strRate;
            // The icon is shown only when both isShowImg and isShowJXImg are true; this replaces
            // the visibility set in bindItemHolder.
            if(product.isShowImg() && product.isShowJXImg()) {
                h.activityIcon.setVisibility(View.VISIBLE);
                h.activityIcon.setImageResource(R.drawable.ic_dht_jx_s);
                h.activityIcon.setEnabled(enabled);
            } else {
                h.activityIcon.setVisibility(View.GONE);
            }
            if(psRoseInterest > 0) {
                strRate = context.getString(R.string.gushou_yqnhsyl_gdjx, MoneyUtils.format(
                        (applyInterest - psRoseInterest) * 100.0), MoneyUtils.format(psRoseInterest * 100.0));
            } else if( product.getApplyInterestAdd() > 0){
                strRate = context.getString(R.string.gushou_yqnhsyl_gdjx, MoneyUtils.format(applyInterest
                        * 100.0), MoneyUtils.format(product.getApplyInterestAdd() * 100.0));
            } else {
                strRate = context.getString(R.string.gushou_yqnhsyl, MoneyUtils.format(applyInterest * 100.0));
            }
            // The auto icon is dimmed in the same cases as the activity icon.
            if(product.isAutoInvest()) {
                h.autoIcon.setEnabled(enabled);
                h.autoIcon.setVisibility(View.VISIBLE);
            } else {
                h.autoIcon.setVisibility(View.GONE);
            }
            h.yieldText.setText(Html.fromHtml(strRate));
        }

        private void transferStateStyle(ProductViewHolder h, GSProduct product) {
            // Colors rows of product type id 5. The date is highlighted in states 8 to 11, and
            // state 4 gets the muted yield and label colors.
            int state = product.getInvestState();
            if (state == 8 || state == 9 ||
                    state == 10 || state == 11)
                h.dateText.setTextColor(primaryColor);
            else
                h.dateText.setTextColor(blackColor3);
            if (state == 4) {
                h.yieldText.setTextColor(blackColor1);
                h.stateText.setTextColor(blackColor2);
            } else {
                h.yieldText.setTextColor(primaryColor);
                h.stateText.setTextColor(blueColor);
            }
        }

        /**
         * Binds rows of product type id 1. Each handled state sets the date, amount and either the
         * dssy block or the progress ring, plus colors. States 3 and 4 also turn enabled off,
         * which dims the icons.
         */
        private void bindFixedProduct(ProductViewHolder h, GSProduct product) {
            h.subNameText.setVisibility(View.GONE);
            h.nameText.setText(product.getProductName());
            double value, rate;
            // States without a case here leave the labels and colors as they were and show an
            // amount of 0.
            int state = product.getInvestState();
            boolean enabled = true;
            String strRate;
            switch (state) {
                case 1:
                    h.dateLabel.setText(R.string.dead_line);
                    h.dateText.setText(product.getApplyEndDate());
                    h.amountLabel.setText(R.string.tzje);
                    value = product.getInvestAmount();
                    h.dssyLayout.setVisibility(View.VISIBLE);
                    h.progressBar.setVisibility(View.GONE);
                    h.dssyLabel.setText(R.string.dssy);
                    h.dssyText.setText(R.string.dssy_empty);
                    h.stateText.setTextColor(blueColor);
                    h.dateText.setTextColor(primaryColor);
                    h.yieldText.setTextColor(primaryColor);
                    break;
                case 2:
                case 12:
                    h.dateLabel.setText(R.string.dead_line);
                    h.dateText.setText(product.getApplyEndDate());
                    h.amountLabel.setText(R.string.tzje);
                    value = product.getInvestAmount();
                    h.dssyLayout.setVisibility(View.VISIBLE);
                    h.progressBar.setVisibility(View.GONE);
                    // Both states show the yqzsy label: state 2 with the expected interest, state
                    // 12 with the ungathered interest.
                    if (state == 2) {
                        h.dssyLabel.setText(R.string.yqzsy);
                        h.dssyText.setText(MoneyUtils.formatMoney(product.getExpectedInterest()));
                    } else {
                        h.dssyLabel.setText(R.string.yqzsy);
                        h.dssyText.setText(MoneyUtils.formatMoney(product.getUngatherInterest()));
                    }
                    h.stateText.setTextColor(blueColor);
                    h.dateText.setTextColor(primaryColor);
                    h.yieldText.setTextColor(primaryColor);
                    break;
                case 6:
                    h.dateLabel.setText(R.string.zr_start_date);
                    h.dateText.setText(product.getTransferApplyTime());
                    h.amountLabel.setText(R.string.zrjg);
                    value = product.getTransferAmount();
                    h.dssyLayout.setVisibility(View.GONE);
                    h.progressBar.setVisibility(View.VISIBLE);
                    // The schedule is a fraction scaled to whole percent and truncated, so 0.456
                    // gives 45.
                    h.progressBar.setProgress((int) (product.getInvestSchedul() * 100.0));
                    h.stateText.setTextColor(blueColor);
                    h.dateText.setTextColor(primaryColor);
                    h.yieldText.setTextColor(primaryColor);
                    break;
                case 3:
                    h.dateLabel.setText(R.string.zr_start_date);
                    h.dateText.setText(product.getTransferApplyTime());
                    h.amountLabel.setText(R.string.zrjg);
                    value = product.getTransferAmount();
                    h.dssyLayout.setVisibility(View.VISIBLE);
                    h.progressBar.setVisibility(View.GONE);
                    h.dssyLabel.setText(R.string.pfhb);
                    h.dssyText.setText(MoneyUtils.formatMoney(product.getTransferHongli()));
                    h.stateText.setTextColor(blackColor2);
                    h.dateText.setTextColor(blackColor3);
                    h.yieldText.setTextColor(blackColor1);
                    enabled = false;
                    break;
                case 4:
                    h.dateLabel.setText(R.string.qingsuan_date);
                    h.dateText.setText(product.getEndDate());
                    h.amountLabel.setText(R.string.tzje);
                    value = product.getInvestAmount();
                    h.dssyLayout.setVisibility(View.VISIBLE);
                    h.progressBar.setVisibility(View.GONE);
                    h.dssyLabel.setText(R.string.yssy);
                    h.dssyText.setText(MoneyUtils.formatMoney(product.getActInterest()));
                    h.stateText.setTextColor(blackColor2);
                    h.dateText.setTextColor(blackColor3);
                    h.yieldText.setTextColor(blackColor1);
                    enabled = false;
                    break;
                default:
                    value = 0;
                    break;
            }
            h.amountText.setText(MoneyUtils.formatMoney(value));
            rate = product.getApplyInterest();

            String rateText= MoneyUtils.format(rate * 100.0);
            // When both icon flags are set, the szn icon takes precedence over the jx icon.
            if(product.isShowImg() && product.isShowSZNImg()) {
                h.activityIcon.setVisibility(View.VISIBLE);
                h.activityIcon.setImageResource(R.drawable.ic_dht_szn_s);
                h.activityIcon.setEnabled(enabled);
            } else if(product.isShowImg() && product.isShowJXImg()) {
                h.activityIcon.setVisibility(View.VISIBLE);
                h.activityIcon.setImageResource(R.drawable.ic_dht_jx_s);
                h.activityIcon.setEnabled(enabled);
            } else {
                h.activityIcon.setVisibility(View.GONE);
            }
            // A positive add rate is shown next to the base rate with the gdjx format; otherwise
            // only the base rate is shown.
            if( product.getApplyInterestAdd() > 0) {
                strRate = context.getString(R.string.gushou_yqnhsyl_gdjx, rateText, MoneyUtils.format(
                        product.getApplyInterestAdd() * 100.0));
            } else {
                strRate = context.getString(R.string.gushou_yqnhsyl, rateText);
            }
            if(product.isAutoInvest()) {
                h.autoIcon.setEnabled(enabled);
                h.autoIcon.setVisibility(View.VISIBLE);
            } else {
                h.autoIcon.setVisibility(View.GONE);
            }
            h.yieldText.setText(Html.fromHtml(strRate));
        }

        // 系统日期晚于截止日期时替换状态标签
        private String resolveStateLabel(Context context,String stateText, String applyEnd, String systemDate) {
            // Shows the qsz label instead of cyz once systemDate sorts after applyEnd. The two
            // dates are compared as text, so the order is chronological only when both strings
            // share a zero-padded, year-first format. When the label matches, systemDate must not
            // be null. A null label never matches.
            if (context.getString(R.string.state_cyz).equals(stateText) && systemDate.compareTo(applyEnd) > 0)
                stateText = context.getString(R.string.state_qsz);
            return stateText;
        }

        @Override
        public int getDataSize() {
            return products.size();
        }

        interface ItemClickListener {
            void onItemClick(int position);
        }

        /**
         * Holds the row's views, found once per inflated row.
         */
        public class ProductViewHolder extends LoadMoreViewHolder {
            TextView nameText, stateText, dateText, dateLabel, subNameText, yieldText, amountLabel, amountText, dssyLabel, dssyText;
            RoundProgressBar progressBar;
            ImageView activityIcon,autoIcon;
            View dssyLayout;
            public ProductViewHolder(View itemView) {
                super(itemView);
                nameText = (TextView) itemView.findViewById(R.id.tv_name);
                stateText = (TextView) itemView.findViewById(R.id.tv_state);
                dateText = (TextView) itemView.findViewById(R.id.tv_date);
                dateLabel = (TextView) itemView.findViewById(R.id.tv_date_text);
                subNameText = (TextView) itemView.findViewById(R.id.tv_sub_name);
                yieldText = (TextView) itemView.findViewById(R.id.tv_yqnhsyl);
                amountLabel = (TextView) itemView.findViewById(R.id.tv_tzje_text);
                amountText = (TextView) itemView.findViewById(R.id.tv_tzje);
                dssyLayout = itemView.findViewById(R.id.rl_dssy);
                // The dssy label and value are looked up inside dssyLayout, which is shown or
                // hidden as a whole.
                dssyLabel = (TextView) dssyLayout.findViewById(R.id.tv_dssy_text);
                dssyText = (TextView) dssyLayout.findViewById(R.id.tv_dssy);
                progressBar = (RoundProgressBar) itemView.findViewById(R.id.rpb_progress);
                activityIcon = (ImageView)itemView.findViewById(R.id.iv_activity);
                autoIcon = (ImageView)itemView.findViewById(R.id.iv_auto);
                // The shared FontManager font is applied to the yield, amount and dssy value
                // fields.
                FontManager.getInstance().applyFont(yieldText);
                FontManager.getInstance().applyFont(amountText);
                FontManager.getInstance().applyFont(dssyText);

            }

        }

        // 清空列表数据
        public void clearItems() {
            // Empties the list shared with the fragment and redraws, so old rows are gone before a
            // new filter's first page arrives.
            products.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Grid adapter for the state filter. It shows the titles, marks the entry at selectedIndex as
     * selected, and reports taps by position so the fragment can map them to its value table.
     */
    private static class StateTabAdapter extends RecyclerView.Adapter {
        private String[] titles;
        private int selectedIndex;
        private StateSelectListener listener;
        private final LayoutInflater inflater;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindStateViewHolder((StateTabViewHolder)holder,position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createStateViewHolder(parent,viewType);
        }

        /**
         * The listener may be null, in which case the entries are displayed but tapping them does
         * nothing.
         */
        StateTabAdapter(Context context, String[] titles, int selectedIndex, StateSelectListener listener) {
            this.inflater = LayoutInflater.from(context);
            this.titles = titles;
            this.selectedIndex = selectedIndex;
            this.listener = listener;
        }
        public StateTabViewHolder createStateViewHolder(ViewGroup parent, final int viewType) {
            return new StateTabViewHolder(inflater.inflate(R.layout.layout_invest_state_item, parent, false));
        }
        public void bindStateViewHolder(final StateTabViewHolder vh, int position) {
            // Uses the holder's adapter position instead of the position argument to choose the
            // title and the selected mark.
            int pos = vh.getAdapterPosition();
            vh.label.setText(titles[pos]);
            vh.label.setSelected(pos == selectedIndex);
            if (listener != null) {
                vh.label.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Reads the position at click time, so the index passed to onStateSelected
                        // matches the holder's current place in the grid.
                        listener.onStateSelected(vh.getAdapterPosition());
                    }
                });
            }
        }
        @Override
        public int getItemCount() {
            // A null title array produces an empty grid.
            return titles == null ? 0 : titles.length;
        }

        class StateTabViewHolder extends RecyclerView.ViewHolder {
            TextView label;

            public StateTabViewHolder(View itemView) {
                super(itemView);
                label = (TextView) itemView.findViewById(R.id.text);
            }
        }
    }
}
