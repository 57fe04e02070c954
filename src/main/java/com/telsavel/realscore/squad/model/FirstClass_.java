/*
 * FirstClass batting figures.
 */
package com.telsavel.realscore.squad.model;

public class FirstClass_ extends BattingFigures {
}
