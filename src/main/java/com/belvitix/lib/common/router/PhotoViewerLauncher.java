/*
 * Opens the multi-photo viewer activity and passes the MultiImageInfo as the Serializable extra
 * "infos", which the viewer reads back in handleIntent. Nothing starts when the context or the
 * info is null.
 */
package com.belvitix.lib.common.router;

import android.content.Context;
import android.content.Intent;

import com.belvitix.lib.common.model.MultiImageInfo;
import com.belvitix.lib.common.ui.MultiPhotoViewerAcitivity;

public class PhotoViewerLauncher {

    /**
     * Opens the multi-photo viewer for the given images.
     *
     * @param context Context
     * @param images {@link MultiImageInfo}
     */
    public static void launch(Context context, MultiImageInfo images) {
        if (areNonNull(context, images)) {
            context.startActivity(new Intent(context, MultiPhotoViewerAcitivity.class).putExtra("infos", images));
        }
    }

    private static boolean areNonNull(Context context, Object... args) {
        if (context == null) return false;

        // A null varargs array counts as all present. A single null argument instead arrives as a
        // one-element array and fails the loop below, so launch(ctx, null) returns without
        // starting anything.
        if (args == null && context != null) return true;

        for (Object o : args) if (o == null) return false;

        return true;
    }
}
