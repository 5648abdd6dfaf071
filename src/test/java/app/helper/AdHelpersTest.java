/*
 * Robolectric tests of ad helpers spread over several classes. They cover mapping a request parcel
 * to targeting info and status codes, reading ids and query types from load results,
 * impression-type validation, app-open loader construction under flags and settings, executor
 * choice, error logging and remote-listener calls. Flags and settings live on shared singletons,
 * so the @After method restores them after every test.
 */
package app.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import adrequest.Gender;
import adrequest.StatusCode;

import adsinternal.AdExecutors;
import adsinternal.AdFlags;
import adsinternal.AdLoadResult;
import adsinternal.AdLoader;
import adsinternal.AdRequestInfo;
import adsinternal.AdRequestParcel;
import adsinternal.AdsConfig;
import adsinternal.AppSettingsSnapshot;
import adsinternal.ComponentBundle;
import adsinternal.ListenableTask;
import adsinternal.RequestContext;
import adsinternal.TrackingStatus;

import adsruntime.AdServices;

import com.google.android.gms.internal.ads.AdCreativeType;
import com.google.android.gms.internal.ads.AdImpressionOwner;
import com.google.android.gms.internal.ads.AdImpressionType;
import com.google.android.gms.internal.ads.AppOpenComponent;
import com.google.android.gms.internal.ads.CachingAdLoader;
import com.google.android.gms.internal.ads.NoOpAdLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import targeting.UserInfo;

@RunWith(RobolectricTestRunner.class)
public class AdHelpersTest {
  private final AdsConfig.Flags flags = AdsConfig.INSTANCE.flags;

  @After
  public void resetFlagsAndSettings() {
    // Every flag a test changes goes back to its default; without this, a value set in one test
    // would leak into the next.
    for (AdFlags<?> flag : Arrays.asList(AdFlags.appOpenAdLimit, AdFlags.appOpenSettingsCheck,
        AdFlags.backgroundExecutorEnabled, AdFlags.mainExecutorEnabled)) {
      // The unchecked cast lets each flag's own default be written back through the generic
      // setter.
      flags.set((AdFlags<Object>) flag, flag.defaultValue);
    }
    // Restores the settings snapshot and tracking state that the loader and tracking checks
    // change.
    AdServices.INSTANCE.settingsSource.settings.appSettings = new AppSettingsSnapshot(true);
    TrackingStatus.limited = false;
  }

  /**
   * Wraps a parcel in a request context and response so the result helpers read the parcel's
   * fields.
   */
  private static AdLoadResult result(AdRequestParcel request) {
    return new AdLoadResult(new AdLoadResult.Response(new RequestContext(request)));
  }

  @Test
  public void requestAndResponseHelpers() {
    AdRequestParcel request = new AdRequestParcel();
    request.birthdayMillis = 1000;
    request.genderCode = 2;
    request.keywords = Arrays.asList("music", "sound", "music");
    // Birthday 1000 ms after the epoch and gender code 2; the repeated "music" collapses because
    // the info holds keywords as a set.
    UserInfo info = BufferUtils.buildUserInfo(request, true);
    assertEquals(new Date(1000), info.birthday);
    assertEquals(Gender.FEMALE, info.gender);
    assertEquals(new HashSet<>(Arrays.asList("music", "sound")), info.keywords);
    assertTrue(info.isTesting);
    // Code 1 maps to MALE and 0 to UNKNOWN, and null keywords stay null rather than becoming an
    // empty set.
    request.genderCode = 1;
    assertEquals(Gender.MALE, BufferUtils.buildUserInfo(request, false).gender);
    request.genderCode = 0;
    request.keywords = null;
    assertEquals(Gender.UNKNOWN, BufferUtils.buildUserInfo(request, false).gender);
    assertNull(BufferUtils.buildUserInfo(request, false).keywords);
    // Indexed by ordinal, so the string lists each StatusCode's mapped code in declaration order.
    int[] codes = new int[StatusCode.values().length];
    for (StatusCode code : StatusCode.values()) {
      codes[code.ordinal()] = BufferUtils.getGenderCode(code);
    }
    assertEquals("[1, 3, 2, 0]", Arrays.toString(codes));

    List<String> list = new ArrayList<>();
    // An empty value from the supplier is dropped; only non-empty values reach the list.
    BufferUtils.addIfNotEmpty(list, () -> "");
    BufferUtils.addIfNotEmpty(list, () -> "kept");
    assertEquals(Arrays.asList("kept"), list);

    // With no secondary content the result has no ad content; once content is set, the response id
    // is read through as well.
    assertFalse(AdViewUtils.hasAdContent(result(request)));
    request.secondaryAdContent = "ad";
    request.responseId = "id-1";
    assertTrue(AdViewUtils.hasAdContent(result(request)));
    assertEquals("id-1", AdViewUtils.getResponseId(result(request)));
    // Without network extras the query type is empty; a requester_type_ prefix is stripped to its
    // suffix, and any other value comes back unchanged.
    assertEquals("", AdViewUtils.getQueryInfoType(result(request)));
    request.networkExtras = new Bundle();
    request.networkExtras.putString("query_info_type", "requester_type_3");
    assertEquals("3", AdViewUtils.getQueryInfoType(result(request)));
    request.networkExtras.putString("query_info_type", "custom");
    assertEquals("custom", AdViewUtils.getQueryInfoType(result(request)));
    // Null results give false or empty strings instead of throwing, while requireNonNull throws
    // IllegalArgumentException.
    assertFalse(AdViewUtils.hasAdContent(null));
    assertEquals("", AdViewUtils.getResponseId(null));
    assertEquals("", AdViewUtils.getQueryInfoType(null));
    assertThrows(IllegalArgumentException.class, () -> AdViewUtils.requireNonNull(null, "missing"));

    // Tracking is allowed while it is not limited; once limited is set, the call refuses.
    assertTrue(DeviceUtils.isAdTrackingAllowed(1));
    TrackingStatus.limited = true;
    assertFalse(DeviceUtils.isAdTrackingAllowed(2));
  }

  @Test
  public void impressionTypeRefusals() {
    // Refused cases: owner NONE, a native owner with a JavaScript-defined creative type, and a
    // native owner with a JavaScript-defined impression type. The final call, with all three
    // defined by JavaScript, must not throw.
    assertThrows(IllegalArgumentException.class, () -> AdViewUtils.validateImpressionType(
        AdImpressionOwner.NONE, AdCreativeType.HTML_DISPLAY, AdImpressionType.BEGIN_TO_RENDER));
    assertThrows(IllegalArgumentException.class, () -> AdViewUtils.validateImpressionType(
        AdImpressionOwner.NATIVE, AdCreativeType.DEFINED_BY_JAVASCRIPT, AdImpressionType.BEGIN_TO_RENDER));
    assertThrows(IllegalArgumentException.class, () -> AdViewUtils.validateImpressionType(
        AdImpressionOwner.NATIVE, AdCreativeType.HTML_DISPLAY, AdImpressionType.DEFINED_BY_JAVASCRIPT));
    AdViewUtils.validateImpressionType(
        AdImpressionOwner.JAVASCRIPT, AdCreativeType.DEFINED_BY_JAVASCRIPT, AdImpressionType.DEFINED_BY_JAVASCRIPT);
  }

  @Test
  public void appOpenLoaderFollowsLimitAndSettings() {
    Context context = RuntimeEnvironment.getApplication();
    Object configuration = new Object();
    // The provider wraps a unique configuration object so the loader can be checked to carry that
    // exact instance.
    AppOpenComponent component = new AppOpenComponent(new AppOpenComponent.Provider(configuration));
    Object handler = new Object();
    // The factory ignores its inputs and returns the component and handler, which the caching
    // loader must expose unchanged.
    AdLoader<?, ?> loader = MediaCodecUtils.buildAppOpenAd(context, new AdRequestInfo(),
        (format, ctx, info, module) -> new ComponentBundle(component, handler));
    CachingAdLoader<?, ?> caching = (CachingAdLoader<?, ?>) loader;
    assertSame(component, caching.runner.component);
    assertSame(handler, caching.requestHandler);
    assertSame(configuration, caching.configuration);
    // With default flags, this loader runs on the main executor.
    assertSame(AdExecutors.main, caching.executor);

    // The settings check is on and the snapshot is false, so a no-op loader comes back; the null
    // factory shows the factory is never called on this path.
    flags.set(AdFlags.appOpenSettingsCheck, true);
    AdServices.INSTANCE.settingsSource.settings.appSettings = new AppSettingsSnapshot(false);
    assertTrue(MediaCodecUtils.buildAppOpenAd(context, new AdRequestInfo(), null) instanceof NoOpAdLoader);
    // With the check off, a limit of 0 also yields the no-op loader.
    flags.set(AdFlags.appOpenSettingsCheck, false);
    flags.set(AdFlags.appOpenAdLimit, 0);
    assertTrue(MediaCodecUtils.buildAppOpenAd(context, new AdRequestInfo(), null) instanceof NoOpAdLoader);
  }

  @Test
  public void schedulerFlagsAndListenerCalls() throws Exception {
    // Precedence: with neither flag set the fallback executor is chosen, main alone gives main,
    // and background wins once it is also set.
    assertSame(AdExecutors.fallback, AdThreadUtils.getSchedulerFromFlags());
    flags.set(AdFlags.mainExecutorEnabled, true);
    assertSame(AdExecutors.main, AdThreadUtils.getSchedulerFromFlags());
    flags.set(AdFlags.backgroundExecutorEnabled, true);
    assertSame(AdExecutors.background, AdThreadUtils.getSchedulerFromFlags());

    // The reporter is attached before run, so it sees the thrown failure.
    ListenableTask<Object> failing = new ListenableTask<>(() -> {
      throw new IllegalStateException("boom");
    });
    AdThreadUtils.reportErrorTo(failing, "load failed");
    failing.run();
    ListenableTask<Object> succeeding = new ListenableTask<>(() -> "done");
    AdThreadUtils.reportErrorTo(succeeding, "not logged");
    succeeding.run();
    // Only the failing task logs under "Ads", with its message and exception; a successful task
    // logs nothing.
    List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Ads");
    assertEquals(1, logs.size());
    assertEquals("load failed", logs.get(0).msg);
    assertTrue(logs.get(0).throwable instanceof IllegalStateException);

    List<String> calls = new ArrayList<>();
    // The reference's value is the listener handed to the action.
    AdThreadUtils.invokeRemoteListener(new AtomicReference<>(calls), listener -> listener.add("called"));
    assertEquals(Arrays.asList("called"), calls);
    // The RemoteException is caught and logged as the second "Ads" entry; an empty reference skips
    // the action without logging, so calls stays at one.
    AdThreadUtils.invokeRemoteListener(new AtomicReference<>(calls), listener -> {
      throw new RemoteException("gone");
    });
    AdThreadUtils.invokeRemoteListener(new AtomicReference<List<String>>(), listener -> listener.add("never"));
    assertEquals(1, calls.size());
    assertEquals(2, ShadowLog.getLogsForTag("Ads").size());
    // Only RemoteException is absorbed; other exceptions propagate to the caller.
    assertThrows(IllegalStateException.class, () -> AdThreadUtils.invokeRemoteListener(
        new AtomicReference<>(calls), listener -> {
          throw new IllegalStateException();
        }));
  }
}
