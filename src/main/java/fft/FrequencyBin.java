/*
 * Immutable value; its position in the recorder's list is the bin index, and each index step is
 * 44100 / 4096 Hz.
 */
package fft;

/**
 * One bin of a block's spectrum: the unnormalised FFT magnitude at that bin's frequency.
 */
public final class FrequencyBin {
  public final double magnitude;

  public FrequencyBin(double magnitude) {
    this.magnitude = magnitude;
  }
}
