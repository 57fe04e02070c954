/*
 * T20Is bowling figures.
 */
package com.telsavel.realscore.squad.model;

public class T20Is extends BowlingFigures {
}
