/*
 * Tests bowling figures.
 */
package com.telsavel.realscore.squad.model;

public class Tests extends BowlingFigures {
}
