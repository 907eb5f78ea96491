/*
 * Serves three callbacks by casting the shared receiver and argument fields back to the types each
 * one needs. The event-store function reports whether a context has any stored event. The consumer
 * chooses which album page of photos to load next. The consent update listener shows the form when
 * one is available.
 */
package app.wallpaper.consent;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;


import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import consentapi.ConsentState;

import app.gallery.loader.PhotoViewModel;

import id.quadanix.btsjungkookwallpaper.domain.Photo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import persistence.EventStore;

import io.reactivex.functions.Consumer;

import transport.EventContext;

public final class PhotoQueryTask implements ConsentState.UpdateListener, EventStore.DatabaseFunction, Consumer {
    public final Object receiver;
    public final Object argument;

    @Override
    public Object apply(Object value) {
        // Returns FALSE when the context has no id. Otherwise a LIMIT 1 query answers whether at
        // least one event row exists, and the finally block closes the cursor even if moveToNext
        // throws.
        EventStore store = (EventStore) this.receiver;
        EventContext transportContext = (EventContext) argument;
        SQLiteDatabase database = (SQLiteDatabase) value;
        Long contextId = store.findContextId(database, transportContext);
        Boolean exists;
        if (contextId == null) {
            exists = Boolean.FALSE;
        } else {
            Cursor cursor = store.getDatabase()
                    .rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()});
            try {
                exists = cursor.moveToNext();
            } finally {
                cursor.close();
            }
        }
        return exists;
    }

    @Override
    public void accept(Object result) throws IOException {
        // Follows the same rule as ConsentAndUpdateHandler.accept, except that only exactly 50
        // matches move on to the next number. With album "Summer Set", a first photo in
        // "Summer-Set4" and 50 matches, loadPhotos gets "Summer Set5"; 49 or 51 matches reload
        // "Summer Set4".
        PhotoViewModel viewModel = (PhotoViewModel) this.receiver;
        String album = (String) argument;
        List photos = (List) result;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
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
            // Digits are joined wherever they occur in the name, so "A1-B2" gives 12.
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
            // Photos are matched against the hyphenated album plus the number, while loadPhotos
            // receives the album name with its spaces.
            String albumKey = pattern.matcher(album).replaceAll("-");
            Intrinsics.checkNotNullExpressionValue(albumKey, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
            if (Intrinsics.areEqual(photoAlbum, Intrinsics.stringPlus(albumKey, number))) {
                matching.add(item);
            }
        }
        // With 50 matches the next album number is loaded, otherwise the current one again
        if (matching.size() == 50) {
            viewModel.loadPhotos(Intrinsics.stringPlus(album, number + 1));
        } else if (!matching.isEmpty()) {
            viewModel.loadPhotos(Intrinsics.stringPlus(album, number));
        }
    }

    /**
     * The consent state is up to date: the form is loaded when one is available.
     */
    @Override
    public void onConsentInfoUpdateSuccess() {
        // consentInformation is dereferenced without a null check, so it must be set before this
        // update result arrives.
        ConsentManager manager = (ConsentManager) this.receiver;
        Activity activity = (Activity) argument;
        if (manager.consentInformation.isConsentFormAvailable()) {
            manager.showForm(activity);
        }
    }

    /**
     * Used by onConsentInfoUpdateSuccess.
     */
    public PhotoQueryTask(ConsentManager receiver, Activity argument) {
        this.receiver = receiver;
        this.argument = argument;
    }

    /**
     * Used by accept.
     */
    public PhotoQueryTask(PhotoViewModel receiver, String argument) {
        this.receiver = receiver;
        this.argument = argument;
    }
}
