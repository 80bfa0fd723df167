/*
 * Mutable holder for the outcome of one detection: flags for readable, valid, mirrored, complete
 * and aligned, plus a count, a score and a list of integer pairs. All flags start false and both
 * numbers start at zero, and the class does no checking or derivation of its own.
 */
package com.obnefen.scanandpay.scan.ocr.configuration;

import java.util.ArrayList;

import app.model.MutablePair;

public class DetectionState {
    private boolean readable = false;
    private boolean valid = false;
    private boolean mirrored = false;
    private boolean complete = false;
    private boolean aligned = false;
    private int count = 0;
    private int score = 0;


    public int getScore() {
        return score;
    }

    public ArrayList<MutablePair<Integer, Integer>> getPairs() {
        return pairs;
    }


    public int getCount() {
        return count;
    }

    /**
     * Null until setPairs is called; getPairs returns this same list, so callers share it and can
     * modify it.
     */
    private ArrayList<MutablePair<Integer, Integer>> pairs;

    public boolean isReadable() {
        return readable;
    }

    public boolean isValid() {
        return valid;
    }

    public boolean isMirrored() {
        return mirrored;
    }

    public boolean isComplete() {
        return complete;
    }

    public boolean isAligned() {
        return aligned;
    }

    public void setReadable(boolean readable) {
        this.readable = readable;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setPairs(ArrayList<MutablePair<Integer, Integer>> pairs) {
        this.pairs = pairs;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public void setMirrored(boolean mirrored) {
        this.mirrored = mirrored;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public void setAligned(boolean aligned) {
        this.aligned = aligned;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
