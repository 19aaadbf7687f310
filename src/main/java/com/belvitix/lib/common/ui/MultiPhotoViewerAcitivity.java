/*
 * Full-screen pager over the image URLs in a MultiImageInfo received as the extra "infos".
 * handleIntent stores that object and finishes the activity when it is missing; initViews wires
 * the views and showImages sets up the adapter and the "n/total" indicator. Tapping a photo slides
 * the title bar and bottom bar out or back in. The download button asks for storage permission and
 * then runs a background task that loads the current image through Glide, writes it into the save
 * directory and shows a toast. onDestroy cancels the started tasks and releases the adapter's pool
 * of recycled page views.
 */
package com.belvitix.lib.common.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.OnViewTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belvitix.lib.helper.StoragePaths;
import com.belvitix.lib.permission.PermissionHelper.Permission;
import com.belvitix.lib.common.R;
import com.belvitix.lib.common.model.MultiImageInfo;
import com.belvitix.lib.callback.PermissionCallback;
import com.belvitix.lib.cache.ObjectPool;
import com.belvitix.ui.base.activity.BaseActivity;
import com.belvitix.ui.util.ImageUtils;
import com.belvitix.ui.widget.HackyViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MultiPhotoViewerAcitivity extends BaseActivity {

    private HackyViewPager viewPager;
    private TextView indicator;
    private MultiImageInfo imageInfo;
    private PhotoPagerAdapter adapter;
    private List<AsyncTask> tasks;
    private FrameLayout bottomBar;
    /**
     * Changed only when a hide or show animation ends, so a tap during an animation still sees the
     * old value and starts the same animation again.
     */
    boolean controlsVisible = true;
    /**
     * A single listener is shared by every page's PhotoView, so a tap on any page toggles both
     * bars.
     */
    private OnViewTapListener viewTapListener = new OnViewTapListener() {
        @Override
        public void onViewTap(View view, float x, float y) {
            if (controlsVisible) {
                hideControls();
            } else {
                showControls();
            }
        }
    };

    @Override
    public void handleIntent(Intent intent) {
        imageInfo = (MultiImageInfo) intent.getSerializableExtra("infos");

        // finish does not stop the rest of creation, so initViews checks for null again.
        if (imageInfo == null) finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_multi_photo_viewer;
    }

    @Override
    protected void initViews(View view) {
        viewPager = (HackyViewPager) findViewById(R.id.vp_viewer);
        indicator = (TextView) findViewById(R.id.tv_indicator);
        bottomBar = (FrameLayout) findViewById(R.id.fl_bottom_bar);
        findViewById(R.id.iv_download).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                saveCurrentImage();
            }
        });

        // Without image info the pager keeps no adapter and stays empty.
        if (imageInfo == null)
            return;

        showImages(imageInfo);
    }

    private void showImages(final MultiImageInfo info) {
        // The title comes from getOption, so it falls back to MultiImageInfo's default title.
        setTitleText(info.getOption().getTitle());
        if (getTitleBar() != null) getTitleBar().setLeftIcon(R.drawable.btn_back);
        // The adapter and page listener are added only once; a later call just refreshes the pages
        // from the current imageInfo.
        if (adapter == null) {
            adapter = new PhotoPagerAdapter();
            viewPager.setAdapter(adapter);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int position) {

                }

                @Override
                public void onPageScrolled(int position, float offset, int offsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Positions start at 0 and the indicator starts at 1, so page 0 of 5 shows
                    // "1/5".
                    indicator.setText(String.format(Locale.getDefault(), "%d/%d", position + 1, info.getCounts()));
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
        viewPager.setCurrentItem(info.getSelected());
        // The total comes from getCounts, which may be an explicit count; the pager's own page
        // count is always the URL list size.
        indicator.setText(String.format(Locale.getDefault(), "%d/%d", info.getSelected() + 1, info.getCounts()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each started save task that is not yet cancelled is cancelled with interruption, so none
        // reports to a destroyed activity.
        if (tasks != null && !tasks.isEmpty()) {
            for (AsyncTask task : tasks) {
                if (task.isCancelled()) continue;
                task.cancel(true);
            }
        }
        if (adapter != null) {
            // Passing true also drops the pool itself after clearing it.
            adapter.release(true);
        }
    }

    private void hideControls() {
        // The title bar moves up by its own height while the bottom bar moves down by its own, and
        // both fade out; the title bar is skipped when BaseActivity provides none.
        if (getTitleBar() != null)
            getTitleBar().animate()
                    .translationY(-getTitleBar().getHeight())
                    .alpha(0.0f).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    controlsVisible = false;
                    // A view's ViewPropertyAnimator keeps its listener for later animations, so it
                    // is cleared here to stop it from firing again when the next animation ends.
                    getTitleBar().animate().setListener(null);
                }
            }).start();
        bottomBar.animate()
                .translationY(bottomBar.getHeight())
                .alpha(0.0f)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        controlsVisible = false;
                        bottomBar.animate().setListener(null);
                    }
                }).start();
    }

    private void showControls() {
        if (getTitleBar() != null)
            getTitleBar().animate()
                    .translationY(0)
                    .alpha(1.0f)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            controlsVisible = true;
                            getTitleBar().animate().setListener(null);
                        }
                    }).start();
        bottomBar.animate().translationY(0)
                .alpha(1.0f)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        controlsVisible = true;
                        bottomBar.animate().setListener(null);
                    }
                }).start();
    }


    /**
     * 保存Bitmap
     */
    private class ImageSaveTask extends AsyncTask {
        /**
         * execute receives a Context[] as its whole varargs array, so the cast to Context[] holds.
         */
        @Override
        protected Object doInBackground(Object[] params) {
            return saveImage((Context[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            showResult((String) result);
        }

        protected String saveImage(Context... params) {
            // The activity is passed in as the Context for Glide and for writing the file.
            Context context = params[0];
            Bitmap imageSrc = null;
            String dstPath = null;
            try {
                // The blocking get waits on this background thread until Glide returns the bitmap
                // for the page showing when the task runs.
                imageSrc = Glide.with(context)
                        .asBitmap()
                        .load(imageInfo.getImageUrls().get(viewPager.getCurrentItem()))
                        .submit()
                        .get();
            } catch (Exception e) {
                e.printStackTrace();
                // A load failure returns null, which makes showResult show the failure toast.
                return null;
            }

            final String dirPath = StoragePaths.getSaveDirectory();
            String fileName = StoragePaths.createFileName();
            // The directory and the generated file name are joined with no separator added here.
            ImageUtils.saveBitmap(context, dirPath + fileName, imageSrc);
            dstPath = dirPath;
            // The directory, not the full file path, is returned; it fills the success message.
            return dstPath;
        }

        protected void showResult(final String o) {
            super.onPostExecute(o);
            Toast toast;
            // A null or empty result means failure; otherwise the message is formatted with the
            // directory path.
            if (!TextUtils.isEmpty(o)) {
                toast = Toast.makeText(MultiPhotoViewerAcitivity.this, getString(R.string.save_picture_success, o), Toast.LENGTH_SHORT);
                toast.show();
                // The same toast is passed to VdsAgent.showToast only when VdsAgent.isRightClass
                // matches Toast.show.
                if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")){
                    VdsAgent.showToast((Toast)toast);
                }
            } else {
                toast = Toast.makeText(MultiPhotoViewerAcitivity.this, R.string.save_picture_fail, Toast.LENGTH_SHORT);
                toast.show();
                if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")){
                    VdsAgent.showToast((Toast)toast);
                }
            }
        }
    }

    private void saveCurrentImage() {

        // Saving needs the storage permission
        checkPermissions(new PermissionCallback() {
            @Override
            public void onPermissionGranted(Permission... permissions) {
                // The list is created on the first save and receives every task started, so
                // onDestroy can cancel them.
                if (tasks == null) {
                    tasks = new ArrayList<>();
                }
                tasks.add(new ImageSaveTask().execute(new Context[]{MultiPhotoViewerAcitivity.this}));
            }

            // A denied permission does nothing, with no message to the user.
            @Override
            public void onPermissionDenied(Permission... permissions) {

            }
        }, Permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    protected void onRestoreState(@Nullable Bundle savedInstanceState) {

    }

    /**
     * Pages are the views themselves: instantiateItem returns the inflated page as its key, and
     * destroyItem returns it to an ObjectPool so later pages can reuse it.
     */
    class PhotoPagerAdapter extends PagerAdapter {

        private ObjectPool<View> viewCache;

        public PhotoPagerAdapter() {
            // The pool is built for View objects, with 5 as its second argument.
            viewCache = new ObjectPool<>(View.class, 5);
        }

        @Override
        public int getCount() {

            return imageInfo.getImageUrls() == null ? 0 : imageInfo.getImageUrls().size();
        }

        /**
         * An out-of-range position gives null instead of an exception, and that null is then
         * handed to Glide as the URL.
         */
        public String getImageUrl(int position) {
            try {
                return imageInfo.getImageUrls().get(position);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = createPageView(getImageUrl(position));
            container.addView(view);

            return view;
        }

        private View createPageView(String url) {
            // A recycled view is reused when the pool has one; otherwise a new page is inflated.
            View view = viewCache.acquire();
            if (view == null) {
                view = View.inflate(getContext(), R.layout.item_multi_photo_viewer, null);
            }
            PhotoView photoView = (PhotoView) view.findViewById(R.id.iv_photoview);
            // Set on every use, whether the view is new or recycled.
            photoView.setOnViewTapListener(viewTapListener);

            // The same error drawable serves as the placeholder while loading and as the image
            // after a failure.
            RequestOptions options = new RequestOptions()
                    .fitCenter()
                    .placeholder(com.belvitix.lib.res.R.drawable.ic_error)
                    .error(com.belvitix.lib.res.R.drawable.ic_error);

            Glide.with(view.getContext())
                    .load(url)
                    .apply(options)
                    .into(photoView);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view goes back to the pool before it leaves the container; non-View objects are
            // only removed.
            if (object instanceof View) viewCache.release((View) object);
            container.removeView((View) object);
        }

        public void release(boolean destroy) {
            if (viewCache != null) viewCache.clear();
            // With false the pool is just emptied and stays usable; with true it becomes null.
            if (destroy) {
                viewCache = null;
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page view is its own key, so the pager matches page and view by identity.
            return view == object;
        }
    }
}
