/*
 * Contract for push handlers; PushIntentDispatcher creates implementations reflectively and calls
 * handle once per push.
 */
package com.belvitix.puyitou.api.push.handler;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

public interface PushHandler {
	void handle(@NonNull Context context, @NonNull Intent intent);
}
