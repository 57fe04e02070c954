/*
 * Tests batting figures.
 */
package com.telsavel.realscore.squad.model;

public class Tests_ extends BattingFigures {
}
