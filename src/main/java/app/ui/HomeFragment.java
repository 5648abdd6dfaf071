/*
 * Shows the current volume and the maxFrequency value as text read from a DecibelViewModel shared
 * through the hosting activity. The binding is inflated lazily on first access from onCreateView.
 * onViewCreated then attaches two observers tied to the view lifecycle: one recolours and rewrites
 * the volume text, and the other rewrites the frequency text. Each value is rendered as HTML with
 * a shrunken unit suffix.
 */
package app.ui;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;

import bindings.ViewFinder;

import com.solrevia.decibel.R;

import kotlin.Lazy;

import databinding.FragmentHomeBinding;

import kotlin.LazyKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class HomeFragment extends Fragment {
  public final Lazy binding;
  
  public final Lazy viewModel;
  
  public HomeFragment() {
    // Inflates the layout on first access of the binding.
    final class BindingInflater extends Lambda implements Function0 {
      public BindingInflater() {
        super(0);
      }
      
      @Override
      public Object invoke() {
        View view = HomeFragment.this.getLayoutInflater().inflate(R.layout.fragment_home, null, false);
        // id records which lookup is in progress, so the error below names whichever view was
        // actually missing.
        int id = R.id.maxFrequency;
        AppCompatTextView maxFrequency = (AppCompatTextView) ViewFinder.findChild(view, R.id.maxFrequency);
        if (maxFrequency != null) {
          id = R.id.volume;
          AppCompatTextView volume = (AppCompatTextView) ViewFinder.findChild(view, R.id.volume);
          if (volume != null) {
            return new FragmentHomeBinding((ConstraintLayout) view, maxFrequency, volume);
          }
        }
        // Reached when either text view is absent; if maxFrequency is missing, the volume lookup
        // never runs.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
    }
    this.binding = LazyKt.lazy(new BindingInflater());
    // The store comes from the same activity as in FftFragment, so both fragments observe one view
    // model.
    this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(DecibelViewModel.class), new HomeViewModelStoreProvider(this), new HomeViewModelFactoryProvider(this));
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return ((FragmentHomeBinding)this.binding.getValue()).root;
  }
  
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    ((DecibelViewModel)this.viewModel.getValue()).volumeLevel.observe(getViewLifecycleOwner(), new Observer() {
      @Override
      public void onChanged(Object value) {
        Integer level = (Integer) value;
        TextView textView;
        Resources resources;
        int color;
        // Colour the reading by loudness band.
        if (level.intValue() < 35) {
          textView = ((FragmentHomeBinding)HomeFragment.this.binding.getValue()).volume;
          resources = HomeFragment.this.getResources();
          color = android.R.color.holo_blue_light;
        } else if (level.intValue() < 70) {
          textView = ((FragmentHomeBinding)HomeFragment.this.binding.getValue()).volume;
          resources = HomeFragment.this.getResources();
          color = android.R.color.holo_green_light;
        } else {
          textView = ((FragmentHomeBinding)HomeFragment.this.binding.getValue()).volume;
          resources = HomeFragment.this.getResources();
          color = android.R.color.holo_red_light;
        } 
        textView.setTextColor(resources.getColor(color));
        TextView volume = ((FragmentHomeBinding)HomeFragment.this.binding.getValue()).volume;
        // A level of 42 yields "42" followed by "dB" wrapped in three nested small tags, shrinking
        // the unit well below the number.
        String html = level + " <small><small><small>dB</small></small></small>";
        // API 24 and above take the mode-taking fromHtml overload; older devices fall back to the
        // single-argument form.
        volume.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(html));
      }
    });
    ((DecibelViewModel)this.viewModel.getValue()).maxFrequency.observe(getViewLifecycleOwner(), new Observer() {
      @Override
      public void onChanged(Object value) {
        Integer frequency = (Integer) value;
        TextView maxFrequency = ((FragmentHomeBinding)HomeFragment.this.binding.getValue()).maxFrequency;
        // Same rendering as the volume text, with "Hz" as the shrunken unit.
        String html = frequency + " <small><small><small>Hz</small></small></small>";
        maxFrequency.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(html));
      }
    });
  }
}
