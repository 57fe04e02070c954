/*
 * ODIs bowling figures.
 */
package com.telsavel.realscore.squad.model;

public class ODIs extends BowlingFigures {
}
