/*
 * Collects two photos for a card application, uploads any that lack a server key one at a time on
 * background threads, then submits both keys with the contract id. The shared photos list holds
 * each slot's local path and server key and is the same list the adapter draws. Control goes from
 * the submit button to uploadPhoto(0), which chains slot by slot and finally posts submitApply.
 * selectedIndex is set when a slot is tapped and read when the picture result comes back. A single
 * progressDialog is reused across upload steps and the submit, and the handler carries dialog,
 * toast and continuation work out of the upload callbacks.
 */
package com.belvitix.puyitou.activity.bankcard;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.android.volley.Request;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.image.ImageLoader;
import com.belvitix.lib.net.callback.ResultCallback;
import com.belvitix.lib.utils.LogHelper;
import com.belvitix.lib.utils.ToastUtil;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseFragment;
import com.belvitix.puyitou.activity.base.FragmentRequestHelper;
import com.belvitix.puyitou.model.InvalidPhoto;
import com.belvitix.puyitou.net.http.FileUploader;
import com.belvitix.puyitou.net.http.RequestFactory;
import com.belvitix.puyitou.net.http.ServerUrls;
import com.belvitix.puyitou.widget.dialog.DialogActionCallback;
import com.belvitix.puyitou.widget.dialog.PYListDialog;
import com.belvitix.ui.helper.PhotoHelper;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 失效卡申请2 上传图片
 */
public class PYInvalidCardApplySecondFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Filled in by the view binding class; shows the photo slots in a grid.
     */
    @BindView(R.id.rv_list)
    RecyclerView recyclerView;
    /**
     * Enabled only when allPhotosPicked passes; a click starts the upload chain.
     */
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Created in initViews over the same photos list, so edits made here show after
     * notifyDataSetChanged.
     */
    private PhotoAdapter photoAdapter;
    /**
     * A slot with a path but an empty key has not been uploaded yet; a filled key marks a finished
     * upload that later submits can reuse.
     */
    private ArrayList<InvalidPhoto> photos;
    /**
     * Written on each slot tap and consumed by onActivityResult, so a picture goes to the slot
     * last tapped.
     */
    private int selectedIndex;
    private OnFragmentEventListener listener;
    /**
     * Reused: each upload step rewrites its message and cancel listener, and submitApply takes it
     * over if it is still showing.
     */
    private ProgressDialog progressDialog;
    /**
     * Read from the arguments in onAttach and sent with the submit request.
     */
    private String contraId = null;

    /**
     * Posted runnables are dropped in onDestroy, so queued dialogs, toasts and a pending submit do
     * not run after the fragment is destroyed.
     */
    private Handler handler = new Handler();
    private PhotoAdapter.OnPhotoActionListener photoActionListener = new PhotoAdapter.OnPhotoActionListener() {
        @Override
        public void onPhotoClicked(int position) {
            selectedIndex = position;
            showPhotoChoiceDialog();
        }

        @Override
        public void onPhotoCleared(int position) {
            // Clearing both path and key means the slot must be picked and uploaded again, and the
            // submit button is disabled again.
            photos.get(position).setFilePath(null);
            photos.get(position).setKey(null);
            photoAdapter.notifyDataSetChanged();
            btnSubmit.setEnabled(allPhotosPicked());
        }
    };


    /**
     * The argument key here must match the one onAttach reads, or contraId stays null.
     */
    public static PYInvalidCardApplySecondFragment newInstance(String contraId) {
        PYInvalidCardApplySecondFragment fragment = new PYInvalidCardApplySecondFragment();
        Bundle bundle = new Bundle();
        bundle.putString("contralid", contraId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is built only when absent, with two empty slots to match the fixed count in
        // allPhotosPicked and the two keys read in submitApply.
        if (photos == null) {
            photos = new ArrayList<>();
            for (int i = 0; i < 2; i++) {
                photos.add(new InvalidPhoto(null, null));
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is set only when the host activity implements the interface; otherwise a
        // successful submit just shows the toast.
        if (getActivity() instanceof OnFragmentEventListener) {
            listener = (OnFragmentEventListener) getActivity();
        }
        if (getArguments() != null) {
            contraId = getArguments().getString("contralid");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Nothing is fetched on entry; all network work starts from the submit button.
     */
    @Override
    protected void loadNetData() {
    }

    @Override
    protected void initViews() {
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        photoAdapter = new PhotoAdapter(getActivity(), photos, photoActionListener);
        recyclerView.setAdapter(photoAdapter);
        btnSubmit.setOnClickListener(this);
        // Only state type 2 closes the host activity; any other value is ignored.
        registerLoginStateReceiver(new FragmentRequestHelper.UserInfoStateListener() {
            @Override
            public void onUserInfoStateChanged(int type) {
                if (type == 2) {
                    getActivity().finish();
                }
            }
        });

    }

    /**
     * Stops at the first slot without a path. Example: slot 0 picked and slot 1 empty returns
     * false, so the button stays disabled.
     */
    private boolean allPhotosPicked() {
        for (int i = 0; i < 2; i++) {
            if (TextUtils.isEmpty(photos.get(i).getFilePath())) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected String getPageName() {
        return "失效卡申请－上传图片";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invalid_card_apply2;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this,v);
        if (v.getId() == R.id.btn_submit) {
            // Starts at slot 0; uploadPhoto walks every slot and then posts submitApply.
            uploadPhoto(0);
        }
    }

    /**
     * This runs only after uploadPhoto has walked past every slot. A slot whose upload was not
     * accepted stops the chain, so this is not reached for it.
     */
    private void submitApply() {
        String idImage1 = photos.get(0).getKey();
        String idImage2 = photos.get(1).getKey();
        // The two keys were set by handleUploadResult during the chain; slots that already had
        // keys were skipped there and reuse their earlier keys.
        final Request call = RequestFactory.getInstance()
                .submitContract("", idImage1, idImage2, contraId, new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // Result handling is skipped once the fragment is detached, but onComplete
                        // still dismisses the dialog.
                        if (!isFragmentDetach()) {
                            showSubmitResult(s);
                        }
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        if (!isFragmentDetach()) {
                            onHttpError(i, s);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                });
        try {
            // If an upload dialog is still open it is reused, and its cancel listener now cancels
            // this request instead of an upload thread. Otherwise a new cancelable dialog is
            // opened, as when every slot already had a key and no upload ran.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.setMessage(getString(R.string.please_wait));
                progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (call != null && !call.isCanceled()) {
                            call.cancel();
                        }
                    }
                });
            } else {
                progressDialog = ProgressDialog.show(getActivity(), null, getString(R.string.please_wait), true, true, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (call != null && !call.isCanceled()) {
                            call.cancel();
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Any exception while setting up the dialog is printed and ignored, so the request is
            // still handed on below.
            e.printStackTrace();
        }
        // The request is passed to the base class, which owns it from here.
        addRequest(call);
    }

    private void showSubmitResult(String s) {
        // The server's response string is shown as it is, then the host is told the request
        // finished.
        Toast.makeText(getActivity(), s, Toast.LENGTH_LONG).show();
        if (listener != null) {
            listener.onRequestFinished();
        }
    }


    private void showPhotoChoiceDialog() {
        Context context = getContext();
        // Choice 0 opens the camera and choice 1 the album; any other choice does nothing, but the
        // callback still returns true.
        CharSequence items[] = context.getResources().getTextArray(R.array.array_photo);
        PYListDialog dialog = PYListDialog.create(getActivity(), R.string.title_select, 0, items, new DialogActionCallback() {
            @Override
            public boolean onAction(@NonNull PYListDialog.ListItem item, int which) {
                switch (which) {
                    case 0:
                        takePhoto();
                        break;
                    case 1:
                        pickFromAlbum();
                        break;
                }
                return true;
            }
        });
        dialog.show();
    }

    private void pickFromAlbum() {
        PhotoHelper.selectPhoto(this, false);
    }

    private void takePhoto() {
        PhotoHelper.takePhoto(this, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PhotoHelper matches the request code. The selected path goes into the slot chosen in
        // onPhotoClicked, and the key is cleared so the new picture is uploaded.
        PhotoHelper.handleActivityResult(this, requestCode, resultCode, data, new PhotoHelper.PhotoCallback() {
            @Override
            public void onPhotoSelected(String path) {
                photos.get(selectedIndex).setFilePath(path);
                photos.get(selectedIndex).setKey(null);
                photoAdapter.notifyDataSetChanged();
                btnSubmit.setEnabled(allPhotosPicked());
            }

            @Override
            public void onPhotoFailed(final String msg) {
                ToastUtil.showToast(msg);
            }
        });

    }

    /**
     * Walks the slots recursively. Example: slot 0 already has a key from an earlier attempt and
     * slot 1 has only a path, so index 0 skips to 1, slot 1 is uploaded, then index 2 reaches the
     * end and the submit is posted.
     */
    private void uploadPhoto(final int index) {
        // The end of the chain is often reached from an upload callback, so submitApply is posted
        // through the handler rather than called directly.
        if (index >= photos.size()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    submitApply();
                }
            });
            return;
        }
        final InvalidPhoto photo = photos.get(index);
        // Uploads only slots with a path and no key. Slots that already have a key are skipped, so
        // a retry after a failure sends only the missing pictures.
        if (TextUtils.isEmpty(photo.getKey()) && !TextUtils.isEmpty(photo.getFilePath())) {
            final Thread thread = new Thread() {
                @Override
                public void run() {
                    super.run();
                    FileUploader.upload(ServerUrls.getUploadFileUrl(), new File(photo.getFilePath()), new FileUploader.UploadCallback() {
                        @Override
                        public void onSuccess(String result) {
                            // Cancelling the dialog interrupts this thread; this check then drops
                            // the result and ends the chain.
                            if (isFragmentDetach() || isInterrupted()) {
                                return;
                            }
                            LogHelper.log("result=" + result);
                            // handleUploadResult stores the key only on success, so an empty key
                            // afterwards means the server refused the file and the chain stops
                            // here.
                            handleUploadResult(result, index);
                            if (TextUtils.isEmpty(photos.get(index).getKey())) {
                                showUploadFailure(photo.getFilePath(), null);
                                return;
                            }
                            // Moves on to the next slot only after this slot's key is stored.
                            uploadPhoto(index + 1);
                        }

                        @Override
                        public void onError(String kind) {
                            if (isFragmentDetach() || isInterrupted()) {
                                return;
                            }
                            showUploadFailure(photo.getFilePath(), kind);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
                }
            };
            // A new dialog always gets 1 and the slot count as its message arguments; later steps
            // update the open dialog with index + 1, e.g. 2 of 2 for slot 1.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // A new cancel listener is built for each step so cancelling interrupts the
                    // thread of the slot being uploaded now.
                    DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            if (!thread.isInterrupted()) {
                                thread.interrupt();
                            }
                        }
                    };
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.setMessage(getString(R.string.uploading_pic, index + 1, photos.size()));
                        progressDialog.setOnCancelListener(cancelListener);
                    } else {
                        // The dialog is not indeterminate and can be cancelled, which triggers the
                        // interrupt above.
                        progressDialog = ProgressDialog.show(getActivity(), null, getString(R.string.uploading_pic, 1, photos.size()), false, true, cancelListener);
                    }
                }
            });
            thread.start();
        } else {
            uploadPhoto(index + 1);
        }
    }

    private void showUploadFailure(String filePath, String kind) {
        // Dismisses the shared dialog and shows a generic failure toast; the chain has already
        // stopped by the time this is called.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(getActivity(), R.string.upload_fail, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Top-level keys are checked in order SESSION_TIMEOUT, EXCEPTION, ERROR, SUCCESS, RETURN, and
     * the first non-null one decides the result. Example:
     * {"RETURN":{"FLAG":"T","ROWS":[{"ID":"a1"}]}} gives success with key "a1", while a FLAG other
     * than "T" is a failure that carries MSG.
     */
    private void handleUploadResult(String result, final int index) {
        boolean success = false;
        String key = null;
        String errorMsg = null;
        try {
            JSONObject jobj = new JSONObject(result);
            if (!jobj.isNull("SESSION_TIMEOUT")) {
                success = false;
                errorMsg = "SESSION_TIMEOUT";
            } else if (!jobj.isNull("EXCEPTION")) {
                success = false;
                errorMsg = jobj.getString("EXCEPTION");
            } else if (!jobj.isNull("ERROR")) {
                success = false;
                errorMsg = jobj.getString("ERROR");
            } else if (!jobj.isNull("SUCCESS")) {
                success = true;
                // Success with no ROWS gives a null key, which uploadPhoto then treats as a
                // failure.
                key = extractFirstRowId(jobj.getJSONObject("SUCCESS"));
            } else if (!jobj.isNull("RETURN")) {
                JSONObject jobj2 = jobj.getJSONObject("RETURN");
                if (!TextUtils.isEmpty(jobj2.getString("FLAG"))) {
                    success = "T".equals(jobj2.getString("FLAG"));
                }
                if (success) {
                    key = extractFirstRowId(jobj2);
                } else {
                    if (!jobj2.isNull("MSG")) {
                        errorMsg = jobj2.getString("MSG");
                        try {
                            // MSG is URL-decoded as UTF-8; if decoding throws, the raw message is
                            // kept.
                            errorMsg = URLDecoder.decode(errorMsg, "utf-8");
                        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // A parse error leaves success false unless the SUCCESS branch had already set it; in
            // that case the key stays null and uploadPhoto still reports a failure.
            e.printStackTrace();
        }
        if (success) {
            // uploadPhoto reads this key right after the call to decide whether to continue.
            photos.get(index).setKey(key);
        } else {
            final String finalErrorMsg = errorMsg;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getActivity(), finalErrorMsg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Returns the ID of the first element of ROWS, or null when ROWS is missing or empty. A first
     * row without ID throws JSONException to the caller.
     */
    private String extractFirstRowId(JSONObject jobj) throws JSONException {
        if (!jobj.isNull("ROWS")) {
            JSONArray jarr = jobj.getJSONArray("ROWS");
            if (jarr.length() > 0) {
                JSONObject obj = jarr.getJSONObject(0);
                return obj.getString("ID");
            }
        }
        return null;
    }

    /**
     * Draws one cell per slot from the fragment's own list and reports taps back through the
     * listener.
     */
    static class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {

        interface OnPhotoActionListener {
            void onPhotoClicked(int position);

            void onPhotoCleared(int position);
        }

        private final Context context;
        private final LayoutInflater inflater;
        private final ArrayList<InvalidPhoto> photos;
        private OnPhotoActionListener listener;

        public PhotoAdapter(Context context, ArrayList<InvalidPhoto> photos, OnPhotoActionListener listener) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            this.photos = photos;
            this.listener = listener;
        }

        @Override
        public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PhotoViewHolder(inflater.inflate(R.layout.layout_invalid_phone, parent, false));
        }

        @Override
        public void onBindViewHolder(PhotoViewHolder holder, int position) {
            // The position is captured at bind time and used by both click listeners below.
            final int adapterPosition = holder.getAdapterPosition();
            String filePath = photos.get(adapterPosition).getFilePath();
            // A filled slot shows its file with the add-photo image as placeholder and error
            // image, plus a clear button. An empty slot resets the image and removes the clear
            // listener, so a recycled view keeps no listener from an earlier slot.
            if (!TextUtils.isEmpty(filePath)) {
                holder.clearButton.setVisibility(View.VISIBLE);
                ImageLoader.INSTANCE.load(holder.imageView, Uri.fromFile(new File(filePath)), R.mipmap.ic_add_photo, R.mipmap.ic_add_photo);
                if (listener != null) {
                    holder.clearButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this,v);
                            listener.onPhotoCleared(adapterPosition);
                        }
                    });
                }
            } else {
                holder.clearButton.setVisibility(View.GONE);
                holder.imageView.setImageResource(R.mipmap.ic_add_photo);
                holder.clearButton.setOnClickListener(null);
            }
            // Tapping the image reports the slot whether it is empty or filled, so a filled slot
            // can be replaced.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this,v);
                    if (listener != null) {
                        listener.onPhotoClicked(adapterPosition);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return photos.size();
        }

        public class PhotoViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;
            ImageButton clearButton;

            public PhotoViewHolder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.image);
                clearButton = (ImageButton) itemView.findViewById(R.id.ib_clear);
            }
        }
    }

    /**
     * Called after a successful submit, once the result toast is shown.
     */
    public interface OnFragmentEventListener {
        void onRequestFinished();
    }
}
