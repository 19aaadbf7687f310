/*
 * Hosts a single detail fragment chosen by the launching intent's "type" extra. Type 1, which is
 * also the default, shows PYMyMsgDetailFragment for the "id" extra. Type 2 shows
 * PYMyNoticeDetailFragment for the parcelable "entity" extra. Any other type adds nothing, so the
 * container stays empty.
 */
package com.belvitix.puyitou.activity.me.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseActivity;
import com.belvitix.puyitou.model.NoticeDetailModel;

public class PYMyMsgNoticeDetialActivity extends BaseActivity{
    private int detailType = 1;
    private int detailId;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal);
        intent = getIntent();
        if(intent != null){
            detailType = intent.getIntExtra("type", 1);
            // A missing id becomes -1 and is passed on to PYMyMsgDetailFragment unchanged.
            detailId = intent.getIntExtra("id", -1);
        }
        // On recreation the restored fragment is kept, so a fragment is added only on first
        // creation.
        if (savedInstanceState == null) {
            showContent(detailType);
        }
    }

    // 1 shows a message detail, 2 a notice detail
    public void showContent(int type){
        switch (type){
            case 1:
                showFragment(PYMyMsgDetailFragment.newInstance(detailId));
                break;
            case 2:
                // The entity is read only for type 2, from the intent saved in onCreate.
                NoticeDetailModel.RowsEntity entity = intent.getParcelableExtra("entity");
                showFragment(PYMyNoticeDetailFragment.newInstance(entity));
                break;
        }
    }

    public void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, fragment)
                .commit();
    }
}
