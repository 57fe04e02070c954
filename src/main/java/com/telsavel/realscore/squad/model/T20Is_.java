/*
 * T20Is batting figures.
 */
package com.telsavel.realscore.squad.model;

public class T20Is_ extends BattingFigures {
}
