/*
 * Shows the current user's QR code page. initViews puts the user's real name, or the phone number
 * when the name is empty, into the title. It encodes the "url" argument into a 500x500 QR bitmap
 * on a background AsyncTask. When the user has an invite code, it also requests invite statistics
 * for inviteInfoTv. A long press on the image or the menu button opens a bottom sheet. Its save
 * button first asks for storage write permission, then captures the picture area on a second
 * AsyncTask and reports the save directory in a toast.
 */
package com.belvitix.puyitou.activity.me.moneybox;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.permission.PermissionHelper.Permission;
import com.belvitix.lib.helper.StoragePaths;
import com.belvitix.lib.callback.PermissionCallback;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.api.manager.UserInfoManager;
import com.belvitix.puyitou.model.EwmInviteInfo;
import com.belvitix.puyitou.model.UserInfo;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.util.FundRateDialogUtil;
import com.belvitix.puyitou.util.QrCodeUtils;
import com.belvitix.ui.util.ImageUtils;

/**
 * 二维码界面
 */

public class PYQRCodeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * The text that QrCodeLoadTask encodes; it stays null when the arguments bundle has no "url"
     * key.
     */
    private String url;

    @BindView(R.id.tv_invite_info)
    TextView inviteInfoTv;

    /**
     * The args bundle is expected to hold the "url" string read in onGetArguments.
     */
    public static PYQRCodeFragment newInstance(Bundle args) {
        PYQRCodeFragment fragment = new PYQRCodeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ewm;
    }

    @Override
    protected String getPageName() {
        return "我的二维码";
    }

    @Override
    protected void onNoArguments() {
        super.onNoArguments();
        // Without arguments there is nothing to encode, so the page closes itself.
        back();
    }

    @Override
    protected void onGetArguments(@NonNull Bundle args) {
        super.onGetArguments(args);
        url = getArguments().getString("url");
    }

    /**
     * Intentionally empty: the only network request, for invite info, starts from initViews.
     */
    @Override
    protected void loadNetData() {

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    protected void initViews() {
        TextView uerTitleTv = (TextView) rootView.findViewById(R.id.tv_ewm_title);
        // When no user info is held, the title keeps its layout text and no invite request is
        // made.
        UserInfo info = UserInfoManager.getInstance().getUserInfo();
        if (info != null) {
            String userName = info.getRealName();
            // For example, an empty real name with phone set makes the title show the phone number
            // instead.
            if (TextUtils.isEmpty(userName)) {
                userName = info.getPhone();
            }
            uerTitleTv.setText(getString(R.string.ewm_title1, userName));
        }
        rootView.findViewById(R.id.btn_back).setOnClickListener(this);
        rootView.findViewById(R.id.btn_menu).setOnClickListener(this);

        loadQrCodeImage();
        // The invite request needs the user's invite code, so it is skipped when that code is
        // empty.
        if (info != null && !TextUtils.isEmpty(info.getUserRcode())) {
            loadInviteInfo(info.getUserRcode());
        }
    }

    private void loadInviteInfo(String userRcode) {
        addRequest(RequestFactory.getInstance().getInviteQrInfo(userRcode, new ResultCallback<EwmInviteInfo>() {
            @Override
            public void onSuccess(EwmInviteInfo result) {
                // The response can arrive after the fragment is detached; the check keeps the
                // callback from touching views or resources then.
                if (!isFragmentDetach()) {
                    // The registration days and investment count are put into ewm_invite_info, and
                    // the result is parsed by Html.fromHtml, so that string resource may carry
                    // markup.
                    inviteInfoTv.setText(Html.fromHtml(getString(R.string.ewm_invite_info, String.valueOf(result.getREGIST_DAY()), String.valueOf(result.getTOUZI_COUNT()))));
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (!isFragmentDetach()) {
                    // Errors are shown only while attached, for the same reason as in onSuccess.
                    onHttpError(code, message);
                }
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    private void loadQrCodeImage() {
        ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_ewm);
        // QR encoding runs off the UI thread; the bitmap is applied to this ImageView later, in
        // onPostExecute.
        new QrCodeLoadTask(imageView).execute(url);
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so no click is delivered after the menu
                // opens.
                showMenu();
                return true;
            }
        });
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO agent before the click is handled.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_back:
                back();
                break;
            case R.id.btn_menu:
                showMenu();
                break;
        }
    }

    private void showMenu() {
        final BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
        dialog.getDelegate().requestWindowFeature(2);
        View bottomSheet = LayoutInflater.from(getActivity()).inflate(R.layout.layout_ewm_menu, null, false);
        // The sheet is dismissed right after savePicture starts; the permission request and the
        // save task continue without it.
        bottomSheet.findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                savePicture();
                dialog.dismiss();
            }
        });
        bottomSheet.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dialog.dismiss();
            }
        });
        dialog.setContentView(bottomSheet);
        dialog.show();
        // GrowingIO tracking of the shown dialog
        boolean tracked = false;
        // The dialog is reported to VdsAgent as the first type that isRightClass accepts. The
        // tracked flag makes each later check run only when no earlier one matched, so at most one
        // report is sent.
        if (VdsAgent.isRightClass("android/support/design/widget/BottomSheetDialog", "show", "()V",
                "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("android/support/design/widget/BottomSheetDialog", "show", "()V",
                "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("android/support/design/widget/BottomSheetDialog", "show", "()V",
                "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("android/support/design/widget/BottomSheetDialog", "show", "()V",
                "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
        }
        // A tap on the sheet's own background, outside its buttons, also closes it.
        bottomSheet.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dialog.dismiss();
            }
        });
    }

    private void savePicture() {
        // The save runs only once WRITE_EXTERNAL_STORAGE is granted; a denial does nothing and
        // shows no message.
        requestPermission(new PermissionCallback() {
            @Override
            public void onPermissionGranted(Permission... permissions) {
                // The whole ll_picture layout is captured, not just the QR ImageView.
                new SavePictureTask().execute((View) rootView.findViewById(R.id.ll_picture));
            }

            @Override
            public void onPermissionDenied(Permission... permissions) {

            }
        }, Permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Captures a view to a bitmap in the background and writes it to the storage save directory.
     * It returns that directory, or null when capture yields no bitmap. A progress dialog stays up
     * from onPreExecute until showResult.
     */
    private class SavePictureTask extends AsyncTask<View, Integer, String> {

        private Dialog progressDialog;

        SavePictureTask() {
            // The dialog is built from the activity current at construction time.
            progressDialog = FundRateDialogUtil.createDialog(getActivity());
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
            if (VdsAgent.isRightClass("android/app/Dialog", "show", "()V", "android/app/Dialog")) {
                VdsAgent.showDialog(progressDialog);
            }
        }

        @Override
        protected String doInBackground(View... params) {
            return saveBitmap(params);
        }

        /**
         * Only params[0] is captured. The returned directory depends only on capture succeeding,
         * not on what ImageUtils.saveBitmap does.
         */
        protected String saveBitmap(View... params) {
            Bitmap bitmap = ImageUtils.captureView(params[0]);
            if (bitmap != null) {
                String dir = StoragePaths.getSaveDirectory();
                String fileName = StoragePaths.createFileName();
                ImageUtils.saveBitmap(getActivity(), dir + fileName, bitmap);
                return dir;
            }
            return null;
        }

        @Override
        protected void onPostExecute(String dir) {
            showResult(dir);
        }

        protected void showResult(String dir) {
            super.onPostExecute(dir);
            // The dialog is dismissed before the detach check, so it also closes when the fragment
            // has gone.
            progressDialog.dismiss();
            if (isFragmentDetach()) {
                return;
            }
            // A null or empty dir means the capture failed and selects the failure toast.
            if (!TextUtils.isEmpty(dir)) {
                Toast toast = Toast.makeText(getActivity(), getString(R.string.save_picture_success, dir), Toast.LENGTH_SHORT);
                toast.show();
                if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
                    VdsAgent.showToast(toast);
                }
            } else {
                Toast toast = Toast.makeText(getActivity(), R.string.save_picture_fail, Toast.LENGTH_SHORT);
                toast.show();
                if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
                    VdsAgent.showToast(toast);
                }
            }
        }
    }

    /**
     * Turns the first string parameter into a QR bitmap off the UI thread and shows it in the
     * given ImageView.
     */
    private class QrCodeLoadTask extends AsyncTask<String, Integer, Bitmap> {
        ImageView imageView;

        public QrCodeLoadTask(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            return createQrBitmap(params);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            showBitmap(bitmap);
        }

        protected Bitmap createQrBitmap(String... params) {
            // The image size is fixed at 500 by 500 regardless of the ImageView size.
            return QrCodeUtils.createQrCode(params[0], 500, 500);
        }

        protected void showBitmap(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // A null bitmap leaves the ImageView showing whatever it had before.
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }
}
