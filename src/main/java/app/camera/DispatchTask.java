/*
 * Packs an integer opcode with two untyped objects, so that many unrelated jobs can travel as a
 * single Runnable, for example through a Handler post. run() switches on the opcode and casts
 * target and payload to the types that case expects, so a task built with a mismatched pair fails
 * with ClassCastException only when it runs. The cases cover camera use-case state, surface
 * release, Flutter method-channel replies for a barcode scanner, player info updates, metrics
 * forwarding, audio routing, capture callbacks, playlist reloads, and a locked wrapper that runs
 * another task. Case 18 posts a new task with opcode 19 to a handler, and case 26 runs a nested
 * task under a lock.
 */
package app.camera;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.media.AudioDeviceInfo;
import android.media.AudioRouting;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.Surface;

import app.db.util.Checks;
import app.db.util.RepeatingSession;
import app.db.util.ScanHandler;

import io.flutter.plugin.common.MethodChannel;
import io.flutter.view.FlutterCallbackInformation;

import java.util.Arrays;
import java.util.List;

public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 26 have their own case, and any other value,
     * including negatives, goes to the default branch.
     */
    public final int opcode;
    /**
     * target and payload are declared as Object, so each case alone decides what they must be. In
     * cases 6, 20 and 22 the roles are swapped relative to most others.
     */
    public final Object target;
    public final Object payload;

    public DispatchTask(int opcode, Object target, Object payload) {
        this.opcode = opcode;
        this.target = target;
        this.payload = payload;
    }

    @Override public void run() {
        switch (opcode) {
            // Completes the future with whether the current repeating session's use case is
            // attached. With no repeating session, the answer is false rather than a lookup.
            case 0: {
                CameraImpl cam = (CameraImpl)this.target;
                future.Completer result = (future.Completer)this.payload;
                RepeatingSession info = cam.repeatingSession;
                if (info == null) {
                    result.set(Boolean.FALSE);
                } else {
                    String id = CameraImpl.repeatingSessionId(info);
                    result.set(cam.attachState.isAttached(id));
                }
                break;
            }
            // Releases the Surface first, then the SurfaceTexture.
            case 1: {
                Surface surface = (Surface)this.target;
                SurfaceTexture tex = (SurfaceTexture)this.payload;
                surface.release();
                tex.release();
                break;
            }
            case 2: {
                CameraImpl cam = (CameraImpl)this.target;
                String id = (String)this.payload;
                cam.log("Use case " + id + " INACTIVE", null);
                // An unknown id leaves the map unchanged. A known entry is removed only when it is
                // also not attached. Otherwise it stays, no longer active.
                if (cam.attachState.entries.containsKey(id)) {
                    androidx.camera.core.impl.UseCaseAttachInfo entry = cam.attachState.entries.get(id);
                    entry.active = false;
                    if (!entry.attached) {
                        cam.attachState.entries.remove(id);
                    }
                }
                // Runs after the map change, so the session config is rebuilt from the updated
                // entries.
                cam.updateSessionConfig();
                break;
            }
            case 3: {
                ((font.FontCallback)this.target).onTypeface((Typeface)this.payload);
                break;
            }
            case 4: {
                stream.SinkHolder handler = (stream.SinkHolder)this.target;
                Object output = this.payload;
                final channel.SinkTarget sink = (channel.SinkTarget)handler.sink;
                // A holder whose sink is null drops the output without any error.
                if (sink != null) {
                    sink.send(output);
                }
                break;
            }
            case 5: {
                MethodChannel.Result callResult = (MethodChannel.Result)this.target;
                scan.StartResult e = (scan.StartResult)this.payload;
                // Replies with a map holding textureId, a nested size map of width and height,
                // currentTorchState and numberOfCameras, in that shape.
                callResult.success(kotlin.collections.MapsKt.mapOf(new kotlin.Pair("textureId", e.textureId), new kotlin.Pair("size", kotlin.collections.MapsKt.mapOf(new kotlin.Pair("width", e.width), new kotlin.Pair("height", e.height))), new kotlin.Pair("currentTorchState", e.torchState), new kotlin.Pair("numberOfCameras", e.cameraCount)));
                break;
            }
            case 6: {
                Exception error = (Exception)this.target;
                MethodChannel.Result callResult = (MethodChannel.Result)this.payload;
                // Maps the failure to one of four fixed messages under the MobileScanner code. The
                // exception's own message is never passed on, and any unmatched exception type
                // gets the generic message.
                if (error instanceof errors.AlreadyStartedException) {
                    callResult.error("MobileScanner", "Called start() while already started", null);
                } else if (error instanceof errors.CameraSetupException) {
                    callResult.error("MobileScanner", "Error occurred when setting up camera!", null);
                } else if (error instanceof errors.NoCameraException) {
                    callResult.error("MobileScanner", "No camera found or failed to open camera!", null);
                } else {
                    callResult.error("MobileScanner", "Unknown error occurred.", null);
                }
                break;
            }
            case 7: {
                ScanHandler scanner = (ScanHandler)this.target;
                List barcodes = (List)this.payload;
                // Replies with name "barcode" and the list as data, then clears pendingResult, so
                // each pending call is answered at most once. A result arriving with nothing
                // pending is dropped.
                MethodChannel.Result pendingResult = scanner.pendingResult;
                if (pendingResult != null) {
                    pendingResult.success(kotlin.collections.MapsKt.mapOf(new kotlin.Pair("name", "barcode"), new kotlin.Pair("data", barcodes)));
                }
                scanner.pendingResult = null;
                break;
            }
            case 8: {
                ScanHandler scanner = (ScanHandler)this.target;
                String err = (String)this.payload;
                // The same one-shot pattern as the barcode case, reporting the error string
                // instead. pendingResult is cleared even when it was already null.
                MethodChannel.Result pendingResult = scanner.pendingResult;
                if (pendingResult != null) {
                    pendingResult.error("MobileScanner", err, null);
                }
                scanner.pendingResult = null;
                break;
            }
            case 9: {
                playback.PlayerImpl player = (playback.PlayerImpl)this.target;
                playback.InfoUpdate update = (playback.InfoUpdate)this.payload;
                boolean positionDiscontinuity = true;
                // -9223372036854775807L marks an unset position
                long discontinuityPosition = -9223372036854775807L;
                // Acknowledged operations are subtracted first. For example, pendingAcks 3 minus
                // update.acks 2 leaves 1, so nothing more happens until a later update brings the
                // count to 0.
                player.pendingAcks -= update.acks;
                // A discontinuity flagged by any update is kept, together with its reason, until
                // the count reaches zero. This lets several updates merge into one reported
                // discontinuity that carries the latest reason.
                if (update.positionDiscontinuity) {
                    player.discontinuityReason = update.reason;
                    player.hasPendingDiscontinuity = true;
                }
                if (player.pendingAcks == 0) {
                    playback.PlaybackInfo newInfo = (playback.PlaybackInfo) update.info;
                    media.MediaTimeline newTimeline = newInfo.timeline;
                    int windowIndex = -1;
                    // Going from a non-empty timeline to an empty one clears the masking index and
                    // masking position.
                    if (!player.playbackInfo.timeline.isEmpty() && newTimeline.isEmpty()) {
                        player.maskingIndex = -1;
                        player.maskingPosition = 0L;
                    }
                    if (!newTimeline.isEmpty()) {
                        // Each child timeline of the playlist is paired with the source holder at
                        // the same index. checkArgument throws when the two counts differ, before
                        // any holder is changed.
                        List timelines = Arrays.asList(((playback.PlaylistTimeline) newTimeline).timelines);
                        Checks.checkArgument(timelines.size() == player.sourceHolders.size());
                        for (int i = 0; i < timelines.size(); i++) {
                            playback.SourceHolder mediaSourceHolder = (playback.SourceHolder) player.sourceHolders.get(i);
                            mediaSourceHolder.timeline = (media.MediaTimeline) timelines.get(i);
                        }
                    }
                    if (player.hasPendingDiscontinuity) {
                        boolean bothEmpty = newTimeline.isEmpty() && player.playbackInfo.timeline.isEmpty();
                        boolean samePeriod = newInfo.periodId.equals(player.playbackInfo.periodId);
                        boolean samePosition = newInfo.discontinuityStart == player.playbackInfo.position;
                        // The pending discontinuity is not reported if both timelines are empty,
                        // or if the period id is unchanged and the new discontinuity start equals
                        // the old position.
                        if (bothEmpty || samePeriod && samePosition) {
                            positionDiscontinuity = false;
                        }
                        if (positionDiscontinuity) {
                            windowIndex = player.currentIndex();
                            // For a non-ad period in a non-empty timeline, the window offset is
                            // added to the start. For example, start 5000 with offset 2000 gives
                            // 7000. Otherwise the raw start is used.
                            if (!newTimeline.isEmpty() && !newInfo.periodId.isAd()) {
                                media.PeriodInfo period = player.period;
                                newTimeline.getPeriod(newInfo.periodId.uid, period);
                                discontinuityPosition = newInfo.discontinuityStart + period.windowOffset;
                            } else {
                                discontinuityPosition = newInfo.discontinuityStart;
                            }
                        }
                    } else {
                        // Without a pending discontinuity, the unset index and position markers
                        // are passed along with false.
                        windowIndex = -1;
                        discontinuityPosition = -9223372036854775807L;
                        positionDiscontinuity = false;
                    }
                    // Cleared before updatePlaybackInfo, so the merged discontinuity is reported
                    // only once.
                    player.hasPendingDiscontinuity = false;
                    player.updatePlaybackInfo(newInfo, 1, positionDiscontinuity, player.discontinuityReason, discontinuityPosition, windowIndex);
                }
                break;
            }
            case 10: {
                Context context = (Context)this.target;
                coroutine.Resumable result = (coroutine.ResumableImpl)this.payload;
                try {
                    // Resolves the method channel for background callbacks and resumes the
                    // coroutine with it. The coroutine is resumed exactly once on each path,
                    // including every failure path.
                    long callbackDispatcherHandle = prefs.Preferences.of(context)
                            .getLong("com.bbflight.background_downloader.callbackDispatcherRawHandle", -1L);
                    // -1 is the default returned when no handle was ever stored.
                    // Without a handle or its callback the caller is resumed with null, as on
                    // an exception, so it never waits forever.
                    if (callbackDispatcherHandle == -1L) {
                        Log.w("Callbacks", "getMethodChannel without registered callbackDispatcherRawHandle");
                        result.resume(null);
                    } else {
                        FlutterCallbackInformation callbackInformation = FlutterCallbackInformation.lookupCallbackInformation(callbackDispatcherHandle);
                        if (callbackInformation == null) {
                            Log.w("Callbacks", "invokeOnStartCallback failed to find callbackDispatcher");
                            result.resume(null);
                        } else {
                            // A new engine is created on every call, once the callback is found.
                            dart.DartRunner executor = new engine.EngineHost(context, false).executor;
                            String appBundlePath =
                                    playback.CallbackArgs.injector().loader.settings.appBundlePath;
                            AssetManager assets = context.getAssets();
                            // Starts the Dart callback dispatcher in the new engine before a
                            // channel is opened on that engine's messenger.
                            executor.run(new playback.CallbackArgs(assets, appBundlePath, callbackInformation, 12));
                            sync.Guard guard = callbacks.FileStoreHolder.guard;
                            // The new channel is stored in the static
                            // FileStoreHolder.methodChannel and is also the value the coroutine
                            // resumes with.
                            result.resume(callbacks.FileStoreHolder.methodChannel = new MethodChannel(executor.messenger, "com.bbflight.background_downloader.callbacks"));
                        }
                    }
                } catch (Exception e) {
                    Log.e("Callbacks", "Error creating MethodChannel", e);
                    result.resume(null);
                }
                break;
            }
            case 11: {
                // Cases 11 to 15 each forward one media metrics event to the matching static
                // MetricsReporter method, passing the reporter explicitly.
                metrics.MetricsReporter.onTrackChange((metrics.MetricsReporter)this.target, (TrackChangeEvent)this.payload);
                break;
            }
            case 12: {
                metrics.MetricsReporter.onNetwork((metrics.MetricsReporter)this.target, (NetworkEvent)this.payload);
                break;
            }
            case 13: {
                metrics.MetricsReporter.onError((metrics.MetricsReporter)this.target, (PlaybackErrorEvent)this.payload);
                break;
            }
            case 14: {
                metrics.MetricsReporter.onMetrics((metrics.MetricsReporter)this.target, (PlaybackMetrics)this.payload);
                break;
            }
            case 15: {
                metrics.MetricsReporter.onState((metrics.MetricsReporter)this.target, (PlaybackStateEvent)this.payload);
                break;
            }
            case 16: {
                runtime.PlayerCallback callback = (runtime.PlayerCallback)this.target;
                // waits until the signal's monitor is free
                synchronized ((playback.Signal)this.payload) {}
                // After the wait, records event code 1013 against the event time of the tracker's
                // reading period.
                playback.ComponentListener data = callback.listener;
                metrics.EventCollector collector = data.player.eventCollector;
                collector.send(collector.eventTime((source.PeriodId) collector.tracker.readingPeriod), 1013, new metrics.EventAction(13));
                // Returns instead of breaking, which has the same effect because nothing follows
                // the switch.
                return;
            }
            case 17: {
                runtime.PlayerCallback callback = (runtime.PlayerCallback)this.target;
                playback.PlayerEvent listener = (playback.PlayerEvent)this.payload;
                playback.ComponentListener data = callback.listener;
                // Delivers one player event to the player's registered listeners.
                shared.Events.dispatch(data.player.listeners, listener);
                return;
            }
            case 18: {
                common.RouteListener routeListener = (common.RouteListener)this.target;
                // Reads the currently routed device. If there is one, case 19 is posted to the
                // listener's handler, so the comparison and update run on that handler's thread. A
                // null device is ignored.
                AudioDeviceInfo audioDeviceInfo = ((AudioRouting) this.payload).getRoutedDevice();
                if (audioDeviceInfo != null) {
                    ((Handler)routeListener.handler).post(new DispatchTask(19, (Object) routeListener, audioDeviceInfo));
                }
                break;
            }
            case 19: {
                common.RouteListener routeListener = (common.RouteListener)this.target;
                AudioDeviceInfo routedInfo = (AudioDeviceInfo)this.payload;
                // Stops when no track is set, when there is no watcher, or when the device equals
                // the one already recorded. Repeated routing callbacks for the same device
                // therefore cause no capabilities update.
                if ((audio.AudioOutput)routeListener.track == null) {
                    break;
                }
                audio.ObjectRef outputRef = (audio.ObjectRef)routeListener.listener;
                audio.CapabilitiesWatcher streamVolumeManager = ((audio.AudioSink)outputRef.value).capabilitiesWatcher;
                if (streamVolumeManager == null || routedInfo.equals(streamVolumeManager.routedDevice)) {
                    break;
                }
                // The new device is stored before capabilities are computed for it and passed to
                // onChanged.
                streamVolumeManager.routedDevice = routedInfo;
                audio.Capabilities capabilities = audio.Capabilities.of(streamVolumeManager.context, streamVolumeManager.attributes, routedInfo);
                streamVolumeManager.onChanged(capabilities);
                break;
            }
            case 20: {
                capture.CaptureEvent event = (capture.CaptureEvent)this.target;
                androidx.camera.core.impl.CaptureCallback callback = (androidx.camera.core.impl.CaptureCallback) this.payload;
                // Target is the event and payload the callback here, the reverse of the usual
                // order.
                callback.onEvent(event);
                break;
            }
            case 21: {
                session.SessionSurface surface = (session.SessionSurface)this.target;
                session.SessionSurface other = (session.SessionSurface)this.payload;
                // The first surface is closed unconditionally, and the second only when it is
                // present.
                surface.close();
                if (other != null) {
                    other.close();
                }
                return;
            }
            case 22: {
                session.CaptureRequestEvent event = (session.CaptureRequestEvent)this.target;
                androidx.camera.core.impl.CaptureCallback callback = (androidx.camera.core.impl.CaptureCallback) this.payload;
                callback.onEvent(event);
                break;
            }
            case 23: {
                session.CaptureProcessor processor = (session.CaptureProcessor)this.target;
                session.ResultPacket response = (session.ResultPacket)this.payload;
                // Hands the result packet to the capture processor.
                processor.onResult(response);
                break;
            }
            case 24: {
                playlist.PlaylistLoader loader = (playlist.PlaylistLoader)this.target;
                playlist.PlaylistItem item = (playlist.PlaylistItem)this.payload;
                audio.ObjectRef trackerRef = loader.listener;
                Uri uri = item.uri;
                // Finds the bundle for the item's URI in the tracker's parent map and loads it
                // with true.
                refresh.PlaylistBundle bundle = (refresh.PlaylistBundle) ((playlist.PlaylistTracker)trackerRef.value).parent.bundles.get(uri);
                bundle.load(true);
                break;
            }
            case 25: {
                refresh.PlaylistBundle bundle = (refresh.PlaylistBundle)this.target;
                Uri uri = (Uri)this.payload;
                // Clears pending before loading the given URI.
                bundle.pending = false;
                bundle.loadUri(uri);
                break;
            }
            case 26: {
                worker.Runner runner = (worker.Runner)this.target;
                DispatchTask task = (DispatchTask) this.payload;
                // Prepares the owner outside the lock. Then, while holding the state's lock, it
                // resets the state and runs the wrapped task, so both happen within one
                // synchronized block.
                runner.owner.prepare();
                worker.LockState state = runner.state;
                synchronized(state.lock) {
                    state.reset();
                    task.run();
                }
                break;
            }
            default: {
                worker.Worker job = (worker.Worker)this.target;
                shared.Events events = (shared.Events)this.payload;
                // Builds a new job from the events and options, with 0 as the last argument, and
                // stores it as the worker's current job.
                job.current.set(job.create(events, job.options, 0));
                break;
            }
        }
    }
}
