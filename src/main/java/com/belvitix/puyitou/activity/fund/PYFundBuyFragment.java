/*
 * Runs the fund purchase screen in one of two modes, chosen by the aip argument: a one-time buy,
 * or the aip mode, which adds a month or week cycle and an agreement link. newInstance packs every
 * input into the arguments bundle, and onGetArguments reads them back into fields. initViews then
 * registers for events, builds the agreement link and sets up the labels for the mode, fund type
 * and discount. It also binds a default card from UserInfoManager; a later card-picker result or a
 * NameHolder event can replace it. On confirm, a buy opens a check page, while aip asks for the
 * trade password and submits; success posts a Probe and notifies the hosting activity through
 * OnFundBuyListener.
 */
package com.belvitix.puyitou.activity.fund;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvitix.lib.utils.LogHelper;
import com.belvitix.lib.utils.EventBusUtils;
import com.belvitix.lib.utils.MoneyUtils;
import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.activity.fund.base.BaseFundFragment;
import com.belvitix.puyitou.api.manager.UserInfoManager;
import com.belvitix.puyitou.define.constant.BankIconMapper;
import com.belvitix.puyitou.holder.NameHolder;
import com.belvitix.puyitou.holder.Probe;
import com.belvitix.puyitou.model.FundAipSuccess;
import com.belvitix.puyitou.model.FundBuySuccess;
import com.belvitix.puyitou.model.FundDetail;
import com.belvitix.puyitou.model.FundDetailRate;
import com.belvitix.puyitou.model.MyCard;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.util.FundRateDialogUtil;
import com.belvitix.puyitou.util.FundUtil;
import com.belvitix.puyitou.util.SpanUtils;
import com.belvitix.puyitou.util.analytics.GrowingIOUtils;
import com.belvitix.puyitou.widget.ClearableEditText;
import com.belvitix.puyitou.widget.dialog.DialogActionCallback;
import com.belvitix.puyitou.widget.dialog.InputDialogCallback;
import com.belvitix.puyitou.widget.dialog.PYListDialog;
import com.belvitix.puyitou.widget.dialog.PYPasswordInputDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

public class PYFundBuyFragment extends BaseFundFragment {
  @BindView(R.id.btn_confirm)
  Button btnConfirm;
  @BindView(R.id.cet_amount)
  ClearableEditText cetAmount;
  @BindView(R.id.iv_bank)
  ImageView ivBank;
  @BindView(R.id.tv_agreement)
  TextView tvAgreement;
  @BindView(R.id.tv_bank)
  TextView tvBank;
  @BindView(R.id.tv_card_limit)
  TextView tvCardLimit;
  @BindView(R.id.tv_count)
  TextView tvCount;
  @BindView(R.id.tv_cycle)
  TextView tvCycle;
  @BindView(R.id.tv_detail)
  TextView tvDetail;
  @BindView(R.id.tv_rate)
  TextView tvRate;
  @BindView(R.id.tv_tip)
  TextView tvTip;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.view_line)
  View viewLine;

  /**
   * Read from the arguments and only handed on to the purchase-check bundle; it stays null when
   * none was supplied or the cast failed.
   */
  private FundDetail fundDetail;
  String fundName;
  String fundCode;
  private boolean aip;
  private boolean buyFlag;
  private boolean isHightRisk;
  private int fundType;
  /**
   * 首次购买给定的最小额度
   */
  private double firstPreMin;
  /**
   * A value of 0.0 (also the default when the argument is missing) or 1.0 means there is no
   * discount, and updateViews hides the rate and detail rows.
   */
  double discount;

  /**
   * These card fields stay null until bindCard runs, so confirming before any card is bound sends
   * nulls on to the check page or the request.
   */
  private String moneyAccount;
  String bankCardNo;
  String channelId;
  String payCenterId;
  String bankName;

  String shareType;

  private String taNumber;

  /**
   * Filled in onAttach, before the views are built, because updateCycleText indexes into all three
   * arrays as soon as updateViews runs in aip mode.
   */
  private String[] cycleNames;
  private String[] weekNames;
  private String[] monthNames;

  /**
   * Both are kept as strings for the aip request: cycleType is the index chosen in the first
   * dialog, and cycleValue is the 1-based date, zero-padded to two digits for a month.
   */
  private String cycleType;
  private String cycleValue;

  /**
   * Set only when the host activity implements the interface and cleared in onDetach, so every
   * callback checks it for null first.
   */
  OnFundBuyListener listener;
  private TextWatcher amountWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
      // Fires on each edit, so the confirm button tracks whether the field holds text; no amount
      // limit is checked here.
      btnConfirm.setEnabled(isAmountValid());
    }
  };

  public static PYFundBuyFragment newInstance(FundDetail fundDetail, String name, String code, double temFirstPreMin, int
      temFundType, String temShareType, String temTaNumber, double discount, boolean aip, boolean buyFlag,
      boolean isHightRisk) {
    PYFundBuyFragment fragment = new PYFundBuyFragment();
    Bundle bundle = new Bundle();
    // fundDetail is put into the bundle only when non-null; every other value is always put, even
    // a null string.
    if (fundDetail != null) {
      bundle.putSerializable("fundDetail", fundDetail);
    }
    bundle.putString("fundName", name);
    bundle.putString("fundCode", code);
    bundle.putInt("fundType", temFundType);
    bundle.putDouble("firstPreMin", temFirstPreMin);
    bundle.putString("shareType", temShareType);
    bundle.putString("taNumber", temTaNumber);
    bundle.putDouble("discount", discount);
    bundle.putBoolean("aip", aip);
    bundle.putBoolean("buyFlag", buyFlag);
    bundle.putBoolean("isHightRisk", isHightRisk);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Loaded here, on attach, so the arrays are ready before initViews calls updateCycleText.
    cycleNames = context.getResources().getStringArray(R.array.fund_aip_array);
    weekNames = context.getResources().getStringArray(R.array.fund_aip_week_array);
    monthNames = context.getResources().getStringArray(R.array.fund_aip_month_array);

    if (getActivity() instanceof OnFundBuyListener) {
      listener = (OnFundBuyListener) getActivity();
    }
  }

  @Override
  protected void onGetArguments(@NonNull Bundle arguments) {
    // The cast sits inside try, so an entry of the wrong type is logged and fundDetail stays null
    // instead of crashing the fragment.
    try {
      fundDetail = (FundDetail) arguments.getSerializable("fundDetail");
    } catch (Exception e) {
      LogHelper.log(19, e);
    }

    fundName = getArguments().getString("fundName");
    fundCode = getArguments().getString("fundCode");
    firstPreMin = getArguments().getDouble("firstPreMin");
    shareType = getArguments().getString("shareType");
    taNumber = getArguments().getString("taNumber");
    // Missing booleans default to false and missing doubles to 0.0, so a bundle without discount
    // shows no discount rows.
    aip = getArguments().getBoolean("aip", false);
    fundType = getArguments().getInt("fundType");
    discount = getArguments().getDouble("discount");
    buyFlag = getArguments().getBoolean("buyFlag", false);
    isHightRisk = getArguments().getBoolean("isHightRisk", false);
  }

  @Override
  public void onDetach() {
    super.onDetach();
    listener = null;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_fund_buy;
  }

  @Override
  protected String getPageName() {
    return "基金购买页或定投页";
  }

  @Override
  protected void onNoArguments() {

  }

  @Override
  protected void loadNetData() {

  }

  @Override
  protected void initViews() {
    EventBusUtils.register(this);
    initAgreement();
    updateViews();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (aip) {
      // Labels the fragment for analytics with the fund code under "DingTou" in aip mode and
      // "ShenGou" otherwise.
      GrowingIOUtils.setFragmentVariable(this, "DingTou", fundCode);
    } else {
      GrowingIOUtils.setFragmentVariable(this, "ShenGou", fundCode);
    }
  }

  private void initAgreement() {
    ArrayList<String> urls = new ArrayList<>();
    urls.add(ServerUrls.getTermFundAipMobileUrl());
    String source = getString(R.string.fund_aip_agreement);
    CharSequence spannableString = SpanUtils.createIndexedLinkSpans(getActivity(), source, ToastUtil.getColor(R.color.color_black2), urls);
    tvAgreement.setText(spannableString);
    // Without LinkMovementMethod, the link spans in the agreement text would show but would not
    // react to taps.
    tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
  }

  private void updateViews() {
    cetAmount.addTextWatcher(amountWatcher);

    rootView.findViewById(R.id.ll_cycle).setVisibility(aip ? View.VISIBLE : View.GONE);
    if (aip) {
      // Sets up the default cycle, the first cycle entry and first date (cycleType "0", cycleValue
      // "01"), so an aip request is never sent without them.
      updateCycleText(0, 0);
      String titleSource = getString(R.string.fund_aip_title, fundName);
      tvTitle.setText(Html.fromHtml(titleSource));
      tvCount.setText(R.string.fund_aip_amount);
      // Fund type 4 hides the rate line and its divider in both modes; in buy mode the detail link
      // is hidden too.
      if (fundType == 4) {
        tvRate.setVisibility(View.GONE);
        viewLine.setVisibility(View.GONE);
      } else {
        tvRate.setVisibility(View.VISIBLE);
        viewLine.setVisibility(View.VISIBLE);
        tvRate.setText(R.string.fund_aip_rate_tip);
      }
      tvDetail.setVisibility(View.GONE);
      btnConfirm.setText(R.string.fund_aip_confirm);
      tvAgreement.setVisibility(View.VISIBLE);
      tvTip.setText(R.string.fund_aip_tip);
      cetAmount.setEditHint(getString(R.string.fund_min_aip, MoneyUtils.formatMoney(firstPreMin)));
    } else {
      String titleSource = getString(R.string.my_fund_detail_name, fundName, fundCode);
      tvTitle.setText(Html.fromHtml(titleSource));
      tvCount.setText(R.string.fund_buy_amount);

      if (fundType == 4) {
        tvRate.setVisibility(View.GONE);
        viewLine.setVisibility(View.GONE);
        tvDetail.setVisibility(View.GONE);
      } else {

        tvRate.setVisibility(View.VISIBLE);
        viewLine.setVisibility(View.VISIBLE);
        String formatContent = getString(R.string.fund_buy_rate_tip, formatDiscount(discount));
        tvRate.setText(Html.fromHtml(formatContent));
        tvDetail.setVisibility(View.VISIBLE);
      }

      btnConfirm.setText(R.string.fund_buy_confirm);

      tvAgreement.setVisibility(View.GONE);

      String tipStr = getString(R.string.fund_buy_tip);
      tvTip.setText(tipStr);
      cetAmount.setEditHint(getString(R.string.fund_min_purchase, MoneyUtils.formatMoney(firstPreMin)));

    }

    // Runs after both mode branches and overrides them, for example a discount of 1.0 hides tvRate
    // even for a fund type other than 4 whose rate text was just set.
    if (discount == 0.0 || discount == 1.0) {//折扣率为空或者1时，不显示折扣
      tvRate.setVisibility(View.GONE);
      tvDetail.setVisibility(View.GONE);
    }

    chooseDefaultCard(UserInfoManager.getInstance().getMyCards());
  }

  //默认选择卡片的时候，考虑定投和购买默认卡的不同策略
  private void chooseDefaultCard(@Nullable List<MyCard> list) {
    // If no card matches, nothing is bound and any earlier card fields stay as they were.
    if (aip) {//定投只能选择可定投的卡
      if (list == null) {
        return;
      }
      for (MyCard myCard : list) {
        // In aip mode the first card that supports aip and has channel status 1 is taken, in list
        // order.
        if (myCard.isSupportAip() && myCard.getCHANNEL_STATUS() == 1) {
          bindCard(myCard);
          break;
        }
      }
    } else {
      if (list == null || list.size() <= 0) {
        return;
      }
      //购买基金可以选择任意可用的卡
      for (MyCard myCard : list) {
        // In buy mode the first card with channel status 1 is taken, whatever its aip support.
        if (myCard.getCHANNEL_STATUS() == 1) {
          bindCard(myCard);
          break;
        }
      }

    }
  }

  /**
   * 格式化折扣率，0 或 1 用户不显示
   */
  private String formatDiscount(double discount) {
    // Returns an empty string for 0.0 or 1.0; otherwise it returns FundUtil's tenfold rate text
    // followed by the 折 suffix.
    if (discount == 0.0 || discount == 1.0) {//折扣率为空或者1时，不显示折扣
      return "";
    }

    String temp = FundUtil.formatRateTenfold(discount) + "折";
    return temp;
  }

  private void bindCard(MyCard card) {
    moneyAccount = card.getMONEY_ACCOUNT();
    channelId = card.getCHANNEL_ID();
    bankCardNo = card.getBANK_CARD_NO();
    payCenterId = card.getPAY_CENTER_ID();

    bankName = card.getBANK_NAME();

    String cardNO = card.getBANK_CARD_NO();
    // Keeps the last four characters; a card number shorter than four characters makes substring
    // throw, and a null one throws a NullPointerException.
    String cardNO4 = cardNO.substring(cardNO.length() - 4);
    String source = getString(R.string.fund_aip_bank, card.getCHANNEL_NAME(), cardNO4);
    tvBank.setText(Html.fromHtml(source));

    CharSequence spannableString = SpanUtils.createCardLimitText(getActivity(),
        card.getSINGLELIMIT(), card.getSINGLEDAYLIMIT(), card.getSINGLEMONTHLIMIT());
    tvCardLimit.setText(spannableString);

    ivBank.setImageResource(BankIconMapper.getBankIcon(card.getBANK_SIMPLE_NAME()));
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Pairs with the register call in initViews, so events keep arriving while the fragment's view
    // is torn down and rebuilt.
    EventBusUtils.unregister(this);
  }

  @Subscribe
  public void onEvent(NameHolder t) {
    // Reruns default selection, so a card the user picked by hand is replaced whenever a matching
    // card is found in the refreshed list.
    chooseDefaultCard(UserInfoManager.getInstance().getMyCards());
  }

  private boolean isAmountValid() {
    return cetAmount.isFilled();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 2 is the one selectCard uses; a cancelled pick or missing card extra leaves the
    // current card bound.
    if (resultCode == Activity.RESULT_OK && requestCode == 2) {//选择了银行卡
      if (data != null) {
        MyCard card = (MyCard) data.getParcelableExtra("card");
        if (card != null) {
          bindCard(card);
        }
      }
    }
  }

  @OnClick(R.id.tv_bank)
  void selectCard() {
    // Passes the current card number and the mode to the picker, which returns the chosen card
    // through onActivityResult.
    Intent intent = PYFundSelectCardActivity.createTypeIntent(getActivity(), bankCardNo, aip);
    startActivityForResult(intent, 2);
  }

  @OnClick(R.id.tv_detail)
  void checkFundRate() {
    BaseFragment.HttpErrorCallback<FundDetailRate> callback = new BaseFragment.HttpErrorCallback<FundDetailRate>() {
      @Override
      public void onSuccess(FundDetailRate data) {
        // Returns silently when the response or any nested fee level is null, so no dialog opens.
        if (data == null || data.getFee_type1() == null || data.getFee_type1().getSg_front_fee() == null) {
          return;
        }
        FundRateDialogUtil.showFundRateDialog(getContext(), data.getFee_type1
            ().getSg_front_fee(), discount);
      }

      @Override
      public void onFailure(int errorType, String message) {
        // Errors are dropped after the fragment has detached, which avoids touching a dead UI.
        if (!isFragmentDetach()) {
          onHttpError(errorType, message);
        }
      }
    };
    addRequest(RequestFactory.getInstance().getFundDetailRate(fundCode, callback), true);
  }

  @OnClick({R.id.btn_back, R.id.ll_cycle})
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_back:
        back();
        break;
      case R.id.ll_cycle:
        showCycleDialog();
        break;
    }
  }

  private void showCycleDialog() {
    PYListDialog dialog = PYListDialog.create(getActivity(), R.string.fund_aip_buy_date,
        0, cycleNames, new DialogActionCallback() {
          @Override
          public boolean onAction(PYListDialog.ListItem item, int idx) {
            // The chosen cycle's index becomes the cycleType for the date dialog.
            showDateDialog(idx);
            return true;
          }
        });
    dialog.show();
  }

  private void showDateDialog(final int cycleType) {
    String[] dateArray;
    //0.月定投 1.周定投
    if ("0".equals(String.valueOf(cycleType))) {//月定投的日期数据
      dateArray = monthNames;
    } else {
      dateArray = weekNames;
    }
    PYListDialog dialog = PYListDialog.create(getActivity(), R.string.fund_aip_buy_date, 0,
        dateArray, new DialogActionCallback() {
          @Override
          public boolean onAction(PYListDialog.ListItem item, int idx) {
            updateCycleText(cycleType, idx);
            return true;
          }
        });
    dialog.show();
  }

  private void updateCycleText(int cycleType, int idx) {
    // The label is the cycle name followed by the date name, for example cycle 0 with idx 4 adds
    // monthNames[4] and sets cycleValue to "05".
    StringBuilder sb = new StringBuilder(cycleNames[cycleType]);
    this.cycleType = String.valueOf(cycleType);
    switch (cycleType) {
      case 0://0.月定投
        sb.append(monthNames[idx]);
        this.cycleValue = String.format(Locale.CHINA, "%02d", idx + 1);
        break;
      case 1://1.周定投
      // Cycle 2 shares the week branch, so idx 2 gives cycleValue "3"; a cycle index above 2
      // appends nothing and keeps the previous cycleValue.
      case 2:
        sb.append(weekNames[idx]);
        this.cycleValue = String.valueOf(idx + 1);
        break;
    }
    tvCycle.setText(sb.toString());
  }

  @OnClick(R.id.btn_confirm)
  void buyClicked() {
    // A one-time buy does not ask for a password here; it opens the check page (page code 280)
    // with the trimmed amount and the bound card fields.
    if (!aip) {
      Bundle bundle = PYFundPurchaseCheckFragment.buildArguments(fundDetail,
          cetAmount.getText().toString().trim(), moneyAccount, channelId,  bankCardNo,
          bankName);
      ActivityNavigator.openFundBuyPage(getContext(),
          280, bundle);
    } else {
      showPasswordDialog();
    }
  }

  private void showPasswordDialog() {
    PYPasswordInputDialog dialog = PYPasswordInputDialog.create(getActivity(),
        R.string.input_trade_pwd, 0,
        18, new InputDialogCallback() {
          @Override
          public boolean validate(String input) {
            submitBuy(input, buyFlag);
            return true;
          }
        });
    dialog.show();
  }

  /**
   * chaojin receives buyFlag from the password dialog and is passed through unchanged to either
   * request.
   */
  private void submitBuy(String pwd, boolean chaojin) {
    if (aip) {
      BaseFragment.HttpErrorCallback<FundAipSuccess> callback = new BaseFragment.HttpErrorCallback<FundAipSuccess>() {
        @Override
        public void onSuccess(FundAipSuccess data) {
          if (!isFragmentDetach()) {
            // Probe is posted before the listener is notified, and only while the fragment is
            // still attached.
            EventBusUtils.post(new Probe());
            if (listener != null) {
              listener.onAipSuccess(fundName, fundCode, cetAmount.getText(),
                  shareType, bankName, bankCardNo, channelId, payCenterId,
                  tvCycle.getText().toString(), data);
            }
          }
        }
      };
      // The aip request sends the cycle fields and payCenterId, while the buy request sends
      // taNumber instead.
      addRequest(RequestFactory.getInstance().buyFundAip(
          fundCode, cetAmount.getText(), cycleType, cycleValue,
          pwd, moneyAccount, channelId, payCenterId, bankCardNo, shareType, chaojin, isHightRisk, callback), true);
    } else {
      BaseFragment.HttpErrorCallback<FundBuySuccess> callback = new BaseFragment.HttpErrorCallback<FundBuySuccess>() {
        @Override
        public void onSuccess(FundBuySuccess data) {
          if (!isFragmentDetach()) {
            EventBusUtils.post(new Probe());
            if (listener != null) {
              listener.onBuySuccess(fundName, fundCode, cetAmount.getText(), shareType,
                  bankName, bankCardNo, channelId, payCenterId, data);
            }
          }
        }
      };
      addRequest(RequestFactory.getInstance().buyFund(
          fundCode, cetAmount.getText(), pwd,
          moneyAccount, channelId, taNumber, bankCardNo,
          chaojin, isHightRisk, callback), true);
    }
  }

  /**
   * Implemented by the host activity, which receives the order details and server result after a
   * successful submit.
   */
  public interface OnFundBuyListener {
    void onBuySuccess(String fundName, String fundCode, String amount, String shareType,
                      String bankName, String bankCardNo, String chanelId,
                      String payCenterId, FundBuySuccess o);

    void onAipSuccess(String fundName, String fundCode, String amount, String shareType,
        String bankName, String bankCardNo, String chanelId,
        String payCenterId, String cycle, FundAipSuccess o);
  }

}
