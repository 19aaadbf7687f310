/*
 * Shows a ranking list for one rank type at a time. Loading first fetches the type names. When
 * that succeeds, the first name becomes the title and the rows for type 1 are requested. Tapping
 * the title opens a drop-down built from those names, and picking one clears the rows, shows the
 * loading state and requests that type. Each rank response decides whether the user's own rank
 * appears in a separate bar or is highlighted inside the list, and the inner adapter draws the
 * rows.
 */
package com.belvitix.puyitou.activity.me.netshop;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.api.manager.UserInfoManager;
import com.belvitix.puyitou.model.NSRank;
import com.belvitix.puyitou.model.NSRankType;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.widget.popup.DropListPopup;

import java.util.ArrayList;
import java.util.List;

public class PYNetShopRankFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    RecyclerView mListView;

    @BindView(R.id.tv_rank_title)
    TextView mTvRankTitle;
    @BindView(R.id.tv_rank)
    TextView mTvMyRank;
    @BindView(R.id.tv_rank_amount)
    TextView mTvMyRankAmout;

    //空状态
    @BindView(R.id.view_empty)
    View mVEmpty;
    @BindView(R.id.empty_view)
    TextView mTvEmpty;

    @BindView(R.id.ll_content)
    View mLlContent;
    @BindView(R.id.ll_my_rank)
    View mViewMyRank;

    /**
     * Created once in initViews and reused for every rank type; only its rows and flags change
     * between requests.
     */
    RankAdapter rankAdapter;

    /**
     * Rank type names in the order the server sent them. This stays null until a type request
     * returns at least one name, and the completion check in loadRankTypes relies on that.
     */
    private String[] rankTypeNames;
    /**
     * A 1-based type number sent with the rank request, while selectedIndex is the matching
     * 0-based position in rankTypeNames. selectType keeps selectedType equal to selectedIndex + 1,
     * so picking position 2 requests type 3.
     */
    private int selectedType = 1;
    private int selectedIndex = selectedType - 1;

    public static PYNetShopRankFragment newInstance(){
        return new PYNetShopRankFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_netshop_rank;
    }

    @Override
    protected String getPageName() {
        return "排行榜";
    }

    @Override
    protected void initViews() {
        initList();
    }

    @Override
    protected void loadNetData() {
        loadRankTypes();
    }

    private void initList(){
        rankAdapter = new RankAdapter(getActivity());
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mListView.setAdapter(rankAdapter);
    }

    private void loadRankTypes(){
        // Only the empty view's text changes here. Visibility of the empty view and the content
        // stays as it is until a request completes.
        mTvEmpty.setText(R.string.list_view_loading);
        addRequest(RequestFactory.getInstance().getRankTypes(new ResultCallback<List<NSRankType>>() {
            @Override
            public void onSuccess(List<NSRankType> data) {
                showRankTypes(data);
            }

            @Override
            public void onFailure(int errorNo, String errorMsg) {
                if(!isFragmentDetach()){
                    onHttpError(errorNo, errorMsg);
                }
            }

            @Override
            public void onComplete() {
                // If no names have been stored by this point, after an error or a null or empty
                // list, the empty state is shown and no rank request is ever made.
                if(!isFragmentDetach() &&
                        (rankTypeNames == null || rankTypeNames.length <= 0)){
                    showEmpty();
                }
            }
        }));
    }

    /**
     * Copies each type's name in list order, so popup position i later maps to type i + 1. A null
     * or empty list leaves rankTypeNames untouched.
     */
    private void showRankTypes(List<NSRankType> data) {
        if(data != null && data.size() > 0){
            List<String> names = new ArrayList<>();
            for(NSRankType type : data){
                names.add(type.getTYPENAME());
            }
            if(names.size() > 0){
                rankTypeNames = names.toArray(new String[]{});
                showRankTitle();
                loadRank();
            }
        }
    }

    private void showEmpty(){
        mLlContent.setVisibility(View.GONE);
        mVEmpty.setVisibility(View.VISIBLE);
        mTvEmpty.setText(R.string.list_view_empty);
    }

    /**
     * Same layout switch as showEmpty but with loading text; it is used while switching types so
     * the old content stays hidden until loadRank completes.
     */
    private void showLoading(){
        mLlContent.setVisibility(View.GONE);
        mVEmpty.setVisibility(View.VISIBLE);
        mTvEmpty.setText(R.string.list_view_loading);
    }

    private void showRankTitle(){
        // Once detached, neither the title text nor its click listener is set.
        if(!isFragmentDetach()){
            mTvRankTitle.setText(rankTypeNames[0]);
            mTvRankTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // The title stays selected until the popup's onDismiss2 clears it.
                    mTvRankTitle.setSelected(true);
                    showTypePopup();
                }
            });
        }
    }

    /**
     * Built on first open from the rankTypeNames held at that moment and reused afterwards, so
     * later opens show the same names.
     */
    private DropListPopup typePopup;
    private void showTypePopup(){
        if(typePopup == null){
            typePopup = new DropListPopup(getActivity(), rankTypeNames);
            typePopup.setItemSelectListener(new DropListPopup.ItemSelectListener() {
                @Override
                public void onItemSelected(int position) {
                    selectType(position);
                }

                @Override
                public void onDismiss2() {
                    mTvRankTitle.setSelected(false);
                }
            });
        }
        // selectedIndex is the position last picked, or 0 before any pick.
        typePopup.showAt(mTvRankTitle, selectedIndex);
    }

    /**
     * newSelectedPos is the popup position. Example: picking the second name (position 1) sets
     * selectedType to 2, selectedIndex to 1 and the title to rankTypeNames[1].
     */
    private void selectType(int newSelectedPos){
        selectedType = newSelectedPos + 1;
        selectedIndex = newSelectedPos;
        mTvRankTitle.setText(rankTypeNames[newSelectedPos]);
        // Clearing first means that if the new request fails, the completion check in loadRank
        // sees zero rows and shows the empty view instead of the previous type's rows.
        rankAdapter.clearItems();
        showLoading();
        loadRank();
    }

    private void loadRank(){
        addRequest(RequestFactory.getInstance()
                .getRank(selectedType, 10, new ResultCallback<NSRank>() {
                    @Override
                    public void onSuccess(NSRank data) {
                        showRank(data);
                    }

                    @Override
                    public void onFailure(int errorNo, String errorMsg) {
                        if(!isFragmentDetach()){
                            onHttpError(errorNo, errorMsg);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Chooses between the empty view and the content based on the rows the
                        // adapter holds at this point, so a missing or empty result ends in the
                        // empty view.
                        if(!isFragmentDetach()){
                            if(rankAdapter == null || rankAdapter.getItemCount() <= 0){
                                showEmpty();
                            } else {
                                mVEmpty.setVisibility(View.GONE);
                                mLlContent.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }));
    }

    /**
     * A null response or an empty list changes nothing and leaves the adapter's current rows in
     * place.
     */
    private void showRank(NSRank data){
        if(data != null && data.getRank_List() != null && data.getRank_List().size() > 0){
            // Only type 1, the first type from the list, shows the institution column.
            boolean needShowInstitution = (selectedType == 1);
            if(data.getUserMap() != null){
                // The user's row counts as inside the list when its rownumber is at most min(size,
                // 10). With 10 rows and rownumber 15, 15 > 10, so the bar shows rank 15 and no row
                // is highlighted. With rownumber 4, 4 <= 10, so the bar hides and the adapter
                // highlights the row whose manager id matches the user.
                if(data.getUserMap().getRownumber() > Math.min(data.getRank_List().size(), 10)){
                    showMyRank(data.getUserMap());
                    rankAdapter.setItems(data.getRank_List(), false, needShowInstitution);
                } else {
                    hideMyRank();
                    rankAdapter.setItems(data.getRank_List(), true, needShowInstitution);
                }
            } else {
                // Without userMap, no bar is shown and no row is highlighted.
                hideMyRank();
                rankAdapter.setItems(data.getRank_List(), false, needShowInstitution);
            }
        }
    }

    private void showMyRank(NSRank.RankItem rankItem){
        // The rank number and amount come from userMap, not from the list rows.
        mTvMyRank.setText(String.valueOf(rankItem.getRownumber()));
        mTvMyRankAmout.setText(MoneyUtils.format(rankItem.getAmount()));
        mViewMyRank.setVisibility(View.VISIBLE);
    }

    private void hideMyRank(){
        mViewMyRank.setVisibility(View.GONE);
    }

    /**
     * Draws one row per rank item from the list given to setItems. Two flags apply to all rows:
     * highlightSelf marks the current user's row and showInstitution shows the institution column.
     */
    private class RankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private LayoutInflater inflater;
        private List<NSRank.RankItem> rankItems;

        private int topRankTextColor;

        private int firstRankBgColor;
        private int secondRankBgColor;
        private int thirdRankBgColor;

        private boolean highlightSelf = false;

        private boolean showInstitution = false;

        public RankAdapter(Context context){
            inflater = LayoutInflater.from(context);

            // The colours for ranks 1 to 3 are resolved once here, using the fragment's context
            // rather than the one passed in.
            topRankTextColor = ContextCompat.getColor(getContext(), R.color.white_70);

            firstRankBgColor = ContextCompat.getColor(getContext(), R.color.biaoge_red_ripple);
            secondRankBgColor = ContextCompat.getColor(getContext(), R.color.colorAccent);
            thirdRankBgColor = ContextCompat.getColor(getContext(), R.color.biaoge_yellow_ripple);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateViewHolder(parent, viewType);
        }

        public RankViewHolder inflateViewHolder(ViewGroup parent, int viewType){
            return new RankViewHolder(inflater.inflate(R.layout.layout_netshop_rank_item,
                    parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((RankViewHolder)holder, position);
        }

        public void bindItem(RankViewHolder holder, int position){
            // position indexes rankItems directly, which matches getItemCount; that count is 0
            // while the list is null, so no bind happens then.
            NSRank.RankItem rankItem = rankItems.get(position);
            holder.rankText.setText(String.valueOf(rankItem.getRownumber()));
            holder.amountText.setText(MoneyUtils.format(rankItem.getAmount()));

            // Ranks 1 to 3 set a text colour and background here. Other ranks get the layout's own.
            switch (rankItem.getRownumber()){
                case 1://第一名
                    holder.rankText.setTextColor(topRankTextColor);
                    holder.rankText.setBackgroundColor(firstRankBgColor);
                    break;
                case 2://第二名
                    holder.rankText.setTextColor(topRankTextColor);
                    holder.rankText.setBackgroundColor(secondRankBgColor);
                    break;
                case 3://第三名
                    holder.rankText.setTextColor(topRankTextColor);
                    holder.rankText.setBackgroundColor(thirdRankBgColor);
                    break;
                // Holders are reused, so ranks past 3 restore the colours captured when the holder
                // was created. Without this, a row that once showed rank 1 would keep rank 1's
                // colours.
                default:
                    holder.rankText.setTextColor(holder.defaultRankTextColors);
                    ViewCompat.setBackground(holder.rankText, holder.defaultRankBackground);
                    break;
            }

            // Set before the self check, which may hide the institution again for the user's own
            // row.
            if(showInstitution){
                holder.institutionText.setVisibility(View.VISIBLE);
            } else {
                holder.institutionText.setVisibility(View.GONE);
            }

            // Compares the logged-in user's id with the row's manager id, but only when
            // highlightSelf is true, which showRank sets when the user's rank lies within the
            // shown rows.
            if(highlightSelf && UserInfoManager.getInstance().getUserInfo().getUserId()
                    .equals(rankItem.getMANAGER_USER_ID())){
                holder.nameText.setText(getString(R.string.me));
                holder.itemView.setBackgroundResource(R.mipmap.bg_my_rank);
                // The user's own row hides the institution even for type 1.
                holder.institutionText.setVisibility(View.GONE);
            } else {
                String name;
                // Falls back to the login name when the manager name is null or empty; both go
                // through the ns_rank_name format string.
                if(TextUtils.isEmpty(rankItem.getManager_name())){
                    name = inflater.getContext().getString(R.string.ns_rank_name, rankItem.getLogin_name());
                } else {
                    String userName = rankItem.getManager_name();
                    name = inflater.getContext().getString(R.string.ns_rank_name, userName);
                }
                holder.nameText.setText(name);
                // Every other row gets a white background, so a reused holder drops the
                // self-highlight image.
                holder.itemView.setBackgroundColor(ContextCompat
                        .getColor(getContext(), android.R.color.white));

                holder.institutionText.setText(rankItem.getMANAGER_UNIT_NAME());
            }
        }

        /**
         * Keeps the caller's list object itself rather than a copy, so clearItems later empties
         * that same list.
         */
        void setItems(List<NSRank.RankItem> rankItems, boolean highlightSelf, boolean showInstitution){
            this.rankItems = rankItems;
            this.highlightSelf = highlightSelf;
            this.showInstitution = showInstitution;
            notifyDataSetChanged();
        }

        /**
         * A null list means nothing has been set yet, and no refresh is sent.
         */
        void clearItems(){
            if(rankItems != null){
                rankItems.clear();
                notifyDataSetChanged();
            }
        }

        @Override
        public int getItemCount() {
            if(rankItems == null || rankItems.isEmpty()){
                return 0;
            } else {
                return rankItems.size();
            }
        }

        class RankViewHolder extends RecyclerView.ViewHolder {

            TextView rankText;
            TextView amountText;
            TextView nameText;
            TextView institutionText;
            ColorStateList defaultRankTextColors;
            Drawable defaultRankBackground;

            RankViewHolder(View itemView) {
                super(itemView);
                rankText = itemView.findViewById(R.id.tv_rank);
                // The default text colours and background are read from the freshly inflated
                // layout, before bindItem changes them, so the default case in bindItem can
                // restore them.
                defaultRankTextColors = rankText.getTextColors();
                defaultRankBackground = rankText.getBackground();
                amountText = itemView.findViewById(R.id.tv_rank_amount);
                nameText = itemView.findViewById(R.id.tv_rank_name);
                institutionText = itemView.findViewById(R.id.tv_institution);
            }
        }
    }
}
