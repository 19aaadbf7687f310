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
 * Stand-in for BasePopup's BasePopupWindow 1.x (support-library build, shrunk to
 * razerdp.basepopup.c), which is not served: the served BasePopup 3.x is AndroidX. Only the
 * members the app's popups use, under the names they use. A popup view (a()) fills a
 * PopupWindow over the activity; b() is the part that is animated; d() is the view whose click
 * dismisses. g() shows it centred, a(View) below the anchor, o() dismisses it.
 */
public abstract class c implements PopupWindow.OnDismissListener {

    /** Blur option callback (OnBlurOptionInitListener). */
    public interface b {
        void a(razerdp.blur.c option);
    }

    /** Called before each showing; false cancels it (OnBeforeShowCallback). */
    public interface a_2 {
        boolean a(View popupRootView, View anchorView, boolean hasShowAnimation);
    }

    /** Dismiss listener (OnDismissListener). */
    public abstract static class c_2 implements PopupWindow.OnDismissListener {
    }

    private final Context context;
    private final PopupWindow popupWindow;
    private final View popupView;
    /** The animated part of the popup, from b() (mAnimaView). */
    protected View f_3;
    private a_2 beforeShowCallback;
    private c_2 dismissListener;
    private razerdp.blur.c blurOption;
    private boolean dismissing;
    private int offsetX;
    private int offsetY;

    public c(Context context) {
        this(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public c(Context context, int width, int height) {
        this.context = context;
        popupView = a();
        f_3 = b();
        popupWindow = new PopupWindow(popupView, width, height);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(this);
        View dismissView = d();
        if (dismissView != null) {
            dismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    o();
                }
            });
            if (f_3 != null && f_3 != dismissView && !(f_3 instanceof AdapterView)) {
                // A tap on the content itself must not reach the dismissing background.
                f_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        }
    }

    /** Creates the popup's view (onCreatePopupView). */
    public abstract View a();

    /** The view the show and exit animations run on (initAnimaView). */
    public abstract View b();

    /** Show animation, or null (initShowAnimation). */
    protected abstract Animation c();

    /** The view whose click dismisses the popup, or null (getClickToDismissView). */
    public abstract View d();

    /** Exit animation, or null (initExitAnimation). */
    protected Animation i() {
        return null;
    }

    /** Show animator, or null (initShowAnimator). */
    protected Animator e() {
        return null;
    }

    /** Exit animator, or null (initExitAnimator). */
    protected Animator f() {
        return null;
    }

    /** Inflates a layout for a() (createPopupById). */
    public View d(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    /** Finds a view in the popup (findViewById). */
    public View e(int id) {
        return popupView == null ? null : popupView.findViewById(id);
    }

    /** The popup's context (getContext). */
    public Context l() {
        return context;
    }

    /** The whole popup view, which dismisses on a tap outside the content (getDefaultClickToDismissView). */
    public View m() {
        return popupView;
    }

    /** Whether the popup is showing (isShowing). */
    public boolean k() {
        return popupWindow.isShowing();
    }

    /** Back key dismisses the popup (setBackPressEnable). */
    public c b(boolean enable) {
        popupWindow.setFocusable(enable);
        return this;
    }

    /** Popup covers the whole window, status bar included (setPopupWindowFullScreen). */
    public c c(boolean fullScreen) {
        popupWindow.setClippingEnabled(!fullScreen);
        return this;
    }

    /** A touch outside the popup window dismisses it (setDismissWhenTouchOuside). */
    public c d(boolean dismiss) {
        popupWindow.setOutsideTouchable(dismiss);
        return this;
    }

    /** Horizontal offset of the next showing (setOffsetX). */
    public c f(int x) {
        offsetX = x;
        return this;
    }

    /** Vertical offset of the next showing (setOffsetY). */
    public c g(int y) {
        offsetY = y;
        return this;
    }

    /** Background blur (setBlurBackgroundEnable); the stand-in keeps the option but draws no blur. */
    public c a(boolean enable, b listener) {
        if (enable) {
            blurOption = new razerdp.blur.c();
            if (listener != null) {
                listener.a(blurOption);
            }
        } else {
            blurOption = null;
        }
        return this;
    }

    /** setOnBeforeShowCallback */
    public c a(a_2 callback) {
        beforeShowCallback = callback;
        return this;
    }

    /** setOnDismissListener */
    public c a(c_2 listener) {
        dismissListener = listener;
        return this;
    }

    /** Shows the popup over the activity, centred (showPopupWindow). */
    public void g() {
        show(null);
    }

    /** Shows the popup below the anchor, or centred for a null anchor (showPopupWindow(View)). */
    public void a(View anchor) {
        show(anchor);
    }

    /** Shows the popup below the view with this id in the activity (showPopupWindow(int)). */
    public void b(int anchorViewId) {
        Activity activity = findActivity();
        show(activity == null ? null : activity.findViewById(anchorViewId));
    }

    private void show(View anchor) {
        Animation showAnimation = c();
        Animator showAnimator = e();
        if (beforeShowCallback != null
                && !beforeShowCallback.a(popupView, anchor, showAnimation != null || showAnimator != null)) {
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
        if (f_3 != null) {
            if (showAnimation != null) {
                f_3.clearAnimation();
                f_3.startAnimation(showAnimation);
            } else if (showAnimator != null) {
                showAnimator.start();
            }
        }
    }

    /** Dismisses the popup after its exit animation (dismiss). */
    public void o() {
        if (!popupWindow.isShowing() || dismissing) {
            return;
        }
        Animation exitAnimation = i();
        Animator exitAnimator = f();
        if (f_3 != null && exitAnimation != null) {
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
            f_3.clearAnimation();
            f_3.startAnimation(exitAnimation);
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

    /** Vertical slide, in parts of the parent's height (getTranslateVerticalAnimation(float...)). */
    protected Animation a(float fromY, float toY, int duration) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, fromY, Animation.RELATIVE_TO_PARENT, toY);
        animation.setDuration(duration);
        return animation;
    }

    /** Vertical slide in pixels (getTranslateVerticalAnimation(int...)). */
    protected Animation a(int fromY, int toY, int duration) {
        TranslateAnimation animation = new TranslateAnimation(0, 0, fromY, toY);
        animation.setDuration(duration);
        return animation;
    }

    /** Scale animation (getScaleAnimation). */
    protected Animation a(float fromX, float toX, float fromY, float toY, int pivotXType, float pivotXValue,
                          int pivotYType, float pivotYValue) {
        ScaleAnimation animation = new ScaleAnimation(fromX, toX, fromY, toY, pivotXType, pivotXValue,
                pivotYType, pivotYValue);
        animation.setDuration(300);
        return animation;
    }

    /** Grows from the centre (getDefaultScaleAnimation). */
    protected Animation t() {
        return a(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    }

    /** Fades in (getDefaultAlphaAnimation). */
    protected Animation u() {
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
