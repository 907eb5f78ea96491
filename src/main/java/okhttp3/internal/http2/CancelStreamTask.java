/*
 * Cancels a pushed stream: it writes RST_STREAM with CANCEL for streamId, then removes that id
 * from currentPushRequests while holding the connection's lock. If the write throws IOException,
 * the exception is swallowed and the id stays registered.
 */
package okhttp3.internal.http2;

import concurrent.NamedTask;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;

public class CancelStreamTask extends NamedTask {
    public final Http2Connection connection;
    public final List headers;
    public final int streamId;

    public CancelStreamTask(Http2Connection http2Connection, String str, Object[] objArr, int i, List list) {
        super(str, objArr);
        this.connection = http2Connection;
        this.streamId = i;
        this.headers = list;
    }

    @Override
    public void execute() {
        // Throws NullPointerException before any frame is written when pushObserver is unset.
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
