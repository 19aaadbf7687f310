/*
 * Shows a product's HTML description cut to a set minimum number of lines with an ellipsis, and
 * shows a table of investment-amount bands with their rates below it. newInstance packs the inputs
 * into the fragment arguments. initViews reads them, renders the HTML, measures its full line
 * count on the first pre-draw, then collapses it. Tapping the text or tvMore switches between the
 * full and short text. The expanded state is kept only in tvMore's selected flag, and
 * fullLineCount is shared between the measuring listener and setContentExpanded.
 */
package com.belvitix.puyitou.activity.financing;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.model.INVESTRISELISTBean;
import com.belvitix.puyitou.widget.MyTableView;

import java.util.ArrayList;

public class PYProductDetailContentFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_more)
    TextView tvMore;

    /**
     * The line count of the HTML text before any line limit is applied. It is written once by the
     * pre-draw listener in initViews and stays -1 when the content is empty.
     */
    private int fullLineCount = -1;
    /**
     * The collapsed height in lines, read from an integer resource in initViews before any toggle
     * can happen.
     */
    private int minLines;

    public static PYProductDetailContentFragment newInstance(double applyInterest, ArrayList<INVESTRISELISTBean> rise, String proId, String pro_content) {
        PYProductDetailContentFragment fragment = new PYProductDetailContentFragment();
        Bundle args = new Bundle();
        // The list is stored only when it has items, so bindRiseTable finds no "list" key and
        // hides the table for both null and empty input.
        if (rise != null && rise.size() > 0) {
            args.putParcelableArrayList("list", rise);
        }
        args.putDouble("applyInterest", applyInterest);
        args.putString("id", proId);
        args.putString("content", pro_content);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    protected void initViews() {
        tvMore.setOnClickListener(this);
        tvContent.setOnClickListener(this);
        minLines = getResources().getInteger(R.integer.product_content_line_min);
        if (getArguments() != null) {
            String id = getArguments().getString("id");
            String content = getArguments().getString("content");
            double apply = getArguments().getDouble("applyInterest");
            if (!TextUtils.isEmpty(content)) {
                tvContent.setText(Html.fromHtml(content));
                // The text has no line limit yet at this point, so getLineCount on the first
                // pre-draw gives the full count that expanding later restores.
                tvContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        fullLineCount = tvContent.getLineCount();
                        // The listener is removed first so it measures only once; if it ran again
                        // after collapsing, it would record minLines as the full count.
                        tvContent.getViewTreeObserver().removeOnPreDrawListener(this);
                        setContentExpanded(false);
                        // Returning false skips this frame so the text is never drawn uncollapsed;
                        // the layout request in setContentExpanded starts a new pass.
                        return false;
                    }
                });
            }
            // Called even when content is empty, so the table depends only on the "list" argument.
            bindRiseTable(apply);
        }
    }

    /**
     * Builds a header row plus one two-cell row per bean and hands the rows to MyTableView; the
     * rate cell is (bean rate + apply) * 100, e.g. 0.01 + 0.08 gives about 9 before
     * MoneyUtils.format.
     */
    private void bindRiseTable(double apply) {
        MyTableView table = (MyTableView) rootView.findViewById(R.id.table_view);
        if (getArguments() != null) {
            ArrayList<INVESTRISELISTBean> list = getArguments().getParcelableArrayList("list");
            if (list != null && list.size() > 0) {
                ArrayList<ArrayList<String>> tableDatas = new ArrayList<>();
                ArrayList<String> title = new ArrayList<>();
                title.add(getString(R.string.table_title_tzje));
                title.add(getString(R.string.table_title_yqnhsyl));
                tableDatas.add(title);


                for (INVESTRISELISTBean bean : list) {
                    ArrayList<String> item = new ArrayList<>();
                    // A maximum of "+" marks an open-ended top band that shows only the minimum;
                    // any other value goes through Integer.parseInt, which throws
                    // NumberFormatException for non-numeric text or values outside int range.
                    if (bean.getINVEST_AMOUNT_MAX().equals("+")) {
                        item.add(getString(R.string.table_item_tzje_up
                                , MoneyUtils.formatMoney(bean.getINVEST_AMOUNT_MIN())));
                    } else {
                        int max = Integer.parseInt(bean.getINVEST_AMOUNT_MAX());
                        item.add(getString(R.string.table_item_tzje,
                                MoneyUtils.formatMoney(bean.getINVEST_AMOUNT_MIN())
                                ,
                                MoneyUtils.formatMoney(max)));
                    }
                    double rate = (bean.getRISE_INTEREST_RATE() + apply) * 100;
                    item.add(getString(R.string.table_item_yqnhsyl,
                            MoneyUtils.format(rate)));
                    tableDatas.add(item);
                }
                table.setVisibility(View.VISIBLE);
                table.setContentList(tableDatas);
                // Returning here skips the line below that hides the table.
                return;
            }
        }
        // Reached when there are no arguments or the list is missing or empty.
        table.setVisibility(View.GONE);
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tv_content:
            case R.id.tv_more:
                // Both views share one toggle: flipping tvMore's selected flag sets the new state,
                // and selected means expanded.
                tvMore.setSelected(!tvMore.isSelected());
                setContentExpanded(tvMore.isSelected());
                break;
        }
    }

    /**
     * Setting both max lines and fixed lines pins the height: the full measured count when
     * expanded, minLines with an end ellipsis when collapsed.
     */
    private void setContentExpanded(boolean isExpanded) {
        if (isExpanded) {
            tvContent.setMaxLines(Integer.MAX_VALUE);
            tvContent.setLines(fullLineCount);
            tvContent.setEllipsize(null);
        } else {
            tvContent.setMaxLines(minLines);
            tvContent.setLines(minLines);
            tvContent.setEllipsize(TextUtils.TruncateAt.END);
        }
        // Requests a new measure and redraw, because the line limits changed.
        tvContent.requestLayout();
        tvContent.invalidate();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_product_detail_content;
    }

    @Override
    protected String getPageName() {
        return "项目详情";
    }

    @Override
    protected void loadNetData() {

    }
}
