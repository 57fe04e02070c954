/*
 * Callbacks that return an image as a Bitmap or string and request an activity start for a result.
 */
package com.telsavel.realscore.MVP.View;

import android.content.Intent;
import android.graphics.Bitmap;

public interface Camera_View {
    public void image_bitmap(Bitmap bitmap);

    public void Start_Activity(Intent intent, int Request_Code);

    public void Base_64_Str(String Image);
}
