package razerdp.basepopup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.PopupWindow;

/**
 * Stand-in for BasePopup's BasePopupWindow 1.x (support-library build), which is not served:
 * the served BasePopup 3.x is AndroidX. Only the members the app's popups use, under the
 * library's real names. A popup view (onCreatePopupView()) fills a PopupWindow over the
 * activity; initAnimaView() is the part that is animated; getClickToDismissView() is the view
 * whose click dismisses. showPopupWindow() shows it centred, showPopupWindow(View) below the
 * anchor, dismiss() dismisses it.
 */
public abstract class BasePopupWindow implements PopupWindow.OnDismissListener {

    /** Blur option callback. */
    public interface OnBlurOptionInitListener {
        void onCreateBlurOption(razerdp.blur.PopupBlurOption option);
    }

    /** Called before each showing; false cancels it. */
    public interface OnBeforeShowCallback {
        boolean onBeforeShow(View popupRootView, View anchorView, boolean hasShowAnimation);
    }

    /** Dismiss listener. */
    public abstract static class OnDismissListener implements PopupWindow.OnDismissListener {
    }

    private final Context context;
    private final PopupWindow popupWindow;
    private final View popupView;
    /** The animated part of the popup, from initAnimaView(). */
    protected View mAnimaView;
    private OnBeforeShowCallback beforeShowCallback;
    private OnDismissListener dismissListener;
    private razerdp.blur.PopupBlurOption blurOption;
    private boolean dismissing;
    private int offsetX;
    private int offsetY;

    public BasePopupWindow(Context context) {
        this(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public BasePopupWindow(Context context, int width, int height) {
        this.context = context;
        popupView = onCreatePopupView();
        mAnimaView = initAnimaView();
        popupWindow = new PopupWindow(popupView, width, height);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(this);
        View dismissView = getClickToDismissView();
        if (dismissView != null) {
            dismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            if (mAnimaView != null && mAnimaView != dismissView && !(mAnimaView instanceof AdapterView)) {
                // A tap on the content itself must not reach the dismissing background.
                mAnimaView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        }
    }

    /** Creates the popup's view. */
    public abstract View onCreatePopupView();

    /** The view the show and exit animations run on. */
    public abstract View initAnimaView();

    /** Show animation, or null. */
    protected abstract Animation initShowAnimation();

    /** The view whose click dismisses the popup, or null. */
    public abstract View getClickToDismissView();

    /** Exit animation, or null. */
    protected Animation initExitAnimation() {
        return null;
    }

    /** Show animator, or null. */
    protected Animator initShowAnimator() {
        return null;
    }

    /** Exit animator, or null. */
    protected Animator initExitAnimator() {
        return null;
    }

    /** Inflates a layout for onCreatePopupView(). */
    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    /** Finds a view in the popup. */
    public View findViewById(int id) {
        return popupView == null ? null : popupView.findViewById(id);
    }

    /** The popup's context. */
    public Context getContext() {
        return context;
    }

    /** The whole popup view, which dismisses on a tap outside the content. */
    public View getPopupWindowView() {
        return popupView;
    }

    /** Whether the popup is showing. */
    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    /** Back key dismisses the popup. */
    public BasePopupWindow setBackPressEnable(boolean enable) {
        popupWindow.setFocusable(enable);
        return this;
    }

    /** Popup covers the whole window, status bar included. */
    public BasePopupWindow setPopupWindowFullScreen(boolean fullScreen) {
        popupWindow.setClippingEnabled(!fullScreen);
        return this;
    }

    /** A touch outside the popup window dismisses it. */
    public BasePopupWindow setDismissWhenTouchOutside(boolean dismiss) {
        popupWindow.setOutsideTouchable(dismiss);
        return this;
    }

    /** Horizontal offset of the next showing. */
    public BasePopupWindow setOffsetX(int x) {
        offsetX = x;
        return this;
    }

    /** Vertical offset of the next showing. */
    public BasePopupWindow setOffsetY(int y) {
        offsetY = y;
        return this;
    }

    /** Background blur; the stand-in keeps the option but draws no blur. */
    public BasePopupWindow setBlurBackgroundEnable(boolean enable, OnBlurOptionInitListener listener) {
        if (enable) {
            blurOption = new razerdp.blur.PopupBlurOption();
            if (listener != null) {
                listener.onCreateBlurOption(blurOption);
            }
        } else {
            blurOption = null;
        }
        return this;
    }

    public BasePopupWindow setOnBeforeShowCallback(OnBeforeShowCallback callback) {
        beforeShowCallback = callback;
        return this;
    }

    public BasePopupWindow setOnDismissListener(OnDismissListener listener) {
        dismissListener = listener;
        return this;
    }

    /** Shows the popup over the activity, centred. */
    public void showPopupWindow() {
        show(null);
    }

    /** Shows the popup below the anchor, or centred for a null anchor. */
    public void showPopupWindow(View anchor) {
        show(anchor);
    }

    /** Shows the popup below the view with this id in the activity. */
    public void showPopupWindow(int anchorViewId) {
        Activity activity = findActivity();
        show(activity == null ? null : activity.findViewById(anchorViewId));
    }

    private void show(View anchor) {
        Animation showAnimation = initShowAnimation();
        Animator showAnimator = initShowAnimator();
        if (beforeShowCallback != null
                && !beforeShowCallback.onBeforeShow(popupView, anchor, showAnimation != null || showAnimator != null)) {
            return;
        }
        if (popupWindow.isShowing()) {
            return;
        }
        dismissing = false;
        if (anchor != null) {
            popupWindow.showAsDropDown(anchor, offsetX, offsetY);
        } else {
            Activity activity = findActivity();
            if (activity == null) {
                return;
            }
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, offsetX, offsetY);
        }
        if (mAnimaView != null) {
            if (showAnimation != null) {
                mAnimaView.clearAnimation();
                mAnimaView.startAnimation(showAnimation);
            } else if (showAnimator != null) {
                showAnimator.start();
            }
        }
    }

    /** Dismisses the popup after its exit animation. */
    public void dismiss() {
        if (!popupWindow.isShowing() || dismissing) {
            return;
        }
        Animation exitAnimation = initExitAnimation();
        Animator exitAnimator = initExitAnimator();
        if (mAnimaView != null && exitAnimation != null) {
            dismissing = true;
            exitAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    dismissNow();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            mAnimaView.clearAnimation();
            mAnimaView.startAnimation(exitAnimation);
        } else if (exitAnimator != null) {
            dismissing = true;
            exitAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    dismissNow();
                }
            });
            exitAnimator.start();
        } else {
            dismissNow();
        }
    }

    private void dismissNow() {
        dismissing = false;
        try {
            popupWindow.dismiss();
        } catch (Exception ignored) {
            // the window is already gone together with its activity
        }
    }

    @Override
    public void onDismiss() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    /** Vertical slide, in parts of the parent's height. */
    protected Animation getTranslateVerticalAnimation(float fromY, float toY, int duration) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, fromY, Animation.RELATIVE_TO_PARENT, toY);
        animation.setDuration(duration);
        return animation;
    }

    /** Vertical slide in pixels. */
    protected Animation getTranslateVerticalAnimation(int fromY, int toY, int duration) {
        TranslateAnimation animation = new TranslateAnimation(0, 0, fromY, toY);
        animation.setDuration(duration);
        return animation;
    }

    /** Scale animation. */
    protected Animation getScaleAnimation(float fromX, float toX, float fromY, float toY, int pivotXType,
                                          float pivotXValue, int pivotYType, float pivotYValue) {
        ScaleAnimation animation = new ScaleAnimation(fromX, toX, fromY, toY, pivotXType, pivotXValue,
                pivotYType, pivotYValue);
        animation.setDuration(300);
        return animation;
    }

    /** Grows from the centre. */
    protected Animation getDefaultScaleAnimation() {
        return getScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    }

    /** Fades in. */
    protected Animation getDefaultAlphaAnimation() {
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(300);
        return animation;
    }

    private Activity findActivity() {
        Context ctx = context;
        while (ctx instanceof ContextWrapper) {
            if (ctx instanceof Activity) {
                return (Activity) ctx;
            }
            ctx = ((ContextWrapper) ctx).getBaseContext();
        }
        return null;
    }
}
