/*
 * Shows a form for adding, editing or deleting one emergency contact, with the mode and any
 * existing contact passed in through arguments built by createArguments. On start it checks that a
 * trade password exists and quietly preloads the list of relation kinds. Relation and
 * province/city/area choices come from bottom pickers that write both a visible label and the ids
 * kept in fields. The save button is enabled only while name, phone and relation are filled. Each
 * submit or delete request, on success, closes this screen, opens the emergency contact list and
 * posts a Token event on the default EventBus.
 */
package com.belvitix.puyitou.activity.me.wealth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.belvitix.lib.rx.RxSchedulers;
import com.belvitix.lib.rx.observer.DefaultObserver;
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.net.lifecycle.FragmentLifecycleEvent;
import com.belvitix.lib.utils.ActivityUtils;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.account.PYTradeSetPwdActivity;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.api.manager.UserInfoManager;
import com.belvitix.puyitou.holder.Token;
import com.belvitix.puyitou.model.ProvinceDic;
import com.belvitix.puyitou.model.Relation;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.net.http.newrequest.account.AddEmergencyContactRequest;
import com.belvitix.puyitou.net.http.newrequest.account.AssetRelationListRequest;
import com.belvitix.puyitou.net.http.newrequest.account.DeleteEmergencyContactRequest;
import com.belvitix.puyitou.net.http.newrequest.account.UpdateEmergencyContactRequest;
import com.belvitix.puyitou.widget.dialog.PYAlertDialog;
import com.belvitix.puyitou.widget.popup.BottomSheetPopup;
import com.belvitix.puyitou.widget.selector.BottomDialog;
import com.belvitix.puyitou.widget.selector.SelectCallback;
import com.belvitix.puyitou.widget.selector.SelectItem;
import com.belvitix.puyitou.widget.selector.SelectorDataSource;
import com.belvitix.puyitou.widget.selector.SelectorPopup;
import com.belvitix.ui.third.h5spanner.HtmlTextUtil;
import com.belvitix.ui.widget.dialog.DefaultDismissCondition;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class PYWealthAddEmergencyFragment extends BaseFragment {
		
	/**
	 * Source-retained int constants used as the mode flag; createArguments takes one of them as
	 * its type, and onViewClicked sends every value other than Add to the edit request.
	 */
	@Retention(RetentionPolicy.SOURCE)
    public @interface Type {
		int Add = 1;
		int Modify = 2;
		int Delete = 3;
	}
	
	@BindView(R.id.et_name)            EditText mEtName;
	@BindView(R.id.et_phone)           EditText mEtPhone;
	@BindView(R.id.tv_relation_se)     TextView mTvRelationSe;
	@BindView(R.id.et_card)            EditText mEtCard;
	@BindView(R.id.btn_next)           Button mBtnNext;
	@BindView(R.id.tv_name)            TextView mTvName;
	@BindView(R.id.tv_relation)        TextView mTvRelation;
    @BindView(R.id.ll_input_card)      LinearLayout mLlInputCard;
    @BindView(R.id.et_province)        EditText mEtProvince;
    @BindView(R.id.ll_province)        RelativeLayout mLlProvince;
    @BindView(R.id.rl_input_name)      RelativeLayout mRlInputName;
	@BindView(R.id.ll_phone)           LinearLayout mLlPhone;
	@BindView(R.id.rl_relation)        RelativeLayout mRlRelation;
	@BindView(R.id.tv_delete)          TextView mTvDelete;
	@BindView(R.id.tv_province)        TextView mTvProvince;

	
	/**
	 * Three-level picker created on first use and kept, even when bottomDialog is rebuilt after a
	 * failed load.
	 */
	private SelectorPopup areaSelector;
	BottomDialog bottomDialog;
	/**
	 * Ids written by updateProvince or copied from the edited contact; in add mode they stay null
	 * until a full three-level choice is made, and are sent to the server as they are.
	 */
	private String provinceId;
	private String cityId;
	private String areaId;
	
	/**
	 * Mode read from the arguments; Bundle.getInt yields 0 when the key is absent, which matches
	 * neither Add nor Modify.
	 */
	private int fragmentType;
	/**
	 * Contact being edited or deleted; initViews, submitEditContact and deleteContact all read it,
	 * so the Modify and delete flows need a non-null value.
	 */
	private Relation relation;

	/**
	 * Starts at 0 in add mode and is replaced when a relation is picked; both the add and update
	 * requests send it as a string.
	 */
	private int relationId;   //与紧急联系人的关系id
	/**
	 * Passed only to the update and delete requests; the add request does not send it.
	 */
	private String pwd;        //交易密码

	public static PYWealthAddEmergencyFragment newInstance(Bundle bundle){
		PYWealthAddEmergencyFragment fragment = new PYWealthAddEmergencyFragment();
		fragment.setArguments(bundle);
		return fragment;
	}
	
	/**
	 * Keys written here must match those read in onGetArguments; relation and pwd may be null,
	 * e.g. createArguments(Type.Add, null, null) for a new contact.
	 */
	public static Bundle createArguments(@Type int type, @Nullable Relation relation, @Nullable String pwd){
		Bundle bundle = new Bundle();
		bundle.putInt("fragment_type",type);
		bundle.putParcelable("relation",relation);
		bundle.putString("pwd",pwd);
		return bundle;
	}
	
	@Override
	protected void onGetArguments(@NonNull Bundle bundle) {
		super.onGetArguments(bundle);
		//获取fragment类型：新增或者编辑
		fragmentType = bundle.getInt("fragment_type");
		relation = bundle.getParcelable("relation");
		pwd = bundle.getString("pwd");
	}

	@Override
	protected void onNoArguments() {
		super.onNoArguments();
		// Without arguments there is no mode to show, so the fragment leaves immediately.
		back();
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_wealth_add_emergency;
	}
	
	@Override
	protected void initViews() {
		mEtName.addTextChangedListener(textWatcher);
		mEtPhone.addTextChangedListener(textWatcher);
		mTvRelationSe.addTextChangedListener(textWatcher);
		bindEditTextClick(mRlInputName,mEtName);
		bindEditTextClick(mLlPhone,mEtPhone);
		bindEditTextClick(mLlInputCard,mEtCard);
		// Filling the fields in Modify mode fires textWatcher, so the save button reflects the
		// loaded contact without a separate check.
		switch (fragmentType){
			case Type.Add:
				mBtnNext.setText("保存");
				setTitleText("添加紧急联系人");
				mTvDelete.setVisibility(View.GONE);
				break;
			case Type.Modify:
				setTitleText("编辑紧急联系人");
				mEtName.setText(relation.getContactName());
				mTvRelationSe.setText(relation.getRelations());
				// Integer.valueOf throws NumberFormatException if the stored relation id is not a
				// decimal integer.
				relationId = Integer.valueOf(relation.getContactRelationId());
				mEtPhone.setText(relation.getContactPhoneNumber());
				mEtCard.setText(relation.getContactIdcardNo());
				mEtProvince.setText(relation.getAddress());
				// The area line is shown only when a province name exists; otherwise the label
				// keeps its layout text while the ids below are still copied.
				if (!HtmlTextUtil.isEmpty(relation.getProvinceName())){
                    mTvProvince.setText(relation.getProvinceName()+" "+relation.getCityName()+" "+relation.getAreaName());
                }
				this.provinceId = relation.getProvinceId();
				this.cityId = relation.getCityId();
				this.areaId = relation.getAreaId();
				mTvDelete.setVisibility(View.VISIBLE);
		        mBtnNext.setText("保存修改");
		        break;
		}
		// Runs in every mode, after the views have been set up.
		checkTradePwdSet();
	}
	
	/**
	 * All three conditions must hold; e.g. name and phone typed but the relation label still
	 * reading 必填 gives false. The card number, address and area are not checked.
	 */
	private boolean isInputValid() {
		return !TextUtils.isEmpty(mEtName.getText())
				&& !"必填".equals(mTvRelationSe.getText())
				&& !TextUtils.isEmpty(mEtPhone.getText());
    }
	
	@Override
	protected void loadNetData() {
		// Preloads relations quietly, with no picker and no loading dialog, so the first tap on
		// the relation row can open the picker at once.
		loadRelations(false, false);
	}
	
	private AssetRelationListRequest relationListRequest;
	private boolean showPickerOnLoad;
	/**
     * 加载亲属关系列表
     *
     * @param showPickerWhenLoaded 是否在列表加载完成后跳转至列表选择
     * @param showLoadingDlg 是否显示加载Dialog
     */
	private void loadRelations(final boolean showPickerWhenLoaded, boolean showLoadingDlg) {
		// Kept in a field because the callback is created once and reads the flag of the latest
		// call, not the one that created it.
		showPickerOnLoad = showPickerWhenLoaded;
		// One request object is built lazily and reused for every load.
		if (relationListRequest == null){
			relationListRequest = new AssetRelationListRequest();
			relationListRequest.setCallback(new RequestCallback<Relation>() {
				@Override
				public void onSuccess(Request call, ApiResult<Relation> result) {
					// An empty list leaves relationList unchanged, so while it is still null a
					// later tap on the relation row loads again.
					if (result.getList().size() > 0) {
						relationList = result.getList();
						if (showPickerOnLoad) {
							showRelationPicker();
						}
					}
				}
				
				@Override
				public void onFinish(Request call, @Nullable ApiResult<Relation> result) {
					super.onFinish(call, result);
					// Closes the loading dialog opened when showLoadingDlg was true.
					dismissLoadingDlg();
				}
			});
		}
		relationListRequest.startSilently(showLoadingDlg);
	}
	
	@OnClick({R.id.tv_delete,R.id.btn_next, R.id.rl_relation,R.id.ll_province})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_delete:  //删除紧急联系人
                deleteContact();
                break;
            case R.id.btn_next:
            	// Every mode other than Add, including Delete, goes to the update request.
            	if (fragmentType == Type.Add){  //新增联系人
            		submitNewContact();
            	}else {  //编辑
            		submitEditContact();
            	}
                break;
			case R.id.ll_province:
				showAreaPicker();
				break;
            case R.id.rl_relation:
            	// Before the preload has stored a list, the tap loads it with a loading dialog and
            	// opens the picker when it arrives.
            	if (relationList == null) {
            		loadRelations(true, true);
            	} else {
            		showRelationPicker();
            	}
                break;
        }
    }

	//交易密码是否已经设置
	private void checkTradePwdSet() {
		// With no trade password set, the dialog leaves the user two ways out: set one or leave
		// this screen.
		if (!UserInfoManager.getInstance().hasTransPassword()) {
			PYAlertDialog tradePwdFaillAlert = PYAlertDialog.create(getActivity(), 0,
					R.string.have_not_set_trade_pwd, 18, new DefaultDismissCondition() {
						@Override
						public boolean isOutsideDismissAllowed() {
							// Tapping outside closes the dialog and this screen.
							back();
							return true;
						}

						@Override
						public boolean isDismissAllowed() {
							// The button opens the password setup screen; its result is handled in
							// onActivityResult.
							startActivityForResult(new Intent(getActivity(), PYTradeSetPwdActivity.class), 100);
							return true;
						}
					});
			tradePwdFaillAlert.show();
		}
	}
	
	private void showAreaPicker() {
        if (areaSelector == null) {
            // Three levels: province, city and area; the items for each level come from
            // requestCities, using the pid the selector passes.
            areaSelector = new SelectorPopup(getActivity(), 3);
            areaSelector.setDataSource(new SelectorDataSource() {
                @Override
                public void loadItems(int level, int pid, DataCallback callback) {
                    requestCities(pid, callback);
                }
            });
            areaSelector.setCallback(new SelectCallback() {
                @Override
                public void onSelected(List<SelectItem> selectItems) {
                    updateProvince(selectItems);
                    // The dialog closes only after the label and ids have been updated.
                    bottomDialog.dismiss();
                }
            });
        }
        // Rebuilt here if a failed city load cleared it.
        if (bottomDialog == null) {
            bottomDialog = new BottomDialog(getActivity());
            bottomDialog.setSelector(getActivity(), areaSelector);
        }
        bottomDialog.show();
    }
	
	private void updateProvince(List<SelectItem> selectItems) {

        StringBuilder builder = new StringBuilder();

        // Ids change only when all three levels were chosen; any other count clears the label but
        // keeps the previous ids. E.g. items A, B and C give the text "A B C" once trim removes
        // the trailing space.
        if (selectItems.size() == 3) {
            SelectItem province = selectItems.get(0);
            builder.append(province.getName()).append(" ");
            provinceId = province.getValue();
            SelectItem city = selectItems.get(1);
            builder.append(city.getName()).append(" ");
            cityId = city.getValue();
            SelectItem area = selectItems.get(2);
            builder.append(area.getName()).append(" ");
            areaId = area.getValue();

        }
        mTvProvince.setText(builder.toString().trim());
    }

    private void requestCities(final int province, final SelectorDataSource.DataCallback callback) {
        addRequest(RequestFactory.getInstance().getProvinceDics(String.valueOf(province), new HttpErrorCallback<List<ProvinceDic>>() {
            @Override
            public void onSuccess(List<ProvinceDic> dataList) {
                // Each ProvinceDic becomes a SelectItem whose name is its city, whose id is its
                // parsed cityId and whose value is its own id; the value is what updateProvince
                // stores.
                Observable.fromIterable(dataList)
                        .map(new Function<ProvinceDic, SelectItem>() {

							@Override
							public SelectItem apply(final ProvinceDic dic) throws Exception {
								SelectItem item = new SelectItem() {
									@Override
									public String getName() {
										return dic.getCity();
									}

									@Override
									public int getId() {
										// Parsed on every call, so a non-numeric cityId throws
										// here.
										return Integer.valueOf(dic.getCityId());
									}

									@Override
									public String getValue() {
										return dic.getId();
									}
								};
								return item;
							}
                        })
                        .toList().toObservable()
                        .compose(RxSchedulers.<List<SelectItem>>ioToMain())
                        .compose(PYWealthAddEmergencyFragment.this.<List<SelectItem>>bindUntilEvent(FragmentLifecycleEvent.DESTROY_VIEW))
                        .subscribe(new DefaultObserver<List<SelectItem>>() {
                            @Override
                            public void onNext(List<SelectItem> selectItems) {
                                callback.onDataLoaded(selectItems);
                            }
                        });
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                // Closes the picker and drops it so showAreaPicker builds a fresh dialog next
                // time; areaSelector is kept.
                bottomDialog.dismiss();
                bottomDialog = null;
            }
        }));
    }

	
	//给EditText添加点击事件
	private void bindEditTextClick(View view,final EditText editText){
		// Views absent from the layout are skipped.
		if (view == null || editText == null){
			return;
		}
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityUtils.showSoftInput(editText);
				// Tapping anywhere in the row focuses the field with the cursor after its last
				// character.
				editText.setSelection(editText.getText().length());
			}
		});
	}

	/**
	 * Initialised with the fragment, before initViews attaches it to the name, phone and relation
	 * views; edits to the card and address do not re-evaluate the button.
	 */
	private TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			mBtnNext.setEnabled(isInputValid());
		}
	};
	
	//--------------------------------------------------发起网络请求---------------------------------------------------
	
	//添加紧急联系人
	private void submitNewContact(){
		// All text values are trimmed; the area ids may be null if no area was picked.
		new AddEmergencyContactRequest(mEtName.getText().toString().trim(), String.valueOf(relationId),
				mEtPhone.getText().toString().trim(),mEtCard.getText().toString().trim(), provinceId, cityId, areaId,mEtProvince.getText().toString().trim())
        .setCallback(new RequestCallback<Relation>() {
            @Override
            public void onSuccess(Request call, ApiResult<Relation> result) {
                // Closes this form before opening the list screen; the Token event goes to any
                // EventBus subscribers.
                back();
                PYWealthEmergencyActivity.start(getActivity(), null);
                org.greenrobot.eventbus.EventBus.getDefault().post(new Token());
            }
        }).startSilently(true);
	}
	
	//编辑紧急联系人
	private void submitEditContact(){
		// Also sends the edited contact's id and the trade password from the arguments; the
		// argument order differs from the add request, with the address placed before the ids.
		new UpdateEmergencyContactRequest(mEtName.getText().toString().trim(),String.valueOf(relationId), 
				mEtPhone.getText().toString().trim(),mEtCard.getText().toString().trim(), 
				mEtProvince.getText().toString().trim(),provinceId, cityId, areaId,relation.getId(),pwd)
        .setCallback(new RequestCallback<Relation>() {
            @Override
            public void onSuccess(Request call, ApiResult<Relation> result) {
                back();
                PYWealthEmergencyActivity.start(getActivity(), null);
                org.greenrobot.eventbus.EventBus.getDefault().post(new Token());
            }
        }).startSilently(true);
	}
	
	//删除紧急联系人
	private void deleteContact(){
		// Deletes by the edited contact's id; no confirmation is asked before sending.
		new DeleteEmergencyContactRequest(relation.getId(), pwd)
        .setCallback(new RequestCallback<Relation>() {
            @Override
            public void onSuccess(Request call, ApiResult<Relation> result) {
                back();
                PYWealthEmergencyActivity.start(getActivity(), null);
                org.greenrobot.eventbus.EventBus.getDefault().post(new Token());
            }
        })
        .startSilently(true);
	}
	
	

	//-------------------------------------------------显示选择器---------------------------------------------------
    List<Relation> relationList;
    /**
     * Reused popup; relationList above is filled by loadRelations.
     */
    private BottomSheetPopup relationDialog;
	
	
	final void showRelationPicker() {
        // Hides the keyboard so it does not cover the bottom sheet.
        ActivityUtils.hideSoftKeyboard(getActivity());
        if (relationDialog == null) {
            relationDialog = new BottomSheetPopup(getActivity());
        }
        // Cleared before refilling so that reuse does not duplicate entries.
        relationDialog.clearItems();
        // Parallel arrays: position i pairs a relation's name with its id parsed as an int, which
        // becomes relationId when that entry is picked.
        String[] item = new String[relationList.size()];
        int[] itemCode = new int[relationList.size()];
        for (int i = 0; i < item.length; i++) {
            item[i] = relationList.get(i).getRelationName();
            itemCode[i] = Integer.valueOf(relationList.get(i).getId());
        }
        
        // An empty list shows no popup.
        if (item.length > 0) {
            relationDialog.addItems(itemCode, item);
            relationDialog.setOnItemSelectListener(new BottomSheetPopup.OnItemSelectListener() {
                @Override
                public void onItemSelected(Pair<Integer, String> item) {
                    // Setting the label fires textWatcher, which may enable the save button.
                    mTvRelationSe.setText(item.second);
                    relationId = item.first.intValue();
                    relationDialog.dismiss();
                }
            });
            relationDialog.showPopupWindow();
        }
    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any non-OK result leaves this screen, whatever the request code; returning from password
		// setup without setting a password therefore closes the form.
		if (resultCode != Activity.RESULT_OK){
			back();
		}
	}
}
