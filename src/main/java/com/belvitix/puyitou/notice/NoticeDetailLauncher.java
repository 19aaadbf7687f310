/*
 * Opens the notice detail screen in one of two ways: for the entry in a list whose ID matches, or
 * for a notice built from a given title, content and publish date.
 */
package com.belvitix.puyitou.notice;

import android.app.Activity;
import android.content.Intent;

import com.belvitix.puyitou.activity.me.message.PYMyMsgNoticeDetialActivity;
import com.belvitix.puyitou.model.NoticeDetailModel;

import java.util.List;

public class NoticeDetailLauncher {

    /**
     * Holds the list last passed to openNoticeById. It is shared statically and is set even when
     * no ID matches.
     */
    public static List<NoticeDetailModel.RowsEntity> notices;

    public static boolean openNoticeById(Activity from, List<NoticeDetailModel.RowsEntity> entities, int targetID) {
        // A null or empty list returns false without changing notices.
        if (entities == null || entities.size() <= 0)
            return false;

        notices = entities;
        for (int index = 0; index < entities.size(); index++) {
            final NoticeDetailModel.RowsEntity entity = entities.get(index);
            if (entity.ID != targetID) {
                continue;
            }

            Intent intent = new Intent(from, PYMyMsgNoticeDetialActivity.class);
            intent.putExtra("type", 2);
            intent.putExtra("entity", entity);
            from.startActivity(intent);
            return true;
        }

        // Returns false when no entry has targetID. When several match, only the first is opened.
        return false;
    }

    public static void openNoticeDetail(Activity from, String title, String content, String pubdate) {
        // Only the title, content and publish date are set, so the other fields keep their
        // defaults.
        NoticeDetailModel.RowsEntity entity = new NoticeDetailModel.RowsEntity();
        entity.TITLE = title;
        entity.CONTENT = content;
        entity.PUBDATE4 = pubdate;

        Intent intent = new Intent(from, PYMyMsgNoticeDetialActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("entity", entity);
        from.startActivity(intent);
    }
}
