/*
 * The app's network layer: sends each Volley_Presenter call through the app's one Volley queue and
 * answers the Volley_View with the call's tag. Object requests answer Sucess_Response, the array
 * request Sucess_Response_Array, the PARAMETER/PARAM string requests Sucess_Response_String, and
 * every error Failure_Response. A token goes in the Authorization header.
 */
package com.telsavel.realscore.MVP.Model;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.telsavel.realscore.MVP.Presenter.Volley_Presenter;
import com.telsavel.realscore.MVP.View.Volley_View;
import com.telsavel.realscore.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each public method ends in a single requestQueue.add, through objectRequest, stringRequest or
 * the inline array request. Nothing here waits for the reply: it arrives later on volleyView with
 * the same tag, so a view that starts several calls tells the replies apart by tag alone.
 */
public class Volley_Model implements Volley_Presenter {

    /**
     * Static, so every instance shares one queue. The first constructor call creates it from the
     * application context, which keeps the queue from holding on to that caller's own context.
     */
    private static RequestQueue requestQueue;

    private Context context;
    private Volley_View volleyView;

    /**
     * context is kept only for show_Internet_Dialog, which needs a context that can show a dialog.
     * volleyView receives every reply and every error.
     */
    public Volley_Model(Context context, Volley_View volleyView) {
        this.context = context;
        this.volleyView = volleyView;
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
    }

    @Override
    public void GET_PARAMETER_REQEUST(String link, String tag) {
        stringRequest(Request.Method.GET, link, null, null, tag);
    }

    @Override
    public void get_volley_request(String link, String tag) {
        objectRequest(Request.Method.GET, link, null, null, tag);
    }

    @Override
    public void get_volley_request(String link, String token, String tag) {
        objectRequest(Request.Method.GET, link, null, token, tag);
    }

    /**
     * This request has no headers override and takes no token. Volley's JsonArrayRequest
     * constructor that takes only a URL and listeners issues a GET.
     */
    @Override
    public void get_volley_array_request(String link, final String tag) {
        requestQueue.add(new JsonArrayRequest(link, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                volleyView.Sucess_Response_Array(response, tag);
            }
        }, errorListener(tag)));
    }

    @Override
    public void post_volley_request(String link, JSONObject body, String tag) {
        objectRequest(Request.Method.POST, link, body, null, tag);
    }

    @Override
    public void post_volley_request(String link, JSONObject body, String token, String tag) {
        objectRequest(Request.Method.POST, link, body, token, tag);
    }

    @Override
    public void post_PARAM_volley_request(String link, Map<String, String> body, String tag) {
        stringRequest(Request.Method.POST, link, body, null, tag);
    }

    @Override
    public void POST_PARAMETER_REQEUST(String link, String tag) {
        stringRequest(Request.Method.POST, link, null, null, tag);
    }

    /**
     * Same as the tokenless post_volley_request: a JSON body and the reply delivered as an object.
     */
    @Override
    public void post_json_object_body(String link, JSONObject body, String tag) {
        post_volley_request(link, body, tag);
    }

    @Override
    public void post_body_json(String link, JSONObject body, String tag) {
        post_volley_request(link, body, tag);
    }

    /**
     * The map becomes the JSON body, so a map holding id to 5 is sent as {"id":"5"}. Unlike
     * post_PARAM_volley_request, the pairs go as JSON and not as form fields.
     */
    @Override
    public void postJSON_paramter(String link, Map<String, String> jsonParams, String tag) {
        post_volley_request(link, new JSONObject(jsonParams), tag);
    }

    /**
     * Here the token rides on a string GET; the null params are never read for a GET.
     */
    @Override
    public void GET_PARAMETER_REQEUST_Token(String link, String TOKEN, String tag) {
        stringRequest(Request.Method.GET, link, null, TOKEN, tag);
    }

    /**
     * setCancelable(false) means back or an outside tap cannot close it, so the user must pick one
     * of the two buttons. Each button calls back into the view.
     */
    @Override
    public void show_Internet_Dialog() {
        new AlertDialog.Builder(context)
                .setMessage(R.string.no_connection)
                .setCancelable(false)
                .setPositiveButton(R.string.try_again, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        volleyView.Dialog_try_again();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        volleyView.Dialog_cancel();
                    }
                })
                .show();
    }

    /**
     * body is null for the GET calls, and a null token means no Authorization header. A reply that
     * is not a JSON object reaches errorListener as a parse error, not Sucess_Response.
     */
    private void objectRequest(int method, String link, JSONObject body, final String token, final String tag) {
        requestQueue.add(new JsonObjectRequest(method, link, body, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                volleyView.Sucess_Response(response, tag);
            }
        }, errorListener(tag)) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The base request's headers are passed through headers(), which adds the token
                // only when there is one.
                return headers(token, super.getHeaders());
            }
        });
    }

    /**
     * For POST, params are sent as form fields; a null map means an empty body. For GET, Volley
     * does not read getParams at all.
     */
    private void stringRequest(int method, String link, final Map<String, String> params, final String token, final String tag) {
        requestQueue.add(new StringRequest(method, link, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                volleyView.Sucess_Response_String(response, tag);
            }
        }, errorListener(tag)) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return headers(token, super.getHeaders());
            }
        });
    }

    private Response.ErrorListener errorListener(final String tag) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                volleyView.Failure_Response(error, tag);
            }
        };
    }

    /**
     * With a null token, the given map is returned as is. Otherwise the map is copied first,
     * because Volley's default headers map is immutable, and Authorization is set to the raw
     * token. So "abc" yields Authorization: abc, with no scheme prefix. An empty-string token
     * still adds the header; only null skips it.
     */
    private static Map<String, String> headers(String token, Map<String, String> headers) {
        if (token == null) {
            return headers;
        }
        Map<String, String> withToken = new HashMap<>(headers);
        withToken.put("Authorization", token);
        return withToken;
    }
}
