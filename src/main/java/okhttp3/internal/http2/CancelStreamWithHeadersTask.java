/*
 * Writes RST_STREAM with CANCEL for streamId, then removes the id from currentPushRequests. The
 * write happens outside the lock, and only the map update is synchronized on the connection. An
 * IOException from the write skips the removal.
 */
package okhttp3.internal.http2;

import concurrent.NamedTask;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;

public class CancelStreamWithHeadersTask extends NamedTask {
    public final Http2Connection connection;
    public final List headers;
    public final int streamId;

    public CancelStreamWithHeadersTask(Http2Connection http2Connection, String str, Object[] objArr, int i, List list, boolean z) {
        super(str, objArr);
        this.connection = http2Connection;
        this.streamId = i;
        this.headers = list;
    }

    @Override
    public void execute() {
        // Throws NullPointerException before the stream is reset when pushObserver is unset.
        Objects.requireNonNull(this.connection.pushObserver);
        try {
            this.connection.writer.rstStream(this.streamId, ErrorCode.CANCEL);
            synchronized (this.connection) {
                this.connection.currentPushRequests.remove(Integer.valueOf(this.streamId));
            }
        } catch (IOException e) {
        }
    }
}
