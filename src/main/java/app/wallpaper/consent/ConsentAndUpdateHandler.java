/*
 * Routes six unrelated callbacks through one class: each constructor stores a receiver and an
 * argument, and each interface method casts them back to the types it needs. The database function
 * reads one batch of events for a context and merges in their metadata. The schedule callback
 * completes a task, and the event listener forwards each message to two listeners. The dialog
 * listener shows the consent form in a full-screen dialog. The consumer chooses which album page
 * to download, and the success listener either starts an immediate app update or continues to the
 * splash.
 */
package app.wallpaper.consent;

import android.app.Activity;
import android.app.Dialog;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.Window;


import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import consentapi.ConsentDialog;
import consentapi.ConsentState;
import consentapi.DialogLoadListener;

import consentimpl.ConsentDialogImpl;
import consentimpl.ConsentStateImpl;
import consentimpl.DialogLifecycleCallbacks;
import consentimpl.FormErrorBuilder;

import crashreport.SessionReport;

import eventreader.EventCursorReader;

import events.EventHub;
import events.EventMessage;

import id.quadanix.btsjungkookwallpaper.domain.Photo;
import id.quadanix.btsjungkookwallpaper.presentation.main.SplashActivity;
import id.quadanix.btsjungkookwallpaper.service.UpdateDataService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Pattern;

import com.google.android.gms.tasks.OnSuccessListener;

import metadatareader.MetadataCursorReader;

import payload.ScheduleCallback;

import persistence.EventStore;
import persistence.StoredEvent;
import persistence.StoredEventValue;

import io.reactivex.functions.Consumer;

import com.google.android.gms.tasks.TaskCompletionSource;

import transport.EventContext;
import transport.EventData;

public final class ConsentAndUpdateHandler implements DialogLoadListener, EventStore.DatabaseFunction, EventHub.Listener,
        ScheduleCallback, OnSuccessListener, Consumer {
    /**
     * Set once by a constructor and cast back by each callback, so an instance works only for the
     * method that matches the constructor that built it; any other method fails with a
     * ClassCastException.
     */
    public final Object receiver;
    public final Object argument;

    @Override
    public Object apply(Object value) {
        // Reads at most config.loadBatchSize() events for the context, then loads the metadata for
        // the whole batch in one query and returns the events with that metadata merged in. A
        // context without an id yields no events.
        EventStore store = (EventStore) this.receiver;
        EventContext transportContext = (EventContext) argument;
        SQLiteDatabase database = (SQLiteDatabase) value;
        Objects.requireNonNull(store);
        ArrayList events = new ArrayList<>();
        Long contextId = store.findContextId(database, transportContext);
        int i = 0;
        if (contextId != null) {
            EventStore.withCursor(database.query("events",
                    new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload",
                    "code", "inline"}, "context_id = ?", new String[]{contextId.toString()}, null, null, null,
                    String.valueOf(store.config.loadBatchSize())), new EventCursorReader(store, events, transportContext));
        }
        HashMap metadata = new HashMap<>();
        // Builds the id list for the IN clause, leaving out the comma after the last id; for
        // events 7 and 9 the selection becomes event_id IN (7,9).
        StringBuilder builder = new StringBuilder("event_id IN (");
        for (; i < events.size(); i++) {
            builder.append(((StoredEvent) events.get(i)).getId());
            if (i < events.size() - 1) {
                builder.append(',');
            }
        }
        StringBuilder selection = builder.append(')');
        // The reader fills the map with a set of metadata entries per event id, which the loop
        // below looks up by each event's id.
        EventStore.withCursor(database.query("event_metadata", new String[]{"event_id", "name", "value"}, selection.toString(), null,
                null, null, null), new MetadataCursorReader(metadata));
        // Attach the loaded metadata to each event
        ListIterator iterator = events.listIterator();
        while (iterator.hasNext()) {
            StoredEvent storedEvent = (StoredEvent) iterator.next();
            if (!metadata.containsKey(storedEvent.getId())) {
                continue;
            }
            EventData.Builder eventBuilder = storedEvent.getEvent().toBuilder();
            for (EventStore.MetadataEntry entry : (Set<EventStore.MetadataEntry>) metadata.get(storedEvent.getId())) {
                eventBuilder.addMetadata(entry.key, entry.value);
            }
            long id = storedEvent.getId();
            EventContext eventContext = storedEvent.getContext();
            EventData event = eventBuilder.build();
            // set replaces the element in place, so the list keeps the query's order and size, and
            // each rebuilt event keeps its id and context.
            iterator.set(new StoredEventValue(id, eventContext, event));
        }
        return events;
    }

    @Override
    public void onScheduled(Exception error) {
        // Completes the task with the error if one is given, otherwise with the report; a
        // TaskCompletionSource accepts only one completion, so a second call throws.
        TaskCompletionSource resultSource = (TaskCompletionSource) this.receiver;
        SessionReport report = (SessionReport) argument;
        if (error != null) {
            resultSource.setException(error);
        } else {
            resultSource.setResult(report);
        }
    }

    @Override
    public void onEvent(EventMessage message) {
        // The receiver gets the message first and the argument second; if the first listener
        // throws, the second never sees the message.
        EventHub.Listener firstListener = (EventHub.Listener) this.receiver;
        EventHub.Listener secondListener = (EventHub.Listener) argument;
        firstListener.onEvent(message);
        secondListener.onEvent(message);
    }

    @Override
    public void onDialogLoaded(ConsentDialog consentDialog) {
        // Shows the loaded form for the activity only when the stored consent status is 2; any
        // other status leaves the form unshown.
        ConsentManager manager = (ConsentManager) this.receiver;
        Activity activity = (Activity) argument;
        Intrinsics.checkNotNullParameter(manager, "this$0");
        ConsentState consentInformation = manager.consentInformation;
        Intrinsics.checkNotNull(consentInformation);
        // Status 2 means consent is required, so the form is shown
        if (((ConsentStateImpl) consentInformation).store.preferences.getInt("consent_status", 0) == 2) {
            // Both error paths below report to this callback, whose onFormDismissed asks the
            // manager to show the form again for the same activity.
            ConsentShowCallback callback = new ConsentShowCallback(manager, activity);
            ConsentDialogImpl dialogImpl = (ConsentDialogImpl) consentDialog;
            Objects.requireNonNull(dialogImpl);
            // The thread check runs before any state changes, so a call from a background thread
            // throws without marking the form as shown.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("Method must be call on main thread.");
            }
            // compareAndSet lets only the first call that finds shown false go on, even across
            // threads; later calls report error code 3 instead of opening a second dialog.
            if (!dialogImpl.shown.compareAndSet(false, true)) {
                callback.onFormDismissed(new FormErrorBuilder(3, "ConsentForm#show can only be invoked once.").build());
            } else {
                // The callbacks are registered with the application and also kept on the form, and
                // the activity is recorded on the form, before any dialog is built.
                DialogLifecycleCallbacks callbacks = new DialogLifecycleCallbacks(dialogImpl, activity);
                dialogImpl.application.registerActivityLifecycleCallbacks(callbacks);
                dialogImpl.lifecycleCallbacks.set(callbacks);
                dialogImpl.activityHolder.activity = activity;
                Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
                dialog.setContentView(dialogImpl.formView);
                // Because the dialog cannot be cancelled, back presses and outside touches do not
                // close the form.
                dialog.setCancelable(false);
                Window window = dialog.getWindow();
                if (window == null) {
                    callback.onFormDismissed(new FormErrorBuilder(3, "Activity with null windows is passed in.").build());
                } else {
                    // Both directions match the parent and the background is transparent,
                    // so the form view fills the screen over a see-through background.
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // The dismiss callback is stored before show(), so it is already in place once
                    // the dialog can be dismissed; the dialog itself is kept on the form after it
                    // is shown.
                    dialogImpl.dismissListener.set(callback);
                    dialog.show();
                    dialogImpl.dialog = dialog;
                }
            }
        }
    }

    /**
     * Same album-number rule as PhotoQueryTask.accept, but it downloads instead of
     * loading and uses a threshold of 48.
     */
    @Override
    public void accept(Object result) throws IOException {
        // Example: album "Summer Set" with a first photo in "Summer-Set2" gives number 2, so only
        // photos in "Summer-Set2" count. 48 or more of them download "Summer Set3", 10 download
        // "Summer Set2", and none download nothing.
        UpdateDataService service = (UpdateDataService) this.receiver;
        String album = (String) argument;
        List photos = (List) result;
        Intrinsics.checkNotNullParameter(service, "this$0");
        Intrinsics.checkNotNullParameter(album, "$album");
        Intrinsics.checkNotNullExpressionValue(photos, "it");
        // The album number is taken from the digits of the first photo's album name
        Photo firstPhoto = (Photo) CollectionsKt.firstOrNull(photos);
        String digits = null;
        if (firstPhoto != null) {
            String firstAlbum = firstPhoto.getAlbum();
            if (firstAlbum != null) {
                StringBuilder builder = new StringBuilder();
                int length = firstAlbum.length();
                for (int i = 0; i < length; i++) {
                    char ch = firstAlbum.charAt(i);
                    if (Character.isDigit(ch)) {
                        builder.append(ch);
                    }
                }
                digits = builder.toString();
                Intrinsics.checkNotNullExpressionValue(digits, "filterTo(StringBuilder(), predicate).toString()");
                // A name without digits gives album 1 as well.
                if (digits.isEmpty()) {
                    digits = null;
                }
            }
        }
        int number;
        if (digits == null) {
            number = 1;
        } else {
            // Digits are joined wherever they occur in the name, so an album "A1-B2" gives 12.
            number = Integer.parseInt(digits);
        }
        ArrayList matching = new ArrayList<>();
        Iterator iterator = photos.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            String photoAlbum = ((Photo) item).getAlbum();
            Pattern pattern = Pattern.compile(" ");
            Intrinsics.checkNotNullExpressionValue(pattern, "Pattern.compile(pattern)");
            Intrinsics.checkNotNullParameter(pattern, "nativePattern");
            Intrinsics.checkNotNullParameter(album, "input");
            // Spaces in the requested album become hyphens, and photos are compared against that
            // hyphenated name with the number appended; the download call below uses the name with
            // its spaces.
            String albumKey = pattern.matcher(album).replaceAll("-");
            Intrinsics.checkNotNullExpressionValue(albumKey, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
            if (Intrinsics.areEqual(photoAlbum, Intrinsics.stringPlus(albumKey, number))) {
                matching.add(item);
            }
        }
        // With 48 or more matches the next album number is downloaded, otherwise the current one again
        if (matching.size() >= 48) {
            service.downloadPhoto(Intrinsics.stringPlus(album, number + 1));
        } else if (!matching.isEmpty()) {
            service.downloadPhoto(Intrinsics.stringPlus(album, number));
        }
    }

    /**
     * An available update starts the update flow with splashActivity.updateRequestCode. Any other
     * value continues to the splash.
     */
    @Override
    public void onSuccess(Object result) {
        // The whole body is inside the try, so a checked exception from starting the update flow,
        // which onSuccess cannot declare, leaves unchanged through rethrow.
        try {
            AppUpdateManager appUpdateManager = (AppUpdateManager) this.receiver;
            SplashActivity splashActivity = (SplashActivity) argument;
            AppUpdateInfo appUpdateInfo = (AppUpdateInfo) result;
            Intrinsics.checkNotNullParameter(appUpdateManager, "$appUpdateManager");
            Intrinsics.checkNotNullParameter(splashActivity, "this$0");
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                // The flow's result comes back to the activity under updateRequestCode, and
                // IMMEDIATE asks for the blocking full-screen update flow.
                appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, splashActivity, splashActivity.updateRequestCode);
            } else {
                splashActivity.startSplash();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Pairs a pending task with the report that onScheduled completes it with.
     */
    public ConsentAndUpdateHandler(TaskCompletionSource receiver, SessionReport argument) {
        this.receiver = receiver;
        this.argument = argument;
    }

    /**
     * Used by onDialogLoaded.
     */
    public ConsentAndUpdateHandler(ConsentManager receiver, Activity argument) {
        this.receiver = receiver;
        this.argument = argument;
    }

    /**
     * Used by onSuccess.
     */
    public ConsentAndUpdateHandler(AppUpdateManager receiver, SplashActivity argument) {
        this.receiver = receiver;
        this.argument = argument;
    }

    /**
     * Used by the downloading accept.
     */
    public ConsentAndUpdateHandler(UpdateDataService receiver, String argument) {
        this.receiver = receiver;
        this.argument = argument;
    }

    /**
     * Used by onEvent.
     */
    public ConsentAndUpdateHandler(EventHub.Listener receiver, EventHub.Listener argument) {
        this.receiver = receiver;
        this.argument = argument;
    }

    /**
     * Used by apply.
     */
    public ConsentAndUpdateHandler(EventStore receiver, EventContext argument) {
        this.receiver = receiver;
        this.argument = argument;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so the compiler asks for no throws
        // clause while the original Throwable is thrown as it is. The RuntimeException return type
        // lets callers write throw rethrow(...), and nothing is ever returned.
        throw (T) thrown;
    }
}
