/*
 * Receiving side of the request calls: success callbacks for object, string and array responses, a
 * failure callback carrying the tag, and the two answers to the connection dialog.
 */
package com.telsavel.realscore.MVP.View;

import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONObject;

public interface Volley_View {
    public void Sucess_Response(JSONObject jsonObject, String tag);

    public void Sucess_Response_String(String response, String tag);

    public void Sucess_Response_Array(JSONArray jsonArray, String tag);

    public void Failure_Response(VolleyError error, String tag);

    public void Dialog_try_again();

    public void Dialog_cancel();
}
