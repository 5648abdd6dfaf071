package com.solrevia.decibel.main;

import android.Manifest;
import android.app.AlertDialog;
import android.media.AudioRecord;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.CloseableCoroutineScope;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewpager2.widget.ViewPager2;

import com.solrevia.decibel.R;

import contract.PermissionContract;

import coroutines.CoroutineDispatcher;
import coroutines.CoroutineScope;
import coroutines.Dispatchers;
import coroutines.Job;
import coroutines.StandaloneCoroutine;
import coroutines.SupervisorJob;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import compat.BaseActivity;

import dispatch.DispatchedContinuations;
import dispatch.MainDispatcherLoader;

import menu.MenuIterator;

import lang.Lazy;
import lang.UnitHolder;

import coroutinecontext.ContinuationInterceptor;
import coroutinecontext.CoroutineContext;

import lazyinit.LazyFactory;

import databinding.ActivityMainBinding;

import result.Results;

import functions.Producer;

import app.ui.DecibelViewModel;
import app.ui.HomePagerAdapter;
import app.ui.RecordingCoroutine;

import container.AppContainer;
import container.LoggerNode;

import runtime.Reflection;

import intrinsics.CoroutineIntrinsics;

public final class MainActivity extends BaseActivity {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(getBinding().getRoot());
    // If the container is not ready, it is started here and the logger is not registered.
    if (AppContainer.INSTANCE.isReady()) {
      AppContainer.registry.register(new LoggerNode());
      AppContainer.registry.attach(this);
    } else {
      AppContainer.INSTANCE.start();
    }
    // ui
    getBinding().viewPager.setAdapter((HomePagerAdapter) pagerAdapter.getValue());
    // Keeps the bottom bar in step with swipes; assumes one menu item per page, since an
    // out-of-range position has no menu item.
    getBinding().viewPager.registerOnPageChangeCallback(
        new ViewPager2.OnPageChangeCallback() {
          @Override
          public void onPageSelected(int position) {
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
            // Finds the tapped item's menu position, e.g. the third item gives 2; -1 if it is not
            // in the menu.
            MenuIterator iterator = new MenuIterator(menu);
            int index = 0;
            while (true) {
              if (!iterator.hasNext()) {
                index = -1;
                break;
              }
              Object menuItem = iterator.next();
              if (item.equals(menuItem)) {
                break;
              }
              index++;
            }
            getBinding().viewPager.setCurrentItem(index);
            // Returning true lets the bar show the tapped item as selected.
            return true;
          }
        });
  }

  @Override
  public void onStart() {
    super.onStart();
    // Asked on every start, because recording stops in onStop and restarts only from this result.
    permissionLauncher.launch(Manifest.permission.RECORD_AUDIO, null);
  }

  @Override
  public void onStop() {
    super.onStop();
    // Stop and release free the microphone while hidden; clearing the field stops later code from
    // reusing a released recorder.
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

  public final Lazy binding = LazyFactory.lazy(
      new Producer() {
        @Override
        public ActivityMainBinding invoke() {
          return ActivityMainBinding.inflate(getLayoutInflater());
        }
      });

  public final Lazy viewModel = new ViewModelLazy(
      Reflection.getOrCreateKotlinClass(DecibelViewModel.class),
      new ViewModelStoreProvider(this),
      new ViewModelFactoryProvider(this));
  public final Lazy pagerAdapter = LazyFactory.lazy(
      new Producer() {
        @Override
        public HomePagerAdapter invoke() {
          return new HomePagerAdapter(
              MainActivity.this.getSupportFragmentManager(),
              MainActivity.this.getLifecycle());
        }
      });
  /**
   * Registered as a field so registration happens during construction, before the activity starts,
   * which the result API requires.
   */
  public final ActivityResultLauncher<String> permissionLauncher = this.registerForActivityResult(
      new PermissionContract(),
      new ActivityResultCallback<Boolean>() {
        @Override
        public void onActivityResult(Boolean isGenerate) {
          if (isGenerate) {
            DecibelViewModel model = (DecibelViewModel) viewModel.getValue();
            // scope kept in the view model's tags, created on first use with the immediate main dispatcher
            CoroutineScope scope = (CoroutineScope) model.getTag("androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY");
            if (scope == null) {
              CoroutineContext scopeContext = new SupervisorJob(null)
                  .plus(MainDispatcherLoader.dispatcher.getImmediate());
              // If another caller stored a scope first, that existing scope is returned and used.
              scope = (CoroutineScope) model.setTagIfAbsent(
                  "androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY",
                  new CloseableCoroutineScope(scopeContext));
            }
            // start the recording coroutine on the default dispatcher
            CoroutineDispatcher dispatcher = Dispatchers.Default;
            RecordingCoroutine block = new RecordingCoroutine(model, null);
            CoroutineContext context = scope.getCoroutineContext().plus(dispatcher);
            if (context != dispatcher) {
              if (context.get(ContinuationInterceptor.Key.INSTANCE) == null) {
                context = context.plus(dispatcher);
              }
            }
            // Created active and dispatched at once to the default dispatcher, so recording stays
            // off the main thread.
            StandaloneCoroutine coroutine = new StandaloneCoroutine(context, true);
            coroutine.initParentJob(context.get(Job.KEY));
            try {
              DispatchedContinuations.resumeCancellableWith(
                  CoroutineIntrinsics.intercepted(
                      CoroutineIntrinsics.createCoroutineUnintercepted(block, coroutine, coroutine)),
                  UnitHolder.INSTANCE,
                  null);
            } catch (Throwable e) {
              // A failure while starting completes this coroutine exceptionally instead of
              // escaping the permission callback.
              coroutine.resumeWith(Results.createFailure(e));
            }
          } else {
            // On refusal, cancel closes the activity and the positive button opens app settings.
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
