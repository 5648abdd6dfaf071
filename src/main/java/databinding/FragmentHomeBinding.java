/*
 * Holds the root layout and the two readout text views. The constructor stores the references as
 * given, with no lookups or null checks, so callers must pass views that exist.
 */
package databinding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding for fragment_home: the volume and loudest-frequency readouts.
 */
public final class FragmentHomeBinding {
  public final ConstraintLayout root;

  public final AppCompatTextView maxFrequency;

  public final AppCompatTextView volume;

  public FragmentHomeBinding(ConstraintLayout root, AppCompatTextView maxFrequency, AppCompatTextView volume) {
    this.root = root;
    this.maxFrequency = maxFrequency;
    this.volume = volume;
  }
}
