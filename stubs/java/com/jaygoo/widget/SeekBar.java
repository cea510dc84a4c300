// Stands in for RangeSeekBar (com.jaygoo.widget.SeekBar): one thumb of a RangeSeekBar.
package com.jaygoo.widget;

public class SeekBar {

    private final RangeSeekBar rangeSeekBar;
    /** Where the thumb sits, 0 at the start of the track and 1 at its end. */
    float currPercent;

    SeekBar(RangeSeekBar rangeSeekBar, float percent) {
        this.rangeSeekBar = rangeSeekBar;
        this.currPercent = percent;
    }

    /** The value under this thumb. */
    public float getProgress() {
        return rangeSeekBar.valueOf(currPercent);
    }
}
