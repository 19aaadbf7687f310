/*
 * Runs a feedback form in which the user types feedback text, optionally fills up to three photo
 * slots in a three-column grid, and enters a contact. initViews styles the tip texts, seeds the
 * grid adapter with three null slots, and keeps the commit button enabled only while the feedback
 * text is non-empty. Tapping a slot stores its index in mPosition and opens the photo popup, and
 * onActivityResult writes the chosen path into that slot. commit uploads any filled slots first,
 * and only the upload's success callback stores the returned URLs in uploadedUrls and calls
 * submit; with no photos it submits at once. A successful submit shows a toast and calls back().
 */
package com.belvitix.puyitou.activity.home.help;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.base.baseadapter.BaseListAdapter;
import com.belvitix.lib.base.baseadapter.BaseViewHolder;
import com.belvitix.lib.image.ImageLoader;
import com.belvitix.lib.net.callback.ApiResult;
import com.belvitix.lib.upload.FileUploadManager;
import com.belvitix.lib.upload.MultiUploadManager;
import com.belvitix.lib.upload.OnMultiUploadListener;
import com.belvitix.lib.utils.ListUtil;
import com.belvitix.lib.utils.LogHelper;
import com.belvitix.lib.utils.MultiSpanUtil;
import com.belvitix.lib.utils.StringUtils;
import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.model.FeedBackInfo;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.net.http.newrequest.FeedBackRequest;
import com.belvitix.puyitou.widget.popup.UploadPicPopup;
import com.belvitix.ui.util.ViewVisibilityUtil;
import com.belvitix.ui.helper.PhotoHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 投诉与建议
 */
public class FeedBackFragment extends BaseFragment {
    /**
     * View fields are assigned by FeedBackFragment_ViewBinding from the layout and set back to
     * null by its unbind.
     */
    @BindView(R.id.tv_feed_back_tips)
    TextView mTvFeedBackTips;
    @BindView(R.id.ed_feed_back)
    EditText mEdFeedBack;
    @BindView(R.id.tv_feed_back_attachment)
    TextView mTvFeedBackAttachment;

    @BindView(R.id.rv_list)
    RecyclerView recyclerView;
    @BindView(R.id.tv_feed_back_phone)
    TextView mTvFeedBackPhone;
    @BindView(R.id.ed_contact)
    EditText mEdContact;
    @BindView(R.id.btn_commit)
    Button mBtnCommit;

    /**
     * Always holds three entries, one per grid slot; a null or empty entry marks an empty slot,
     * which shows the add-photo image.
     */
    private PhotoAdapter mAdapter;
    /**
     * Index of the slot the user last tapped. PhotoClickListener sets it before opening the popup,
     * and onActivityResult reads it to choose which slot receives the picked photo, so the tap
     * must come before the result.
     */
    private int mPosition;

    /**
     * Created on first use by showPhotoDialog and reused for later taps.
     */
    private UploadPicPopup photoDialog;
    /**
     * The running multi-upload, kept so the progress dialog's cancel listener can cancel it.
     */
    private MultiUploadManager uploadManager;
    /**
     * Stays null until the first progress callback of an upload. uploadImages resets it to null so
     * that the first onProgress of each new upload creates a fresh dialog.
     */
    private ProgressDialog progressDialog;

    /**
     * Remote URLs from the last successful upload, in the order the upload manager returned them.
     * When it is null or empty, submit sends no pictures.
     */
    private List<String> uploadedUrls;

    /**
     * Creates the fragment with an empty arguments bundle; none of the shown code reads any
     * argument.
     */
    public static FeedBackFragment newInstance() {
        Bundle args = new Bundle();
        FeedBackFragment fragment = new FeedBackFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feedback;
    }

    /**
     * Enables the button only when the feedback text has at least one character, so whitespace
     * alone counts: " " enables it, "" disables it. It runs once from initViews and again on every
     * text change.
     */
    private void updateCommitButton() {
        boolean enable = false;
        if (mEdFeedBack != null) {
            String feedbackContent = mEdFeedBack.getText().toString();
            enable = (feedbackContent.length() > 0);
        }
        mBtnCommit.setEnabled(enable);
    }

    @Override
    protected void initViews() {
        // Pans the host window when the keyboard opens instead of resizing it, so the layout keeps
        // its size while the focused field is brought into view.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The tip is the title, a newline, then the content; only the title part is selected and
        // styled at size 18, black1 and bold.
        String tips = getString(R.string.help_feed_back_tips_title) + "\n" + getString(R.string.help_feed_back_tips_content);
        String highLight = getString(R.string.help_feed_back_tips_title);
        MultiSpanUtil.SpanBuilder spanBuilder = MultiSpanUtil.create(tips)
                .select(highLight)
                .textSize(18)
                .colorRes(R.color.color_black1)
                .typeface(Typeface.DEFAULT_BOLD);
        spanBuilder.into(mTvFeedBackTips);

        // The label is followed directly by its description, and only the description part gets
        // the black3 color; the contact label below is built the same way.
        tips = getString(R.string.help_attachment) + getString(R.string.help_attachment_desc);
        highLight = getString(R.string.help_attachment_desc);
        spanBuilder = MultiSpanUtil.create(tips)
                .select(highLight)
                .colorRes(R.color.color_black3);
        spanBuilder.into(mTvFeedBackAttachment);

        tips = getString(R.string.help_contact) + getString(R.string.help_contact_desc);
        highLight = getString(R.string.help_contact_desc);
        spanBuilder = MultiSpanUtil.create(tips)
                .select(highLight)
                .colorRes(R.color.color_black3);
        spanBuilder.into(mTvFeedBackPhone);

        // A three-column grid with three placeholder slots lays the photo slots out in a single
        // row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mAdapter = new PhotoAdapter(getContext(), createPlaceholderList());
        recyclerView.setAdapter(mAdapter);

        mEdFeedBack.addTextChangedListener(textWatcher);
        updateCommitButton();
    }

    /**
     * Three nulls give three empty slots. The count fixes how many photos can be attached and
     * matches the pic1 to pic3 fields that submit fills.
     */
    private List<String> createPlaceholderList() {
        List<String> photoPaths = new ArrayList<>();
        photoPaths.add(null);
        photoPaths.add(null);
        photoPaths.add(null);
        return photoPaths;
    }

    @Override
    protected void loadNetData() {
    }

    /**
     * Builds the popup once. Both choices pass this fragment to PhotoHelper, so the camera or
     * gallery result comes back through onActivityResult.
     */
    private void showPhotoDialog() {
        if (photoDialog == null) {
            photoDialog = new UploadPicPopup(getActivity());
            photoDialog.setTitleVisible(false);
            photoDialog.setTakePhotoListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    PhotoHelper.takePhoto(FeedBackFragment.this, false);
                }
            });
            photoDialog.setSelectPhotoListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    PhotoHelper.selectPhoto(FeedBackFragment.this, false);
                }
            });
        }

        photoDialog.showPopupWindow();
    }

    /**
     * Goes the upload route if any slot holds a non-empty path, e.g. [null, "/a.jpg", null].
     * Otherwise it clears uploadedUrls, so URLs from an earlier upload are not sent again, and
     * submits at once.
     */
    @OnClick(R.id.btn_commit)
    public void commit() {
        boolean isUpload = false;
        List<String> photoPaths = mAdapter.getDatas();
        for (String path : photoPaths) {
            if (StringUtils.isNotEmpty(path)) {
                isUpload = true;
                break;
            }
        }
        if (isUpload) {
            uploadImages(mAdapter.getDatas());
        } else {
            uploadedUrls = null;
            submit();
        }
    }

    /**
     * Collects non-empty paths in slot order, closing gaps: slots [null, "/a", "/b"] upload ["/a",
     * "/b"], and the returned URLs later become pic1 and pic2. If nothing is collected, it submits
     * directly.
     */
    private void uploadImages(List<String> uploadPhotos) {
        List<String> filePaths = new ArrayList<>();
        for (String path : uploadPhotos) {
            if (StringUtils.isNotEmpty(path)) {
                filePaths.add(path);
            }
        }

        if (!ListUtil.isEmpty(filePaths)) {
            // Resetting here makes the first onProgress of this upload show a new dialog instead
            // of updating an old one.
            progressDialog = null;
            uploadManager = FileUploadManager.multiUpload(getContext())
                    .setUploadUrl(ServerUrls.getStrangerUploadUrl())
                    .addUpload(filePaths)
                    .listener(new OnMultiUploadListener.SimpleMultiUploadListener() {
                        @Override
                        public void onSuccess(List<String> uploadUrls) {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            if (uploadedUrls == null) {
                                uploadedUrls = new ArrayList<>();
                            }
                            uploadedUrls.clear();
                            uploadedUrls.addAll(uploadUrls);

                            LogHelper.log(16, "onSuccess");
                            for (String s : uploadUrls) {
                                LogHelper.log(16, "上传回调  >>  " + s);
                            }

                            submit();
                        }

                        @Override
                        public void onProgress(int index, long compelete, long totalSize) {
                            LogHelper.log(16, "进度 >>>  " + index + "  compelete  >>  " + compelete + "  totalSize  >>  " + totalSize);
                            if (progressDialog == null) {
                                showProgressDialog((int) totalSize);
                            } else {
                                progressDialog.setMessage(getString(R.string.uploading_pic, compelete, totalSize));
                            }
                        }

                        @Override
                        public void onFailed(String errorMsg) {
                            ToastUtil.showToast(errorMsg);
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    })
                    .upload();
        } else {
            submit();
        }
    }

    /**
     * The dialog is cancellable, and cancelling it cancels the upload unless the manager already
     * reports it as canceled. The first message is formatted with 1 and uploadCount.
     */
    private void showProgressDialog(int uploadCount) {
        DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (!uploadManager.isCanceled()) {
                    uploadManager.cancel();
                }
            }
        };
        progressDialog = ProgressDialog.show(getActivity(), null, getString(R.string.uploading_pic, 1, uploadCount), false, true, onCancelListener);
    }

    /**
     * Sends the feedback text through normalizeText and the contact as typed. The first three
     * uploaded URLs map to pic1, pic2 and pic3, and any further URLs are not sent: with two URLs,
     * pic1 and pic2 are set and pic3 is left unset.
     */
    private void submit() {
        String content = normalizeText(this.mEdFeedBack.getText().toString());
        String contact = this.mEdContact.getText().toString();
        FeedBackRequest request = new FeedBackRequest();
        request.setFeedbackContent(content);
        request.setContact(contact);
        if (!ListUtil.isEmpty(uploadedUrls)) {
            for (int i = 0; i < uploadedUrls.size(); i++) {
                if (i == 0) {
                    request.setPic1(uploadedUrls.get(0));
                }
                if (i == 1) {
                    request.setPic2(uploadedUrls.get(1));
                }
                if (i == 2) {
                    request.setPic3(uploadedUrls.get(2));
                }
            }
        }
        // On success it toasts and leaves the screen through back(). On error the base handling
        // runs first, then errorMsg is shown and the form stays open for a retry.
        request.setCallback(new RequestCallback<FeedBackInfo>() {
            @Override
            public void onSuccess(Request call, ApiResult<FeedBackInfo> result) {
                ToastUtil.showToast(R.string.commit_success);
                FeedBackFragment.this.back();
            }

            @Override
            public void onError(Request call, ApiResult<FeedBackInfo> result, int errorId, String errorMsg) {
                super.onError(call, result, errorId, errorMsg);
                ToastUtil.showToast(errorMsg);
            }
        });
        request.start();
    }

    /**
     * PhotoHelper interprets the camera or gallery result. A picked path is written into slot
     * mPosition and the grid is redrawn; if the set throws, for example on an index outside the
     * three slots, the exception is printed instead of propagating.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PhotoHelper.handleActivityResult(this, requestCode, resultCode, data, new PhotoHelper.PhotoCallback() {
            @Override
            public void onPhotoSelected(String photoPath) {
                try {
                    mAdapter.getDatas().set(mPosition, photoPath);
                    mAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPhotoFailed(String errorMsg) {
                ToastUtil.showToast(errorMsg);
            }
        });
    }

    /**
     * Returns the text unchanged; submit passes the feedback text through it before sending.
     */
    private String normalizeText(String text) {
        return text;
    }

    /**
     * Registered on the feedback field in initViews; every edit re-evaluates the commit button.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateCommitButton();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Every item uses view type 0, so each slot gets the include_select_phone layout and a
     * PhotoViewHolder. Items are photo paths or null for an empty slot.
     */
    private class PhotoAdapter extends BaseListAdapter {

        public PhotoAdapter(@NonNull Context context, @NonNull List<String> datas) {
            super(context, datas);
        }

        @Override
        protected int getLayoutResId(int viewType) {
            return R.layout.include_select_phone;
        }

        @Override
        protected int getViewType(int position, @NonNull Object item) {
            return getItemTypeFor(position, (String) item);
        }

        protected int getItemTypeFor(int position, @NonNull String item) {
            return 0;
        }

        @Override
        protected BaseViewHolder getViewHolder(ViewGroup parent, View itemView, int viewType) {
            return new PhotoViewHolder(itemView, viewType);
        }
    }

    /**
     * Each holder owns one photo listener and one clear listener. It reuses them across binds and
     * refreshes their slot and path on each bind, so a recycled holder acts on the slot it
     * currently shows.
     */
    private class PhotoViewHolder extends BaseViewHolder {
        ImageView imageView = (ImageView) findViewById(R.id.image);
        ImageButton clearButton = (ImageButton) findViewById(R.id.ib_clear);

        PhotoClickListener photoClickListener = new PhotoClickListener();
        ClearClickListener clearClickListener = new ClearClickListener();

        public PhotoViewHolder(View itemView, int type) {
            super(itemView, type);
        }

        @Override
        public void onBindData(Object viewModel, int position) {
            bindPhoto((String) viewModel, position);
        }

        /**
         * The clear button shows only for a non-empty path. The add-photo icon serves as both
         * placeholder and error image, so an empty slot or a failed load shows that icon.
         */
        public void bindPhoto(String photoPath, int position) {
            int visibility = StringUtils.isNotEmpty(photoPath) ? View.VISIBLE : View.GONE;
            ViewVisibilityUtil.setVisibility(visibility, clearButton);
            ImageLoader.INSTANCE.load(imageView, photoPath, R.mipmap.ic_add_photo_trans,
                    R.mipmap.ic_add_photo_trans);

            photoClickListener.setPosition(position);

            clearClickListener.setPhotoPath(photoPath);
            clearClickListener.setPosition(position);

            clearButton.setOnClickListener(clearClickListener);
            imageView.setOnClickListener(photoClickListener);
        }

        /**
         * Records the tapped slot in mPosition and then opens the popup; tapping a filled slot
         * replaces its photo.
         */
        private class PhotoClickListener implements View.OnClickListener {

            int position;

            public void setPosition(int position) {
                this.position = position;
            }

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                mPosition = position;
                showPhotoDialog();
            }
        }

        /**
         * Does nothing for an empty slot. Otherwise it sets the slot back to null, which restores
         * the add icon, while the list keeps its three entries.
         */
        private class ClearClickListener implements View.OnClickListener {

            String photoPath;

            public void setPhotoPath(String photoPath) {
                this.photoPath = photoPath;
            }

            int position;

            public void setPosition(int position) {
                this.position = position;
            }

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (TextUtils.isEmpty(this.photoPath)) {
                    return;
                }

                try {
                    mAdapter.getDatas().set(position, null);
                    mAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
