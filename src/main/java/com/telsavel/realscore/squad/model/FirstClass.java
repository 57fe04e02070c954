/*
 * FirstClass bowling figures.
 */
package com.telsavel.realscore.squad.model;

public class FirstClass extends BowlingFigures {
}
