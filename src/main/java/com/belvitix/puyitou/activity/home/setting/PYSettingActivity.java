/*
 * Hosts the settings fragment and carries out the navigation it asks for through the
 * SettingListener callbacks. The user-guide callback shows a help-guidelines web page as a
 * fragment inside this activity. Help opens a separate activity. The about and safety-guide pages
 * each start the web view launcher as their own screen.
 */
package com.belvitix.puyitou.activity.home.setting;

import android.content.Intent;
import android.os.Bundle;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseActivity;
import com.belvitix.puyitou.activity.home.help.PYHelpActivity;
import com.belvitix.puyitou.activity.web.PYWebViewFragment;
import com.belvitix.puyitou.activity.web.PYWebViewLauncher;
import com.belvitix.puyitou.net.http.ServerUrls;

public class PYSettingActivity extends BaseActivity implements PYSettingFragment.SettingListener{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal);
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the existing one, and adding again would stack a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, PYSettingFragment.newInstance()).commit();
        }
    }


    @Override
    public void onLoginSuccess() {
        // The fragment calls this for its user-guide row, so despite its name it opens the
        // help-guidelines page, not anything tied to a login.
        showFragmentWithAnim(PYWebViewFragment.newInstance(PYWebViewLauncher.from(this).url(ServerUrls.getHelpGuidelinesPageUrl()).toBundle()));
    }

    @Override
    public void openHelp() {
        Intent intent = new Intent(this, PYHelpActivity.class);
        startActivity(intent);
    }

    @Override
    public void openAbout() {
        PYWebViewLauncher.from(this)
                .url(ServerUrls.getAboutUsPageUrl())
                .start();
    }

    @Override
    public void openSaveGuide() {
        PYWebViewLauncher.from(this)
                .url(ServerUrls.getSafeGuidePageUrl())
                .start();
    }

}
