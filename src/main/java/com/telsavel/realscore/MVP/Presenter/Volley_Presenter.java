/*
 * Declares the network calls a screen uses to fetch remote data. There are GET and POST variants
 * that take a link, an optional token and a body given as JSON or a string map. Each call also
 * takes a tag string, which the caller checks in its response callbacks to tell requests apart.
 * One extra call shows a no-connection dialog.
 */
package com.telsavel.realscore.MVP.Presenter;

import java.util.Map;

import org.json.JSONObject;

public interface Volley_Presenter {

    public void GET_PARAMETER_REQEUST(String link, String tag);

    public void get_volley_request(String link, String tag);

    public void get_volley_request(String link, String token, String tag);

    public void get_volley_array_request(String link, String tag);

    public void post_volley_request(String link, JSONObject body, String tag);

    public void post_volley_request(String link, JSONObject body, String token, String tag);

    public void post_PARAM_volley_request(String link, Map<String, String> body, String tag);

    public void POST_PARAMETER_REQEUST(String link, String tag);

    public void post_json_object_body(String link, JSONObject body, String tag);

    public void post_body_json(String link, JSONObject body, String tag);

    public void postJSON_paramter(String link, Map<String, String> jsonParams, String tag);

    public void GET_PARAMETER_REQEUST_Token(String link, String TOKEN, String tag);

    public void show_Internet_Dialog();
}
