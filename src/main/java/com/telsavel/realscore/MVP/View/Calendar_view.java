/*
 * Callback that receives a chosen date as three ints: year, month and date.
 */
package com.telsavel.realscore.MVP.View;

public interface Calendar_view {
    public void calendar_date(int year, int month, int date);
}
