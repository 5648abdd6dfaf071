/*
 * Shows the FFT view and feeds it the frequency-bin list from a DecibelViewModel that is shared
 * through the hosting activity's ViewModelStore. The binding is inflated lazily on its first
 * getValue, which onCreateView triggers. onViewCreated then registers an observer tied to the view
 * lifecycle that hands each list it receives to the view.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;

import bindings.ViewFinder;

import com.solrevia.decibel.R;
import com.solrevia.decibel.view.FFTView;

import kotlin.Lazy;

import databinding.FragmentFftBinding;

import kotlin.LazyKt;

import kotlin.jvm.functions.Function0;

import java.util.List;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class FftFragment extends Fragment {
  public final Lazy binding;
  
  public final Lazy viewModel;
  
  public FftFragment() {
    // Inflates the layout on first access of the binding.
    final class BindingInflater extends Lambda implements Function0 {
      public BindingInflater() {
        super(0);
      }
      
      @Override
      public Object invoke() {
        // Inflated with no parent and without attaching; the root returned from onCreateView is
        // attached by the fragment machinery.
        View view = FftFragment.this.getLayoutInflater().inflate(R.layout.fragment_fft, null, false);
        FFTView fftView = (FFTView) ViewFinder.findChild(view, R.id.fftView);
        // Fails at inflation with the missing ID's resource name, so a layout mismatch surfaces
        // immediately.
        if (fftView == null) {
          String resourceName = view.getResources().getResourceName(R.id.fftView);
          throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new FragmentFftBinding((ConstraintLayout) view, fftView);
      }
    }
    // The lazy value is computed once, so every access returns the same binding and root view for
    // this fragment instance.
    this.binding = LazyKt.lazy(new BindingInflater());
    // The store and factory both come from requireActivity, so this view model is shared with
    // HomeFragment, and first access throws if the fragment is not attached.
    this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(DecibelViewModel.class), new FftViewModelStoreProvider(this), new FftViewModelFactoryProvider(this));
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return ((FragmentFftBinding)this.binding.getValue()).root;
  }
  
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    ((DecibelViewModel)this.viewModel.getValue()).frequencies.observe(getViewLifecycleOwner(), new Observer() {
      @Override
      public void onChanged(Object value) {
        List list = (List) value;
        FFTView fftView = ((FragmentFftBinding)FftFragment.this.binding.getValue()).fftView;
        fftView.setFrequencyList(list);
      }
    });
  }
}
