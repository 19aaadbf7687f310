/*
 * Base for the app's started services: it gives subclasses typed access to the application object
 * and refuses binding by returning null.
 */
package com.belvitix.puyitou.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.belvitix.puyitou.PYTApp;

public class PytBaseService extends Service {
    protected PYTApp getApp() {
        return (PYTApp) getApplication();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
