/*
 * Wraps Glide in a single enum instance so callers load images into ImageViews with shared
 * defaults. Every load overload goes through RequestFactory, which picks a Glide request by the
 * model's runtime type. It then applies options from defaultOptions, which turn off animation and
 * use the error drawable as both placeholder and error image unless the caller overrides them. The
 * rounded variants send the drawable to a custom target and round it through transform before
 * setting it on the view. downloadBitmap fetches a raw bitmap and reports through ImageCallback.
 */
package com.belvitix.lib.image;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.Px;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.belvitix.lib.base.AppContextHolder;
import com.belvitix.lib.config.ResourceIds;
import com.belvitix.lib.utils.LogHelper;
import com.belvitix.lib.widget.imageview.DrawableTransforms;

import java.io.File;

public enum ImageLoader {
    INSTANCE;

    public interface ImageCallback {
        void onSuccess(Bitmap bitmap);

        void onFailure(Exception e);
    }

    /**
     * Both callbacks have empty bodies, so subclasses override only the one they need.
     */
    public abstract static class SimpleImageCallback implements ImageCallback {
        @Override
        public void onSuccess(Bitmap bitmap) {

        }

        @Override
        public void onFailure(Exception e) {

        }
    }


    private final RequestFactory requestFactory = new RequestFactory();

    private class RequestFactory {

        /**
         * Dispatches on the model's runtime type: a String, Integer, Uri or File goes to its
         * matching overload. Any other model, null included, falls back to loading an empty
         * string.
         */
        @SuppressWarnings("unchecked")
        public RequestBuilder load(ImageView target, Object model) {
            RequestManager requestManager = Glide.with(AppContextHolder.getContext());
            if (model instanceof String) {
                return buildRequest(requestManager, (String) model, target);
            } else if (model instanceof Integer) {
                // The cast unboxes the Integer and the int overload boxes it again, so Glide
                // receives it as a resource id.
                return buildRequest(requestManager, (int) model, target);
            } else if (model instanceof Uri) {
                return buildRequest(requestManager, (Uri) model, target);
            } else if (model instanceof File) {
                return buildRequest(requestManager, (File) model, target);
            }
            return buildRequest(requestManager, "", target);
        }

        @SuppressWarnings("unchecked")
        private RequestBuilder buildRequest(RequestManager requestManager, String model, ImageView target) {
            return requestManager.load(model);
        }

        @SuppressWarnings("unchecked")
        private RequestBuilder buildRequest(RequestManager requestManager, int model, ImageView target) {
            return requestManager.load(Integer.valueOf(model));
        }

        @SuppressWarnings("unchecked")
        private RequestBuilder buildRequest(RequestManager requestManager, Uri model, ImageView target) {
            return requestManager.load(model);
        }

        @SuppressWarnings("unchecked")
        private RequestBuilder buildRequest(RequestManager requestManager, File model, ImageView target) {
            return requestManager.load(model);
        }
    }

    /**
     * Builds a new options object on each call, so one caller's placeholder, error or size changes
     * never carry over into another request.
     */
    RequestOptions defaultOptions() {
        return new RequestOptions()
                .dontAnimate()
                .placeholder(ResourceIds.drawable.ic_error)
                .error(ResourceIds.drawable.ic_error);
    }

    /**
     * These overloads chain together. With no ids given, the error drawable serves as both
     * placeholder and error image. With one id, that id serves as both. Width and height of 0 mean
     * no size override.
     */
    public void load(ImageView target, Object model) {
        load(target, model, ResourceIds.drawable.ic_error);
    }

    public void load(ImageView target, Object model, @DrawableRes int placeholderId) {
        load(target, model, placeholderId, placeholderId);
    }

    public void load(ImageView target, Object model, @DrawableRes int placeholderId,
                     @DrawableRes int errorholderId) {
        load(target, model, 0, 0, placeholderId, errorholderId);
    }

    public void load(ImageView target, Object model, int width, int height, @DrawableRes int placeholderId,
                     @DrawableRes int errorholderId) {

        RequestOptions options = defaultOptions().placeholder(placeholderId).error(errorholderId);

        // The override applies only when both sizes are non-zero. For example, 200 by 0 keeps
        // Glide's default sizing, while 200 by 150 decodes at 200 by 150 pixels.
        if (width != 0 && height != 0) {
            options = options.override(width, height);
        }

        // Because the ImageView itself is the Glide target, Glide sizes the request to the view
        // and replaces any earlier request on that view.
        requestFactory.load(target, model).apply(options).into(target);
    }

    /**
     * When keepAspectRatio is false, the result skips both the memory and disk caches, so each
     * call fetches the URL again.
     */
    public void load(ImageView target, String url, @DrawableRes int placeholderId,
                     @DrawableRes int errorholderId, boolean keepAspectRatio) {

        // The same flag drives both the boolean option (negated) and the disk cache strategy, so
        // the two always change together.
        RequestOptions options = defaultOptions()
                .placeholder(placeholderId)
                .error(errorholderId)
                .skipMemoryCache(!keepAspectRatio)
                .diskCacheStrategy(keepAspectRatio ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE);

        requestFactory.load(target, url).apply(options).into(target);
    }

    public void load(ImageView target, @DrawableRes int resId) {
        requestFactory.load(target, Integer.valueOf(resId)).apply(defaultOptions()).into(target);
    }


    /**
     * circle is fixed to false, so the placeholder is the plain error drawable and the corners are
     * rounded by radius pixels. The result goes to a SimpleTarget built with its default size
     * rather than to the view, so Glide doesn't size the request to the ImageView.
     */
    public void loadRounded(final ImageView target, Object model, @Px final int radius) {
        final boolean circle = false;
        RequestOptions options = defaultOptions()
                .placeholder(getPlaceholder(circle));

        requestFactory.load(target, model).apply(options).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource,
                          @Nullable Transition<? super Drawable> transition) {
                target.setImageDrawable(transform(resource, radius, circle));
            }
        });
    }


    /**
     * With circle true, the error drawable goes through DrawableTransforms.toRoundedDrawable with
     * the circle flag set and a fully transparent color. Otherwise it is returned as loaded from
     * resources.
     */
    public Drawable getPlaceholder(boolean circle) {
        Drawable placehold = null;
        if (circle) {
            placehold = DrawableTransforms.toRoundedDrawable(AppContextHolder.getResources()
                    .getDrawable(ResourceIds.drawable.ic_error), 0.0F, 0,
                    ColorStateList.valueOf(0x00000000), true);
        } else {
            placehold = AppContextHolder.getResources()
                    .getDrawable(ResourceIds.drawable.ic_error);
        }
        return placehold;
    }

    /**
     * Works like loadRounded but uses caller-chosen placeholder and error ids, and always rounds
     * corners rather than making a circle.
     */
    public void load(final ImageView target, Object model, @DrawableRes int placeholderId,
                     @DrawableRes int errorholderId, @Px final int radius) {

        RequestOptions options = defaultOptions()
                .placeholder(placeholderId)
                .error(errorholderId);

        requestFactory.load(target, model).apply(options).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource,
                          @Nullable Transition<? super Drawable> transition) {
                target.setImageDrawable(transform(resource, radius, false));
            }
        });
    }

    /**
     * Logs the URL, then fetches it as a Bitmap tied to the given context's lifecycle. Both source
     * and decoded data are cached on disk, and memory-cache hits are allowed. The callback may be
     * null.
     */
    public void downloadBitmap(Context context, String url, final ImageCallback callback) {

        LogHelper.log(16, "下载图片", "url=" + url);

        RequestOptions options = defaultOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false);

        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(options)
                .into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        if (callback != null) {
                            // onLoadFailed receives only the error drawable, not a cause, so
                            // failure is reported with a generic exception.
                            callback.onFailure(new IllegalArgumentException("download failed"));
                        }
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource,
                                  @Nullable Transition<? super Bitmap> transition) {

                        if (callback != null) {
                            callback.onSuccess(resource);
                        }
                    }
                });
    }

    /**
     * A null drawable yields null, which clears the view's image. Otherwise the drawable is
     * wrapped with the given radius and circle flag.
     */
    private Drawable transform(final Drawable placeholder, @Px int radius, boolean circle) {
        if (placeholder == null) {
            return null;
        }
        return DrawableTransforms.toRoundedDrawable(placeholder, radius, 0, null, circle);
    }
}
