package com.belvitix.puyitou.activity.web;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvitix.puyitou.MockServer;
import com.belvitix.puyitou.Steps;

import java.net.URLDecoder;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertNotNull;

/** Test helper for area 5: a list's rows, and the form fields a call sent (the shared steps are in Steps). */
public final class Screens {

    private Screens() {
    }

    /** The row of a list (laid out) that shows the text. */
    public static View row(RecyclerView list, String text) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Steps.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text + " in\n" + Steps.texts(list));
    }

    /** The first view under a root showing exactly this text. */
    public static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list, once the window has laid it out (it binds the rows that are on the screen). */
    public static RecyclerView layout(RecyclerView list) {
        Steps.idle(20);
        return list;
    }

    /** The form fields (and query) of the last request made for a call, decoded, as "&K=V&K=V&". */
    public static String form(String call) throws Exception {
        RecordedRequest last = null;
        for (RecordedRequest r : MockServer.requests) {
            if (call.equals(callOf(r))) last = r;
        }
        assertNotNull("the app called " + call, last);
        String path = last.getPath();
        String fields = (path.contains("?") ? path.substring(path.indexOf('?') + 1) : "") + "&" + last.getBody().clone().readUtf8();
        return "&" + URLDecoder.decode(fields, "UTF-8") + "&";
    }

    /** Whether a request for the call sent the text among its (decoded) fields. */
    public static boolean sent(String call, String text) {
        for (RecordedRequest r : MockServer.requests) {
            String path = r.getPath();
            String fields = (path.contains("?") ? path.substring(path.indexOf('?') + 1) : "") + "&" + r.getBody().clone().readUtf8();
            if (call.equals(callOf(r)) && URLDecoder.decode(fields, java.nio.charset.StandardCharsets.UTF_8).contains(text)) return true;
        }
        return false;
    }

    /** The first toast shown that holds the text, or null: another request's toast may have come after it. */
    public static String toast(String text) {
        for (android.widget.Toast shown : org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getShownToasts()) {
            String said = org.robolectric.util.ReflectionHelpers.getField(org.robolectric.shadow.api.Shadow.extract(shown), "text");
            if (said != null && said.contains(text)) return said;
        }
        return null;
    }

    private static String callOf(RecordedRequest request) {
        String path = request.getPath();
        if (path.contains("/mobile/rest/")) return path.substring(path.indexOf("/mobile/rest/") + 13).replaceAll("\\?.*", "");
        String fields = (path.contains("?") ? path.substring(path.indexOf('?') + 1) : "") + "&" + request.getBody().clone().readUtf8();
        for (String pair : fields.split("&")) {
            if (pair.startsWith("SERVERID=")) return pair.substring(9);
        }
        return path;
    }
}
