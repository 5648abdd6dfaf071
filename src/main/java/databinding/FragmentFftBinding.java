/*
 * Holds the root constraint layout and the spectrum view so a fragment reaches both without
 * lookups; the constructor only stores the references it gets.
 */
package databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrevia.decibel.view.FFTView;

/**
 * Binding for fragment_fft: the spectrum view.
 */
public final class FragmentFftBinding {
  public final ConstraintLayout root;

  public final FFTView fftView;

  public FragmentFftBinding(ConstraintLayout root, FFTView fftView) {
    this.root = root;
    this.fftView = fftView;
  }
}
