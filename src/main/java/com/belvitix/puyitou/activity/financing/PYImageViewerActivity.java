/*
 * Full-screen image gallery. It reads a list of image URLs and a start index from the launching
 * intent, creates one viewer fragment per URL in a ViewPager, and links a page indicator whose
 * count equals the number of URLs. Both the pager and the indicator are moved to the start index,
 * which defaults to 0.
 */
package com.belvitix.puyitou.activity.financing;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.belvitix.puyitou.R;
import com.belvitix.puyitou.activity.base.BaseActivity;
import com.belvitix.puyitou.adapter.FragmentTabAdapter;
import com.belvitix.puyitou.widget.PagerPointerView;

import java.util.ArrayList;

public class PYImageViewerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer);

        if (getIntent() == null) return;
        // The "images" extra is required here, because the loop and the indicator count below both
        // read it.
        ArrayList<String> stringArrayList = getIntent().getStringArrayListExtra("images");

        ViewPager viewPager = findViewById(R.id.view_pager);
        PagerPointerView pointerView = findViewById(R.id.point_view);
        ArrayList<Fragment> fragments = new ArrayList<>();
        for(String url : stringArrayList) {
            fragments.add(PYImageViewerFragment.newInstance(url));
        }

        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments, null);
        viewPager.setAdapter(adapter);

        pointerView.bindViewPager(viewPager);
        pointerView.setCount(stringArrayList.size());

        // The pager and the indicator are set separately to the same index so that the highlighted
        // dot matches the first page shown.
        int index = getIntent().getIntExtra("index", 0);
        viewPager.setCurrentItem(index);
        pointerView.setIndex(index);
    }

}
