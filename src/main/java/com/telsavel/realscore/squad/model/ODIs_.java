/*
 * ODIs batting figures.
 */
package com.telsavel.realscore.squad.model;

public class ODIs_ extends BattingFigures {
}
