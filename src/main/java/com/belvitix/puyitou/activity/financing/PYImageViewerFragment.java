/*
 * One page of the image gallery. It loads a single image URL into a zoomable PhotoView, shows a
 * progress bar until the bitmap arrives, and leaves the viewer when the photo is tapped. The URL
 * is stored in the fragment arguments by newInstance and read back in onAttach, before initViews
 * starts the download.
 */
package com.belvitix.puyitou.activity.financing;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.belvitix.lib.image.ImageLoader;
import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseFragment;

public class PYImageViewerFragment extends BaseFragment {

    @BindView(R.id.image)
    PhotoView imageView;
    @BindView(R.id.progress)
    ProgressBar progressBar;

    private String imageUrl;

    /**
     * Passing the URL in the arguments bundle rather than a field lets it survive the system
     * recreating the fragment.
     */
    public static PYImageViewerFragment newInstance(String url) {
        PYImageViewerFragment fragment = new PYImageViewerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            // When there are no arguments, imageUrl stays null and initViews starts no download.
            imageUrl = getArguments().getString("url");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    protected void initViews() {
        // A tap anywhere on the photo calls back() and leaves the viewer.
        imageView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                back();
            }
        });

        // A null or empty URL skips the download entirely, so the progress bar is left as it is.
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.INSTANCE.downloadBitmap(getActivity(), imageUrl, new ImageLoader.SimpleImageCallback() {
                @Override
                public void onSuccess(Bitmap t) {
                    imageView.setImageBitmap(t);
                    // The progress bar is hidden only once a bitmap has been set, and only if it
                    // is still showing.
                    if (progressBar.isShown()) {
                        progressBar.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_image_viewer;
    }

    @Override
    protected void loadNetData() {

    }

    @Override
    protected String getPageName() {
        // Page name passed to the base fragment.
        return "相关文件查看";
    }
}
