/*
 * Declares a single request for an implementation to display a calendar.
 */
package com.telsavel.realscore.MVP.Presenter;

public interface Calendar_Presenter {

    public void show_calendar();
}
