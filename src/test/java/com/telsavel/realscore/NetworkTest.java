/*
 * Tests the Volley request layer, and how the app behaves when the network is missing or the
 * screen goes early. The first test runs a local HttpServer that records each request's method,
 * path, Authorization header and body in requests. It then calls the presenter's request methods
 * one after another through Volley_Model, whose Recorder view logs each callback into answers.
 * expect clears both lists, runs one call and compares the first entry of each. The other tests
 * launch MatchesActivity: one destroys it while an answer is pending, and one turns the active
 * network off and on to drive the no-connection dialog.
 */
package com.telsavel.realscore;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;

import com.android.volley.VolleyError;
import com.sun.net.httpserver.HttpServer;
import com.telsavel.realscore.MVP.Model.Volley_Model;
import com.telsavel.realscore.MVP.Presenter.Volley_Presenter;
import com.telsavel.realscore.MVP.View.Volley_View;
import com.telsavel.realscore.matches.MatchesActivity;

import cricketservice.CricketDataService;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    /** Records what each request sent; /fail answers 500, /array an array, the rest an object. */
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    /** Records each callback as "callback tag". */
    private final List<String> answers = new ArrayList<>();

    @Test
    public void everyCallSendsItsRequestAndAnswersItsCallbackWithItsTag() throws Exception {
        // Port 0 asks the system for any free port on the loopback address, and a backlog of 0
        // means the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // The \A delimiter with the (?s).* pattern reads the whole body in one go. An empty
            // body comes out as null, which is why the GET expectations end in "null".
            String body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").findInLine("(?s).*");
            // Each record reads "METHOD path Authorization body", with null for a missing header.
            // requests is synchronized because this runs on the server's thread.
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " "
                    + exchange.getRequestHeaders().getFirst("Authorization") + " " + body);
            String path = exchange.getRequestURI().getPath();
            // /array answers a JSON array so the array request can parse it. Every other path gets
            // a JSON object.
            byte[] answer = (path.equals("/array") ? "[1]" : "{\"a\":1}").getBytes(StandardCharsets.UTF_8);
            // /fail sends the same body with status 500, which Volley reports through
            // Failure_Response.
            exchange.sendResponseHeaders(path.equals("/fail") ? 500 : 200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        // The URL is built from the port actually bound, since port 0 picked one at random.
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        // Volley_Model sends the requests and reports each result, with its tag, to the Recorder.
        Volley_Presenter presenter = new Volley_Model(RuntimeEnvironment.getApplication(), new Recorder());
        JSONObject body = new JSONObject("{\"k\":\"v\"}");

        // In the token overloads the middle string becomes the Authorization header, seen as
        // "tok". The last argument is the tag echoed back in the callback.
        expect("GET /get null null", "Sucess_Response get", () -> presenter.get_volley_request(url + "/get", "get"));
        expect("GET /get tok null", "Sucess_Response getToken", () -> presenter.get_volley_request(url + "/get", "tok", "getToken"));
        expect("GET /array null null", "Sucess_Response_Array array", () -> presenter.get_volley_array_request(url + "/array", "array"));
        expect("GET /string null null", "Sucess_Response_String string", () -> presenter.GET_PARAMETER_REQEUST(url + "/string", "string"));
        expect("GET /string tok null", "Sucess_Response_String stringToken", () -> presenter.GET_PARAMETER_REQEUST_Token(url + "/string", "tok", "stringToken"));
        expect("POST /post null {\"k\":\"v\"}", "Sucess_Response post", () -> presenter.post_volley_request(url + "/post", body, "post"));
        expect("POST /post tok {\"k\":\"v\"}", "Sucess_Response postToken", () -> presenter.post_volley_request(url + "/post", body, "tok", "postToken"));
        expect("POST /post null {\"k\":\"v\"}", "Sucess_Response objectBody", () -> presenter.post_json_object_body(url + "/post", body, "objectBody"));
        expect("POST /post null {\"k\":\"v\"}", "Sucess_Response bodyJson", () -> presenter.post_body_json(url + "/post", body, "bodyJson"));
        // postJSON_paramter turns its map into the same JSON body that the object calls send.
        expect("POST /post null {\"k\":\"v\"}", "Sucess_Response jsonParams", () -> presenter.postJSON_paramter(url + "/post", Collections.singletonMap("k", "v"), "jsonParams"));
        // post_PARAM_volley_request form-encodes its map. One entry gives "k=v&", with the
        // trailing ampersand, and the answer comes back as a string.
        expect("POST /form null k=v&", "Sucess_Response_String form", () -> presenter.post_PARAM_volley_request(url + "/form", Collections.singletonMap("k", "v"), "form"));
        // POST_PARAMETER_REQEUST sends a POST with no body.
        expect("POST /form null null", "Sucess_Response_String plainPost", () -> presenter.POST_PARAMETER_REQEUST(url + "/form", "plainPost"));
        // The 500 from /fail must arrive as Failure_Response with the call's tag.
        expect("GET /fail null null", "Failure_Response failed", () -> presenter.get_volley_request(url + "/fail", "failed"));
        server.stop(0);
    }

    /**
     * Clearing both lists first makes index 0 this call's request and callback. The wait is on the
     * callback because the server records the request before it answers, so the request entry is
     * in place by then.
     */
    private void expect(String request, String answer, Runnable call) throws Exception {
        requests.clear();
        answers.clear();
        call.run();
        Screens.waitFor(answer, () -> !answers.isEmpty());
        assertEquals(request, requests.get(0));
        assertEquals(answer, answers.get(0));
    }

    @Test
    public void leavingBeforeTheListsArriveDropsTheirAnswers() throws Exception {
        // Has the app fetch its data from CricketDataService before the screen is built.
        CricketDataService.pointAppAtStub();
        ActivityController<MatchesActivity> controller = Robolectric.buildActivity(MatchesActivity.class).setup();
        shadowOf(getMainLooper()).idle();
        // An answer waits on the main looper while the screen goes.
        for (int i = 0; i < 250 && shadowOf(getMainLooper()).isIdle(); i++) {
            Thread.sleep(20);
        }
        // The screen is torn down while that answer still waits. The final idle then delivers it
        // after destroy, and the test passes if nothing throws.
        controller.pause().stop().destroy();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void offlineScreenShowsDialogWhoseTryAgainLoadsOnceOnline() throws Exception {
        // The current network info is saved so it can be restored later, and then no active
        // network is reported.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Context context = RuntimeEnvironment.getApplication();
        // Started from the package's launch intent, which opens MatchesActivity.
        MatchesActivity activity = (MatchesActivity) Screens.start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));

        // Both pages fetch at once, so each shows the dialog.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        // The first dialog shown belongs to page 0.
        AlertDialog pageZero = (AlertDialog) ShadowDialog.getShownDialogs().get(0);
        assertEquals("No internet connection", Screens.text(pageZero.findViewById(android.R.id.message)));

        // Try again while still offline fetches again and shows a third dialog.
        Screens.click(pageZero.getButton(DialogInterface.BUTTON_POSITIVE));
        Screens.waitFor("the dialog again", () -> ShadowDialog.getShownDialogs().size() == 3);
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancel only closes the dialog, and page 0 stays without rows.
        Screens.click(again.getButton(DialogInterface.BUTTON_NEGATIVE));
        Screens.waitFor("Cancel to close the dialog", () -> !again.isShowing());
        assertEquals(0, Screens.list(activity, 0).getChildCount());
        // A search before any list has come in finds nothing to filter, on either page.
        Screens.search(activity).setQuery("eng", false);
        // The calendar tab is used so the same search is tried on page 1, then page 0 is selected
        // again.
        Screens.click(activity.findViewById(R.id.matches_calendar_but));
        Screens.search(activity).setQuery("eng", false);
        Screens.click(activity.findViewById(R.id.available_matches_but));

        // Once the network is back, the old page-0 dialog's positive button loads five rows. No
        // new dialog appears, so the count stays at 3.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        Screens.click(pageZero.getButton(DialogInterface.BUTTON_POSITIVE));
        Screens.waitFor("page 0's rows", () -> Screens.list(activity, 0).getChildCount() == 5);
        assertEquals(3, ShadowDialog.getShownDialogs().size());
    }

    /**
     * Logs each result callback as its method name and tag. The two dialog callbacks do nothing.
     */
    private class Recorder implements Volley_View {
        public void Sucess_Response(JSONObject jsonObject, String tag) {
            answers.add("Sucess_Response " + tag);
        }

        public void Sucess_Response_String(String response, String tag) {
            answers.add("Sucess_Response_String " + tag);
        }

        public void Sucess_Response_Array(JSONArray jsonArray, String tag) {
            answers.add("Sucess_Response_Array " + tag);
        }

        public void Failure_Response(VolleyError error, String tag) {
            answers.add("Failure_Response " + tag);
        }

        public void Dialog_try_again() {
        }

        public void Dialog_cancel() {
        }
    }
}
