package com.belvitix.puyitou.activity.home.help;

import android.os.Bundle;
import android.view.KeyEvent;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.ActivityNavigator;
import com.belvitix.puyitou.activity.base.BaseActivity;
import com.belvitix.puyitou.activity.base.BaseFragment;

/**
 * 帮助中心
 */
public class PYHelpActivity extends BaseActivity implements PYHelpFragment.HelpCallback {

    /**
     * Assigned only on first creation, so after recreation from saved state it stays null and
     * onKeyDown falls back to the default handling.
     */
    private BaseFragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_normal);
        // 仅在首次创建时添加fragment
        if (savedInstanceState == null) {
            this.currentFragment = new PYHelpFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.container, currentFragment).commit();
        }
    }

    @Override
    public void onLoginSuccess() {
        // 搜索帮助
        this.showFragmentWithAnim(PYHelpSearchFragment.newInstance());
    }

    @Override
    public void onCheckMore() {
        // 更多帮助
        ActivityNavigator.openHelpCategory(PYHelpActivity.this);
    }

    @Override
    public void onFeedback() {
        // 意见与反馈
        this.showFragmentWithAnim(FeedBackFragment.newInstance());
    }

    /**
     * While currentFragment is PYHelpFragment, every key is passed to it; only the back key is
     * reported as handled, other keys go on to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (currentFragment != null && currentFragment instanceof PYHelpFragment) {
            ((PYHelpFragment) currentFragment).onKeyEvent(keyCode, event);
            return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
