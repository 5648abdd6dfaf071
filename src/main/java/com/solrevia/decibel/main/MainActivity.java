/*
 * The activity links a pager and a bottom navigation view in both directions and drives audio
 * recording through a shared view model. onCreate inflates the layout, either connects to the
 * ready AppContainer or starts it, then wires page changes to the menu selection and menu taps to
 * the pager. Each onStart asks for the record-audio permission. A grant launches the recording
 * coroutine in the view model's scope, and a refusal shows a dialog that offers to quit or to open
 * settings. onStop stops and releases the model's AudioRecord and clears the field.
 */
package com.solrevia.decibel.main;

import android.Manifest;
import android.app.AlertDialog;
import android.media.AudioRecord;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewpager2.widget.ViewPager2;

import com.solrevia.decibel.R;

import androidx.activity.result.contract.ActivityResultContracts;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.appcompat.app.AppCompatActivity;

import androidx.core.view.MenuKt;

import java.util.Iterator;

import kotlin.Lazy;

import kotlin.LazyKt;

import databinding.ActivityMainBinding;

import kotlin.jvm.functions.Function0;

import app.ui.DecibelViewModel;
import app.ui.HomePagerAdapter;
import app.ui.RecordingCoroutine;

import container.AppContainer;
import container.LoggerNode;

import kotlin.jvm.internal.Reflection;

public final class MainActivity extends AppCompatActivity {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // getBinding inflates the layout only on its first call, so every later use in onCreate works
    // on these same views.
    setContentView(getBinding().getRoot());
    // When the container is ready, the activity registers a new LoggerNode and attaches itself.
    // Otherwise it only starts the container, without registering or attaching anything.
    if (AppContainer.INSTANCE.isReady()) {
      AppContainer.registry.register(new LoggerNode());
      AppContainer.registry.attach(this);
    } else {
      AppContainer.INSTANCE.start();
    }
    // ui
    getBinding().viewPager.setAdapter((HomePagerAdapter) pagerAdapter.getValue());
    getBinding().viewPager.registerOnPageChangeCallback(
        new ViewPager2.OnPageChangeCallback() {
          @Override
          public void onPageSelected(int position) {
            // This keeps the menu in step with swipes. The page position is used as the menu
            // index, so pages and menu items must have the same order and count.
            getBinding().bottomNavigationView
                .setSelectedItemId(getBinding().bottomNavigationView.getMenu().getItem(position).getItemId());
          }
        });
    getBinding().bottomNavigationView.setOnItemSelectedListener(
        new BottomNavigationView.OnItemSelectedListener() {
          @Override
          public boolean onNavigationItemSelected(MenuItem item) {
            // position of the selected item in the menu, or -1 if absent
            Menu menu = getBinding().bottomNavigationView.getMenu();
            Iterator<MenuItem> iterator = MenuKt.iterator(menu);
            int index = 0;
            while (true) {
              if (!iterator.hasNext()) {
                index = -1;
                break;
              }
              Object menuItem = iterator.next();
              // Each menu item is compared with equals, so the index counts the items before the
              // match; for example, tapping the third item gives 2.
              if (item.equals(menuItem)) {
                break;
              }
              index++;
            }
            // An index of -1 is passed on as is, and ViewPager2 clamps it to the first page.
            getBinding().viewPager.setCurrentItem(index);
            // Returning true lets the navigation view show the tapped item as selected.
            return true;
          }
        });
  }

  @Override
  public void onStart() {
    super.onStart();
    // The request runs on every start, and the callback fires with each result. So each return to
    // the foreground with the permission granted launches another recording coroutine.
    permissionLauncher.launch(Manifest.permission.RECORD_AUDIO, null);
  }

  @Override
  public void onStop() {
    super.onStop();
    // The code stops the record first, then releases it, then drops the reference so that later
    // code sees no record.
    DecibelViewModel model = (DecibelViewModel) viewModel.getValue();
    AudioRecord record = model.audioRecord;
    if (record != null) {
      record.stop();
    }
    AudioRecord recordToRelease = model.audioRecord;
    if (recordToRelease != null) {
      recordToRelease.release();
    }
    model.audioRecord = null;
  }

  /**
   * The binding is built on the first getValue and reused afterwards, so the layout is inflated
   * once per activity instance.
   */
  public final Lazy binding = LazyKt.lazy(
      new Function0() {
        @Override
        public ActivityMainBinding invoke() {
          return ActivityMainBinding.inflate(getLayoutInflater());
        }
      });

  /**
   * The store and factory are taken from this activity when the model is first resolved, so the
   * model survives configuration changes.
   */
  public final Lazy viewModel = new ViewModelLazy(
      Reflection.getOrCreateKotlinClass(DecibelViewModel.class),
      new ViewModelStoreProvider(this),
      new ViewModelFactoryProvider(this));
  /**
   * The adapter is bound to this activity's fragment manager and lifecycle, and it is built on
   * first use in onCreate.
   */
  public final Lazy pagerAdapter = LazyKt.lazy(
      new Function0() {
        @Override
        public HomePagerAdapter invoke() {
          return new HomePagerAdapter(
              MainActivity.this.getSupportFragmentManager(),
              MainActivity.this.getLifecycle());
        }
      });
  /**
   * Registration happens in a field initializer, before the activity starts, which the Activity
   * Result API requires.
   */
  public final ActivityResultLauncher<String> permissionLauncher = this.registerForActivityResult(
      new ActivityResultContracts.RequestPermission(),
      new ActivityResultCallback<Boolean>() {
        @Override
        public void onActivityResult(Boolean isGranted) {
          if (isGranted) {
            DecibelViewModel model = (DecibelViewModel) viewModel.getValue();
            // the view model's scope, created on first use and cancelled with the view model
            CoroutineScope scope = ViewModelKt.getViewModelScope(model);
            // start the recording coroutine on the default dispatcher, so recording stays off the
            // main thread.
            RecordingCoroutine block = new RecordingCoroutine(model, null);
            BuildersKt.launch(scope, Dispatchers.getDefault(), CoroutineStart.DEFAULT, block);
          } else {
            // On refusal the dialog appears again on every start for as long as the permission
            // stays refused, including after returning from settings.
            new AlertDialog.Builder(MainActivity.this)
                .setTitle(R.string.prompt)
                .setMessage(R.string.record_permission_message)
                .setNegativeButton(
                    R.string.cancel,
                    new CloseActivityListener(MainActivity.this))
                .setPositiveButton(
                    R.string.go_setting,
                    new OpenSettingsListener(MainActivity.this))
                .show();
          }
        }
      });

  public final ActivityMainBinding getBinding() {
    return (ActivityMainBinding) binding.getValue();
  }

  public static final int INITIAL_INDEX = 0;
}
