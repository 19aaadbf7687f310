/*
 * List adapter for net-shop customer search results, with two row layouts: a simple name and phone
 * suggestion row, and a fuller customer row with money figures. Every row takes its view type from
 * the adapter-wide searchType rather than from its data. getViewHolder and getLayoutResId map that
 * type to a holder and a layout. Both holders color keyword with colorPrimary in the texts they
 * show, so setKeyword and setSearchType affect rows bound after the call.
 */
package com.belvitix.puyitou.activity.me.netshop.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvitix.lib.base.baseadapter.BaseListAdapter;
import com.belvitix.lib.base.baseadapter.BaseViewHolder;
import com.belvitix.lib.image.FontManager;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.lib.utils.MultiSpanUtil;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.model.NetShopCustomerList;
import com.belvitix.ui.util.ViewVisibilityUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class NetShopSearchListAdapter extends BaseListAdapter {
    /**
     * Defaults to the suggestion row; CustomerViewHolder also reads values 3 and 4 to choose its
     * amount line.
     */
    private int searchType = AdapterViewType.TYPE_SEARCH_SIMPLE;
    private String keyword;

    @Override
    protected int getViewType(int position, @NonNull Object data) {
        // Casts each item to NetShopCustomerList, so list data must be of that type.
        return resolveViewType(position, (NetShopCustomerList) data);
    }

    /**
     * With SOURCE retention the annotation is gone at runtime; only its int constants are used, as
     * searchType and view type values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AdapterViewType {
        int TYPE_SEARCH = 1;
        int TYPE_SEARCH_SIMPLE = 2;
    }

    public NetShopSearchListAdapter(@NonNull Context context) {
        super(context);
        //默认是搜索联想词
        searchType = AdapterViewType.TYPE_SEARCH_SIMPLE;
    }

    public int getSearchType() {
        return searchType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Ignores position and data: every row gets the current searchType, so all rows share one
     * layout.
     */
    protected int resolveViewType(int position, @NonNull NetShopCustomerList data) {
        return searchType;
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, View view, int viewType) {
        // Type 1 gets the customer row, type 2 the suggestion row, and any other value gets null.
        switch (viewType) {
            case AdapterViewType.TYPE_SEARCH:
                return new CustomerViewHolder(view, viewType);
            case AdapterViewType.TYPE_SEARCH_SIMPLE:
                return new SearchInputViewHolder(view, viewType);
            default:
                return null;
        }
    }

    @Override
    protected int getLayoutResId(int viewType) {
        switch (viewType) {
            case AdapterViewType.TYPE_SEARCH:
                return R.layout.layout_ns_customer;
            case AdapterViewType.TYPE_SEARCH_SIMPLE:
                return R.layout.layout_search_input;
            default:
                return 0;
        }
    }


    /**
     * Full customer row for TYPE_SEARCH: the name with the phone, plus a block of money figures.
     */
    private class CustomerViewHolder extends BaseViewHolder {
        TextView nameView;
        TextView amountView;
        TextView investView;
        LinearLayout investLayout;

        public CustomerViewHolder(View itemView, int viewType) {
            super(itemView, viewType);
            nameView = (TextView) findViewById(R.id.tv_name);
            amountView = (TextView) findViewById(R.id.tv_customer_amount);
            investView = (TextView) findViewById(R.id.tv_customer_invest);
            investLayout = (LinearLayout) findViewById(R.id.ll_invest);

            // Applies FontManager's font to the three text views once per holder, not on every
            // bind.
            FontManager.getInstance().applyFont(nameView);
            FontManager.getInstance().applyFont(amountView);
            FontManager.getInstance().applyFont(investView);
        }

        @Override
        public void onBindData(Object data, int position) {
            bindCustomer((NetShopCustomerList) data, position);
        }

        public void bindCustomer(NetShopCustomerList customer, int position) {
            // Name, or "--" when empty, and phone share one TextView on two lines. The phone part
            // is set to size 12 and colored color_black2, then keyword is colored colorPrimary.
            // For example, an empty name with phone 13800000000 gives "--\n13800000000".
            String name = customer.getCustomerRealName();
            ((MultiSpanUtil.SpanBuilder) MultiSpanUtil.create((TextUtils.isEmpty(name) ? "--" : name) + "\n" + customer.getPhoneNum())
                    .select(customer.getPhoneNum())
                    .textSize(12)
                    .colorRes(R.color.color_black2)
                    .select(keyword)
                    .colorRes(R.color.colorPrimary))
                    .into(nameView);

            // The amount block shows only when at least one of getTotalAmount, getUsableMoney,
            // getZxStock or getPsStock is positive; otherwise the whole investLayout is hidden.
            if (hasAnyAmount(customer)) {
                ViewVisibilityUtil.setVisibility(View.VISIBLE, investLayout);

                StringUtils.setText(amountView, R.string.ns_customer_amount,
                        MoneyUtils.format(customer.getTotalAmount()), MoneyUtils.format(customer.getUsableMoney()));

                String text;
                // searchType is read at bind time: 3 shows the honored amount, 4 the end amount,
                // and any other value the ZxStock and PsStock figures.
                switch (searchType) {
                    case 3:
                        text = NetShopSearchListAdapter.this.context.getString(R.string.ns_customer_duifu_amount,
                                MoneyUtils.format(customer.getHonoredAmount()));
                        break;
                    case 4:
                        text = NetShopSearchListAdapter.this.context.getString(R.string.ns_customer_end_date_amount,
                                MoneyUtils.format(customer.getEndAmount()));
                        break;
                    default:
                        text = NetShopSearchListAdapter.this.context.getString(R.string.ns_customer_invest,
                                MoneyUtils.format(customer.getZxStock()), MoneyUtils.format(customer.getPsStock()));
                        break;
                }
                StringUtils.setText(investView, text);
            } else {
                ViewVisibilityUtil.setVisibility(View.GONE, investLayout);
            }
        }

        private boolean hasAnyAmount(NetShopCustomerList customer) {
            // A null customer counts as having no amounts.
            if (customer == null) {
                return false;
            }
            return customer.getTotalAmount() > 0 || customer.getUsableMoney() > 0
                    || customer.getZxStock() > 0 || customer.getPsStock() > 0;
        }
    }

    /**
     * Suggestion row for TYPE_SEARCH_SIMPLE, showing only the name and the phone.
     */
    private class SearchInputViewHolder extends BaseViewHolder {
        TextView nameView;
        TextView phoneView;

        @Override
        public void onBindData(Object data, int position) {
            bindSearchItem((NetShopCustomerList) data, position);
        }

        public SearchInputViewHolder(View itemView, int viewType) {
            super(itemView, viewType);
            nameView = (TextView) findViewById(R.id.tv_name);
            phoneView = (TextView) findViewById(R.id.tv_phone);
        }

        /**
         * Name, or "--" when empty, and phone go into separate views, each with keyword colored
         * colorPrimary; unlike the customer row, the phone gets no size or color change.
         */
        public void bindSearchItem(NetShopCustomerList bean, int position) {
            String name = bean.getCustomerRealName();
            ((MultiSpanUtil.SpanBuilder) MultiSpanUtil.create(TextUtils.isEmpty(name) ? "--" : name)
                    .select(keyword)
                    .colorRes(R.color.colorPrimary)).into(nameView);

            ((MultiSpanUtil.SpanBuilder) MultiSpanUtil.create(bean.getPhoneNum())
                    .select(keyword)
                    .colorRes(R.color.colorPrimary))
                    .into(phoneView);

        }
    }
}
